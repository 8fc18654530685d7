/*
 * Turns RongCloud conversations into ConversationItem rows for a ListDataView and reacts to
 * EventBus events on the main thread. The constructor registers with EventBus and clear
 * unregisters, so clear must be called to stop delivery. loadConversations fetches the first page
 * and sets the lastReceivedTime cursor; loadMoreConversations continues from that cursor and
 * appends. Rows are built on RxJava's single scheduler, and results reach the views on the Android
 * main thread.
 */
package com.belvolio.rank.presenter;

import com.lee.module_base.base.mvp.BaseModel;
import com.belvolio.chat.item.ConversationItem;
import com.belvolio.j.view.ListDataView;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.DeleteFriendEvent;
import com.lee.module_base.api.bean.event.LongClickToChat;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.bean.ImStateEvent;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.utils.EventBusUtils;

import io.reactivex.Observable;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationPresenter extends AbstractPresenter<BaseModel, ListDataView> {

    /**
     * Paging cursor: the received time of the last conversation processed. It is written on the
     * single scheduler thread and read when loadMoreConversations starts a request, hence
     * volatile.
     */
    private volatile long lastReceivedTime = 0;

    public ConversationPresenter() {
        EventBusUtils.register(this);
    }

    @Override
    public void clear() {
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFriend(DeleteFriendEvent deleteFriendEvent) {
        eachView(view -> view.showTimeLeft(deleteFriendEvent.id));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void longClickEvent(LongClickToChat event) {
        eachView(ListDataView::showNoData);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationChanged(ConversationChanged changed) {
        // Refreshes a single conversation. If fromConversation returns null, nothing is emitted
        // and views are not updated. Failures are ignored. The rows are built on one thread, in
        // the order asked, so a list loaded before this change cannot land after it and drop it.
        RongCloudManager.getInstance().getConversation(changed.id, new RongCloudCallback<Conversation>() {
            @Override
            public void onSuccess(final Conversation conversation) {
                Observable.create(emitter -> {
                    ConversationItem item = ConversationItem.fromConversation(conversation);
                    if (item != null) {
                        emitter.onNext(item);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.single())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(item -> {
                            // The cast brings back the item type that the untyped
                            // Observable.create loses.
                            eachView(view -> view.showDetail((ConversationItem) item));
                        });
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverSysNotice(ImStateEvent event) {
        // Only state 1 reloads the first 10 conversations; other states are ignored.
        if (event.state == 1) {
            loadConversations(10);
        }

    }

    public void loadConversations(int count) {
        // Setting the cursor to 0 makes this a fresh first page and drops the previous cursor.
        lastReceivedTime = 0;
        RongCloudManager.getInstance().getAllConversation(lastReceivedTime, count, new RongCloudCallback<List<Conversation>>() {
            @Override
            public void onSuccess(final List<Conversation> datas) {
                // A null result still shows the list with its fixed leading entry and no
                // conversations.
                if (datas == null) {
                    final List<ConversationItem> objectItem = new ArrayList<>();
                    objectItem.add(new ConversationItem(2));
                    eachView(view -> view.showDetails((objectItem)));
                    return;
                }
                Observable.create(emitter -> {
                    // the list always starts with a fixed entry, followed by the conversations
                    List<Object> objectItem = new ArrayList<>();
                    objectItem.add(new ConversationItem(2));
                    for (Conversation conversation : datas) {
                        ConversationItem item = ConversationItem.fromConversation(conversation);
                        if (item != null) {
                            objectItem.add(item);
                        }
                        // The cursor moves on for every conversation, including ones that
                        // fromConversation turns into null. Example: received times 900, 800 and
                        // 700 leave the cursor at 700.
                        lastReceivedTime = conversation.getReceivedTime();
                    }
                    emitter.onNext((objectItem));

                }).subscribeOn(io.reactivex.schedulers.Schedulers.single())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((objectItem) -> {
                            // The raw List cast lets the mixed Object list reach showDetails.
                            eachView(view -> view.showDetails((List) objectItem));
                        });

            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {
                // A failed first load shows an empty list, without the fixed leading entry that
                // success and null results include.
                eachView(view -> view.showDetails(new ArrayList<>()));
            }
        });
    }


    public void loadMoreConversations() {
        // Continues from the cursor left by the previous load, in pages of 10; before any load the
        // cursor is 0.
        RongCloudManager.getInstance().getAllConversation(lastReceivedTime, 10, new RongCloudCallback<List<Conversation>>() {
            @Override
            public void onSuccess(final List<Conversation> datas) {

                Observable.create(emitter -> {
                    List<ConversationItem> items = new ArrayList<>();
                    // A null result appends an empty list and leaves the cursor unchanged.
                    if (datas == null) {
                        emitter.onNext(items);
                        return;
                    }
                    for (Conversation conversation : datas) {
                        ConversationItem item = ConversationItem.fromConversation(conversation);
                        if (item != null) {
                            items.add(item);
                        }
                        // Same cursor rule as loadConversations: the cursor ends at the last
                        // conversation's received time.
                        lastReceivedTime = conversation.getReceivedTime();
                    }
                    emitter.onNext(items);

                }).subscribeOn(io.reactivex.schedulers.Schedulers.single())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((objectItem) -> {
                            eachView(view -> view.appendItems((List) objectItem));
                        });
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {
                // A failure appends nothing, so the items already shown are kept.
                eachView(view -> view.appendItems(new ArrayList()));
            }
        });
    }

    public void removeConversation2(long userId) {
        // The user id becomes the conversation target id as a string. No callback is passed, so
        // the outcome is not reported.
        RongCloudManager.getInstance().removeConversation("" + userId, null);
    }
}
