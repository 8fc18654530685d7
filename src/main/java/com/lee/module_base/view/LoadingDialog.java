package com.lee.module_base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lee.module_base.R;

/**
 * The one "loading" spinner of the app. getInstance(context) gives the dialog of that screen
 * (a new one when the screen changes); show() and dismiss() do nothing for a screen that is
 * going away.
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog instance;
    private final Context owner;

    private LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        this.owner = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static synchronized LoadingDialog getInstance(Context context) {
        if (instance == null || instance.owner != context) {
            if (instance != null && instance.isShowing() && isAlive(instance.owner)) {
                instance.dismiss();
            }
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    private static boolean isAlive(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }

    @Override
    public void show() {
        if (isAlive(owner) && !isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing() && isAlive(owner)) {
            super.dismiss();
        }
    }
}
