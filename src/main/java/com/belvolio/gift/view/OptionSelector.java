package com.belvolio.gift.view;

/**
 * 选项选择接口
 */
public interface OptionSelector {
    /**
     * 选择一个选项
     *
     * @param optionIds 选项ID
     */
    void selectOption(int optionIds);

    /**
     * 选择多个选项
     *
     * @param optionIds 选项ID列表
     */
    void selectOptions(int... optionIds);

}
