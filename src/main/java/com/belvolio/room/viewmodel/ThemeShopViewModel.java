/*
 * Backs the background theme shop: it lists backgrounds from the static resources, buys one, loads
 * the user's own backgrounds and applies one of them. Purchases and applying go through
 * BackgroundModel, and a successful purchase updates the cached gold balance and reloads the owned
 * list through loadThemes. loadThemes and applyTheme both return loadState to 2 whatever the
 * outcome, and their errors share purchaseError with the purchase call.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.room.background.BackgroundModel;
import com.belvolio.cache.StaticResourceManager;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.BackGroundImageListBean;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.user.MeThemeBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeShopViewModel extends BaseViewModel {

    public MutableLiveData<List<BackGroundItemBean>> backgroundList = new MutableLiveData<>();
    /**
     * Only ever posted 1, after a successful purchase.
     */
    public MutableLiveData<Integer> purchaseSuccess = new MutableLiveData<>();
    public MutableLiveData<List<MeThemeBean>> themeList = new MutableLiveData<>();
    public MutableLiveData<Integer> purchaseError = new MutableLiveData<>();
    public MutableLiveData<MeThemeBean> selectedTheme = new MutableLiveData<>();
    private final BackgroundModel themeRepository = new BackgroundModel();

    public ThemeShopViewModel(Application application) {
        super(application);
    }

    public void purchaseBackground(BackGroundItemBean bean) {
        if (themeRepository != null) {
            themeRepository.buyBackground(bean, new RequestCallback<SendGiftResultBean>() {
                @Override
                public void onSuccess(SendGiftResultBean data) {
                    // The balance reported by the purchase response replaces the user's gold count
                    // before any observer is notified.
                    UserManager.getInstance().setGoldNum(data.getCurrentBalance());
                    ToastUtils.showShort(R.string.success);
                    // The owned list is reloaded right away so the bought background appears; its
                    // result arrives later through themeList.
                    loadThemes();
                    purchaseSuccess.postValue(1);
                    UserManager.getInstance().loadUserNobel();
                }

                @Override
                public void onError(ApiException e) {
                    purchaseError.postValue(e.getCode());
                }
            });
        }
    }

    /**
     * A non-empty result from getFreeBackgrounds is used as is. Otherwise the background image
     * resources are fetched. A fetch failure leaves backgroundList unset.
     */
    public void loadBackgrounds() {
        List<BackGroundItemBean> cached = StaticResourceManager.getInstance().getFreeBackgrounds();
        if (cached != null && !cached.isEmpty()) {
            backgroundList.postValue(cached);
        } else {
            // This fetch uses a separate StaticResourceManager class from the gift staticres
            // package, created fresh for each call, not the singleton read above.
            new com.belvolio.gift.staticres.StaticResourceManager().fetchResource(Constant.StaticResourceType.backGroundImageModel, new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean data) {
                    List<BackGroundItemBean> list = new ArrayList<>();
                    BackGroundImageListBean bean = data.backGroundImageModel;
                    if (bean != null && bean.info != null) {
                        List<BackGroundItemBean> infoList = bean.info;
                        for (BackGroundItemBean item : infoList) {
                            // Null entries and entries priced 0 or less are dropped; for example
                            // prices 0, 300 and 50 give a list of the 300 and 50 items.
                            if (item != null && item.getPrice() > 0) {
                                list.add(item);
                            }
                        }
                    }
                    // An empty list is still posted when the response has no background data.
                    backgroundList.postValue(list);
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    public void loadThemes() {
        // Fetches page 1 with 50 entries; it posts loadState 2 when done but does not post 1
        // first.
        themeRepository.loadMeBackgrounds(1, 50, new RequestCallback<List<MeThemeBean>>() {
            @Override
            public void onSuccess(List<MeThemeBean> data) {
                loadState.postValue(2);
                themeList.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                // A load failure also posts 2, not 3, and its code goes to purchaseError.
                loadState.postValue(2);
                purchaseError.postValue(e.getCode());
            }
        });
    }

    public void applyTheme(MeThemeBean theme) {
        loadState.postValue(1);
        theme.getSource();
        theme.getResourceId();
        // An id of 0 selects the free path, keyed by resource id; any other id uses the paid path,
        // keyed by the theme id itself.
        if (theme.getId() == 0) {
            themeRepository.useFreeBackground(theme.getResourceId(), new RequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    loadState.postValue(2);
                    // The same theme object passed in is posted back, so observers receive the
                    // caller's instance.
                    selectedTheme.postValue(theme);
                }

                @Override
                public void onError(ApiException e) {
                    loadState.postValue(2);
                    purchaseError.postValue(e.getCode());
                }
            });
        } else {
            themeRepository.useMoneyBackground(theme.getId(), new RequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    loadState.postValue(2);
                    selectedTheme.postValue(theme);
                }
                @Override
                public void onError(ApiException e) {
                    loadState.postValue(2);
                    purchaseError.postValue(e.getCode());
                }
            });
        }
    }
}
