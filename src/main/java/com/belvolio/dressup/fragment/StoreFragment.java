/*
 * Shows a store list in one of two modes, chosen by the "is" argument: goods from
 * loadColorfulNickGoods with selectable rows, or goods from loadBadgeGoods. processLogic builds
 * the list, triggers the matching DressUpViewModel load and observes its result. It also observes
 * the noble powers config so the adapter gets the user's noble level and the store discount. Row
 * buttons can select an item, buy it after a confirmation that may quote a discounted price, or
 * start a gift flow. In that flow the goods are kept in selectedGoods, a contact is picked in
 * ContactsActivity, and onActivityResult opens a dialog that sends the gift.
 */
package com.belvolio.dressup.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.cache.NobleManager;
import com.belvolio.adapter2.GoodsAdapter2;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.friend.activity.ContactsActivity;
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
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.dialog.DialogList;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店
 */
public class StoreFragment extends BaseMVVMFragment<DressUpViewModel> {
    private RecyclerView goodsList;
    /**
     * True when the fragment is built through newInstance(true). Besides choosing which goods are
     * loaded, it makes the rows selectable.
     */
    private boolean selectMode;
    private GoodsAdapter2 goodsAdapter;
    private GoodsDetailDialog giftDialog;
    private TwoButtonDialog confirmDialog;
    /**
     * The goods picked for gifting, kept across the trip to ContactsActivity and read back in
     * onActivityResult.
     */
    private GoodsBean selectedGoods;
    //商店折扣
    private Float discount = 1.0f;


