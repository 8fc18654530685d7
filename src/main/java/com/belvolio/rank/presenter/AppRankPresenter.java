/*
 * Loads the app ranking through AppRankModel and passes the result to the attached views via
 * eachView and setRanking.
 */
package com.belvolio.rank.presenter;

import com.belvolio.j.view.RankingView;
import com.belvolio.data.AppRankModel;
import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

public class AppRankPresenter extends BasePresenter<RankingView> {

    /**
     * Created here instead of being supplied by the base class.
     */
    private AppRankModel rankModel = new AppRankModel();

    public AppRankPresenter(RankingView view){
        super(view);
    }

    public void loadAppRank(){
        rankModel.loadAppRank(new RequestCallback<AppRankBean>() {
            @Override
            public void onSuccess(AppRankBean body) {
                eachView(view -> view.setRanking(body));
            }

            // Errors are dropped: the views receive nothing, so any loading state they show stays
            // as it is.
            @Override
            public void onError(ApiException exception) {

            }
        });
    }
}
