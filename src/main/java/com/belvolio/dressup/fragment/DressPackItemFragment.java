/*
 * Shows one dress-up item of a single goods type, which comes from the "type" argument, with its
 * image or coloured nickname, star frame, expiry badge, count and two buttons. processLogic reads
 * the type, binds the views and click handlers, then subscribes to DressUpViewModel LiveData. The
 * selection streams and the equipped stream feed updateItemView or updateButtons, which act only
 * when a bean's goods type matches this fragment's type. The latest matching bean is kept in
 * selectedBean, and accept uses it to open the renewal dialog or to ask the view model to equip
 * it. A load state of 1 shows the shared loading dialog, and any other value hides it.
 */
package com.belvolio.dressup.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.belvolio.adapter2.DressPackWallAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.cache.ItemCache;
import com.belvolio.effect.SvgaUtils;
import com.belvolio.user.view.SpecialBeanDialog;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.StarsLevelView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.LoadingDialog;
import com.opensource.svgaplayer.SVGAImageView;

import io.reactivex.functions.Consumer;

import java.util.Locale;

/**
 * 装扮架
 */
public class DressPackItemFragment extends BaseMVVMFragment<DressUpViewModel> implements Consumer<View> {
    /**
     * Goods type this fragment shows, such as "badge" or "headPendant". Beans from the shared view
     * model are compared against it, so each fragment reacts only to its own type.
     */
    private String itemType;
    private TextView expireText;//过期日期
    private TextView countText;//数量
    private TextView detailButton;//查看详情
    private TextView actionButton;
    private ImageView starFrame;//星星框
    private StarsLevelView starsLevelView;
    private SVGAImageView svgaAvatar;//动画头像
    private NikeNameTextView nickNameView;//彩色昵称
    private ConstraintLayout layoutContainer;

    /**
     * Built on the first detail click and reused after that, so its confirm listener is attached
     * only once.
     */
    private SpecialBeanDialog selectDialog;
    /**
     * Indexed by star minus one. The shown code reads only indices 1 to 5, for stars 2 through 6.
     */
    private int[] starFrameIds={2131230982,2131230982,
            2131230983,2131230984,2131230985,
            2131230986};
    /**
     * Latest bean of this fragment's type received from the view model. While it is null, both
     * buttons do nothing.
     */
    private UserProfileBean.DressPackBean.DataBean.SpecialBeansBean selectedBean;

    @Override
    protected int getLayoutId() {
        return 2131493158;
    }

    @Override
    protected void processLogic() {
        // itemType stays null when no arguments are present. newInstance always supplies them.
        Bundle arguments = getArguments();
        if (arguments != null) {
            itemType = arguments.getString("type");
        }
        // Views are bound before the observers are registered because LiveData can deliver a held
        // value at once, and the callbacks write to these views.
        initView();
        observeViewModel();
    }

