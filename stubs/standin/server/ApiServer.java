/*
 * Stand-in for the app's backend, which can't be had here. A small HTTP server on 127.0.0.1 that
 * answers, in the app's BaseBean wrapper ({code, data, timestamp}; code 0 is success), the keys
 * the app sends (the last path segment of each host-URL key). The keys are answered by parts, one
 * class a part of the app (Part); this class holds the HTTP side and what the parts share: users
 * and their sign-in tokens (and when each last made a request: lastSeen), rooms with their
 * seats and who is in them, gold balances with each movement, the gifts given, each user's
 * backpack of gifts, and the user's profile page (user_profile), to which each part adds
 * its sections, and the static catalogue (resource_list), to which each part adds its groups.
 * It keeps what the app posts so that later reads show it; a key no part answers gets success
 * with no data. Catalogues the server would hold are JSON files beside it (catalogue(name)). A
 * file sent in a form is kept and served at the path answered for it (media/<file name>); an
 * image a catalogue names is served from the placeholder art beside it (art/<path>). The
 * bundled assets/hostUrl.json points every host-URL key at it, and ws_uri at its push channel
 * (RoomPush), which it starts and stops with it.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ApiServer {
    /** The port that assets/hostUrl.json names. */
    public static final int PORT = 38621;

    static final int NOT_LOGGED_IN = 401;
    static final int NOT_FOUND = 404;
    /** The code the app takes for too little gold. */
    static final int BALANCE_LESS = 70001;
    /** Seats of a new room. */
    static final int SEATS = 9;

    private final HttpServer http;
    final RoomPush push = new RoomPush(this);
    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final AtomicLong nextId = new AtomicLong(100001);
    final Map<String, Map<String, Object>> usersByPhone = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> usersByToken = new HashMap<>();
    final List<Map<String, Object>> rooms = new ArrayList<>();
    /** The seats of each room by room id, in seat order; a seat holds the user who took it. */
    final Map<String, List<Map<String, Object>>> seats = new HashMap<>();
    /** Who is in each room by room id: user ids in the order they came. */
    final Map<String, Set<String>> inRoom = new HashMap<>();
    /** Gold balance of users by user id; none means 0. */
    final Map<String, Long> golds = new HashMap<>();
    /** Each movement of gold: {userId, amount (+ in, - out), what, time}. */
    final List<Map<String, Object>> goldMoves = new ArrayList<>();
    /** Each gift given: {fromUserId, toUserId, roomId, goodsId, goodsNum, value, time, sendNotice}. */
    final List<Map<String, Object>> gifts = new ArrayList<>();
    /**
     * Each user's backpack by user id: gift id -> how many of it the user holds (a lucky draw's
     * gift prizes land here; room_special_gift gives from it). Read and filled through backpack(),
     * taken from through unpack().
     */
    final Map<String, Map<Long, Integer>> backpacks = new HashMap<>();
    /** Each file sent in a multipart form by the path answered for it (media/<file name>): {content type, bytes}. */
    final Map<String, Object[]> media = new ConcurrentHashMap<>();

    final AccountPart account = new AccountPart(this);
    final RoomsPart roomList = new RoomsPart(this);
    final MembersPart memberPart = new MembersPart(this);
    final SeatsPart seatsPart = new SeatsPart(this);
    final RoomPlayPart roomPlay = new RoomPlayPart(this);
    final WalletPart wallet = new WalletPart(this);
    final LevelsPart levels = new LevelsPart(this);
    final SocialPart social = new SocialPart(this);
    final FamilyPart family = new FamilyPart(this);
    final NoticePart notice = new NoticePart(this);
    final RechargePart recharge = new RechargePart(this);
    final StorePart store = new StorePart(this);
    final RankPart rank = new RankPart(this);
    final ProfilePart profilePart = new ProfilePart(this);
    /** The parts in the order they are asked (MembersPart before RoomsPart: it answers join_room_member). */
    private final List<Part> parts = Arrays.asList(account, memberPart, roomList, seatsPart, roomPlay, wallet, levels, social, family,
            notice, recharge, store, rank, profilePart);

    private ApiServer(HttpServer http) {
        this.http = http;
    }

    public static ApiServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        ApiServer server = new ApiServer(http);
        http.createContext("/", server::handle);
        http.start();
        try {
            server.push.open();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return server;
    }

    public void stop() {
        http.stop(0);
        try {
            push.close();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sets a user's level score, in place of the one the gold they spent gives. */
    public synchronized void setLevelScore(long userId, long score) {
        wallet.levelScores.put(String.valueOf(userId), score);
    }

    /** A user who has signed up and completed a profile, as another phone did before; gives the id. */
    public synchronized long addUser(String phone, String nickName, int sex) {
        Map<String, Object> user = newUser(phone);
        user.put("nickName", nickName);
        user.put("sex", sex);
        user.put("completed", true);
        return (Long) user.get("userId");
    }

    /** The role the family's manager last gave this member (family_set_type), or null. */
    public synchronized String memberType(int family, long userId) {
        return this.family.memberTypes.get(family + "/" + userId);
    }

    /** The seat this user was last invited to in this room (invite_up_mic) and hasn't taken, or null. */
    public synchronized Integer invitedTo(long roomId, long userId) {
        return seatsPart.invitedTo(String.valueOf(roomId), String.valueOf(userId));
    }

    /** The code the last SMS to this phone carried, as its owner would read it. */
    public synchronized String issuedCode(String phone) {
        return account.codes.get(phone);
    }

    /** What the server keeps for the account of this phone (a copy), as its records would show it; null for none. */
    public synchronized Map<String, Object> account(String phone) {
        Map<String, Object> stored = usersByPhone.get(phone);
        return stored == null ? null : new LinkedHashMap<>(stored);
    }

    /** Sets the gold balance of the user with this phone, as a recharge would. */
    public synchronized void setGold(String phone, int gold) {
        golds.put(String.valueOf(usersByPhone.get(phone).get("userId")), (long) gold);
    }

    /** What the backpack of the user with this phone holds (a copy): gift id -> count. */
    public synchronized Map<Long, Integer> backpackOf(String phone) {
        return new LinkedHashMap<>(backpack(usersByPhone.get(phone).get("userId")));
    }

    /** The gold balance of the user with this phone. */
    public synchronized long goldOf(String phone) {
        return gold(usersByPhone.get(phone).get("userId"));
    }

    /** What was said in the room (room_message, special_face, send_room_dice): {userId, messageType, content, time}. */
    public synchronized List<Map<String, Object>> roomChat(long roomId) {
        return new ArrayList<>(roomPlay.chat.getOrDefault(String.valueOf(roomId), new ArrayList<>()));
    }

    /** How many apps listen to the room's pushes (their push channel joined it). */
    public synchronized int listeners(long roomId) {
        return push.listeners(roomId);
    }

    /** The gifts given: {fromUserId, toUserId, roomId, goodsId, goodsNum, value, time, sendNotice; a soul gem's soulCp: asked, agreed, rejected or cancelled}. */
    public synchronized List<Map<String, Object>> giftsGiven() {
        return new ArrayList<>(gifts);
    }

    /** What users sent as feedback: {userId, contact, content, time}, oldest first. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(notice.feedback);
    }

    /** A new account for this phone; every account has a display number (surfing), which the app parses as an integer. */
    Map<String, Object> newUser(String phone) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", nextId.getAndIncrement());
        user.put("bindMobile", phone);
        user.put("surfing", String.valueOf(user.get("userId")));
        user.put("completed", false);
        user.put("registerTime", System.currentTimeMillis());
        usersByPhone.put(phone, user);
        return user;
    }

    /** The stored user with this id, or null. */
    Map<String, Object> user(Object userId) {
        for (Map<String, Object> stored : usersByPhone.values()) {
            if (String.valueOf(stored.get("userId")).equals(String.valueOf(userId))) {
                return stored;
            }
        }
        return null;
    }

    /** The kept room with this id, or null. */
    Map<String, Object> room(Object roomId) {
        for (Map<String, Object> known : rooms) {
            if (String.valueOf(known.get("roomId")).equals(String.valueOf(roomId))) {
                return known;
            }
        }
        return null;
    }

    long gold(Object userId) {
        return golds.getOrDefault(String.valueOf(userId), 0L);
    }

    /** Takes amount from the user's gold, kept as a movement; false (and nothing taken) when too little. */
    boolean pay(Object userId, long amount, String what) {
        long balance = gold(userId);
        if (amount > balance) {
            return false;
        }
        credit(userId, -amount, what);
        return true;
    }

    /** Adds amount (negative takes) to the user's gold, kept as a movement. */
    void credit(Object userId, long amount, String what) {
        golds.put(String.valueOf(userId), gold(userId) + amount);
        Map<String, Object> move = new LinkedHashMap<>();
        move.put("userId", String.valueOf(userId));
        move.put("amount", amount);
        move.put("what", what);
        move.put("time", System.currentTimeMillis());
        goldMoves.add(move);
    }

    /** The backpack of the user (gift id -> count held), kept as it is changed; empty for none yet. */
    Map<Long, Integer> backpack(Object userId) {
        return backpacks.computeIfAbsent(String.valueOf(userId), id -> new LinkedHashMap<>());
    }

    /** Takes num of the gift from the user's backpack; false (and nothing taken) when it holds fewer. */
    boolean unpack(Object userId, long goodsId, int num) {
        Map<Long, Integer> held = backpack(userId);
        if (held.getOrDefault(goodsId, 0) < num) {
            return false;
        }
        held.merge(goodsId, -num, Integer::sum);
        held.remove(goodsId, 0);
        return true;
    }

    /** The gold a user has left after paying, as SendGiftResultBean reads it (type 2: gold). */
    Map<String, Object> goldLeft(Object userId) {
        Map<String, Object> left = new LinkedHashMap<>();
        left.put("type", 2);
        left.put("balance", gold(userId));
        left.put("currentBalance", gold(userId));
        return left;
    }

    /** How the user other stands to self: 0 stranger, 1 asked to be friends, 2 friends. */
    int friendState(Object self, Object other) {
        return social.friendState(String.valueOf(self), String.valueOf(other));
    }

    /** A catalogue the server would hold, from standin/server/name.json beside this class. */
    <T> T catalogue(String name, TypeToken<T> type) {
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream(name + ".json"), StandardCharsets.UTF_8)) {
            return gson.fromJson(in, type.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = path.substring(path.lastIndexOf('/') + 1);
        Object[] file = file(path.substring(1));
        if (file != null) {
            send(exchange, (String) file[0], (byte[]) file[1]);
            return;
        }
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
            answer = path.startsWith("/h5/") ? notice.page(key) : answer(key, params, exchange.getRequestHeaders().getFirst("X-Token"));
        }
        send(exchange, (path.startsWith("/h5/") ? "text/html" : "application/json") + "; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The file at this path: one sent (media), else the placeholder art beside this class
     * (art/<path>, a small PNG) for an image a catalogue names; null for none.
     */
    private Object[] file(String path) throws IOException {
        Object[] sent = media.get(path);
        if (sent != null || !path.endsWith(".png")) {
            return sent;
        }
        try (InputStream art = ApiServer.class.getResourceAsStream("art/" + path)) {
            return art == null ? null : new Object[]{"image/png", readAll(art)};
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String key, Map<String, String> params, String token) {
        Map<String, Object> self = token == null ? null : usersByToken.get(token);
        if (self != null) {
            // a signed-in request (user_heartbeat among them): its user was seen now (active_list)
            self.put("lastSeen", System.currentTimeMillis());
        }
        switch (key) {
            case "user_profile":
                return wrap(0, profile(params, self));
            case "resource_list":
                Map<String, Object> groups = new LinkedHashMap<>();
                for (Part part : parts) {
                    part.resources(groups);
                }
                return wrap(0, groups);
            default:
                for (Part part : parts) {
                    String answer = part.answer(key, params, self);
                    if (answer != null) {
                        return answer;
                    }
                }
                return wrap(0, null);
        }
    }

    /**
     * The profile page of a stored user, in the sections the app reads whatever it asked for: the
     * user, then each part's sections. An unknown id gives the sections without a user.
     */
    private Map<String, Object> profile(Map<String, String> params, Map<String, Object> self) {
        Map<String, Object> stored = user(params.get("userId"));
        Map<String, Object> user = null;
        if (stored != null) {
            user = new LinkedHashMap<>();
            user.put("userId", stored.get("userId"));
            user.put("surfing", stored.get("userId"));
            user.put("nickName", stored.get("nickName"));
            user.put("sex", stored.getOrDefault("sex", 0));
            user.put("headPicUrl", stored.get("headPicUrl"));
            user.put("city", String.valueOf(stored.getOrDefault("city", stored.getOrDefault("country", ""))));
            for (String field : new String[]{"signature", "birthday", "userCountry", "disturb", "onLineShow", "tracked", "turntableNotice",
                    "profileImage", "hideContribution"}) {
                user.put(field, stored.get(field));
            }
            user.put("bindMobile", stored == self ? stored.get("bindMobile") : null);
            user.put("registerTime", String.valueOf(stored.get("registerTime")));
            user.put("friendState", self == null ? 0 : friendState(self.get("userId"), stored.get("userId")));
            user.put("userState", 0);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("user", section(user));
        for (Part part : parts) {
            part.profile(page, stored, self, params);
        }
        return page;
    }

    /** The page of rows a list key asks for (pageNo from 1, pageSize rows, 20 by default). */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, String> params) {
        return page(rows, params.get("pageNo"), params.get("pageSize"));
    }

    /** One page of rows (number from 1, 1 when not given; size rows, 20 when not given). */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, String number, String size) {
        int length = Integer.parseInt(size == null ? "20" : size);
        int from = Math.min(rows.size(), (Integer.parseInt(number == null ? "1" : number) - 1) * length);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + length)));
    }

    static Map<String, Object> section(Object data) {
        Map<String, Object> part = new LinkedHashMap<>();
        part.put("code", 0);
        part.put("data", data);
        return part;
    }

    /** The fields of a user that the app's seat, card and room beans read. */
    static Map<String, Object> seatedUser(Map<String, Object> self) {
        Map<String, Object> user = new LinkedHashMap<>();
        for (String field : new String[]{"userId", "surfing", "nickName", "headPicUrl", "sex", "birthday"}) {
            if (self.get(field) != null) {
                user.put(field, self.get(field));
            }
        }
        return user;
    }

    /**
     * A user as the room's seats, cards and owner block show them: who they are (seatedUser), their
     * country and city, their riches, charm and noble levels, the dress-up they wear (dressBean) and
     * their user level (levelInfoBean), each computed now from what the parts keep.
     */
    Map<String, Object> shownUser(Map<String, Object> user) {
        Map<String, Object> shown = seatedUser(user);
        String userId = String.valueOf(user.get("userId"));
        shown.put("userCountry", user.getOrDefault("userCountry", user.get("country")));
        shown.put("city", user.get("city"));
        shown.putAll(levels.levels(userId));
        shown.put("dressBean", store.worn(user));
        shown.put("levelInfoBean", wallet.userLevel(userId));
        return shown;
    }

    String wrap(int code, Object data) {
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

    /**
     * Text parts by name; a file part gives its file name, and its bytes and type are kept in media as media/<file name>.
     * Parts sent under one name (a moment's images) give their values parted by '/', which no file name holds.
     */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headerEnd < 0 || name < 0 || name > headerEnd) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            int file = part.indexOf("filename=\"");
            String content = part.substring(headerEnd + 4, part.length() - 2);
            String value = file >= 0 && file < headerEnd
                    ? part.substring(file + 10, part.indexOf('"', file + 10))
                    : content;
            String decoded = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            into.merge(field, decoded, (kept, next) -> kept + "/" + next);
            if (file >= 0 && file < headerEnd) {
                int type = part.substring(0, headerEnd).indexOf("Content-Type: ");
                media.put("media/" + decoded, new Object[]{type < 0 ? "application/octet-stream" : part.substring(type + 14, part.indexOf("\r\n", type)),
                        content.getBytes(StandardCharsets.ISO_8859_1)});
            }
        }
    }
}
