// Stand-in for Banner 1.4 (com.youth.banner.listener.OnBannerListener): a tap on a slide.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
