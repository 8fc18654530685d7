package com.belvolio.family;

import android.view.ViewGroup;

import com.belvolio.Accounts;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.Family2Activity;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URLEncoder;

import standin.server.ApiServer;

/** Families set up on the server stand-in by other phones, and the way to the family tab. */
final class Families {
    private Families() {
    }

    /** Another user (made here) makes a family over the stand-in's HTTP, paying for it; gives its id. */
    static int create(ApiServer server, String phone, String nickName, String name, int joinType) throws IOException {
        server.addUser(phone, nickName, 2);
        server.setGold(phone, 599);
        JsonObject made = Accounts.post("family_create", "familyName=" + URLEncoder.encode(name, "UTF-8")
                + "&familySlogan=" + URLEncoder.encode(name + " for all", "UTF-8") + "&joinType=" + joinType,
                Accounts.registerCompleted(server, phone));
        return made.getAsJsonObject("data").get("family").getAsInt();
    }

    /** Another user (made here) asks to join the family. */
    static long apply(ApiServer server, String phone, String nickName, int family) throws IOException {
        long userId = server.addUser(phone, nickName, 1);
        Accounts.post("family_apply_join", "family=" + family, Accounts.registerCompleted(server, phone));
        return userId;
    }

    /** Taps the option at this index of the options sheet on screen, then answers its question yes. */
    static void chooseAndConfirm(int index) {
        ((ViewGroup) StartPath.awaitDialog(R.id.ll_container).findViewById(R.id.ll_container)).getChildAt(index).performClick();
        confirm();
    }

    /** Answers the question on screen yes. */
    static void confirm() {
        StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog).findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** From home: the Me tab, then its family row. */
    static Family2Activity openFamilyTab(StartPath path) {
        path.click(R.id.tab_me);
        path.click(R.id.first_layout);
        return path.next(Family2Activity.class);
    }
}
