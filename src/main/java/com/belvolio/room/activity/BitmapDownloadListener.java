package com.belvolio.room.activity;

import android.graphics.Bitmap;

import com.lee.module_base.base.glide.ImageLoad;
import com.lee.module_base.utils.ImageUtil;

import f.a.n;

/**
 * The activity argument is not kept.
 */
class BitmapDownloadListener implements ImageLoad.OnDownloadOkListener {
    final n emitter;

    BitmapDownloadListener(RoomFriendActivity activity, n emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResultError() {
        emitter.onError(null);
    }

    @Override
    public void onResultOk(Bitmap bitmap) {
        //压缩图片
        byte[] playLogoBytes = ImageUtil.compressBitmap(bitmap, 32L);
        emitter.onNext(playLogoBytes);
    }
}
