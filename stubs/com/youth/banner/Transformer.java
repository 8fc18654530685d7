// Stand-in for Banner 1.4 (com.youth.banner.Transformer): page transitions of a Banner.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
    public static final Class<? extends ViewPager.PageTransformer> ZoomOutSlide = ZoomOutSlideTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }

    /** Pages shrink (to 85%) and fade as they slide out. */
    public static class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position >= -1 && position <= 1) {
                float scale = Math.max(0.85f, 1 - Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
                // Unlike Banner's version, the page is not shifted sideways to close the gap its
                // shrinking leaves.
                page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
            }
        }
    }
}
