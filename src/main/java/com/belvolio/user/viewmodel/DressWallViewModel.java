/*
 * Loads a user's car wall through UserApiModel and publishes a list without duplicates in
 * wallBeans. It also asks the server to show a chosen car, publishing that goods id in
 * shownGoodsId on success. Each call builds its own UserApiModel, and the two LiveData fields are
 * the only state kept between calls.
 */
package com.belvolio.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.dress.model.UserApiModel;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DressWallViewModel extends BaseViewModel {
    /**
     * Keeps each bean at its first position, with later equal beans dropped.
     */
    public MutableLiveData<List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean>> wallBeans = new MutableLiveData<>();
    /**
     * Set only after a successful exchangeCar; failures leave it unchanged.
     */
    public MutableLiveData<Integer> shownGoodsId = new MutableLiveData<>();

    public DressWallViewModel(Application application) {
        super(application);
    }
    /**
     * If the response has no carWall, or the request fails, wallBeans.postValue is never called and
     * observers keep whatever they held before.
     */
    public void loadCarWall(String uid){
        UserApiModel model = new UserApiModel();
        model.loadUserProfileCarWall(uid, new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean bean) {
                // bean is read without a null check, unlike CarViewModel.loadCarWarehouse.
                UserProfileBean.DressPackWallBean carWall = bean.carWall;
                if (carWall != null) {
                    UserProfileBean.DressPackWallBean.DataBean data = carWall.getData();
                    List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> beans = new ArrayList<>();
                    // Null data or a null list still posts an empty list here, which clears
                    // observers, while a missing carWall posts nothing.
                    if (data != null && data.getSpecialBeans() != null) {
                        List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> beansBeans = data.getSpecialBeans();
                        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean bean1 : beansBeans) {
                            // contains relies on the bean's equals, so for [A, B, A2] where A2
                            // equals A the result is [A, B]; each check scans the list built so
                            // far.
                            if (beans.contains(bean1)) {
                                continue;
                            }
                            beans.add(bean1);
                        }

                    }
                    wallBeans.postValue(beans);

                }

            }

            // Errors are ignored: no toast and no LiveData update.
            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void exchangeCar(int goods_id, int type, int star) {
        UserApiModel model = new UserApiModel();
        // goods_id, type and star are sent to showCar2 as given.
        model.showCar2(goods_id, type, star, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.showShort(R.string.success);
                shownGoodsId.postValue(goods_id);
            }

            @Override
            public void onError(ApiException e) {
                // Failure shows only a toast; shownGoodsId keeps its previous value.
                ToastUtils.showShort(R.string.fail);
            }
        });
    }
}
