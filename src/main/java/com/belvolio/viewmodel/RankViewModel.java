package com.belvolio.viewmodel;

import android.app.Application;

import androidx.lifecycle.p;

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

/**
 * Each rank and prize category has a pair of observable fields. The load methods use a request
 * argument to pick which one of the pair to fill, and leave the other untouched.
 */
public class RankViewModel extends BaseViewModel {

    public p<RankBean> roomRankPrimary = new p<>();
    public p<RankBean> roomRankSecondary = new p<>();
    public p<RankFirstBean.RankFirstDataBean> yesterdayWinner = new p<>();
    public p<List<RankBean.RanksBean>> kingRankPrimary = new p<>();
    public p<List<RankBean.RanksBean>> kingRankSecondary = new p<>();
    public p<RoomStreamBean> roomStream = new p<>();
    public p<RankCpBean> cpRankPrimary = new p<>();
    public p<RankCpBean> cpRankSecondary = new p<>();
    public p<RankFirstBean.RankFirstDataBean> lastWeekWinner = new p<>();
    public p<RankRoomBean> roomRewardRankPrimary = new p<>();
    public p<RankRoomBean> roomRewardRankSecondary = new p<>();
    public p<List<RankRoomBean.RanksBean>> roomRewardKingRankPrimary = new p<>();
    public p<List<RankRoomBean.RanksBean>> roomRewardKingRankSecondary = new p<>();

    public p<RanksPrizeBean> richDayPrize = new p<>();
    public p<RanksPrizeBean> richWeekPrize = new p<>();
    public p<RanksPrizeBean> charmDayPrize = new p<>();
    public p<RanksPrizeBean> charmWeekPrize = new p<>();
    public p<List<RanksPrizeBean>> cpDayPrizes = new p<>();
    public p<List<RanksPrizeBean>> cpWeekPrizes = new p<>();
    public p<RanksPrizeBean> roomDayPrize = new p<>();
    public p<RanksPrizeBean> roomWeekPrize = new p<>();

    public RankViewModel(Application application) {
        super(application);
    }

