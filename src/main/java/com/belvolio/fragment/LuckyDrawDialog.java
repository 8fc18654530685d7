/*
 * A bottom sheet dialog for a lucky draw with two pages, each a pool fragment in a ViewPager with
 * a matching tab strip. It also shows a gold balance, a marquee of recent wins and buttons that
 * open history, rules, record and synthesis dialogs. initViews binds views and listeners and then
 * builds the pager and tabs, while initData subscribes to LiveData from the view model and
 * UserManager and then starts the loads those observers react to. The shared field turntableType
 * maps the current page to a type code (page 0 gives 0, any other page gives 6) and is reset
 * before each history, rules or marquee request. A recharge panel fragment is created on first use
 * and slid into fl_content; panelShown tracks whether it is up so the back key can hide it.
 */
package com.belvolio.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.home.view.ScaleTransitionPagerTitleView;
import com.belvolio.audio.dialog.GiftPanelDialog;
import com.belvolio.audio.dialog.LuckyHistoryDialog;
import com.belvolio.room.viewmodel.LuckyViewModel;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.FilterAnim;
import com.lee.module_base.api.bean.room.LuckyNewHistoryBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseDialogFragment;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

/**
 * 幸运抽奖
 */
public class LuckyDrawDialog extends BaseDialogFragment<LuckyViewModel> {


