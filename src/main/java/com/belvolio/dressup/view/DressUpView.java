/*
 * Marker view interface for dress-up screens that extends BaseView and declares no methods of its
 * own.
 */
package com.belvolio.dressup.view;

import com.lee.module_base.base.mvp.BaseView;

public interface DressUpView extends BaseView {

}
