/*
 * Drives the room lucky draw and gift synthesis screens by calling RoomRequest and posting each
 * result to LiveData. Turntable and pool results are routed by type 0 or 6, and rank data by gift
 * id 0 or 2, into separate normal and special fields; any other value posts nothing to those
 * fields. errorCode is shared by the pool, paid draw, synthesis list and synthesis calls, so an
 * observer cannot tell from it alone which request failed. Many failures post null or false so
 * observers can clear their views.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.LuckyHistoryBean;
import com.lee.module_base.api.bean.room.LuckyNewHistoryBean;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.room.RoomLuckyPoolBean;
import com.lee.module_base.api.bean.room.RoomLuckyRankBean;
import com.lee.module_base.api.bean.room.RoomLuckyResultBean;
import com.lee.module_base.api.bean.room.SynthesisGiftBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;

import java.util.List;

/**
 * 抽奖
 */
public class LuckyViewModel extends BaseViewModel {

    public MutableLiveData<List<LuckyNewHistoryBean>> newHistory = new MutableLiveData<>();
    public MutableLiveData<List<LuckyHistoryBean>> history = new MutableLiveData<>();
    /**
     * The normal and special fields below come in pairs; each loading call writes at most one
     * field of a pair, chosen by the type or gift id it was given.
     */
    public MutableLiveData<RoomLuckyPoolBean> normalPool = new MutableLiveData<>();
    public MutableLiveData<RoomLuckyPoolBean> specialPool = new MutableLiveData<>();
    public MutableLiveData<RoomLuckyResultBean> normalResult = new MutableLiveData<>();
    public MutableLiveData<RoomLuckyResultBean> specialResult = new MutableLiveData<>();
    public MutableLiveData<List<LuckyResultBean>> normalResults = new MutableLiveData<>();
    public MutableLiveData<List<LuckyResultBean>> specialResults = new MutableLiveData<>();
    public MutableLiveData<List<RoomLuckyRankBean>> normalRank = new MutableLiveData<>();
    public MutableLiveData<List<RoomLuckyRankBean>> specialRank = new MutableLiveData<>();
    public MutableLiveData<RankBean> normalRankInfo = new MutableLiveData<>();
    public MutableLiveData<RankBean> specialRankInfo = new MutableLiveData<>();
    /**
     * Receives ApiException codes from loadLuckyPool, playLucky, loadSynthesisGifts and
     * synthesizeGift.
     */
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();
    /**
     * Only ever posted true, by playLucky and playFreeLucky on success.
     */
    public MutableLiveData<Boolean> playSuccess = new MutableLiveData<>();
    /**
     * noticeStatus holds the status read from the server, while noticeUpdated reports whether the
     * last update request succeeded.
     */
    public MutableLiveData<Boolean> noticeStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> noticeUpdated = new MutableLiveData<>();

    /**
     * Both synthesis fields are written only by loadSynthesisGifts and synthesizeGift.
     */
    public MutableLiveData<List<SynthesisGiftBean>> synthesisGifts = new MutableLiveData<>();
    public MutableLiveData<Boolean> synthesisSuccess = new MutableLiveData<>();

    public LuckyViewModel(Application application) {
        super(application);
    }

    /**
     * chouRange is forwarded unchanged to the history request.
     */
    public void loadLuckyHistory(long roomId, int chouRange) {
        // Requests page 1 with a page size of 50; there is no parameter for later pages.
        RoomRequest.loadLuckyHistory(1, 50, roomId, chouRange, new RequestCallback<BaseListBean<LuckyHistoryBean>>() {

            @Override
            public void onError(ApiException e) {
                // Null is posted on failure, so observers must handle a null list.
                history.postValue(null);
            }

            @Override
            public void onSuccess(BaseListBean<LuckyHistoryBean> data) {
                history.postValue(data.getList());
            }
        });
    }

    /**
     * On success playSuccess is set to true even when turntableType is neither 0 nor 6. Failure
     * sets neither playSuccess nor errorCode.
     */
    public void playFreeLucky(int number, int price, int turntableId, long roomId, int turntableType) {
        // All five arguments go straight to the free draw request; turntableType also decides
        // below which results field is written.
        RoomRequest.playLuckyFree(number, price, turntableId, roomId, turntableType, new RequestCallback<List<LuckyResultBean>>() {

            @Override
            public void onError(ApiException e) {
                if (turntableType == 0) {
                    normalResults.postValue(null);
                } else if (turntableType == 6) {
                    specialResults.postValue(null);
                }
            }

            @Override
            public void onSuccess(List<LuckyResultBean> data) {
                // Free draws deliver a list of LuckyResultBean, while playLucky delivers a single
                // RoomLuckyResultBean into different fields.
                if (turntableType == 0) {
                    normalResults.postValue(data);
                } else if (turntableType == 6) {
                    specialResults.postValue(data);
                }
                playSuccess.postValue(true);
            }
        });
    }


    public void loadNewHistory(int type) {
        // type is passed straight to the request; results always go to the single newHistory field
        // whatever the type.
        RoomRequest.loadLuckyNewHistory(type, new RequestCallback<List<LuckyNewHistoryBean>>() {

            @Override
            public void onError(ApiException e) {
                newHistory.postValue(null);
            }

            @Override
            public void onSuccess(List<LuckyNewHistoryBean> data) {
                newHistory.postValue(data);
            }
        });
    }

