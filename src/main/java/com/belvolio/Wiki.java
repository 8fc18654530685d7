/*
 * Application class that configures the app at process start. Its static block gives every
 * SmartRefreshLayout a default header and footer before any layout exists. onCreate publishes the
 * instance and then, only in the main process, sets up video config, third-party SDKs, UMConfigure
 * pre-init, HTTP interceptors, the route table, the database, activity tracking and
 * AppInitializer. A logging RxJava error handler is installed last, in every process.
 * initThirdPartySdks is public and repeats its own agreement and process checks, so it returns
 * early when either check fails and runs its heavy setup on a pool thread.
 */
package com.belvolio;

import android.util.Log;

import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.friend.activity.FriendApplyActivity;
import com.belvolio.gift.HeaderInterceptor;
import com.belvolio.gift.ResponseCodeInterceptor;
import com.belvolio.home.activity.FamilyApplyActivity;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.YouthModelSettingActivity;
import com.belvolio.login.activity.CompletionActivity;
import com.belvolio.login.activity.PhoneActivity;
import com.belvolio.manager.SdkInitializer;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomFriendActivity;
import com.belvolio.user.activity.DiamondExchangeActivity;
import com.belvolio.user.activity.FollowActivity;
import com.belvolio.user.activity.HistoryActivity;
import com.belvolio.user.activity.MyWalletActivity;
import com.belvolio.user.activity.RechargeDetailActivity;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.activity.SettingsActivity;
import com.belvolio.user.activity.UserEditActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.util.AntiFraudHelper;
import com.belvolio.util.AppInitializer;
import com.belvolio.util.JPushHelper;
import com.belvolio.widget.refresh.AppRefreshFooter;
import com.belvolio.widget.refresh.AppRefreshHeader;
import com.sysadex.videolibrary.VideoConfig;
import com.lee.module_base.R;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ThreadPoolUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.plugins.RxJavaPlugins;

public class Wiki extends App {

    /*
     * Wiki 全局类文件 包含一些sdk的初始化和路由配置
     */

    public static Wiki instance;

    /**
     * Returns the instance that onCreate sets, so it is null until the Application's onCreate has
     * run.
     */
    public static Wiki getInstance2() {
        return instance;
    }


    static {
        // Runs once when the class loads, before onCreate; headers use colorPrimary as the main
        // color and white as the accent, and footers are plain AppRefreshFooter instances.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
            return new AppRefreshHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new AppRefreshFooter(context));
    }

    private void initMainProcess() {
        // Android can start the same Application in extra processes; only the process whose name
        // equals the package name runs this setup.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(this))) {
            // 渠道信息
            String channel = com.meituan.android.walle.WalleChannelReader.getChannel(this);
            // 视频
            VideoConfig.setAppId("YOUR_AGORA_APP_ID");
            VideoConfig.setAppKey("agora");

            // Returns at once unless the user has agreed to the protocol; when it proceeds, its
            // SDK work is queued on a thread pool and does not block onCreate.
            initThirdPartySdks();
            //友盟
            UMConfigure.preInit(this, getString(2131820554), channel);
            //添加请求头和状态网络码
            HttpManager.interceptors.add(new ResponseCodeInterceptor());
            // Each interceptor is added once per process, because onCreate runs once per process.
            HttpManager.interceptors.add(new HeaderInterceptor());
            //注册路由
            registerRoutes();

            // Called for its side effect of creating the database manager early.
            DBManager.getInstance();
            // Registered only here, so in other processes the tracker's list and counter stay
            // empty.
            registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
            AppInitializer.init(this);
        }
    }

    @Override
    public void onCreate() {
        // instance is assigned before initMainProcess because the pool task inside
        // initThirdPartySdks reads the static instance.
        super.onCreate();
        instance = this;
        initMainProcess();

        // RxJava sends errors that have no subscriber to this handler; here they are only logged
        // at info level.
        RxJavaPlugins.setErrorHandler(e -> LogUtils.i("RxJavaPlugins  error==" + e.getMessage()));
        LogUtils.i("App 开始初始化了");
    }


    /**
     * 注册 路由
     */
    private void registerRoutes() {
        // Maps route names to activities for ARouter.build(name), e.g. "my_wallet" used by the
        // chat settings screen; note "login" opens PhoneActivity.
        ARouter.getInstance().addActivity("login", PhoneActivity.class);
        ARouter.getInstance().addActivity("main", MainActivity.class);
        ARouter.getInstance().addActivity("chat", ChatActivity.class);
        ARouter.getInstance().addActivity("completion", CompletionActivity.class);
        ARouter.getInstance().addActivity("user_profile", UserProfileActivity.class);
        ARouter.getInstance().addActivity("user_setting", SettingsActivity.class);
        ARouter.getInstance().addActivity("user_edit", UserEditActivity.class);
        ARouter.getInstance().addActivity("friend_contacts", ContactsActivity.class);
        ARouter.getInstance().addActivity("friend_apply", FriendApplyActivity.class);
        ARouter.getInstance().addActivity("room", RoomActivity.class);
        ARouter.getInstance().addActivity("room_friend", RoomFriendActivity.class);
        ARouter.getInstance().addActivity("report_user", ReportActvity.class);
        ARouter.getInstance().addActivity("recharge_detail", RechargeDetailActivity.class);
        ARouter.getInstance().addActivity("my_wallet", MyWalletActivity.class);
        ARouter.getInstance().addActivity("diamond_exchange", DiamondExchangeActivity.class);
        ARouter.getInstance().addActivity("follow", FollowActivity.class);
        ARouter.getInstance().addActivity("history", HistoryActivity.class);
        ARouter.getInstance().addActivity("family_apply_list", FamilyApplyActivity.class);
        ARouter.getInstance().addActivity("Youth_model", YouthModelSettingActivity.class);
    }

    public void initThirdPartySdks() {
        // Reads the agreement flag with a default of false, so nothing is set up here until the
        // flag has been stored as true.
        if (!SPUtils.getInstance().getBoolean("isAgreeProtocol", false))
            return;

        // Repeats the main-process test so callers other than initMainProcess get the same guard.
        if (!getApplicationInfo().packageName.equals(App.getCurProcessName(this))) {
            // 如果不属于主进程则返回
            return;
        }

        String channel = com.meituan.android.walle.WalleChannelReader.getChannel(this);
        Log.i("mydata", "channel UM :" + channel);
        // RongCloud setup runs synchronously on the calling thread, before the pool task is
        // queued.
        RongCloudManager.getInstance().init(this, "YOUR_RONGCLOUD_APP_KEY", "nav.cn.ronghub.com", "");

        // 在子线程中初始化
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // These run one after another on a pool thread, in this order, with postInit last.
                AntiFraudHelper.initAntiFraud(instance);
                UMConfigure.init(instance, getString(2131820554), channel, UMConfigure.DEVICE_TYPE_PHONE, "");
                SdkInitializer.init(instance);

                JPushHelper.init(instance);
                postInit();
            }
        });
    }


    private void postInit() {

    }
}
