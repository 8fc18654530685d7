package com.lee.module_base.api.bean.login;

/**
 * An item of a picker wheel: the text the wheel shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
