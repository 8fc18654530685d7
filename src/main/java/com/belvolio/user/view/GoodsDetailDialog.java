/*
 * Previews one dress-up item in a full-screen dialog: a star background and star count, expiry
 * text, a name and a picture chosen by the goods type string and looked up in ItemCache, plus the
 * viewer's current avatar and nickname built from a FriendInfoBean. initView finds the views and
 * wires the two buttons, and setGoods fills them, so setGoods relies on initView having run. The
 * dialog can't be cancelled by the back key or an outside tap. The close button only dismisses;
 * the use button first passes the stored goods to the listener, then dismisses.
 */
package com.belvolio.user.view;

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

import androidx.annotation.NonNull;

import com.belvolio.cache.ItemCache;
import com.belvolio.adapter2.DressPackWallAdapter;
import com.belvolio.widget.MarqueeTextView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.StarsLevelView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.staticbean.NumberPlateItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.CommonDialog;

public class GoodsDetailDialog extends CommonDialog {
    private ImageView starBg;
    private ImageView plateImage;
    private StarsLevelView starsView;
    private TextView expireText;
    private UserHeadImage avatarHead;
    private NikeNameTextView nickDressName;
    private UserHeadImage dressHead;
    private TextView goodsNameText;
    private TextView useButton;
    private TextView closeButton;
    private NikeNameTextView colorNick;
    private GoodsBean goods;

    public GoodsDetailDialog(@NonNull Context context) {
        super(context, 2131886313);
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(2131493051, null, false);
    }

