/*
 * Base for a load-more footer: convert turns a stored numeric status into one flag per child view
 * and passes each flag to holder.setGone. The child views are the loading, fail and end views,
 * whose ids a subclass supplies along with its layout. An end-view id of 0 means there is no end
 * view.
 */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /**
     * Starts at 1, the status for which convert passes false for all three views.
     */
    private int loadMoreStatus = 1;
    private boolean setLoadEndGone = false;


    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public final boolean isLoadEndGone() {
        // True when the subclass reports no end view (id 0) or setLoadEndGone(true) was called.
        return getLoadEndViewId() == 0 || setLoadEndGone;
    }

    public void convert(BaseViewHolder holder) {
        // Status 2 passes true only for the loading view, 3 only for the fail view and 4 only for
        // the end view; any other value leaves the holder untouched.
        switch (loadMoreStatus) {
            case 2:
                setLoadingVisible(holder, true);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case 3:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, true);
                setLoadEndVisible(holder, false);
                break;
            case 4:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, true);
                break;
            case 1:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
        }
    }


    public abstract int getLayoutId();


    protected abstract int getLoadingViewId();


    protected abstract int getLoadFailViewId();


    protected abstract int getLoadEndViewId();


    private void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadingViewId(), visible);
    }

    private void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int id = getLoadEndViewId();
        // With an end-view id of 0 there is nothing to change, so the holder is not called.
        if (id != 0) {
            holder.setGone(id, visible);
        }
    }

    private void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    public final void setLoadEndGone(boolean gone) {
        setLoadEndGone = gone;
    }
}
