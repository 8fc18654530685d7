package com.lee.module_base.base.activity;

/**
 * Whether the app went through its start screen in this process: SplashActivity sets 1 (normal
 * start); until then it is -1 (process restored by the system).
 */
public final class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private volatile int appStatus = -1;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