    public void loadLuckyPool(int type) {
        RoomRequest.loadLuckyPool(type, new RequestCallback<RoomLuckyPoolBean>() {

            @Override
            public void onSuccess(RoomLuckyPoolBean data) {
                // Pool type uses the same 0 and 6 routing as the draws; for example
                // loadLuckyPool(6) fills specialPool and leaves normalPool as it was.
                if (type == 0) {
                    normalPool.postValue(data);
                } else if (type == 6) {
                    specialPool.postValue(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (type == 0) {
                    normalPool.postValue(null);
                } else if (type == 6) {
                    specialPool.postValue(null);
                }
                // The error code is posted for every type, including ones that match neither pool
                // field.
                errorCode.postValue(e.getCode());
            }
        });
    }

    /**
     * noticeUpdated reports the outcome as true or false. status is only sent and logged.
     */
    public void updateLuckyNotice(int status) {
        RoomRequest.updateLuckyNotice(status, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                noticeUpdated.postValue(true);
                LogUtils.i("status", "修改抽奖的公告= " + status);
            }

            @Override
            public void onError(ApiException e) {
                // Observers see false only on failure; the Integer returned on success is ignored.
                noticeUpdated.postValue(false);
            }
        });
    }

    /**
     * turntableType serves both as the request argument and as the routing key, 0 or 6. On success
     * the user's nobel data is reloaded before playSuccess is set.
     */
    public void playLucky(int number, int price, int turntableId, long roomId, int turntableType) {
        RoomRequest.playLucky(number, price, turntableId, roomId, turntableType, new RequestCallback<RoomLuckyResultBean>() {

            @Override
            public void onSuccess(RoomLuckyResultBean data) {
                // Example: turntableType 6 posts the result to specialResult, leaves normalResult
                // unchanged, and still posts playSuccess true.
                if (turntableType == 0) {
                    normalResult.postValue(data);
                } else if (turntableType == 6) {
                    specialResult.postValue(data);
                }
                UserManager.getInstance().loadUserNobel();
                playSuccess.postValue(true);
            }

            @Override
            public void onError(ApiException e) {
                if (turntableType == 0) {
                    normalResult.postValue(null);
                } else if (turntableType == 6) {
                    specialResult.postValue(null);
                }
                // The null check keeps a failure without an exception from posting to errorCode;
                // the result field is still cleared first.
                if (e != null) {
                    errorCode.postValue(e.getCode());
                }
            }
        });
    }


    public void loadRoomRank(int giftId) {
        // The first and third arguments are fixed at 0 and 4; only giftId varies, and it picks the
        // field, 0 for normal and 2 for special.
        RoomRequest.roomRank(0, giftId, 4, new RequestCallback<RankBean>() {

            @Override
            public void onSuccess(RankBean data) {
                if (giftId == 0) {
                    normalRankInfo.postValue(data);
                } else if (giftId == 2) {
                    specialRankInfo.postValue(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (giftId == 0) {
                    normalRankInfo.postValue(null);
                } else if (giftId == 2) {
                    specialRankInfo.postValue(null);
                }
            }
        });
    }


    public void loadRoomRankList(int giftId) {
        // Uses a different request than loadRoomRank, with the fixed value 3, and fills the list
        // fields rather than the RankBean fields, using the same 0 and 2 routing.
        RoomRequest.loadRoomRank(giftId, 3, new RequestCallback<List<RoomLuckyRankBean>>() {

            @Override
            public void onError(ApiException e) {
                if (giftId == 0) {
                    normalRank.postValue(null);
                } else if (giftId == 2) {
                    specialRank.postValue(null);
                }
            }

            @Override
            public void onSuccess(List<RoomLuckyRankBean> data) {
                if (giftId == 0) {
                    normalRank.postValue(data);
                } else if (giftId == 2) {
                    specialRank.postValue(data);
                }
            }
        });
    }

    public void loadSynthesisGifts() {
        RoomRequest.loadGoldenHouseGiftList(new RequestCallback<List<SynthesisGiftBean>>() {

            @Override
            public void onSuccess(List<SynthesisGiftBean> data) {
                // On failure synthesisGifts is not cleared; only errorCode receives the code.
                synthesisGifts.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                errorCode.postValue(e.getCode());
            }
        });
    }


    public void loadLuckyNoticeStatus() {
        RoomRequest.getLuckyNoticeStatus(new RequestCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                LogUtils.i("status", "获取抽奖的公告状态= " + data);
                noticeStatus.postValue(data);
            }

            // A failed status request posts nothing, so noticeStatus keeps its last value.
            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void synthesizeGift(int giftId, int count) {
        RoomRequest.synthesisGift(giftId, count, new RequestCallback<String>() {

            @Override
            public void onSuccess(String data) {
                // The returned string is ignored; success is reported only as true.
                synthesisSuccess.postValue(true);
            }

            @Override
            public void onError(ApiException e) {
                // Failure posts false, then the error code, and also shows the synthesis-failed
                // toast directly from the view model.
                synthesisSuccess.postValue(false);
                errorCode.postValue(e.getCode());
                ToastUtils.showShort(R.string.text_synthesis_fail);
            }
        });
    }
}
