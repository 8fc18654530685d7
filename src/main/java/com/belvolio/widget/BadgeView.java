/*
 * Shows the badge found in ItemCache for a DressUpBean's badge id, either as an SVGA animation or
 * as a static image, and hides the view when the cache has no item for that id. Each constructor
 * sets the animation to repeat with a loop count of zero and to keep its last frame after it
 * stops.
 */
package com.belvolio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.belvolio.cache.ItemCache;
import com.belvolio.effect.SvgaUtils;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.opensource.svgaplayer.SVGAImageView;

public class BadgeView extends SVGAImageView {

    public BadgeView(Context context) {
        super(context);
        setLoops(0);
        setClearsAfterStop(false);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoops(0);
        setClearsAfterStop(false);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLoops(0);
        setClearsAfterStop(false);
    }


    /**
     * data must be non-null because its badge id is read first. An SVGA resource plays only when
     * alwaysPlay is set, and otherwise the item's image is shown instead. Example: resource
     * "a.svga" with alwaysPlay false shows getImage(). Any other non-empty resource is shown
     * directly, and an empty one falls back to getImage().
     */
    public void setBadge(DressUpBean data, boolean alwaysPlay) {
        BadgeItemBean item = ItemCache.getBadgeItem(data.getBadgeId());
        if (item != null){
            setVisibility(VISIBLE);
            String res = item.getResource();
            if (!TextUtils.isEmpty(res)) {
                if (res.endsWith("svga")) {
                    if (alwaysPlay) {
                        SvgaUtils.playGoodsCached(this, res, true);
                    } else {
                        ImageUtil.displayStaticImageWithSize50(getContext(), this, UrlManager.getRealHeadPath(item.getImage()), 0);
                    }
                } else {
                    ImageUtil.displayStaticImageWithSize50(getContext(), this, UrlManager.getRealHeadPath(res), 0);
                }
            } else {
                String image = item.getImage();
                ImageUtil.displayStaticImageWithSize50(getContext(), this, UrlManager.getRealHeadPath(image), 0);
            }
        } else {
            setVisibility(GONE);
        }
    }
}
