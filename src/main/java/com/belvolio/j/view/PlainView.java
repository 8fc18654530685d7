/*
 * Marker view contract that adds nothing to BaseView.
 */
package com.belvolio.j.view;

import com.lee.module_base.base.mvp.BaseView;

public interface PlainView extends BaseView {
}