    /**
     * The whole sheet; it slides up from below when the dialog opens.
     */
    private RelativeLayout rootLayout;
    private ViewPager viewPager;
    /**
     * Holds the two page fragments in tab order, so position 0 here is tab 0 and turntable type 0.
     */
    private List<BaseFragment> pages = new ArrayList<>();
    private MagicIndicator magicIndicator;
    /**
     * Package-private and rewritten from the current page by several handlers just before use: 0
     * for page 0, 6 for page 1.
     */
    int turntableType = 0;
    private ImageView hintImage;
    private TextView goldText;
    private MarqueeView marqueeView;
    private CheckBox bonusCheckBox;
    private CheckBox filterCheckBox;
    /**
     * Mirrors the notice status from the view model; bonusCheckBox always displays its inverse.
     */
    private boolean noticeOn;
    private RelativeLayout rechargeLayout;
    /**
     * Built on the first showRechargePanel call and then reused; later calls only reload its data.
     */
    private PackageGiftFragment rechargePanel;
    /**
     * True from showRechargePanel until hidePanel starts; the back key handler reads it to decide
     * whether to consume the key.
     */
    private boolean panelShown = false;
    private RelativeLayout panelLayout;
    private FrameLayout contentFrame;
    /**
     * A new history dialog is built on every click, so it always carries the current turntable
     * type.
     */
    private LuckyHistoryDialog historyDialog;
    /**
     * One instance serves both record buttons; only its selected page differs between them.
     */
    private GiftPanelDialog recordDialog;
    private SynthesisGiftDialog houseDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lucky_draw;
    }

    @Override
    protected void initViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.rl_root);
        viewPager = rootView.findViewById(R.id.vp_content);
        magicIndicator = rootView.findViewById(R.id.mi_tab);
        hintImage = rootView.findViewById(R.id.iv_hint);
        goldText = rootView.findViewById(R.id.tv_gold);
        marqueeView = rootView.findViewById(R.id.tv_title);
        rechargeLayout = rootView.findViewById(R.id.rl_recharge);
        panelLayout = rootView.findViewById(R.id.rl_content);
        contentFrame = rootView.findViewById(R.id.fl_content);
        filterCheckBox = rootView.findViewById(R.id.cb_filter);
        bonusCheckBox = rootView.findViewById(R.id.cb_bonus);
        // The sheet starts one full height below its place and slides up over 300 ms.
        slideIn(rootLayout);
        goldText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gold balance doubles as a shortcut to the wallet screen.
                ARouter.getInstance().build("my_wallet")
                        .navigation(LuckyDrawDialog.this.getContext());
            }
        });
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        RxViewUtils.setOnClickListeners(rechargeLayout, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // Hiding the hint goes through LiveData: playSuccess false makes its observer set
                // hintImage INVISIBLE.
                showRechargePanel();
                mViewModel.playSuccess.setValue(false);
            }
        });
        panelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });
        rootView.findViewById(R.id.txtShenzuBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built once and reused on later clicks.
                if (houseDialog == null) houseDialog = new SynthesisGiftDialog();
                houseDialog.show(LuckyDrawDialog.this.getActivity().getSupportFragmentManager(),"house");
            }
        });
    rootView.findViewById(R.id.txtHistoryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history type follows the page now showing; page 1 gives 6.
                if (viewPager.getCurrentItem() == 0) {
                    turntableType = 0;
                } else {
                    turntableType = 6;
                }
                historyDialog = LuckyHistoryDialog.newInstance(turntableType);
                historyDialog.show(LuckyDrawDialog.this.getActivity().getSupportFragmentManager(), "history");
            }
        });
        rootView.findViewById(R.id.gui_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordDialog == null) recordDialog = new GiftPanelDialog();
                // Page 0 of the shared record dialog; the giving button below opens the same
                // dialog on page 1.
                recordDialog.setSelectedPage(0);
                recordDialog.show(LuckyDrawDialog.this.getActivity().getSupportFragmentManager(),"lucky");
            }
        });
        rootView.findViewById(R.id.gui_giving_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordDialog == null) recordDialog = new GiftPanelDialog();
                recordDialog.setSelectedPage(1);
                recordDialog.show(LuckyDrawDialog.this.getActivity().getSupportFragmentManager(),"lucky");
            }
        });

        // requireNonNull throws if there is no dialog. Back is consumed only while the recharge
        // panel is up, and then it hides the panel. Otherwise returning false leaves back to the
        // dialog's default handling.
        Objects.requireNonNull(getDialog()).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && rechargePanel != null && panelShown) {
                    hidePanel();
                    return true;
                }
                return false;
            }
        });
        filterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Broadcasts the checked state to EventBus subscribers, with no check for who
                // changed it.
                EventBus.getDefault().post(new FilterAnim(isChecked));
            }
        });
        bonusCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isPressed check skips setChecked calls made by the LiveData observers, so
                // only a real tap sends an update and programmatic syncing cannot loop back into
                // another request.
                if (!buttonView.isPressed()) return;
                // The box is checked when notices are off, so unchecked sends 0 and checked sends
                // 1.
                if (!isChecked) mViewModel.updateLuckyNotice(0);
                else {
                    mViewModel.updateLuckyNotice(1);
                }
            }
        });
        rootView.findViewById(R.id.tv_lucky_rdc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules page gets the current type as a query parameter; on page 1 the URL
                // ends with ?turntableType=6.
                String url = UrlManager.getUrl("lotterRule");
                if (viewPager.getCurrentItem() == 0) {
                    turntableType = 0;
                } else {
                    turntableType = 6;
                }
                WebViewActivity.startWithParam(getContext(),
                        url + "?turntableType=" + turntableType,
                        true);
            }
        });

        // The pager gets its adapter first, so the tab indicator binds to a populated pager.
        setupViewPager();
        setupTabIndicator();
    }

    /**
     * Anchored to the bottom of the screen to match the upward slide-in of the sheet.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setGravity(Gravity.BOTTOM);
        setBgFloat(0f);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LiveData hands its latest value to any new observer. Clearing errorCode keeps a stale
        // code from raising the balance dialog or toast again, and the observer skips null.
        mViewModel.errorCode.setValue(null);
    }

    @Override
    protected void initData() {
        observeLiveData();
        loadData();
        // Shows the cached balance right away; goldNumLiveData updates it once loadBlance reports.
        goldText.setText(String.valueOf(UserManager.getInstance().getGold()));
    }

    /**
     * 监听所有livedata变化
     */
    private void observeLiveData() {
        // The bonus checkbox appears only above noble level 6: level 7 shows it, level 6 hides it.
        UserManager.getInstance().nobleLevelLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer level) {
                LogUtils.i("抽奖", " level = " + level);
                if (level > 6) {
                    bonusCheckBox.setVisibility(View.VISIBLE);
                } else {
                    bonusCheckBox.setVisibility(View.GONE);
                }
            }
        });
        mViewModel.noticeStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasNotice) {
                noticeOn = hasNotice;
                // The checkbox is checked when notices are off, so it shows the inverse of
                // noticeOn.
                bonusCheckBox.setChecked(!hasNotice);
            }
        });
        mViewModel.noticeUpdated.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                // Each confirmed update flips both values together, so the checkbox stays the
                // inverse of noticeOn. A false status leaves both as they are.
                if (status) {
                    if (noticeOn) {
                        noticeOn = false;
                        bonusCheckBox.setChecked(true);
                    } else {
                        noticeOn = true;
                        bonusCheckBox.setChecked(false);
                    }
                }
            }
        });
        mViewModel.newHistory.observe(this, new Observer<List<LuckyNewHistoryBean>>() {
            @Override
            public void onChanged(List<LuckyNewHistoryBean> luckyNewHistoryBeans) {
                // A null list, as set on every page change, or an empty one leaves the marquee
                // running its previous messages. Otherwise each entry fills lucky_desc_format with
                // the user name and then the goods name.
                if (luckyNewHistoryBeans != null && !luckyNewHistoryBeans.isEmpty()) {
                    List<String> messages = new ArrayList<>();
                    String format = getString(R.string.lucky_desc_format);
                    for (LuckyNewHistoryBean bean : luckyNewHistoryBeans) {
                        messages.add(String.format(format, bean.getUserName(), bean.getGoodsName()));
                    }
                    marqueeView.startWithList(messages);
                }
            }
        });
        UserManager.getInstance().goldNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer gold) {
                goldText.setText(String.valueOf(gold));
            }
        });
        mViewModel.errorCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                // Null is skipped, which covers the reset in onDestroy. BALANCE_LESS offers a
                // route to the wallet, and any other code shows a generic error toast.
                if (code != null) {
                    if (code == Constant.Code.BALANCE_LESS) {
                        new TwoButtonDialog(getContext()).setContent(AppUtils.getString(R.string.balance_less))
                                .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        ARouter.getInstance().build("my_wallet")
                                                .navigation(getContext());
                                    }
                                })
                                .setCancel(R.string.cancel, null)
                                .show();
                    } else {
                        ToastUtils.showShort(R.string.error_undefined);
                    }
                }
            }
        });
        mViewModel.playSuccess.observe(LuckyDrawDialog.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // INVISIBLE rather than GONE keeps the hint's space in the layout, so nothing
                // shifts when it toggles.
                if (success)
                    hintImage.setVisibility(View.VISIBLE);
                else
                    hintImage.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 设置tab指示器
     */
    private void setupTabIndicator() {
        // Titles are added in the same order as pages, so tab index equals page index.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.super_lucky_title));
        tabTitles.add(getString(R.string.new_lucky_title));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is built just above and is never null, so the count is 2.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1afffe"));
                // setPadding takes pixels, so this is 4 px on each side and is not scaled by
                // density.
                simplePagerTitleView.setPadding(4, 0, 4, 0);
                simplePagerTitleView.setText(tabTitles.get(position));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the page and sets the type right away; onPageSelected then sets
                        // the same value and reloads the marquee.
                        viewPager.setCurrentItem(position);
                        if (position == 0) {
                            turntableType = 0;
                        } else {
                            turntableType = 6;
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width below, not at the width of the
                // title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Sizes are converted from dp to pixels: 4 dp tall, 20 dp wide and 3 dp corner
                // radius.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The leading edge accelerates and the trailing edge decelerates, so the line
                // stretches and then shrinks while it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#1afffe"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both pass through here, so this is where the marquee type
                // is set for page changes.
                if (position == 0) {
                    turntableType = 0;
                } else {
                    turntableType = 6;
                }
                // Clearing first drops the old page's list from the LiveData. The observer ignores
                // null, so the marquee only restarts when the reload delivers a non-empty list.
                mViewModel.newHistory.setValue(null);
                mViewModel.loadNewHistory(turntableType);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        // Index 0 is LuckyPoolFragment and index 1 is LuckyPoolAltFragment, matching the tab
        // titles and the type mapping 0 and 6.
        pages.add(LuckyPoolFragment.newInstance());
        pages.add(LuckyPoolAltFragment.newInstance());
        // getItem returns the instances built above instead of creating new ones, and they are
        // owned by this dialog's child fragment manager.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // observeLiveData runs before this in initData, so the observers are already registered
        // when these requests start.
        UserManager.getInstance().loadBlance();
        // turntableType starts at 0 here, so the first load fetches history for page 0.
        mViewModel.loadNewHistory(turntableType);
        mViewModel.loadLuckyNoticeStatus();
    }

    /**
     * 展示面板
     */
    private void showRechargePanel() {
        // A second tap while the panel is up does nothing, so the fragment is not reloaded or
        // animated twice.
        if (panelShown) return;
        if (rechargePanel == null) {
            rechargePanel = PackageGiftFragment.newInstance();
        } else {
            // An existing panel is reused and only refreshes its data.
            rechargePanel.reloadData();
        }
        // The fragment is only committed when not already attached. commitAllowingStateLoss avoids
        // an exception if the host state has already been saved.
        if (!rechargePanel.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_content, rechargePanel);
            transaction.commitAllowingStateLoss();
        }
        panelShown = true;
        // The overlay becomes visible first; then the content frame slides up inside it.
        panelLayout.setVisibility(View.VISIBLE);
        slideIn(contentFrame);
    }

    /**
     * 隐藏面板
     */
    private void hidePanel() {
        //隐藏动画
        panelShown = false;
        // panelShown was cleared before the animation, so showRechargePanel can run again while
        // the frame is still sliding out.
        Animation.AnimationListener listener;
        // Moves the frame from its place down by one full height of itself over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
        );
        animation.setDuration(300);
        listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The overlay is only hidden once the slide-out ends, so the frame stays visible
                // while it moves.
                panelLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        animation.setAnimationListener(listener);
        contentFrame.startAnimation(animation);

    }


    /**
     * One cached instance is shared by rootLayout and contentFrame; each slideIn call restarts it
     * on the given view.
     */
    TranslateAnimation slideAnimation;


    private void slideIn(final View view) {
        if (slideAnimation == null) {
            // Starts one full height of the view below its place and ends at its place, which is
            // the reverse of hidePanel's motion.
            slideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f
            );
        }
        // Duration and listener are set on every call on the shared instance, not only when it is
        // first created.
        slideAnimation.setDuration(300);
        // The listener has no behaviour, so the slide-in triggers no follow-up work when it ends.
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        slideAnimation.setAnimationListener(listener);
        view.startAnimation(slideAnimation);
    }

}
