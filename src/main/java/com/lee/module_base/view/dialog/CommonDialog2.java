/*
 * Base for dialogs that span the screen width, with subclass content centered inside a root
 * inflated from dialog_common. The constructor inflates the root, asks the subclass for its
 * content, centers it, sets the window's size, then calls initView. Taps reaching the root dismiss
 * unless disabled. Opening and closing run view animations, and the actual dismiss runs only once
 * the close animation finishes.
 */
package com.lee.module_base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.lee.module_base.R;

public abstract class CommonDialog2 extends Dialog {
    private boolean isCanceledOnTouchOutside = true;
    private ViewGroup rootView;
    private View contentView;
    /**
     * Called last in the base constructor. Fields assigned in the subclass's declarations or
     * constructor are still unset when this and createContentView run.
     */
    protected abstract void initView();

    protected abstract View createContentView(ViewGroup parent);
    public CommonDialog2(Context context) {
        this(context,R.style.Dialog);
    }

    public CommonDialog2(Context context, int themeResId) {
        super(context, themeResId);
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_common,null);
        // Handles clicks that arrive at the root view, such as taps outside the content.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCanceledOnTouchOutside) {
                    dismiss();
                }
            }
        });
        contentView = createContentView(rootView);
        rootView.addView(contentView);
        // Casting requires the params given by addView to be RelativeLayout.LayoutParams; any
        // other type throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        contentView.setLayoutParams(layoutParams);
        setContentView(rootView);
        Window window = getWindow();
        if(window != null){
            // Window-level animations are disabled, so the content view's own animations are the
            // only ones shown.
            window.setWindowAnimations(R.style.dialog_animation_null);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window's height only wraps its content, while its width spans the screen.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.getDecorView().setLayoutParams(lp);
        }
        initView();
    }
    @Override
    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
        // The back key follows the same flag, since cancelable is set alongside it.
        setCancelable(isCanceledOnTouchOutside);
    }
    @Override
    public void show() {
        // Exceptions from super.show or the animation start are caught and ignored, so callers
        // never see them.
        try {
            super.show();
            if (getOpenAnim() != null) contentView.startAnimation(getOpenAnim());
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        // Returning null from an overridden getCloseAnim skips the animation and dismisses at
        // once.
        if(getCloseAnim() != null) {
            Animation anim = getCloseAnim();
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Dismissal is deferred to the animation's end, keeping the content visible
                    // while it animates out.
                    CommonDialog2.super.dismiss();
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            contentView.startAnimation(anim);
        }else{
            super.dismiss();
        }
    }

    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_dialog_exit_default);
    }

    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_dialog_enter_default);
    }
}
