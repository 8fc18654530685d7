/*
 * Lists the head-pendant or dynamic-head goods of one gashapon in a three-column grid, grouped
 * under star-level headers. newInstance stores the isPendant flag and the gashapon data.
 * processLogic calls initView, which keeps only attrs of the matching goods type, converts them
 * and passes them to setGoods. Use taps toggle selection once a view model exists; give taps
 * record the goods id and open the contacts picker.
 */
package com.belvolio.dressup.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.GoodsPendantAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.friend.activity.ContactsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.user.GashaponInfoBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GashaponPendantFragment extends BaseMVVMFragment<DressUpViewModel> {

    private RecyclerView recycler;
    private GoodsPendantAdapter adapter;
    private boolean isHeadPendant;
    /**
     * Id of the goods whose give button was tapped last, set before the contacts picker opens.
     */
    private long pendingGoodsId;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gashapon_pendant;
    }

    private void initView(){
        if (getArguments() != null) {
            // True selects headPendant goods, false selects dynamicHead goods. It stays false
            // without arguments.
            isHeadPendant = getArguments().getBoolean("isPendant");
        }
        recycler = rootView.findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3)); // 3列
        adapter = new GoodsPendantAdapter(R.layout.item_good, R.layout.item_list_empty_view, new ArrayList<>());
        recycler.setAdapter(adapter);

        GashaponInfoBean.DataBean dataBean = (GashaponInfoBean.DataBean) getArguments().getSerializable("data");

        ArrayList<GoodsBean> goodsBeans = new ArrayList<>();
        // A null dataBean or empty attrs in either branch leaves goodsBeans empty, and the adapter
        // gets an empty list.
        if(isHeadPendant){
            if(dataBean != null){
                List<GashaponInfoBean.DataBean.AttrsBean> attrsBeans = dataBean.getAttrs();
                if (attrsBeans != null && attrsBeans.size() > 0) {
                    for (GashaponInfoBean.DataBean.AttrsBean attrsBean : attrsBeans) {
                        if("headPendant".equals(attrsBean.getGoodsType())){
                            GoodsBean goodsBean = attrsBean.toGoodsNameBean();
                            goodsBeans.add(goodsBean);
                        }
                    }
                }
            }
        }else{
            if(dataBean != null){
                List<GashaponInfoBean.DataBean.AttrsBean> attrsBeans = dataBean.getAttrs();
                if (attrsBeans != null && attrsBeans.size() > 0) {
                    for (GashaponInfoBean.DataBean.AttrsBean attrsBean : attrsBeans) {
                        if("dynamicHead".equals(attrsBean.getGoodsType())){
                            GoodsBean goodsBean = attrsBean.toGoodsNameBean();
                            goodsBeans.add(goodsBean);
                        }
                    }
                }
            }

        }
        setGoods(goodsBeans);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose item or goodsBean is null end the handler.
                GoodUIBean rankBean = GashaponPendantFragment.this.adapter.getItem(position);
                if(rankBean == null)
                    return;
                GoodsBean goodsBean = rankBean.goodsBean;
                if(goodsBean == null)
                    return;

                switch (view.getId()) {
                    case R.id.fl_use:
                        // Selection is toggled only while mViewModel is set; otherwise the tap
                        // does nothing.
                        if(mViewModel == null)
                            return;
                        GashaponPendantFragment.this.adapter.toggleSelect(position);
                        break;
                    // Opens ContactsActivity in selection mode with request code 100, storing the
                    // goods id first.
                    case R.id.item_give_friend_btn:
                        pendingGoodsId = goodsBean.getId();
                        Intent intent = new Intent(getContext(), ContactsActivity.class);
                        intent.putExtra("isSelect", true);
                        startActivityForResult(intent, 100);
                        break;
                }
            }
        });

    }


    @Override
    protected void processLogic() {
        initView();

    }

    /**
     * The flag is stored under isPendant, the key initView reads.
     */
    public static GashaponPendantFragment newInstance(boolean isBall, GashaponInfoBean.DataBean dataBean) {
        Bundle args = new Bundle();
        GashaponPendantFragment fragment = new GashaponPendantFragment();
        args.putBoolean("isPendant", isBall);
        args.putSerializable("data", dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sorts the list in place with CompareByStar and keeps levels 2 to 6. A header row precedes
     * each change of level, starting from 7 so the first kept item always gets one. Levels 6, 6,
     * 2, 7 become header 6, item, item, header 2, item. A null list returns without updating the
     * adapter.
     */
    private void setGoods(ArrayList<GoodsBean> bookBeans){
        if(bookBeans == null)
            return;
        Collections.sort(bookBeans, new GoodsBean.CompareByStar());
        List<GoodUIBean> uiBeans = new ArrayList<>();
        int starLevel = 7;
        for (GoodsBean goodsBean : bookBeans) {
            int bookStarLevel = goodsBean.getStarLeval();
            if(bookStarLevel >= 2 && bookStarLevel <= 6){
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
        adapter.setNewData(uiBeans);
    }

}
