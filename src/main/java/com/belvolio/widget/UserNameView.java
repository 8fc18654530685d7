/*
 * Shows a user name next to a badge image inside one inflated layout. Text size, color, weight and
 * badge size come from constructor defaults or styled attributes and are applied once in initView.
 * resolveName routes an item id either to the badge or to a nickname style, both looked up in
 * ItemCache. It returns the item's goods name, or an empty string when the id is unknown.
 */
package com.belvolio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.effect.SvgaUtils;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.HeadSvgaImageView;

public class UserNameView extends LinearLayout {
    private NikeNameTextView nameText;
    private HeadSvgaImageView badgeView;

    private int nameTextSize;
    private int nameColor;
    private int nameBold;
    private int badgeSizeDp;

    public UserNameView(Context context) {
        // Defaults match the attribute constructor: size 16, normal weight, a 30dp badge and white
        // text.
        super(context);
        nameTextSize = 16;
        nameBold = 0;
        badgeSizeDp = 30;
        nameColor = Color.WHITE;
        initView(context);
    }

    public UserNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserNameView);
        // Attribute indices: 2 is text size, 3 the bold flag, 0 the badge size in dp, 1 the color.
        nameTextSize = typedArray.getInt(2, 16);
        nameBold = typedArray.getInt(3, 0);
        badgeSizeDp = typedArray.getInt(0, 30);
        nameColor = typedArray.getColor(1, Color.WHITE);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(2131493579, this);
        nameText = findViewById(R.id.tv_user_name);
        badgeView = findViewById(R.id.iv_badge);
        nameText.setTextSize(nameTextSize);
        nameText.setTextColor(nameColor);
        // Only the value 1 gives bold; any other value, including the default 0, sets normal.
        if (nameBold == 1) {//加粗
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        ViewGroup.LayoutParams layoutParams = badgeView.getLayoutParams();
        // The badge resize is skipped when the badge has no layout params; with 30dp the badge
        // becomes a square dp2px(30) pixels on each side.
        if (layoutParams != null) {
            layoutParams.height = ScreenUtil.dp2px(badgeSizeDp);
            layoutParams.width = ScreenUtil.dp2px(badgeSizeDp);
            badgeView.setLayoutParams(layoutParams);
        }
    }

    public void setName(String name) {
        nameText.setText(name);
        // Apart from applyNickStyle, this is the only place in the class that makes the name
        // visible.
        nameText.setVisibility(View.VISIBLE);
    }

    public String resolveName(String type, int itemId, boolean showAnim) {
        // Only the exact string "badge" picks the badge path; null or any other type applies a
        // nickname style.
        if ("badge".equals(type)) {
            return applyBadge(itemId, showAnim);
        } else {
            return applyNickStyle(itemId);
        }
    }

    private String applyNickStyle(int itemId) {
        ColorNickItemBean colorNickItemBean = ItemCache.getColorNickItem(itemId);
        if (colorNickItemBean != null) {
            int type = colorNickItemBean.getType();
            nameText.setVisibility(View.VISIBLE);
            // The item's type and color are handed to the name view to style the text.
            nameText.applyStyle(type, colorNickItemBean.getColor());
            return colorNickItemBean.getGoodsName();
        } else {
            return "";
        }
    }

    public String applyBadge(int itemId, boolean showAnim) {
        BadgeItemBean badgeItemBean = ItemCache.getBadgeItem(itemId);
        // Hidden first; it is shown again only when the item exists.
        badgeView.setVisibility(View.INVISIBLE);
        if (badgeItemBean != null) {
            badgeView.setVisibility(View.VISIBLE);
            // With showAnim, a resource ending in svga plays as an animation. Otherwise the static
            // image is loaded, even if the image path is empty.
            if (showAnim) {
                String image = badgeItemBean.getImage();
                String resource = badgeItemBean.getResource();
                if (!TextUtils.isEmpty(resource)) {
                    if (resource.endsWith("svga")) {
                        // Playback starts here before the flags are set, the reverse of the order
                        // in the static branches.
                        SvgaUtils.playGoodsCached(badgeView, resource, true);
                        badgeView.setClearsAfterDetached(true);
                        badgeView.setDelete(false);
                    } else {
                        badgeView.setClearsAfterDetached(false);
                        badgeView.setDelete(true);
                        ImageUtil.displayStaticImage(badgeView, UrlManager.getRealHeadPath(image), 0);
                    }
                } else {
                    badgeView.setClearsAfterDetached(false);
                    badgeView.setDelete(true);
                    ImageUtil.displayStaticImage(badgeView, UrlManager.getRealHeadPath(image), 0);
                }
            } else {
                String image = badgeItemBean.getImage();
                // Without animation, an empty image hides the badge, yet the goods name below is
                // still returned.
                if (TextUtils.isEmpty(image)) {
                    badgeView.setVisibility(View.INVISIBLE);
                } else {
                    badgeView.setClearsAfterDetached(false);
                    badgeView.setDelete(true);
                    ImageUtil.displayStaticImage(badgeView, UrlManager.getRealHeadPath(image), 0);
                }
            }
            return badgeItemBean.getGoodsName();
        } else {
            badgeView.setVisibility(View.INVISIBLE);
            return "";
        }
    }


}
