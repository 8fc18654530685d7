/*
 * Lists the badge or colorful-nick goods of one gashapon in a single column, grouped under
 * star-level headers. newInstance stores the mode flag and the gashapon data in the arguments.
 * processLogic calls initView, which reads both, keeps only attrs whose goods type matches the
 * mode, converts them and passes them to setGoods. Tapping an item's image toggles its selection;
 * the give button records the goods id and opens the contacts picker.
 */
package com.belvolio.dressup.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.NameBadgeAdapter;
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

public class GashaponBadgeFragment extends BaseMVVMFragment<DressUpViewModel> {

    private RecyclerView recycler;
    private NameBadgeAdapter adapter;
    /**
     * Id of the goods whose give button was tapped last, set just before the contacts picker
     * opens.
     */
    private long pendingGoodsId;
    private boolean isColorfulNick;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gashapon_badge;
    }

    private void initView(){
        if (getArguments() != null) {
            // The is key, written by newInstance, selects colorfulNick goods when true and badge
            // goods otherwise. It stays false without arguments.
            isColorfulNick = getArguments().getBoolean("is");
        }
        recycler = rootView.findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new LinearLayoutManager(getContext())); // 1列
        adapter = new NameBadgeAdapter(R.layout.item_name_badge, R.layout.item_list_empty_view, new ArrayList<>());
        recycler.setAdapter(adapter);

        GashaponInfoBean.DataBean dataBean = (GashaponInfoBean.DataBean) getArguments().getSerializable("data");

        ArrayList<GoodsBean> goodsBeans = new ArrayList<>();
        // A null dataBean leaves goodsBeans empty, so the adapter receives an empty list.
        if(dataBean != null){
            if(isColorfulNick){
                List<GashaponInfoBean.DataBean.AttrsBean> attrsBeans = dataBean.getAttrs();
                if (attrsBeans != null && attrsBeans.size() > 0) {
                    for (GashaponInfoBean.DataBean.AttrsBean attrsBean : attrsBeans) {
                        if("colorfulNick".equals(attrsBean.getGoodsType())){
                            GoodsBean goodsBean = attrsBean.toGoodsNameBean();
                            goodsBeans.add(goodsBean);
                        }
                    }
                }
            }else{
                List<GashaponInfoBean.DataBean.AttrsBean> attrsBeans = dataBean.getAttrs();
                if (attrsBeans != null && attrsBeans.size() > 0) {
                    for (GashaponInfoBean.DataBean.AttrsBean attrsBean : attrsBeans) {
                        if("badge".equals(attrsBean.getGoodsType())){
                            GoodsBean goodsBean = attrsBean.toGoodsNameBean();
                            goodsBeans.add(goodsBean);
                        }
                    }
                }
            }
        }
        setGoods(goodsBeans);
        adapter.setColorNickMode(isColorfulNick);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose item or goodsBean is null end the handler without action.
                GoodUIBean rankBean = GashaponBadgeFragment.this.adapter.getItem(position);
                if(rankBean == null)
                    return;
                GoodsBean goodsBean = rankBean.goodsBean;
                if(goodsBean == null)
                    return;

                switch (view.getId()) {
                    case R.id.image_view_10:
                        GashaponBadgeFragment.this.adapter.toggleSelect(position);
                        break;
                    // Opens ContactsActivity in selection mode with request code 100 after storing
                    // the goods id.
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

    public static GashaponBadgeFragment newInstance(boolean isColorfulNick, GashaponInfoBean.DataBean dataBean) {
        Bundle args = new Bundle();
        args.putBoolean("is", isColorfulNick);
        args.putSerializable("data", dataBean);
        GashaponBadgeFragment fragment = new GashaponBadgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sorts the caller's list in place with CompareByStar, keeps levels 2 to 6 and adds a header
     * row before each change of level. The level starts at 7, so the first kept item always gets a
     * header. Levels 5, 3, 3, 1 become header 5, item, header 3, item, item. A null list returns
     * without touching the adapter.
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
