package com.belvolio.family;

import com.belvolio.Accounts;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.Family2Activity;
import com.google.gson.JsonObject;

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

    /** From home: the Me tab, then its family row. */
    static Family2Activity openFamilyTab(StartPath path) {
        path.click(R.id.tab_me);
        path.click(R.id.first_layout);
        return path.next(Family2Activity.class);
    }
}
