package com.belvolio;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import standin.server.ApiServer;

/** Sets up accounts on the server stand-in through its own HTTP endpoints, as another phone would. */
public final class Accounts {
    private Accounts() {
    }

    /** Registers the phone by SMS code and completes its profile, so its next login goes home; gives its token. */
    public static String registerCompleted(ApiServer server, String phone) throws IOException {
        String token = signIn(server, phone);
        post("user_auto_init", "appId=101", token);
        return token;
    }

    /** Signs the phone in by SMS code (a new phone registers) and gives its session token. */
    public static String signIn(ApiServer server, String phone) throws IOException {
        post("send_verify_code", "phone=" + phone, null);
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("verifyCode", server.issuedCode(phone));
        JsonObject login = post("third_login", "registerType=7&data=" + URLEncoder.encode(data.toString(), "UTF-8"), null);
        return login.getAsJsonObject("data").get("token").getAsString();
    }

    /** A completed account on this phone creates a room with this title (room_create); gives its id. */
    public static long createRoom(ApiServer server, String phone, String title) throws IOException {
        return createRoom(registerCompleted(server, phone), title);
    }

    /** The holder of token creates a room with this title (room_create); gives its id. */
    public static long createRoom(String token, String title) throws IOException {
        String form = "roomCountryId=1&roomTagId=2&roomType=1&roomTitle=" + URLEncoder.encode(title, "UTF-8");
        JsonObject created = post("room_create", form, token);
        return created.getAsJsonObject("data").getAsJsonObject("roomInfoBean").get("roomId").getAsLong();
    }

    /** Another user named nickName creates a room with this title and stays in it; gives the room id. */
    public static long openRoom(ApiServer server, String phone, String nickName, String title) throws IOException {
        String token = signIn(server, phone);
        post("user_auto_init", "appId=101&nickName=" + URLEncoder.encode(nickName, "UTF-8"), token);
        JsonObject created = post("room_create", "roomTagId=2&roomType=1&roomTitle=" + URLEncoder.encode(title, "UTF-8"), token);
        long roomId = created.getAsJsonObject("data").getAsJsonObject("roomInfoBean").get("roomId").getAsLong();
        post("join_room", "roomId=" + roomId, token);
        return roomId;
    }

    /** How many users the stand-in keeps in the room (list_room_users' total). */
    public static int usersIn(long roomId) {
        try {
            return post("list_room_users", "roomId=" + roomId, null).getAsJsonObject("data").get("total").getAsInt();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts a form to a key of the stand-in as the user with this token (null: none) would. */
    public static JsonObject post(String key, String form, String token) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + ApiServer.PORT + "/api/" + key).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            http.setRequestProperty("X-Token", token);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
