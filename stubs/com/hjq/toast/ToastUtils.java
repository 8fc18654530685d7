// Stand-in for hjq Toast (com.hjq.toast.ToastUtils): one app-wide Toast with the layout and
// gravity set at init, shown on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;
    private static int layoutId;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void setView(int id) {
        layoutId = id;
    }

    public static void show(final CharSequence text) {
        if (application == null || text == null || text.length() == 0) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Makes a new Toast on each call, so quick calls queue up; the library reuses one
                // toast and replaces what it shows.
                Toast toast = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (layoutId != 0) {
                    View view = LayoutInflater.from(application).inflate(layoutId, null);
                    TextView message = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.message);
                    if (message != null) {
                        message.setText(text);
                        toast.setView(view);
                    }
                }
                if (gravity != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                toast.show();
            }
        });
    }
}
