/*
 * Stand-in for the app's backend (see ApiServer): accounts. Issues the SMS code and checks it at
 * phone login (a new phone gets a new account, not yet completed), answers self info and keeps
 * the profile completion (user_init, user_auto_init).
 */
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class AccountPart extends Part {
    private static final int WRONG_CODE = 120024;
    private static final int NOT_COMPLETED = 120000;

    /** The code the last SMS to each phone carried. */
    final Map<String, String> codes = new HashMap<>();

    AccountPart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "send_verify_code":
                codes.put(params.get("phone"), String.format("%06d", server.random.nextInt(1000000)));
                return server.wrap(0, null);
            case "third_login":
                return phoneLogin(params);
            case "self_info":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                return server.wrap(Boolean.TRUE.equals(self.get("completed")) ? 0 : NOT_COMPLETED, self);
            case "user_init":
            case "user_auto_init":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                for (String field : new String[]{"nickName", "birthday", "country"}) {
                    if (params.containsKey(field)) {
                        self.put(field, params.get(field));
                    }
                }
                if (params.containsKey("sex")) {
                    self.put("sex", Integer.parseInt(params.get("sex")));
                }
                if (params.containsKey("headPic")) {
                    self.put("headPicUrl", "media/" + params.get("headPic"));
                }
                self.put("completed", true);
                return server.wrap(0, self);
            default:
                return null;
        }
    }

    private String phoneLogin(Map<String, String> params) {
        JsonObject data = JsonParser.parseString(params.getOrDefault("data", "{}")).getAsJsonObject();
        String phone = data.has("phone") ? data.get("phone").getAsString() : "";
        String code = data.has("verifyCode") ? data.get("verifyCode").getAsString() : "";
        if (!code.equals(codes.get(phone))) {
            return server.wrap(WRONG_CODE, null);
        }
        codes.remove(phone);
        Map<String, Object> user = server.usersByPhone.get(phone);
        if (user == null) {
            user = server.newUser(phone);
        }
        String token = UUID.randomUUID().toString();
        server.usersByToken.remove(user.get("token"));
        user.put("token", token);
        server.usersByToken.put(token, user);
        return server.wrap(Boolean.TRUE.equals(user.get("completed")) ? 0 : NOT_COMPLETED, user);
    }
}
