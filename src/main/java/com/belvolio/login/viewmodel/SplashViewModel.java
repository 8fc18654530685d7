/*
 * Chooses the launch path and makes host URLs available before the app goes on. checkFirstLaunch
 * reads a stored flag and posts a zero delay to either firstLaunchLiveData or
 * normalLaunchLiveData. loadHostUrl tries three sources in turn: the remote list, then cached
 * urls, then a JSON file from assets parsed with Gson. Remote and asset results go through
 * applyHostUrl, which stores version and navs in the repository before posting 0. A successful
 * cache load posts 0 directly. If every source fails, stateLiveData receives an ApiException code.
 */
package com.belvolio.login.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.login.repository.HostUrlRepository;
import com.lee.module_base.base.db.bean.HostUrlBean;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.SPUtils;

public class SplashViewModel extends BaseViewModel {

    private HostUrlRepository repository = new HostUrlRepository();
    /**
     * Value 0 means host urls are ready; any other value is an error code taken from an
     * ApiException in the fallback chain.
     */
    public MutableLiveData<Integer> stateLiveData = new MutableLiveData();
    public MutableLiveData<Long> firstLaunchLiveData = new MutableLiveData();
    public MutableLiveData<Long> normalLaunchLiveData = new MutableLiveData();

    public SplashViewModel(Application application) {
        super(application);


    }

    public void checkFirstLaunch() {
        // The default false means a missing key is treated like a normal launch.
        boolean isFirstLaunch = SPUtils.getInstance().getBoolean("IS_FIRST", false);
        // Both launch paths get the same zero delay.
        final long delayTime = 0;
        if (isFirstLaunch) {
            firstLaunchLiveData.postValue(delayTime);
        } else {
            normalLaunchLiveData.postValue(delayTime);
        }
    }

    public void loadHostUrl() {
        repository.fetchHostUrlList(new RequestCallback<HostUrlBean>() {
            @Override
            public void onSuccess(HostUrlBean data) {
                // A null result is not applied; the callback's onError is called with a bare
                // Throwable instead.
                if (data == null) {
                    onError(new Throwable());
                    return;
                }
                applyHostUrl(data);
                Log.i("SplashViewModel", "=====1");
            }

            @Override
            public void onError(ApiException e) {
                onLoadFailed();
                Log.i("SplashViewModel", "=====2");
                // Second source: previously cached host urls. Success here posts 0 directly,
                // without going through applyHostUrl.
                repository.loadCachedHostUrls(new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // 0: host urls are ready
                        stateLiveData.postValue(0);
                        Log.i("SplashViewModel", "=====3");
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.i("SplashViewModel", "=====4");
                        // Third source: a host url JSON string read from assets.
                        repository.loadHostUrlFromAssets(new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                Log.i("SplashViewModel", "=====5");
                                HostUrlBean hostUrlBean = GsonUtil.GsonToBean(data, HostUrlBean.class);
                                if (hostUrlBean == null) {
                                    // Parsing gave no bean, so the code posted is that of e, the
                                    // cached-load error from the enclosing onError; this inner
                                    // onSuccess has no error of its own.
                                    stateLiveData.postValue(e.getCode());
                                    return;
                                }
                                Log.i("SplashViewModel", "=====6");
                                applyHostUrl(hostUrlBean);
                            }

                            @Override
                            public void onError(ApiException e) {
                                Log.i("SplashViewModel", "=====7");
                                // This e is the asset-load error, which shadows the cached-load
                                // one, so its own code is posted.
                                stateLiveData.postValue(e.getCode());
                            }

                        });
                    }

                });
            }
        });
    }

    /**
     * Persists version and navs through the repository; stateLiveData gets 0 only once
     * updateHostUrls reports success.
     */
    private void applyHostUrl(HostUrlBean data) {
        repository.updateHostUrls(data.version, data.navs, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                stateLiveData.postValue(0);
            }

            @Override
            public void onError(ApiException e) {
                onError(new Throwable());
            }
        });
    }

    public void onLoadFailed() {

    }
}
