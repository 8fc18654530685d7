/*
 * Process-wide singleton that keeps a list of dating-plane entries and a countdown value and
 * exposes them through LiveData. pullOnce replaces the whole list from the server and posts it to
 * list observers. addOne puts a new entry first and posts only that entry to single-entry
 * observers. remove drops entries by user id and reposts the whole list. Observers are attached
 * with observeForever, so callers must detach them themselves.
 */
package com.lee.module_base.base.manager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lee.module_base.api.bean.room.DatingPlaneBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DatingPlaneMessageManager {

    private static final DatingPlaneMessageManager INSTANCE = new DatingPlaneMessageManager();

    public static DatingPlaneMessageManager get() {
        return INSTANCE;
    }

    private DatingPlaneMessageManager() {
    }

    private MutableLiveData<List<DatingPlaneBean>> sourceAll = new MutableLiveData<>();
    private MutableLiveData<DatingPlaneBean> sourceOne = new MutableLiveData<>();


    public MutableLiveData<Long> countTime = new MutableLiveData<>();

    /**
     * Removing matches first means this user ends up with one entry at index 0; list observers are
     * not notified here, only single-entry ones.
     */
    public void addOne(DatingPlaneBean planeBean) {
        // 同一用户只保留最新的一条
        if (datas != null) {
            Iterator<DatingPlaneBean> iterator = datas.iterator();
            while (iterator.hasNext()) {
                DatingPlaneBean temp = iterator.next();
                if (temp.getUserId() == planeBean.getUserId()) {
                    iterator.remove();
                }
            }
        }
        datas.add(0, planeBean);
        sourceOne.postValue(planeBean);
    }

    /**
     * The same list instance is posted to sourceAll, so observers hold a reference that later adds
     * and removes change in place.
     */
    private List<DatingPlaneBean> datas = new LinkedList<>();

    public void pullOnce() {
        RoomRequest.loadNewPlaneData(new RequestCallback<List<DatingPlaneBean>>() {
            @Override
            public void onSuccess(List<DatingPlaneBean> list) {
                // Clear then addAll keeps the same list instance rather than swapping in the
                // response list.
                datas.clear();
                datas.addAll(list);
                sourceAll.postValue(datas);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }


    /**
     * observeForever ignores lifecycles, so each observer stays attached until removeAll is called
     * with it.
     */
    public void registerAll(Observer<List<DatingPlaneBean>> observer) {sourceAll.observeForever(observer);}


    public void registerOne(Observer<DatingPlaneBean> observer) {sourceOne.observeForever(observer);}

    public void remove(Observer<DatingPlaneBean> observer) {sourceOne.removeObserver(observer);}

    public void removeAll(Observer<List<DatingPlaneBean>> observer) {sourceAll.removeObserver(observer);}

    public void remove(DatingPlaneBean planeBean) {
        // Null input returns without posting anything.
        if (datas == null || planeBean == null) {
            return;
        }
        Iterator<DatingPlaneBean> iterator = datas.iterator();
        while (iterator.hasNext()) {
            DatingPlaneBean temp = iterator.next();
            if (temp.getUserId() == planeBean.getUserId()) {
                iterator.remove();
            }
        }
        sourceAll.postValue(datas);
    }

    public void refreshCountTime() {
        RoomRequest.loadCountTime(new RequestCallback<Long>() {
            @Override
            public void onSuccess(Long data) {
                // Success and the handled error both feed countTime, so observers cannot tell
                // which path produced a value.
                countTime.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                // 冷却中时，剩余时间放在 ext 中返回
                if(e.getCode()==250002){
                    Object msg = e.getExt();
                    if(msg!=null){
                        try {
                            // For example, an ext of {"collingTime":30} posts 30; text that is not
                            // JSON or lacks the key is printed and countTime keeps its last value.
                            long collingTime = new JSONObject(msg.toString()).getLong("collingTime");
                            countTime.postValue(Long.valueOf(collingTime));
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                }
            }
        });
    }



}
