/*
 * Stand-in for the app's backend, which can't be had here. A small HTTP server on 127.0.0.1 that
 * answers, in the app's BaseBean wrapper ({code, data, timestamp}; code 0 is success), the
 * requests the start and login jobs make: the SMS code it issues and then checks, phone login,
 * self info, profile completion (user_init, user_auto_init), the static catalogue and the home
 * room lists; those entering a room makes: a created room's info (room_info) and seats
 * (mic_users; up_room takes one), a user's card in the room (room_user_state), the room water
 * reward (today's streams, grades, claim state, the claim), the lucky-draw notice setting and
 * the user's room backgrounds (none); the user level table, a user's profile page (user_profile:
 * the user, their level when asked, and no guards or contributors yet), family feeds with their
 * comments and replies, and the roles a family's manager gives members; the gift catalogue
 * (resource_list) and room gifts (room_gift), paid from the sender's gold (user_profile's gold;
 * too little answers 70001), the withdrawal rate and fee. It keeps what the app posts (users,
 * profiles, created rooms, seats taken, settings, feeds, comments, roles) so later reads show it;
 * any other key is answered with success and no data. The bundled assets/hostUrl.json points
 * every host-URL key at it.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class ApiServer {
    /** The port that assets/hostUrl.json names. */
    public static final int PORT = 38621;

    private static final int WRONG_CODE = 120024;
    private static final int NOT_COMPLETED = 120000;
    private static final int NOT_LOGGED_IN = 401;
    private static final int NO_SUCH_ROOM = 404;
    /** Seats of a new room. */
    private static final int SEATS = 9;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextId = new AtomicLong(100001);
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Map<String, Object>> usersByPhone = new HashMap<>();
    private final Map<String, Map<String, Object>> usersByToken = new HashMap<>();
    private final List<Map<String, Object>> rooms = new ArrayList<>();
    /** The seats of each room by room id, in seat order; a seat holds the user who took it. */
    private final Map<String, List<Map<String, Object>>> seats = new HashMap<>();
    private final Map<String, Map<String, Object>> feeds = new LinkedHashMap<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    /** Family member roles set through family_set_type, by "family/userId". */
    private final Map<String, String> memberTypes = new HashMap<>();
    /** User level score by user id; a user with none has 0, level 1. */
    private final Map<String, Long> levelScores = new HashMap<>();

    private ApiServer(HttpServer http) {
        this.http = http;
    }

    public static ApiServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        ApiServer server = new ApiServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Sets a user's level score, as the backend does when the user spends. */
    public synchronized void setLevelScore(long userId, long score) {
        levelScores.put(String.valueOf(userId), score);
    }

    /** A user who has signed up and completed a profile, as another phone did before; gives the id. */
    public synchronized long addUser(String phone, String nickName, int sex) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", nextId.getAndIncrement());
        user.put("bindMobile", phone);
        user.put("nickName", nickName);
        user.put("sex", sex);
        user.put("completed", true);
        usersByPhone.put(phone, user);
        return (Long) user.get("userId");
    }

    /** Stream (gift value) flowing through the room of the user with this phone today. */
    public synchronized void roomStreamFlowed(String phone, long amount) {
        Map<String, Object> user = usersByPhone.get(phone);
        user.put("roomStream", (Long) user.getOrDefault("roomStream", 0L) + amount);
    }

    /** The role the family's manager last gave this member (family_set_type), or null. */
    public synchronized String memberType(int family, long userId) {
        return memberTypes.get(family + "/" + userId);
    }

    /** The code the last SMS to this phone carried, as its owner would read it. */
    public synchronized String issuedCode(String phone) {
        return codes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String answer;
        synchronized (this) {
            answer = answer(key, params, exchange.getRequestHeaders().getFirst("X-Token"));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String key, Map<String, String> params, String token) {
        Map<String, Object> self = token == null ? null : usersByToken.get(token);
        switch (key) {
            case "send_verify_code":
                codes.put(params.get("phone"), String.format("%06d", random.nextInt(1000000)));
                return wrap(0, null);
            case "third_login":
                return phoneLogin(params);
            case "self_info":
                if (self == null) {
                    return wrap(NOT_LOGGED_IN, null);
                }
                return wrap(Boolean.TRUE.equals(self.get("completed")) ? 0 : NOT_COMPLETED, self);
            case "user_init":
            case "user_auto_init":
                if (self == null) {
                    return wrap(NOT_LOGGED_IN, null);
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
                return wrap(0, self);
            case "room_create":
                Map<String, Object> room = new LinkedHashMap<>(params);
                room.put("roomId", nextId.getAndIncrement());
                if (self != null) {
                    room.put("userId", self.get("userId"));
                    room.put("user", seatedUser(self));
                }
                room.put("micCount", SEATS);
                rooms.add(room);
                List<Map<String, Object>> roomSeats = new ArrayList<>();
                for (int number = 1; number <= SEATS; number++) {
                    Map<String, Object> seat = new LinkedHashMap<>();
                    seat.put("roomId", room.get("roomId"));
                    seat.put("micNumber", number);
                    roomSeats.add(seat);
                }
                seats.put(String.valueOf(room.get("roomId")), roomSeats);
                // The app reads the new room from CreateRoomBean.roomInfoBean.
                Map<String, Object> created = new LinkedHashMap<>();
                created.put("existRoom", false);
                created.put("roomInfoBean", room);
                return wrap(0, created);
            case "room_info":
                for (Map<String, Object> known : rooms) {
                    if (String.valueOf(known.get("roomId")).equals(params.get("roomId"))) {
                        return wrap(0, known);
                    }
                }
                return wrap(NO_SUCH_ROOM, null);
            case "room_home":
            case "room_new":
            case "room_hot":
            case "room_hot_new":
                return wrap(0, rooms);
            case "mic_users":
                return seats.containsKey(params.get("roomId"))
                        ? wrap(0, seats.get(params.get("roomId"))) : wrap(NO_SUCH_ROOM, null);
            case "up_room":
                return takeSeat(self, params.get("roomId"), params.get("index"));
            case "room_user_state":
                return userCard(params.get("roomId"), params.get("userId"));
            case "user_today_reward":
                // The room water reward: the stream that flowed through the user's room today,
                // what of it is still to claim, and the month's total.
                long flowed = self == null ? 0 : (Long) self.getOrDefault("roomStream", 0L);
                boolean taken = self != null && Boolean.TRUE.equals(self.get("rewardClaimed"));
                Map<String, Object> reward = new LinkedHashMap<>();
                reward.put("rewardType", 1);
                reward.put("receiveStream", String.valueOf(taken ? 0 : flowed));
                reward.put("todayStream", String.valueOf(flowed));
                reward.put("monthStream", String.valueOf(flowed));
                reward.put("lastMonthStream", "0");
                return wrap(0, reward);
            case "room_stream_reward_grad":
                List<Map<String, Object>> grades = new ArrayList<>();
                for (int grade = 1; grade <= 3; grade++) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", grade);
                    row.put("grad", String.valueOf(grade));
                    row.put("minNum", String.valueOf((grade - 1) * 10000));
                    row.put("maxNum", String.valueOf(grade * 10000));
                    row.put("percent", "0.0" + grade);
                    grades.add(row);
                }
                return wrap(0, grades);
            case "room_stream_reward_receive_state":
                return wrap(0, self != null && Boolean.TRUE.equals(self.get("rewardClaimed")) ? 1 : 0);
            case "room_stream_reward":
                if (self == null) {
                    return wrap(NOT_LOGGED_IN, null);
                }
                self.put("rewardClaimed", true);
                // The balance left to claim.
                Map<String, Object> update = new LinkedHashMap<>();
                update.put("balance", "0");
                Map<String, Object> claimed = new LinkedHashMap<>();
                claimed.put("update", update);
                return wrap(0, claimed);
            case "find_turntable_notice":
                // Lucky-draw notices are on until the user ticks the box that turns them off (1).
                return wrap(0, self == null || !Integer.valueOf(1).equals(self.get("turntableNotice")));
            case "update_turntable_notice":
                if (self == null) {
                    return wrap(NOT_LOGGED_IN, null);
                }
                self.put("turntableNotice", Integer.parseInt(params.getOrDefault("status", "0")));
                return wrap(0, self.get("turntableNotice"));
            case "room_user_background_image":
                // The room backgrounds the user owns: none until one is bought.
                return wrap(0, new ArrayList<>());
            case "resource_list":
                return wrap(0, Collections.singletonMap("gift", GIFTS));
            case "family_time_create":
                return wrap(0, createFeed(params, self));
            case "family_time_feed":
                return wrap(0, feeds.get(params.get("feedId")));
            case "family_time_comment":
                return wrap(0, comment(params, self));
            case "family_set_type":
                memberTypes.put(params.get("family") + "/" + params.get("userId"), params.get("type"));
                return wrap(0, null);
            case "family_time_comment_replay":
                return wrap(0, reply(params, self));
            case "family_time_comment_list":
                List<Map<String, Object>> ofFeed = new ArrayList<>();
                for (Map<String, Object> c : comments) {
                    if (c.get("feedId").equals(params.get("feedId"))) {
                        ofFeed.add(c);
                    }
                }
                return wrap(0, ofFeed);
            case "level_info":
                return wrap(0, levelTable());
            case "user_profile":
                Map<String, Object> profile = profile(params.get("userId"));
                if (params.containsKey("userLevel")) {
                    profile.put("userLevel", section(levelOf(levelScores.getOrDefault(params.get("userId"), 0L))));
                }
                return wrap(0, profile);
            case "user_guard_top":
            case "user_contribution_rank":
                return wrap(0, new ArrayList<>());
            case "room_gift":
                return sendGift(self, params);
            case "find_cash_out_percent_info":
                // the platform's withdrawal rate and service fee (the rates the wallet screen starts from)
                Map<String, Object> percent = new LinkedHashMap<>();
                percent.put("diamondPercent", "0.05");
                percent.put("serviceFee", "0.06");
                return wrap(0, percent);
            default:
                return wrap(0, null);
        }
    }

    /**
     * The profile page of a stored user, in the sections the app reads whatever it asked for: the
     * user, wealth and charm (nothing yet), praise count, gift wall, pendants, album, head-pendant
     * wall and soul gems (all empty). An unknown id gives the sections without a user.
     */
    private Map<String, Object> profile(String userId) {
        Map<String, Object> user = null;
        for (Map<String, Object> stored : usersByPhone.values()) {
            if (String.valueOf(stored.get("userId")).equals(userId)) {
                user = new LinkedHashMap<>();
                user.put("userId", stored.get("userId"));
                user.put("surfing", stored.get("userId"));
                user.put("nickName", stored.get("nickName"));
                user.put("sex", stored.getOrDefault("sex", 0));
                user.put("headPicUrl", stored.get("headPicUrl"));
                user.put("city", String.valueOf(stored.getOrDefault("country", "")));
                user.put("registerTime", "0");
                user.put("friendState", 0);
                user.put("userState", 0);
            }
        }
        Map<String, Object> charm = new LinkedHashMap<>();
        for (String field : new String[]{"charm", "riches", "charmLevel", "richesLevel"}) {
            charm.put(field, 0);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("user", section(user));
        page.put("charm", section(charm));
        page.put("praise", section(Collections.singletonMap("praiseCount", 0)));
        page.put("giftWall", section(new ArrayList<>()));
        page.put("pendantRelation", section(new ArrayList<>()));
        page.put("album", section(new ArrayList<>()));
        page.put("dressWallHeadpendant", section(null));
        page.put("userSoulCp", section(new ArrayList<>()));
        page.put("gold", section(gold(userId)));
        return page;
    }

    private static Map<String, Object> section(Object data) {
        Map<String, Object> part = new LinkedHashMap<>();
        part.put("code", 0);
        part.put("data", data);
        return part;
    }

    /** The user sits on the seat numbered index, leaving any seat of the room they held. */
    private String takeSeat(Map<String, Object> self, String roomId, String index) {
        if (self == null) {
            return wrap(NOT_LOGGED_IN, null);
        }
        List<Map<String, Object>> roomSeats = seats.get(roomId);
        int number = index == null ? 0 : Integer.parseInt(index);
        if (roomSeats == null || number < 1 || number > roomSeats.size()) {
            return wrap(NO_SUCH_ROOM, null);
        }
        Map<String, Object> user = seatedUser(self);
        for (Map<String, Object> seat : roomSeats) {
            Object sitting = seat.get("user");
            if (sitting instanceof Map && user.get("userId").equals(((Map<?, ?>) sitting).get("userId"))) {
                seat.remove("user");
            }
        }
        Map<String, Object> seat = roomSeats.get(number - 1);
        seat.put("user", user);
        return wrap(0, seat);
    }

    /** A user's card in a room: who they are, whether they own it and the seat they hold. */
    private String userCard(String roomId, String userId) {
        Map<String, Object> user = null;
        for (Map<String, Object> known : usersByPhone.values()) {
            if (String.valueOf(known.get("userId")).equals(userId)) {
                user = known;
            }
        }
        List<Map<String, Object>> roomSeats = seats.get(roomId);
        if (user == null || roomSeats == null) {
            return wrap(NO_SUCH_ROOM, null);
        }
        Map<String, Object> card = seatedUser(user);
        card.put("surfing", user.get("userId"));
        card.put("medal", new ArrayList<>());
        card.put("dressBean", new LinkedHashMap<>());
        for (Map<String, Object> room : rooms) {
            if (String.valueOf(room.get("roomId")).equals(roomId)) {
                card.put("master", user.get("userId").equals(room.get("userId")));
            }
        }
        int micNumber = 0;
        for (Map<String, Object> seat : roomSeats) {
            Object sitting = seat.get("user");
            if (sitting instanceof Map && user.get("userId").equals(((Map<?, ?>) sitting).get("userId"))) {
                micNumber = (Integer) seat.get("micNumber");
            }
        }
        card.put("micNumber", micNumber);
        card.put("onMic", micNumber > 0);
        return wrap(0, card);
    }

    private static Map<String, Object> seatedUser(Map<String, Object> self) {
        Map<String, Object> user = new LinkedHashMap<>();
        for (String field : new String[]{"userId", "nickName", "headPicUrl", "sex", "birthday"}) {
            if (self.get(field) != null) {
                user.put(field, self.get(field));
            }
        }
        return user;
    }

    /** A family feed as the app posts it (family, content); the poster is the token's user. */
    private Map<String, Object> createFeed(Map<String, String> params, Map<String, Object> self) {
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("feedId", String.valueOf(nextId.getAndIncrement()));
        feed.put("family", Integer.parseInt(params.getOrDefault("family", "0")));
        feed.put("content", params.get("content"));
        feed.put("type", "feed");
        feed.put("createTime", System.currentTimeMillis());
        feed.put("replyNumber", 0);
        feed.put("likeNumber", 0);
        feed.put("sendGiftNumber", 0);
        if (self != null) {
            feed.put("userId", self.get("userId"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("nickName", self.get("nickName"));
            info.put("headPicUrl", self.get("headPicUrl"));
            feed.put("infoBean", info);
        }
        feeds.put((String) feed.get("feedId"), feed);
        return feed;
    }

    /** A comment on a kept feed; the feed counts it. An unknown feed gets none. */
    private Map<String, Object> comment(Map<String, String> params, Map<String, Object> self) {
        Map<String, Object> feed = feeds.get(params.get("feedId"));
        if (feed == null) {
            return null;
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", String.valueOf(nextId.getAndIncrement()));
        comment.put("feedId", feed.get("feedId"));
        comment.put("content", params.get("content"));
        comment.put("type", "comment");
        comment.put("createTime", System.currentTimeMillis());
        if (self != null) {
            comment.put("userId", self.get("userId"));
        }
        comments.add(comment);
        feed.put("replyNumber", (Integer) feed.get("replyNumber") + 1);
        return comment;
    }

    /** A reply to a kept comment (its id); it joins the comment's feed and that feed counts it. */
    private Map<String, Object> reply(Map<String, String> params, Map<String, Object> self) {
        for (Map<String, Object> target : comments) {
            if (target.get("id").equals(params.get("id"))) {
                Map<String, String> onFeed = new HashMap<>(params);
                onFeed.put("feedId", (String) target.get("feedId"));
                Map<String, Object> reply = comment(onFeed, self);
                reply.put("type", "replay");
                reply.put("toUserId", target.get("userId"));
                return reply;
            }
        }
        return null;
    }

    private String phoneLogin(Map<String, String> params) {
        JsonObject data = JsonParser.parseString(params.getOrDefault("data", "{}")).getAsJsonObject();
        String phone = data.has("phone") ? data.get("phone").getAsString() : "";
        String code = data.has("verifyCode") ? data.get("verifyCode").getAsString() : "";
        if (!code.equals(codes.get(phone))) {
            return wrap(WRONG_CODE, null);
        }
        codes.remove(phone);
        Map<String, Object> user = usersByPhone.get(phone);
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("userId", nextId.getAndIncrement());
            user.put("bindMobile", phone);
            // Every account has a display number (surfing); the app parses it as an integer.
            user.put("surfing", String.valueOf(user.get("userId")));
            user.put("completed", false);
            usersByPhone.put(phone, user);
        }
        String token = UUID.randomUUID().toString();
        usersByToken.remove(user.get("token"));
        user.put("token", token);
        usersByToken.put(token, user);
        return wrap(Boolean.TRUE.equals(user.get("completed")) ? 0 : NOT_COMPLETED, user);
    }

    /** Levels 1 to 40; level n starts at score 50 * n * (n - 1): 0, 100, 300, 600... */
    private static List<Map<String, Object>> levelTable() {
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int level = 1; level <= 40; level++) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("level", level);
            entry.put("score", 50L * level * (level - 1));
            levels.add(entry);
        }
        return levels;
    }

    private static Map<String, Object> levelOf(long score) {
        int level = 1;
        for (Map<String, Object> entry : levelTable()) {
            if ((Long) entry.get("score") <= score) {
                level = (Integer) entry.get("level");
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("level", level);
        info.put("score", score);
        return info;
    }

    private String wrap(int code, Object data) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", code);
        bean.put("data", data);
        bean.put("timestamp", System.currentTimeMillis());
        return gson.toJson(bean);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Text parts by name; a file part gives its file name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headerEnd < 0 || name < 0 || name > headerEnd) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            int file = part.indexOf("filename=\"");
            String value = file >= 0 && file < headerEnd
                    ? part.substring(file + 10, part.indexOf('"', file + 10))
                    : part.substring(headerEnd + 4, part.length() - 2);
            into.put(field, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** Gold balance of users by user id; none means 0. */
    private final Map<String, Integer> golds = new HashMap<>();

    /** The gift catalogue (static resource 104) by gift id: a rose for 10 gold, a castle for 520. */
    private static final Map<String, Object> GIFTS = new LinkedHashMap<>();

    static {
        List<Map<String, Object>> info = new ArrayList<>();
        info.add(gift(1, "Rose", 10));
        info.add(gift(2, "Castle", 520));
        GIFTS.put("version", "1");
        GIFTS.put("info", info);
    }

    private static Map<String, Object> gift(long id, String name, int price) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", id);
        gift.put("name", Collections.singletonMap("100", name));
        gift.put("price", price);
        gift.put("sort", (int) id);
        gift.put("startTime", 0L);
        gift.put("endTime", Long.MAX_VALUE);
        return gift;
    }

    /** Sets the gold balance of the user with this phone, as a recharge would. */
    public synchronized void setGold(String phone, int gold) {
        golds.put(String.valueOf(usersByPhone.get(phone).get("userId")), gold);
    }

    private int gold(Object userId) {
        return golds.getOrDefault(String.valueOf(userId), 0);
    }

    /**
     * A room gift: price x goodsNum for each of toUserIds is taken from the sender's gold; too
     * little gold answers 70001 and takes nothing. The answer carries the balance left.
     */
    private String sendGift(Map<String, Object> self, Map<String, String> params) {
        if (self == null) {
            return wrap(NOT_LOGGED_IN, null);
        }
        int price = -1;
        for (Object each : (List<?>) GIFTS.get("info")) {
            Map<?, ?> gift = (Map<?, ?>) each;
            if (String.valueOf(gift.get("id")).equals(params.get("goodsId"))) {
                price = (Integer) gift.get("price");
            }
        }
        if (price < 0) {
            return wrap(NO_SUCH_GIFT, null);
        }
        long cost = (long) price * Integer.parseInt(params.getOrDefault("goodsNum", "1"))
                * params.getOrDefault("toUserIds", "").split(",").length;
        int balance = gold(self.get("userId"));
        if (cost > balance) {
            return wrap(BALANCE_LESS, null);
        }
        golds.put(String.valueOf(self.get("userId")), balance - (int) cost);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("currentBalance", balance - (int) cost);
        return wrap(0, result);
    }

    private static final int NO_SUCH_GIFT = 404;
    /** The code the room's gift send takes for too little gold. */
    private static final int BALANCE_LESS = 70001;
}
