/*
 * Shows a two-column grid of mounts for sale and handles buying, gifting and requesting them.
 * processLogic builds the list and its click handlers, then observeData loads the noble level, its
 * privilege config and the shop goods, while observeStates reacts to the view model's loading
 * state and error codes. The noble store discount is kept twice: as a float in storeDiscount for
 * the buy dialog and as a string inside the adapter for the badge on each row. Gift and use clicks
 * remember the chosen goods in selectedGoods and finish in onActivityResult after a friend is
 * picked.
 */
package com.belvolio.dressup.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.DressPackWallAdapter;
import com.belvolio.user.viewmodel.CarViewModel;
import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.cache.NobleManager;
import com.belvolio.user.activity.MyDressUpActivity;
import com.belvolio.user.activity.TwistEggActivity;
import com.belvolio.user.view.GoodsDetailDialog;
import com.belvolio.widget.StarsLevelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.NoblePowersConfigBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.BaseNoDoubleChildClickListener;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.List;

/**
 * 坐骑
 */
public class CarStoreFragment extends BaseMVVMFragment<CarViewModel> {

    private RecyclerView recyclerView;
    /**
     * Created in initView before observeData runs, because the goods observer uses it without a
     * null check.
     */
    private CarStoreAdapter carAdapter;
    /**
     * Rebuilt on every buy click; kept as a field so the confirm callback can dismiss the dialog
     * it belongs to.
     */
    private TwoButtonDialog confirmDialog;
    /**
     * Created on the first item click that has a context, then reused for later previews.
     */
    private com.belvolio.room.view.CarPreviewDialog carPreviewDialog;
    /**
     * Reused across gift flows; its listener is replaced each time so it captures the friend just
     * picked.
     */
    private GoodsDetailDialog nobleDialog;
    /**
     * Goods whose gift or use button was pressed last, read back in onActivityResult once the
     * contact picker returns.
     */
    private GoodsBean selectedGoods;
    /**
     * Fraction of the list price to pay, applied only in the buy dialog when strictly between 0
     * and 1. It starts at 1, changes when a privilege config arrives and returns to 1 when the
     * noble level drops to 0 or below.
     */
    private Float storeDiscount = 1f;

