/*
 * Fetches notice history from RoomRequest for two groups of notice types, each named by a fixed
 * comma-separated type string, and publishes the results through latestNotice and notices. The
 * loadState field it posts to belongs to BaseViewModel.
 */
package com.belvolio.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.NoticeHistoryBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.List;

/**
 * Loads notice history through RoomRequest. Every request ends with loadState.postValue(2) on error, on
 * success and on an empty result alike, so loadState does not tell these outcomes apart.
 */
public class NoticeViewModel extends BaseViewModel {
    /**
     * Holds only the first record of the newest page, as picked by loadLatestNotice.
     */
    public MutableLiveData<NoticeHistoryBean> latestNotice = new MutableLiveData<>();
    /**
     * Shared by loadNotices and loadSystemNotices; each successful non-empty page replaces the
     * previous value rather than being appended to it.
     */
    public MutableLiveData<List<NoticeHistoryBean>> notices = new MutableLiveData<>();

    public NoticeViewModel(Application application) {
        super(application);
    }

    public void loadLatestNotice() {
        // Requests page 1 with "1" as the third argument, where the list loads pass "20", and
        // keeps only the first record.
        RoomRequest.loadNoticeHistory("1,5,6,9,11", 1, "1", new RequestCallback<BaseListBean<NoticeHistoryBean>>() {
            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }

            @Override
            public void onSuccess(BaseListBean<NoticeHistoryBean> response) {
                if (response != null) {
                    List<NoticeHistoryBean> records = response.getList();
                    // The size check keeps records.get(0) from throwing on an empty page; a null
                    // or empty result leaves latestNotice unchanged.
                    if (records != null && records.size() > 0) {
                        NoticeHistoryBean notice = records.get(0);
                        latestNotice.postValue(notice);
                    }
                }
                loadState.postValue(2);
            }
        });
    }

    public void loadNotices(int page) {
        RoomRequest.loadNoticeHistory("1,5,6,9,11", page, "20", new RequestCallback<BaseListBean<NoticeHistoryBean>>() {
            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }

            @Override
            public void onSuccess(BaseListBean<NoticeHistoryBean> response) {
                if (response != null) {
                    List<NoticeHistoryBean> records = response.getList();
                    if (records != null && records.size() > 0) {
                        // An empty page posts nothing, so observers keep the last page; running
                        // out of pages shows up only through loadState.
                        notices.postValue(records);
                    }
                }
                loadState.postValue(2);
            }
        });
    }

    public void loadSystemNotices(int page) {
        // Same flow as loadNotices with the type string "0,8,10", writing into the same notices
        // field, so whichever of the two finishes last sets it.
        RoomRequest.loadNoticeHistory("0,8,10", page, "20", new RequestCallback<BaseListBean<NoticeHistoryBean>>() {
            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }

            @Override
            public void onSuccess(BaseListBean<NoticeHistoryBean> response) {
                if (response != null) {
                    List<NoticeHistoryBean> records = response.getList();
                    if (records != null && records.size() > 0) {
                        notices.postValue(records);
                    }
                }
                loadState.postValue(2);
            }
        });
    }

    /**
     * Forwards the caller's callback, so the like result is not stored in any LiveData here.
     */
    public void likeNotice(long id, RequestCallback<Integer> callback) {
        RoomRequest.likeCpNotice(id, callback);
    }
}
