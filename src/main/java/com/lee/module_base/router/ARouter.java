/*
 * Maps string route keys to Activity classes and starts them with extras. Routes are registered
 * with addActivity into the HashMap held by a process-wide singleton. build(path) returns a Build
 * that collects extras in a Bundle, and navigation resolves the class and calls startActivity.
 * Both navigation variants first redirect to the login route when UserManager reports no login,
 * and they do nothing for an unregistered path.
 */
package com.lee.module_base.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.LogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ARouter {
    /**
     * Holder idiom: the instance is created when getInstance first loads Inner, and JVM class
     * initialization runs that creation once.
     */
    private static class Inner {
        private static ARouter aRouter = new ARouter();
    }

    public static ARouter getInstance() {
        return ARouter.Inner.aRouter;
    }

    private Map<String, Class> pathMap;
    private ARouter() {
        pathMap = new HashMap<String, Class>();
    }

    /**
     * 向路由表中添加Activity class
     * 键是路由地址，值是class
     *
     * @param path 路由路径
     * @param clazz Activity class
     */
    public void addActivity(String path, Class clazz) {
        // Registering the same path again replaces the earlier class.
        pathMap.put(path, clazz);
    }

    /**
     * 绑定路由表
     *
     * @param path 路由路径
     */
    public Build build(String path) {
        return new Build(path);
    }

    /**
     * Returns null when no class is registered for the path.
     */
    public Class getClassByPath(String path) {
        if (pathMap != null) {
            Class clazz = pathMap.get(path);
            if (clazz != null) {
                return clazz;
            }
        }
        return null;
    }
    /**
     * 路由构建器，携带跳转参数的bundle
     */
    public class Build {
        /**
         * Non-static inner class, so it reads the enclosing router's pathMap; every build call
         * starts with a fresh, empty Bundle.
         */
        private Bundle bundle;
        private String path;

        public Build(String path) {
            this.path = path;
            bundle = new Bundle();
        }

        public void navigation(Context context) {
            if (!UserManager.getInstance().isLogin()) {
                // Only the path is rewritten, so the login screen receives the extras meant for
                // the original target; for example, build(CHAT).withInt(...) opens LOGIN with that
                // int.
                this.path = RouterPath.LOGIN;
            }
            if (context == null) {
                return;
            }
            Class clazz = pathMap.get(path);
            if (clazz == null) {
                return;
            }
            Intent intent = new Intent(context, clazz);
            intent.putExtras(bundle);
            // A non-Activity context such as the application has no task to join, so Android
            // requires FLAG_ACTIVITY_NEW_TASK to start an Activity from it.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /**
         * Each with* call writes into the same Bundle and returns this so that calls can be
         * chained; a repeated key keeps its last value.
         */
        public Build withBoolean(String key, Boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        public Build withDouble(String key, double value) {
            bundle.putDouble(key, value);
            return this;
        }

        public Build withFloat(String key, float value) {
            bundle.putFloat(key, value);
            return this;
        }

        public Build withInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public Build withLong(String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        public Build withParcelable(String key, Parcelable value) {
            bundle.putParcelable(key, value);
            return this;
        }

        public Build withSerializable(String key, Serializable value) {
            bundle.putSerializable(key, value);
            return this;
        }

        public Build withString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        /**
         * Always starts from the application context, so NEW_TASK is required. Unknown paths are
         * skipped silently; unlike navigation(Context), it does not check for a finishing Activity.
         */
        public void navigation() {
            //未登录跳转到登录界面
            if (!UserManager.getInstance().isLogin()) {
                this.path = RouterPath.LOGIN;
                LogUtils.i("没有登录  跳转登录界面");
            }
            // The context comes from App.getInstance(), so callers can navigate without an
            // Activity at hand.
            Context context = App.getInstance();
            Class clazz = pathMap.get(path);
            if (clazz == null) {
                return;
            }
            Intent intent = new Intent(context, clazz);
            //设置跳转传递参数
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
