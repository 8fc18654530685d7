/*
 * Shows one special bean from the user's dress pack and lets the user choose how many to use.
 * bindBean fills the views from the bean: star art, chip count, a description with the owned
 * number, expiry, and a preview chosen by goods type. bindBean reads the views looked up in
 * initView, so it must run after those are bound. The number selector's maximum is the owned
 * number, and each change updates the chip text. Confirm passes the bean and the selected count to
 * the listener from setOnConfirmListener and then dismisses. Cancel only dismisses, while back
 * presses and outside touches do nothing.
 */
package com.belvolio.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.cache.ItemCache;
import com.belvolio.adapter2.DressPackWallAdapter;
import com.belvolio.widget.MarqueeTextView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.StarsLevelView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.NumberPlateItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.Locale;

public class SpecialBeanDialog extends CommonDialog {

    private UserHeadImage headImage;

    private ImageView levelImage;

    private StarsLevelView starsLevel;
    private TextView descText;

    private CicleAddAndSubView numberSelector;

    private TextView confirmButton, cancelButton;

    /**
     * Set by bindBean; read by the selector callback and by the confirm button.
     */
    private UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean;

    /**
     * Indexed by star minus one for stars 2 to 6. Any other star value uses the first entry, which
     * star 2 shares.
     */
    private int[] levelResIds = {2131230982, 2131230982, 2131230983,
            2131230984, 2131230985, 2131230986};

    private TextView chipText;

    private TextView expireText;

    private NikeNameTextView nickNameView;

    private ImageView plateImage;

    public SpecialBeanDialog(Context context) {
        // Uses the same style resource as the other two dialogs here.
        super(context, 2131886313);
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(2131493050, null, false);
    }

    @Override
    protected void initView() {
        ImageView cancelBtn = findViewById(2131296755);
        MarqueeTextView tvChip = findViewById(2131298032);
        nickNameView = findViewById(2131298227);
        headImage = findViewById(2131296910);
        levelImage = findViewById(2131296465);
        starsLevel = findViewById(2131297704);
        chipText = findViewById(2131298045);
        descText = findViewById(2131298070);
        expireText = findViewById(2131298052);
        numberSelector = findViewById(2131296341);
        confirmButton = findViewById(2131298440);
        cancelButton = findViewById(2131297882);
        plateImage = findViewById(2131296924);

        // The chip text is the per-bean chip count times the selected number; for example, 3 chips
        // with 2 selected shows X6. The callback reads the bean stored by bindBean.
        numberSelector.setOnNumChangeListener(new CicleAddAndSubView.OnNumChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onNumChanged(View view, int actionFlag, int num) {
                LogUtils.i("iiiiii=====" + num);
                chipText.setText("X" + bean.getChip() * num);
            }
        });
        // Neither back presses nor outside touches close the dialog, so only the cancel and
        // confirm buttons do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        // The listener gets the selector's count at click time. With no listener set, confirm
        // still closes the dialog.
        confirmButton.setOnClickListener(v -> {
            if (null != confirmListener) {
                confirmListener.onConfirm(bean, numberSelector.getNum());
            }
            dismiss();
        });
     }

    /**
     * Makes the window draw behind transparent status and navigation bars with a full-screen
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * A null bean returns at once, leaving the stored bean and all views unchanged.
     */
    public void bindBean(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean) {
        if (bean == null) {
            return;
        }
        this.bean = bean;

        // Caps the selector at the number owned; the description below shows the same number.
        numberSelector.setMaxMun(bean.getNumber());
        starsLevel.setStartCount(bean.getStar());
        chipText.setText("X" + bean.getChip());
        // Locale.US fixes how the number is formatted, whatever the device locale.
        descText.setText(String.format(Locale.US, AppUtils.getString(2131821001), bean.getNumber()));
        // For example, star 4 uses levelResIds[3], while star 0 or 7 falls back to levelResIds[0].
        if (bean.getStar() < 2 || bean.getStar() > 6)
            levelImage.setImageResource(levelResIds[0]);
        else
            levelImage.setImageResource(levelResIds[bean.getStar() - 1]);
        // The expiry text and background use the same helpers as the gashapon dialog, so both
        // screens label expiry alike.
        expireText.setText(DressPackWallAdapter.formatExpireDays(bean.getExpire()));
        expireText.setBackgroundResource(getExpireIcon(bean.getExpire()));
        /**
         * headPendant 头像框
         * colorfulNick 彩色昵称
         * dynamicHead 动态头像
         * badge 徽章
         * numberPlate 号码牌
         */
        String type = bean.getGoodsType();
        // A null, empty or unlisted type leaves the preview views as they were.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                // A head pendant passes the goods id as loadHead's second argument, and a dynamic
                // head passes it as the third; the other slot stays 0.
                case "headPendant":
                    headImage.loadHead("", bean.getGoodsId(), 0);
                    break;
                case "dynamicHead":
                    headImage.loadHead("", 0, bean.getGoodsId());
                    break;
                // The nickname view is shown only when the cache has the item; the head is still
                // loaded with no pendant or dynamic head id.
                case "colorfulNick":
                    ColorNickItemBean colorNickItemBean = ItemCache.getColorNickItem(bean.getGoodsId());
                    if (colorNickItemBean != null) {
                        nickNameView.setVisibility(View.VISIBLE);
                        nickNameView.setText(UserManager.getInstance().getUserBean().nickName);
                        nickNameView.applyStyle(colorNickItemBean.getType(), colorNickItemBean.getColor());
                    }
                    headImage.loadHead("", 0, 0);
                    break;
                // The badge URL from the cache goes unchanged into loadHead's first argument;
                // nothing is loaded when the cache has no entry.
                case "badge":
                    BadgeItemBean badgeItemBean = ItemCache.getBadgeItem(bean.getGoodsId());
                    if(badgeItemBean != null) {
                        String badgeUrl = badgeItemBean.getImage();
                        headImage.loadHead(badgeUrl, 0, 0);
                    }
                    break;
                case "numberPlate":
                    // INVISIBLE keeps the head's space in the layout while the plate image is
                    // shown.
                    headImage.setVisibility(View.INVISIBLE);
                    plateImage.setVisibility(View.VISIBLE);
                    NumberPlateItemBean numberPlateItemBean = ItemCache.getNumberPlateItem(bean.getGoodsId());
                    if (numberPlateItemBean != null) {
                        ImageUtil.displayStaticImage(getContext(), plateImage, UrlManager.getRealHeadPath(numberPlateItemBean.getImage()), 0);
                    }
                    break;
            }
        }
    }

    /**
     * Optional; when it is null, confirm only closes the dialog.
     */
    private OnConfirmListener confirmListener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * useNum is the number selector's value at the moment confirm is clicked.
     */
    public interface OnConfirmListener {
        void onConfirm(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean, int useNum);
    }

    // Background of the expiry label: permanent (0 or 30+ days), a week or more, or fewer days.
    public int getExpireIcon(int days) {
        // For example, 0 or 30 days give the first background, 7 days the second, and 6 days the
        // third.
        return days == 0 || days >= 30 ? 2131232667 : days >= 7 ? 2131232668 : 2131232669;
    }
}
