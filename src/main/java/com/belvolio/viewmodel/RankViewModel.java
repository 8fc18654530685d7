/*
 * Fetches room, king, CP and room-reward rankings, the previous period's winner, a room stream and
 * prize lists through RoomRequest, and publishes each result to a public LiveData for the UI to
 * observe. Rank loaders send a periodType and route periodType 0 results to a Primary field and 1
 * to a Secondary field. Most loaders post loadState 1 before the request and 2 once either
 * callback runs; loadKingRank, loadRoomRankWinner and loadStream do not follow that pattern. Prize
 * loaders strip awards of one type with removeExcludedAwards before publishing, and the rich,
 * charm and room ones keep only the first prize.
 */
package com.belvolio.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.room.RankCpBean;
import com.lee.module_base.api.bean.room.RankFirstBean;
import com.lee.module_base.api.bean.room.RankRoomBean;
import com.lee.module_base.api.bean.room.RoomStreamBean;
import com.lee.module_base.api.bean.user.RanksPrizeBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.Iterator;
import java.util.List;

public class RankViewModel extends BaseViewModel {

    /**
     * Every Primary field here is written only for periodType 0 and every Secondary field only for
     * periodType 1, by the loader that shares its result type.
     */
    public MutableLiveData<RankBean> roomRankPrimary = new MutableLiveData<>();
    public MutableLiveData<RankBean> roomRankSecondary = new MutableLiveData<>();
    /**
     * Written by loadRoomRankWinner with periodType 0; lastWeekWinner gets the periodType 1 result
     * from the same call.
     */
    public MutableLiveData<RankFirstBean.RankFirstDataBean> yesterdayWinner = new MutableLiveData<>();
    /**
     * Written by both loadKingRank and loadKingRankCp. Whichever callback arrives last sets the
     * list that observers hold, whatever the request.
     */
    public MutableLiveData<List<RankBean.RanksBean>> kingRankPrimary = new MutableLiveData<>();
    public MutableLiveData<List<RankBean.RanksBean>> kingRankSecondary = new MutableLiveData<>();
    /**
     * Set only by loadStream, and never to null by it.
     */
    public MutableLiveData<RoomStreamBean> roomStream = new MutableLiveData<>();
    public MutableLiveData<RankCpBean> cpRankPrimary = new MutableLiveData<>();
    public MutableLiveData<RankCpBean> cpRankSecondary = new MutableLiveData<>();
    public MutableLiveData<RankFirstBean.RankFirstDataBean> lastWeekWinner = new MutableLiveData<>();
    public MutableLiveData<RankRoomBean> roomRewardRankPrimary = new MutableLiveData<>();
    public MutableLiveData<RankRoomBean> roomRewardRankSecondary = new MutableLiveData<>();
    public MutableLiveData<List<RankRoomBean.RanksBean>> roomRewardKingRankPrimary = new MutableLiveData<>();
    public MutableLiveData<List<RankRoomBean.RanksBean>> roomRewardKingRankSecondary = new MutableLiveData<>();

    /**
     * The single-prize fields hold the first prize of the filtered response. The two cp fields
     * below hold the whole filtered list.
     */
    public MutableLiveData<RanksPrizeBean> richDayPrize = new MutableLiveData<>();
    public MutableLiveData<RanksPrizeBean> richWeekPrize = new MutableLiveData<>();
    public MutableLiveData<RanksPrizeBean> charmDayPrize = new MutableLiveData<>();
    public MutableLiveData<RanksPrizeBean> charmWeekPrize = new MutableLiveData<>();
    public MutableLiveData<List<RanksPrizeBean>> cpDayPrizes = new MutableLiveData<>();
    public MutableLiveData<List<RanksPrizeBean>> cpWeekPrizes = new MutableLiveData<>();
    public MutableLiveData<RanksPrizeBean> roomDayPrize = new MutableLiveData<>();
    public MutableLiveData<RanksPrizeBean> roomWeekPrize = new MutableLiveData<>();

    public RankViewModel(Application application) {
        super(application);
    }

    /**
     * periodType 0 fills roomRankPrimary and 1 fills roomRankSecondary. Any other value still
     * completes the request and calls loadState.postValue(2), but publishes nothing.
     */
    public void loadRoomRank(long roomId, int periodType, int rankType) {
        // postValue only hands the value to the main thread. If 1 and 2 are both posted before
        // that thread runs, observers receive only 2.
        loadState.postValue(1);
        RoomRequest.roomRank(roomId, periodType, rankType, new RequestCallback<RankBean>() {
            @Override
            public void onSuccess(RankBean result) {
                if (periodType == 0) {
                    roomRankPrimary.postValue(result);
                } else if (periodType == 1) {
                    roomRankSecondary.postValue(result);
                }
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                // On failure both room rank fields keep their previous values. Only the loading
                // state is closed.
                loadState.postValue(2);
            }
        });
    }

