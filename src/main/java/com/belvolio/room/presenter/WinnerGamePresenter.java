/*
 * Runs the room's lucky-winner game against the server and keeps the current game in
 * WinnerManager's singleton as a shared cache. Join, exit and start each need that cached game for
 * its id; without it they show a network-error toast instead. fetchWinnerResult shows the cache at
 * once, then asks the server and replaces the cache only when key ids or counts differ.
 * promptWinnerEntry reads the same cache to decide whether to clear the winners or show the entry
 * cost.
 */
package com.belvolio.room.presenter;

import com.belvolio.room.view2.LuckyWinnerView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.api.bean.room.CreateWinnerGameBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.bean.room.WinnerUserBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;

import java.util.List;

public class WinnerGamePresenter extends BasePresenter<LuckyWinnerView> {

    /**
     * 参加抢楼
     */
    public void joinWinnerGame() {

        // The cached game supplies superWinnerId; with no cache there is nothing to join, so only
        // a toast is shown.
        WinnerResultBean bean = WinnerManager.getInstance().getWinnerResultBean();
        if (bean == null) {
            eachView(view -> view.showToast(AppUtils.getString(R.string.network_error)));
            return;
        }
        RoomRequest.newJoinWinnerGame( bean
                .getSuperWinnerId(), new RequestCallback<List<CreateWinnerGameBean.DataBean>>() {
                    @Override
                    public void onError(ApiException err) {
                        eachView(view -> view.error(err.getCode()));
                    }

                    @Override
                    public void onSuccess(List<CreateWinnerGameBean.DataBean> bean) {
                        // Only when a user bean exists: marks the user joined, replaces the cached
                        // game's list with the returned entries, then refreshes the views.
                        if (UserManager.getInstance().getUserBean() != null) {
                            WinnerManager.getInstance().setJoinWinner(true);
                            if (WinnerManager.getInstance().getWinnerResultBean() != null)
                                WinnerManager.getInstance().getWinnerResultBean().setList(bean);
                            // The cast picks the WinnerUserBean overload of showWinnerUser; null
                            // is what gets passed.
                            eachView(view -> view.showWinnerUser((WinnerUserBean) null));
                        }
                    }
                });
    }

    /**
     * 退出抢楼
     */
    public void exitWinnerGame() {
        WinnerResultBean bean = WinnerManager.getInstance().getWinnerResultBean();
        if (bean == null) {
            eachView(view -> view.showToast(AppUtils.getString(R.string.network_error)));
            return;
        }
        // Unlike join, exit also sends the current room id.
        RoomRequest.exitWinnerGame(AudioRoomManager.getInstance().getRoomId(), bean.getSuperWinnerId(), new RequestCallback<String>() {
                    @Override
                    public void onError(ApiException err) {
                        eachView(view -> view.error(err.getCode()));
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The user is out of the game: the cache is dropped and the game read
                        // again without them. A game its creator leaves is called off, which the
                        // room's dismissal push shows.
                        WinnerManager.getInstance().setJoinWinner(false);
                        WinnerManager.getInstance().setWinnerResultBean(null);
                        // With the cache now null, fetchWinnerResult shows nothing first and
                        // stores whatever the server returns.
                        fetchWinnerResult();
                    }
                });
    }

    /**
     * 启动抢楼
     */
    public void startWinnerGame() {
        long roomId = AudioRoomManager.getInstance().getRoomId();
        WinnerResultBean bean = WinnerManager.getInstance().getWinnerResultBean();
        if (bean == null) {
            eachView(view -> view.showToast(AppUtils.getString(R.string.network_error)));
            return;
        }
        RoomRequest.newStartWinnerGame(roomId, bean.getSuperWinnerId(), new RequestCallback<WinnerResultBean>() {
                    @Override
                    public void onError(ApiException err) {
                        eachView(view -> view.error(err.getCode()));
                    }

                    @Override
                    public void onSuccess(WinnerResultBean bean) {

                    }
                });
    }

