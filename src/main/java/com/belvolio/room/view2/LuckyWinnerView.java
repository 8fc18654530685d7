package com.belvolio.room.view2;

import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.bean.room.WinnerUserBean;
import com.lee.module_base.base.mvp.BaseView;

/**
 * Extends BaseView with callbacks that push winner results, winner users and counts into a screen,
 * or clear the winners. The count callback carries the winner count together with the online
 * count.
 */
public interface LuckyWinnerView extends BaseView {

    public void showWinnerResult(WinnerResultBean winner);

    void showWinnerUser(WinnerUserBean winnerUser);

    void clearWinners();

    void showWinnerCount(int winnerCount, int onlineCount);
}
