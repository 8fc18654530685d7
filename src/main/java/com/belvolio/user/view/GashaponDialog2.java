/*
 * Shows the result of a gashapon draw: star level, title, count, expiry and a preview of the item
 * won. A caller stores a GashaponResult with setGashaponResult and then calls show(), which binds
 * it to the views looked up in initView. Without a result, the views stay as initialised, with the
 * star view at level 3. The preview depends on the goods type: head pendant, colourful nick,
 * badge, dynamic head or chip. Each of these branches shows one of the head image, nickname view
 * or badge image and hides the other two. A chip result also adds its chip count to the user's
 * chip total in UserManager.
 */
package com.belvolio.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.cache.ItemCache;
import com.belvolio.adapter2.DressPackWallAdapter;
import com.belvolio.widget.NikeNameTextView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.GashaponResult;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.CommonDialog;

public class GashaponDialog2 extends CommonDialog {

    /**
     * Read only by bindResult; a null value makes show() bind nothing.
     */
    private GashaponResult gashaponResult;

    private TextView closeButton;

    private ImageView headImage, badgeImage;

    private NikeNameTextView nickNameView;

    private StarView starView;

    private TextView numText, expireText, titleText;

    private FrameLayout bgLayout;

    /**
     * Indexed by star level minus one. A title is set only for levels 2 to 6; otherwise the
     * layout's own title text stays.
     */
    private int[] titleStringIds = {2131820991, 2131820992, 2131820993, 2131820994, 2131820995, 2131820996};

    /**
     * Also indexed by star level minus one. Levels 1 and 2 share the same background drawable.
     */
    private int[] levelBackgroundIds = {2131232793, 2131232793, 2131232794
            , 2131232795, 2131232796, 2131232797};

    public GashaponDialog2(Context context) {
        super(context, 2131886313);
    }

    /**
     * Returns the dialog so the call can be chained with show(). A result set after show() appears
     * only on the next show().
     */
    public Dialog setGashaponResult(GashaponResult result) {
        this.gashaponResult = result;
        return this;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(2131493095, null, false);
    }

    /**
     * Back presses cancel the dialog but touches outside do not. The close button is the other way
     * out. The star view shows level 3 until a result is bound.
     */
    @Override
    protected void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        starView = findViewById(R.id.starView);
        numText = findViewById(R.id.tv_gift_num);
        expireText = findViewById(R.id.tv_expire);
        titleText = findViewById(R.id.tv_title);
        bgLayout = findViewById(R.id.fl_bg);
        nickNameView = findViewById(R.id.iv_nick_name);
        headImage = findViewById(R.id.iv_head);
        badgeImage = findViewById(R.id.iv_badge);
        starView.setStartLevel(3);
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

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
     * Binds again on every show, so a reused dialog reflects the result stored last.
     */
    @Override
    public void show() {
        super.show();
        bindResult();
    }

