/*
 * Keeps one process-wide set of blocked user ids stored as strings. refreshData replaces the set
 * from the server's first page, the add and remove methods change one id at a time, and
 * filterBlackList reads the set to drop blocked friends. Ids match only as the decimal text of the
 * numeric user id, so every writer must store them in that form.
 */
package com.lee.module_base.base.manager;

import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.user.BlackInfoBean;
import com.lee.module_base.api.bean.user.BlackListBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ids of the users the current user has blocked, kept to leave them out of the friend list.
 */
public class UserBlackManager {

    private static final UserBlackManager INSTANCE = new UserBlackManager();
    /**
     * Single adds, removes and lookups lock on the set itself. setBlackList takes the same lock
     * around its clear and refill, so no lookup sees the set half rebuilt.
     */
    private final Set<String> blackIds = Collections.synchronizedSet(new HashSet<>());

    private UserBlackManager() {
    }

    public static UserBlackManager getInstance() {
        return INSTANCE;
    }

    /** Takes the blocked users from the server (the first 100). */
    public void refreshData() {
        Map<String, Integer> map = new HashMap<>();
        map.put("page", 1);
        map.put("pageSize", 100);
        HttpManager.getInstance().getService()
                .getBlackList(UrlManager.getUrl("black_list"), map)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<BlackListBean>() {
                    @Override
                    public void onSuccess(BlackListBean bean) {
                        if (bean != null && bean.getList() != null) {
                            // A missing list leaves the kept ids as they are, while an empty list
                            // clears them all.
                            setBlackList(bean.getList());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /** Replaces the kept ids with those of the list. */
    public void setBlackList(List<BlackInfoBean> list) {
        synchronized (blackIds) {
            blackIds.clear();
            for (BlackInfoBean bean : list) {
                // Entries with no user id are skipped rather than stored as null.
                if (bean.getUserId() != null) {
                    blackIds.add(bean.getUserId());
                }
            }
        }
    }

    public void addUserToMyBlack(long userId) {
        // The id is stored as decimal text, for example 42 becomes "42", so that it matches the
        // ids from the server and the check in filterBlackList.
        blackIds.add(String.valueOf(userId));
    }

    public void removeUserByMyBlack(String userId) {
        // Only the exact text matches, so "042" would not remove "42".
        blackIds.remove(userId);
    }

    /** The friends that are not blocked. */
    public List<FriendInfoBean> filterBlackList(List<FriendInfoBean> list) {
        List<FriendInfoBean> result = new ArrayList<>();
        for (FriendInfoBean bean : list) {
            // The friend's id is turned into text the same way. The result is a new list in the
            // input's order, and the input list is left unchanged.
            if (!blackIds.contains(String.valueOf(bean.getFriendUserId()))) {
                result.add(bean);
            }
        }
        return result;
    }
}