    /**
     * rankType 0 fills roomRankPrimary and 1 fills roomRankSecondary. Any other value still
     * completes the request and calls loadState.a(2), but publishes nothing.
     */
    public void loadRoomRank(long roomId, int rankType, int rankRange) {
        loadState.a(1);
        RoomRequest.roomRank(roomId, rankType, rankRange, new RequestCallback<RankBean>() {
            @Override
            public void onSuccess(RankBean result) {
                if (rankType == 0) {
                    roomRankPrimary.a(result);
                } else if (rankType == 1) {
                    roomRankSecondary.a(result);
                }
                loadState.a(2);
            }

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }
        });
    }

    /**
     * Routed like loadRoomRank: rankType 0 or 1 picks the field, and any other value publishes
     * nothing.
     */
    public void loadRoomRewardRank(int rankType, int rankRange) {
        loadState.a(1);
        RoomRequest.loadRoomRewardRank(rankType, rankRange, new RequestCallback<RankRoomBean>() {
            @Override
            public void onSuccess(RankRoomBean result) {
                if (rankType == 0) {
                    roomRewardRankPrimary.a(result);
                } else if (rankType == 1) {
                    roomRewardRankSecondary.a(result);
                }
                loadState.a(2);
            }

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }
        });
    }

    /**
     * Unlike most loaders here, the target field is chosen by rankRange, not rankType; rankType
     * and limit only go into the request.
     */
    public void loadKingRank(int rankType, int rankRange, int limit) {
        RoomRequest.loadKingRank(rankType, rankRange, limit, new RequestCallback<BaseListBean<RankBean.RanksBean>>() {
            @Override
            public void onSuccess(BaseListBean<RankBean.RanksBean> result) {
                List<RankBean.RanksBean> ranksDatas = result.getList();
                if (rankRange == 0) {
                    kingRankPrimary.a(ranksDatas);
                } else if (rankRange == 1) {
                    kingRankSecondary.a(ranksDatas);
                }
            }

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }
        });
    }

    /**
     * Publishes into the same kingRankPrimary and kingRankSecondary fields as loadKingRank, so
     * when both requests are in flight the later response replaces the earlier one.
     */
    public void loadKingRankCp(int rankType, int rankRange, int limit) {
        loadState.a(1);
        RoomRequest.loadKingRankCP(rankType, rankRange, limit, new RequestCallback<BaseListBean<RankBean.RanksBean>>() {
            @Override
            public void onSuccess(BaseListBean<RankBean.RanksBean> result) {
                List<RankBean.RanksBean> ranksDatas = result.getList();
                if (rankRange == 0) {
                    kingRankPrimary.a(ranksDatas);
                } else if (rankRange == 1) {
                    kingRankSecondary.a(ranksDatas);
                }
                loadState.a(2);
            }

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }
        });

    }

    /**
     * rankRange 0 or 1 selects the room reward king field; other values publish nothing.
     */
    public void loadRoomRewardRankKing(int rankType, int rankRange, int limit) {
        loadState.a(1);
        RoomRequest.loadRoomRewardRankKing(rankType, rankRange, limit, new RequestCallback<BaseListBean<RankRoomBean.RanksBean>>() {
            @Override
            public void onSuccess(BaseListBean<RankRoomBean.RanksBean> result) {
                List<RankRoomBean.RanksBean> ranksDatas = result.getList();
                if (rankRange == 0) {
                    roomRewardKingRankPrimary.a(ranksDatas);
                } else if (rankRange == 1) {
                    roomRewardKingRankSecondary.a(ranksDatas);
                }
                loadState.a(2);
            }

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }
        });
    }

    public void loadCpRank(int rankType, int limit) {
        loadState.a(1);
        RoomRequest.loadCpRank(rankType, limit, new RequestCallback<RankCpBean>() {
            @Override
            public void onSuccess(RankCpBean result) {
                if (rankType == 0) {
                    cpRankPrimary.a(result);
                } else if (rankType == 1) {
                    cpRankSecondary.a(result);
                }
                loadState.a(2);

            }

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }
        });
    }

    /**
     * rankType 0 publishes only result.yesterDay and 1 publishes only result.lastWeek, so the
     * other part of the response is dropped. Errors are ignored and loadState is never called
     * here.
     */
    public void loadRoomRankWinner(int rankType, int rankRange) {
        RoomRequest.roomRankWinner(rankType, rankRange, new RequestCallback<RankFirstBean>() {
            @Override
            public void onSuccess(RankFirstBean result) {
                if (rankType == 0) {
                    yesterdayWinner.a(result.yesterDay);
                } else if (rankType == 1) {
                    lastWeekWinner.a(result.lastWeek);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void loadStream(long uId) {
        RoomRequest.loadStream(uId, new RequestCallback<RoomStreamBean>() {
            @Override
            public void onSuccess(RoomStreamBean result) {
                // A null result is skipped, so observers keep the previous stream rather than
                // receiving null.
                if (result != null) {
                    roomStream.a(result);
                }

            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }

    public void loadCpDayPrize() {
        loadState.a(1);
        RoomRequest.loadCpDayPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                // A null or empty list publishes nothing and leaves the previous prizes in place;
                // loadState.a(2) runs either way.
                if (result != null && result.size() > 0) {
                    // The whole filtered list is published, unlike the single-prize loaders, which
                    // keep only the first entry.
                    cpDayPrizes.a(removeExcludedAwards(result));
                }
                loadState.a(2);
            }
        });

    }

    public void loadCpWeekPrize() {
        loadState.a(1);
        RoomRequest.loadCpWeekPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    cpWeekPrizes.a(removeExcludedAwards(result));
                }
                loadState.a(2);
            }
        });

    }

    public void loadRichDayPrize() {
        loadState.a(1);
        RoomRequest.loadRichDayPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                // Filtering removes awards inside each prize, never the prizes themselves, so the
                // list keeps its size and get(0) stays in range after the size check. For example,
                // two prizes in gives two prizes out, and the first is published.
                if (result != null && result.size() > 0) {
                    richDayPrize.a(removeExcludedAwards(result).get(0));
                }
                loadState.a(2);
            }
        });
    }

    public void loadRichWeekPrize() {
        loadState.a(1);
        RoomRequest.loadRichWeekPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    richWeekPrize.a(removeExcludedAwards(result).get(0));
                }
                loadState.a(2);
            }
        });

    }

    public void loadRoomDayPrize() {
        loadState.a(1);
        RoomRequest.loadRoomDayPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    roomDayPrize.a(removeExcludedAwards(result).get(0));
                }
                loadState.a(2);
            }
        });
    }

    public void loadRoomWeekPrize() {
        loadState.a(1);
        RoomRequest.loadRoomWeekPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    roomWeekPrize.a(removeExcludedAwards(result).get(0));
                }
                loadState.a(2);
            }
        });

    }

    public void loadCharmDayPrize() {
        loadState.a(1);
        RoomRequest.loadCharmDayPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    charmDayPrize.a(removeExcludedAwards(result).get(0));
                }
                loadState.a(2);
            }
        });

    }

    public void loadCharmWeekPrize() {
        loadState.a(1);
        RoomRequest.loadCharmWeekPrize(new RequestCallback<List<RanksPrizeBean>>() {

            @Override
            public void onError(ApiException e) {
                loadState.a(2);
            }

            @Override
            public void onSuccess(List<RanksPrizeBean> result) {
                if (result != null && result.size() > 0) {
                    charmWeekPrize.a(removeExcludedAwards(result).get(0));
                }
                loadState.a(2);
            }
        });

    }

    // Removes awards of type 14 from every prize, in place.
    private List<RanksPrizeBean> removeExcludedAwards(List<RanksPrizeBean> rankPrizeList) {
        // The given list and each prize's award list are changed rather than copied, so the
        // caller's objects lose those awards too. Null prizes and null or empty award lists are
        // passed over. Every award list must support removal.
        for (RanksPrizeBean pb : rankPrizeList){
            if (pb != null){
                List<RanksPrizeBean.AwardBeansBean> awardBeansBeanList = pb.getAwardBeans();
                if (awardBeansBeanList != null && awardBeansBeanList.size() > 0){
                    Iterator<RanksPrizeBean.AwardBeansBean> iterator = awardBeansBeanList.iterator();
                    while (iterator.hasNext()) {
                        RanksPrizeBean.AwardBeansBean item = iterator.next();
                        if (item.getType() == 14) {
                            // Removing through the iterator keeps the loop valid; removing from
                            // the list directly while iterating would throw
                            // ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                }
            }
        }
        // Returns the same list instance it was given, with the same number of prizes as on entry.
        return rankPrizeList;
    }
}
