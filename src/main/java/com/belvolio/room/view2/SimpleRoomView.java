package com.belvolio.room.view2;

import com.lee.module_base.base.mvp.BaseView;

/**
 * A marker interface that adds nothing to BaseView.
 */
public interface SimpleRoomView extends BaseView {

}
