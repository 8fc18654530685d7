/*
 * Shows a bottom-anchored dialog with two ranking pages behind a tab strip, plus a close area that
 * dismisses it. onCreateView inflates the layout and passes it to initPanelViews, which builds the
 * two page fragments and their titles, sets up the pager adapter and links the tabs to the pager.
 * The page to open is stored by setSelectedPage and applied when the views are built and again on
 * every resume. onStart makes the window background transparent and stretches the window across
 * the screen width at the bottom.
 */
package com.belvolio.audio.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvolio.R;
import com.belvolio.fragment.LuckyRankFragment;
import com.belvolio.fragment.LuckyRankFragment2;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.RtlViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class GiftPanelDialog extends DialogFragment {

    private SmartTabLayout tabLayout;
    private RtlViewPager viewPager;
    private ConstraintLayout closeLayout;
    /**
     * Index of the pager page to open. It defaults to 0, the first page, and is read both in
     * initPanelViews and in onResume.
     */
    private int selectedIndex;

    private void initPanelViews(View panelView) {
        tabLayout = panelView.findViewById(R.id.tab_view);
        viewPager = panelView.findViewById(R.id.vp_gift_panel);
        closeLayout = panelView.findViewById(R.id.cl_close);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The fragment list and the title list are matched by index: entry 0 of each is the weekly
        // page and entry 1 the daily page. A new page needs an entry in both lists, or
        // getPageTitle reads past the end of titles.
        ArrayList<Fragment> lists=new ArrayList<>();
        lists.add(LuckyRankFragment.newInstance());
        lists.add(LuckyRankFragment2.newInstance());
        ArrayList<String> titles=new ArrayList<>();
        titles.add(getString(R.string.weekly_top_list));
        titles.add(getString(R.string.daily_list));
        // The pages live inside this dialog fragment, so their manager is the child fragment
        // manager. getItem returns the instances built above rather than creating new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return lists.size();
            }

            @Override
            public Fragment getItem(int position) {
                return lists.get(position);
            }


            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Keeps one page on each side of the current page alive, so with only two pages both stay
        // loaded.
        viewPager.setOffscreenPageLimit(1);
        // The tab strip takes its titles from the pager's adapter, so the adapter has to be set
        // before this call.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(selectedIndex);
    }

    /**
     * Only stores the index. If the views already exist, the new page is shown at the next
     * onResume, not at once.
     */
    public void setSelectedPage(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View panelContent = inflater.inflate(R.layout.layout_gift_panel, container, false);
        initPanelViews(panelContent);
        return panelContent;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.iTag("mydata","onResume");
        // viewPager stays null until onCreateView has run, so a resume before that only logs.
        if (viewPager!=null){
            viewPager.setCurrentItem(selectedIndex);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The window attributes are changed only when the window, the activity and its window
        // manager are all present; otherwise the dialog keeps its default size and position.
        Window window = getDialog().getWindow();
        if (window!=null){
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager window1 = getActivity().getWindowManager();
                if (window1 != null) {
                    window1.getDefaultDisplay().getMetrics(dm);
                    android.view.WindowManager.LayoutParams attributes = window.getAttributes();
                    // Bottom gravity with match-parent width and wrap-content height makes the
                    // panel a full-width sheet, as tall as its content, at the foot of the screen.
                    attributes.gravity = Gravity.BOTTOM;
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                }
            }
        }

    }
}