    /**
     * Routed like loadRoomRank: periodType 0 or 1 picks the field, and any other value publishes
     * nothing.
     */
    public void loadRoomRewardRank(int periodType, int rankType) {
        loadState.postValue(1);
        RoomRequest.loadRoomRewardRank(periodType, rankType, new RequestCallback<RankRoomBean>() {
            @Override
            public void onSuccess(RankRoomBean result) {
                if (periodType == 0) {
                    roomRewardRankPrimary.postValue(result);
                } else if (periodType == 1) {
                    roomRewardRankSecondary.postValue(result);
                }
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }
        });
    }

    /**
     * The target field is chosen by periodType; page and rankType only go into the request.
     */
    public void loadKingRank(int page, int periodType, int rankType) {
        // Unlike the other rank loaders, no loading state 1 is posted here and success posts no 2.
        // Only the error path touches loadState.
        RoomRequest.loadKingRank(page, periodType, rankType, new RequestCallback<BaseListBean<RankBean.RanksBean>>() {
            @Override
            public void onSuccess(BaseListBean<RankBean.RanksBean> result) {
                // The page's list replaces the field's value; it is not appended. Page 2 therefore
                // shows only page 2 items, and a caller that wants a growing list must merge them
                // itself.
                List<RankBean.RanksBean> ranksDatas = result.getList();
                if (periodType == 0) {
                    kingRankPrimary.postValue(ranksDatas);
                } else if (periodType == 1) {
                    kingRankSecondary.postValue(ranksDatas);
                }
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }
        });
    }

    /**
     * Uses the same routing and the same two target fields as loadKingRank, but brackets the
     * request with loadState 1 and 2. page and rankType only go into the request.
     */
    public void loadKingRankCp(int page, int periodType, int rankType) {
        loadState.postValue(1);
        RoomRequest.loadKingRankCP(page, periodType, rankType, new RequestCallback<BaseListBean<RankBean.RanksBean>>() {
            @Override
            public void onSuccess(BaseListBean<RankBean.RanksBean> result) {
                List<RankBean.RanksBean> ranksDatas = result.getList();
                if (periodType == 0) {
                    kingRankPrimary.postValue(ranksDatas);
                } else if (periodType == 1) {
                    kingRankSecondary.postValue(ranksDatas);
                }
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }
        });

    }

    /**
     * periodType 0 or 1 selects the room reward king field; other values publish nothing.
     */
    public void loadRoomRewardRankKing(int page, int periodType, int rankType) {
        loadState.postValue(1);
        RoomRequest.loadRoomRewardRankKing(page, periodType, rankType, new RequestCallback<BaseListBean<RankRoomBean.RanksBean>>() {
            @Override
            public void onSuccess(BaseListBean<RankRoomBean.RanksBean> result) {
                List<RankRoomBean.RanksBean> ranksDatas = result.getList();
                if (periodType == 0) {
                    roomRewardKingRankPrimary.postValue(ranksDatas);
                } else if (periodType == 1) {
                    roomRewardKingRankSecondary.postValue(ranksDatas);
                }
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }
        });
    }

    /**
     * periodType 0 fills cpRankPrimary and 1 fills cpRankSecondary. Other values still end with
     * loadState 2 but publish nothing.
     */
    public void loadCpRank(int periodType, int rankType) {
        loadState.postValue(1);
        RoomRequest.loadCpRank(periodType, rankType, new RequestCallback<RankCpBean>() {
            @Override
            public void onSuccess(RankCpBean result) {
                if (periodType == 0) {
                    cpRankPrimary.postValue(result);
                } else if (periodType == 1) {
                    cpRankSecondary.postValue(result);
                }
                loadState.postValue(2);

            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }
        });
    }

