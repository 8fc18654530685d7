/*
 * Builds the room chat feed from live EventBus messages and from cached and server history. Each
 * subscriber runs on the main thread and most funnel into addChatMessage, which records the user's
 * own messages in RoomMessageManager and converts each message into a RoomMessageItem on an io
 * thread before showing it on the main thread. restoreHistory shows the cache with separator,
 * notices and welcome, then fetches server history once; loadChatHistory marks history loaded
 * before requesting, which keeps the two from calling each other endlessly. The presenter stays
 * registered on EventBus from construction until clear.
 */
package com.belvolio.room.presenter;

import android.text.TextUtils;

import com.belvolio.R;
import com.belvolio.room.gift.RoomMessageItem;
import com.belvolio.room.view2.RoomTypeView;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.RoomMessageManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.LevelUpMessage;
import com.lee.module_base.base.rongCloud.ws.message.NormalGIftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.NormalRoomLotteryNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RejectSoulCpMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAdminMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAttrChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatAreaChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomDiceMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFirstJoinMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFollowMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGifCombMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMemberMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickOutMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomNoticeChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomTypeChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerRewardMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRankInfoMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomCarNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomGashaponNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomLotteryNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopSoulCpNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserNobleUpNoticeMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomChatPresenter extends BasePresenter<RoomTypeView> {

    /**
     * Starts true and is cleared by the user's first own gift, so the follow prompt is considered
     * at most once per presenter, whether or not it ends up shown.
     */
    private boolean firstGiftPending = true;


    public RoomChatPresenter(RoomTypeView view) {
        super(view);
        // Registering here means events can arrive as soon as the presenter exists; clear must be
        // called to stop them.
        EventBusUtils.register(this);
    }

    @Override
    public void clear() {
        super.clear();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickOutRoom(RoomTypeChangeMessage message) {
       eachView(view -> view.showRoomTypeChange(message));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(RoomSpecialFaceTypeMessage roomSpecialFaceTypeMessage) {
        // Special face messages join the chat only when flagged to be shown.
        if (roomSpecialFaceTypeMessage.isShow) {
            addChatMessage(roomSpecialFaceTypeMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomChatMessage message) {
        addChatMessage(message);
    }

    private void addChatMessage(RoomContentMessage message) {
        // Types in this list are never stored here; for every other type only messages whose
        // userId is the current user's are added to RoomMessageManager, so other people's messages
        // are displayed but not recorded.
        if (!(message instanceof TopRoomGashaponNoticeMessage)
                && !(message instanceof TopRoomLotteryNoticeMessage)
                && !(message instanceof NormalRoomLotteryNoticeMessage)
                && !(message instanceof NormalGIftNoticeMessage)
                && !(message instanceof SuperWinnerRewardMessage)
                && !(message instanceof TopSoulCpNoticeMessage)
                && !(message instanceof LevelUpMessage)
                && !(message instanceof RoomGifCombMessage)
                && !(message instanceof TopRoomCarNoticeMessage)
                && !(message instanceof UserNobleUpNoticeMessage)
                && !(message instanceof TopGiftNoticeMessage)) {
            if (UserManager.getInstance().isSelf(message.userId)) {
                RoomMessageManager.getInstance().addMessage(message);
            }
        }else {
            // The log line states that these types are already in the chat record.
            LogUtils.i("已经加入到了聊天记录里面 不需要重新在加入了");
        }
        if (message instanceof RoomGiftMessage){
            // A combo gift with sender 0 and number 1 is still stored above but never displayed,
            // because this return comes after the storage step.
            if ((((RoomGiftMessage) message).sender==0)&&((RoomGiftMessage) message).isComBo && ((RoomGiftMessage)message).getNumber() == 1){
                return;
            }
        }
        // Unlike the history paths, items here are shown without dropping type 0.
        Observable.create((ObservableOnSubscribe<RoomMessageItem>) emitter -> emitter.onNext(RoomMessageItem.fromContentMessage(message)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> eachView(view -> view.showGiftItem(item)));
    }


    public void loadChatHistory() {
        // Marked loaded before the request, so restoreHistory called from onError will not start
        // another load and the two cannot loop.
        RoomMessageManager.getInstance().setLoaded(true);
        RoomRequest.loadRoomChatHistory(AudioRoomManager.getInstance().getRoomId(), new RequestCallback<List<RoomChatMessage>>() {
            @Override
            public void onError(ApiException e) {
                restoreHistory();
            }

            @Override
            public void onSuccess(List<RoomChatMessage> roomHistroyBeans) {
                // A null list shows nothing and, unlike an error, does not fall back to
                // restoreHistory.
                if (roomHistroyBeans != null) {
                    Observable.create((ObservableOnSubscribe<List<RoomMessageItem>>) emitter -> {
                        // The server list is reversed in place, and that reversed list is also
                        // what gets stored as history below.
                        Collections.reverse(roomHistroyBeans);
                        List<RoomMessageItem> itemList = new ArrayList<>();
                        for (RoomContentMessage message : roomHistroyBeans ) {
                            RoomMessageItem item = RoomMessageItem.fromContentMessage(message);
                            // Type 0 items are left out of the display, yet the full list is still
                            // stored.
                            if (item.getItemType() != 0) {
                                itemList.add(item);
                            }
                        }
                        //restore messages
                        RoomMessageManager.getInstance().addHistoryMessages(roomHistroyBeans);
                        emitter.onNext(itemList);
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(itemList -> eachView(view -> view.showGiftList(itemList)));
                }
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomChatAreaChangeMessage roomChatAreaChangeMessage) {
        // A chat area of 0 clears the displayed gifts first, then the change message itself is
        // added to the emptied chat.
        if (roomChatAreaChangeMessage.getChatArea() == 0) {
            eachView(RoomTypeView::onGiftsCleared);
        }
        addChatMessage(roomChatAreaChangeMessage);

    }


    private void showMessages(List<RoomContentMessage> messages) {
        // Builds a whole page in order: stored history, a separator, optional room notice and host
        // notice, a welcome for non-hosts, then the given messages; showGiftPage replaces the page
        // with it.
        Observable.create((ObservableOnSubscribe<List<RoomMessageItem>>) emitter -> {
            List<RoomMessageItem> itemList = new ArrayList<>();
            //restore messages
            List<RoomChatMessage> messageHistory = RoomMessageManager.getInstance().getHistoryMessages();
            if (messageHistory != null) {
                for (RoomContentMessage message : messageHistory ) {
                    RoomMessageItem item = RoomMessageItem.fromContentMessage(message);
                    if (item.getItemType() != 0) {
                        itemList.add(item);
                    }
                }
            }

            itemList.add(RoomMessageItem.createSeparatorItem());
            if (AudioRoomManager.getInstance().getRoomInfoBean() != null) {
                RoomInfoBean bean = AudioRoomManager.getInstance().getRoomInfoBean();
                if (bean != null) {
                    // The notice item is added only when the notice is non-empty and differs from
                    // the one fixed text compared here.
                    if (!TextUtils.isEmpty(bean.getRoomNotice())&& !"审核中".equals(
                            bean.getRoomNotice())) {
                        //add room notice
                        itemList.add(RoomMessageItem.createRoomNoticeItem());
                    }
                    //添加房间公共和密语公告
                    if (AudioRoomManager.getInstance().isHost()&&!TextUtils.isEmpty(bean.getCipher())){
                        // This notice appears only to the host and only when the room has a cipher
                        // set.
                        itemList.add(RoomMessageItem.createDefaultNoticeItem());
                    }
                    // Non-hosts in a room with a user get a welcome whose placeholder is filled
                    // with "@", the current user's nickname and a tab.
                    if (bean.getUser() != null && !AudioRoomManager.getInstance().isHost()) {
                        //host welcome message
                        String roomTitle = String.format(AppUtils.getString(R.string.room_welcome), "@" + UserManager.getInstance().getUserBean().getNickName() + "\t");
                        itemList.add(RoomMessageItem.fromContentMessage(
                                RoomChatMessage.getHostWel(roomTitle, "RoomText",bean)));
                    }
                }
            }
            // The given messages follow the fixed items, again skipping type 0.
            for (RoomContentMessage message : messages ) {
                RoomMessageItem item = RoomMessageItem.fromContentMessage(message);
                if (item.getItemType() != 0) {
                    itemList.add(item);
                }

            }
            emitter.onNext(itemList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(itemList -> {
                  eachView(view -> view.showGiftPage(itemList));
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(SuperWinnerRewardMessage superWinnerRewardMessage) {
        addChatMessage(superWinnerRewardMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopSoulCpNoticeMessage topSoulCpNoticeMessage) {
        addChatMessage(topSoulCpNoticeMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RejectSoulCpMessage rejectSoulCpMessage) {
        addChatMessage(rejectSoulCpMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopRoomCarNoticeMessage topRoomCarNoticeMessage) {
        addChatMessage(topRoomCarNoticeMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(UserNobleUpNoticeMessage userNobleUpNoticeMessage) {
        addChatMessage(userNobleUpNoticeMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomFollowMessage roomFollowMessage) {
        // Follow messages are shown only while the room is not yet followed.
        if (!AudioRoomManager.getInstance().isFollow()){
            addChatMessage(roomFollowMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomSoulGemGiftMessage roomSoulGemGiftMessage) {
        addChatMessage(roomSoulGemGiftMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomFirstJoinMessage roomFirstJoinMessage) {
        addChatMessage(roomFirstJoinMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomKickOutMessage roomKickOutMessage) {
        addChatMessage(roomKickOutMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomNoticeChangeMessage roomNoticeChangeMessage) {
        // The stored notice is updated first so a later showMessages builds its notice item from
        // the new text; a room info bean must already exist.
        AudioRoomManager.getInstance().getRoomInfoBean().setRoomNotice(roomNoticeChangeMessage.roomNotice);
        addChatMessage(roomNoticeChangeMessage);

    }

    public void restoreHistory() {
        List<RoomContentMessage> messages = RoomMessageManager.getInstance().getMessageHistory();
        // With two or more cached messages a trailing room type change is replayed to the views; a
        // single cached message is not checked.
        if (messages.size() > 1) {
            //保存上次联网是房间的类型
            RoomContentMessage lastMessage = messages.get(messages.size() - 1);
            if (lastMessage instanceof RoomTypeChangeMessage) {
                eachView(view -> view.showRoomTypeChange(((RoomTypeChangeMessage) lastMessage)));
            }
        }
        // The cache is shown before server history is requested, and that request runs only while
        // the manager is not yet marked loaded.
        showMessages(messages);
        if (!RoomMessageManager.getInstance().isLoaded()) {
            loadChatHistory();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopRoomGashaponNoticeMessage gashaponNoticeMessage) {
        addChatMessage(gashaponNoticeMessage);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomDiceMessage  message) {
        addChatMessage(message);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(NormalRoomLotteryNoticeMessage message) {
        addChatMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopRoomLotteryNoticeMessage message) {
        addChatMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(NormalGIftNoticeMessage   message) {
        addChatMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopGiftNoticeMessage  message) {
        addChatMessage(message);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomAdminMessage message) {
        addChatMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomJoinMemberMessage message) {
        addChatMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomAttrChangeMessage message) {
        addChatMessage(message);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomGiftMessage message) {
        addChatMessage(message);
        // The flag is cleared before the room checks, so if the first gift comes while hosting or
        // already following, no later gift shows the prompt.
        if (UserManager.getInstance().isSelf(message.userId) && firstGiftPending) {
            //additional append firs follow message user
            firstGiftPending = false;
            RoomInfoBean bean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (bean != null&&bean.getUser()!=null) {
                if(!bean.isFollowed()&&!AudioRoomManager.getInstance().isHost()){
                    // The prompt item goes straight to the views and is not stored in
                    // RoomMessageManager.
                    RoomMessageItem item = RoomMessageItem.fromRoomUser(AppUtils.getString(R.string.room_dynamic_send_gift), bean.getUser());
                    eachView(view -> view.showGiftItem(item));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(RoomGifCombMessage  message) {
        // Combo messages join the chat only when flagged to be added.
        if (message.isAddChat) {
            addChatMessage(message);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(LevelUpMessage message) {
        addChatMessage(message);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopRankInfoMessage message) {
        addChatMessage(message);
    }


}
