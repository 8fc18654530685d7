/*
 * Shows the user's owned gifts as a swipeable grid of pages and reports the tapped gift.
 * onCreateView binds the pager and indicator and calls loadGifts, whose profile request turns each
 * gift entry into a PackageItemBean through StaticResourceManager. setupPages then slices that
 * list into pages of columns * rows - reservedSlots items, each backed by its own GiftGridAdapter.
 * A tap stores selectedGiftId, calls the listener taken from the host activity in onAttach, and
 * redraws every grid adapter so cells matching the id show the highlight.
 */
package com.belvolio.gift;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.cache.StaticResourceManager;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.PackageItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.emoji.EmojiIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class GiftPanelFragment extends Fragment {
    ViewPager pager;
    EmojiIndicatorView indicator;
    /**
     * Page views in pager order; this same list object is handed to GiftPageAdapter, so clearing
     * it here also empties the adapter's data.
     */
    ArrayList<View> pages = new ArrayList<>();
    /**
     * Grid width; also passed to GridView.setNumColumns, so each row of a page holds this many
     * cells.
     */
    private int columns = 4; //列
    private int rows = 2;    //行
    /**
     * Cells per page are columns * rows - reservedSlots, 8 with the current values; pageCount and
     * createPageView both divide the list by this number.
     */
    private int reservedSlots = 0;  //每页保留格数

    /**
     * Owned gifts, rebuilt by each successful loadGifts and cleared by release.
     */
    List<PackageItemBean> packages;
    private GiftPageAdapter pageAdapter;
    private OnGiftSelectedListener listener;
    /**
     * One adapter per built page; a tap notifies each one so the highlight moves across pages, not
     * just on the tapped page.
     */
    List<GiftGridAdapter> gridAdapters = new ArrayList<>();


    /**
     * Builds the grid for one page from its slice of pageFaces; returns null when the fragment has
     * no activity, and setupPages skips such pages.
     */
    private View createPageView(int pageIndex, List<PackageItemBean> pageFaces) {
        if (getActivity() == null) {
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_gift_grid, null);
        GridView gridView = view.findViewById(R.id.chart_face_gv);
        // Takes items [pageIndex * n, min((pageIndex + 1) * n, size)) with n = 8, so with 19 items
        // page 2 is subList(16, 19), three cells. The copy lets the click handler read this page
        // after packages is cleared or replaced.
        List<PackageItemBean> pageList = new ArrayList<>(pageFaces.subList(pageIndex * (columns * rows - reservedSlots), (pageIndex + 1) * (columns * rows - reservedSlots) > pageFaces.size() ? pageFaces.size() : (pageIndex + 1) * (columns * rows - reservedSlots)));
        GiftGridAdapter gridAdapter = new GiftGridAdapter(pageList, getActivity());
        gridAdapters.add(gridAdapter);
        gridView.setAdapter(gridAdapter);
        gridView.setNumColumns(columns);
        gridView.setVerticalSpacing(ScreenUtil.dp2px(5f));
        // position indexes pageList, the page's own slice, not the full gift list.
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            PackageItemBean itemBean = pageList.get(position);
            if (itemBean == null) {
                return;
            }
            GiftItemBean gift = itemBean.giftItemBean;
            if (gift == null) {
                return;
            }
            // Stored before the adapters are notified so each getView compares against the new id
            // when it redraws.
            selectedGiftId = gift.getId();
            if (listener != null) {
                listener.onGiftSelected(gift);
            }
            for (GiftGridAdapter notifyAdapter :
                    gridAdapters) {
                if (notifyAdapter != null) {
                    notifyAdapter.notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    /**
     * The arguments bundle is empty; nothing in the fragment reads it.
     */
    public static GiftPanelFragment newInstance() {

        Bundle args = new Bundle();
        GiftPanelFragment fragment = new GiftPanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshPages() {
        setupPages(packages);
    }

    /**
     * 计算页数
     */
    private int pageCount(List<PackageItemBean> gifts) {
        // Ceiling division by 8: 16 items give 2 pages, 17 give 3, and an empty list gives 0
        // pages.
        return gifts.size() % (columns * rows - reservedSlots) == 0 ? gifts.size() / (columns * rows - reservedSlots) : gifts.size() / (columns * rows - reservedSlots) + 1;
    }

    /**
     * Tears down and rebuilds every page, the pager adapter and the page listener from the given
     * list.
     */
    private void setupPages(List<PackageItemBean> packages) {
        updateIndicator(packages);
        pages.clear();
        // The old adapter shares pages, so after the clear it must be told its count changed;
        // ViewPager throws if an adapter's count changes without notifyDataSetChanged.
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }

        for (int i = 0; i < pageCount(packages); i++) {
            View gridView = createPageView(i, packages);
            if (gridView != null) {
                pages.add(gridView);
            }
        }

        pageAdapter = new GiftPageAdapter(pages);
        pager.setAdapter(pageAdapter);
        // Keeps every page alive off screen; with zero or one page the value is below 1 and
        // ViewPager uses its minimum of 1.
        pager.setOffscreenPageLimit(pages.size() - 1);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Previous page, so the indicator can animate from it to the new one; starts at 0 for
            // each rebuilt listener.
            int lastPage = 0;

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.playBy(lastPage, position);
                lastPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        pageAdapter.notifyDataSetChanged();
    }

    /**
     * 更新指示器
     */
    private void updateIndicator(List<PackageItemBean> packages) {
        // The indicator gets the same page count as the pager; with no gifts it is initialised
        // with 0.
        if (indicator != null) {
            indicator.init(pageCount(packages));
        }
    }

    /**
     * Requests the current user's profile with the type filter "gift" and rebuilds the pages on
     * success.
     */
    public void loadGifts() {
        List<String> type = new ArrayList<>();
        type.add("gift");

        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.GiftBean gift = userProfileBean.getGift();
                // A profile without a gift section leaves packages and the pages as they were.
                if (gift == null) {
                    return;
                }
                List<UserProfileBean.GiftBean.DataBean> data = gift.getData();
                packages = new ArrayList<>();
                if (data != null) {
                    for (UserProfileBean.GiftBean.DataBean datum :
                            data) {
                        // Entries whose getSpecial value has no match in StaticResourceManager are
                        // dropped, so the grid can hold fewer cells than data has entries.
                        GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(datum.getSpecial());
                        if (giftItem != null) {
                            PackageItemBean itemBean = new PackageItemBean();
                            itemBean.giftItemBean = giftItem;
                            itemBean.haveNum = datum.getNumber();
                            packages.add(itemBean);
                        }
                    }
                }
                // Runs with an empty list when data is null, which clears all pages.
                refreshPages();
            }

            @Override
            public void onError(ApiException throwable) {

            }
        }, UserManager.getInstance().getUserId(), type);
    }

    @Override
    public void onAttach(Activity activity) {
        // Hosts that do not implement the interface get no callback, but taps still move the
        // highlight.
        if (activity instanceof OnGiftSelectedListener) {
            listener = (OnGiftSelectedListener) activity;
        }

        super.onAttach(activity);
    }

    /**
     * Id of the last tapped gift, compared against each cell in getView; 0 until the first tap.
     */
    private long selectedGiftId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gift, container, false);
        pager = view.findViewById(R.id.face_viewPager);
        indicator = view.findViewById(R.id.face_indicator);
        // Loading starts only after pager and indicator are found, since the result callback uses
        // both.
        loadGifts();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener and empties the adapter, page and gift lists after the fragment is
        // destroyed.
        release();
    }

    public void release() {
        listener = null;

        if (gridAdapters != null) {
            gridAdapters.clear();
        }
        if (pages != null) {
            pages.clear();
        }
        if (packages != null) {
            packages.clear();
        }

    }


    public interface OnGiftSelectedListener {
        void onGiftSelected(GiftItemBean gift);
    }


    /**
     * Serves prebuilt page views: instantiateItem adds the stored view and returns it as the page
     * key, which is why isViewFromObject compares by identity.
     */
    class GiftPageAdapter extends PagerAdapter {
        private List<View> views;

        public GiftPageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Only detaches the view; it stays in views and is added again when the page comes
            // back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }
    }

    /**
     * Binds one page slice to item_gift cells, reusing convertView through the view holder.
     */
    class GiftGridAdapter extends BaseAdapter {
        private List<PackageItemBean> items;
        private Context context;


        public GiftGridAdapter(List<PackageItemBean> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftItemViewHolder holder;
            View rowView = convertView;
            // Child views are looked up only for newly inflated rows; recycled rows take the
            // holder from their tag.
            if (convertView == null) {
                holder = new GiftItemViewHolder();
                rowView = LayoutInflater.from(context).inflate(R.layout.item_gift, null);
                holder.svgaBadge = rowView.findViewById(R.id.iv_gift_special);
                TextView labelText = rowView.findViewById(2131298027);
                holder.giftImage = rowView.findViewById(R.id.iv_gift_img);
                holder.countText = rowView.findViewById(R.id.tv_count);
                holder.selectedBackground = rowView.findViewById(R.id.background);
                holder.nameText = rowView.findViewById(R.id.tv_gift_name);
                holder.priceText = rowView.findViewById(R.id.tv_price);
                holder.vipBadge = rowView.findViewById(R.id.img_vip);
                rowView.setTag(holder);
            } else {
                holder = (GiftItemViewHolder) rowView.getTag();
            }
            PackageItemBean itemBean = items.get(position);
            GiftItemBean gift = itemBean.giftItemBean;
            // Each property is set in both branches below because a recycled row still carries the
            // previous item's state.
            if (gift != null) {
                if (gift.getId() == selectedGiftId) {
                    // Pulses the image between 80% and 100% around its centre, 600 ms each way,
                    // repeating until clearAnimation in the else branch.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(600);
                    scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
                    scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
                    holder.giftImage.setAnimation(scaleAnimation);
                    holder.giftImage.startAnimation(holder.giftImage.getAnimation());
                    holder.selectedBackground.setBackgroundResource(R.drawable.img_bg_gift_selected);
                } else {
                    holder.giftImage.clearAnimation();
                    holder.selectedBackground.setBackgroundResource(R.drawable.shape_00000000);
                }
                int haveNum = itemBean.haveNum;
                holder.countText.setText(String.valueOf(haveNum));
                holder.countText.setVisibility(View.VISIBLE);
                ImageUtil.displayStaticImage(context, holder.giftImage, UrlManager.getRealHeadPath(gift.getImage()));
                holder.nameText.setText(gift.getGiftName());
                holder.priceText.setText(String.valueOf(gift.getPrice()));
                // Gifts priced 500 or more show the VIP badge.
                if (gift.getPrice() >= 500) {
                    holder.vipBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.vipBadge.setVisibility(View.GONE);
                }
                String specialImg = gift.getResource();
                // The svga badge shows only when the resource path ends in "svga"; empty or other
                // resources hide it.
                if (TextUtils.isEmpty(specialImg)) {
                    holder.svgaBadge.setVisibility(View.GONE);
                } else {
                    if (specialImg.endsWith("svga")) {
                        holder.svgaBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.svgaBadge.setVisibility(View.GONE);
                    }
                }
            }
            return rowView;
        }

        /**
         * Kept in the row's tag so recycled rows skip findViewById.
         */
        class GiftItemViewHolder {
            public TextView countText;
            ImageView giftImage;
            TextView nameText;
            TextView priceText;
            ImageView svgaBadge;
            ImageView vipBadge;
            View selectedBackground;
        }
    }

}