    private void initView() {
        // Without arguments, selectMode stays false and the badge goods are loaded.
        if (getArguments() != null) {
            selectMode = getArguments().getBoolean("is");
        }
        goodsList = rootView.findViewById(R.id.recycler_view);
        goodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new GoodsAdapter2(R.layout.item_color_nick,R.layout.item_top_egg,new ArrayList<>());
        goodsList.setAdapter(goodsAdapter);
        // With no host activity, no load or observer is started, so the list stays empty.
        if(getActivity() != null){
            if (selectMode) {
                mViewModel.loadColorfulNickGoods();
                // This observer is bound to the fragment view's lifecycle. It stops receiving
                // updates when the view is destroyed.
                mViewModel.colorfulNickGoods.observe(getViewLifecycleOwner(), new Observer<List<GoodUIBean>>() {
                    @Override
                    public void onChanged(List<GoodUIBean> goodsBeans) {
                        StoreFragment.this.goodsAdapter.setNewData(goodsBeans);
                        // The noble level and discount are pushed to the adapter only once the
                        // store config is present. Until then the rows get the goods but no level
                        // or discount.
                        if (NobleManager.getInstance().getStoreConfig() != null) {
                            StoreFragment.this.goodsAdapter.setProgress(UserManager.getInstance().getUserCurNobleLevel(), NobleManager.getInstance().getPowersConfig().getStoreDiscount());
                        }
                    }
                });
            } else {
                mViewModel.loadBadgeGoods();
                mViewModel.badgeGoods.observe(getViewLifecycleOwner(), new Observer<List<GoodUIBean>>() {
                    @Override
                    public void onChanged(List<GoodUIBean> badgeGoods) {
                        StoreFragment.this.goodsAdapter.setNewData(badgeGoods);
                        if (NobleManager.getInstance().getStoreConfig() != null) {
                            StoreFragment.this.goodsAdapter.setProgress(UserManager.getInstance().getUserCurNobleLevel(), NobleManager.getInstance().getPowersConfig().getStoreDiscount());
                        }
                    }
                });
            }
            // Observed with the fragment itself as owner rather than its view. This is the only
            // place the discount field changes, so a config that arrives while the store config is
            // absent leaves the discount at 1.0.
            NobleManager.getInstance().powersConfigLiveData.observe(this, new Observer<NoblePowersConfigBean>() {
                @Override
                public void onChanged(NoblePowersConfigBean noblePowersConfigBean) {
                    LogUtils.i("noble","-------> ColorNikeFragment ; 通知更新UI\n 折扣==" + noblePowersConfigBean.getStoreDiscount());
                    if(goodsAdapter != null && NobleManager.getInstance().getStoreConfig() != null){
                        goodsAdapter.setProgress(UserManager.getInstance().getUserCurNobleLevel(), noblePowersConfigBean.getStoreDiscount());
                        discount = Float.parseFloat(noblePowersConfigBean.getStoreDiscount());
                    }
                }
            });
        }
        goodsAdapter.setSelectable(selectMode);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with no goods attached ignore all child clicks.
                GoodUIBean goodUIBean = goodsAdapter.getItem(position);
                if (goodUIBean != null && goodUIBean.goodsBean != null) {
                    GoodsBean goodsBean = goodUIBean.goodsBean;
                    switch (view.getId()) {
                        case R.id.image_view_10:
                            if (mViewModel != null) {
                                // Selecting toggles the row. Goods with id 0 also open the
                                // twist-egg shortcut.
                                goodsAdapter.toggleSelected(position);
                                if (goodsBean.getId() == 0) {
                                    showEggDialog();
                                }
                            }
                            break;
                        case R.id.tv_goods_buy:
                            if (getContext() == null)
                                return;
                            String message = "";
                            // A discounted price is quoted only for priced goods when the discount
                            // is between 0 and 1, and it is rounded up. For example, 0.85 times a
                            // price of 99 is 84.15, which is shown as 85. At the initial 1.0 the
                            // message stays empty.
                            if (goodUIBean.goodsBean.getPrice() > 0 &&  1.0f > discount && 0.0f < discount) {
                                int price = (int) Math.ceil(discount * goodUIBean.goodsBean.getPrice());
                                message += getString(R.string.active_price);
                                message += price+"";
                            }
                            // A new dialog is built on each tap. The purchase request sends only
                            // the goods id, and only after the user confirms.
                            confirmDialog = new TwoButtonDialog(getContext())
                                    .setTitle(getString(R.string.confirm_buy))
                                    .setContent2(message)
                                    .setSure(R.string.confirm, new TwoButtonDialog.ButtonListener() {
                                        @Override
                                        public void clickListener() {
                                            confirmDialog.dismiss();
                                            mViewModel.buyGoods(goodsBean.getId());

                                        }
                                    })
                                    .setCancel(com.lee.module_base.R.string.cancel, null);
                            confirmDialog.show();
                            break;
                        case R.id.tv_goods_give:
                            // Request code 100 ties the contact picker's result back to this goods
                            // in onActivityResult.
                            selectedGoods = goodsBean;
                            Intent intent = new Intent(getContext(), ContactsActivity.class);
                            intent.putExtra("isSelect", true);
                            startActivityForResult(intent, 100);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for request 100 that carries data goes on. An id missing from the
        // extras becomes 0 and is looked up like any other id.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            long userId = data.getLongExtra("id", 0);
            FriendInfoBean friend = FriendManager.getInstance().findFriend(userId);
            // Nothing opens if the id is not among the cached friends or no goods was chosen.
            if (friend != null && selectedGoods != null) {
                if (getContext() != null) {
                    if (giftDialog == null) {
                        giftDialog = new GoodsDetailDialog(getContext());
                    }
                    // The listener is replaced on every result, so the dialog sends to the friend
                    // just picked, passing the goods type, goods id and item id.
                    giftDialog.setListener(new GoodsDetailDialog.OnGoodsUseListener() {
                        @Override
                        public void onUse(GoodsBean goodsBean) {
                            giftDialog.dismiss();
                            mViewModel.sendGift(goodsBean.getGoodsType(), goodsBean.getGoodsId(), goodsBean.getId(), friend.getFriendUserId());
                        }
                    });
                    giftDialog.setGoods(selectedGoods, friend);
                    giftDialog.show();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stroe;
    }

    @Override
    protected void processLogic() {
        initView();
    }

    /**
     * Stores the mode flag under the key "is", which initView reads back.
     */
    public static StoreFragment newInstance(boolean isSelect) {
        Bundle args = new Bundle();
        args.putBoolean("is", isSelect);
        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Offers a single twist-egg entry under the card_info title. Its id, 555L, only serves to
     * match the click, which opens TwistEggActivity. Cancel does nothing.
     */
    private void showEggDialog() {
        if (getActivity() == null) return;
        List<DialogList.Item> items = new ArrayList<>();
        items.add(new DialogList.Item(AppUtils.getString(R.string.twist_egg), 555L));
        DialogList moreDialog = new DialogList(getActivity(), getActivity().getString(com.lee.module_base.R.string.cancel), items, new DialogList.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(DialogList.Item item, int position) {
                if (item.itemId == 555L) {
                    startActivity(new Intent(getContext(), TwistEggActivity.class));
                }
            }

            @Override
            public void onCancel() {

            }
        });
        moreDialog.addTitle(AppUtils.getString(R.string.card_info));
        moreDialog.show();
    }
}
