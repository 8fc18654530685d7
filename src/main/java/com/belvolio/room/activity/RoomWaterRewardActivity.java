/*
 * Shows the room's stream reward: the claimable balance, today's, this month's and last month's
 * figures, the list of reward grades, a claim state, and a noble bonus percentage. processLogic
 * builds the views, attaches observers to RoomManageViewModel and to the user and noble managers,
 * and then starts three loads. A claim goes through the view model. Its reply refreshes the
 * figures and posts a BoolHolder(true) over EventBus, which lets RoomSettingActivity reset its
 * reward display.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.cache.NobleManager;
import com.belvolio.databinding.ActivityRoomWaterRewardBinding;
import com.belvolio.room.adapter.RewardGradAdapter;
import com.belvolio.room.gift.model.BoolHolder;
import com.belvolio.room.viewmodel.RoomManageViewModel;
import com.lee.module_base.api.bean.room.ReceiveRewardBean;
import com.lee.module_base.api.bean.room.RewardBean;
import com.lee.module_base.api.bean.room.RewardGradBean;
import com.lee.module_base.api.bean.user.NoblePowersConfigBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomWaterRewardActivity extends BaseVMActivity<RoomManageViewModel, ActivityRoomWaterRewardBinding> implements Consumer<View> {

    RewardGradAdapter rewardAdapter;

    TextView claimButton;

    /**
     * Claimable amount that gates the claim button. It is taken from receiveStream on each
     * today-reward load and from the updated balance after a claim. It stays 0 until the first
     * load arrives, so an early tap only shows the toast.
     */
    int receivedAmount = 0;

    @Override
    public int getLayoutId() {
        return 2131492973;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void updateRewardInfo(RewardBean rewardBean) {
        binding.thirdTextView.setText(rewardBean.getReceiveStream());
        binding.sixthTextView.setText(rewardBean.getTodayStream());
        binding.fifthTextView.setText(rewardBean.getMonthStream());
        binding.fourthTextView.setText(rewardBean.getLastMonthStream());
    }

    /**
     * State 0 gives the first text and the first background. State 1 gives the second text and the
     * second background. Any other value gives the first text with the second background.
     * updateAfterClaim sets the state 1 look directly.
     */
    private void updateClaimState(int rewardState) {
        LogUtils.i("rewardState==" + rewardState);
        if (rewardState == 0) {
            binding.firstTextView.setText(2131821620);
            claimButton.setBackgroundResource(2131231191);
        } else if (rewardState == 1) {
            binding.firstTextView.setText(2131821627);
            claimButton.setBackgroundResource(2131231190);
        } else {
            binding.firstTextView.setText(2131821620);
            claimButton.setBackgroundResource(2131231190);
        }
    }

    private void initViews() {
        binding.toolbar.setTitle(2131821508);

        claimButton = findViewById(R.id.text_button);
        RxViewUtils.setOnClickListeners(claimButton, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows are separated by a white 0.5 dp divider, with one drawn below the last row as well.
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder dividerBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this);
        dividerBuilder.size(ScreenUtil.dp2px(0.5f));
        dividerBuilder.color(Color.parseColor("#ffffff"));
        dividerBuilder.showLastDivider();
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration decoration = dividerBuilder.build();
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setLayoutManager(layoutManager);
        rewardAdapter = new RewardGradAdapter(2131493273, new ArrayList<>());
        binding.recyclerView.setAdapter(rewardAdapter);

    }

    private void observeViewModel() {

        // The noble level is requested first. A level above 0 triggers a powers config request,
        // whose result feeds the bonus text below; a level of 0 or less leaves that text
        // untouched.
        UserManager.getInstance().loadUserNobel();

        UserManager.getInstance().nobleLevelLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer > 0) {
                    NobleManager.getInstance().requestPowersConfig(integer);
                }
            }
        });

        NobleManager.getInstance().powersConfigLiveData.observe(this, new Observer<NoblePowersConfigBean>() {
            @Override
            public void onChanged(NoblePowersConfigBean bean) {
                if (bean == null || TextUtils.isEmpty(bean.getFlowImprovement())) {
                    return;
                }
                LogUtils.i("noble", "-------> 贵族暴击百分数：" + bean.getFlowImprovement());
                // The config value is a fraction turned into a whole percent. For example, 1.25
                // moves two places to 125 and shows as 125%, and 1.255 becomes 125.5, which
                // intValue cuts to 125. Only results above 100 are shown, so 1.0 or 0.9 leave the
                // text unchanged.
                int flowImprovement = BigDecimal.valueOf(Double.parseDouble(bean.getFlowImprovement())).movePointRight(2).intValue();
                if (flowImprovement > 100) {
                    String benefit = getString(2131821711);
                    binding.secondTextView.setText(benefit + flowImprovement + "%");
                }
            }
        });

        mViewModel.todayReward.observe(this, rewardBean -> {
            receivedAmount = Integer.parseInt(rewardBean.getReceiveStream());
            updateRewardInfo(rewardBean);
        });

        mViewModel.receivedReward.observe(this, rewardBean -> {
            // The balance from the claim reply replaces receivedAmount and the balance text at
            // once. Reloading today's reward then sets both again from the server.
            receivedAmount = Integer.parseInt(rewardBean.getUpdate().getBalance());
            mViewModel.loadTodayReward();//加载最新的领取信息
            updateAfterClaim(rewardBean);
        });

        mViewModel.rewardGrades.observe(this, new Observer<List<RewardGradBean>>() {
            @Override
            public void onChanged(List<RewardGradBean> rewardGradeList) {
                rewardAdapter.setNewData(rewardGradeList);
            }
        });

        mViewModel.rewardState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                updateClaimState(state);
            }
        });
    }

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);

        initViews();

        observeViewModel();

        mViewModel.loadTodayReward();

        mViewModel.loadRewardGrades();

        mViewModel.loadRewardState();
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.text_button:
                // A tap claims only when receivedAmount is positive; otherwise it shows a toast
                // and sends nothing.
                if (receivedAmount > 0) {
                    mViewModel.receiveReward();
                } else {
                    ToastUtils.showShort(2131821625);
                }
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomWaterRewardActivity.class);
        context.startActivity(intent);
    }

    private void updateAfterClaim(ReceiveRewardBean rewardBean) {
        binding.thirdTextView.setText(rewardBean.getUpdate().getBalance());
        binding.firstTextView.setText(2131821627);
        claimButton.setBackgroundResource(2131231190);

        //通知其他页面奖励已领取
        BoolHolder boolHolder = new BoolHolder(true);
        EventBus.getDefault().post(boolHolder);
    }
}
