/*
 * Shows one period of the CP rank list, with the self entry in a bottom bar and a prize list
 * dialog. processLogic reads periodType and rankType from the arguments that newInstance builds,
 * then sets up the adapter and the refresh layout. For periodType 0 it observes cpRankPrimary and
 * cpDayPrizes, and for 1 it observes cpRankSecondary and cpWeekPrizes. loadRanks asks the view
 * model for the rank and the matching prizes on first visibility and on pull-to-refresh, and the
 * observers route the results into bindRankInfo and the awards list. Any other periodType still
 * requests the rank but observes nothing.
 */
package com.belvolio.family.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.databinding.FragmentRanksCpDailyBinding;
import com.belvolio.adapter.RankCpAdapter;
import com.belvolio.dialog.PrizeListDialog;
import com.belvolio.viewmodel.RankViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RankCpBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.RanksPrizeBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CpRankFragment extends BaseLazyVMFragment<RankViewModel, FragmentRanksCpDailyBinding>
        implements OnRefreshListener {

    /**
     * 0 selects the day rank and prize LiveData and 1 the week pair; other values register no
     * observers and load no prizes.
     */
    private int periodType;
    /**
     * Passed unchanged to loadCpRank; it is 17 when the Bundle lacks the key.
     */
    private int rankType;
    private RankCpAdapter adapter;
    private EmptyView emptyView;
    /**
     * Holds the award entries of every RanksPrizeBean in the latest prize update, flattened into
     * one list that the prize dialog shows.
     */
    private List<RanksPrizeBean.AwardBeansBean> awards = new ArrayList<>();
    /**
     * Created on first use and reused for later taps.
     */
    private PrizeListDialog awardDialog;

    @Override
    protected void onFragmentFirstVisible() {
        // periodType is set only in processLogic, so if this ran first it would still be 0 and the
        // day data would be requested.
        loadRanks();
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {

    }

    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_ranks_cp_daily;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processLogic() {
        // With no arguments both fields keep their Java default of 0, so rankType becomes 0 rather
        // than the 17 fallback used here.
        if(getArguments() != null) {
            periodType = getArguments().getInt("periodType", 0);
            rankType = getArguments().getInt("rankType", 17);
        }
        // One instance is reused for every empty result; bindRankInfo sets its text and attaches
        // it to the adapter.
        emptyView = new EmptyView(getContext());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RankCpAdapter(com.belvolio.R.layout.item_rank_cp);
        binding.recyclerView.setAdapter(adapter);

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the tip string as a popup anchored to the tapped view.
                AppUtils.showPop(getString(com.belvolio.R.string.tip_intimacy_rank),v);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the iv_auth child opens the prize dialog, and only once a prize update has
                // filled awards; before that a no-data toast appears instead.
                if (view.getId() == com.belvolio.R.id.iv_auth) {
                    if (awards != null && awards.size() > 0) {
                        showAwardDialog();
                    } else {
                        ToastUtils.showShort(R.string.msg_no_data);
                    }
                }
            }
        });
        // Both callbacks act the same way, opening UserProfileActivity with the received id turned
        // into a string.
        adapter.setListener(new RankCpAdapter.RankCpListener() {
            @Override
            public void onUserClick(long userId) {
                // 跳转用户详情
                Activity activity = getActivity();
                UserProfileActivity.Companion companion = UserProfileActivity.Companion;
                companion.start(activity, String.valueOf(userId));
            }

            @Override
            public void onToUserClick(long userId) {
                // 跳转用户详情
                Activity activity = getActivity();
                UserProfileActivity.Companion companion = UserProfileActivity.Companion;
                companion.start(activity, String.valueOf(userId));
            }
        });
        // Passes this fragment, whose onRefresh(RefreshLayout) override calls loadRanks.
        binding.refreshLayout.setOnRefreshListener(this);
        // loadCpRank takes no page number, so the whole rank comes in one response and there is
        // nothing further to load.
        binding.refreshLayout.setEnableLoadMore(false);
        // The branch chooses which LiveData pair this instance follows, so day and week instances
        // share one view model type but read different fields.
        if(periodType == 0) {
            mViewModel.cpRankPrimary.observe(this, new Observer<RankCpBean>() {
                @Override
                public void onChanged(RankCpBean rankCpBean) {
                    // finishRefresh runs before the null check, so the refresh spinner stops even
                    // when the result is null.
                    binding.refreshLayout.finishRefresh();
                    if(rankCpBean != null) {
                        bindRankInfo(rankCpBean);
                    }
                }
            });
            mViewModel.cpDayPrizes.observe(this, new Observer<List<RanksPrizeBean>>() {
                @Override
                public void onChanged(List<RanksPrizeBean> ranksPrizeBeans) {
                    // Clearing first keeps refreshes from piling up duplicates; for example, two
                    // prize beans holding 3 and 2 awards give 5 entries after every update, not 10
                    // after a second refresh.
                    awards.clear();
                    for (int i = 0; i < ranksPrizeBeans.size(); i++) {
                        awards.addAll(ranksPrizeBeans.get(i).getAwardBeans());
                    }
                }
            });
        } else if(periodType == 1) {
            mViewModel.cpRankSecondary.observe(this, new Observer<RankCpBean>() {
                @Override
                public void onChanged(RankCpBean rankCpBean) {
                    binding.refreshLayout.finishRefresh();
                    if(rankCpBean != null) {
                        bindRankInfo(rankCpBean);
                    }
                }
            });
            mViewModel.cpWeekPrizes.observe(this, new Observer<List<RanksPrizeBean>>() {
                @Override
                public void onChanged(List<RanksPrizeBean> ranksPrizeBeans) {
                    awards.clear();
                    for (int i = 0; i < ranksPrizeBeans.size(); i++) {
                        awards.addAll(ranksPrizeBeans.get(i).getAwardBeans());
                    }
                }
            });
        }
    }

    /**
     * Puts both values in the arguments Bundle under the same keys that processLogic reads back.
     */
    public  static CpRankFragment newInstance(int periodType, int rankType) {

        Bundle args = new Bundle();
        args.putInt("periodType", periodType);
        args.putInt("rankType", rankType);

        CpRankFragment fragment = new CpRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showAwardDialog() {
        if (awardDialog == null) {
            awardDialog = new PrizeListDialog(getContext());
        }
        // setPrizes runs on every opening, so the dialog shows the awards list as it is at the
        // time of the tap.
        awardDialog.show();
        awardDialog.setPrizes(awards);
    }

    private void loadRanks(){
        // The rank is always requested; prizes are requested only for periodType 0 (day) or 1
        // (week).
        mViewModel.loadCpRank(periodType, rankType);
        if(periodType == 0) {
            mViewModel.loadCpDayPrize();
        }else if(periodType == 1) {
            mViewModel.loadCpWeekPrize();
        }
    }

    /**
     * Fills the list and the bottom bar from one RankCpBean. An empty ranks list clears the
     * adapter and shows emptyView. The bottom bar gets the self entry's score, IDs, names, heads
     * and rank, and each DressUpBean is created when absent before it receives the head picture,
     * so the head views get a non-null bean.
     */
    @SuppressLint("SetTextI18n")
    private void bindRankInfo(RankCpBean rankCpBean){
        List<RankCpBean.RanksBean> ranks = rankCpBean.getRanks();
        if(ranks.size() > 0) {
            adapter.setNewData(ranks);
        }else {
            emptyView.setText(R.string.msg_no_data);
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        }

        RankCpBean.SelfBean self = rankCpBean.getSelf();
        binding.bottomBinding.txtDesc.setText(String.valueOf(self.getScore()));
        binding.bottomBinding.txtDesc1.setText("ID:" + self.getSurfing());
        // A toUserSurfing of zero or below shows a single space, so the text never reads "ID:0".
        if(self.getToUserSurfing() <= 0){
            binding.bottomBinding.txtDesc2.setText(" ");
        }else {
            binding.bottomBinding.txtDesc2.setText("ID:" + self.getToUserSurfing());
        }

        binding.bottomBinding.txtFromName.setText(self.getNickName());
        DressUpBean dressBean = self.getDressBean();
        if(dressBean == null) {
            dressBean = new DressUpBean();
        }
        dressBean.headPicImage = self.getHeadPic();
        binding.bottomBinding.roundFrom.setHeadData(dressBean);
        binding.bottomBinding.txtFromName.setDressBean(dressBean);
        // The listener is set again on every bind, so it captures the self entry from the latest
        // result.
        binding.bottomBinding.roundFrom.setOnClickListener(view -> {
            Activity activity = getActivity();
            UserProfileActivity.Companion companion = UserProfileActivity.Companion;
            companion.start(activity, String.valueOf(self.getUserId()));
        });
        binding.bottomBinding.txtFromName1.setText(self.getToUserNickName());
        // The second head appears only when the self entry has a non-empty toUser head picture;
        // otherwise it becomes INVISIBLE, which keeps its space in the layout.
        if(self.getToUserHeadPic() != null && !self.getToUserHeadPic().equals("")){
            binding.bottomBinding.roundFrom1.setVisibility(View.VISIBLE);
            DressUpBean toUserDressBean = self.getToUserDressBean();
            if(toUserDressBean == null ) {
                toUserDressBean = new DressUpBean();
            }
            toUserDressBean.headPicImage = self.getToUserHeadPic();
            binding.bottomBinding.roundFrom1.setHeadData(toUserDressBean);
            binding.bottomBinding.txtFromName1.setDressBean(toUserDressBean);
            binding.bottomBinding.roundFrom1.setOnClickListener(view -> {
                Activity activity = getActivity();
                UserProfileActivity.Companion companion = UserProfileActivity.Companion;
                companion.start(activity, String.valueOf(self.getToUserId()));
            });
        }else {
            binding.bottomBinding.roundFrom1.setVisibility(View.INVISIBLE);
        }
        binding.bottomBinding.txtRank.setText(String.valueOf(self.getRank()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads both the rank and the prizes for this period.
        loadRanks();
    }
}
