/*
 * Contract a presenter drives: show a toast message, report an error code.
 */
package com.lee.module_base.base.mvp;

public interface BaseView {
    void showToast(String tip);
    void error(int code);
}
