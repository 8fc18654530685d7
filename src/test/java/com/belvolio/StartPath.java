package com.belvolio;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvolio.cache.NobleManager;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.activity.CompletionActivity;
import com.belvolio.login.activity.Phone2Activity;
import com.belvolio.login.activity.PhoneActivity;
import com.belvolio.login.activity.SplashActivity;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.ws.WsManager;
import com.lee.module_base.utils.SPUtils;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import standin.server.ApiServer;

/**
 * Walks the app's start path under Robolectric against the server stand-in: launches splash, runs
 * the main looper while requests are out, opens each screen the previous one started, and draws
 * screens to PNG files.
 */
public final class StartPath implements AutoCloseable {
    public final ApiServer server;
    public Activity screen;
    private final Map<Activity, ActivityController<? extends Activity>> opened = new HashMap<>();

    public StartPath() throws IOException {
        server = ApiServer.start();
        // A fresh process runs no timers: those a walk before started (the signed-in keep-alive that
        // reopens the room socket, with no token once this walk has cleared it) end with their schedulers.
        Schedulers.shutdown();
        Schedulers.start();
        // The key-value store outlives one test's application; each walk starts from a fresh install.
        SPUtils.getInstance().put("IS_FIRST", false);
        SPUtils.getInstance().put("isAgreeProtocol", false);
        SPUtils.getInstance().put("user_token", "");
        SPUtils.getInstance().put("rongCloudToken", "");
        SPUtils.getInstance().put("app_notice_read_version", 0L);
        SPUtils.getInstance().put("ws_token", "");
        SPUtils.getInstance().put("isShowAppAnim", false);
        RongIMClient.getInstance().logout();
        // the room socket a walk or test before opened is closed and not reconnected (it would send that one's token)
        WsManager.getInstance().logout();
        dropUndelivered(UserManager.getInstance().userLiveData);
        dropUndelivered(UserManager.getInstance().goldNumLiveData);
        // and is in no room: a walk before may have ended in one, its heartbeat still running
        dropUndelivered(AudioRoomManager.getInstance().isInRoomLiveData);
        if (AudioRoomManager.getInstance().isInRoom()) {
            AudioRoomManager.getInstance().leaveRoom();
        }
        forget(NobleManager.getInstance(), "nobelLevels");
        // and the noble rights last fetched (a fresh holder: one with a value hands it to each new observer)
        forget(NobleManager.getInstance(), "powersConfig");
        NobleManager.getInstance().powersConfigLiveData = new MutableLiveData<>();
        // the content provider OkDownload's manifest adds, which the system starts with the app (Robolectric does not)
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.belvolio.com.liulishuo.okdownload");
    }

    /** What the app keeps for the process came from one walk's server; the next walk asks its own. */
    public static void forget(Object holder, String field) {
        try {
            Field kept = holder.getClass().getDeclaredField(field);
            kept.setAccessible(true);
            kept.set(holder, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The user data (and the gold balance) outlives one test's application. A value posted to it
     * just as the last walk ended was never delivered (the walk's main looper ended with it), and
     * LiveData then holds back every later post as pending behind it; the new walk starts with none
     * pending.
     */
    public static void dropUndelivered(LiveData<?> data) {
        try {
            Field pending = LiveData.class.getDeclaredField("mPendingData");
            Field notSet = LiveData.class.getDeclaredField("NOT_SET");
            pending.setAccessible(true);
            notSet.setAccessible(true);
            pending.set(data, notSet.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Consent, then the login screen; asks the stand-in for a code and opens the code screen. */
    public Phone2Activity toCodeScreen(String phone) {
        launch();
        Dialog consent = awaitDialog();
        consent.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
        next(PhoneActivity.class);
        type(R.id.et_login_phone_num, phone);
        ((CheckBox) screen.findViewById(R.id.cb_check)).setChecked(true);
        click(R.id.tv_login_login);
        return next(Phone2Activity.class);
    }

    public void enterCode(String code) {
        type(R.id.et_login_code, code);
        click(R.id.tv_login_login);
    }

    /** A completed account on the stand-in signs in from the launcher by SMS code and reaches home. */
    public MainActivity home(String phone) throws IOException {
        Accounts.registerCompleted(server, phone);
        toCodeScreen(phone);
        enterCode(server.issuedCode(phone));
        return next(MainActivity.class);
    }

    /** A new phone signs up from the launcher, skips completing its profile and reaches home. */
    public MainActivity newAccountHome(String phone) {
        toCodeScreen(phone);
        enterCode(server.issuedCode(phone));
        CompletionActivity completion = next(CompletionActivity.class);
        // "skip" in the toolbar completes the profile with the server's defaults.
        completion.findViewById(R.id.text_menu).performClick();
        return next(MainActivity.class);
    }

    @Override
    public void close() {
        // the app is left: each screen the walk opened ends, as the system would end it
        for (ActivityController<? extends Activity> controller : opened.values()) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        forget(NobleManager.getInstance(), "nobelLevels");
        server.stop();
    }

    public Activity launch() {
        screen = open(Robolectric.buildActivity(SplashActivity.class, new Intent()));
        return screen;
    }

    /** Waits for the screen on top to start another, then opens that one. */
    public <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        MainLooper.await(type.getSimpleName(), () -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()))) {
                intent = shadowOf(app).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        T next = open(Robolectric.buildActivity(type, started[0]));
        screen = next;
        ShadowLooper.idleMainLooper();
        return next;
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        T activity = controller.setup().get();
        opened.put(activity, controller);
        return activity;
    }

    /** The user presses back on this screen: it finishes and is paused, stopped and destroyed. */
    public void back(Activity shown) {
        shown.onBackPressed();
        opened.remove(shown).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    public static Dialog awaitDialog() {
        Dialog[] shown = new Dialog[1];
        MainLooper.await("a dialog", () -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing());
        return shown[0];
    }

    /** Waits for a dialog on screen holding this view (a loading dialog may show before or after it). */
    public static Dialog awaitDialog(int viewId) {
        Dialog[] shown = new Dialog[1];
        MainLooper.await("a dialog", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    shown[0] = dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    public void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    public void click(int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Draws the screen on top (and a dialog over it, if one shows) into target/screens/name.png. */
    public void save(String name, Dialog dialog) throws IOException {
        save(name, dialog == null ? null : dialog.getWindow().getDecorView(), false);
    }

    /** Draws the screen on top and a popup window shown from its bottom into target/screens/name.png. */
    public void savePopup(String name, PopupWindow popup) throws IOException {
        save(name, popup.getContentView().getRootView(), true);
    }

    private void save(String name, View top, boolean atBottom) throws IOException {
        ShadowLooper.idleMainLooper();
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (top != null) {
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / (atBottom ? 1f : 2f));
            top.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
