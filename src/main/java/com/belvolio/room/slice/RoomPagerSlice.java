/*
 * Hosts a three-page ViewPager holding DatingPlaneFragment, RoomSliceFragment and InviteFragment,
 * and opens on the middle page. Other code moves it by calling setPage or by posting an
 * IntValueHolder whose value becomes the current item, and each page selection is announced as a
 * CountHolder event. The first time, as recorded in SPUtils, it plays a short sideways scroll
 * hint. onNewIntent refreshes the middle fragment and returns to it.
 */
package com.belvolio.room.slice;

import android.animation.ValueAnimator;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.room.gift.model.CountHolder;
import com.belvolio.fragment.InviteFragment;
import com.belvolio.fragment.RoomSliceFragment;
import com.belvolio.fragment.DatingPlaneFragment;
import com.belvolio.room.gift.model.IntValueHolder;
import com.belvolio.room.activity.RoomActivity;
import com.lee.module_base.R;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPagerSlice extends BaseSlice<RoomActivity> {
    private ViewPager pager;
    /**
     * Filled once in initData; RoomPagerAdapter reads this array for both its count and its items,
     * so the same fragment instances are reused.
     */
    private Fragment[] fragments;
    private RoomSliceFragment middleFragment;
    private RoomPagerAdapter pagerAdapter;

    public void setPage(int position){
        if(pager == null){
            return;
        }
        pager.setCurrentItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_slice;
    }

    @Override
    protected void initData() {
        registerEvent();
        pager = mRootView.findViewById(R.id.container);
        middleFragment = new RoomSliceFragment();
        Fragment[] fragments = {new DatingPlaneFragment(), middleFragment, new InviteFragment()};
        this.fragments = fragments;
        pagerAdapter = new RoomPagerAdapter(getActivity().getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(1);
        // A limit equal to the page count keeps all three pages alive at once.
        pager.setOffscreenPageLimit(fragments.length);
        // on first use, wiggle the pager once to show it can be swiped
        if (SPUtils.getInstance().getBoolean("isFirstScroll", true)) {
            // The flag is stored before the animation starts, so the hint plays at most once even
            // if the slice is rebuilt while it runs.
            SPUtils.getInstance().put("isFirstScroll", false);
            // The offset in pixels goes 0, 240, 0, -240, 0 over 2 seconds, starting after a 1
            // second delay.
            ValueAnimator animator = ValueAnimator.ofInt(0, 240, 0, -240, 0);
            animator.setDuration(2000);
            animator.setStartDelay(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // One page step is the content width plus the page margin; with a width of
                    // 1080, no padding and no margin, page 1 sits at x 1080, so the hint moves
                    // between 840 and 1320.
                    int pageWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin();
                    pager.scrollTo(pager.getCurrentItem() * pageWidth + value, 0);
                }
            });
            animator.start();
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Subscribers receive the selected index: 0 for the dating page, 1 for the middle
                // page and 2 for the invite page.
                EventBus.getDefault().post(new CountHolder(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntValueHolder holder){
        pager.setCurrentItem(holder.value);
    }

    @Override
    public void onNewIntent() {
        super.onNewIntent();
        if (middleFragment != null){
            middleFragment.refresh();
        }
        if (pager != null){
            try {
                // Any exception from setCurrentItem is caught, so the rest of the new-intent
                // handling is not interrupted.
                pager.setCurrentItem(1);
            }catch (Exception e){}
        }
    }

    class RoomPagerAdapter extends FragmentPagerAdapter {

        public RoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means this adapter saves no state of its own for the pager to
            // restore.
            return null;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }
    }
}
