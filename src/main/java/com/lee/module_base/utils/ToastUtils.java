/*
 * Static helpers that turn text, string resources or format strings with arguments into a message
 * and hand it to the com.hjq.toast library's ToastUtils.show. Null text shows the word "null", and
 * a resource that cannot be loaded or formatted shows its numeric ID instead. AppToastStrategy is
 * a main-thread Handler that keeps one bound Toast, replaces its text whenever a new message
 * arrives and hides it after a delay based on text length.
 */
package com.lee.module_base.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.hjq.toast.IToastStrategy;
import com.lee.module_base.base.application.App;

public final class ToastUtils {

    private static final String NULL = "null";

    /**
     * If the resource lookup throws, for example for an unknown ID, the ID number itself is shown
     * as text.
     */
    private static void show(int resId, int duration) {
        try {
            show(App.context.getResources().getText(resId), duration);
        } catch (Exception e) {
            show(String.valueOf(resId), duration);
        }
    }

    public static void showLong(CharSequence text) {
        CharSequence charSequence = text;
        if (text == null) {
            charSequence = "null";
        }
        show(charSequence, Toast.LENGTH_LONG);
    }

    public static void showShort(CharSequence text) {
        CharSequence charSequence = text;
        if (text == null) {
            charSequence = "null";
        }
        show(charSequence, Toast.LENGTH_SHORT);
    }

    public static void showLong(int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    public static void showShort(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(int resId, Object... args) {
        show(resId, Toast.LENGTH_LONG, args);
    }

    public static void showShort(int resId, Object... args) {
        show(resId, Toast.LENGTH_SHORT, args);
    }

    /**
     * Any failure in the lookup or in String.format, such as a missing resource, falls back to
     * showing the ID number.
     */
    private static void show(int resId, int duration, Object... args) {
        try {
            show(String.format(App.context.getResources().getText(resId).toString(), args), duration);
        } catch (Exception e) {
            show(String.valueOf(resId), duration);
        }
    }

    public static void showLong(String format, Object... args) {
        show(format, Toast.LENGTH_LONG, args);
    }

    public static void showShort(String format, Object... args) {
        show(format, Toast.LENGTH_SHORT, args);
    }

    private static void show(String format, int duration, Object... args) {
        String str = NULL;
        if (format != null) {
            format = String.format(format, args);
            if (format != null) {
                str = format;
            }
        }
        show(str, duration);
    }

    /**
     * Only the text reaches the library call; the duration argument has no effect here.
     */
    private static void show(CharSequence text, int duration) {
        com.hjq.toast.ToastUtils.show(text);
    }

    public static class AppToastStrategy extends Handler
            implements IToastStrategy {
        private static final int TYPE_CANCEL = 3;
        private static final int TYPE_SHOW = 1;
        /**
         * Both fields are set by show on the caller's thread and read in handleMessage on the main
         * thread, hence volatile.
         */
        private volatile boolean isShow;
        private volatile CharSequence mQueue;
        private Toast mToast;

        public AppToastStrategy() {
            super(Looper.getMainLooper());
        }

        /**
         * Must be called before any show or cancel message is handled, since handleMessage uses
         * mToast without a null check.
         */
        public void bind(Toast toast) {
            mToast = toast;
        }

        public void cancel() {
            if (isShow) {
                isShow = false;
                sendEmptyMessage(TYPE_CANCEL);
            }
        }

        /**
         * More than 20 characters keep the toast for 3500 ms, otherwise 2000 ms; a 25-character
         * message gets 3500.
         */
        public int getToastDuration(CharSequence text) {
            if (text.length() > 20) {
                return 3500;
            }
            return 2000;
        }

        public void handleMessage(Message message) {
            switch (message.what) {
                case TYPE_SHOW:
                    CharSequence charSequence = mQueue;
                    mToast.setText(charSequence);
                    try {
                        mToast.show();
                        // Each show schedules its own hide; if Toast.show throws, the exception is
                        // dropped and no hide is scheduled.
                        sendEmptyMessageDelayed(TYPE_CANCEL, getToastDuration(charSequence));
                    } catch (RuntimeException e) {
                    }
                    break;
                case TYPE_CANCEL:
                    isShow = false;
                    mQueue = null;
                    mToast.cancel();
                    break;
            }
        }

        public void show(CharSequence text) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            this.mQueue = text;
            // A toast already on screen has its pending hide removed, so the new text gets the
            // full duration counted from its own show.
            if (isShow) {
                LogUtils.iTag("ToastToast","取消------::隐藏");

                removeMessages(TYPE_CANCEL);
            } else {
                isShow = true;
            }
            sendEmptyMessage(TYPE_SHOW);
        }
    }

    interface IToast {
        public abstract void cancel();

        public abstract View getView();

        public abstract void setDuration(int duration);

        public abstract void setGravity(int gravity, int xOffset, int yOffset);

        public abstract void setText(int resId);

        public abstract void setText(CharSequence text);

        public abstract void setView(View view);

        public abstract void show();
    }
}
