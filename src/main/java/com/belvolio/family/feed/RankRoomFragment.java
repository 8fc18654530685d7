/*
 * Shows one room leaderboard, daily or weekly as set by periodType, with the top three rooms in
 * cards inside a header view and every lower place in the list below. processLogic reads the
 * arguments, builds the list and header, looks up each card's child views and sets their fixed
 * badges. It then observes only the rank and prize LiveData that match the period and finally
 * calls loadData. bindRanks spreads each rank result over the cards, the list and the bottom bar
 * that shows the user's own room. The prize list is kept from its own response and shown in a
 * dialog from the prize button, and loadState shows or hides the LoadingDialog.
 */
package com.belvolio.family.feed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.databinding.FragmentRanksRoomDailyAndWeekBinding;
import com.belvolio.adapter.RoomRankAdapter;
import com.belvolio.dialog.PrizeListDialog;
import com.belvolio.viewmodel.RankViewModel;
import com.belvolio.home.view.RanksRoomHeadView;
import com.belvolio.widget.EmptyView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.RoomOnlineView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.RankRoomBean;
import com.lee.module_base.api.bean.user.RanksPrizeBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间每周每日排行榜
 */
public class RankRoomFragment extends BaseLazyVMFragment<RankViewModel, FragmentRanksRoomDailyAndWeekBinding>
        implements Consumer<View> {

    private RoomRankAdapter rankAdapter;
    /**
     * 0 selects daily data (roomRewardRankPrimary and roomDayPrize), 1 weekly data
     * (roomRewardRankSecondary and roomWeekPrize); for any other value no rank or prize observer
     * is registered and only the rank request is made.
     */
    private int periodType;
    /**
     * Passed unchanged to loadRoomRewardRank; it defaults to 16 when the arguments lack the key
     * and stays 0 when there are no arguments.
     */
    private int rankType; //排行榜类型
    private RanksRoomHeadView headView;
    /**
     * The three cards share one layout, so processLogic finds each card's children with the same
     * ids inside each card.
     */
    private View firstCardView;
    private ImageView firstFrame;
    private ImageView firstRankIcon;
    private TextView firstRankNumber;
    private EmptyView emptyView;
    private RoundedImageView firstAvatar;
    private NikeNameTextView firstRoomName;
    private TextView firstIdText;
    private TextView firstScore;
    private RoomOnlineView firstOnline;

    private View secondCardView;
    private ImageView secondFrame;
    private ImageView secondRankIcon;
    private TextView secondRankNumber;
    private RoundedImageView secondAvatar;
    private NikeNameTextView secondRoomName;
    private TextView secondIdText;
    private TextView secondScore;
    private RoomOnlineView secondOnline;
    private View thirdCardView;
    private ImageView thirdFrame;
    private ImageView thirdRankIcon;
    private TextView thirdRankNumber;
    private RoundedImageView thirdAvatar;
    private NikeNameTextView thirdRoomName;
    private TextView thirdIdText;
    private TextView thirdScore;
    private RoomOnlineView thirdOnline;

    private ImageView prizeButton; //奖励

    private PrizeListDialog prizeDialog; //奖励Dialog

    /**
     * Null until a prize response arrives; accept checks it before opening the dialog.
     */
    private List<RanksPrizeBean.AwardBeansBean> awardBeans; //奖品


    /**
     * Both values travel in the arguments and are read back in processLogic.
     */
    public static RankRoomFragment newInstance(int periodType, int rankType) {

        Bundle args = new Bundle();
        args.putInt("periodType", periodType);
        args.putInt("rankType", rankType);
        RankRoomFragment fragment = new RankRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    private void bindSecondRank(RankRoomBean.RanksBean ranksBean) {
        ImageUtil.displayImage(getContext(), secondAvatar,
                UrlManager.getRealHeadPath(ranksBean.getRoomImage()), 0);
        // The listener captures this entry, and the next bind replaces it with one for the new
        // entry.
        secondAvatar.setOnClickListener(v -> {
            AudioRoomManager.getInstance().joinRoom(getContext(), ranksBean.getRoomId(), "");
        });
        secondRoomName.setText(ranksBean.getRoomName());
        secondIdText.setText("ID:" + ranksBean.getSurfing());
        // The score is turned into a string before NumberUtils formats it for display.
        secondScore.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(ranksBean.getScore())));
        if (ranksBean.isOnline()) {
            secondOnline.setVisibility(View.VISIBLE);
        } else {
            secondOnline.setVisibility(View.GONE);
        }
        secondCardView.setVisibility(View.VISIBLE);
        thirdCardView.setVisibility(View.GONE);
    }

    //展示奖品列表
    private void showPrizeDialog() {
        // The dialog is built once and reused, and each opening passes it the current awardBeans.
        if (prizeDialog == null) {
            prizeDialog = new PrizeListDialog(getContext());
        }

        prizeDialog.show();
        prizeDialog.setPrizes(awardBeans);
    }

    //加载数据
    private void loadData() {
        // The rank is always requested; the prize list only for period 0 or 1.
        mViewModel.loadRoomRewardRank(periodType, rankType);
        if (periodType == 0) {
            mViewModel.loadRoomDayPrize();
        } else if (periodType == 1) {
            mViewModel.loadRoomWeekPrize();
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindThirdRank(RankRoomBean.RanksBean ranksBean) {
        ImageUtil.displayImage(getContext(), thirdAvatar,
                UrlManager.getRealHeadPath(ranksBean.getRoomImage()), 0);
        thirdAvatar.setOnClickListener(v -> {
            AudioRoomManager.getInstance().joinRoom(getContext(), ranksBean.getRoomId(), "");
        });
        thirdRoomName.setText(ranksBean.getRoomName());
        thirdIdText.setText("ID:" + ranksBean.getSurfing());
        thirdScore.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(ranksBean.getScore())));
        if (ranksBean.isOnline()) {
            thirdOnline.setVisibility(View.VISIBLE);
        } else {
            thirdOnline.setVisibility(View.GONE);
        }
        thirdCardView.setVisibility(View.VISIBLE);
    }

    //绑定返回排行
    private void bindRanks(RankRoomBean bean) {
        List<RankRoomBean.RanksBean> ranksBeans = bean.getRanks();
        RankRoomBean.SelfBean selfBeans = bean.getSelf();
        if (ranksBeans == null || ranksBeans.size() <= 0) { //没数据
            emptyView.setText(com.lee.module_base.R.string.msg_no_data);
            rankAdapter.setNewData(null);
            rankAdapter.setEmptyView(emptyView);
        } else if (ranksBeans.size() == 1) { //一人
            bindFirstRank(ranksBeans.get(0));
        } else if (ranksBeans.size() == 2) { //二人
            bindFirstRank(ranksBeans.get(0));
            bindSecondRank(ranksBeans.get(1));
        } else if (ranksBeans.size() == 3) {  //三个都有
            bindFirstRank(ranksBeans.get(0));
            bindSecondRank(ranksBeans.get(1));
            bindThirdRank(ranksBeans.get(2));
        } else {    //大于三个
            bindFirstRank(ranksBeans.get(0));
            bindSecondRank(ranksBeans.get(1));
            bindThirdRank(ranksBeans.get(2));
            List<RankRoomBean.RanksBean> list = new ArrayList<>();
            // Copies from index 3 on, because indices 0–2 already sit in the cards.
            for (int i = 3; i < ranksBeans.size(); i++) {
                list.add(ranksBeans.get(i));
            }
            rankAdapter.setNewData(list);
        }

        // The bottom bar is filled only when a self entry is present; otherwise it keeps whatever
        // it showed before.
        if (selfBeans != null) {
            bindSelfRank(selfBeans);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindFirstRank(RankRoomBean.RanksBean ranksBean) {
        ImageUtil.displayImage(getContext(), firstAvatar,
                UrlManager.getRealHeadPath(ranksBean.getRoomImage()), 0);
        firstAvatar.setOnClickListener(v -> {
            AudioRoomManager.getInstance().joinRoom(getContext(), ranksBean.getRoomId(), "");
        });
        firstRoomName.setText(ranksBean.getRoomName());
        firstIdText.setText("ID:" + ranksBean.getSurfing());
        firstScore.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(ranksBean.getScore())));
        if (ranksBean.isOnline()) {
            firstOnline.setVisibility(View.VISIBLE);
        } else {
            firstOnline.setVisibility(View.GONE);
        }
        secondCardView.setVisibility(View.GONE);
        thirdCardView.setVisibility(View.GONE);
    }

    private void bindSelfRank(RankRoomBean.SelfBean self) {
        // Fills the bottom bar from the self entry; the rank is shown as its plain number, while
        // the score goes through NumberUtils like the cards.
        ImageUtil.displayImage(getContext(), binding.bottomBar.roundFrom,
                UrlManager.getRealHeadPath(self.getRoomImage()), 0);
        binding.bottomBar.roundFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioRoomManager.getInstance().joinRoom(getContext(), self.getRoomId(), "");
            }
        });
        binding.bottomBar.txtFromName.setText(self.getRoomName());
        binding.bottomBar.txtRoomID.setText("ID:" + self.getSurfing());
        binding.bottomBar.txtDesc.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(self.getScore())));
        binding.bottomBar.txtRank.setText(String.valueOf(self.getRank()));
        if (self.isOnline()) {
            binding.bottomBar.roomOnlineView.setVisibility(View.VISIBLE);
        } else {
            binding.bottomBar.roomOnlineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void accept(View view) throws Exception {
        int id = view.getId();
        if (id == 2131296768) {
            if (awardBeans != null) {
                showPrizeDialog();
            } else {
                ToastUtils.showShort(com.lee.module_base.R.string.msg_no_data);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranks_room_daily_and_week;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void processLogic() {
        // Both values must be read before the observer choice and loadData below, which depend on
        // periodType.
        if (getArguments() != null) {
            periodType = getArguments().getInt("periodType", 0);
            rankType = getArguments().getInt("rankType", 16);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rankList.setLayoutManager(layoutManager);
        rankAdapter = new RoomRankAdapter(R.layout.layout_ranks_item);
        binding.rankList.setAdapter(rankAdapter);

        // The header is built in code and added to the adapter, so the top-three cards scroll with
        // the list.
        headView = new RanksRoomHeadView(getContext());
        emptyView = new EmptyView(getContext());

        firstCardView = headView.findViewById(2131297812);
        secondCardView = headView.findViewById(2131297813);
        thirdCardView = headView.findViewById(2131297814);
        // Same id that accept checks, so clicks on this button open the prize dialog.
        prizeButton = headView.findViewById(2131296768);

        firstRankIcon = firstCardView.findViewById(2131296763);
        firstFrame = firstCardView.findViewById(2131297032);
        firstRankNumber = firstCardView.findViewById(2131298308);
        firstAvatar = firstCardView.findViewById(2131297029);
        firstRoomName = firstCardView.findViewById(2131298306);
        firstIdText = firstCardView.findViewById(2131298082);
        firstScore = firstCardView.findViewById(2131298310);
        firstOnline = firstCardView.findViewById(2131297017);

        secondRankIcon = secondCardView.findViewById(2131296763);
        secondFrame = secondCardView.findViewById(2131297032);
        secondRankNumber = secondCardView.findViewById(2131298308);
        secondAvatar = secondCardView.findViewById(2131297029);
        secondRoomName = secondCardView.findViewById(2131298306);
        secondIdText = secondCardView.findViewById(2131298082);
        secondScore = secondCardView.findViewById(2131298310);
        secondOnline = secondCardView.findViewById(2131297017);

        thirdRankIcon = thirdCardView.findViewById(2131296763);
        thirdFrame = thirdCardView.findViewById(2131297032);
        thirdRankNumber = thirdCardView.findViewById(2131298308);
        thirdAvatar = thirdCardView.findViewById(2131297029);
        thirdRoomName = thirdCardView.findViewById(2131298306);
        thirdIdText = thirdCardView.findViewById(2131298082);
        thirdScore = thirdCardView.findViewById(2131298310);
        thirdOnline = thirdCardView.findViewById(2131297017);

        // Badges, frames and rank numbers are fixed per card and set once here, not in the bind
        // methods.
        firstRankIcon.setImageResource(2131231939);
        firstFrame.setImageResource(R.drawable.shape_ranks_first_card);
        firstRankNumber.setText("1");
        secondRankIcon.setImageResource(2131231940);
        secondFrame.setImageResource(R.drawable.shape_ranks_second_card);
        secondRankNumber.setText("2");
        thirdRankIcon.setImageResource(2131231941);
        thirdFrame.setImageResource(R.drawable.shape_ranks_third_card);
        thirdRankNumber.setText("3");
        RxViewUtils.setOnClickListeners(prizeButton, this);

        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked entry is cast and its room joined.
                RankRoomBean.RanksBean item = (RankRoomBean.RanksBean) adapter.getItem(position);
                AudioRoomManager.getInstance().joinRoom(getContext(), item.getRoomId(), "");
            }
        });

        // The header is added after the cards are set up; the list data below it comes from
        // bindRanks.
        rankAdapter.addHeaderView(headView);

        // Only the LiveData for the chosen period is observed, so this fragment reacts only to
        // results for its own period.
        if (periodType == 0) { //日
            mViewModel.roomRewardRankPrimary.observe(this, new Observer<RankRoomBean>() {
                @Override
                public void onChanged(RankRoomBean rankRoomBean) {
                    // Logs the whole response as JSON before binding.
                    LogUtils.i("roomrank==\n", GsonUtil.GsonString(rankRoomBean));
                    if (rankRoomBean != null) {
                        bindRanks(rankRoomBean);
                    }
                }
            });
            mViewModel.roomDayPrize.observe(this, new Observer<RanksPrizeBean>() {
                @Override
                public void onChanged(RanksPrizeBean bean) {
                    // Each prize response replaces the stored list; the response object itself is
                    // dereferenced without a null check.
                    awardBeans = bean.getAwardBeans();
                }
            });
        } else if (periodType == 1) { //周
            mViewModel.roomRewardRankSecondary.observe(this, new Observer<RankRoomBean>() {
                @Override
                public void onChanged(RankRoomBean rankRoomBeans) {
                    if (rankRoomBeans != null) {
                        bindRanks(rankRoomBeans);
                    }
                }
            });
            mViewModel.roomWeekPrize.observe(this, new Observer<RanksPrizeBean>() {
                @Override
                public void onChanged(RanksPrizeBean bean) {
                    awardBeans = bean.getAwardBeans();
                }
            });
        }

        mViewModel.loadState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Load state 2 hides the dialog and every other value shows it.
                if (integer == 2) {
                    LoadingDialog.getInstance(getContext()).dismiss();
                } else {
                    LoadingDialog.getInstance(getContext()).show();
                }
            }
        });
        // Runs last, after every observer is registered.
        loadData();
    }
}
