/*
 * Loads song lists through LocalMusicManager and forwards each result to every attached
 * SongListView. Both loaders ignore errors, so on failure the view gets no call at all and keeps
 * whatever it already showed.
 */
package com.belvolio.room.presenter;

import com.belvolio.room.view2.SongListView;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LocalMusicManager;

import java.util.List;

/**
 *
 * FileName: PlaylistPresenter
 */
public class PlaylistPresenter extends BasePresenter<SongListView> {

    public PlaylistPresenter(SongListView view) {
        super(view);
    }

    /**
     * The play list result is handed to the view's showLocalSongs.
     */
    public void loadPlayList2() {
        LocalMusicManager.getInstance().loadPlayList(new RequestCallback<List<SongInfo>>() {
            @Override
            public void onSuccess(List<SongInfo> songInfos) {
                eachView(view -> view.showLocalSongs(songInfos));
            }

            @Override
            public void onError(ApiException e) {
                //ignore
            }
        });
    }

    /**
     * Loading needs a context, taken from the App singleton; the result is handed to the view's
     * showOnlineSongs.
     */
    public void loadLocalMusic2() {
        LocalMusicManager.getInstance().loadLocalMusic(App.getInstance(), new RequestCallback<List<SongInfo>>() {
            @Override
            public void onSuccess(List<SongInfo> songInfos) {
                eachView(view -> view.showOnlineSongs(songInfos));
            }

            @Override
            public void onError(ApiException e) {
                //ignore
            }
        });
    }
}
