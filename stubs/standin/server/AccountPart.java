/*
 * Stand-in for the app's backend (see ApiServer): accounts. Issues SMS codes and checks them at
 * phone login (a new phone gets a new account, not yet completed; a cancelled account is refused),
 * answers self info and keeps the profile completion (user_init, user_auto_init), each profile
 * edit (user_update_*, the avatar, the album photos), privacy switch and the hidden contribution
 * list (update_hide_contribution), the bound phone (changed
 * after a code to the old phone and one to the new), account cancellation (cancel_login) and the
 * youth-mode password (set, then closed by that password or by a code to the bound phone). Holds
 * the app's current release (upgrade.json) for the version check.
 */
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class AccountPart extends Part {
    private static final int WRONG_CODE = 120024;
    private static final int NOT_COMPLETED = 120000;
    /** The code the app takes for an account being cancelled, at login. */
    private static final int CANCELLING = 120051;
    /** The code the app takes for a number that doesn't match. */
    private static final int WRONG_PHONE = 120052;

    /** The code the last SMS to each phone carried. */
    final Map<String, String> codes = new HashMap<>();

    /** What each profile key keeps: the param the app sends and the field it is kept (and read back) as. */
    private static final Map<String, String[]> UPDATES = new HashMap<>();

    static {
        UPDATES.put("user_update_nick", new String[]{"nickname", "nickName"});
        UPDATES.put("user_update_signature", new String[]{"signature", "signature"});
        UPDATES.put("user_update_sex", new String[]{"sex", "sex"});
        UPDATES.put("user_update_birthday", new String[]{"birthday", "birthday"});
        UPDATES.put("user_update_city", new String[]{"city", "city"});
        UPDATES.put("user_update_user_country", new String[]{"userCountry", "userCountry"});
        UPDATES.put("user_update_disturb", new String[]{"disturb", "disturb"});
        UPDATES.put("update_user_online_show", new String[]{"onlineShow", "onLineShow"});
        UPDATES.put("update_user_tracked", new String[]{"tracked", "tracked"});
        UPDATES.put("user_update_turntable_notice", new String[]{"turntableNotice", "turntableNotice"});
        UPDATES.put("update_hide_contribution", new String[]{"hideContribution", "hideContribution"});
    }

    /** The other keys of this part, each for the signed-in user. */
    private static final Set<String> SIGNED_IN = new HashSet<>(Arrays.asList("self_info", "user_init", "user_auto_init",
            "user_update_head", "add_user_album", "delete_user_album", "send_old_phone_verify_code", "check_old_phone_verify_code",
            "send_bind_unbind_verify_code", "user_bind_mobile", "cancel_login", "open_child_model", "close_child_model_by_password",
            "child_model_verify_code", "close_child_model"));

    /** Each user's album photos ({id, time, uri}) by user id. */
    private final Map<Object, List<Map<String, Object>>> albums = new HashMap<>();

    AccountPart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        if (key.equals("send_verify_code")) {
            issue(params.get("phone"));
            return server.wrap(0, null);
        }
        if (key.equals("third_login")) {
            return phoneLogin(params);
        }
        if (!UPDATES.containsKey(key) && !SIGNED_IN.contains(key)) {
            return null;
        }
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        if (UPDATES.containsKey(key)) {
            String[] kept = UPDATES.get(key);
            self.put(kept[1], value(kept[1], params.get(kept[0])));
            return server.wrap(0, null);
        }
        String bound = (String) self.get("bindMobile");
        switch (key) {
            case "self_info":
                return server.wrap(Boolean.TRUE.equals(self.get("completed")) ? 0 : NOT_COMPLETED, self);
            case "user_init":
            case "user_auto_init":
                for (String field : new String[]{"nickName", "birthday", "country", "sex"}) {
                    if (params.containsKey(field)) {
                        self.put(field, value(field, params.get(field)));
                    }
                }
                if (params.containsKey("headPic")) {
                    self.put("headPicUrl", "media/" + params.get("headPic"));
                }
                // completing with the server's defaults (user_auto_init) names the user by their number
                self.putIfAbsent("nickName", "User" + self.get("surfing"));
                self.put("completed", true);
                return server.wrap(0, self);
            case "user_update_head":
                Map<String, Object> avatar = new LinkedHashMap<>();
                avatar.put("oldPicUrl", self.get("headPicUrl"));
                self.put("headPicUrl", "media/" + params.get("headPic"));
                avatar.put("verifyCode", "0");
                avatar.put("verifyPicUrl", self.get("headPicUrl"));
                return server.wrap(0, avatar);
            case "add_user_album":
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("id", String.valueOf(server.nextId.getAndIncrement()));
                photo.put("time", String.valueOf(System.currentTimeMillis()));
                photo.put("uri", "media/" + params.get("alum"));
                album(self).add(photo);
                Map<String, Object> added = new LinkedHashMap<>(photo);
                added.put("verifyCode", "0");
                added.put("verifyUrl", photo.get("uri"));
                return server.wrap(0, added);
            case "delete_user_album":
                album(self).removeIf(kept -> kept.get("id").equals(params.get("id")));
                return server.wrap(0, null);
            case "send_old_phone_verify_code":
            case "child_model_verify_code":
                if (!params.get("phone").equals(bound)) {
                    return server.wrap(WRONG_PHONE, null);
                }
                issue(bound);
                return server.wrap(0, null);
            case "check_old_phone_verify_code":
                if (!use(bound, params.get("verifyCode"))) {
                    return server.wrap(WRONG_CODE, null);
                }
                self.put("oldPhoneChecked", true);
                return server.wrap(0, null);
            case "send_bind_unbind_verify_code":
                issue(params.get("phone"));
                return server.wrap(0, null);
            case "user_bind_mobile":
                String phone = params.get("mobile");
                if (bound != null && !Boolean.TRUE.equals(self.get("oldPhoneChecked")) || server.usersByPhone.containsKey(phone)) {
                    return server.wrap(WRONG_PHONE, null);
                }
                if (!use(phone, params.get("verifyCode"))) {
                    return server.wrap(WRONG_CODE, null);
                }
                server.usersByPhone.remove(bound);
                server.usersByPhone.put(phone, self);
                self.put("bindMobile", phone);
                self.remove("oldPhoneChecked");
                return server.wrap(0, null);
            case "cancel_login":
                self.put("cancelled", true);
                server.usersByToken.remove(self.remove("token"));
                return server.wrap(0, null);
            case "open_child_model":
                self.put("childrenCode", params.get("code"));
                return server.wrap(0, null);
            case "close_child_model_by_password":
                if (!params.get("password").equals(self.get("childrenCode"))) {
                    return server.wrap(WRONG_CODE, null);
                }
                self.remove("childrenCode");
                return server.wrap(0, null);
            case "close_child_model":
                if (!use(bound, params.get("verifyCode"))) {
                    return server.wrap(WRONG_CODE, null);
                }
                self.remove("childrenCode");
                return server.wrap(0, null);
            default:
                return null;
        }
    }

    @Override
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
        page.put("album", ApiServer.section(user == null ? new ArrayList<>() : album(user)));
    }

    @Override
    void resources(Map<String, Object> groups) {
        groups.put("upgrade", server.catalogue("upgrade", new TypeToken<Map<String, Object>>() {
        }));
    }

    private void issue(String phone) {
        codes.put(phone, String.format("%06d", server.random.nextInt(1000000)));
    }

    /** Whether code is the one last sent to phone; a right code is used up. */
    private boolean use(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** A posted field in the form the app reads it back: sex a number, birthday (yyyy-MM-dd) its millis, switches booleans. */
    private static Object value(String field, String posted) {
        switch (field) {
            case "sex":
                return Integer.parseInt(posted);
            case "birthday":
                return LocalDate.parse(posted.trim()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            case "disturb":
            case "onLineShow":
            case "tracked":
            case "turntableNotice":
            case "hideContribution":
                return Boolean.parseBoolean(posted);
            default:
                return posted;
        }
    }

    private List<Map<String, Object>> album(Map<String, Object> user) {
        return albums.computeIfAbsent(user.get("userId"), id -> new ArrayList<>());
    }

    private String phoneLogin(Map<String, String> params) {
        JsonObject data = JsonParser.parseString(params.getOrDefault("data", "{}")).getAsJsonObject();
        String phone = data.has("phone") ? data.get("phone").getAsString() : "";
        String code = data.has("verifyCode") ? data.get("verifyCode").getAsString() : "";
        if (!use(phone, code)) {
            return server.wrap(WRONG_CODE, null);
        }
        Map<String, Object> user = server.usersByPhone.get(phone);
        if (user == null) {
            user = server.newUser(phone);
        }
        if (Boolean.TRUE.equals(user.get("cancelled"))) {
            return server.wrap(CANCELLING, null);
        }
        String token = UUID.randomUUID().toString();
        server.usersByToken.remove(user.get("token"));
        user.put("token", token);
        server.usersByToken.put(token, user);
        return server.wrap(Boolean.TRUE.equals(user.get("completed")) ? 0 : NOT_COMPLETED, user);
    }
}
