/*
 * Shows a room rank board with the top three entries in a podium header above a RecyclerView of
 * the remaining rows. It also shows a panel with the current user's own rank and a button that
 * opens a prize list. processLogic reads the arguments, builds the adapter and header, caches the
 * widgets of the three podium slots, registers observers chosen by periodType and then calls
 * loadData. The board result flows through showRanks into the podium, list and self-rank methods,
 * while the prize result is only stored in prizeList until the prize button is tapped. There is no
 * paging or refresh; the board is requested once, from processLogic.
 */
package com.belvolio.family.feed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.databinding.FragmentRanksRichDailyBinding;
import com.belvolio.adapter.RankListAdapter2;
import com.belvolio.dialog.PrizeListDialog;
import com.belvolio.viewmodel.RankViewModel;
import com.belvolio.home.view.RanksHeadView;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.util.RichCharmLevels;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.EmptyView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.RanksPrizeBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RichDailyRankFragment extends BaseLazyVMFragment<RankViewModel, FragmentRanksRichDailyBinding> implements Consumer<View> {

    private int rankType;//1 财富排行 2 魅力排行

    private RankListAdapter2 rankAdapter;
    private RanksHeadView headView;
    /**
     * Three podium slots inside the header view. Each contains the same child ids, so the lookups
     * in processLogic differ only by the parent slot.
     */
    private View firstRankView, secondRankView, thirdRankView;
    private ImageView prizeButton;
    /**
     * Per-slot widgets named first to third, looked up in processLogic and written by the matching
     * show method.
     */
    private ImageView firstRankImage, secondRankImage, thirdRankImage;
    private ImageView firstRankTag, secondRankTag, thirdRankTag;
    private TextView firstRankNumber, secondRankNumber, thirdRankNumber;
    private UserHeadImage firstUserHead, secondUserHead, thirdUserHead;
    private NikeNameTextView firstNickName, secondNickName, thirdNickName;
    private TextView firstIdText,secondIdText,thirdIdText;
    private ImageView firstRichesIcon, secondRichesIcon, thirdRichesIcon;
    private ImageView firstCharmIcon, secondCharmIcon, thirdCharmIcon;
    private LevelView firstLevelView, secondLevelView, thirdLevelView;
    private TextView firstScoreText, secondScoreText, thirdScoreText;
    /**
     * 0 selects the primary board with day prizes and 1 the secondary board with week prizes.
     * Other values observe nothing and request no prize.
     */
    private int periodType;
    /**
     * Created on the first prize tap and reused afterwards.
     */
    private PrizeListDialog prizeDialog;
    /**
     * Null until a prize LiveData emits. accept checks it to choose between opening the dialog and
     * a no-data toast.
     */
    private List<RanksPrizeBean.AwardBeansBean> prizeList;
    private EmptyView emptyView;

    /**
     * Stores both types under the keys processLogic reads back.
     */
    public static RichDailyRankFragment newInstance(int periodType, int rankType) {
        Bundle bundle = new Bundle();
        bundle.putInt("periodType", periodType);
        bundle.putInt("rankType", rankType);
        RichDailyRankFragment richDailyRankFragment = new RichDailyRankFragment();
        richDailyRankFragment.setArguments(bundle);
        return richDailyRankFragment;
    }

    @Override
    protected void initData() {
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranks_rich_daily;
    }

    @Override
    protected void processLogic() {
        // Missing keys fall back to period 0 and rank type 1. A missing bundle leaves both at 0,
        // and rank type 0 makes loadData skip the prize request.
        if (getArguments() != null) {
            periodType = getArguments().getInt("periodType", 0);
            rankType = getArguments().getInt("rankType", 1);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        rankAdapter = new RankListAdapter2(R.layout.item_rank_list);
        binding.recyclerView.setAdapter(rankAdapter);

        // The header holds the three podium slots and the prize button; it is attached to the
        // adapter with addHeaderView further down.
        headView = new RanksHeadView(getContext());
        emptyView = new EmptyView(getContext());
        firstRankView = headView.findViewById(R.id.first_rank_layout);
        secondRankView = headView.findViewById(R.id.second_rank_layout);
        thirdRankView = headView.findViewById(R.id.third_rank_layout);
        prizeButton = headView.findViewById(R.id.prize_button);
        // Each slot is searched for the same ids, so the three blocks below bind the matching
        // widgets of the first, second and third slot.
        firstRankImage = firstRankView.findViewById(R.id.rank_iamge);
        firstRankTag = firstRankView.findViewById(R.id.rank_number);
        firstRankNumber = firstRankView.findViewById(R.id.tv_rank_number);
        firstUserHead = firstRankView.findViewById(R.id.head_img);
        firstNickName = firstRankView.findViewById(R.id.userNikeName);
        BadgeView badgeView = firstRankView.findViewById(R.id.badgeview);
        firstIdText = firstRankView.findViewById(R.id.user_id);
        firstRichesIcon = firstRankView.findViewById(R.id.riches_level_icon);
        firstCharmIcon = firstRankView.findViewById(R.id.charm_level_icon);
        firstLevelView = firstRankView.findViewById(R.id.level_view);
        firstScoreText = firstRankView.findViewById(R.id.get_rank_point);

        secondRankImage = secondRankView.findViewById(R.id.rank_iamge);
        secondRankTag = secondRankView.findViewById(R.id.rank_number);
        secondRankNumber = secondRankView.findViewById(R.id.tv_rank_number);
        secondUserHead = secondRankView.findViewById(R.id.head_img);
        secondNickName = secondRankView.findViewById(R.id.userNikeName);
        BadgeView badgeView1 = secondRankView.findViewById(R.id.badgeview);
        secondIdText = secondRankView.findViewById(R.id.user_id);
        secondRichesIcon = secondRankView.findViewById(R.id.riches_level_icon);
        secondCharmIcon = secondRankView.findViewById(R.id.charm_level_icon);
        secondLevelView = secondRankView.findViewById(R.id.level_view);
        secondScoreText = secondRankView.findViewById(R.id.get_rank_point);

        thirdRankImage = thirdRankView.findViewById(R.id.rank_iamge);
        thirdRankTag = thirdRankView.findViewById(R.id.rank_number);
        thirdRankNumber = thirdRankView.findViewById(R.id.tv_rank_number);
        thirdUserHead = thirdRankView.findViewById(R.id.head_img);
        thirdNickName = thirdRankView.findViewById(R.id.userNikeName);
        BadgeView badgeView2 = thirdRankView.findViewById(R.id.badgeview);
        thirdIdText = thirdRankView.findViewById(R.id.user_id);
        thirdRichesIcon = thirdRankView.findViewById(R.id.riches_level_icon);
        thirdCharmIcon = thirdRankView.findViewById(R.id.charm_level_icon);
        thirdLevelView = thirdRankView.findViewById(R.id.level_view);
        thirdScoreText = thirdRankView.findViewById(R.id.get_rank_point);

        // The rank image, badge and number of each slot are set once here; only user data changes
        // when results arrive.
        firstRankImage.setImageResource(R.drawable.icon_ranking_boy1);
        firstRankTag.setImageResource(R.drawable.icon_ranking_number_one);
        firstRankNumber.setText("1");
        secondRankImage.setImageResource(R.drawable.icon_ranking_boy2);
        secondRankTag.setImageResource(R.drawable.icon_ranking_number_two);
        secondRankNumber.setText("2");
        thirdRankImage.setImageResource(R.drawable.icon_ranking_boy3);
        thirdRankTag.setImageResource(R.drawable.icon_ranking_number_three);
        thirdRankNumber.setText("3");

        // Prize button clicks are routed to accept(View) through RxViewUtils.
        RxViewUtils.setOnClickListeners(prizeButton, this);

        // In a list row only the head picture reacts, opening that user's profile by id.
        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RankBean.RanksBean item = (RankBean.RanksBean) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.iv_head_pic:
                        UserProfileActivity.Companion.start(getContext(), String.valueOf(item.getUserId()));
                        break;
                }
            }
        });

        rankAdapter.addHeaderView(headView);

        // periodType picks one board LiveData and two prize LiveData. Both prize observers write
        // the same prizeList, and loadData requests only the prize that matches rankType.
        if (periodType == 0) {
            mViewModel.roomRankPrimary.observe(this, bean -> {
                // A null board is skipped, leaving the header and list as they were.
                if (bean == null) {
                    return;
                }
                showRanks(bean);
            });

            mViewModel.richDayPrize.observe(this, new Observer<RanksPrizeBean>() {
                @Override
                public void onChanged(RanksPrizeBean bean) {
                    prizeList = bean.getAwardBeans();
                }
            });

            mViewModel.charmDayPrize.observe(this, new Observer<RanksPrizeBean>() {
                @Override
                public void onChanged(RanksPrizeBean bean) {
                    prizeList = bean.getAwardBeans();
                }
            });
        } else if (periodType == 1) {
            mViewModel.roomRankSecondary.observe(this, bean -> {
                if (bean == null) {
                    return;
                }
                showRanks(bean);
            });

            mViewModel.richWeekPrize.observe(this, new Observer<RanksPrizeBean>() {
                @Override
                public void onChanged(RanksPrizeBean bean) {
                    prizeList = bean.getAwardBeans();
                }
            });

            mViewModel.charmWeekPrize.observe(this, new Observer<RanksPrizeBean>() {
                @Override
                public void onChanged(RanksPrizeBean bean) {
                    prizeList = bean.getAwardBeans();
                }
            });
        }
        // State 2 dismisses the shared loading dialog; any other value shows it.
        mViewModel.loadState.observe(this, integer -> {
            if (integer.intValue() == 2) {
                LoadingDialog.getInstance(getContext()).dismiss();
            } else {
                LoadingDialog.getInstance(getContext()).show();
            }
        });
        // Loading starts here, after all observers above are registered, rather than in
        // onFragmentFirstVisible.
        loadData();
    }

    /**
     * The board is always requested with 0L as its first argument. The prize request depends on
     * both types: period 1 with rank type 2 loads the charm week prize, and rank type 0 loads
     * none.
     */
    private void loadData() {
        mViewModel.loadRoomRank(0L, periodType, rankType);
        if (periodType == 0) {
            if (rankType == 1) {
                mViewModel.loadRichDayPrize();
            } else if (rankType == 2) {
                mViewModel.loadCharmDayPrize();
            }
        } else if (periodType == 1) {
            if (rankType == 1) {
                mViewModel.loadRichWeekPrize();
            } else if (rankType == 2) {
                mViewModel.loadCharmWeekPrize();
            }
        }
    }

    /**
     * Splits the board so the first three rows fill the podium and the rest go to the adapter.
     * With 5 rows, rows 0 to 2 go to the slots and rows 3 and 4 become a two-item list. With one
     * to three rows only the podium is filled and the adapter data is not replaced.
     */
    private void showRanks(RankBean bean) {
        List<RankBean.RanksBean> ranksList = bean.getRanks();
        RankBean.SelfBean selfRank = bean.getSelf();

        // A null or empty rank list clears the adapter and shows the no-data view; the podium
        // slots are not changed.
        if (ranksList == null || ranksList.size() <= 0) { //没有数据
            emptyView.setText(com.lee.module_base.R.string.msg_no_data);
            rankAdapter.setNewData(null);
            rankAdapter.setEmptyView(emptyView);
        } else if (ranksList.size() == 1) { //显示前1名
            showFirstRank(ranksList.get(0));
        } else if (ranksList.size() == 2) { //显示前2名
            // The show methods must run in rank order. showFirstRank hides slots two and three,
            // and each later call makes its own slot visible, so with two rows slot three stays
            // hidden.
            showFirstRank(ranksList.get(0));
            showSecondRank(ranksList.get(1));
        } else if (ranksList.size() == 3) { //显示前3名
            showFirstRank(ranksList.get(0));
            showSecondRank(ranksList.get(1));
            showThirdRank(ranksList.get(2));
        } else { //显示前3名及之后的数据
            showFirstRank(ranksList.get(0));
            showSecondRank(ranksList.get(1));
            showThirdRank(ranksList.get(2));

            List<RankBean.RanksBean> list = new ArrayList<>();
            for (int i = 3; i < ranksList.size(); i++) {
                list.add(ranksList.get(i));
            }

            rankAdapter.setNewData(list);
        }

        //显示自己的排名
        if (selfRank != null) {
            // The self panel is filled whenever the response carries it, even when the rank list
            // is empty.
            showSelfRank(selfRank);
        }
    }

    /**
     * Fills slot three from the row and makes it visible; being called last, it leaves the hiding
     * done by the earlier show methods in place for the other slots.
     */
    private void showThirdRank(RankBean.RanksBean bean) {
        DressUpBean dressBean = bean.getDressBean();
        if (null == dressBean) {
            dressBean = new DressUpBean();
        }
        // The row's dress data, or a fresh object if it has none, receives the head picture and
        // sex so the head image and nickname render from one object.
        dressBean.headPicImage = bean.getHeadPic();
        dressBean.sex = bean.getSex();
        thirdUserHead.setHeadData(dressBean);
        thirdUserHead.setOnClickListener(view -> {
            UserProfileActivity.Companion.start(getActivity(), String.valueOf(bean.getUserId()));
        });
        thirdNickName.setText(bean.getNickName());
        thirdNickName.setDressBean(dressBean);
        thirdIdText.setText("ID:" + bean.getSurfing());
        thirdLevelView.setLevel(bean.getLevelInfoBean().getLevel());
        thirdRichesIcon.setImageResource(RichCharmLevels.getInstance().getRichLevelBackgroundId(bean.getRichesAndCharm().getRichesLevel()));
        thirdCharmIcon.setImageResource(RichCharmLevels.getInstance().getCharmLevelBackgroundId(bean.getRichesAndCharm().getCharmLevel()));
        // The score is converted to a string and passed through NumberUtils.formattNumber for
        // display.
        thirdScoreText.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(bean.getScore())));
        thirdRankView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills slot one and hides slots two and three, which later show calls reveal as needed. Slot
     * one's own visibility is not changed here.
     */
    @SuppressLint("SetTextI18n")
    private void showFirstRank(RankBean.RanksBean bean) {
        DressUpBean dressBean = bean.getDressBean();
        if (null == dressBean) {
            dressBean = new DressUpBean();
        }
        dressBean.headPicImage = bean.getHeadPic();
        dressBean.sex = bean.getSex();
        firstUserHead.setHeadData(dressBean);
        firstUserHead.setOnClickListener(view -> {
            UserProfileActivity.Companion.start(getActivity(), String.valueOf(bean.getUserId()));
        });
        firstNickName.setText(bean.getNickName());
        firstNickName.setDressBean(dressBean);
        firstIdText.setText("ID:" + bean.getSurfing());
        // The level, riches icon and charm icon come from nested objects of the row;
        // RichCharmLevels maps the riches and charm levels to drawable ids.
        firstLevelView.setLevel(bean.getLevelInfoBean().getLevel());
        firstRichesIcon.setImageResource(RichCharmLevels.getInstance().getRichLevelBackgroundId(bean.getRichesAndCharm().getRichesLevel()));
        firstCharmIcon.setImageResource(RichCharmLevels.getInstance().getCharmLevelBackgroundId(bean.getRichesAndCharm().getCharmLevel()));
        firstScoreText.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(bean.getScore())));

        secondRankView.setVisibility(View.GONE);
        thirdRankView.setVisibility(View.GONE);
    }

    /**
     * Fills slot two, makes it visible and hides slot three, so it must run before showThirdRank.
     */
    private void showSecondRank(RankBean.RanksBean bean) {
        DressUpBean dressBean = bean.getDressBean();
        if (null == dressBean) {
            dressBean = new DressUpBean();
        }
        dressBean.headPicImage = bean.getHeadPic();
        dressBean.sex = bean.getSex();
        secondUserHead.setHeadData(dressBean);
        secondUserHead.setOnClickListener(view -> {
            UserProfileActivity.Companion.start(getActivity(), String.valueOf(bean.getUserId()));
        });
        secondNickName.setText(bean.getNickName());
        secondNickName.setDressBean(dressBean);

        int badge_id = dressBean.getBadgeId();
        ItemCache.getBadgeItem(badge_id);
        //第二名设置 ID
        secondIdText.setText("ID:" + bean.getSurfing());
        secondLevelView.setLevel(bean.getLevelInfoBean().getLevel());
        secondRichesIcon.setImageResource(RichCharmLevels.getInstance().getRichLevelBackgroundId(bean.getRichesAndCharm().getRichesLevel()));
        secondCharmIcon.setImageResource(RichCharmLevels.getInstance().getCharmLevelBackgroundId(bean.getRichesAndCharm().getCharmLevel()));
        secondScoreText.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(bean.getScore())));
        secondRankView.setVisibility(View.VISIBLE);
        thirdRankView.setVisibility(View.GONE);
    }

    /**
     * Fills the self-rank panel in the fragment's own layout, outside the list. It shows the same
     * fields as a podium slot plus a badge and the numeric rank.
     */
    private void showSelfRank(RankBean.SelfBean bean) {
        DressUpBean dressBean = bean.getDressBean();
        if (null == dressBean) {
            dressBean = new DressUpBean();
        }
        dressBean.headPicImage = bean.getHeadPic();
        dressBean.sex = bean.getSex();
        binding.selfRankLayout.imgHeadPic
                .setHeadData(dressBean);
        binding.selfRankLayout.imgHeadPic
                .setOnClickListener(view -> {
                    UserProfileActivity.Companion.start(getActivity(), String.valueOf(bean.getUserId()));
                });
        binding.selfRankLayout.txtNikeName
                .setText(bean.getNickName());
        binding.selfRankLayout.txtNikeName.setDressBean(dressBean);
        int badge_id = dressBean.getBadgeId();
        // The badge id from the dress data is looked up in ItemCache. A hit shows its image in
        // fansLayout through UrlManager.getRealHeadPath, and a miss hides that view.
        BadgeItemBean badgeBean = ItemCache.getBadgeItem(badge_id);
        if(badgeBean!=null){
            ImageUtil.displayImage(getContext(), binding.selfRankLayout.fansLayout,
                    UrlManager.getRealHeadPath(badgeBean.getImage()), 0);
            binding.selfRankLayout.fansLayout.setVisibility(View.VISIBLE);
        }else {
            binding.selfRankLayout.fansLayout.setVisibility(View.GONE);
        }
        binding.selfRankLayout.txtVip
                .setText("ID:"+bean.getSurfing());
        binding.selfRankLayout.levelView
                .setLevel(bean.getLevelInfoBean().getLevel());
        // imgHeadFrame shows the riches level drawable and ivTopUpLabel the charm level drawable,
        // as the podium icons do.
        binding.selfRankLayout.imgHeadFrame
                .setImageResource(RichCharmLevels.getInstance()
                        .getRichLevelBackgroundId(bean.getRichesAndCharm()
                                .getRichesLevel()));
        binding.selfRankLayout.ivTopUpLabel
                .setImageResource(RichCharmLevels.getInstance()
                        .getCharmLevelBackgroundId(bean.getRichesAndCharm().getCharmLevel()));
        binding.selfRankLayout.txtTotalValue
                .setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(bean.getScore())));
        // txtBottomTips shows the user's rank number as plain text.
        binding.selfRankLayout.txtBottomTips
                .setText(String.valueOf(bean.getRank()));
    }

    /**
     * Only the prize button is handled. A non-null prizeList opens the dialog even when it is
     * empty; null, as before any prize result arrives, gives a no-data toast.
     */
    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.prize_button:
                if (prizeList != null) {
                    showPrizeDialog();
                } else {
                    ToastUtils.showShort(com.lee.module_base.R.string.msg_no_data);
                }
                break;
        }
    }

    /**
     * Shows the dialog before handing it the stored prizeList, so a reopened dialog always gets
     * the latest list.
     */
    private void showPrizeDialog() {
        if (prizeDialog == null) {
            prizeDialog = new PrizeListDialog(getContext());
        }
        prizeDialog.show();
        prizeDialog.setPrizes(prizeList);
    }

    /**
     * Left empty because processLogic already starts loading.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}
