/*
 * Shows the store's head-pendant or dynamic-head goods in a three-column grid and lets the user
 * preview, buy or give an item. initView picks the list from the isPendant argument, asks
 * DressUpViewModel to load it and observes the result. A separate observer on NobleManager's
 * powers config keeps the adapter's discount and the discount field current. Item taps select and
 * preview, open a buy confirmation with the discounted price, or open the contacts picker.
 * onActivityResult then shows GoodsDetailDialog for the chosen friend and sends the gift through
 * the view model.
 */
package com.belvolio.dressup.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.GoodsAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.cache.NobleManager;
import com.belvolio.user.activity.TwistEggActivity;
import com.belvolio.user.view.GoodsDetailDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.NoblePowersConfigBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DecimalUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.dialog.DialogList;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class HeadPendantFragment extends BaseMVVMFragment<DressUpViewModel> {

    private RecyclerView recycler;
    private GoodsAdapter adapter;
    /**
     * Built anew for each buy tap and kept in a field so the sure listener can dismiss it.
     */
    private TwoButtonDialog confirmDialog;
    private boolean isPendant;
    /**
     * Created on the first gift and reused afterwards; its listener is replaced on each result.
     */
    private GoodsDetailDialog sendDialog;
    /**
     * Goods whose give button was tapped last, read in onActivityResult once the picker returns.
     */
    private GoodsBean selectedGoods;
    /**
     * Store discount factor. The default of 1 means no discounted price is shown until a noble
     * config arrives.
     */
    private Float discount = 1f;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_head_pendant;
    }

    private void initView(){
        if (getArguments() != null) {
            isPendant = getArguments().getBoolean("isPendant");
        }
        recycler = rootView.findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3)); // 3列
        adapter = new GoodsAdapter(R.layout.item_good, R.layout.item_list_empty_view, new ArrayList<>());
        recycler.setAdapter(adapter);

        // The goods observers use the fragment's view as lifecycle owner, so they go with the view.
        // The noble config observer uses this fragment.
        if (getActivity() != null) {
            // Loading starts before observing. LiveData also hands an already set value to the new
            // observer when it becomes active.
            if(isPendant){
                mViewModel.loadHeadPendantGoods();
                mViewModel.headPendantGoods.observe(getViewLifecycleOwner(), new Observer<List<GoodUIBean>>() {
                    @Override
                    public void onChanged(List<GoodUIBean> goods) {
                        adapter.setNewData(goods);
                        // The discount is reapplied after every new list, but only once a store
                        // config exists.
                        if(NobleManager.getInstance().getStoreConfig() != null)
                            adapter.setDiscount(UserManager.getInstance().getUserCurNobleLevel(), NobleManager.getInstance().getPowersConfig().getStoreDiscount());
                    }
                });
            }else{
                mViewModel.loadDynamicHeadGoods();
                mViewModel.dynamicHeadGoods.observe(getViewLifecycleOwner(), new Observer<List<GoodUIBean>>() {
                    @Override
                    public void onChanged(List<GoodUIBean> goods) {
                        adapter.setNewData(goods);
                        if(NobleManager.getInstance().getStoreConfig() != null)
                            adapter.setDiscount(UserManager.getInstance().getUserCurNobleLevel(), NobleManager.getInstance().getPowersConfig().getStoreDiscount());
                    }
                });
            }

            //贵族特权折扣信息
            NobleManager.getInstance().powersConfigLiveData.observe(this, new Observer<NoblePowersConfigBean>() {
                @Override
                public void onChanged(NoblePowersConfigBean config) {
                    LogUtils.i("noble", "-------> HeadPendantFragment贵族特权折扣信息; 通知更新UI\n 折扣==" + config.getStoreDiscount());
                    //显示贵族商店信息
                    if(adapter != null && NobleManager.getInstance().getStoreConfig() != null){
                        adapter.setDiscount(UserManager.getInstance().getUserCurNobleLevel(), config.getStoreDiscount());
                        discount = Float.parseFloat(config.getStoreDiscount());
                    }
                }
            });
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodUIBean rankBean = HeadPendantFragment.this.adapter.getItem(position);
                if(rankBean == null)
                    return;
                GoodsBean goodsBean = rankBean.goodsBean;
                if(goodsBean == null)
                    return;

                switch (view.getId()) {
                    case R.id.image_view_10:
                        if(mViewModel == null)
                            return;
                        // Selection toggles before the view model is told which goods to preview.
                        HeadPendantFragment.this.adapter.toggleSelected(position);
                        // The goods id goes to tabIndex for a pendant and to pageIndex for a dynamic
                        // head; the activity previews it on the head.
                        if(isPendant){
                            mViewModel.setTabIndex(goodsBean.getGoodsId());
                        }else {
                            mViewModel.setPageIndex(goodsBean.getGoodsId());
                        }
                        if(goodsBean.getId() == 0){
                            // id 为 0 时弹出扭蛋引导
                            showTwistEggDialog();
                        }
                        break;
                    case R.id.tv_goods_buy:
                        if(getContext() == null){
                            return;
                        }
                        String conponDiscount = "";
                        // The discounted line appears only when the price is positive and the
                        // factor lies strictly between 0 and 1. Price 99 at 0.85 gives 84.15,
                        // which is passed through DecimalUtil.getNum with 2 and rounded up by
                        // Math.ceil to 85. Otherwise the second line stays empty.
                        if(rankBean.goodsBean.getPrice() > 0 && 1 > HeadPendantFragment.this.discount && 0 < HeadPendantFragment.this.discount ){
                            float beforeDiscount = rankBean.goodsBean.getPrice() * HeadPendantFragment.this.discount;
                            int discountAfter = (int) Math.ceil(DecimalUtil.getNum(beforeDiscount,2));
                            LogUtils.i("discount",beforeDiscount+"\nafter="+discountAfter);
                            conponDiscount = getString(R.string.use_discount_after)+discountAfter;
                        }

                        // The purchase runs only from the sure button, which dismisses the dialog
                        // and buys by the goods' id. Cancel just closes it.
                        confirmDialog = new TwoButtonDialog(getContext())
                                .setTitle(getString(R.string.buy_current_good_or_not))
                                .setContent2(conponDiscount)
                                .setSure(R.string.buy, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        confirmDialog.dismiss();
                                        mViewModel.buyGoods(goodsBean.getId());
                                    }
                                }).setCancel(com.lee.module_base.R.string.cancel, null);
                        confirmDialog.show();
                        break;
                    case R.id.tv_goods_give:
                        // The goods are stored first because the picker's result carries only the
                        // friend id.
                        selectedGoods = goodsBean;
                        Intent intent = new Intent(getContext(), ContactsActivity.class);
                        intent.putExtra("isSelect", true);
                        startActivityForResult(intent, 100);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the request code 100 picker is handled. The id defaults to 0
        // when the extra is missing, and an id FriendManager does not know ends here.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // 赠送给好友
            long userId = data.getLongExtra("id", 0);
            FriendInfoBean friend = FriendManager.getInstance().findFriend(userId);
            if(friend == null)
                return;
            if (selectedGoods != null) {
                if(getContext() == null){
                    return;
                }
                // Created once with the current context, then reused for later gifts.
                if(sendDialog == null){
                    sendDialog = new GoodsDetailDialog(getContext());
                }
                // Set on each result so the callback captures this friend. sendGift gets the
                // selected goods' type and goods id, selectedGoods' id and the friend's user id.
                sendDialog.setListener(new GoodsDetailDialog.OnGoodsUseListener() {
                    @Override
                    public void onUse(GoodsBean selected) {
                        sendDialog.dismiss();
                        mViewModel.sendGift(selected.getGoodsType(), selected.getGoodsId(), selectedGoods.getId(), friend.getFriendUserId());
                    }
                });
                // 设置商品
                sendDialog.setGoods(selectedGoods, friend);
                sendDialog.show();
            }
        }
    }

    @Override
    protected void processLogic() {
        initView();
    }

    /**
     * isPendant chooses the head-pendant list when true and dynamic heads otherwise.
     */
    public static HeadPendantFragment newInstance(boolean isPendant) {
        Bundle bundle = new Bundle();
        HeadPendantFragment fragment = new HeadPendantFragment();
        bundle.putBoolean("isPendant", isPendant);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Offers one entry that opens TwistEggActivity, under the unknown-good title. 555 only tags
     * that entry so the click callback can recognise it; cancel does nothing.
     */
    private void showTwistEggDialog(){
        if(getActivity() == null){
            return;
        }
        List<DialogList.Item>  dialogData = new ArrayList<>();
        long itemId = 555;
        dialogData.add(new DialogList.Item(AppUtils.getString(R.string.go_get_twist_egg), itemId));

        final DialogList  dialog = new DialogList(getActivity(), getActivity().getString(com.lee.module_base.R.string.cancel), dialogData, new DialogList.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(DialogList.Item item, int position) {
                if(item.itemId == itemId){
                    HeadPendantFragment.this.startActivity(new Intent(getContext(), TwistEggActivity.class));
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.addTitle(AppUtils.getString(R.string.unknown_good));
        dialog.show();
    }
}
