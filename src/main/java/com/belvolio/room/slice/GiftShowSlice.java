/*
 * Shows gift effects in the room. EventBus delivers normal gift messages, soul-gem gift messages
 * and soul-CP mic messages, and each is forwarded to a GiftShowView. The first two kinds are also
 * turned into a GiftDisplayItem that dispatchGift re-posts. The soul-CP path builds a soul-gem
 * message on an IO thread from the sender, receiver and gift looked up by id, then hands it to the
 * view on the main thread. The view is cleared on destroy and on a new intent.
 */
package com.belvolio.room.slice;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.gift.GiftDisplayItem;
import com.belvolio.room.view.gift.GiftShowView;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserUpMicSoulCpMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftShowSlice extends BaseSlice<RoomActivity> {

	private GiftShowView giftShowView;

	@Override
	protected int getLayoutId() {
		return R.layout.room_slice_gift_show;
	}

	private void initViews() {
		giftShowView = mRootView.findViewById(R.id.giftShowView);
	}

	@Override
	protected void initData() {
		registerEvent();
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (giftShowView != null)
			giftShowView.clearAll();
	}

	@Override
	public void onNewIntent() {
		super.onNewIntent();
		// A new intent reuses this slice, so whatever the view still holds is cleared first.
		if (giftShowView != null)
			giftShowView.clearAll();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiverGiftMessage(RoomGiftMessage message) {
		// A receiver id of 0, or a message not marked for display, skips both the view and the
		// dispatch.
		if (message.getToUserId() == 0L) return;
		if (!message.isCanAddShow) return;
		giftShowView.onGiftMessage(message);
		dispatchGift(GiftDisplayItem.fromGiftMessage(message));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiverGiftMessage(RoomSoulGemGiftMessage message) {
		if (message.getToUserId() == 0L) return;
		// The view gets the message before the hidden-animation check, so that setting suppresses
		// only the dispatch. The second argument is true here and false on the soul-CP path.
		giftShowView.onSoulGemGift(message, true);
		if(AppUtils.isHideAppAnim())return;
		GiftDisplayItem giftDisplayItem = GiftDisplayItem.fromSoulGemMessage(message);
		// fromSoulGemMessage can return null, and then nothing is dispatched.
		if (giftDisplayItem != null) {
			dispatchGift(giftDisplayItem);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiverGiftMessage(UserUpMicSoulCpMessage message) {
		// Waits 500 ms on an IO thread before looking up the on-mic users and the gift. It emits
		// at most one message, and nothing at all if the beans or any of the three lookups come
		// back null.
		Observable.create((ObservableOnSubscribe<RoomSoulGemGiftMessage>) emitter -> {
			Thread.sleep(500);
			UserUpMicSoulCpMessage.SoulCpBeans beans = message.getSoulCpBeans();
			LogUtils.i("UserUpMicSoulCpMessage-------1");
			if (beans == null) return;
			int fromUserId = beans.getUserId();
			int toUserId = beans.getToUserId();
			MicInfo.UserBean fromUser = AudioRoomManager.getInstance().getOnMicInfoBeanById(fromUserId);
			MicInfo.UserBean toUser = AudioRoomManager.getInstance().getOnMicInfoBeanById(toUserId);
			GiftItemBean bean = StaticResourceManager.getInstance().getGiftItem((long) beans.getGoodsId());
			if (fromUser == null) LogUtils.i("UserUpMicSoulCpMessage-------fromUser" + "==null");
			if (toUser == null) LogUtils.i("UserUpMicSoulCpMessage-------toUser" + "==null");
			if (bean == null) LogUtils.i("UserUpMicSoulCpMessage-------bean" + "==null");
			if (fromUser != null && toUser != null && bean != null) {
				emitter.onNext(RoomSoulGemGiftMessage.getMessage(fromUser, toUser, bean, beans.getSoulGemLevel()));
				LogUtils.i("UserUpMicSoulCpMessage-------2");
			}
			LogUtils.i("UserUpMicSoulCpMessage-------3");
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(roomSoulGemGiftMessage -> {
			// The result arrives at least 500 ms later, so the view is touched only if the
			// activity is not finishing.
			if (!getActivity().isFinishing()) {
				giftShowView.onSoulGemGift(roomSoulGemGiftMessage, false);
			}
		});

	}


	/**
	 * 房间类型不为 2 时，标记送礼双方是否都在麦上，再分发
	 */
	public void dispatchGift(GiftDisplayItem giftDisplayItem) {
		// The item is highlighted only when both the sender and the receiver are on mic and app
		// animations are not hidden. For example, a receiver on mic with a sender off mic is
		// posted unhighlighted. In the 1v1 mic room type nothing is posted.
		if (AudioRoomManager.ROOM_MIC_1V1 != AudioRoomManager.getInstance().getAudioType()) {
			int receiverId = giftDisplayItem.getTheUserId();
			long userId = giftDisplayItem.senderId;
			boolean onMic = AudioRoomManager.getInstance().isOnMic(receiverId);
			boolean onMic1 = AudioRoomManager.getInstance().isOnMic(userId);
			giftDisplayItem.highlighted = onMic && onMic1 && !AppUtils.isHideAppAnim();
			EventBus.getDefault().post(giftDisplayItem);
		}
	}

}
