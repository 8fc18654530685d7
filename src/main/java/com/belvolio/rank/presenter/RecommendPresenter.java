/*
 * Loads recommended users page by page through LikeListModel and keeps a merged list that it shows
 * after each page. loadRecommend uses lastRequestTime and loading to throttle requests and to stop
 * them overlapping, and pages by the last entry's lastLoginTime. setSex starts over and bumps
 * generation, so replies to older requests are ignored.
 */
package com.belvolio.rank.presenter;

import com.belvolio.j.view.RecommendView;
import com.belvolio.data.LikeListModel;
import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class RecommendPresenter extends AbstractPresenter<LikeListModel, RecommendView> {

    private List<RecommendBean> recommends = new ArrayList<>();
    private int sex ;
    private long lastLoginTime;
    private long lastRequestTime;
    private boolean loading ;
    private int generation;

    {
        int mySex = UserManager.getInstance().getUserBean().getSex();
        sex = mySex == 1?2:1;
    }

    public void setSex(int sex){
        this.sex = sex;
        // Changing generation makes the callbacks of requests already in flight return early.
        // Clearing loading and lastRequestTime lets the next loadRecommend run at once.
        generation++;
        loading = false;
        lastLoginTime = lastRequestTime = 0;
        if (recommends != null){
            recommends.clear();
        }
    }

    public void loadRecommend() {
        if (loading)return;
        // at most one request per minute
        if (System.currentTimeMillis() - lastRequestTime <= 1000 * 60) {
            return;
        }
        loading = true;
        final int requestGeneration = generation;

        if (model == null){
            model = new LikeListModel();
        }
        model.loadLikeList(sex
                , lastLoginTime
                , new RequestCallback<List<RecommendBean>>() {

                    @Override
                    public void onError(ApiException exception) {
                        // A reply from before setSex is dropped without touching loading, which
                        // setSex already cleared.
                        if (requestGeneration != generation) return;
                        // Errors also start the one-minute wait.
                        lastRequestTime = System.currentTimeMillis();
                        eachView(view -> view.showRecommends(new ArrayList<>()));
                        loading = false;
                    }

                    @Override
                    public void onSuccess(List<RecommendBean> body) {
                        if (requestGeneration != generation) return;
                        if (recommends == null){
                            recommends = new ArrayList<>();
                        }
                        lastRequestTime = System.currentTimeMillis();
                        if (body.size() > 0) {
                            // The last entry's lastLoginTime is the cursor for the next page; an
                            // empty page keeps the old cursor.
                            lastLoginTime = body.get(body.size() - 1).getLastLoginTime();
                        }
                        for (RecommendBean recommend : body) {

                            // A recommend already present by equals replaces the entry with the
                            // same friendUserId and keeps its position; new ones are appended.
                            if (recommends.contains(recommend)){
                                for (int i = 0; i < recommends.size(); i++) {
                                    if (recommends.get(i).getFriendUserId()== recommend.getFriendUserId()){
                                        recommends.set(i,recommend);
                                        break;
                                    }
                                }
                            }else {
                                recommends.add(recommend);
                            }
                        }
                        eachView(view -> view.showRecommends(recommends));
                        loading = false;
                    }
                });
    }
}
