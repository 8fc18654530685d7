/*
 * Acts as the confirm action of the delete-reply dialog: it shows the loading dialog and asks the
 * fragment's view model to delete the reply, passing itself to ReplyDeleteCallback.
 */
package com.belvolio.family.feed;

import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

class ReplyDeleteListener implements TwoButtonDialog.ButtonListener {
    /**
     * Package-private fields, because ReplyDeleteCallback reads all three after the request
     * returns.
     */
    final FamilyFeedBean.ReplayBeansBean bean;
    final FeedCommentFragment fragment;
    /**
     * Adapter row to remove on success, captured when the menu was opened.
     */
    final int index;

    ReplyDeleteListener(FeedCommentFragment feedCommentFragment, FamilyFeedBean.ReplayBeansBean replayBeansBean, int position) {
        fragment = feedCommentFragment;
        bean = replayBeansBean;
        index = position;
    }

    @Override
    public void clickListener() {
        LoadingDialog.getInstance(fragment.getContext()).show();
        fragment.mViewModel.deleteReply(bean.getId(), new ReplyDeleteCallback(this));

    }
}
