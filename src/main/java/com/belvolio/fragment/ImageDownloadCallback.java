/*
 * Feeds an image download into an RxJava emitter: a loaded bitmap is compressed to a byte array
 * and emitted with onNext, and a failed load signals onError on the same emitter.
 */
package com.belvolio.fragment;

import android.graphics.Bitmap;

import com.lee.module_base.base.glide.ImageLoad;
import com.lee.module_base.utils.ImageUtil;

import io.reactivex.ObservableEmitter;

class ImageDownloadCallback implements ImageLoad.OnDownloadOkListener {
    final ObservableEmitter emitter;

    ImageDownloadCallback(InviteFragment inviteFragment, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResultError() {
        emitter.onError(null);
    }

    @Override
    public void onResultOk(Bitmap result) {
        byte[] bytes = ImageUtil.compressBitmap(result, 32);
        emitter.onNext(bytes);
    }
}
