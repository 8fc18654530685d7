/*
 * Header view that rotates charm and riches rankings and holds a tag list. setRanking takes four
 * rank lists from an AppRankBean and starts a 3-second RxTimer that switches the rank adapter
 * between daily and weekly lists. pause and resume only gate those updates while the timer keeps
 * running. Detaching from the window unregisters from the presenter and cancels the timer.
 */
package com.belvolio.home.view;

import android.widget.LinearLayout;

import com.belvolio.rank.presenter.AppRankPresenter;
import com.belvolio.j.view.RankingView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.ToastUtils;

import java.util.List;

public class DisCoverHeadView extends LinearLayout implements RankingView {

    private AppRankPresenter presenter;
    private RankAdapter rankAdapter;
    private RxTimer timer;
    /**
     * Checked on each timer tick; while true, ticks are skipped but the timer keeps counting.
     */
    private boolean paused;
    TagAdapter tagAdapter;

    public void pause() {
        paused = true;
    }

    static class  RankAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
        protected RankAdapter() {
            super(0);
        }

        public void updateRanks(List<RankBean.RanksBean> charmRanks, List<RankBean.RanksBean> richesRanks) {
            throw null;
        }

        protected void convert(BaseViewHolder helper, String item) {
            throw new AbstractMethodError();
        }
    }

    static class TagAdapter extends BaseQuickAdapter<TagItemBean, BaseViewHolder> {
        protected TagAdapter() {
            super(0);
        }

        protected void convert(BaseViewHolder helper, TagItemBean item) {
            throw new AbstractMethodError();
        }
    }

    protected DisCoverHeadView() {
        super(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.removeView(this);
        // The timer exists only after setRanking has run, hence the null check.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void resume() {
        paused = false;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void error(int code) {
        LogUtils.i("code===" + code);
    }

    @Override
    public void setRanking(AppRankBean bean) {
        // The four lists are captured once here; showing newer rankings needs another setRanking
        // call.
        List<RankBean.RanksBean> rankWeek = bean.getCharmWeek();
        List<RankBean.RanksBean> rankDay = bean.getCharmDay();
        List<RankBean.RanksBean> richDay = bean.getRichesDay();
        List<RankBean.RanksBean> richWeek = bean.getRichesWeek();
        // Cancelling the previous timer keeps repeated setRanking calls from leaving two timers
        // updating the same adapter.
        if (timer!=null){
            timer.cancel();
        }
        timer = new RxTimer();
        // Even tick numbers show the daily lists and odd ones the weekly lists, so each set stays
        // up for 3 seconds.
        timer.interval(0, 3000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                if (!paused){
                    // alternate between daily and weekly ranks every tick
                    if (number%2==0){
                        rankAdapter.updateRanks(rankDay, richDay);
                    } else {
                        rankAdapter.updateRanks(rankWeek, richWeek);
                    }
                }
            }
        });
    }

    /**
     * Until tagAdapter exists, the given list is dropped.
     */
    public void setTag(List<TagItemBean> list) {
        if (tagAdapter!=null){
            tagAdapter.setNewData(list);
        }
    }

    public void setCountry(List<CountryItemBean> list) {

    }
}
