/*
 * Shows up to four medals in fixed slots, each pairing a Lottie view used as an animated backdrop
 * with an SVGA view that holds the medal image. initViews builds a view table that maps slot i to
 * those two views. Every setter takes the first four entries of its input, fills slots from 0
 * upward, starts the backdrop animation when showBg is set, and hides unused slots counting down
 * from slot 3. Two setters resolve images from medal beans through getMedalImageUrl and two take
 * URLs directly; the Anim variants play SVGA files, while the others load static images. onMeasure
 * makes every direct child a square of the view's height.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.effect.SvgaUtils;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

public class ThreeMedalView extends ConstraintLayout {

    private SVGAImageView svgaView0, svgaView1, svgaView2, svgaView3;
    private LottieAnimationView lottieView0, lottieView1, lottieView2, lottieView3;

    // since we show four medals, 2D array for better manage
    private ImageView[][] medalViews = new ImageView[4][2];

    /**
     * Read only when a setter fills slots, so it must be set before that call; changing it does
     * not refresh slots already shown.
     */
    private boolean showBg;

    /**
     * Holds the last list passed to setDatas or setAnimDatas, capped at four; the String setters
     * do not update it.
     */
    private List<MedalBean> medals;

    public ThreeMedalView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_three_medal, this);
        lottieView0 = findViewById(R.id.lottie_icon_0);
        lottieView1 = findViewById(R.id.lottie_icon_1);
        lottieView2 = findViewById(R.id.lottie_icon_2);
        lottieView3 = findViewById(R.id.lottie_icon_3);

        svgaView0 = findViewById(R.id.svgaImageView_0);
        svgaView1 = findViewById(R.id.svgaImageView_1);
        svgaView2 = findViewById(R.id.svgaImageView_2);
        svgaView3 = findViewById(R.id.svgaImageView_3);

        // Turning off clearing after detach keeps the SVGA content when the view leaves the
        // window.
        svgaView0.setClearsAfterDetached(false);
        svgaView1.setClearsAfterDetached(false);
        svgaView2.setClearsAfterDetached(false);
        svgaView3.setClearsAfterDetached(false);

        medalViews[0][0] = lottieView0;
        medalViews[0][1] = svgaView0;

        medalViews[1][0] = lottieView1;
        medalViews[1][1] = svgaView1;

        medalViews[2][0] = lottieView2;
        medalViews[2][1] = svgaView2;

        medalViews[3][0] = lottieView3;
        medalViews[3][1] = svgaView3;
    }

    public ThreeMedalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public ThreeMedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
    }


    public void setDatas(List<MedalBean> data) {
        // A null list hides every slot and clears medals; the other setters instead return on null
        // without touching the views.
        if (data == null) {
            this.medals = null;

            for (int i = 0; i < medalViews.length; i++) {
                ImageView lottieImageView = medalViews[i][0];
                ImageView svgaImageView = medalViews[i][1];
                lottieImageView.setVisibility(GONE);
                svgaImageView.setVisibility(GONE);
            }

        } else {
            // Inputs over four are copied down to their first four. Shorter lists are kept by
            // reference, so later changes to the caller's list show up in medals.
            if (data.size() > 4) {
                medals = new ArrayList<>(data.subList(0, 4));
            } else {
                medals = data;
            }

            for (int i = 0; i < medals.size(); i++) {
                ImageView[] views = medalViews[i];

                LottieAnimationView lottieImageView = (LottieAnimationView) views[0];
                SVGAImageView svgaImageView = (SVGAImageView) views[1];
                svgaImageView.setVisibility(VISIBLE);
                lottieImageView.setVisibility(VISIBLE);

                // Even an SVGA URL is loaded as a static image here.
                String imgUrl = getMedalImageUrl(medals.get(i), false);
                ImageUtil.displayStaticImageWithSize50(getContext(), svgaImageView, imgUrl);

                // Without showBg the backdrop view stays visible, but this code starts no
                // animation on it.
                if (showBg) {
                    lottieImageView.setAnimation("medal/data.json");
                    lottieImageView.playAnimation();
                }
            }

            // Hides the trailing slots. With one medal, otherCount is 3 and the loop hides slots
            // 3, 2 and 1; with an empty list, all four are hidden.
            int otherCount = 4 - medals.size();
            if (otherCount > 0) {
                LogUtils.iTag("mydata", "child size:" + getChildCount() + ",other:" + otherCount);
                for (int i = medalViews.length - 1; i >= medalViews.length - otherCount; i--) {
                    ImageView[] views = medalViews[i];

                    ImageView lottieImageView = (LottieAnimationView) views[0];
                    ImageView svgaImageView = (SVGAImageView) views[1];
                    lottieImageView.setVisibility(GONE);
                    svgaImageView.setVisibility(GONE);
                }
            }

        }

    }

    /**
     * 传 用户 勋章列表
     * @param data
     */
    public void setAnimDatas(List<MedalBean> data) {
        // A null list returns without changing any slot, leaving the previous medals on screen.
        if (data == null) {
            return;
        } else {
            if (data.size() > 4) {
                medals = new ArrayList<>(data.subList(0, 4));
            } else {
                medals = data;
            }

            for (int i = 0; i < medals.size(); i++) {
                ImageView[] views = medalViews[i];

                LottieAnimationView lottieImageView = (LottieAnimationView) views[0];
                SVGAImageView svgaImageView = (SVGAImageView) views[1];
                svgaImageView.setVisibility(VISIBLE);
                lottieImageView.setVisibility(VISIBLE);

                String imgUrl = getMedalImageUrl(medals.get(i),true);
                // A null URL leaves whatever image the slot showed before. A URL ending in svga is
                // played through SvgaUtils; anything else loads as a static image.
                if (imgUrl != null) {
                    if (imgUrl.endsWith("svga")) {
                        SvgaUtils.playGoodsCached(svgaImageView, imgUrl, true);
                    } else {
                        ImageUtil.displayStaticImageWithSize50(getContext(), svgaImageView, imgUrl);
                    }
                }

                if (showBg) {
                    lottieImageView.setAnimation("medal/data.json");
                    lottieImageView.playAnimation();
                }
            }

            int otherCount = 4 - medals.size();
            if (otherCount > 0) {
                LogUtils.iTag("mydata", "child size:" + getChildCount() + ",other:" + otherCount);
                for (int i = medalViews.length - 1; i >= medalViews.length - otherCount; i--) {
                    ImageView[] views = medalViews[i];

                    ImageView lottieImageView = (LottieAnimationView) views[0];
                    ImageView svgaImageView = (SVGAImageView) views[1];
                    lottieImageView.setVisibility(GONE);
                    svgaImageView.setVisibility(GONE);
                }
            }

        }

    }

    /**
     * 获取 勋章当前等级的图片地址
     * @param medalBean
     */
    public String getMedalImageUrl(MedalBean medalBean, boolean isAnim) {
        String url = null;
        if (medalBean != null) {
            // Looks up the medal's item in ItemCache by goods id; a null medal, a missing cache
            // entry or a missing level list all yield null.
            MedalItemBean bean = ItemCache.getMedalItem(medalBean.getGoodsId());
            if (bean != null) {
                List<MedalItemBean.LeveBean> level = bean.getLevel();
                if (level != null) {
                    // Levels count from 1 while the list counts from 0, so level 1 reads entry 0;
                    // the medal's level must lie between 1 and the list size, or get throws
                    // IndexOutOfBoundsException.
                    url = UrlManager.getRealHeadPath(level.get(medalBean.getLevel() - 1).getImage());
                }
            }

        }
        return url;
    }

    public void setAnimDatasStr(List<String> data) {
        if (data == null) {
            return;
        } else {
            if (data.size() > 4) {
                // Reassigning the parameter to a copy leaves the caller's list untouched.
                data = new ArrayList<>(data.subList(0, 4));
            }
            for (int i = 0; i < data.size(); i++) {
                ImageView[] views = medalViews[i];

                LottieAnimationView lottieImageView = (LottieAnimationView) views[0];
                SVGAImageView svgaImageView = (SVGAImageView) views[1];
                svgaImageView.setVisibility(VISIBLE);
                lottieImageView.setVisibility(VISIBLE);

                String imgUrl = data.get(i);
                // Every URL must be non-null here, because endsWith is called on it directly.
                if (imgUrl.endsWith("svga")) {
                    SvgaUtils.playGoodsCached(svgaImageView, imgUrl, true);
                } else {
                    ImageUtil.displayStaticImageWithSize50(getContext(), svgaImageView, imgUrl);
                }

                if (showBg) {
                    lottieImageView.setAnimation("medal/data.json");
                    lottieImageView.playAnimation();
                }
            }

            int otherCount = 4 - data.size();
            if (otherCount > 0) {
                LogUtils.iTag("mydata", "child size:" + getChildCount() + ",other:" + otherCount);
                for (int i = medalViews.length - 1; i >= medalViews.length - otherCount; i--) {
                    ImageView[] views = medalViews[i];

                    ImageView lottieImageView = (LottieAnimationView) views[0];
                    ImageView svgaImageView = (SVGAImageView) views[1];
                    lottieImageView.setVisibility(GONE);
                    svgaImageView.setVisibility(GONE);
                }
            }

        }

    }

    public void setDatasStr(List<String> data) {
        if (data == null) {
            return;
        } else {
            if (data.size() > 4) {
                data = new ArrayList<>(data.subList(0, 4));
            }

            for (int i = 0; i < data.size(); i++) {
                ImageView[] views = medalViews[i];

                LottieAnimationView lottieImageView = (LottieAnimationView) views[0];
                ImageView svgaImageView = (SVGAImageView) views[1];
                lottieImageView.setVisibility(VISIBLE);
                svgaImageView.setVisibility(VISIBLE);

                String imgUrl = data.get(i);
                // Always loads a static image, even for svga URLs, unlike setAnimDatasStr.
                ImageUtil.displayStaticImageWithSize50(getContext(), svgaImageView, imgUrl);

                if (showBg) {
                    lottieImageView.setAnimation("medal/data.json");
                    lottieImageView.playAnimation();
                }
            }

            int otherCount = 4 - data.size();
            if (otherCount > 0) {
                LogUtils.iTag("mydata", "child size:" + getChildCount() + ",other:" + otherCount);
                for (int i = medalViews.length - 1; i >= medalViews.length - otherCount; i--) {
                    ImageView[] views = medalViews[i];

                    ImageView lottieImageView = (LottieAnimationView) views[0];
                    ImageView svgaImageView = (SVGAImageView) views[1];
                    lottieImageView.setVisibility(GONE);
                    svgaImageView.setVisibility(GONE);
                }
            }

        }

    }

    /**
     * 停止所有子 View 的动画
     */
    public void stopAllAnimations() {
        // Examines only direct children, stopping running SVGA playback and cancelling running
        // Lottie animations; views nested deeper in the inflated layout are not reached.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof SVGAImageView) {
                SVGAImageView svgaImageView = (SVGAImageView) childView;
                if (svgaImageView.isAnimating()) {
                    svgaImageView.stopAnimation();
                }
            } else if (childView instanceof LottieAnimationView) {
                LottieAnimationView lottieAnimationView = (LottieAnimationView) childView;
                if (lottieAnimationView.isAnimating()) {
                    lottieAnimationView.cancelAnimation();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight();
        // The width is taken from the measured height so each child is square; the view's own
        // measured size stays as super.onMeasure set it.
        int width = height;     // width:height = 1:1

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // Every child's layout params must be margin params, which ConstraintLayout's are;
            // setLayoutParams then requests a new layout so the square size takes effect.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            child.setLayoutParams(layoutParams);
        }
    }
}
