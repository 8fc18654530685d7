package com.lee.module_base.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lee.module_base.R;

/**
 * A dialog that enters from the bottom of the screen at full width. Its layout is set and its
 * views found (initViews) as it is made, so they can be filled before show().
 */
public abstract class BaseBottomEnterDialog extends Dialog {

    /** The inflated layout; subclasses find their views in it. */
    protected View rootView;

    public BaseBottomEnterDialog(Context context) {
        this(context, R.style.BottomEnterDialog);
    }

    public BaseBottomEnterDialog(Context context, int themeResId) {
        super(context, themeResId);
        rootView = LayoutInflater.from(context).inflate(layoutResId(), null);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomEnterAnim);
        }
        initViews(context);
    }

    protected abstract int layoutResId();

    protected abstract void initViews(Context context);
}
