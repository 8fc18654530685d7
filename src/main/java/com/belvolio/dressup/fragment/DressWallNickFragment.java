/*
 * Shows a user's dress wall for colourful nicknames or for badges, depending on the "is" flag.
 * initView reads the arguments, sets up two vertical lists and wires item clicks that toggle
 * selection and post a NickColorEvent on EventBus, then calls loadDressWall. That call requests
 * the user profile with one wall key and splits the wall items into those the user owns and those
 * not owned. Owned items go to the badge list, and unowned ones go to the nickname list sorted by
 * star and grouped under star headers.
 */
package com.belvolio.dressup.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.adapter2.GoodUIAdapter;
import com.belvolio.adapter2.GoodsAdapter3;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.user.activity.DressUpWallActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 装扮墙——彩色昵称、徽章
 */
public class DressWallNickFragment extends BaseMVVMFragment<DressUpViewModel> {
    private RecyclerView nickRecyclerView;
    private RecyclerView badgeRecyclerView;

    /**
     * True for colourful nicknames and false for badges. It decides the request key and the
     * response field that is read, and it is passed to both adapters and to every posted event.
     */
    private boolean isColorNick;//装扮墙类型，决定fragment展示内容
    private String userId;//查看目标用户的id
    /**
     * name and headPic are handed to both adapters through setUserInfo.
     */
    private String name;//个性昵称需要给其赋值的属性
    private String headPic;//个性昵称需要给其赋值的属性

    private GoodUIAdapter nickAdapter;
    private GoodsAdapter3 badgeAdapter;

    @Override
    protected int getLayoutId() {
        return 2131493108;
    }

    @Override
    protected void processLogic() {
        initView();
    }

