/*
 * Fetches the noble rights configuration for a given type from the server and exposes it through
 * noblePowersConfig, and builds a local list of rank entries exposed through powerList. loadConfig
 * looks up the endpoint URL by key, maps the response through HttpManager.HttpRequestFunc and
 * applies RxMainHelper schedulers before the callback. buildPowerList needs no network and fills
 * powers from the NobleResources rank icon table.
 */
package com.belvolio.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.util.NobleResources;
import com.lee.module_base.api.bean.user.NoblePowerBean;
import com.lee.module_base.api.bean.user.NoblePowersConfigBean;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.ArrayList;
import java.util.List;

public class NoblePowerViewModel extends BaseViewModel {
    /**
     * Receives only non-null configs from loadConfig, delivered with postValue so it may be set
     * from a non-main thread.
     */
    public MutableLiveData<NoblePowersConfigBean> noblePowersConfig = new MutableLiveData<>();
    private List<NoblePowerBean> powers;
    /**
     * Carries the same list object as powers, so later additions change the list that observers
     * already hold.
     */
    public MutableLiveData<List<NoblePowerBean>> powerList;

    public NoblePowerViewModel(Application application) {
        super(application);
        powerList = new MutableLiveData<>();
        powers = new ArrayList<>();
        powerList = new MutableLiveData<>();
    }

    /**
     * 加载贵族权利配置
     */
    public void loadConfig(int type) {
        String key = "get_noble_rights_config";
        String url = UrlManager.getUrl(key);
        HttpManager.getInstance()
                .getService()
                .getNobleConfig(url,type)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<NoblePowersConfigBean>() {
                    // Request errors are ignored, leaving noblePowersConfig at its previous value.
                    @Override
                    public void onError(ApiException exception) {

                    }

                    @Override
                    public void onSuccess(NoblePowersConfigBean noblePowersConfig) {
                        if (noblePowersConfig != null){
                            NoblePowerViewModel.this.noblePowersConfig.postValue(noblePowersConfig);
                        }
                    }
                });
    }

    /**
     * Each call appends one bean per rank icon, with ids 0 upward, and never clears powers, so a
     * second call repeats every entry; setValue must run on the main thread.
     */
    public void buildPowerList(){
        for (int i = 0; i < NobleResources.rankIconIds.length; i++) {
            NoblePowerBean bean = new NoblePowerBean();
            bean.setId(i);
            bean.setImg(NobleResources.getRankIconId(i));
            powers.add(bean);
            powerList.setValue(powers);
        }
    }

}
