/*
 * Feeds a multi-type room list in which type 1 rows show one room and type 2 rows host an
 * auto-playing banner carousel. Clicking a banner opens a web page or joins a room. Tag and
 * country lookups are copied from StaticResourceManager into maps when the adapter is built. The
 * highlight map and the lock flag are changed from outside through the public setters, which do
 * not notify the adapter, so the caller must refresh the list for changes to appear.
 */
package com.belvolio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belvolio.cache.ItemCache;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.family.feed.RoomListFragment2;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.NumberPlateItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRoomAdapter extends BaseMultiItemQuickAdapter<RoomBean, BaseViewHolder> {

    /**
     * Row background drawables chosen in bindRoom by adapter position modulo 5; for example,
     * position 7 gives 7 % 5 = 2, the third entry.
     */
    private static final int[] rankBadges = new int[]{
            2131232717,
            2131232718,
            2131232719,
            2131232720,
            2131232721,
            2131232722
    };

    /**
     * Room-tag id to display text, used for the category label of rooms that are not type 2.
     */
    private Map<Long, String> tagNames = new HashMap<>();
    private Map<Long, String> countryImages = new HashMap<>();
    /**
     * Room id to highlight flag; rooms never set or set to false keep the highlight view
     * collapsed.
     */
    private Map<Long, Boolean> roomHighlights = new HashMap<>();

    /**
     * Selects which number-plate field getNumberPlateUrl loads: image when true, resource when
     * false.
     */
    private boolean useCoverImage;

    /**
     * Defaults to false, so lock icons stay hidden until setShowLockIcon(true) is called and the
     * list is rebound.
     */
    private boolean showLockIcon;

    /**
     * Maps item type 1 to the caller's layout and type 2 to the fixed banner layout; every
     * RoomBean must report one of these two types.
     */
    public HomeRoomAdapter(int layoutResId, List<RoomBean> data, boolean useCoverImage) {
        super(data);
        this.useCoverImage = useCoverImage;
        addItemType(1, layoutResId);
        addItemType(2, 2131493103);
        loadTagsAndCountries();
    }

    /**
     * Delegates with no data and useCoverImage true; the second loadTagsAndCountries call finds
     * both maps filled and does nothing.
     */
    public HomeRoomAdapter(int layoutResId) {
        this(layoutResId, null, true);
        loadTagsAndCountries();
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        // Item types other than 1 and 2 bind nothing.
        switch (item.getItemType()) {
            case 1:
                bindRoom(helper, item);
                break;
            case 2:
                bindBanners(helper, item);
                break;
        }
    }

    private void bindBanners(BaseViewHolder helper, RoomBean item) {
        List<BannerItemBean> banners = item.banners;
        // A row without a banner list leaves the carousel unconfigured.
        if(banners != null) {
            Banner banner = helper.getView(2131296377);
            banner.setBannerAnimation(Transformer.ZoomOutSlide);
            banner.setDelayTime(5000);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Ignores click positions beyond the list that the listener captured.
                    if (banners.size() > position) {
                        BannerItemBean bannerItemBean = banners.get(position);
                        if (bannerItemBean != null) {
                            String linkValue = bannerItemBean.getUri();
                            // The link type decides the action: h5 opens the URI in
                            // WebViewActivity, room treats the URI as a room id, and any other
                            // type does nothing.
                            if (bannerItemBean.getLink() == Constant.BannerStyle.type_h5) {
                                WebViewActivity.startWithUrl(mContext, linkValue);
                            } else if (bannerItemBean.getLink() == Constant.BannerStyle.type_room) {
                                // A non-numeric URI such as "abc" throws NumberFormatException,
                                // which is logged, and no join happens; failures thrown by
                                // joinRoom are swallowed in the same way.
                                try {
                                    long roomId = Long.parseLong(linkValue);
                                    AudioRoomManager.getInstance().joinRoom(mContext, roomId);
                                } catch (Exception e) {
                                    LogUtils.i("banner 房间id解析失败");
                                }
                            }
                        }
                    }
                }
            });
            // Loader and images are set before start(), which builds the pages from them.
            banner.setImageLoader(new RoomListFragment2.BannerImageLoader());
            banner.setImages(banners);
            banner.start();
        }
    }

    private void bindRoom(BaseViewHolder helper, RoomBean item) {
        ImageView imageView = helper.getView(2131296848);

        ImageView ivLevel = helper.getView(2131297066);
        // The room picture path is resolved through getRealHeadPath and loaded at the 200 size.
        ImageUtil.displayStaticImageWithSize200(mContext, imageView, UrlManager.getRealHeadPath(item.getRoomPicUrl()));
        helper.setText(2131297997, item.getRoomTitle());
        helper.setText(2131297998, item.getRoomUserCount() + "");
        // Room type 2 shows the 1v1 string instead of a tag; an unknown tag id yields an empty
        // label.
        helper.setText(2131297999, item.getRoomType() == 2 ? mContext.getString(R.string._1v1) : getTagName(item.getRoomTagId()));
        // Threshold of six users: 5 hides the icon and 6 shows it. INVISIBLE keeps its space so
        // the row layout does not shift.
        if (item.getRoomUserCount() >= 6) {
            ivLevel.setVisibility(View.VISIBLE);
        } else {
            ivLevel.setVisibility(View.INVISIBLE);
        }
        View slotLock = helper.getView(2131297075);
        // The lock needs both a non-empty cipher and the adapter-wide showLockIcon flag.
        if (!TextUtils.isEmpty(item.getCipher()) && showLockIcon) {
            slotLock.setVisibility(View.VISIBLE);
        } else {
            slotLock.setVisibility(View.GONE);
        }
        helper.setVisible(2131296849, item.isSuperWinner());
        Boolean aBoolean = roomHighlights.get(item.getRoomId());
        // The map returns null for rooms never set, and checking it before unboxing avoids a
        // NullPointerException.
        if (aBoolean != null && aBoolean) {
            helper.setGone(2131296854, true);
        } else {
            helper.setGone(2131296854, false);
        }
        ImageView numberPlateImage = helper.getView(2131298570);
        DressUpBean dressBean = item.getDressBean();
        // A plate id of 0 is treated as no plate.
        if (dressBean != null && dressBean.getNumberPlateId() != 0) {
            NumberPlateItemBean numberPlate = ItemCache.getNumberPlateItem(dressBean.getNumberPlateId());
            if(numberPlate != null) {
                // The background is cleared before the plate image is loaded with a fixed
                // placeholder drawable.
                numberPlateImage.setBackgroundResource(0);
                ImageUtil.displayStaticImage(mContext, numberPlateImage, getNumberPlateUrl(numberPlate),
                        2131232698);
            } else {
                // Clearing the image stops a recycled row from showing the previous room's plate.
                numberPlateImage.setImageResource(0);
            }
        } else {
            numberPlateImage.setImageResource(0);
        }
        // The badge cycles every five rows: positions 0 and 5 share the first drawable.
        helper.setBackgroundRes(2131297324,rankBadges[helper.getAdapterPosition()%5]);
    }

    /**
     * Each map is filled only while empty, so repeated calls are cheap, and a call made after an
     * empty static list retries the load.
     */
    public void loadTagsAndCountries() {
        //对标签的缓存
        if (tagNames.isEmpty()) {
            List<TagItemBean> tagItemBeans = StaticResourceManager.getInstance().getTags();
            for (TagItemBean beans : tagItemBeans) {
                tagNames.put(beans.getId(), beans.getTag());
            }
        }
        if (countryImages.isEmpty()){
            List<CountryItemBean> countries = StaticResourceManager.getInstance().getCountries();
            for (CountryItemBean bean:countries) {
                countryImages.put(bean.getId(), bean.getImage());
            }
        }
    }

    /**
     * Both a missing id (null) and empty text return "".
     */
    private String getTagName(long tagId) {
        String s = tagNames.get(tagId);
        return TextUtils.isEmpty(s) ? "" : s;
    }

    private String getNumberPlateUrl(NumberPlateItemBean itemBean) {
        if (useCoverImage) {
            return UrlManager.getRealHeadPath(itemBean.getImage());
        } else {
            return UrlManager.getRealHeadPath(itemBean.getResource());
        }
    }

    /**
     * A later call for the same room id overwrites the earlier flag; entries last until
     * clearRoomHighlights.
     */
    public void setRoomHighlight(long roomId, boolean recommend) {
        roomHighlights.put(roomId, recommend);
    }

    public void clearRoomHighlights() {
        roomHighlights.clear();
    }

    public void setShowLockIcon(boolean showLockIcon) {
        this.showLockIcon = showLockIcon;
    }

}
