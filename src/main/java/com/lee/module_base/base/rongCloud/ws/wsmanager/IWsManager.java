/*
 * Package-private contract for a WebSocket manager. It starts and stops the connection, reports
 * and sets an int status, sends text or binary frames with a boolean result, and exposes the
 * OkHttp WebSocket.
 */
package com.lee.module_base.base.rongCloud.ws.wsmanager;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {

    /**
     * 开启连接
     */
    void startConnect();

    /**
     * 关闭连接
     */
    void stopConnect();

    /**
     * 连接是否正常
     *
     * @return
     */
    boolean isWsConnected();

    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    /**
     * 向服务器发送String类型的数据
     *
     * @param msg
     * @return
     */
    boolean sendMessage(String msg);

    /**
     * 向服务器发送ByteString类型的数据
     *
     * @return
     */
    boolean sendMessage(ByteString byteString);

    WebSocket getWebSocket();

}
