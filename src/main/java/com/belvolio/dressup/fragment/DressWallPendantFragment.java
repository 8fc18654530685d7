/*
 * Shows a user's dress wall for head pendants or dynamic heads, depending on the "isPendant" flag.
 * initView sets up two three-column grids and wires clicks that toggle selection and post a
 * HeadChangeEvent on EventBus, then calls loadDressWall. That call requests the user profile with
 * one wall key and splits the wall items into owned and not owned by List.contains. Owned items
 * go, sorted by star, to the dynamic head grid, and unowned ones go to the pendant grid grouped
 * under star headers.
 */
package com.belvolio.dressup.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.adapter2.ChipGoodsAdapter;
import com.belvolio.adapter2.SimpleGoodsAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.user.activity.DressUpWallActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.user.GashaponInfoBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 装扮墙——头像挂件、动态头像
 */
public class DressWallPendantFragment extends BaseMVVMFragment<DressUpViewModel> {
    private RecyclerView pendantRecyclerView;
    private RecyclerView dynamicHeadRecyclerView;

    /**
     * True for head pendants and false for dynamic heads. It picks the request key and the
     * response field, and it is passed to both adapters and to every posted event.
     */
    private boolean isPendant;//装扮墙类型，决定fragment展示内容
    private String userId;//查看目标用户的id

    private ChipGoodsAdapter pendantAdapter;
    private SimpleGoodsAdapter dynamicHeadAdapter;

    @Override
    protected int getLayoutId() {
        return 2131493130;
    }

    @Override
    protected void processLogic() {
        initView();
    }

    private void initView() {
        if (getArguments() != null) {
            isPendant = getArguments().getBoolean("isPendant");
            userId = getArguments().getString("user_id");
        }
        // Which data each grid gets is fixed by setOwnedItems and setUnownedItems, not by
        // isPendant.
        pendantRecyclerView = rootView.findViewById(R.id.mavericks);
        pendantRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        pendantAdapter = new ChipGoodsAdapter(2131493164, 2131493261,
                new ArrayList<GoodUIBean>(), isPendant);
        pendantRecyclerView.setAdapter(pendantAdapter);

        dynamicHeadRecyclerView = rootView.findViewById(R.id.shapers);
        dynamicHeadRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        dynamicHeadAdapter = new SimpleGoodsAdapter(2131493162,
                new ArrayList<GoodsBean>(), isPendant);
        dynamicHeadRecyclerView.setAdapter(dynamicHeadAdapter);

        pendantRecyclerView.setHasFixedSize(true);
        dynamicHeadRecyclerView.setHasFixedSize(true);

        // Pendant rows react only to a click on the iv_pendant_bg child and ignore rows without
        // goods.
        pendantAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodUIBean item = pendantAdapter.getItem(position);
                if (item != null) {
                    GoodsBean goods = item.goodsBean;
                    if (goods != null &&
                            view.getId() == R.id.iv_pendant_bg) {
                        pendantAdapter.toggleSelect(position);
                        EventBus.getDefault().post(new DressUpWallActivity.HeadChangeEvent(
                                goods.getGoodsId(),isPendant));
                    }
                }
            }
        });

        // The dynamic head grid reacts to a click anywhere on the item rather than on one child
        // view.
        dynamicHeadAdapter.setOnItemClickListener((adapter, view, i) -> {
            GoodsBean item = dynamicHeadAdapter.getItem(i);
            if (item != null) {
                dynamicHeadAdapter.toggleSelect(i);
                EventBus.getDefault().post(new DressUpWallActivity.HeadChangeEvent(item.getGoodsId(),isPendant));
            }
        });

        loadDressWall();
    }

    /**
     * The arguments are stored under "isPendant", "data" and "user_id". initView reads back
     * "isPendant" and "user_id".
     */
    public static DressWallPendantFragment newInstance(boolean isPendant,
                                                       GashaponInfoBean.DataBean data,
                                                       String userId) {
        Bundle args = new Bundle();
        DressWallPendantFragment fragment = new DressWallPendantFragment();
        args.putBoolean("isPendant",isPendant);
        args.putSerializable("data",data);
        args.putString("user_id",userId);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadDressWall() {
        String url = UrlManager.getUrl("user_profile");
        // The map holds userId plus one key with an empty value naming the wall. The capacity of 1
        // is an initial size that grows to fit both entries.
        ArrayMap<String, String> arrayMap = new ArrayMap<>(1);

        arrayMap.put("userId", userId);

        if (isPendant) {
            arrayMap.put("dressWallHeadpendant","");
        } else {
            arrayMap.put("dressWallDynamicHead","");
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
                // The field read must match the key sent: dressWallHeadpendant or
                // dressWallDynamicHead. When data is null, nothing is updated.
                if (isPendant) {
                    data = response.dressWallHeadpendant.getData();
                } else {
                    data = response.dressWallDynamicHead.getData();
                }

                if (data != null) {
                    // Logs the whole data bean as JSON through GsonUtil before the lists are
                    // split.
                    Log.i("mydata","json:"+GsonUtil.GsonString(data));
                    List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> wallItems =
                            data.getDressBeans();//所有符合条件的物品

                    List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> ownedItems = data.getSpecialBeans();
                    // A null owned list becomes empty so that contains and setOwnedItems can run.
                    if (ownedItems==null) {
                        ownedItems=new ArrayList<>();
                    }

                    List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> unownedItems = new ArrayList<>();

                    // When the wall list is null or empty, unownedItems stays empty.
                    if (wallItems != null && wallItems.size() > 0) {
                        //遍历所有物品，取其中没有的
                        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean wallItem:wallItems) {
                            // Ownership is decided by the bean's equals through List.contains,
                            // checking each wall item against every owned item.
                            if (!ownedItems.contains(wallItem)) {
                                unownedItems.add(wallItem);
                            }
                        }
                    }
                    setOwnedItems(ownedItems);
                    setUnownedItems(unownedItems);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void setOwnedItems(List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean>
                                                                               ownedItems) {
        List<GoodsBean> goods = new ArrayList<>();
        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean ownedItem : ownedItems) {
            goods.add(ownedItem.toGoodsNameBean());
        }
        // Unlike the nickname wall, owned items are sorted by star too, but they get no header
        // rows.
        Collections.sort(goods,new GoodsBean.CompareByStar());
        Log.i("mydata","要设置数据了 已经有的："+goods.size());
        dynamicHeadAdapter.setNewData(goods);
    }

    private void setUnownedItems(List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean>
                                             items) {
        List<GoodsBean> goodses = new ArrayList<>();
        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean item : items) {
            goodses.add(item.toGoodsNameBean());
        }
        // Sorting groups equal stars next to each other, which the header logic below relies on.
        Collections.sort(goodses,new GoodsBean.CompareByStar());

        List<GoodUIBean> uiBeans = new ArrayList<>();

        // 7 lies outside the kept range of 2 to 6, so the first kept item always opens a header.
        int tempId=7;

        for (GoodsBean good: goodses) {
            // Stars outside 2 to 6 are dropped. For example, stars 2, 4, 4 give header 2, item,
            // header 4, item, item.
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
        pendantAdapter.setNewData(uiBeans);
    }
}