    /**
     * The star view, title, count, expiry and background are set first. The goods-type branch that
     * follows then picks the preview.
     */
    private void bindResult() {
        if (gashaponResult == null) return;
        // Logs the star level under the tag "mydata" before it is applied.
        Log.i("mydata", "start level:" + gashaponResult.getStarLeval());
        starView.setStartLevel(gashaponResult.getStarLeval());
        // Picks the title by level; for example, level 4 reads titleStringIds[3].
        if (gashaponResult.getStarLeval() >= 2 && gashaponResult.getStarLeval() <= 6) {
            titleText.setText(titleStringIds[gashaponResult.getStarLeval() - 1]);
        }
        // The count is shown with an X prefix; for example, 5 is shown as X5.
        numText.setText("X" + String.valueOf(gashaponResult.getNum()));
        // The expiry text comes from DressPackWallAdapter.formatExpireDays, and its background
        // from getExpireIcon. For example, 10 days picks the middle background.
        expireText.setText(DressPackWallAdapter.formatExpireDays(gashaponResult.getExpireDay()));
        expireText.setBackgroundResource(getExpireIcon(gashaponResult.getExpireDay()));
        // Level 1 reads index 0 and level 6 reads index 5.
        bgLayout.setBackgroundResource(levelBackgroundIds[gashaponResult.getStarLeval() - 1]);

        // A type matching none of the branches changes no visibility. The preview views then keep
        // whatever the layout or an earlier binding gave them.
        String type = gashaponResult.getGoodsType();
        /**
         * headPendant 头像框
         * colorfulNick 彩色昵称
         * dynamicHead 动态头像
         * badge 徽章
         */
        if (TextUtils.equals("headPendant", type)) {
            // Every branch sets all three preview views, so a dialog shown again with a different
            // type does not keep the previous preview visible.
            nickNameView.setVisibility(View.GONE);
            badgeImage.setVisibility(View.GONE);
            headImage.setVisibility(View.VISIBLE);
            // The item is looked up by goods id in ItemCache. When it is missing, the head image
            // keeps its previous content.
            HeadPendantItemBean entity = ItemCache.getHeadPendantItem(gashaponResult.getGoodsId());
            if (entity != null) {
                String imgPath = UrlManager.getRealHeadPath(entity.getImage());
                ImageUtil.displayStaticImage(getContext(), headImage, imgPath);
            }

        } else if (TextUtils.equals("colorfulNick", type)) {
            nickNameView.setVisibility(View.VISIBLE);
            badgeImage.setVisibility(View.GONE);
            headImage.setVisibility(View.GONE);
            // The nickname preview uses the current user's own nickname, styled with the won
            // item's type and colour.
            nickNameView.setText(UserManager.getInstance().getUserBean().getNickName());
            ColorNickItemBean colorNickItemBean = ItemCache.getColorNickItem(gashaponResult.getGoodsId());
            if (colorNickItemBean != null) {
                nickNameView.applyStyle(colorNickItemBean.getType(), colorNickItemBean.getColor());
            }
        } else if (TextUtils.equals("badge", type)) {
            badgeImage.setVisibility(View.VISIBLE);
            headImage.setVisibility(View.GONE);
            nickNameView.setVisibility(View.GONE);
            // The badge image is resolved through UrlManager.getRealHeadPath, like the head
            // images.
            BadgeItemBean badgeItemBean = ItemCache.getBadgeItem(gashaponResult.getGoodsId());
            if (badgeItemBean != null) {
                ImageUtil.displayImage(getContext(), badgeImage, UrlManager.getRealHeadPath(badgeItemBean.getImage()), 2131231549);
            }
        } else if (TextUtils.equals("dynamicHead", type)) {
            nickNameView.setVisibility(View.GONE);
            badgeImage.setVisibility(View.GONE);
            headImage.setVisibility(View.VISIBLE);
            DynamicHeadItemBean dynamicHeadItemBean = ItemCache.getDynamicHeadItem(gashaponResult.getGoodsId());
            if (dynamicHeadItemBean != null) {
                // A dynamic head is loaded through the same displayStaticImage call used for head
                // pendants.
                ImageUtil.displayStaticImage(getContext(), headImage, UrlManager.getRealHeadPath(dynamicHeadItemBean.getImage()));
            }
        } else if (TextUtils.equals("chip", type)) {
            nickNameView.setVisibility(View.GONE);
            badgeImage.setVisibility(View.GONE);
            headImage.setVisibility(View.VISIBLE);
            // The chip image path is taken straight from the result rather than from ItemCache.
            String imagePath = gashaponResult.getGoodsImage();
            ImageUtil.displayStaticImage(getContext(), headImage, UrlManager.getRealHeadPath(imagePath));
            // Adds the result's chip count to UserManager's stored total; for example, 40 held
            // plus 5 won stores 45.
            UserManager.getInstance().setSuipianNum(UserManager.getInstance().getSuipianNum() + gashaponResult.getChipNum());
        }
    }

    // Background of the expiry label: permanent (0 or 30+ days), a week or more, or fewer days.
    public int getExpireIcon(int days) {
        // For example, 0 or 45 days give the first background, 7 to 29 days the second, and 1 to 6
        // days or any negative value the third.
        return days == 0 || days >= 30 ? 2131232667 : days >= 7 ? 2131232668 : 2131232669;
    }

}
