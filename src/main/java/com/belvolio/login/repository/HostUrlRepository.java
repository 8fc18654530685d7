/*
 * Loads the app's named host URL table and keeps it both in the local database and in UrlManager.
 * fetchHostUrlList records the cached version and asks the server for the list. updateHostUrls
 * then either reloads the stored rows when the version is unchanged, or applies the new map and
 * stores it. Database and asset reads run on the io scheduler, and results reach the callback on
 * the main thread. The "host_url_version" cache is set only after a successful store and is reset
 * to empty on failure, so the next launch fetches again.
 */
package com.belvolio.login.repository;

import android.text.TextUtils;

import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;
import com.lee.module_base.base.db.bean.HostUrlBean;
import com.lee.module_base.base.db.bean.HostUrlData;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.manager.UrlManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostUrlRepository {
    /**
     * Set only by fetchHostUrlList, and updateHostUrls compares against it, so fetchHostUrlList
     * must run first or this is still null.
     */
    private String cachedVersion;

    public void fetchHostUrlList(RequestCallback<HostUrlBean> callback) {
        // Stored before the request so that updateHostUrls can later compare the server's version
        // with it.
        cachedVersion = DataVersion.getCache("host_url_version");
        LoginRequest.getHostUrl("https://api.example/uri/",
                cachedVersion, callback);
    }

    /**
     * On an empty table an error is emitted; after the observeOn step the cached version is
     * cleared and the error callback runs.
     */
    public void loadCachedHostUrls(RequestCallback callback) {
        Observable.<Map<String, String>>create(emitter -> {
                    List<HostUrlData> urlDatas = DBManager.getInstance().getDaoSession()
                            .getHostUrlDataDao().loadAll();
                    if (urlDatas == null || urlDatas.size() == 0) {
                        emitter.onError(new Throwable("数据库无数据"));
                    } else {
                        // Maps urlName to urlValue; when rows share a name, the last one loaded
                        // wins.
                        Map<String, String> hostUrlList = new HashMap<>();
                        for (HostUrlData hostUrlData : urlDatas) {
                            hostUrlList.put(hostUrlData.getUrlName(), hostUrlData.getUrlValue());
                        }
                        emitter.onNext(hostUrlList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hostUrlList -> {
                    if (hostUrlList == null) {
                        // 取不到 Url 列表时清空缓存的版本号，下次启动 App 可以重新拉取
                        DataVersion.saveCache("host_url_version", "");
                        callback.onError(new Throwable("从数据库取出Url列表失败，直接清空version，关闭App，下次打开App可以重新拉取"));
                    } else {
                        // Publishes the map to UrlManager before reporting success with an empty
                        // string.
                        UrlManager.put(hostUrlList);
                        callback.onSuccess("");
                    }
                }, throwable -> {
                    DataVersion.saveCache("host_url_version", "");
                    callback.onError(throwable);
                });
    }

    /**
     * Emits the raw JSON text of the bundled host URL file to the callback on the main thread,
     * leaving any parsing to the caller.
     */
    public void loadHostUrlFromAssets(RequestCallback<String> callback) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Reads hostUrl.json whole into a buffer sized by available(), and closes the
                // stream even if reading throws.
                InputStream is = App.getInstance().getAssets().open("hostUrl.json");
                byte[] buffer;
                try {
                    int size = is.available();
                    buffer = new byte[size];
                    is.read(buffer);
                } finally {
                    is.close();
                }
                String json = new String(buffer, StandardCharsets.UTF_8);
                // An empty file goes to the error consumer instead of onNext.
                if (TextUtils.isEmpty(json)) {
                    emitter.onError(null);
                } else {
                    emitter.onNext(json);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        callback.onSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                });
    }

    public void updateHostUrls(String version, Map<String, String> hostUrlMap, RequestCallback callback) {
        // Example: cached "3" and server "3" reloads the database rows; server "4" applies the new
        // map and stores it.
        if (cachedVersion.equals(version)) {
            // 版本未变，直接读取数据库中的缓存
            loadCachedHostUrls(callback);
        } else {
            // UrlManager gets the new map before the database write, so the map is in use even if
            // saving fails later.
            UrlManager.put(hostUrlMap);
            saveHostUrls(version, hostUrlMap, callback);
        }
    }

    private void saveHostUrls(String version, Map<String, String> hostUrlMap, RequestCallback callback) {
        // Turns each entry into a HostUrlData row on the io thread and gathers the rows into one
        // list for a single write.
        Observable.fromIterable(hostUrlMap.entrySet())
                .subscribeOn(Schedulers.io())
                .map(new Function<Map.Entry<String, String>, HostUrlData>() {
                    @Override
                    public HostUrlData apply(Map.Entry<String, String> stringStringEntry) {
                        return new HostUrlData(stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                })
                .toList()
                .map(new Function<List<HostUrlData>, String>() {
                    @Override
                    public String apply(List<HostUrlData> hostUrlDataList) throws Exception {
                        // Writes all rows in one transaction; an empty map yields an empty list,
                        // which still reaches this write and then the success path.
                        DBManager.getInstance().getDaoSession()
                                .getHostUrlDataDao().insertOrReplaceInTx(hostUrlDataList);
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // The version is saved only once the rows are written; the error path
                        // clears it instead.
                        DataVersion.saveCache("host_url_version", version);
                        callback.onSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        DataVersion.saveCache("host_url_version", "");
                        callback.onError(throwable);
                    }
                });
    }

}