    @Override
    protected void initView() {
        plateImage = findViewById(R.id.plate_image);
        ImageView closeImage = findViewById(R.id.iv_close);
        MarqueeTextView marqueeName = findViewById(R.id.tv_name);
        starsView = findViewById(R.id.star_level_view);
        colorNick = findViewById(R.id.tv_nick_name);
        goodsNameText = findViewById(R.id.goods_name);
        nickDressName = findViewById(R.id.tv_nick_name1);
        avatarHead = findViewById(R.id.iv_gift);
        dressHead = findViewById(R.id.iv_dress_head);
        starBg = findViewById(R.id.container);
        expireText = findViewById(R.id.tv_expire);
        useButton = findViewById(R.id.btn_use);
        closeButton = findViewById(R.id.btn_close);
        // With both of these off, only the two buttons can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        closeButton.setOnClickListener(v -> dismiss());
        // The listener is called only when both it and the goods are set; the dialog is dismissed
        // either way.
        useButton.setOnClickListener(v -> {
            if (listener != null && goods != null) {
                listener.onUse(goods);
            }
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //设置该属性，表示窗口本身要负责绘制系统栏背景
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN; //内容延伸到状态栏及导航栏下方
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Indexed by star level minus one for levels 2 to 6; entries 0 and 1 hold the same image,
     * which is also the fallback.
     */
    private int[] starIcons = {2131230982, 2131230982,
            2131230983, 2131230984,
            2131230985, 2131230986,};

    public void setGoods(GoodsBean goodsBean, FriendInfoBean dressUp) {
        if (goodsBean == null) return;
        this.goods = goodsBean;
        // Levels outside 2..6 use the first image; e.g. level 4 uses starIcons[3], and level 0 or
        // 7 uses starIcons[0].
        if (goodsBean.getStarLeval() < 2 || goodsBean.getStarLeval() > 6) {
            starBg.setImageResource(starIcons[0]);
        } else {
            starBg.setImageResource(starIcons[goodsBean.getStarLeval() - 1]);
        }
        starsView.setStartCount(goodsBean.getStarLeval());
        expireText.setText(DressPackWallAdapter.formatExpireDays(goodsBean.getExpireDay()));
        expireText.setBackgroundResource(getStarBackground(goodsBean.getStarLeval()));

        String type = goodsBean.getGoodsType();
        // A null or empty type, or a type not listed below, leaves the name and preview views as
        // they were.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "headPendant":
                    HeadPendantItemBean headPendantItem = ItemCache.getHeadPendantItem(goodsBean.getGoodsId());
                    if (headPendantItem != null) {
                        goodsNameText.setText(headPendantItem.getGoodsName());
                    }
                    // Head pendants pass the goods id as the second loadHead argument and dynamic
                    // heads pass it as the third, with no image URL in either case.
                    avatarHead.loadHead("", goodsBean.getGoodsId(), 0);
                    break;
                case "dynamicHead":
                    DynamicHeadItemBean dynamicHeadItem = ItemCache.getDynamicHeadItem(goodsBean.getGoodsId());
                    if (dynamicHeadItem != null) {
                        goodsNameText.setText(dynamicHeadItem.getGoodsName());
                    }
                    avatarHead.loadHead("", 0, goodsBean.getGoodsId());
                    break;
                case "badge":
                    BadgeItemBean badgeItem = ItemCache.getBadgeItem(goodsBean.getGoodsId());
                    if (badgeItem != null) {
                        goodsNameText.setText(badgeItem.getGoodsName());
                        String url = badgeItem.getImage();
                        // Badges and cars load their image URL only when the cache has the item;
                        // on a miss the avatar view is left unchanged.
                        avatarHead.loadHead(url, 0, 0);
                    }
                    break;
                case "car":
                    CarItemBean carItem = ItemCache.getCarItem(goodsBean.getGoodsId());
                    if (carItem != null) {
                        goodsNameText.setText(carItem.getCarName());
                        String carUrl = carItem.getImage();
                        avatarHead.loadHead(carUrl, 0, 0);
                    }
                    break;
                case "colorfulNick":
                    ColorNickItemBean colorNickItem = ItemCache.getColorNickItem(goodsBean.getGoodsId());
                    if (colorNickItem != null) {
                        goodsNameText.setText(colorNickItem.getGoodsName());
                        colorNick.setVisibility(View.VISIBLE);
                        // The colorful nickname is previewed on the signed-in user's own nickname,
                        // styled with the item's type and color.
                        colorNick.setText(UserManager.getInstance().getUserBean().nickName);
                        colorNick.applyStyle(colorNickItem.getType(), colorNickItem.getColor());
                    }
                    avatarHead.loadHead("", 0, 0);
                    break;
                case "numberPlate":
                    NumberPlateItemBean numberPlateItem = ItemCache.getNumberPlateItem(goodsBean.getGoodsId());
                    if (numberPlateItem != null) {
                        goodsNameText.setText(numberPlateItem.getGoodsName());
                        // Number plates appear in their own image view, which is made visible only
                        // when the cache has the item.
                        ImageUtil.displayStaticImage(getContext(), plateImage, UrlManager.getRealHeadPath(numberPlateItem.getImage()));
                        plateImage.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        // Without dressUp the avatar and nickname previews are left unset.
        if (dressUp != null) {
            DressUpBean dressUpBean = dressUp.getDressBean();
            // A missing dress bean is replaced by an empty one so the head image and sex from the
            // friend info can still be applied.
            if (dressUpBean == null) dressUpBean = new DressUpBean();
            dressUpBean.headPicImage = dressUp.getHeadPicUrl();
            dressUpBean.sex = dressUp.getSex();
            dressHead.loadDressUp(dressUpBean, true);
            nickDressName.setDressBean(dressUpBean);
            nickDressName.setText(dressUp.getName());
        }
    }

    private OnGoodsUseListener listener;

    public void setListener(OnGoodsUseListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsUseListener {
        void onUse(GoodsBean item);
    }

    /**
     * Picks the expiry text background: 0 or 30 and above gives 2131232667, 7 to 29 gives
     * 2131232668, and any other value below 7, negatives included, gives 2131232669; e.g. 5 gives
     * 2131232669 and 12 gives 2131232668.
     */
    public int getStarBackground(int startLeve) {
        int backScr = 0;
        if (startLeve != 0 && startLeve < 30) {
            if (startLeve >= 7) {
                backScr = 2131232668;
            } else {
                backScr = 2131232669;
            }
        } else {
            backScr = 2131232667;
        }
        return backScr;
    }
}