    private void observeData() {
        // Starts the noble level load; the level observer below turns each new positive level into
        // a privilege config request.
        UserManager.getInstance().loadUserNobel();
        //观察贵族等级的变动
        UserManager.getInstance().nobleLevelLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer curLevel) {
                // A level of 0 or below requests no privilege config, so the discount returns to
                // the full price.
                if (curLevel > 0) {
                    // The config comes back through powersConfigLiveData, which is observed below.
                    NobleManager.getInstance().requestPowersConfig(curLevel);
                    LogUtils.i("noble", "-------> 获取用户贵族等级");
                } else {
                    storeDiscount = 1f;
                    if (carAdapter != null) {
                        carAdapter.setDiscount(curLevel, "1");
                    }
                }
            }
        });
        //观察贵族等级的特权配置的变动
        NobleManager.getInstance().powersConfigLiveData.observe(this, new Observer<NoblePowersConfigBean>() {
            @Override
            public void onChanged(NoblePowersConfigBean noblePowersConfigBean) {
                LogUtils.i("noble", "-------> 获取用户贵族等级,相对应的贵族特权折扣==" + noblePowersConfigBean.getStoreDiscount());
                // The adapter badge changes only when NobleManager also holds a cached config,
                // while storeDiscount below is set either way.
                if (carAdapter != null && NobleManager.getInstance().getPowersConfig() != null) {
                    carAdapter.setDiscount(UserManager.getInstance().getUserCurNobleLevel(),
                            noblePowersConfigBean.getStoreDiscount());
                }
                // The discount arrives as a decimal string; for example "0.8" becomes 0.8f, which
                // the buy dialog applies to the list price.
                storeDiscount = Float.parseFloat(noblePowersConfigBean.getStoreDiscount());

            }
        });

        // Requests the goods; the list arrives in goodsList, which is observed right after.
        mViewModel.loadCarShop();
        mViewModel.goodsList.observe(this, new Observer<List<GoodsBean>>() {
            @Override
            public void onChanged(List<GoodsBean> goodsList) {
                // The new list replaces the old one, and the discount is then applied again from
                // the config cached in NobleManager, if one is cached.
                carAdapter.setNewData(goodsList);
                if (NobleManager.getInstance().getStoreConfig() != null) {
                    carAdapter.setDiscount(
                            UserManager.getInstance().getUserCurNobleLevel(),
                            NobleManager.getInstance().getPowersConfig().getStoreDiscount()
                    );
                }
            }
        });
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Two goods cards per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        carAdapter = new CarStoreAdapter(R.layout.item_car_store);
        carAdapter.setOnItemChildClickListener(new BaseNoDoubleChildClickListener() {
            @Override
            public void onItemChildClickDouble(BaseQuickAdapter adapter, View view, int position) {
                // Goods without car details are ignored by every button.
                GoodsBean goods = carAdapter.getItem(position);
                if (goods == null || goods.getCarItemBean() == null) return;
                // Dispatches on which of the three buttons registered in convert was tapped.
                switch (view.getId()) {
                    case R.id.buyBtn:
                        if (getContext() == null) return;

                        String discount = "";
                        // The discounted line appears only for a positive price and a discount
                        // strictly between 0 and 1; e.g. price 99 at 0.8 gives 79.2, rounded up to
                        // 80. Otherwise the content stays empty.
                        if (goods.getPrice() > 0 && 1 > storeDiscount && 0 < storeDiscount) {
                            int discountedPrice = (int) Math.ceil((storeDiscount * goods.getPrice()));
                            discount += getString(R.string.car_price) + discountedPrice;
                        }

                        confirmDialog = new TwoButtonDialog(getContext())
                                .setTitle(getString(R.string.confirm_to_buy))
                                .setContent2(discount)
                                .setSure(R.string.confirm, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        confirmDialog.dismiss();
                                        // Only the goods id is sent; the discounted figure is
                                        // shown in the dialog and not passed to buyCar.
                                        mViewModel.buyCar(goods.getId());
                                    }
                                })
                                .setCancel(com.lee.module_base.R.string.cancel, null);
                        confirmDialog.show();
                        break;
                    case R.id.giftVgBtn:
                        // The request code picks the branch in onActivityResult: 100 leads to
                        // gifting, 200 to requesting.
                        selectedGoods = goods;
                        openContactPicker(100);
                        break;
                    case R.id.useBtn:
                        selectedGoods = goods;
                        openContactPicker(200);
                        break;
                }
            }
        });

        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (getContext() != null && carPreviewDialog == null)
                    carPreviewDialog = new com.belvolio.room.view.CarPreviewDialog(getContext());
                GoodsBean item = carAdapter.getItem(position);
                if (item != null && item.getCarItemBean() != null) {
                    // Shows the car's image and resource, each mapped through
                    // UrlManager.getRealHeadPath.
                    carPreviewDialog.showCar(UrlManager.getRealHeadPath(item.getCarItemBean().getImage()),
                            UrlManager.getRealHeadPath(item.getCarItemBean().getResource()));
                }
            }
        });

        recyclerView.setAdapter(carAdapter);

        // observeData runs last so the adapter and its listeners exist before any observer fires.
        observeData();
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static CarStoreFragment newInstance() {
        Bundle args = new Bundle();
        CarStoreFragment fragment = new CarStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data do nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns the chosen friend's id; a missing extra gives 0, which findFriend
            // must still resolve before anything happens.
            long id = data.getLongExtra("id", 0);
            FriendInfoBean bean = FriendManager.getInstance().findFriend(id);
            if (bean != null && selectedGoods != null) {
                // Code 100 comes from the gift button: the goods detail dialog is shown first, and
                // sendCar runs only after its confirm, with an empty string as the last argument.
                if (requestCode == 100) {
                    if (getContext() != null) {
                        if (nobleDialog == null)
                            nobleDialog = new GoodsDetailDialog(getContext());
                        nobleDialog.setListener(value -> {
                            nobleDialog.dismiss();
                            mViewModel.sendCar(selectedGoods.getId(),
                                    selectedGoods.getGoodsId(),
                                    bean.getFriendUserId(),
                                    "");
                        });
                        nobleDialog.setGoods(selectedGoods, bean);
                        nobleDialog.show();
                    }
                } else {
                    // Any other code, which openContactPicker only issues as 200 from the use
                    // button, asks the friend for the car and passes the goods price.
                    mViewModel.askForCar(selectedGoods.getId(),
                            bean.getFriendUserId(),
                            selectedGoods.getGoodsId(),
                            selectedGoods.getPrice());
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_store;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processLogic() {
        // Views and adapter first, then the load and error observers.
        initView();
        observeStates();
    }

    private void observeStates() {
        // A load state of 1 shows the shared loading dialog; any other value hides it.
        mViewModel.loadState.observe(this, value -> {
            if (value == 1) {
                LoadingDialog.getInstance(getContext()).show();
            } else {
                LoadingDialog.getInstance(getContext()).dismiss();
            }
        });

        // Maps each error code to a recovery dialog, or to a generic failure toast for codes it
        // does not handle.
        mViewModel.errorCode.observe(this, value -> {
            if (getContext() == null) return;
            if (Constant.Code.BALANCE_LESS == value) {
                // Insufficient balance offers a recharge button that navigates through
                // WalletNavigationListener.
                new TwoButtonDialog(getContext())
                        .setTitleRes(com.lee.module_base.R.string.balance_less)
                        .setSure(com.lee.module_base.R.string.to_recharge,
                                new WalletNavigationListener(this))
                        .setCancel(com.lee.module_base.R.string.cancel, null)
                        .show();
            } else if (Constant.Code.SUIPIAN_LESS == value) {
                //未拥有的未提示跳转去扭蛋
                new TwoButtonDialog(getContext())
                        .setTitleRes(com.lee.module_base.R.string.balance_less)
                        .setContent(AppUtils.getString(R.string.unowned_content_tip))
                        .setSure(R.string.to_buy, () -> {
                            // In this dialog the confirm button opens the dress-up screen, and the
                            // cancel button is used to open the twist-egg screen.
                            startActivity(new Intent(getContext(), MyDressUpActivity.class));
                        })
                        .setCancel(R.string.twist_egg_btn, () -> {
                            startActivity(new Intent(getContext(), TwistEggActivity.class));
                        })
                        .show();
            } else {
                ToastUtils.showShort(R.string.get_failed);
            }
        });
    }

    private void openContactPicker(int requestCode) {
        // Opens the contacts screen in selection mode with the car flag set; the pick comes back
        // to onActivityResult with the same request code.
        Intent intent = new Intent(getContext(), ContactsActivity.class);
        intent.putExtra("isSelect", true);
        intent.putExtra("isCar", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Binds each GoodsBean to an item_car_store card and puts one discount badge, shared by all
     * rows, over it.
     */
    static class CarStoreAdapter extends BaseQuickAdapter<GoodsBean, com.chad.library.adapter.base.BaseViewHolder> {
        /**
         * Discount as received from the privilege config, as a decimal string; null until
         * setDiscount is first called.
         */
        private String discount;

        public CarStoreAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Stores the string and redraws every row so each badge reflects it.
         */
        public void setDiscount(int curLevel, String discount1) {
            this.discount = discount1;
            notifyDataSetChanged();
        }


        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper,
                               GoodsBean item) {
            if (item != null) {
                helper.setText(R.id.validityTime,
                        DressPackWallAdapter.formatExpireDays(item.getExpireDay()));
                // Price type 1 shows the coin icon; any other type shows the diamond.
                helper.setImageResource(R.id.priceImg,
                        item.getPriceType() == 1 ? R.drawable.ic_coins : R.drawable.ic_diamond);
                helper.setText(R.id.priceTv, item.getPrice() + "");
                helper.setText(R.id.nameTv, item.getCarItemBean() == null ? "" : item.getCarItemBean().getCarName());
                // Registering the three buttons sends their taps to the child click listener set
                // in initView.
                helper.addOnClickListener(new int[]{R.id.useBtn});
                helper.addOnClickListener(new int[]{R.id.giftVgBtn});
                helper.addOnClickListener(new int[]{R.id.buyBtn});
                ((StarsLevelView) helper.getView(R.id.starView)).setStartCount(item.getStarLeval());
                ImageView carImg = helper.getView(R.id.carImg);
                // Clearing the image when there is no car keeps a recycled card from showing an
                // earlier image.
                if (item.getCarItemBean() != null)
                    ImageUtil.displayStaticImage(mContext, carImg, UrlManager.getRealHeadPath(item.getCarItemBean().getImage()));
                else
                    carImg.setImageDrawable(null);

                ImageView zkImage = helper.getView(R.id.zk_image);
                TextView zkDiscount = helper.getView(R.id.tv_noble_discount);

                // The percent is truncated: "0.8" gives 80 and shows "80%", while "1" gives 100
                // and hides the badge. An empty discount leaves the badge's visibility as it was.
                if (!TextUtils.isEmpty(discount)) {
                    int discountPercent = (int) (Float.parseFloat(discount) * 100);
                    if (discountPercent >= 0 && discountPercent < 100) {
                        zkImage.setVisibility(View.VISIBLE);
                        zkDiscount.setVisibility(View.VISIBLE);
                        zkDiscount.setText(discountPercent + "%");
                    } else {
                        zkImage.setVisibility(View.GONE);
                        zkDiscount.setVisibility(View.GONE);
                    }
                }


            }
        }


    }
}
