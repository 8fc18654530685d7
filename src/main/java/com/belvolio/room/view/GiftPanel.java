/*
 * A slide-in room gift panel: pager tabs list gifts (plus an extra tab on the XML-inflated path)
 * and a horizontal strip shows mic seats to pick recipients from. A selection arrives through an
 * activity-scoped view model; its observer sorts the gift into giftType and sendMode and calls
 * refreshGiftState, which rebuilds the notices, balance label, progress bar and slide-in
 * animation. The send button checks the user's level, noble rank, count, remaining stock and
 * recipients before it hands everything to GiftSendListener. Gold and shard balances come from
 * UserManager live data. The host must be a BaseActivity, because the pager adapter casts the
 * context to it.
 */
package com.belvolio.room.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.cache.StaticResourceManager;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.home.view.ScaleTransitionPagerTitleView;
import com.belvolio.fragment.GiftListFragment;
import com.belvolio.fragment.PackageGiftFragment;
import com.belvolio.room.gift.model.GiftCountItem;
import com.belvolio.room.viewmodel.GiftPackageViewModel;
import com.belvolio.user.activity.NobleActivity;
import com.belvolio.user.activity.SoulGemCenterActivity;
import com.belvolio.util.NobleResources;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.GiftLeftoverBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.LuckyBagItemBean;
import com.lee.module_base.api.bean.user.FirstRechargeBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.utils.VibratorUtils;
import com.lee.module_base.view.CircleImageView;
import com.lee.module_base.view.pop.GiftSelectNumPopWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 房间礼物面板
 */
public class GiftPanel extends RelativeLayout {

    /**
     * Number of gifts per send; a label-4 gift, a top gift, a new mic list and some tab changes
     * reset it to 1, and the number picker can set it to any value.
     */
    private int sendNum = 1;
    // 0 普通, 1 label为4, 2 灵魂宝石, 3 置顶, 4 福袋, 5 贵族, 6 碎片礼物
    private int giftType = 0;
    /**
     * Guards playSlideIn so the panel slides in once, until refreshGiftState finds nothing to show
     * and clears it.
     */
    private boolean isAnimated = false;
    /**
     * Latest gold balance from UserManager live data, redrawn whenever refreshGiftState restores
     * the gold icon.
     */
    private int goldNum = 0;
    /**
     * Latest shard balance, shown in place of gold only for giftType 6.
     */
    private int shardNum = 0;
    /**
     * Set only by the two-argument constructor, which is the one used when the panel is inflated
     * from XML; it adds the second tab and its fragment.
     */
    private boolean hasBagTab = false;
    // 100 未选中礼物, 101 普通发送, 102 碎片礼物
    private int sendMode = 100;

    private GiftSendListener giftSendListener;
    private RechargeListener rechargeListener;
    private Context context;
    /**
     * When false, refreshGiftState never shows the send-notice checkbox, even for gifts at or over
     * the 500 threshold.
     */
    private boolean showSendNotice = true;
    /**
     * The last pager page; resetPanel asks it to reload its data.
     */
    private PackageGiftFragment giftListFragment;
    /**
     * Null unless the context is a FragmentActivity; loadGiftLeftover posts stock results to it
     * only when it is set.
     */
    private GiftPackageViewModel giftViewModel;
    /**
     * Created on the first tap on the count label and reused after that.
     */
    private GiftSelectNumPopWindow numPopWindow;

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private View viewBlank;
    private RecyclerView recyclerMic;
    private RelativeLayout layoutMic;
    private RelativeLayout layoutPanel;
    private TextView tvRecharge, tvNotice;
    private TextView tvSend, tvRule, tvRemain;
    private TextView tvNum, tvGold;
    private TextView tvLimit;
    private TextView tvPercent;
    private GiftMicAdapter giftAdapter;

    private ProgressBar progressBar;
    /**
     * Remaining stock of the selected limited gift, computed in loadGiftLeftover; the send check
     * rejects counts above it.
     */
    private int leftoverNum = 0;
    private CheckBox cbSendNotice;
    private ImageView ivDiamond;
    private ImageView ivFirstRecharge;
    private View viewFirstTip;
    private View layoutContent;

