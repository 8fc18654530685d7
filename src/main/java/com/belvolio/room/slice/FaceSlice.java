/*
 * Shows a grid of emoji faces in the room and sends the one the user taps. initData registers the
 * slice on the event bus and builds the views. The grid stays empty until EmojiManager returns the
 * face lists. A ShowFacePanelEvent unchecks the secret checkbox and shows the slice, and show()
 * decides whether the host and admin parts are visible. A tap goes through sendFaceItem, which
 * picks one of three request paths from the face's type and id, then posts FaceItemClickEvent and
 * hides the slice. The checkbox state and lastClickTime are the only state shared between taps.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.room.activity.RoomActivity;
import com.belvolio.effect.EmojiInfo;
import com.belvolio.effect.EmojiManager;
import com.belvolio.room.gift.CloseFaceEvent;
import com.belvolio.room.gift.FaceItemClickEvent;
import com.belvolio.room.gift.model.ShowFacePanelEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceSlice extends BaseSlice<RoomActivity> {
    /**
     * Read as the secret flag at the moment of each send, and reset to unchecked every time a
     * ShowFacePanelEvent opens the panel.
     */
    private CheckBox checkBox;
    private View panelView;
    private View bottomView;

    /**
     * Runs on the main thread because hide() touches views; any CloseFaceEvent closes the panel,
     * whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeEvent(CloseFaceEvent event) {
        hide();
    }

    @Override
    protected int getLayoutId() {
        return 2131493512;
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), 2130772001);
    }

    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), 2130772003);
    }

    @Override
    protected void initData() {
        // initViews assigns panelView and bottomView, which show() dereferences, so show() relies
        // on initData having run first.
        registerEvent();
        initViews();
    }

    @Override
    public void show(boolean showAnim) {
        super.show(showAnim);
        // Only the host or an admin sees panelView and bottomView. For everyone else they become
        // INVISIBLE rather than GONE, so they keep their space and the grid does not move.
        if (getActivity().isRoomHost() || getActivity().isRoomAdmin()) {
            panelView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            panelView.setVisibility(View.INVISIBLE);
            bottomView.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceSelectEvent(ShowFacePanelEvent event) {

        // Each opening starts in non-secret mode, whatever was chosen last time.
        checkBox.setChecked(false);
        show();
    }

    private void initViews() {
        panelView = mRootView.findViewById(R.id.record_view);
        checkBox = mRootView.findViewById(R.id.room_face_check);
        bottomView = mRootView.findViewById(R.id.room_face_bottom);
        RecyclerView recyclerView = mRootView.findViewById(R.id.room_face_recycler);
        int spanCount;
        spanCount = 5;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        FaceAdapter faceAdapter = new FaceAdapter(2131493227);
        // BaseQuickAdapter.getItem returns null for a position outside the data, so stale clicks
        // are ignored instead of throwing.
        faceAdapter.setOnItemClickListener((adapter, view, position) -> {
            EmojiInfo item = faceAdapter.getItem(position);
            if (item != null) {
                sendFaceItem(item);
            }
        });
        recyclerView.setAdapter(faceAdapter);
        EmojiManager.getInstance().loadEmojis(new RequestCallback<Map<String, List<EmojiInfo>>>() {
            @Override
            public void onSuccess(Map<String, List<EmojiInfo>> data) {
                List<EmojiInfo> normalDataList = data.get("normal");
                List<EmojiInfo> specialDataList = data.get("special");
                // Both keys must be present, or the adapter keeps its empty list. With 3 special
                // and 20 normal faces the grid holds 23 items, and the special ones take positions
                // 0 to 2. Load errors are ignored in the same way.
                if (normalDataList != null && specialDataList != null) {
                    List<EmojiInfo> result = new ArrayList<>();
                    result.addAll(specialDataList);
                    result.addAll(normalDataList);
                    faceAdapter.setNewData(result);
                }

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Time in milliseconds of the last accepted send. It starts at 0, so the first tap always
     * passes the 300 ms check.
     */
    private long lastClickTime = 0;

    private void sendFaceItem(EmojiInfo info) {
        boolean isSecret = checkBox.isChecked();
        // A tap within 300 ms of the last accepted one sends nothing, but it still closes the
        // panel and does not move lastClickTime. For example, with an accept at t=1000, a tap at
        // t=1250 gives 250 < 300 and is dropped.
        if (System.currentTimeMillis() - lastClickTime < 300) {
            EventBus.getDefault().post(new FaceItemClickEvent());
            hide();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Type 0 with id 0 takes the mic-bomb request, which carries no secret flag. Type 0 with
        // any other id takes sendFaceMessage. Every other type is shown locally and sent as a text
        // message.
        if (info.getType() == 0) {
            if (info.getId() == 0) {
                //炸弹表情
                RoomRequest.sendMicBombMessage(AudioRoomManager.getInstance().getRoomId(), new RequestCallback<SendGiftResultBean>() {
                    @Override
                    public void onSuccess(SendGiftResultBean data) {
                        // The server result carries the new balance, so the stored balance is
                        // refreshed without another request.
                        UserManager.getInstance().setBalance(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        AudioRoomManager.getInstance().setCanSpecialFace(true);
                        // Only the balance-too-low code opens the recharge dialog, whose confirm
                        // button routes to "my_wallet". Other errors just restore the flag.
                        if (e != null&&e.getCode()==Constant.Code.BALANCE_LESS){
                            new TwoButtonDialog(getActivity()).setTitle(AppUtils.getString(R.string.balance_less))
                                    .setSure(R.string.to_recharge, () -> {
                                        ARouter.getInstance().build("my_wallet").navigation(getActivity());
                                    }).setCancel(R.string.cancel, null).show();
                        }
                    }
                });
            } else {
                RoomRequest.sendFaceMessage(info.getId() + "",
                        AudioRoomManager.getInstance().getRoomId(), isSecret, new RequestCallback<RoomSpecialFaceTypeMessage>() {
                            @Override
                            public void onSuccess(RoomSpecialFaceTypeMessage data) {
                                // The game type and value shown come from the server response,
                                // while the secret flag is the one read when the face was tapped.
                                EventBus.getDefault().post(RoomSpecialFaceTypeMessage.getMessage(data.getGameType(),data.getGameValue(), isSecret));
                            }

                            @Override
                            public void onError(ApiException e) {
                                AudioRoomManager.getInstance().setCanSpecialFace(true);
                                ToastUtils.showShort(2131821459);
                            }
                        });
            }
            // Cleared for both type 0 paths. Each of their error callbacks sets it back to true,
            // and their success callbacks leave it false.
            AudioRoomManager.getInstance().setCanSpecialFace(false);
        } else {
            // The face is posted on the bus before the request is made, so it appears locally
            // whatever the request returns; both callbacks are empty.
            RoomChatMessage message = RoomChatMessage.getMessage(info.getId() + "", "RoomFace", isSecret);
            EventBus.getDefault().post(message);
            RoomRequest.sendTextMessage(info.getId() + "", AudioRoomManager.getInstance().getRoomId(), "RoomFace", isSecret, new RequestCallback<String>() {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
        // Every accepted send ends here, so listeners of FaceItemClickEvent see one event per tap,
        // including the debounced ones above.
        EventBus.getDefault().post(new FaceItemClickEvent());
        hide();
    }

    /**
     * The caption shows only for type 0 faces, and the tv_blast marker only for id 0, the same id
     * that selects the mic-bomb path. Images are read from the app's asset files.
     */
    static class FaceAdapter extends BaseQuickAdapter<EmojiInfo, BaseViewHolder> {

        public FaceAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmojiInfo item) {

            helper.setText(R.id.face_desc, item.getType() == 0 ? item.getName() : "");
            helper.setVisible(R.id.tv_blast, item.getId() == 0);
            ImageUtil.displayAssetsFile(helper.getView(R.id.face_image), item.getImagePath());
        }
    }
}
