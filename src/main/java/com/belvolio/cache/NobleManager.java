/*
 * Holds the noble level list and the current noble powers config in a single eagerly created
 * instance. It fetches each from the server and publishes the results both to plain fields and to
 * LiveData. requestNobelLevels and requestPowersConfig start asynchronous calls; on success they
 * store non-null results and post them to observers, and on error they log the code and show a
 * generic error toast. getStoreConfig gates the stored config on the user's current noble level,
 * while clearPowersConfig resets only the field.
 */
package com.belvolio.cache;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.lee.module_base.api.bean.user.NobelLevelBean;
import com.lee.module_base.api.bean.user.NoblePowersConfigBean;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;

import java.util.List;

public class NobleManager {

    /**
     * These hold the last non-null results. They stay null until the matching request succeeds,
     * and the config becomes null again after clearPowersConfig.
     */
    private List<NobelLevelBean> nobelLevels;
    private NoblePowersConfigBean powersConfig;

    /**
     * Observable copies of the fields, updated with postValue so that request callbacks can set
     * them from any thread.
     */
    public MutableLiveData<List<NobelLevelBean>> nobelLevelsLiveData = new MutableLiveData<>();
    public MutableLiveData<NoblePowersConfigBean> powersConfigLiveData = new MutableLiveData<>();

    public static NobleManager getInstance(){
        return instance;
    }

    /**
     * Created when the class is initialised, so getInstance never returns null even though this
     * field is declared below it.
     */
    private static NobleManager instance = new NobleManager();

    public NoblePowersConfigBean getPowersConfig() {
        return powersConfig;
    }
    /**
     * The powers config whose store discount applies to the user now: none while the user holds no
     * noble level, as a config kept from an earlier level no longer applies.
     */
    public NoblePowersConfigBean getStoreConfig() {
        return UserManager.getInstance().getUserCurNobleLevel() > 0 ? powersConfig : null;
    }
    public List<NobelLevelBean> getNobelLevels() {
        return nobelLevels;
    }

    /**
     * A null list is ignored, which leaves the previous levels and the LiveData value unchanged.
     * The field is set before posting, so observers that read getNobelLevels see the new list.
     */
    public void requestNobelLevels() {
        UserRequest.getNobelLevelInfo(new RequestCallback<List<NobelLevelBean>>() {
            @Override
            public void onSuccess(List<NobelLevelBean> nobelLevels) {
                if(nobelLevels!=null){
                    NobleManager.this.nobelLevels = nobelLevels;
                    nobelLevelsLiveData.postValue(nobelLevels);
                }
            }
            @Override
            public void onError(ApiException e) {
                LogUtils.i("noble","-------> 贵族等级信息===code="+e.getCode());
                ToastUtils.showShort(R.string.http_normal_error);
            }
        });
    }

    public void setPowersConfig(NoblePowersConfigBean powersConfig) {
        this.powersConfig = powersConfig;
    }

    /**
     * A level id of 0 or below sends no request and leaves the current config unchanged. A user
     * who drops to no level can therefore keep an older config, which getStoreConfig then hides.
     */
    public void requestPowersConfig(int nobleLevelId){
        if(nobleLevelId>0){
            String url = UrlManager.getUrl("get_noble_rights_config");
            HttpManager.getInstance().getService()
                    .getNobleConfig(url,nobleLevelId)
                    .map(new HttpManager.HttpRequestFunc<>())
                    .compose(RxMainHelper.applySchedulers())
                    .subscribe(new RequestCallback<NoblePowersConfigBean>() {
                        @Override
                        public void onSuccess(NoblePowersConfigBean noblePowersConfigBean) {
                            if(noblePowersConfigBean!=null){
                                powersConfigLiveData.postValue(noblePowersConfigBean);
                                setPowersConfig(noblePowersConfigBean);
                            }
                        }
                        @Override
                        public void onError(ApiException e) {
                            LogUtils.i("noble","-------> ApiException===code="+e.getCode());
                            ToastUtils.showShort(R.string.http_normal_error);
                        }
                    });
        }
    }

    /**
     * Only the field is cleared. powersConfigLiveData keeps its last value, so observers are not
     * notified of the reset.
     */
    public void clearPowersConfig() {
        setPowersConfig(null);
    }
}
