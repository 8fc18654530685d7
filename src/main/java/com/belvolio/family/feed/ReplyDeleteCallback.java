/*
 * Finishes a reply deletion started by ReplyDeleteListener, reaching the fragment, the reply and
 * its row index through the listener's fields.
 */
package com.belvolio.family.feed;

import com.lee.module_base.api.bean.family.EReplyNumberBean;
import com.lee.module_base.api.bean.family.RemoveOneReplyBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

class ReplyDeleteCallback extends RequestCallback<String> {
    final ReplyDeleteListener listener;

    ReplyDeleteCallback(ReplyDeleteListener replyDeleteListener) {
        listener = replyDeleteListener;
    }

    @Override
    public void onError(ApiException e) {
        LoadingDialog.getInstance(listener.fragment.getContext()).dismiss();
        // Hides loading and lets the view model report the error; the row stays in the list.
        listener.fragment.mViewModel.showError(e);
    }

    @Override
    public void onSuccess(String data) {
        // Stops early when the fragment is finished or detached.
        if (listener.fragment.isFinish() || listener.fragment.isDetached()) return;
        LoadingDialog.getInstance(listener.fragment.getContext()).dismiss();
        listener.fragment.adapter.remove(listener.index);
        // Posts the post's reply count minus one, e.g. 5 becomes 4; feedBean's own count is not
        // changed here.
        EventBus.getDefault().post(new EReplyNumberBean(listener.fragment.feedBean.getReplyNumber() - 1));
        // Also posts the fragment's position and the removed reply for RemoveOneReplyBean
        // subscribers.
        EventBus.getDefault().post(new RemoveOneReplyBean(listener.fragment.position, listener.bean));
    }
}
