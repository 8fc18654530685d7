package com.lee.module_base.base.rongCloud.ws.wsmanager.listener;

import h.d0;

import i.h_2;

/**
 * Every callback is an empty default, so a subclass overrides only the events it handles.
 */
public abstract class WsStatusListener {
    public void onOpen(d0 response) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(h_2 bytes) {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(final Throwable t,final d0 response) {
    }

    public void onReconnect() {
    }

}