    /**
     * Stays null until updateMicList is called; while null, the send button lets a send through
     * with no recipient selected.
     */
    private List<MicInfo> micList;
    /**
     * Gift currently in play; both the view-model observer and loadGiftLeftover write it, and
     * loadGiftLeftover clears it when stock runs out.
     */
    private GiftItemBean selectedGift;

    public GiftPanel(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * Sets hasBagTab before initView, because initIndicator and the fragment list read that flag
     * while they are being built.
     */
    public GiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        hasBagTab = true;
        initView(context);
    }

    public GiftPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * A marquee only scrolls on a single-line view that is selected, so all of these flags are set
     * together; a null view is ignored.
     */
    public static void setTextMarquee(TextView view) {
        if (view != null) {
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            view.setSingleLine(true);
            view.setSelected(true);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        }
    }

    public void setListener(GiftSendListener listener) {
        this.giftSendListener = listener;
    }

    public void setRechargeListener(RechargeListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    public void setShowSendNotice(boolean show) {
        this.showSendNotice = show;
    }

    /**
     * The view model is scoped to the activity, so the gift fragments in the pager can publish a
     * selection that this panel observes through the activity's lifecycle.
     */
    private void observeSelectedGift() {
        if (context instanceof FragmentActivity) {
            giftViewModel = ViewModelProviders.of((FragmentActivity) context).get(GiftPackageViewModel.class);
            giftViewModel.selectedGift.observe((FragmentActivity) context, new Observer<GiftCountItem>() {
                @Override
                public void onChanged(GiftCountItem item) {
                    // A null item only sets sendMode to 100; giftType and selectedGift keep their
                    // old values.
                    if (item != null) {
                        // The item's count field doubles as a type code here; 2 marks a soul-gem
                        // pick, which skips the gift-property checks below.
                        int type = item.count;
                        GiftItemBean gift = item.giftItem;
                        if (type == 2) {
                            giftType = 2;
                            selectedGift = gift;
                        } else {
                            // The order of these checks decides the type when a gift has several
                            // properties; for example, a label-4 gift that also has a time is
                            // still type 1.
                            if (gift.getLabel() == 4) {
                                giftType = 1;
                            } else if (gift.getTime() > 0) {
                                giftType = 3;
                            } else if (gift.sendType == 4) {
                                giftType = 4;
                                selectedGift = gift;
                            } else if (gift.getNobleType() > 0) {
                                giftType = 5;
                            } else if (gift.sendType == 6) {
                                giftType = 6;
                                selectedGift = gift;
                            } else {
                                giftType = 0;
                            }
                            // Runs for every non-soul-gem branch, so selectedGift always ends up
                            // as the picked gift.
                            selectedGift = gift;
                        }
                        // sendMode follows sendType alone, so a soul-gem pick with sendType 6
                        // still switches the balance observer to shard mode.
                        if (gift.sendType == 6) {
                            sendMode = 102;
                        } else {
                            sendMode = 101;
                        }
                        refreshGiftState();
                    } else {
                        // No selection: only the send mode goes back to 100, and the panel is not
                        // redrawn.
                        LogUtils.i("没有选中的礼物");
                        sendMode = 100;
                    }
                }
            });
        }
    }

    /**
     * The titles must line up one-to-one with the fragments built in initView, since both lists
     * are ordered the same way and read the same hasBagTab flag.
     */
    private void initIndicator() {
        final List<String> titles = new ArrayList<>();
        titles.add(AppUtils.getString(R.string.gift));
        if (hasBagTab) {
            titles.add(AppUtils.getString(R.string.soul_gem));
        }
        titles.add(getContext().getString(R.string.bag));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The titles list is final and never null, so this always returns its size.
                return null == titles ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);

                ScaleTransitionPagerTitleView nomalTitleView = new ScaleTransitionPagerTitleView(context);
                nomalTitleView.setNormalColor(Color.parseColor("#004053"));
                nomalTitleView.setSelectedColor(Color.parseColor("#004053"));
                nomalTitleView.setTextSize(24);
                nomalTitleView.setText(titles.get(position));
                // A tap switches the page and clears that tab's new-gift counter, so the badge
                // stays hidden when the tab is built again.
                nomalTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                        // The selection is cleared only if the pager did not end up on the tapped
                        // position.
                        if (viewPager.getCurrentItem() != position) {
                            selectedGift = null;
                        }
                        if (position == 0) {
                            StaticResourceManager.newShownGiftCount = 0;
                            titleView.setBadgeView(null);
                        } else if (position == 1) {
                            StaticResourceManager.newGiftCount = 0;
                            titleView.setBadgeView(null);
                        } else if (position == 2) {
                            titleView.setBadgeView(null);
                        }
                    }
                });
                titleView.setInnerPagerTitleView(nomalTitleView);

                // Badge positions are fixed indices: position 0 follows newShownGiftCount and
                // position 1 follows newGiftCount, and the badge view is inflated even when hidden
                // so a later state can use it.
                if (position == 0) {
                    ImageView ivNew = (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_gift_new, null);
                    titleView.setBadgeView(ivNew);
                    if (StaticResourceManager.newShownGiftCount <= 0) {
                        ivNew.setVisibility(GONE);
                    }
                    titleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
                    titleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                } else if (position == 1) {
                    ImageView ivNew = (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_gift_new, null);
                    titleView.setBadgeView(ivNew);
                    if (StaticResourceManager.newGiftCount <= 0) {
                        ivNew.setVisibility(GONE);
                    }
                    titleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
                    titleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                } else if (position == 2) {
                    titleView.setBadgeView(null);
                }
                // With auto-cancel off, a badge stays until a tap on its title removes it in the
                // click handler above.
                titleView.setAutoCancelBadge(false);
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void playSlideIn() {
        if (!isAnimated) {
            // Starts one full panel width to the right (x from 1.0 to 0 relative to itself) and
            // slides left into place over 500 ms.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(500);
            layoutPanel.startAnimation(animation);
            // Marked played only once the animation has started; refreshGiftState clears this when
            // the panel has nothing to show, so the next shown gift slides in again.
            isAnimated = true;
        }
    }

    /**
     * Resets every optional widget first, so each branch below only turns on what its gift needs
     * and nothing is left over from the previous gift.
     */
    final void refreshGiftState() {
        // INVISIBLE rather than GONE keeps the panel's space in the layout while it is hidden.
        layoutPanel.setVisibility(View.INVISIBLE);

        cbSendNotice.setVisibility(GONE);
        progressBar.setVisibility(View.GONE);
        tvPercent.setVisibility(View.GONE);
        tvNotice.setVisibility(GONE);
        tvLimit.setVisibility(View.GONE);
        tvRemain.setVisibility(View.GONE);
        tvRule.setVisibility(View.GONE);
        // The gold icon and balance are restored each time; only the shard branch replaces them.
        ivDiamond.setImageResource(R.mipmap.img_gold);
        tvGold.setText(String.valueOf(goldNum));
        // With no selection, only the reset above and the mic-strip check at the end run, so the
        // panel stays invisible.
        if (selectedGift != null) {
            // Label-4 gifts put the recipient adapter into single mode, so each tap replaces the
            // pick instead of adding to it.
            giftAdapter.setSingleMode(selectedGift.getLabel() == 4);
            boolean panelVisible = false;
            // The first matching property wins, in this order: label 4, top time, send level,
            // noble type, limited stock, lucky bag, shards.
            if (selectedGift.getLabel() == 4) {
                resetSendNum();
                layoutMic.setVisibility(View.GONE);
                layoutPanel.setVisibility(VISIBLE);
                tvNotice.setVisibility(VISIBLE);
                tvNotice.setText(R.string.make_dream_coming_true);
                tvNotice.setPaddingRelative(0, 0, ScreenUtil.dp2px(40), 0);
                setTextMarquee(tvNotice);
                tvRule.setVisibility(VISIBLE);
                layoutMic.setVisibility(GONE);
                panelVisible = true;
            } else if (selectedGift.getTime() > 0) {//置顶礼物
                resetSendNum();
                layoutMic.setVisibility(View.VISIBLE);
                layoutPanel.setVisibility(VISIBLE);
                tvNotice.setVisibility(VISIBLE);
                tvNotice.setText(R.string.top_gift_tip);
                setTextMarquee(tvNotice);
                panelVisible = true;
            } else if (selectedGift.getSendLevel() > 0) {//判断礼物是否有发送等级限制
                layoutMic.setVisibility(View.VISIBLE);
                layoutPanel.setVisibility(VISIBLE);
                tvNotice.setVisibility(VISIBLE);
                tvNotice.setText(R.string.can_not_send);
                setTextMarquee(tvNotice);
                panelVisible = true;
            } else if (selectedGift.getNobleType() > 0) {
                tvRule.setVisibility(VISIBLE);
                layoutMic.setVisibility(View.VISIBLE);
                layoutPanel.setVisibility(VISIBLE);
                tvNotice.setVisibility(VISIBLE);
                tvNotice.setText(R.string.noble_gift_discribe);
                setTextMarquee(tvNotice);
                panelVisible = true;
            } else if (selectedGift.getLimit() > 0) {
                layoutMic.setVisibility(View.VISIBLE);
                // Fetches stock in the background; the progress bar and remain text shown below
                // are filled in when the request returns.
                loadGiftLeftover(selectedGift.getId());

                layoutPanel.setVisibility(VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                tvPercent.setVisibility(View.VISIBLE);
                tvLimit.setVisibility(View.VISIBLE);
                tvRemain.setVisibility(View.VISIBLE);
                panelVisible = true;
            } else if (giftType == 4) {
                layoutPanel.setVisibility(VISIBLE);
                tvNotice.setVisibility(VISIBLE);
                tvNotice.setText(R.string.room_lucky_gift_notice);
                tvNotice.setPaddingRelative(0, 0, ScreenUtil.dp2px(40), 0);
                setTextMarquee(tvNotice);
                tvRule.setVisibility(VISIBLE);
                panelVisible = true;
            } else if (giftType == 6) {
                ivDiamond.setImageResource(R.mipmap.img_suipian);
                tvGold.setText(String.valueOf(shardNum));
                panelVisible = true;
            }
            // Expensive sends or lucky bags, but never shard gifts, get the notice and the opt-out
            // checkbox; for example, price 100 times 5 gives 500 and qualifies, while 99 times 5
            // gives 495 and does not.
            if ((selectedGift.getPrice() * sendNum >= 500 || giftType == 4)
                    && selectedGift.sendType != 6) {
                if (tvNotice.getVisibility() == GONE) {
                    tvNotice.setText(giftType == 4 ? R.string.room_lucky_gift_notice : R.string.top_gift_notice_tip);
                    tvNotice.setVisibility(VISIBLE);
                    setTextMarquee(tvNotice);
                }
                if (showSendNotice) {
                    cbSendNotice.setVisibility(VISIBLE);
                }
                // A limited gift's progress bar takes the notice's place, so the notice added just
                // above is hidden again.
                if (progressBar.getVisibility() == VISIBLE) {
                    tvNotice.setVisibility(GONE);
                }
                layoutPanel.setVisibility(VISIBLE);
                panelVisible = true;
            }
            if (panelVisible) {
                playSlideIn();
            } else {
                isAnimated = false;
            }
        }
        // Runs last and overrides the mic-strip visibility set by the branches above: the strip
        // shows whenever the adapter holds any seats.
        if (giftAdapter.getData().size() > 0) {
            layoutMic.setVisibility(View.VISIBLE);
        } else {
            layoutMic.setVisibility(View.GONE);
        }
    }

    /**
     * The first-room tip uses a stored flag that defaults to true and is cleared on first display,
     * so it shows once until that storage is reset.
     */
    private void initFirstRecharge() {
        boolean isfirstInRoom = SPUtils.getInstance().getBoolean("firstInRoom", true);
        if (isfirstInRoom) {
            SPUtils.getInstance().put("firstInRoom", false);
            viewFirstTip.setVisibility(VISIBLE);
        } else {
            viewFirstTip.setVisibility(GONE);
        }

        // The first-recharge entry shows only when UserManager holds a non-empty offer list.
        List<FirstRechargeBean> firstRechargeBeanList = UserManager.getInstance().getFirstRechargeBeanList();
        if (null == firstRechargeBeanList || firstRechargeBeanList.size() == 0) {
            ivFirstRecharge.setVisibility(View.GONE);
        } else {
            ivFirstRecharge.setVisibility(View.VISIBLE);
        }
        ivFirstRecharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the tip flag here too, so a tap also counts as having seen the tip.
                SPUtils.getInstance().put("firstInRoom", false);
                if (null != rechargeListener) rechargeListener.onRechargeClick();
            }
        });
    }


    /**
     * Views are looked up before initIndicator and the listeners that use them, and
     * observeSelectedGift comes last because its observer can fire at once and needs every view
     * and the adapter ready.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_panel, this);
        layoutContent = findViewById(R.id.layout_content);
        layoutMic = findViewById(R.id.layout_mic);
        magicIndicator = findViewById(R.id.magic_indicator);
        tvNotice = findViewById(R.id.tv_notice);
        ivFirstRecharge = findViewById(R.id.iv_first_recharge);
        viewFirstTip = findViewById(R.id.view_first_tips);

        initIndicator();
        // The empty click listener set just below consumes taps on the blank area so they do not
        // reach the views behind the panel.
        viewBlank = findViewById(R.id.view_blank);
        // 拦截空白区域的点击
        viewBlank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Tapping the mic strip toggles select-all, which does nothing while the adapter is in
        // single mode.
        RxViewUtils.setOnClickListeners(layoutMic, new io.reactivex.functions.Consumer<View>() {
            @Override
            public void accept(View view) {
                giftAdapter.toggleSelectAll();
            }
        }, 200);
        layoutPanel = findViewById(R.id.layout_gift_panel);
        cbSendNotice = findViewById(R.id.cb_send);
        progressBar = findViewById(R.id.progress_bar);
        tvPercent = findViewById(R.id.tv_percent);
        tvRule = findViewById(R.id.tv_rule);
        tvLimit = findViewById(R.id.tv_limit);
        tvRemain = findViewById(R.id.tv_remain);
        recyclerMic = findViewById(R.id.recyclerMic);
        viewPager = findViewById(R.id.view_pager);
        tvGold = findViewById(R.id.tv_gold);
        tvRecharge = findViewById(R.id.tv_recharge);
        tvNum = findViewById(R.id.tv_num);
        tvSend = findViewById(R.id.tv_send);
        ivDiamond = findViewById(R.id.iv_diamond);

        // The fragments are added in the same order as the indicator titles, so a tab position and
        // its page stay matched.
        final List<Fragment> fragments = new ArrayList<>();
        tvRule.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // giftType 4 opens the lucky-bag explanation with every bag id joined by commas
                // and URL-encoded; for example, ids 3 and 7 become "3,7", sent as 3%2C7.
                if (giftType == 4) {
                    String baseUrl = UrlManager.getUrl("lucky_bag_explain");
                    List<LuckyBagItemBean> luckyBags = StaticResourceManager.getInstance().getLuckyBags();
                    StringBuilder luckIds = new StringBuilder();
                    for (int i = 0; i < luckyBags.size(); i++) {
                        luckIds.append(luckyBags.get(i).getId());
                        if (i != luckyBags.size() - 1) {
                            luckIds.append(",");
                        }
                    }
                    try {
                        String url = baseUrl + "?luckId=" + URLEncoder.encode(luckIds.toString(), "UTF-8");
                        WebViewActivity.startWithUrl(getContext(), url);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                } else if (giftType == 5) {
                    // Every type other than 4 and 5, including label-4 gifts and soul gems, falls
                    // through to the soul-gem center.
                    NobleActivity.start(getContext());
                } else {
                    SoulGemCenterActivity.start(getContext(), null);
                }
            }
        });
        // Each check below returns early with its own toast, so the listener is called only when
        // every check passes.
        RxViewUtils.setOnClickListeners(tvSend, new io.reactivex.functions.Consumer<View>() {
            @Override
            public void accept(View view) {
                // With no logged-in user or no level info, the send is dropped without any toast.
                UserBean userBean = UserManager.getInstance().getUserBean();
                if (null == userBean) {
                    return;
                }
                LevelInfoBean user = userBean.getLevelInfoBean();
                if (null == user) {
                    return;
                }
                if (null == selectedGift) {
                    ToastUtils.showShort(R.string.pl_select_gift);
                    return;
                }
                // Blocks gifts whose send level is above the user's level; refreshGiftState has
                // already shown a notice about this.
                if (user.getLevel() < selectedGift.getSendLevel()) {
                    ToastUtils.showShort(R.string.can_not_send);
                    return;
                }
                if (UserManager.getInstance().getUserCurNobleLevel() < selectedGift.getNobleType()) {
                    // Noble name resources are looked up with a zero-based index, so a gift's
                    // noble type n uses the entry at n minus 1.
                    String nobleName = context.getString(NobleResources.getLevelNameId(selectedGift.getNobleType() - 1));
                    ToastUtils.showShort(String.format(context.getString(R.string.gift_noble_format_notice), nobleName));
                    return;
                }
                // A count of zero can only come from the number dialog, since resets and the
                // popup's non-zero choices keep it at 1 or more.
                if (sendNum == 0) {
                    ToastUtils.showShort(R.string.pl_select_gift_num);
                    return;
                }
                if (selectedGift.getLimit() > 0) {
                    int tmpUserCount = giftAdapter.selectedUsers.size();
                    // The total across all recipients must also fit the stock; for example, with
                    // 10 left, 3 recipients and a count of 4, the total of 12 is rejected.
                    if (sendNum > leftoverNum || tmpUserCount * sendNum > leftoverNum) {
                        ToastUtils.showShort(R.string.limited_gift_over);
                        return;
                    }
                }
                List<MicInfo.UserBean> selectUsers = giftAdapter.selectedUsers;
                // A recipient is required only after updateMicList has run; before that, an empty
                // selection is passed to the listener.
                if (micList != null && selectUsers.size() == 0) {
                    ToastUtils.showShort(R.string.pl_select_gift_user);
                    return;
                }

                boolean showNotice = cbSendNotice.isChecked();

                if (null != giftSendListener) {
                    // The checkbox asks to show the notice, so its inverse is passed as the
                    // hideNotice flag.
                    giftSendListener.onGiftSend(sendNum, selectUsers, selectedGift, giftType, giftAdapter.selectAll, !showNotice);
                }
                // A 30 ms vibration runs after the hand-off, whether or not a listener is set.
                VibratorUtils.getInstance().vibrate(30);
            }
        }, 1000);
        // Balance observers are tied to the activity's lifecycle, so they stop on their own when
        // the activity is destroyed.
        if (context instanceof BaseActivity) {
            UserManager.getInstance().goldNumLiveData.observe(((BaseActivity) context), new Observer<Integer>() {
                @Override
                public void onChanged(Integer num) {
                    goldNum = num;
                    tvGold.setText(String.valueOf(num));
                }
            });

            UserManager.getInstance().suiPianNumLiveData.observe(((BaseActivity) context), new Observer<Integer>() {
                @Override
                public void onChanged(Integer num) {
                    shardNum = num;
                    // The shard count reaches the label only in shard mode (sendMode 102);
                    // otherwise it is only cached for refreshGiftState.
                    if (sendMode == 102) {
                        tvGold.setText(String.valueOf(num));
                    }
                }
            });
        }


        tvNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label-4 (type 1) and top (type 3) gifts are always sent one at a time, so the
                // count picker does not open for them.
                if (giftType != 1) {
                    if (giftType == 3) {
                        return;
                    }
                    if (null == numPopWindow) {
                        numPopWindow = new GiftSelectNumPopWindow(getContext(), new GiftSelectNumPopWindow.SelectNumPopWindowListener() {
                            @Override
                            public void selectNum(int num) {
                                // A choice of 0 in the popup means a custom count, typed into
                                // GiftNumberDialog and applied through GiftPanelNumberListener.
                                if (num == 0) {
                                    new GiftNumberDialog(getContext(), new GiftPanelNumberListener(GiftPanel.this)).show();
                                } else {
                                    sendNum = num;
                                    tvNum.setText(num + "");
                                    refreshGiftState();
                                }

                            }
                        });
                    }
                    numPopWindow.showPup(tvNum);
                }
            }
        });

        tvRecharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the wallet through a route name and not a direct activity class.
                ARouter.getInstance().build("my_wallet").navigation(getContext());
            }
        });


        fragments.add(GiftListFragment.newInstance(true));
        if (hasBagTab) {
            fragments.add(GiftListFragment.newInstance(false));
        }
        fragments.add(giftListFragment = new PackageGiftFragment());
        // Casts the context to BaseActivity to get its fragment manager; a host of any other type
        // fails here with a ClassCastException.
        viewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(((BaseActivity) getContext()).getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moving to page 1 or 2 resets the count label to 1, but page 0 keeps its count
                // and the panel is not redrawn.
                if (position == 1 || position == 2) {
                    sendNum = 1;
                    tvNum.setText("1");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps every page alive, so switching tabs does not rebuild the fragments or lose their
        // state.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Connects the indicator to the pager so a swipe also moves the highlighted title.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerMic.setLayoutManager(layoutManager);
        // The empty view shows a no-one-on-mic message when the seat list is empty.
        giftAdapter = new GiftMicAdapter(R.layout.item_gift_mic);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_text, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        if (null != tvEmpty) {
            tvEmpty.setText(R.string.no_user_on_mic);
        }
        giftAdapter.setEmptyView(emptyView);
        recyclerMic.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Seats with no user cannot be picked.
                MicInfo data = giftAdapter.getData().get(position);
                if (null == data || data.getUser() == null) {
                    return;
                }
                giftAdapter.selectUser(data.getUser());
            }
        });

        initFirstRecharge();

        // Registered last; see the ordering note at the top of initView.
        observeSelectedGift();
    }

    public void resetSendNum() {
        sendNum = 1;
        tvNum.setText("1");
    }

    /**
     * Reloads the last page's data, unchecks the notice box, redraws the current gift and, for a
     * limited gift, fetches its stock again.
     */
    public void resetPanel() {
        if (null != giftListFragment) {
            giftListFragment.reloadData();
        }
        if (null != cbSendNotice) cbSendNotice.setChecked(false);
        if (null != selectedGift) {
            refreshGiftState();
        }
        if (null != selectedGift && selectedGift.getLimit() > 0) {
            loadGiftLeftover(selectedGift.getId());
        }
    }


    /**
     * The stock result is used in three places: this panel's widgets, the shared gift-limit cache
     * and the view model.
     */
    private void loadGiftLeftover(long goodId) {
        RoomRequest.loadGiftLeftover(goodId, new RequestCallback<GiftLeftoverBean>() {
            @Override
            public void onSuccess(GiftLeftoverBean result) {
                if (result != null) {
                    // Remaining stock is total minus already sent; for example, a total of 50 with
                    // 47 sent leaves 3.
                    leftoverNum = result.getTotalNumber() - result.getSendNumber();
                    // When the stock is used up, the selection is cleared and the panel redrawn
                    // before the cache and widgets are updated.
                    if (leftoverNum <= 0) {
                        selectedGift = null;
                        refreshGiftState();
                    }
                    // The shared cache is updated before the lifecycle check, so it changes even
                    // if the activity has already closed.
                    StaticResourceManager.getInstance().updateGiftLimit(result.getGoodsId(), leftoverNum);
                    // Stops before touching views or posting to the view model once the hosting
                    // activity is finishing or destroyed.
                    if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
                        return;
                    }
                    // postValue is used so the view model can be updated from any thread.
                    if (giftViewModel != null) {
                        giftViewModel.leftoverInfo.postValue(result);
                    }
                    progressBar.setMax(result.getTotalNumber());
                    progressBar.setProgress(leftoverNum);
                    String leftCount = "" + leftoverNum;
                    // Integer percentage of stock left; for example, 3 left of 50 gives 300 / 50 =
                    // 6%.
                    String percent = (leftoverNum * 100 / result.getTotalNumber()) + "%";
                    tvPercent.setText(percent);
                    String remain = String.format(context.getString(R.string.gift_limit_leftover), leftCount);
                    tvRemain.setText(remain);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Falls back to the selected gift's last known stock.
                leftoverNum = selectedGift != null ? selectedGift.getLimit() : 0;
            }
        });

    }

    /**
     * The list must not be null, since its size is read once the adapter exists; each call resets
     * the count to 1 and clears every selection.
     */
    public void updateMicList(boolean singleUser, final List<MicInfo> list) {
        micList = list;
        sendNum = 1;
        tvNum.setText("1");
        tvGold.setText(String.valueOf(UserManager.getInstance().getGold()));
        if (giftAdapter != null) {
            // The seat strip goes INVISIBLE, keeping its space, while the content and mic rows go
            // GONE when nobody is on mic.
            recyclerMic.setVisibility(list.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            layoutContent.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
            layoutMic.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
            giftAdapter.setNewData(list);
            // Selections from the old list are dropped so no departed user stays a recipient.
            giftAdapter.selectedUsers.clear();
            giftAdapter.selectAll = false;
            // With exactly one seat, single mode is turned off and select-all flips from false to
            // true, so that one user is picked automatically.
            if (list.size() == 1) {
                giftAdapter.singleMode = false;
                giftAdapter.toggleSelectAll();
            }
        }
    }

    /**
     * Drops the host callbacks so the panel no longer refers to them once the host is done.
     */
    public void clearListeners() {
        if (null != giftSendListener) {
            giftSendListener = null;
        }
        if (null != rechargeListener) {
            rechargeListener = null;
        }
    }

    /**
     * hideNotice is true when the notice checkbox was left unchecked; selectAll shows whether the
     * whole mic row was chosen at once.
     */
    public interface GiftSendListener {
        void onGiftSend(int number, List<MicInfo.UserBean> userBeans, GiftItemBean giftBean,
                        int giftType, boolean selectAll, boolean hideNotice);
    }

    public interface RechargeListener {
        void onRechargeClick();
    }

    /**
     * Keeps the recipient choice in selectedUsers, which the panel reads directly when sending;
     * every change redraws all rows.
     */
    static class GiftMicAdapter extends BaseQuickAdapter<MicInfo, BaseViewHolder> {

        /**
         * When true, at most one user can be picked and select-all is ignored.
         */
        private boolean singleMode;
        private boolean selectAll;
        /**
         * The selected recipients, kept in tap order.
         */
        public List<MicInfo.UserBean> selectedUsers = new ArrayList<>();

        public GiftMicAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Each call flips between all selected and none selected, rebuilding the list from scratch
         * each time.
         */
        public void toggleSelectAll() {
            if (singleMode) return;
            selectAll = !selectAll;
            selectedUsers.clear();
            if (selectAll) {
                for (MicInfo info : getData()) {
                    // Empty seats and seats without a user are skipped, so select-all picks only
                    // seated users.
                    if (info == null || info.getUser() == null) continue;
                    MicInfo.UserBean bean = info.getUser();
                    if (bean != null) {
                        selectedUsers.add(bean);
                    }
                }

            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, MicInfo item) {
            CircleImageView imageView = helper.getView(R.id.iv_item_head);
            MicInfo.UserBean user = item.getUser();
            // Selection is tested by list membership, so the check mark follows the selectedUsers
            // list.
            boolean userSelected = selectedUsers.contains(user);
            if (null != user) {
                if (user.getSex() == UserBean.SEX_BOY) {
                    imageView.setBorderColor(mContext.getResources().getColor(R.color.user_male_color));
                } else {
                    imageView.setBorderColor(mContext.getResources().getColor(R.color.user_female_color));
                }
                ImageUtil.displayUserHeadPic(imageView, UrlManager.getRealHeadPath(user.getHeadPicUrl()));

                helper.setVisible(R.id.iv_selected, userSelected);
            } else {
                // An empty seat clears the avatar so a recycled row does not keep the previous
                // user's picture.
                imageView.setImageDrawable(null);
                helper.setVisible(R.id.iv_selected, false);
            }


        }

        /**
         * Does nothing if the mode is unchanged; on a switch, a single pick is kept, while any
         * other selection is cleared, for example 3 picks become none.
         */
        public void setSingleMode(boolean singleMode) {
            if (this.singleMode == singleMode) return;
            if (selectedUsers.size() != 1) {
                selectedUsers.clear();
                selectAll = false;
            }
            this.singleMode = singleMode;
            notifyDataSetChanged();
        }

        /**
         * In single mode a tap replaces the pick; otherwise it adds or removes the tapped user.
         */
        public void selectUser(MicInfo.UserBean userId) {
            if (singleMode) {
                selectedUsers.clear();
                selectedUsers.add(userId);
            } else {
                if (selectedUsers.contains(userId)) {
                    selectedUsers.remove(userId);
                } else {
                    selectedUsers.add(userId);
                }
            }
            notifyDataSetChanged();
        }

    }


    /**
     * Takes the count typed in the number dialog as the number of gifts to send.
     */
    static class GiftPanelNumberListener implements GiftNumberDialog.NumberCallback {
        final GiftPanel panel;

        GiftPanelNumberListener(GiftPanel panel) {
            this.panel = panel;
        }

        @Override
        public void onNumberSelected(int number) {
            // Writes the panel's private count and label directly, which the nested class may do,
            // then redraws so the price threshold is checked against the new count.
            panel.sendNum = number;
            panel.tvNum.setText(number + "");
            panel.refreshGiftState();
        }
    }
}
