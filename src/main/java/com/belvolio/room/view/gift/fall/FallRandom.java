package com.belvolio.room.view.gift.fall;

import java.util.Random;

/**
 * One generator shared by every caller, so seeding it makes the sequence repeatable for all users
 * of this class at once.
 */
public class FallRandom {

	private static Random random = new Random();

	/**
	 * 设置随机数种子
	 */
	public static void setSeed(long seed){
		random.setSeed(seed);
	}

	/**
	 * 返回 min 与 max 之间均匀分布的随机数
	 *
	 * @param min 最小值
	 * @param max 最大值
	 */
	public static float randomBetween(float min,float max){
		// nextFloat lies in [0,1), so the result runs from min up to but not including max; min 2
		// and max 6 give values in [2,6).
		return min + (max-min)*random.nextFloat();
	}

	/**
	 * 返回 avg 附近 ±range 范围内均匀分布的随机数
	 *
	 * @param avg 分布数值（平均分布在这个附近）
	 * @param range 范围
	 */
	public static float randomAround(float avg,float range){
		return randomBetween(avg-range,avg+range);
	}
}
