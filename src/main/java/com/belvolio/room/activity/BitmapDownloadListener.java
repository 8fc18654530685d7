/*
 * Turns an image download callback into an RxJava emitter. A successful download is compressed to
 * a byte array and passed to the emitter, and a failed download is reported as an error on the
 * same emitter.
 */
package com.belvolio.room.activity;

import android.graphics.Bitmap;

import com.lee.module_base.base.glide.ImageLoad;
import com.lee.module_base.utils.ImageUtil;

import io.reactivex.ObservableEmitter;

class BitmapDownloadListener implements ImageLoad.OnDownloadOkListener {
    final ObservableEmitter emitter;

    BitmapDownloadListener(RoomFriendActivity activity, ObservableEmitter emitter) {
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
