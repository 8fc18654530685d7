/*
 * Supplies the room background screen with the outcome of uploading a custom background image and
 * with a background's gold price and validity days, both through BackgroundModel. The upload also
 * drives loadState. The price comes from shared preferences when a nonzero BG_PRICE is stored
 * there; otherwise it is fetched from the static resources, and that fetch fills the preferences
 * for later calls.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.room.background.BackgroundModel;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.PricesBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.db.DataVersion;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;

import java.io.File;

public class BackgroundViewModel extends BaseViewModel {

    /**
     * Receives 0 after a successful upload and the ApiException code after a failed one.
     */
    public MutableLiveData<Integer> uploadResult = new MutableLiveData<>();
    public MutableLiveData<PricesBean.InfoBean.BACKGROUNDBean> backgroundPrice = new MutableLiveData<>();
    private final BackgroundModel repository = new BackgroundModel();

    public BackgroundViewModel(Application application) {
        super(application);
    }

    /**
     * Posts loadState 1 before the request and 2 or 3 when it ends.
     */
    public void uploadBackground(File file) {
        loadState.postValue(1);
        repository.uploadCustomBackground(file, new UploadCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean data) {
                // A null result posts nothing, so loadState stays at 1 and uploadResult is not
                // set.
                if (data != null) {
                    ToastUtils.showShort(R.string.success);
                    loadState.postValue(2);
                    uploadResult.postValue(0);
                }
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(3);
                uploadResult.postValue(e.getCode());
            }
        });
    }

    public void loadBackgroundPrice() {
        // Both values come from preferences written by an earlier fetch; only the price decides
        // whether the cache is used, so a zero price always leads to a network request.
        int oldPrice = SPUtils.getInstance().getInt("BG_PRICE");
        int oldValidityDay = SPUtils.getInstance().getInt("BG_DAYS");
        if (oldPrice != 0) {
            // Example: stored BG_PRICE 500 and BG_DAYS 7 post a bean with gold price 500 and
            // validity 7 without any request.
            PricesBean.InfoBean.BACKGROUNDBean bgBean = new PricesBean.InfoBean.BACKGROUNDBean();
            bgBean.setGoldPrice(oldPrice);
            bgBean.setValidityDay(oldValidityDay);
            backgroundPrice.postValue(bgBean);
        } else {
            repository.loadBackgroundResources(new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean data) {
                    PricesBean pricesBean = data.prices;
                    if (pricesBean != null && pricesBean.getInfo() != null) {
                        // The price data version is saved only when info is present, next to the
                        // cached prices.
                        DataVersion.saveCache("static_price", pricesBean.getVersion());
                        PricesBean.InfoBean infoBean = pricesBean.getInfo();
                        PricesBean.InfoBean.BACKGROUNDBean bgBean = infoBean.getBACKGROUND();
                        if (bgBean != null) {
                            int validityDay = bgBean.getValidityDay();
                            int goldPrice = bgBean.getGoldPrice();
                            SPUtils.getInstance().put("BG_PRICE", goldPrice);
                            SPUtils.getInstance().put("BG_DAYS", validityDay);
                        }
                        PricesBean.InfoBean.PROFILEBean profileBean = infoBean.getPROFILE();
                        if (profileBean != null) {
                            int validityDay = profileBean.getValidityDay();
                            int goldPrice = profileBean.getGoldPrice();
                            // Profile prices are cached here too, under PROFILE_DAYS and
                            // PROFILE_PRICE, though this view model never reads them back.
                            SPUtils.getInstance().put("PROFILE_DAYS", validityDay);
                            SPUtils.getInstance().put("PROFILE_PRICE", goldPrice);
                        }
                    }
                    // The background bean is posted straight from the server response rather than
                    // rebuilt from the preferences just written.
                    if (pricesBean != null) {
                        PricesBean.InfoBean infoBean = pricesBean.getInfo();
                        if (infoBean != null) {
                            PricesBean.InfoBean.BACKGROUNDBean bgBean = infoBean.getBACKGROUND();
                            if (bgBean != null) {
                                backgroundPrice.postValue(bgBean);
                            }
                        }
                    }
                }

                // A failed fetch posts nothing, so backgroundPrice keeps its previous value and no
                // preferences change.
                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }
}
