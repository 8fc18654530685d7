/*
 * Shows a room's ranking in two pages, with a title strip above a view pager. initData must copy
 * the room id, rank type and source from the intent before processLogic runs, because setupPager
 * passes them to both fragments. processLogic wires the close button, builds the tab titles and
 * the pager, and then binds the title strip to the pager. The view model loads the room stream
 * once per screen. Each emitted value is pushed to both shown fragments, and any fragment created
 * later receives the latest value as it is instantiated.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvolio.databinding.ActivityRoomRankBinding;
import com.belvolio.home.view.ScaleTransitionPagerTitleView;
import com.belvolio.viewmodel.RankViewModel;
import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseVMActivity;

import java.util.ArrayList;

import app.torvilin.TorviLinFragment;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Room ranking with two tabs, day and week. Each tab is a TorviLinFragment sharing the same rank
 * type, room id and source.
 */
public class RoomRankActivity extends BaseVMActivity<RankViewModel, ActivityRoomRankBinding> {


    /**
     * The defaults match the fallbacks used in initData when an extra is missing.
     */
    private long roomId = 0;

    private int rankType = 1;
    private int fromWhere = -1;




    @Override
    protected void initData(Bundle savedInstanceState) {
        roomId = getIntent().getLongExtra("id",0);
        rankType = getIntent().getIntExtra("rankType", 1);
        fromWhere = getIntent().getIntExtra("fromWhere", -1);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_room_rank;
    }

    private void setupIndicator(){
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.rank_day));
        titles.add(getString(R.string.rank_week));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The title count follows titles, so adding a title here also needs a matching fragment in
        // setupPager.
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // Unselected titles are drawn in translucent white and the selected title in solid
                // white.
                titleView.setNormalColor(Color.parseColor("#99ffffff"));
                titleView.setSelectedColor(Color.parseColor("#ffffff"));
                titleView.setTextSize(24);
                titleView.setText(titles.get(position));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap selects that page. Swipes are reflected back in the strip by
                        // ViewPagerHelper.bind in processLogic.
                        binding.viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline or marker is drawn under the selected title.
                return null;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
    }

    @Override
    protected void processLogic() {
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupIndicator();
        setupPager();
        // Bound only after both the navigator and the pager adapter exist, so scrolling and page
        // changes reach the strip.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(binding.indicator, binding.viewPager);
    }

    private void setupPager(){
        ArrayList<Fragment> lists = new ArrayList<>();
        // The first argument, 0 or 1, selects the period. Its order matches the day and week
        // titles in setupIndicator.
        TorviLinFragment fragment = TorviLinFragment.Factory.create(0, rankType, roomId, fromWhere);
        TorviLinFragment fragment1 = TorviLinFragment.Factory.create(1, rankType, roomId, fromWhere);
        lists.add(fragment);
        lists.add(fragment1);
        // The adapter keeps lists in step with the instances it actually shows, restored ones
        // included, so bindStream below reaches the fragments being shown.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return lists.size();
            }

            @Override
            public Fragment getItem(int position) {
                return lists.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment shown = (Fragment) super.instantiateItem(container, position);
                lists.set(position, shown);
                // A fragment created after the stream has arrived gets the current value right
                // away instead of waiting for the next emission.
                if (mViewModel.roomStream.getValue() != null) {
                    ((TorviLinFragment) shown).bindStream(mViewModel.roomStream.getValue());
                }
                return shown;
            }
        });
        // LiveData gives an active observer the latest value, so starting the load before
        // observing does not lose a result.
        mViewModel.loadStream(roomId);
        mViewModel.roomStream.observe(this, roomStreamBean -> {
            // Binds through lists instead of the local fragments, because instantiateItem may have
            // replaced them with restored instances.
            if (fragment != null){
                ((TorviLinFragment) lists.get(0)).bindStream(roomStreamBean);
                ((TorviLinFragment) lists.get(1)).bindStream(roomStreamBean);
            }
        });
    }

    /**
     * codeId is stored as the "id" extra that initData reads back as roomId.
     */
    public static void start(Context context, long codeId, int rankType, int fromWhere) {
        Intent intent = new Intent(context, RoomRankActivity.class);
        intent.putExtra("id", codeId);
        intent.putExtra("rankType", rankType);
        intent.putExtra("fromWhere", fromWhere);
        context.startActivity(intent);
    }
}
