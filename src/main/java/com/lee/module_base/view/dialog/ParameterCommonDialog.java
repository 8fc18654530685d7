/*
 * Subclasses fill in their views and data in initializeView, which show runs before CommonDialog's
 * show each time the dialog is displayed; the inherited initView hook does nothing here.
 */
package com.lee.module_base.view.dialog;

import android.content.Context;

public abstract class ParameterCommonDialog extends CommonDialog {

    //初始化view及数据
    public abstract void initializeView();

    public ParameterCommonDialog(Context context) {
        super(context);
    }

    public ParameterCommonDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void show() {
        initializeView();
        super.show();
    }
}
