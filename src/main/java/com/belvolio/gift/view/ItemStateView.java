package com.belvolio.gift.view;

import com.lee.module_base.base.mvp.BaseView;

/**
 * <p>列表中一条数据状态处理结果回调接口</p>
 */
public interface ItemStateView extends BaseView {

    /**
     * <p>设置列表指定条目按钮是否可用</p>
     *
     * @param position 指定条目索引
     * @param enabled  反馈条目按钮状态
     */
    void setItemEnabled(int position, boolean enabled);

    /**
     * <p>移除指定列表条目</p>
     *
     * @param position 指定条目索引
     */
    void removeItem(int position);

}
