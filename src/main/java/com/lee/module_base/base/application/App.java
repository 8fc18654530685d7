/*
 * Holds static handles to the application and its context, and sets up logging, MMKV storage,
 * crash capture and toasts only when the running process is the app's main one. getCurProcessName
 * finds the current process by matching its own pid among the running processes and returning that
 * entry's name.
 */
package com.lee.module_base.base.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.ToastUtils;
import com.lee.module_base.R;
import com.lee.module_base.utils.CrashHandler;
import com.lee.module_base.utils.LogUtils;
import com.tencent.mmkv.MMKV;

public class App extends Application {

    public static String deviceOAID;
    private boolean isInitSplash = false;
    private static App instance;
    public static Context context;

    /**
     * Returns null when context is null, when the activity service is absent, or when no listed
     * process has this pid.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        if (context == null) return null;

        ActivityManager activityManager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);

        if (activityManager != null) {

            for (ActivityManager.RunningAppProcessInfo appProcess :
                    activityManager.getRunningAppProcesses()) {

                if (appProcess.pid == pid) {

                    return appProcess.processName;

                }

            }

        }

        return null;

    }

    public static App getInstance() {
        return instance;
    }

    public boolean isInitSplash() {
        return isInitSplash;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // These two are set before the process check, so getInstance and context are filled in
        // every process. The main process is named after the package, so other processes of the
        // app fail the check below, and a null name fails it too.
        instance = this;
        // 判断是不是主进程，只有是主进程才初始化
        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
            try {
                // Any failure here is ignored so the rest of the setup still runs.
                LogUtils.getConfig().setLogSwitch(false);//关闭log
            } catch (Exception e) {
            }
            /*
            腾讯 mmkv
             */
            MMKV.initialize(this);
            /*
            异常捕获
             */
            CrashHandler.getInstance().init(this);
            initToast();
        }


    }

    public void setInitSplash(boolean initSplash) {
        isInitSplash = initSplash;
    }

    private void initToast() {
        // init has to come before setGravity and setView; the toast then shows at the top, offset
        // 0 across and 50 down.
        ToastUtils.init(this);
        ToastUtils.setGravity(Gravity.TOP, 0, 50);
        ToastUtils.setView(R.layout.view_toast);
    }
}
