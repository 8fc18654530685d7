/*
 * Keeps one OkHttp WebSocket under a status guarded by this object's lock. connect starts a socket
 * only from DISCONNECTED, the OkHttp callbacks move the status, and a failure of the current
 * socket schedules a delayed reconnect on the main looper. Every listener event is reposted to the
 * main thread and dropped if no listener is set when it runs. stopConnect sets manualClose, which
 * blocks reconnects until the next startConnect.
 */
package com.lee.module_base.base.rongCloud.ws.wsmanager;

import android.os.Handler;
import android.os.Looper;

import com.lee.module_base.base.rongCloud.ws.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The room WebSocket on OkHttp: connects to wsUrl, hands every event to the WsStatusListener on
 * the main thread, and (with needReconnect) connects again after a failure, waiting a little
 * longer each time, until stopConnect.
 */
public class OkHttpWsManager implements IWsManager {

    /**
     * setCurrentStatus can write any int, but connect starts a socket only when the status equals
     * DISCONNECTED.
     */
    private static final int DISCONNECTED = -1;
    private static final int CONNECTING = 0;
    private static final int CONNECTED = 1;
    /**
     * With the shift capped at 5, the delays run 2s, 4s, 8s, 16s, 32s, then 64s cut down to 60s
     * for every later try.
     */
    private static final int RECONNECT_BASE_MILLIS = 2000;
    private static final int RECONNECT_MAX_MILLIS = 60000;

    private final String wsUrl;
    private final boolean needReconnect;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The socket of the latest connect; callbacks compare against it so events from an older
     * socket do not move the status.
     */
    private WebSocket webSocket;
    private WsStatusListener wsStatusListener;
    private int currentStatus = DISCONNECTED;
    private boolean manualClose;
    /**
     * Counts the reconnects scheduled since the last open; onOpen sets it back to 0.
     */
    private int reconnectCount;

    /**
     * Runs on the main thread; connect does nothing unless the status is still DISCONNECTED by
     * then.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (wsStatusListener != null) {
                wsStatusListener.onReconnect();
            }
            connect();
        }
    };

    private OkHttpWsManager(Builder builder) {
        this.wsUrl = builder.wsUrl;
        this.needReconnect = builder.needReconnect;
        this.client = builder.client != null ? builder.client : new OkHttpClient();
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    @Override
    public synchronized void startConnect() {
        // Clearing manualClose lets later failures schedule reconnects again.
        manualClose = false;
        connect();
    }

    private synchronized void connect() {
        // Stops a second socket from being opened while one is connecting or connected.
        if (currentStatus != DISCONNECTED) {
            return;
        }
        currentStatus = CONNECTING;
        Request request = new Request.Builder().url(wsUrl).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                // OkHttp calls these methods on its own thread, so status changes take the lock.
                synchronized (OkHttpWsManager.this) {
                    currentStatus = CONNECTED;
                    reconnectCount = 0;
                }
                post(() -> wsStatusListener.onOpen(response));
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                post(() -> wsStatusListener.onMessage(text));
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                post(() -> wsStatusListener.onMessage(bytes));
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                post(() -> wsStatusListener.onClosing(code, reason));
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                synchronized (OkHttpWsManager.this) {
                    // If stopConnect already cleared webSocket or a newer socket replaced it, a
                    // late close of this socket must not reset the newer status.
                    if (socket == webSocket) {
                        currentStatus = DISCONNECTED;
                    }
                }
                post(() -> wsStatusListener.onClosed(code, reason));
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // Decided under the lock, but scheduleReconnect is called after it is released; it
                // takes the lock itself.
                boolean current;
                synchronized (OkHttpWsManager.this) {
                    current = socket == webSocket;
                    if (current) {
                        currentStatus = DISCONNECTED;
                    }
                }
                post(() -> wsStatusListener.onFailure(t, response));
                // A failure of a stale socket is still reported but starts no reconnect.
                if (current) {
                    scheduleReconnect();
                }
            }
        });
    }

    private void post(Runnable event) {
        mainHandler.post(() -> {
            // The listener is read on the main thread when the event runs, so events posted before
            // it is cleared are dropped.
            if (wsStatusListener != null) {
                event.run();
            }
        });
    }

    private synchronized void scheduleReconnect() {
        if (!needReconnect || manualClose) {
            return;
        }
        // Example: after three scheduled reconnects the count is 3, so the delay is 2000 << 3 =
        // 16000 ms.
        long delay = Math.min((long) RECONNECT_BASE_MILLIS << Math.min(reconnectCount, 5), RECONNECT_MAX_MILLIS);
        reconnectCount++;
        mainHandler.postDelayed(reconnectRunnable, delay);
    }

    @Override
    public synchronized void stopConnect() {
        manualClose = true;
        // Cancels a reconnect still waiting, so nothing reopens the socket after a stop.
        mainHandler.removeCallbacks(reconnectRunnable);
        if (webSocket != null) {
            // Code 1000 is the normal WebSocket closure; nulling the field makes this socket's
            // later callbacks count as stale.
            webSocket.close(1000, "normal close");
            webSocket = null;
        }
        currentStatus = DISCONNECTED;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return currentStatus == CONNECTED;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    @Override
    public boolean sendMessage(String msg) {
        WebSocket socket = webSocket;
        // The field is read once, so it cannot become null between the check and the send; sending
        // while not connected gives false.
        return socket != null && isWsConnected() && socket.send(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        WebSocket socket = webSocket;
        return socket != null && isWsConnected() && socket.send(byteString);
    }

    @Override
    public WebSocket getWebSocket() {
        return webSocket;
    }

    public static final class Builder {
        private String wsUrl;
        private boolean needReconnect;
        private OkHttpClient client;

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public OkHttpWsManager build() {
            return new OkHttpWsManager(this);
        }
    }
}