    /**
     * periodType 0 publishes only result.yesterDay and 1 publishes only result.lastWeek, so the
     * other part of the response is dropped. Errors are ignored and loadState is never called
     * here.
     */
    public void loadRoomRankWinner(int periodType, int rankType) {
        RoomRequest.roomRankWinner(periodType, rankType, new RequestCallback<RankFirstBean>() {
            @Override
            public void onSuccess(RankFirstBean result) {
                if (periodType == 0) {
                    yesterdayWinner.postValue(result.yesterDay);
                } else if (periodType == 1) {
                    lastWeekWinner.postValue(result.lastWeek);
                }
            }

            // Failure leaves both winner fields unchanged and posts no loading state.
            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Posts no loading state. A null result or an error leaves roomStream at its previous value.
     */
    public void loadStream(long roomId) {
        RoomRequest.loadStream(roomId, new RequestCallback<RoomStreamBean>() {
            @Override
            public void onSuccess(RoomStreamBean result) {
                if (result != null) {
                    roomStream.postValue(result);
                }

            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }

    /**
     * Publishes the whole filtered list, while the rich, charm and room prize loaders below
     * publish only its first element.
     */
    public void loadCpDayPrize() {
        loadState.postValue(1);
        RoomRequest.loadCpDayPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                // A null or empty list publishes nothing and leaves the previous prizes in place;
                // loadState.postValue(2) runs either way.
                if (result != null && result.size() > 0) {
                    cpDayPrizes.postValue(removeExcludedAwards(result));
                }
                loadState.postValue(2);
            }
        });

    }

    /**
     * Same flow as loadCpDayPrize, including the null-or-empty rule, but writes cpWeekPrizes.
     */
    public void loadCpWeekPrize() {
        loadState.postValue(1);
        RoomRequest.loadCpWeekPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    cpWeekPrizes.postValue(removeExcludedAwards(result));
                }
                loadState.postValue(2);
            }
        });

    }

    /**
     * Example: the server returns prizes [A, B]. Type 14 awards are stripped from both, then only
     * A is posted to richDayPrize and B is dropped. The size check is what keeps get(0) from
     * failing on an empty list.
     */
    public void loadRichDayPrize() {
        loadState.postValue(1);
        RoomRequest.loadRichDayPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    richDayPrize.postValue(removeExcludedAwards(result).get(0));
                }
                loadState.postValue(2);
            }
        });
    }

    /**
     * Same first-prize rule as loadRichDayPrize, written to richWeekPrize.
     */
    public void loadRichWeekPrize() {
        loadState.postValue(1);
        RoomRequest.loadRichWeekPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    richWeekPrize.postValue(removeExcludedAwards(result).get(0));
                }
                loadState.postValue(2);
            }
        });

    }

    /**
     * Same first-prize rule, written to roomDayPrize.
     */
    public void loadRoomDayPrize() {
        loadState.postValue(1);
        RoomRequest.loadRoomDayPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    roomDayPrize.postValue(removeExcludedAwards(result).get(0));
                }
                loadState.postValue(2);
            }
        });
    }

    /**
     * Same first-prize rule, written to roomWeekPrize.
     */
    public void loadRoomWeekPrize() {
        loadState.postValue(1);
        RoomRequest.loadRoomWeekPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    roomWeekPrize.postValue(removeExcludedAwards(result).get(0));
                }
                loadState.postValue(2);
            }
        });

    }

    /**
     * Same first-prize rule, written to charmDayPrize.
     */
    public void loadCharmDayPrize() {
        loadState.postValue(1);
        RoomRequest.loadCharmDayPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    charmDayPrize.postValue(removeExcludedAwards(result).get(0));
                }
                loadState.postValue(2);
            }
        });

    }

    /**
     * Same first-prize rule, written to charmWeekPrize.
     */
    public void loadCharmWeekPrize() {
        loadState.postValue(1);
        RoomRequest.loadCharmWeekPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    charmWeekPrize.postValue(removeExcludedAwards(result).get(0));
                }
                loadState.postValue(2);
            }
        });

    }

    // Removes awards of type 14 from every prize, in place.
    private List<RanksPrizeBean> removeExcludedAwards(List<RanksPrizeBean> rankPrizeList) {
        // Null prizes and null or empty award lists are skipped. Example: awards with types [3,
        // 14, 5, 14] become [3, 5].
        for (RanksPrizeBean pb : rankPrizeList){
            if (pb != null){
                List<RanksPrizeBean.AwardBeansBean> awardBeansBeanList = pb.getAwardBeans();
                if (awardBeansBeanList != null && awardBeansBeanList.size() > 0){
                    // Removal goes through the Iterator because removing from the list inside a
                    // for-each loop would throw ConcurrentModificationException.
                    Iterator<RanksPrizeBean.AwardBeansBean> iterator = awardBeansBeanList.iterator();
                    while (iterator.hasNext()) {
                        RanksPrizeBean.AwardBeansBean item = iterator.next();
                        if (item.getType() == 14) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        // Returns the same list it was given, so the number and order of prizes never change; only
        // the award lists inside them shrink. That is why get(0) after the callers' size check
        // still finds an element.
        return rankPrizeList;
    }
}
