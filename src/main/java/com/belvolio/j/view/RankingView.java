/*
 * View contract that receives one AppRankBean of ranking data to display.
 */
package com.belvolio.j.view;

import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.base.mvp.BaseView;

public interface RankingView extends BaseView {
    void setRanking(AppRankBean data);
}
