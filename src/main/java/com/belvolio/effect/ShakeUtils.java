/*
 * Provides two small feedback effects that rock a view about its centre with a reversing rotation.
 * shakeWithToast first shows a short toast and a brief vibration. Both methods return at once on a
 * null view.
 */
package com.belvolio.effect;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.utils.VibratorUtils;

public class ShakeUtils {
    public static void shakeWithToast(View view) {
        if (view == null) {
            return;
        }
        ToastUtils.showShort("请先勾选用户协议！");
        VibratorUtils.getInstance().vibrate(30);
        Animation mQuakeAnim = new RotateAnimation(-3, 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mQuakeAnim.setDuration(5);
        mQuakeAnim.setRepeatMode(RotateAnimation.REVERSE);
        // A repeat count of 2 with REVERSE gives three 5 ms passes: -3 to 3 degrees, back, and
        // forward again, about 15 ms in all.
        mQuakeAnim.setRepeatCount(2);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(mQuakeAnim);
        view.startAnimation(animationSet);
    }

    public static void wobble(View view) {
        if (view == null) {
            return;
        }
        Animation mQuakeAnim = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mQuakeAnim.setDuration(30);
        mQuakeAnim.setRepeatMode(RotateAnimation.REVERSE);
        // Four repeats give five 30 ms passes between -10 and 10 degrees, 150 ms in all.
        mQuakeAnim.setRepeatCount(4);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(mQuakeAnim);
        view.startAnimation(animationSet);
    }
}
