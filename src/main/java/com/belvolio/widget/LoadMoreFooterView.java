/*
 * Hands the adapter library's LoadMoreView the footer layout and the ids of its three state
 * children (loading, load failed, load ended), which the library shows one at a time.
 */
package com.belvolio.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lee.module_base.R;

public class LoadMoreFooterView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_footer;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