    private void initView() {
        layoutContainer = rootView.findViewById(R.id.layout_container);
        expireText = rootView.findViewById(R.id.right_top_corner);
        countText = rootView.findViewById(R.id.right_bottom_corner);
        svgaAvatar = rootView.findViewById(R.id.civ_goods);
        starFrame = rootView.findViewById(R.id.bg_img);
        nickNameView = rootView.findViewById(R.id.tv_color_nick);
        starsLevelView = rootView.findViewById(R.id.star_frame_1);

        detailButton = rootView.findViewById(R.id.detail_button);
        actionButton = rootView.findViewById(R.id.action_button);

        // Both buttons go to accept, which tells them apart by view id.
        RxViewUtils.setOnClickListeners(detailButton,this);
        RxViewUtils.setOnClickListeners(actionButton,this);

        // Equipped updates for other goods types are ignored. A match replaces selectedBean and
        // refreshes the buttons without redrawing the item.
        mViewModel.equippedBean.observe(this, new Observer<UserProfileBean.DressPackBean.DataBean.
                SpecialBeansBean>() {
            @Override
            public void onChanged(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean o) {
                if (itemType.equals(o.getGoodsType())) {
                    selectedBean=o;
                    updateButtons(o);
                }
            }
        });
        // Only the headPendant and dynamicHead fragments tie nickname visibility to a non-empty
        // dress list. Other types leave it as the layout sets it.
        if (TextUtils.equals(itemType,"headPendant")) {
            mViewModel.headPendantDressUps.observe(getViewLifecycleOwner(), dressBeans -> {
                if (dressBeans != null && dressBeans.size() > 0) {
                    nickNameView.setVisibility(View.VISIBLE);
                } else {
                    nickNameView.setVisibility(View.GONE);
                }
            });
        }else if (TextUtils.equals(itemType,"dynamicHead")) {
            mViewModel.dynamicHeadDressUps.observe(getViewLifecycleOwner(), dressBeans -> {
                if (dressBeans != null && dressBeans.size() > 0) {
                    nickNameView.setVisibility(View.VISIBLE);
                } else {
                    nickNameView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The type travels in the arguments bundle under "type", which is the key processLogic reads
     * back.
     */
    public static DressPackItemFragment newInstance(String dressType) {
        Bundle args = new Bundle();
        args.putString("type", dressType);
        DressPackItemFragment fragment = new DressPackItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void observeViewModel() {
        // All five selection streams share one handler. updateItemView itself discards beans whose
        // goods type differs from itemType.
        mViewModel.headPendantSelected.observe(this, special -> updateItemView(special));

        mViewModel.numberPlateSelected.observe(this, special -> updateItemView(special));

        mViewModel.badgeSelected.observe(this, special -> updateItemView(special));

        mViewModel.colorfulNickSelected.observe(this, special -> updateItemView(special));

        mViewModel.dynamicHeadSelected.observe(this, special -> updateItemView(special));

        mViewModel.loadState.observe(this, state -> {
            if (state==1) {
                LoadingDialog.getInstance(getContext()).show();
            } else {
                LoadingDialog.getInstance(getContext()).dismiss();
            }
        });
    }

    //加载物品图片和背景
    private void updateItemView(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean dressBean) {
        // The user's own head picture is drawn first, so it stays when the bean is null, when the
        // type does not match, or when a branch below draws nothing.
        ImageUtil.displayStaticImage(getContext(),svgaAvatar, UrlManager.getRealHeadPath(UserManager.getInstance().
                getUserBean().getHeadPicUrl()));
        if (dressBean==null) {
            return;
        }
        String goodsType = dressBean.getGoodsType();
        // An empty goods type hides the whole container and returns, leaving the other views as
        // they were.
        if (!TextUtils.isEmpty(goodsType)) {
            layoutContainer.setVisibility(View.VISIBLE);
        } else {
            layoutContainer.setVisibility(View.GONE);
            return;
        }
        int goodsId = dressBean.getGoodsId();
        int number = dressBean.getNumber();

        // A count of zero is shown as 1.
        if (number==0) {
            number=1;
        }

        // Locale.US keeps the formatted digits the same whatever the device locale is.
        String count = String.format(Locale.US,getString(2131821001), number);

        if (itemType.equals(goodsType)) {
            this.selectedBean=dressBean;
            updateButtons(dressBean);

            // When both start and end times are set, the days left are taken from the end time
            // through DateTimeUtils.getDay instead of the stored expire value.
            int expire = dressBean.getExpire();//间隔天数
            if (dressBean.getEndTime() != 0 && dressBean.getStartTime() != 0) {
                expire = DateTimeUtils.getDay(dressBean.getEndTime());
            }
            expireText.setVisibility(View.VISIBLE);
            expireText.setText(DressPackWallAdapter.formatExpireDays(expire));
            // The background follows the day count through getExpireBackground: for example 10
            // days gives the middle background and 3 days gives the tip one.
            expireText.setBackgroundResource(getExpireBackground(expire));

            countText.setText(count);
            // Cleared here so a nickname from an earlier colorfulNick bean does not stay on screen
            // for other types.
            nickNameView.setText("");

            switch (goodsType) {
            case "badge"    : {
                BadgeItemBean badge = ItemCache.getBadgeItem(goodsId);
                if (badge != null) {
                    String resource = badge.getResource();
                    if (!TextUtils.isEmpty(resource)) {
                        // A resource ending in "svga" is played as an animation and anything else
                        // is shown as a still image. When the resource is empty, the item's image
                        // field is used instead.
                        if (!resource.endsWith("svga")) {
                            ImageUtil.displayStaticImage(getContext(), svgaAvatar,
                                    UrlManager.getRealHeadPath(resource));
                        } else {
                            SvgaUtils.playGoodsCached(svgaAvatar, resource,true);
                        }
                    } else {
                        ImageUtil.displayStaticImage(getContext(), svgaAvatar,
                                UrlManager.getRealHeadPath(badge.getImage()));
                    }
                }
            } break;
            case "colorfulNick": {
                // Replaces the count set above with the same formatted text, with leading spaces
                // added.
                countText.setText(String.format(Locale.US,"   "+getString(2131821001), number));
                // The running animation is stopped before the new style is applied. setID and
                // setText run even when the cached item is missing, in which case no style is
                // applied.
                nickNameView.stopAnimation();
                ColorNickItemBean goodBean = ItemCache.getColorNickItem(goodsId);
                nickNameView.setID(goodsId);
                if (goodBean != null) {
                    nickNameView.applyStyle(goodBean.getType(), goodBean.getColor());
                }
                nickNameView.setText(UserManager.getInstance().getUserBean().nickName);
            } break;
            case "dynamicHead":{
                DynamicHeadItemBean goodBean = ItemCache.getDynamicHeadItem(goodsId);
                if (goodBean!=null){
                    ImageUtil.displayStaticImage(getContext(),svgaAvatar,
                            UrlManager.getRealHeadPath(goodBean.getImage()));
                }
            }break;
            case "headPendant":{
                HeadPendantItemBean goodBean = ItemCache.getHeadPendantItem(goodsId);
                if (goodBean!=null){
                    String resource = goodBean.getResource();
                    if (!TextUtils.isEmpty(resource)) {
                        // Same rule as badges: "svga" resources animate and other resources load
                        // as still images, here through the overload that takes an extra 0
                        // argument.
                        if (resource.endsWith("svga")) {
                            SvgaUtils.playGoodsCached(svgaAvatar,resource,true);
                        }else {
                            ImageUtil.displayStaticImage(getContext(), svgaAvatar,
                                    UrlManager.getRealHeadPath(resource),0);
                        }
                    }else {
                        ImageUtil.displayStaticImage(getContext(),svgaAvatar,
                                UrlManager.getRealHeadPath(goodBean.getImage()),0);
                    }

                }
            }break;
            case "numberPlate": {
                ItemCache.getNumberPlateItem(goodsId);
            } break;
            default:
            }

            // A star outside 2 to 6 still sets the star count but leaves the frame image
            // unchanged.
            int star = dressBean.getStar();
            starsLevelView.setStartCount(star);
            if (star >= 2 && star <= 6){
                starFrame.setImageResource(starFrameIds[star - 1]);
            }
        }
    }

    private void updateButtons(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean o) {
        // Blue is the starting background. Only time-limited items switch it to yellow below.
        actionButton.setBackgroundResource(R.drawable.bg_dress_up_btn_blue);
        // Start and end both zero means an untimed item, which shows both buttons. Otherwise the
        // detail button is hidden, the action button turns yellow, and its text depends on whether
        // the status is 1.
        if (o.getStartTime()==0 && o.getEndTime()==0) {
            detailButton.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            detailButton.setText(2131820841);
            actionButton.setText(2131820865);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            detailButton.setVisibility(View.GONE);

            if (o.getStatus()==1) {
                actionButton.setBackgroundResource(R.drawable.bg_dress_up_btn_yellow);
                actionButton.setText(2131820864);
            } else {
                actionButton.setBackgroundResource(R.drawable.bg_dress_up_btn_yellow);
                actionButton.setText(2131820865);
            }
        }
    }

    @Override
    public void accept(View view) throws Exception {
        // Clicks whose id matches neither button fall through and do nothing.
        int id = view.getId();
        if (id == R.id.detail_button) {
            if (selectedBean != null) {
                // A fragment with no context builds no dialog.
                if (getContext()==null){
                    return;
                }
                if (selectDialog==null) {
                    selectDialog = new SpecialBeanDialog(getContext());
                    selectDialog.setOnConfirmListener(new SpecialBeanDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean,int numberMonth) {
                            // selectedBean is read when the user confirms, not when the listener
                            // is created, so it reflects the bean bound last. Renewal is requested
                            // only when that bean's status is 0.
                            if (selectedBean.getStatus()==0) {
                                mViewModel.renewDressUp(bean,numberMonth);
                            }
                        }
                    });
                }
                // Binding on every click makes the reused dialog show the current selection.
                selectDialog.bindBean(selectedBean);
                selectDialog.show();
            }
        } else if (id == R.id.action_button) {
            if (selectedBean != null) {
                // The equip request carries this fragment's type and the selected bean. Its result
                // comes back through the view model's LiveData streams.
                mViewModel.equipDressUp(itemType,selectedBean);
            }
        }
    }

    /**
     * Maps days left to one of three backgrounds. Zero and 30 or more get the same one, 7 to 29
     * get a second, and 1 to 6 (and any negative value) get the third. For example, 0 and 45 give
     * the first, 15 gives the second, and 5 gives the third.
     */
    public int getExpireBackground(int days) {
        int blueBack = 2131230922;
        int tipBack = 2131230921;
        int permanentBack = 2131230924;
        if (days == 0) {
            return permanentBack;
        }
        if (days >= 30) {
            return permanentBack;
        }
        return days >= 7 ? blueBack : tipBack;
    }
}
