/*
 * Request callback for the music screen. When the request succeeds it reloads the play list
 * through the activity's presenter, and it ignores errors.
 */
package com.belvolio.room.activity;

import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

class MusicActivityCallback extends RequestCallback {

    final MusicActivity musicActivity;

    MusicActivityCallback(MusicActivity musicActivity) {
        this.musicActivity = musicActivity;
    }

    @Override
    public void onSuccess(Object data) {
        musicActivity.musicPresenter.loadPlayList2();
    }

    @Override
    public void onError(ApiException e) {

    }
}
