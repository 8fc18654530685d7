package com.lee.module_base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lee.module_base.base.application.App;

/**
 * App-wide helpers on the application context: resources, version, clipboard, layout direction,
 * the "hide animations" setting, and a small tip popup.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getString(int id) {
        return App.context.getString(id);
    }

    public static String format(int id, Object... args) {
        return App.context.getString(id, args);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(App.context, id);
    }

    /** The text shown for a user's or room's display id. */
    public static String getID(String id) {
        return "ID:" + id;
    }

    public static void copyText(String text) {
        ClipboardManager manager = (ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether some app on the device answers the intent action. */
    public static boolean isHaveIntent(String action) {
        Intent intent = new Intent(action);
        return !App.context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** The setting switch "isShowAppAnim": checked means gift and entry animations are hidden. */
    public static boolean isHideAppAnim() {
        return SPUtils.getInstance().getBoolean("isShowAppAnim", false);
    }

    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(
                App.context.getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Brings the app down: every activity of the task, then the process. */
    public static void exitApp(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void showPop(String text, View anchor) {
        showPop(text, anchor, 0, false);
    }

    /**
     * A tip with the text under the anchor (above it when above is true), moved xOffset pixels
     * across; a touch outside closes it.
     */
    public static void showPop(String text, View anchor, int xOffset, boolean above) {
        Context context = anchor.getContext();
        TextView tip = new TextView(context);
        tip.setText(text);
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = ScreenUtil.dp2px(8);
        tip.setPadding(padding, padding / 2, padding, padding / 2);
        tip.setBackgroundColor(0xCC000000);
        PopupWindow pop = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        int yOffset = 0;
        if (above) {
            tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            yOffset = -(anchor.getHeight() + tip.getMeasuredHeight());
        }
        pop.showAsDropDown(anchor, xOffset, yOffset);
    }
}
