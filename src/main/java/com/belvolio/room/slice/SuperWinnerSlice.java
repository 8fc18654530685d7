/*
 * Drives the panel for creating a Super Winner game: a three-column grid of six fixed bet costs, a
 * create button and a close button. OpenSuperWinnerEvent shows the panel and
 * SuperWinnerInitMessage hides it. The chosen cost is held in selectedCost, and the adapter
 * mirrors it to mark the selected cell. Creating sends that cost to RoomRequest; on success the
 * returned game is stored in WinnerManager and WinnerGameCreatedEvent is posted.
 */
package com.belvolio.room.slice;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.gift.model.OpenSuperWinnerEvent;
import com.belvolio.room.gift.model.WinnerGameCreatedEvent;
import com.belvolio.room.viewmodel.RoomMicViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.CreateWinnerGameBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerInitMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuperWinnerSlice extends BaseSlice<RoomActivity> implements Consumer<View> {

    private ConstraintLayout container;
    private ImageView closeButton;
    private TextView createButton;
    private RecyclerView betList;
    private List<BetItem> bets;
    private BetAdapter betAdapter;
    /**
     * Starts at 200, the lowest bet. It returns to 200 on reset and when it is found to be 0 at
     * create time; otherwise it is a clicked bet value or the cost of the game stored in
     * WinnerManager.
     */
    private int selectedCost = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.room_slice_super_winner;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideEvent(SuperWinnerInitMessage message) {
        hide(false);
    }

    /**
     * initViews runs before initBets, so betAdapter is still null there. A stored cost reaches
     * selectedCost only, and initBets then selects that cost in the adapter.
     */
    @Override
    protected void initData() {
        registerEvent();
        initViews();
        initBets();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(OpenSuperWinnerEvent event) {
        show();
    }

    /**
     * Runs on close so the panel reopens at 200. The non-empty check also means betAdapter exists,
     * since initBets creates both.
     */
    private void resetBets() {
        if (bets != null && bets.size() > 0) {
            betAdapter.setNewData(bets);
            betAdapter.setSelectedValue(200);
            selectedCost = 200;
        }
    }

    private void initBets() {
        betAdapter = new BetAdapter(R.layout.item_super_winner_bet);
        // Three columns lay the six bets out in two rows.
        betList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        bets = new ArrayList<>();
        BetItem bet0 = new BetItem();
        bet0.setValue(200);
        BetItem bet1 = new BetItem();
        bet1.setValue(1000);
        BetItem bet2 = new BetItem();
        bet2.setValue(2000);
        BetItem bet3 = new BetItem();
        bet3.setValue(5000);
        BetItem bet4 = new BetItem();
        bet4.setValue(10000);
        BetItem bet5 = new BetItem();
        bet5.setValue(20000);
        bets.add(bet0);
        bets.add(bet1);
        bets.add(bet2);
        bets.add(bet3);
        bets.add(bet4);
        bets.add(bet5);
        betList.setAdapter(betAdapter);
        betAdapter.setNewData(bets);
        // This applies any stored cost that initViews copied into selectedCost.
        betAdapter.setSelectedValue(selectedCost);
        betAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes bets directly because the adapter was given this same list.
                selectedCost = bets.get(position).getValue();
                betAdapter.setSelectedValue(selectedCost);
            }
        });
    }

    private void initViews() {
        container = mRootView.findViewById(R.id.superWinnerLayout);
        closeButton = mRootView.findViewById(R.id.imageViewClose);
        createButton = mRootView.findViewById(R.id.textViewCreate);
        betList = mRootView.findViewById(R.id.betList);
        RxViewUtils.setOnClickListeners(createButton, this);
        RxViewUtils.setOnClickListeners(closeButton, this);
        // accept has no case for the container's id, so its clicks do nothing there.
        RxViewUtils.setOnClickListeners(container, this);

        // An existing game's cost becomes the initial selection.
        CreateWinnerGameBean bean = WinnerManager.getInstance().getCreateWinnerGameBean();
        if (bean != null) {
            selectedCost = bean.getCost();
            bean.getSelf();
            if (betAdapter != null) {
                betAdapter.setSelectedValue(selectedCost);
            }
        }
    }


    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.imageViewClose:
                hide();
                // Closing discards the current choice.
                resetBets();
                break;
            case R.id.textViewCreate:
                createWinnerGame();
                break;
        }
    }

    private void createWinnerGame() {
        long roomId = AudioRoomManager.getInstance().getRoomId();
        // With no room set, nothing is requested and no dialog is shown.
        if (roomId == AudioRoomManager.DEFAULT_ID) {
            return;
        }
        if (selectedCost == 0) selectedCost = 200;
        // The dialog shown here is dismissed on error and on each success branch, except when the
        // activity is null or finishing.
        LoadingDialog.getInstance(getActivity()).show();
        RoomRequest.createNewWinnerGame(roomId, 10, selectedCost, new RequestCallback<CreateWinnerGameBean>() {
            @Override
            public void onSuccess(CreateWinnerGameBean info) {
                Log.i("mydata", "创建游戏成功,info===" + GsonUtil.GsonString(info));
                WinnerResultBean resultBean = WinnerManager.getInstance().getWinnerResultBean();
                // If the stored result already carries this game's id, the state is not stored
                // again and only the loading dialog is dismissed and the panel hidden.
                if (resultBean != null) {
                    long game = resultBean.getSuperWinnerId();
                    // A different game id means this game is new, so it is stored, joined and
                    // announced.
                    if (game != info.getSuperWinnerId()) {
                        WinnerManager.getInstance().setJoinWinner(true);
                        WinnerManager.getInstance().setCreateWinnerGameBean(info);
                        EventBus.getDefault().post(new WinnerGameCreatedEvent());
                        if (getActivity() != null) {
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            LoadingDialog.getInstance(getActivity()).dismiss();
                            hide();
                        }
                    } else if (getActivity() != null && !getActivity().isFinishing()) {
                        LoadingDialog.getInstance(getActivity()).dismiss();
                        hide();
                    }
                } else {
                    // With no stored result, the new game is stored and announced directly.
                    WinnerManager.getInstance().setJoinWinner(true);
                    WinnerManager.getInstance().setCreateWinnerGameBean(info);
                    EventBus.getDefault().post(new WinnerGameCreatedEvent());
                    if (getActivity() != null) {
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        LoadingDialog.getInstance(getActivity()).dismiss();
                        hide();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                LoadingDialog.getInstance(getActivity()).dismiss();
                // postValue hands the error code to the activity's RoomMicViewModel, whose
                // observers receive it on the main thread.
                ViewModelProviders.of(SuperWinnerSlice.this.getActivity()).get(RoomMicViewModel.class).memberError.postValue(e.getCode());
            }
        });
    }

    /**
     * Each cell whose value differs from selectedValue gets its mask checked, so the selected bet
     * is the only unmasked cell. A value that matches no bet, such as a stored cost of 300, leaves
     * all six masked.
     */
    class BetAdapter extends BaseQuickAdapter<SuperWinnerSlice.BetItem, BaseViewHolder> {
        private int selectedValue;

        public BetAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuperWinnerSlice.BetItem item) {
            helper.setText(R.id.tv_bet_value, item.value + "");
            helper.setChecked(R.id.imageViewMask, item.value != selectedValue);
        }

        public void setSelectedValue(int value) {
            this.selectedValue = value;
            // Both the old and the new selected cell change, so every cell is rebound.
            notifyDataSetChanged();
        }
    }

    public class BetItem {
        int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

}