    /**
     * 超级抢楼
     */
    public void fetchWinnerResult() {
        // The cache is shown before the request so the view has data while waiting. localBean is
        // captured here, so the later comparison uses the cache as it was at this call.
        WinnerResultBean localBean = WinnerManager.getInstance().getWinnerResultBean();
        if (localBean != null) {
            LogUtils.i("winner game ======本地有数据");
            eachView(view -> view.showWinnerResult(localBean));
        }
        long roomId = AudioRoomManager.getInstance().getRoomId();
        // Room id 0 skips the request; any cached game has already been shown.
        if (roomId == 0) return;
        RoomRequest.getNewWinnerResult(roomId, new RequestCallback<BaseBean<WinnerResultBean>>() {
            @Override
            public void onSuccess(BaseBean<WinnerResultBean> data) {
                if (data == null) return;
                if (data.code != Constant.Code.SUCCESS) {
                    eachView(view -> view.error(data.code));
                    return;
                }
                // Server clock minus local clock; for example, a server time of 10,000,500 ms and
                // a local time of 10,000,000 ms store 500.
                long currentTime = data.timestamp - System.currentTimeMillis();
                WinnerManager.getInstance().setCurrentTime(currentTime);

                WinnerResultBean bean = data.data;
                if (bean == null)
                    return;
                // The creator's user id is recorded on every successful response, even when the
                // cache is kept.
                WinnerManager.getInstance().setCreateWinnerGameBeanUserId(bean.getUserId());
                WinnerResultBean cacheBean = localBean;
                // With no cache, the server copy is stored and shown. Otherwise it replaces the
                // cache only when state, superWinnerId, user count, currentCount or joinSortList
                // size differ, with a null list counted as 0. For example, a cached null list
                // against a server list of 2 gives 0 vs 2, so the cache is replaced. When all of
                // these match, nothing is re-shown.
                if (cacheBean == null) {
                    LogUtils.i("winner game ======本地没有数据");
                    WinnerManager.getInstance().setWinnerResultBean(bean);
                    eachView(view -> view.showWinnerResult(bean));
                } else if (cacheBean.getState() != bean.getState()
                        || cacheBean.getSuperWinnerId() != bean.getSuperWinnerId()
                        || cacheBean.getUsers().size() != bean.getUsers().size()
                        || cacheBean.getCurrentCount() != bean.getCurrentCount()
                        || (cacheBean.getJoinSortList() == null ? 0 : cacheBean.getJoinSortList().size())
                        != (bean.getJoinSortList() == null ? 0 : bean.getJoinSortList().size())) {
                    WinnerManager.getInstance().setWinnerResultBean(bean);
                    LogUtils.i("winner game ======本地数据与服务器不匹配");
                    eachView(view -> view.showWinnerResult(bean));
                }
            }

            @Override
            public void onError(ApiException err) {
                eachView(view -> view.error(err.getCode()));
            }
        });
    }

    /**
     * @param isAllow true 时至少两人参与才通知界面；false 时向未参与的用户展示费用
     */
    public void promptWinnerEntry(boolean isAllow) {
        WinnerResultBean localBean = WinnerManager.getInstance().getWinnerResultBean();
        if (localBean == null) {
            eachView(view -> view.showToast(AppUtils.getString(R.string.network_error)));
            return;
        }
        List<Long> joinSortList = localBean.getJoinSortList();
        // dis is 0 when the current user id is in joinSortList, and 1 otherwise, including when
        // the list is null.
        int dis = joinSortList != null && joinSortList.contains(UserManager.getInstance().getUserId()) ? 0 : 1;
        // State 1 ends the method with no feedback, in both modes.
        if (localBean.getState() == 1) {
            return;
        }
        if (isAllow) {
            if (joinSortList == null) {
                return;
            }
            int size = joinSortList.size();
            // Fewer than two entrants only shows a toast; for example, one entry gives size 1 and
            // the winners are not cleared.
            if (size < 2) {
                ToastUtils.showLong(R.string.winner_failed);
                return;
            }
            eachView(LuckyWinnerView::clearWinners);
        } else {
            // Only users not yet in the list see cost and count; for example, a list of [5, 9]
            // with user 9 gives dis 0, so nothing is shown.
            if (dis != 0) {
                eachView(view -> view.showWinnerCount(localBean.getCost(), localBean.getCount()));
            }
        }
    }

}
