/*
 * Shows a user's dress wall as two lists, one built from the profile's dress beans and one from
 * its special beans. A toggle flips both lists between a two-column grid and a single column.
 * processLogic runs initView, which reads the user id and builds the adapters through
 * switchLayout, and then loadUserProfile, whose success callback fills those adapters.
 * switchLayout rebuilds both adapters on every toggle and carries their current items over, so
 * fetched data survives a layout change.
 */
package com.belvolio.dressup.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.GoodUINumberPlateAdapter;
import com.belvolio.adapter2.NumberPlateAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DressWallFragment extends BaseMVVMFragment<DressUpViewModel> {

    private RecyclerView dressRecycler;
    private GoodUINumberPlateAdapter dressAdapter;
    /**
     * Replaced on each switchLayout call: a two-column GridLayoutManager in star mode and a
     * LinearLayoutManager otherwise. The special list's manager follows the same rule.
     */
    private RecyclerView.LayoutManager dressLayoutManager;
    private RecyclerView specialRecycler;
    private NumberPlateAdapter specialAdapter;
    private RecyclerView.LayoutManager specialLayoutManager;
    private String userId;
    private ImageView layoutToggle;

    /**
     * Starts in star mode. The toggle sets it only after switchLayout has run, so it names the
     * mode on screen.
     */
    private int layoutMode = LAYOUT_MODE_STAR;
    private static final int LAYOUT_MODE_STAR = 1;
    private static final int LAYOUT_MODE_STAR_LEVEL = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dress_wall;
    }

    /**
     * Rebuilds both adapters for the given mode and attaches them with fresh layout managers. The
     * old adapters' items are read first and handed to the new ones, so switching after the
     * profile has loaded keeps the lists. The mode is passed to each adapter together with the
     * matching grid or list item layout.
     */
    private void switchLayout(int layoutMode) {
        List<GoodUIBean> dressGoods;
        List<GoodsBean> specialGoods;
        // This read must come before the fields are cleared below. On the first call from initView
        // both adapters are null, so each list starts empty.
        if (dressAdapter != null) {
            dressGoods = dressAdapter.getData();
        } else {
            dressGoods = new ArrayList<>();
        }
        if (specialAdapter != null) {
            specialGoods = specialAdapter.getData();
        } else {
            specialGoods = new ArrayList<>();
        }
        dressAdapter = null;
        specialAdapter = null;
        if (layoutMode == LAYOUT_MODE_STAR) {
            dressLayoutManager = new GridLayoutManager(getContext(), 2);
            dressAdapter = new GoodUINumberPlateAdapter(R.layout.item_number_plate1_g, R.layout.item_list_empty_view, dressGoods, layoutMode);
            specialLayoutManager = new GridLayoutManager(getContext(), 2);
            specialAdapter = new NumberPlateAdapter(R.layout.item_number_plate_g, specialGoods, layoutMode);
        } else {
            dressLayoutManager = new LinearLayoutManager(getContext());
            dressAdapter = new GoodUINumberPlateAdapter(R.layout.item_number_plate_h, R.layout.item_list_empty_view,dressGoods, layoutMode);
            specialLayoutManager = new LinearLayoutManager(getContext());
            specialAdapter = new NumberPlateAdapter(R.layout.item_number_plate_h, specialGoods, layoutMode);
        }
        dressRecycler.setLayoutManager(dressLayoutManager);
        dressRecycler.setAdapter(dressAdapter);
        specialRecycler.setLayoutManager(specialLayoutManager);
        specialRecycler.setAdapter(specialAdapter);
        // Listeners must be set again because the old adapters are discarded. The callback reads
        // the dressAdapter field, so a tap toggles selection in whichever adapter is current.
        dressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dressAdapter.toggleSelection(position);
            }
        });
        specialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                specialAdapter.toggleSelection(position);
            }
        });
    }

    /**
     * Reads userId from the arguments written by newInstance, finds the recyclers and the toggle
     * icon, builds the adapters for the starting mode and wires the toggle. Without arguments,
     * userId stays null and is sent as is.
     */
    private void initView(){
        if (getArguments() != null) {
            userId = getArguments().getString("user_id");
        }
        dressRecycler = rootView.findViewById(R.id.recycler_view);
        specialRecycler = rootView.findViewById(R.id.special_recycler);
        layoutToggle = rootView.findViewById(R.id.layout_change);
        switchLayout(layoutMode);
        layoutToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap switches to the other mode, records it and swaps the icon, so two taps
                // return to the star grid.
                if (layoutMode == LAYOUT_MODE_STAR) {
                    switchLayout(LAYOUT_MODE_STAR_LEVEL);
                    layoutMode = LAYOUT_MODE_STAR_LEVEL;
                    layoutToggle.setImageResource(R.drawable.ic_switch_layout_to_star);
                } else {
                    switchLayout(LAYOUT_MODE_STAR);
                    layoutMode = LAYOUT_MODE_STAR;
                    layoutToggle.setImageResource(R.drawable.ic_switch_layout_to_level);
                }
            }
        });
    }

    /**
     * Converts each bean, sorts with CompareByStar and replaces the special adapter's items.
     * Unlike setDressBeans, it keeps every level and adds no headers. A null list becomes empty,
     * which clears the adapter.
     */
    private void setSpecialBeans(List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> bigBeans){
        if (bigBeans == null) {
            bigBeans = new ArrayList<>();
        }
        List<GoodsBean> goodsBeans = new ArrayList();
        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean bigBean : bigBeans) {
            GoodsBean bean = bigBean.toGoodsNameBean();
            goodsBeans.add(bean);
        }
        Collections.sort(goodsBeans, new GoodsBean.CompareByStar());
        Log.i("mydata", "要设置数据了 已经有的：" + goodsBeans.size());
        specialAdapter.setNewData(goodsBeans);
    }

    /**
     * Builds the dress list with one header row per star level. Only items with a level from 2 to
     * 6 are kept, and a header precedes the first item of each level. For sorted levels 6, 6, 4, 1
     * the result is header 6, item, item, header 4, item. The argument must not be null.
     */
    private void setDressBeans(List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> bigBeans){
        List<GoodsBean> goodsBeans = new ArrayList();
        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean bigBean : bigBeans) {
            GoodsBean bean = bigBean.toGoodsNameBean();
            goodsBeans.add(bean);
        }
        Collections.sort(goodsBeans, new GoodsBean.CompareByStar());
        List<GoodUIBean> uiBeans = new ArrayList<>();
        // 7 lies outside the kept range, so the first kept item always gets a header.
        int starLevel = 7;
        for (GoodsBean goodsBean : goodsBeans) {
            int bookStarLevel = goodsBean.getStarLeval();
            if(bookStarLevel >= 2 && bookStarLevel <= 6){
                // A header is added whenever the level differs from the previous kept item. Each
                // level therefore gets one header only while the sort keeps equal levels adjacent.
                if(bookStarLevel != starLevel){
                    starLevel = goodsBean.getStarLeval();
                    uiBeans.add(new GoodUIBean(true, goodsBean.getStarLeval(), ""));
                    uiBeans.add(new GoodUIBean(goodsBean));
                }else{
                    uiBeans.add(new GoodUIBean(goodsBean));
                }
            }
        }
        Log.i("mydata", "要设置数据了：" + uiBeans.size());
        dressAdapter.setNewData(uiBeans);
    }

    /**
     * initView must run first: it creates the adapters the response callback writes into and sets
     * the userId the request sends.
     */
    @Override
    protected void processLogic() {
        initView();
        loadUserProfile();
    }

    public static DressWallFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        DressWallFragment fragment = new DressWallFragment();
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fetches the profile for userId on RxMainHelper's schedulers. On success, the dress wall data
     * is split between the two lists.
     */
    private void loadUserProfile(){
        String url = UrlManager.getUrl("user_profile");

        ArrayMap<String, String> params = new ArrayMap<>(1);
        params.put("userId", userId);
        params.put("dressWallNumberPlate", "");

        HttpManager.getInstance().getService().getUserProfile(url, params)
                .map(new HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<UserProfileBean>() {
                    @Override
                    public void onSuccess(UserProfileBean bean) {
                        // A null data block leaves both lists unchanged.
                        UserProfileBean.DressPackWallBean.DataBean dataBean = bean.dressWallNumberPlate.getData();
                        if(dataBean != null){

                            List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> dressBeans = dataBean.getDressBeans();
                            List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> specialBeans = dataBean.getSpecialBeans();

                            final List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> showDressData = new ArrayList<>();
                            // Dress beans that also appear among the special beans (contains, so
                            // equals) are left out of showDressData, so they show only in the
                            // special list. With no dress beans, the dress list is cleared.
                            if(dressBeans != null && dressBeans.size() > 0){
                                if(specialBeans == null){
                                    specialBeans = new ArrayList<>();
                                }
                                for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean dressBean : dressBeans) {
                                    if(!specialBeans.contains(dressBean)){
                                        showDressData.add(dressBean);
                                    }
                                }
                            }
                            // specialBeans is still null here when there were no dress beans;
                            // setSpecialBeans turns that into an empty list.
                            setSpecialBeans(specialBeans);
                            setDressBeans(showDressData);

                        }
                    }

                    // A failed request leaves the lists as they were.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }
}
