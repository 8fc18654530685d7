/*
 * Base callback for WebSocket events that carries OkHttp's Response and Okio's ByteString; every
 * method is an empty default, so a subclass overrides only the events it handles, plus a reconnect
 * hook.
 */
package com.lee.module_base.base.rongCloud.ws.wsmanager.listener;

import okhttp3.Response;

import okio.ByteString;

public abstract class WsStatusListener {
    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(final Throwable t,final Response response) {
    }

    public void onReconnect() {
    }

}
