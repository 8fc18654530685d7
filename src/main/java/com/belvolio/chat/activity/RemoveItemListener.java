/*
 * Confirm listener for a delete-message dialog: it removes the message at the captured adapter
 * position from the list, then asks the presenter to delete that message by its id.
 */
package com.belvolio.chat.activity;

import com.belvolio.chat.item.MessageItem;
import com.lee.module_base.view.dialog.TwoButtonDialog;

class RemoveItemListener implements TwoButtonDialog.ButtonListener {
    final ChatActivity chatActivity;
    final int position;
    final MessageItem item;

    RemoveItemListener(ChatActivity chatActivity, int position, MessageItem item) {
        this.chatActivity = chatActivity;
        this.position = position;
        this.item = item;
    }

    @Override
    public void clickListener() {
        // Uses the position captured when the dialog was built.
        chatActivity.messageAdapter.remove(position);
        chatActivity.presenter.deleteMessage(item.messageId);
    }
}