    private void initView() {
        if (getArguments() != null) {
            isColorNick = getArguments().getBoolean("is");
            userId = getArguments().getString("user_id");
            name = getArguments().getString("name");
            headPic = getArguments().getString("headPic");
        }
        // Which data each list gets is fixed by the two setters below, not by isColorNick.
        nickRecyclerView = rootView.findViewById(R.id.mavericks);
        nickRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        nickAdapter = new GoodUIAdapter(2131493165, 2131493260,
                new ArrayList<GoodUIBean>(),isColorNick);
        nickRecyclerView.setAdapter(nickAdapter);
        nickAdapter.setUserInfo(headPic,name);

        badgeRecyclerView = rootView.findViewById(R.id.shapers);
        badgeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        badgeAdapter = new GoodsAdapter3(2131493165,
                new ArrayList<GoodsBean>(),isColorNick);
        badgeRecyclerView.setAdapter(badgeAdapter);
        badgeAdapter.setUserInfo(headPic,name);

        // setHasFixedSize tells RecyclerView that changes to the items do not change the list's
        // own size.
        nickRecyclerView.setHasFixedSize(true);
        badgeRecyclerView.setHasFixedSize(true);

        nickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodUIBean item = nickAdapter.getItem(position);
                if (item != null) {
                    GoodsBean goods = item.goodsBean;
                    // Rows whose goodsBean is null are ignored, and only a click on the bg_img
                    // child selects a row.
                    if (goods != null &&
                            view.getId() == R.id.bg_img) {
                        nickAdapter.toggleSelection(position);
                        // The event carries the goods id and the mode flag.
                        EventBus.getDefault().post(new DressUpWallActivity.NickColorEvent(
                                goods.getGoodsId(),isColorNick));
                    }
                }
            }
        });

        badgeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = badgeAdapter.getItem(position);
                if (item != null && view.getId() == R.id.bg_img) {
                    badgeAdapter.toggleSelection(position);
                    // Badge rows hold GoodsBean directly, so any non-null item clicked on bg_img
                    // toggles and posts the same event type.
                    EventBus.getDefault().post(new DressUpWallActivity.NickColorEvent(item.getGoodsId(),isColorNick));
                }
            }
        });

        loadDressWall();
    }

    /**
     * Values are stored under "is", "user_id", "name" and "headPic", the keys initView reads back.
     */
    public static DressWallNickFragment newInstance(boolean isColorNick,String userId,
                                                    String name,String headPic) {
        Bundle args = new Bundle();
        args.putBoolean("is",isColorNick);
        args.putString("user_id",userId);
        args.putString("name",name);
        args.putString("headPic",headPic);

        DressWallNickFragment fragment = new DressWallNickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadDressWall() {
        String url = UrlManager.getUrl("user_profile");
        // The map holds userId plus one key with an empty value that names the wall to return. The
        // capacity of 1 is only an initial size and grows to hold both entries.
        ArrayMap<String, String> arrayMap = new ArrayMap<>(1);
        arrayMap.put("userId", userId);
        if (isColorNick) {
            arrayMap.put("dressWallColourNick","");
        } else {
            arrayMap.put("dressWallBadge","");
        }
        HttpManager.getInstance().getService()
                .getUserProfile(url, arrayMap)
                .map(new HttpManager.
                        HttpRequestFunc<UserProfileBean>())
                .compose(RxMainHelper.<UserProfileBean>
                        applySchedulers()).subscribe(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean response) {
                UserProfileBean.DressPackWallBean.DataBean data;

                // The field read must match the key sent: dressWallColourNick for nicknames and
                // dressWallBadge for badges. When data is null, both lists keep their earlier
                // contents.
                if (isColorNick) {
                    data = response.dressWallColourNick.getData();
                } else {
                    data = response.dressWallBadge.getData();
                }

                if (data != null) {
                    List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> wallItems =
                            data.getDressBeans();//所有符合条件的物品

                    List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> ownedItems = data.getSpecialBeans();
                    // A null owned list becomes empty so that contains and setOwnedBadges can run.
                    if (ownedItems==null) {
                        ownedItems=new ArrayList<>();
                    }

                    List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> unownedItems = new ArrayList<>();

                    // When the wall list is null or empty, unownedItems stays empty.
                    if (wallItems != null && wallItems.size() > 0) {
                        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean wallItem:wallItems) {
                            // Ownership is decided by the bean's equals through List.contains,
                            // checking each wall item against every owned item.
                            if (!ownedItems.contains(wallItem)) {
                                unownedItems.add(wallItem);
                            }
                        }
                    }
                    setOwnedBadges(ownedItems);
                    setUnownedNickItems(unownedItems);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    private void setOwnedBadges(List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean>
                                                                ownedItems) {
        List<GoodsBean> goods = new ArrayList<>();
        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean ownedItem : ownedItems) {
            goods.add(ownedItem.toGoodsNameBean());
        }
        Log.i("mydata","要设置数据了 已经有的："+goods.size());
        badgeAdapter.setNewData(goods);
    }

    private void setUnownedNickItems(List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean>
                                             items) {
        List<GoodsBean> goodses = new ArrayList<>();
        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean item : items) {
            goodses.add(item.toGoodsNameBean());
        }
        // Sorting by star places items of equal star next to each other, which the header grouping
        // below relies on.
        Collections.sort(goodses,new GoodsBean.CompareByStar());

        List<GoodUIBean> uiBeans = new ArrayList<>();

        // 7 lies outside the kept range of 2 to 6, so the first kept item always opens a header.
        int tempId=7;

        for (GoodsBean good: goodses) {
            // Items with a star below 2 or above 6 are dropped. Each change of star adds a header
            // row before the item. For example, stars 3, 3, 5 give header 3, item, item, header 5,
            // item.
            if (good.getStarLeval()<2 || good.getStarLeval()>6) {
                continue;
            }
            if (good.getStarLeval() != tempId) {
                tempId=good.getStarLeval();
                uiBeans.add(new GoodUIBean(true,good.getStarLeval(),""));
                uiBeans.add(new GoodUIBean(good));
            } else {
                uiBeans.add(new GoodUIBean(good));
            }
        }
        Log.i("mydata","要设置数据了："+uiBeans.size());
        nickAdapter.setNewData(uiBeans);
    }
}
