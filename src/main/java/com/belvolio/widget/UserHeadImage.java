/*
 * Composite avatar view: a head image sits inside a pendant frame, both found in one of two
 * inflated layouts. Callers pass a picture path, a dynamic-head item id, a pendant item id or a
 * DressUpBean. Ids are resolved through ItemCache, and pendants are drawn either as SVGA or as a
 * static picture. loadDressUp picks the head border from the pendant and sex, then delegates to
 * loadHeadAndPendant, which loads the head and always finishes with loadPendant.
 */
package com.belvolio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.effect.SvgaUtils;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.CircleImageView;
import com.lee.module_base.view.HeadSvgaImageView;

public class UserHeadImage extends FrameLayout {
    private ImageView headView;
    private HeadSvgaImageView pendantView;
    /**
     * Chooses which layout initView inflates; the one-argument constructor leaves it false, and
     * only the attribute constructor defaults it to true.
     */
    private boolean compactLayout;//默认true
    /**
     * Pixel size read from attribute index 2; 0 keeps the sizes set in the inflated layout.
     */
    private int headSize;//头像尺寸

    public UserHeadImage(Context context) {
        super(context);
        initView(context);
    }

    public UserHeadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserHeadImage);
        headSize = typedArray.getDimensionPixelSize(2, 0);
        compactLayout = typedArray.getBoolean(1, true);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        if (compactLayout) {
            LayoutInflater.from(context).inflate(2131493576, this);
        } else {
            LayoutInflater.from(context).inflate(2131493577, this);
        }
        headView = findViewById(R.id.iv_face_icon);
        pendantView = findViewById(R.id.iv_user_pendant);
        // The head gets half of headSize and the pendant the full headSize, so headSize 100px
        // gives a 50x50 head inside a 100x100 pendant.
        if (headSize != 0) {
            ViewGroup.LayoutParams lp = headView.getLayoutParams();
            lp.width = (int) (headSize * 0.5);
            lp.height = (int) (headSize * 0.5);
            headView.setLayoutParams(lp);
        }
        if (headSize != 0) {
            ViewGroup.LayoutParams lp = pendantView.getLayoutParams();
            lp.width = lp.height = headSize;
            pendantView.setLayoutParams(lp);
        }
    }

    public ImageView getHead() {
        return headView;
    }

    public void setBorderColor(int color) {
        if (headView instanceof CircleImageView) {
            ((CircleImageView) headView).setBorderWidth(1);
            ((CircleImageView) headView).setBorderColor(color);
        }
    }

    /**
     * Only hides the pendant; passing true does not make it visible again.
     */
    public void setCircle(boolean isCiccle) {
        if (!isCiccle) {//非圆形
            pendantView.setVisibility(View.INVISIBLE);
        }
    }


    public void setHeadData(String headPicPath) {
        // Pendant id 0 makes loadPendant clear the pendant, and head id 0 sends the path to the
        // picture loader; the border is then forced to width 2.
        loadHeadAndPendant(headPicPath, 0, 0, false);
        if (headView instanceof CircleImageView) {
            ((CircleImageView) headView).setBorderWidth(2);
            ((CircleImageView) headView).setBorderColor(getResources().getColor(2131099720));
        }
    }

    /**
     * Id 0, or an id missing from ItemCache, leaves the current head picture in place.
     */
    public void setHeadData(int headId) {
        if (headId != 0) {
            DynamicHeadItemBean headItemBean = ItemCache.getDynamicHeadItem(headId);
            if (headItemBean != null) {
                ImageUtil.displayUserHeadPic(headView, UrlManager.getRealHeadPath(headItemBean.getImage()));
            }
        }
    }

    public void setHeadData(DressUpBean dressUpBean) {
        loadDressUp(dressUpBean, false);
    }

    public void setImageResource(int id) {
        // The pendant stays GONE afterwards; only loadPendant with a known item id makes it
        // visible again.
        pendantView.setVisibility(View.GONE);
        headView.setImageResource(id);
    }

    public void loadPendant(int pendantId, boolean autoRemoveSvga) {
        pendantView.stopAnimation(true);
        // Id 0 clears the bitmap but leaves visibility as it was.
        if (pendantId == 0) {//清除掛件
            pendantView.setImageBitmap(null);
            return;
        }
        HeadPendantItemBean headPendantItemBean = ItemCache.getHeadPendantItem(pendantId);
        if (headPendantItemBean != null) {
            pendantView.setVisibility(View.VISIBLE);
            String resource = headPendantItemBean.getResource();
            // SVGA playback needs autoRemoveSvga true, a non-empty resource ending in svga, and
            // app animations not hidden. Every other case falls back to the static picture from
            // getImage().
            if (!TextUtils.isEmpty(resource) && autoRemoveSvga) {
                if (resource.endsWith("svga") && !AppUtils.isHideAppAnim()) {
                    // The two view flags are always set as a pair: true/false for animated
                    // playback, false/true for a static picture.
                    pendantView.setClearsAfterDetached(true);
                    pendantView.setDelete(false);
                    SvgaUtils.playGoodsCached(pendantView, resource, true);
                } else {
                    pendantView.setClearsAfterDetached(false);
                    pendantView.setDelete(true);
                    ImageUtil.displayStaticImage(pendantView, UrlManager.getRealHeadPath(headPendantItemBean.getImage()), 0);
                }
            } else {
                pendantView.setClearsAfterDetached(false);
                pendantView.setDelete(true);
                ImageUtil.displayStaticImage(pendantView, UrlManager.getRealHeadPath(headPendantItemBean.getImage()), 0);
            }
        } else {
            // An id unknown to ItemCache hides the pendant but keeps its space.
            pendantView.setVisibility(View.INVISIBLE);
        }
    }

    public void loadHead(String headPicPath, int pendantId, int headId) {
        loadHeadAndPendant(headPicPath, pendantId, headId, false);
    }

    public void loadHeadAndPendant(String headPicPath, int pendantId, int headId, boolean autoRemoveSvga) {
        // A non-zero headId takes priority and headPicPath is ignored. Without a head id, an empty
        // path loads an empty URL through the static loader.
        if (headId == 0) {
            if (!TextUtils.isEmpty(headPicPath)) {
                ImageUtil.displayUserHeadPic(getContext(), headView, UrlManager.getRealHeadPath(headPicPath));
            } else {
                ImageUtil.displayStaticImage(getContext(), headView, "");
            }
        } else {
            setHeadData(headId);
        }
        loadPendant(pendantId, autoRemoveSvga);
    }

    public void setBorder(int width, int color) {
        if (headView instanceof CircleImageView) {
            ((CircleImageView) headView).setBorderWidth(width);
            ((CircleImageView) headView).setBorderColor(color);
        }
    }

    /**
     * A null bean changes nothing.
     */
    public void loadDressUp(DressUpBean dressUpBean, boolean autoRemoveSvga) {
        if (dressUpBean != null) {
            int headPendantId = dressUpBean.getHeadPendantId();
            int headId = dressUpBean.getDynamicHeadId();
            // Any pendant drops the border to 0. Without one, boys and girls get a 2px border in
            // their own color, and other sex values get no border.
            if (headPendantId > 0) {
                if (headView instanceof CircleImageView) {
                    ((CircleImageView) headView).setBorderWidth(0);
                }
            } else {
                if (headView instanceof CircleImageView) {
                    if (dressUpBean.sex == UserBean.SEX_BOY) {
                        ((CircleImageView) headView).setBorderWidth(2);
                        ((CircleImageView) headView).setBorderColor(getResources().getColor(2131099803));
                    } else if (dressUpBean.sex == UserBean.SEX_GIRL) {
                        ((CircleImageView) headView).setBorderWidth(2);
                        ((CircleImageView) headView).setBorderColor(getResources().getColor(2131099808));
                    } else {
                        ((CircleImageView) headView).setBorderWidth(0);
                    }
                }
            }
            // The pendant id is passed on even when not positive, so 0 clears the pendant and a
            // negative id is still looked up in ItemCache.
            loadHeadAndPendant(dressUpBean.headPicImage, headPendantId, headId, autoRemoveSvga);
        }
    }
}
