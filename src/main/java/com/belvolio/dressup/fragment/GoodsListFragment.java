/*
 * Shows a list of goods that can switch between a two-column grid and a one-column list, and lets
 * the user gift or buy from each row. processLogic runs initView, which builds the adapter, asks
 * the view model for the number-plate goods and observes both that list and NobleManager's powers
 * config. A gift tap stores the row's goods and opens ContactsActivity with request code 100, and
 * onActivityResult finishes the gift through GoodsDetailDialog and sendGift. A buy tap opens a
 * confirm dialog that may show a discounted price based on discountRate.
 */
package com.belvolio.dressup.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.GiftBagAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.cache.NobleManager;
import com.belvolio.user.view.GoodsDetailDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.NoblePowersConfigBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseMVVMFragment<DressUpViewModel> {
    
    /**
     * 商品列表适配器
     */
    private GiftBagAdapter goodsAdapter;
    
    /**
     * 当前选中的商品
     */
    private GoodsBean selectedGoods;
    
    /**
     * 购买弹窗
     */
    private TwoButtonDialog purchaseDialog;
    
    /**
     * 赠送弹窗
     */
    private GoodsDetailDialog giftDialog;
    
    /**
     * 商品列表
     */
    private RecyclerView recyclerView;
    
    /**
     * 布局管理器
     */
    private RecyclerView.LayoutManager layoutManager;
    
    /**
     * 当前布局模式：1-两列，2-一列
     */
    private int spanMode = 1;

    /**
     * Multiplier for the price shown in the purchase dialog. It stays 1 until the noble config
     * observer parses a store discount, and only a value strictly between 0 and 1 makes a
     * discounted price appear.
     */
    private Float discountRate = 1f;
    
    private void initView() {
        recyclerView = rootView.findViewById(R.id.rv_list);
        setupAdapter();

        // The load starts before the subscription; LiveData still hands a new observer the value
        // it already holds, so an early result is not lost.
        mViewModel.loadNumberPlateGoods();
        mViewModel.numberPlateGoods.observe(getViewLifecycleOwner(), new Observer<List<GoodUIBean>>() {
            @Override
            public void onChanged(List<GoodUIBean> goodsBeans) {
                goodsAdapter.setNewData(goodsBeans);
                if (NobleManager.getInstance().getStoreConfig() != null) {
                    goodsAdapter.setProgress(UserManager.getInstance().getUserCurNobleLevel(), NobleManager.getInstance().getPowersConfig().getStoreDiscount());
                }
            }
        });
        // This observer is owned by the fragment rather than the view lifecycle owner used above,
        // and it is the only place discountRate changes.
        NobleManager.getInstance().powersConfigLiveData.observe(this, new Observer<NoblePowersConfigBean>() {
            @Override
            public void onChanged(NoblePowersConfigBean noblePowersConfigBean) {
                LogUtils.i("noble", "-------> RoomBrandFragment ; 通知更新UI\n 折扣==" + noblePowersConfigBean.getStoreDiscount());
                if (goodsAdapter == null) {
                    return;
                }
                if (NobleManager.getInstance().getStoreConfig() != null) {
                    goodsAdapter.setProgress(UserManager.getInstance().getUserCurNobleLevel(), noblePowersConfigBean.getStoreDiscount());
                    // The discount arrives as a string, so "0.8" becomes 0.8f here; it is only
                    // updated while a store config exists.
                    discountRate = Float.parseFloat(noblePowersConfigBean.getStoreDiscount());
                }
            }
        });
    }
    
    /**
     * 创建Fragment实例
     * @return GoodsListFragment实例
     */
    public static GoodsListFragment newInstance() {
        return new GoodsListFragment();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the contact pick started by the gift branch in setupAdapter; a missing
        // "id" extra reads as 0 and is looked up like any other id.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            if (data != null) {
                long friendId = data.getLongExtra("id", 0);
                FriendInfoBean friendInfoBean = FriendManager.getInstance().findFriend(friendId);
                // A known friend and a goods stored from the gift tap are both required; otherwise
                // the result is dropped without feedback.
                if (friendInfoBean != null && selectedGoods != null) {
                    if (getContext() == null) {
                        return;
                    }
                    // The dialog is created once and reused, while the listener is replaced on
                    // each result so onUse closes over the friend just picked.
                    if (giftDialog == null){
                        giftDialog = new GoodsDetailDialog(getContext());
                    }
                    giftDialog.setListener(new GoodsDetailDialog.OnGoodsUseListener() {
                        @Override
                        public void onUse(GoodsBean goodsBean) {
                            giftDialog.dismiss();
                            // Type and goods id come from the goods the dialog passes back, but
                            // the item id is read from selectedGoods as it stands when onUse runs.
                            mViewModel.sendGift(goodsBean.getGoodsType(), goodsBean.getGoodsId(),selectedGoods.getId(), friendInfoBean.getFriendUserId());
                        }
                    });
                    giftDialog.setGoods(selectedGoods, friendInfoBean);
                    giftDialog.show();
                }
            }
        }
    }
    
    @Override
    protected void processLogic() {
        initView();
    }
    
    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // 保留当前数据
        List<GoodUIBean> currentData = new ArrayList<>();
        // setupAdapter runs again on every mode switch to rebuild the adapter and layout manager;
        // the old adapter's items are handed to the new one, so switching keeps the list.
        if (goodsAdapter != null) {
            currentData = goodsAdapter.getData();
        }
        
        goodsAdapter = null;
        // Mode 1 gives a two-column grid; any other value falls to the one-column list. Each
        // branch uses its own item layout and tells the adapter which mode it is in.
        if (spanMode == 1) {
            // 两列布局
            layoutManager = new GridLayoutManager(getContext(), 2);
            goodsAdapter = new GiftBagAdapter(R.layout.item_goods_detail_layout, R.layout.item_use_price_layout, currentData, 1);
        } else {
            // 一列布局
            layoutManager = new LinearLayoutManager(getContext());
            goodsAdapter = new GiftBagAdapter(R.layout.item_goods_detail_one_layout, R.layout.item_use_price_layout, currentData, 2);
        }
        
        // 设置布局管理器和适配器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(goodsAdapter);
        
        // 设置布局切换监听器
        goodsAdapter.setOnModeChangeListener(new GiftBagAdapter.GiftBagListener() {
            @Override
            public void onModeChanged(int newMode) {
                spanMode = newMode;
                // Rebuilding swaps goodsAdapter and registers these listeners again on the new
                // instance; the discount progress is then reapplied to the fresh adapter.
                setupAdapter();

                if (NobleManager.getInstance().getStoreConfig() != null) {
                    goodsAdapter.setProgress(UserManager.getInstance().getUserCurNobleLevel(), NobleManager.getInstance().getPowersConfig().getStoreDiscount());
                }
            }
        });
        
        // 设置点击监听器
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodUIBean goodsBeanUIBean = goodsAdapter.getItem(position);
                if (goodsBeanUIBean != null && goodsBeanUIBean.goodsBean != null) {
                    GoodsBean goodsBean = goodsBeanUIBean.goodsBean;
                    int id = view.getId();
                    if (id == R.id.iv_selected) {
                        // 切换选中状态
                        goodsAdapter.toggleSelectedPosition(position);
                    } else if (id == R.id.iv_delete) {
                        // 赠送
                        selectedGoods = goodsBean;
                        Intent intent = new Intent(getContext(), ContactsActivity.class);
                        intent.putExtra("isSelect", true);
                        // The goods are kept in a field because the friend choice comes back later
                        // through onActivityResult.
                        startActivityForResult(intent, 100);
                    } else if (id == R.id.tv_day) {
                        // 购买
                        if (getContext() == null) {
                            return;
                        }
                        String msg = "";
                        // Example: a price of 99 with discountRate 0.8 gives 79.2, which rounds up
                        // to 80, and the message is the goods_price text followed by 80. With a
                        // rate of 1 or a price of 0, msg stays empty.
                        if (goodsBeanUIBean.goodsBean.getPrice() > 0 && 1f > discountRate && 0f < discountRate) {
                            int discountPrice = (int) Math.ceil(discountRate * goodsBeanUIBean.goodsBean.getPrice());
                            msg = getString(R.string.goods_price) + discountPrice;
                        }
                        // A new dialog replaces purchaseDialog on every tap. Its sure button
                        // closes it and buys by the row's goods id, and cancel has no listener.
                        purchaseDialog = new TwoButtonDialog(getContext())
                                .setTitle(getString(R.string.purchase_goods))
                                .setContent2(msg)
                                .setSure(R.string.theme_buy, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        purchaseDialog.dismiss();
                                        mViewModel.buyGoods(goodsBean.getId());
                                    }
                                }).setCancel(com.lee.module_base.R.string.cancel,null);
                        purchaseDialog.show();
                    }
                }
            }
        });
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list;
    }
}
