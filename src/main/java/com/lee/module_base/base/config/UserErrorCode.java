/*
 * Defines integer codes for user account failures, going by each constant's note: normal and
 * third-party login, tokens, passwords, email, verification and image codes, bans, rights,
 * equipment gifting and sex changes. As public static final int literals they are compile-time
 * constants that are inlined into the classes that reference them, so changing one requires
 * rebuilding those classes. All values lie in the 120000 block.
 */
package com.lee.module_base.base.config;

/**
 * Declaration order differs from numeric order: 120018 and 120019 are declared before 120017, and
 * 120021 before 120020. The numbers stop at 120027, apart from USER_CHANGE_SEX_ERROR at 120057.
 * BASE_USER_ERROR and USER_FILL_INFO both hold 120000, so an equality check cannot tell them apart
 * and a single switch cannot use both as case labels.
 */
public class UserErrorCode {

    /**
     * 用户
     */
    public final static int BASE_USER_ERROR = 120000;

    /**
     * 用户登录错误
     * 例如：引诱用户注册时，请求用户登录
     */
    public final static int LOGIN_ERROR = 120001;

    /**
     * 没有登录
     */
    public final static int USER_TOKEN_ERROR = 120002;




    /**
     * 注册或者登录错误
     */
    public final static int LOGIN_OR_PASSWORD_ERROR = 120003;

    /**
     * 用户名或密码为null错误
     */
    public final static int LOGIN_IS_NULL_ERROR = 120004;

    /**
     * 用户名密码为null错误
     */
    public final static int PASSWORD_IS_NULL_ERROR = 120005;

    /**
     * 旧密码为空
     */
    public final static int OLD_PASSWORD_IS_NULL_ERROR = 120006;

    /**
     * 新密码为空
     */
    public final static int NEW_PASSWORD_IS_NULL_ERROR = 120007;

    /**
     * 旧密码错误
     */
    public final static int OLD_PASSWORD_ERROR = 120008;

    /**
     * 第三方登录错误
     */
    public final static int LOGIN_THIRD_ERROR = 120009;

    /**
     * 第三方key错误
     */
    public final static int LOGIN_THIRD_KEY_ERROR = 120010;

    /**
     * 用户不存在
     */
    public final static int USER_NO_EXISTS_ERROR = 120011;

    /**
     * 邮箱不存在
     */
    public final static int EMAIL_NO_EXISTS_ERROR = 120012;

    /**
     * 邮箱存在
     */
    public final static int EMAIL_EXISTS_ERROR = 120013;

    /**
     *  用户注册过
     */
    public final static int USER_FILL_EXIST_ERROR = 120014;

    /**
     * 阿拉姆不存在
     */
    public final static int ALUM_NOT_EXIST_ERROR = 120015;

    /**
     * 阿拉姆达到最大
     */
    public final static int ALUM_MAX_ERROR = 120016;

    /**
     * 用户类型错误
     */
    public final static int USER_TYPE_ERROR = 120018;

    /**
     * 用于账号注册
     */
    public final static int USER_FILL_INFO = 120000;

    /**
     * 禁止用户
     */
    public final static int USER_FORBID_ERROR = 120019;

    /**
     * 图形验证码错误
     */
    public final static int IMAGE_VERIFY_ERROR = 120017;

    /**
     * 没有权限操作
     */
    public final static int NO_PERFORM_RIGHTS = 120021;

    /**
     * 图形验证码不能为空
     */
    public final static int SURFING_CODE_NULL_ERROR = 120020;

    /**
     * 发送校验码过于频繁
     */
    public final static int USER_FREQUENTLY_SEND_VERIFY_CODE_ERROR = 120022;

    /**
     * 用户登录信息错误
     */
    public final static int USER_LOGIN_INFO_ERROR = 120023;

    /**
     * 用户校验信息不匹配
     */
    public final static int USER_VERIFY_CODE_NO_MATCH_ERROR = 120024;

    /**
     * 用户发送校验码错误
     */
    public final static int USER_VERIFY_CODE_SEND_ERROR = 120025;

    /**
     * 用户验证码发送达到上限
     */
    public final static int USER_VERIFY_CODE_MAX_COUNT_ERROR = 120026;

    /**
     * 用户装备赠送数量不足
     */
    public final static int USER_EQUIP_SEND_COUNT_ERROR = 120027;

    /**
     * 用户性别不能更改
     */
    public final static int USER_CHANGE_SEX_ERROR = 120057;


}
