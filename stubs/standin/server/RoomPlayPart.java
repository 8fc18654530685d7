/*
 * Stand-in for the app's backend (see ApiServer): in the room, its games and rewards. The room
 * chat (room_message, a picture as its media/<file name>; special_face, send_room_dice), kept as
 * each room's chat log and answered newest first (top_room_msg); a special face answers a random
 * outcome of those the face has, the dice a number 1 to 6. The mic bomb (room_mic_bomb) is paid
 * from gold (70001 when short) and lands on a seated user at random, pushed to the whole room.
 * The lucky draw
 * (turntable_info, turntable_start_newest, turntable_history, turntable_latest): the pools are in
 * roomplay.json; a draw is paid from gold (70001 when short), or is one of the free draws a pool
 * gives a day (freeNum; turntable_start_free_newest), picks prizes at random by weight, credits
 * the gold prizes, puts the gift prizes in the winner's backpack and gives one symbol (special 1
 * to 3) a draw. The symbols a user holds
 * (the profile's userSymbol section), the synthesis recipes (gift_synthesis_list) and a synthesis
 * (gift_synthesis_start), which spends them and puts the gift made in the backpack. The super
 * winner game: init_new_super_winner takes the stake from the creator's gold (70001 when short) and keeps the room's game, which
 * query_new_super_winner answers and join_new_super_winner joins; dismiss_super_winner gives a
 * player's stake back as they leave before the start, and calls the game off when its creator
 * leaves; start_new_super_winner draws the
 * winner (all of it pushed to the room, the reward once the wheel's rounds have run). The dating plane's cool-down
 * (get_colling_time, 0 when none; send_abroad_paper_plane starts it). The room water reward
 * (the stream through the owner's room: the value of the gifts given in it today, this month and
 * last month; the grades, the claim state and the claim, one a day, kept with its day, which
 * credits the grade's percent of today's stream in gold, raised by a noble level's flow
 * improvement) and the lucky-draw notice setting.
 */
package standin.server;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RoomPlayPart extends Part {
    /** The code the app takes for a super winner stake it can't join or a synthesis short of symbols. */
    private static final int REFUSED = 400;
    /** The code for a line from a user muted in the room (room_ban_user). */
    private static final int MUTED = 140038;
    /** How long a super winner round takes on the wheel (a spin and the card of who dropped out), in ms. */
    private static final long ROUND = 7500;
    /** How long a sent dating plane keeps the next one back, in ms. */
    private static final long PLANE_COOL_DOWN = 10 * 60 * 1000L;

    /** The lucky pools, the special faces' outcomes and the synthesis recipes. */
    private final Catalogue catalogue;
    /** Each room's chat log by room id: {userId, messageType, content, time}. */
    final Map<String, List<Map<String, Object>>> chat = new HashMap<>();
    /** Symbols held by user id, by special (1 to 3). */
    private final Map<String, int[]> symbols = new HashMap<>();
    /** Each lucky draw's prize (its value: price x goodsNum), newest last; spent: the gold the draws that gave it took. */
    final List<Map<String, Object>> draws = new ArrayList<>();
    /** The super winner game of each room by room id. */
    private final Map<String, Map<String, Object>> winners = new HashMap<>();
    /** The days each user claimed the room water reward on, by user id. */
    private final Map<String, Set<LocalDate>> claims = new HashMap<>();
    /** When each user may send the next dating plane. */
    private final Map<String, Long> planeFree = new HashMap<>();

    RoomPlayPart(ApiServer server) {
        super(server);
        catalogue = server.catalogue("roomplay", new TypeToken<Catalogue>() {
        });
    }

    static final class Catalogue {
        Map<String, Pool> luckyPools;
        Map<String, Integer> specialFaces;
        List<Recipe> synthesis;
    }

    static final class Pool {
        int id;
        int price;
        int freeNum;
        List<Prize> attrs;
    }

    static final class Prize {
        int type;
        int goods;
        int price;
        int weight;
        /** A gold prize's picture (art/lucky); a gift shows the gift catalogue's. */
        String goodsImage;
        Map<String, String> goodName;
    }

    static final class Recipe {
        int id;
        int goodsId;
        List<Need> attrBeans;
    }

    static final class Need {
        int symbolId;
        int num;
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "room_message":
                return said(self, params, params.getOrDefault("messageType", "RoomPicture"),
                        params.containsKey("image") ? "media/" + params.get("image") : params.get("content"), null);
            case "special_face":
                Integer outcomes = catalogue.specialFaces.get(params.get("specialFaceType"));
                if (outcomes == null) {
                    return server.wrap(ApiServer.NOT_FOUND, null);
                }
                Map<String, Object> face = new LinkedHashMap<>();
                face.put("gameType", Integer.parseInt(params.get("specialFaceType")));
                face.put("gameValue", 1 + server.random.nextInt(outcomes));
                face.put("isAll", Boolean.parseBoolean(params.get("allMic")));
                return said(self, params, "RoomSpecialFace", face.get("gameType") + ":" + face.get("gameValue"), face);
            case "top_room_msg":
                // the room's chat log, newest first, as RoomChatMessage rows
                List<Map<String, Object>> kept = chat.getOrDefault(params.get("roomId"), new ArrayList<>());
                List<Map<String, Object>> lines = new ArrayList<>();
                for (int i = kept.size() - 1; i >= 0; i--) {
                    Map<String, Object> line = server.push.from(server.user(kept.get(i).get("userId")), params.get("roomId"));
                    line.put("messageType", kept.get(i).get("messageType"));
                    line.put("message", kept.get(i).get("content"));
                    line.put("thumbnail", kept.get(i).get("content"));
                    lines.add(line);
                }
                return server.wrap(0, lines);
            case "room_mic_bomb":
                return bomb(self, params.get("roomId"), Long.parseLong(params.getOrDefault("costBalance", "0")));
            case "send_room_dice":
                int dice = 1 + server.random.nextInt(6);
                return said(self, params, "RoomDice", String.valueOf(dice), dice);
            case "turntable_info":
                // the pool, with the free draws the user has left today
                Pool pool = catalogue.luckyPools.get(params.getOrDefault("type", "0"));
                Map<String, Object> shown = server.gson.fromJson(server.gson.toJson(pool), new TypeToken<Map<String, Object>>() {
                }.getType());
                shown.put("freeNum", freeLeft(self, pool));
                return server.wrap(0, shown);
            case "turntable_start_newest":
            case "turntable_start_free_newest":
                return draw(self, params, key.contains("free"));
            case "turntable_history":
                return server.wrap(0, history(self));
            case "turntable_latest":
                List<Map<String, Object>> latest = new ArrayList<>();
                for (int i = draws.size() - 1; i >= 0 && latest.size() < 20; i--) {
                    Map<String, Object> won = new LinkedHashMap<>(draws.get(i));
                    won.put("userName", server.user(won.get("userId")).get("nickName"));
                    won.put("num", won.get("goodsNum"));
                    latest.add(won);
                }
                return server.wrap(0, latest);
            case "gift_synthesis_list":
                return server.wrap(0, catalogue.synthesis);
            case "gift_synthesis_start":
                return synthesise(self, params);
            case "init_new_super_winner":
                return newWinnerGame(self, params);
            case "query_new_super_winner":
                return server.wrap(0, winners.get(params.get("roomId")));
            case "join_new_super_winner":
                return joinWinnerGame(self, params);
            case "dismiss_super_winner":
                return leaveWinnerGame(self, params);
            case "start_new_super_winner":
                return startWinnerGame(self, params);
            case "get_colling_time":
                long free = self == null ? 0 : planeFree.getOrDefault(String.valueOf(self.get("userId")), 0L);
                return server.wrap(0, Math.max(0, free - System.currentTimeMillis()));
            case "send_abroad_paper_plane":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                planeFree.put(String.valueOf(self.get("userId")), System.currentTimeMillis() + PLANE_COOL_DOWN);
                Map<String, Object> plane = new LinkedHashMap<>();
                plane.put("balanceCount", server.gold(self.get("userId")));
                plane.put("collingTime", PLANE_COOL_DOWN);
                return server.wrap(0, plane);
            case "user_today_reward":
                // The room water reward: the gift value given in the user's room today, what of it
                // is still to claim (none once today's is claimed), this month's and last month's.
                LocalDate today = LocalDate.now();
                LocalDate month = today.withDayOfMonth(1);
                long flowed = stream(self, today, today.plusDays(1));
                Map<String, Object> reward = new LinkedHashMap<>();
                reward.put("rewardType", 1);
                reward.put("receiveStream", String.valueOf(claimedToday(self) ? 0 : flowed));
                reward.put("todayStream", String.valueOf(flowed));
                reward.put("monthStream", String.valueOf(stream(self, month, month.plusMonths(1))));
                reward.put("lastMonthStream", String.valueOf(stream(self, month.minusMonths(1), month)));
                return server.wrap(0, reward);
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
                return server.wrap(0, grades);
            case "room_stream_reward_receive_state":
                return server.wrap(0, claimedToday(self) ? 1 : 0);
            case "room_stream_reward":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                long stream = stream(self, LocalDate.now(), LocalDate.now().plusDays(1));
                if (!claimedToday(self) && stream > 0) {
                    // the percent of the grade the stream reached (room_stream_reward_grad), times a noble's flow improvement
                    BigDecimal percent = BigDecimal.valueOf(Math.min(3, stream / 10000 + 1), 2);
                    server.credit(self.get("userId"), BigDecimal.valueOf(stream).multiply(percent)
                            .multiply(server.levels.right(self.get("userId"), "flowImprovement", "1")).longValue(), "room_stream_reward");
                }
                claims.computeIfAbsent(String.valueOf(self.get("userId")), id -> new HashSet<>()).add(LocalDate.now());
                // The balance left to claim.
                Map<String, Object> update = new LinkedHashMap<>();
                update.put("balance", "0");
                Map<String, Object> claimed = new LinkedHashMap<>();
                claimed.put("update", update);
                return server.wrap(0, claimed);
            case "find_turntable_notice":
                // Lucky-draw notices are on until the user turns them off: the lucky draw's box
                // (1) or the Settings switch, both kept as the user's turntableNotice
                return server.wrap(0, self == null || !Boolean.FALSE.equals(self.get("turntableNotice")));
            case "update_turntable_notice":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                int status = Integer.parseInt(params.getOrDefault("status", "0"));
                self.put("turntableNotice", status == 0);
                return server.wrap(0, status);
            default:
                return null;
        }
    }

    @Override
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
        int[] held = symbols.getOrDefault(params.get("userId"), new int[4]);
        List<Map<String, Object>> userSymbol = new ArrayList<>();
        for (int special = 1; special <= 3; special++) {
            Map<String, Object> symbol = new LinkedHashMap<>();
            symbol.put("special", special);
            symbol.put("number", held[special]);
            userSymbol.add(symbol);
        }
        page.put("userSymbol", ApiServer.section(userSymbol));
    }

    /**
     * Keeps what the user said in the room's chat log and answers data (what the app reads back), a
     * user muted in the room (room_ban_user) refused with 140038;
     * the others in the room are pushed it (the sender's app shows its own at once): a chat line
     * (its type, message), a special face (UserSendSpecialFace, its outcome) or the dice (number).
     */
    @SuppressWarnings("unchecked")
    private String said(Map<String, Object> self, Map<String, String> params, String type, String content, Object data) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        String roomId = params.get("roomId");
        if (server.seatsPart.banned(roomId, self.get("userId"))) {
            // muted in the room's chat: nothing is said ("chat disabled")
            return server.wrap(MUTED, null);
        }
        Map<String, Object> info = server.push.from(self, roomId);
        info.put("message", content);
        // a picture's others load it from where it is served (RoomChatMessage.thumbnail), as top_room_msg gives it
        info.put("thumbnail", content);
        info.put("isAll", Boolean.parseBoolean(params.get("allMic")));
        info.put("number", data instanceof Integer ? data : null);
        if (data instanceof Map) {
            info.putAll((Map<String, Object>) data);
        }
        server.push.room(roomId, type.equals("RoomSpecialFace") ? "UserSendSpecialFace" : type, info, self.get("userId"), null);
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("userId", self.get("userId"));
        line.put("messageType", type);
        line.put("content", content);
        line.put("time", System.currentTimeMillis());
        chat.computeIfAbsent(roomId, id -> new ArrayList<>()).add(line);
        return server.wrap(0, data);
    }

    /** The gift value given in the room the user owns from the day from up to the day to (not counted). */
    private long stream(Map<String, Object> self, LocalDate from, LocalDate to) {
        Map<String, Object> room = self == null ? null : server.roomList.ownedBy(self.get("userId"));
        return room == null ? 0 : stream(String.valueOf(room.get("roomId")), from, to);
    }

    /** The gift value given in the room from the day from up to the day to (not counted). */
    long stream(String roomId, LocalDate from, LocalDate to) {
        long start = from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long end = to.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long stream = 0;
        for (Map<String, Object> gift : server.gifts) {
            long time = (Long) gift.get("time");
            stream += roomId.equals(gift.get("roomId")) && time >= start && time < end ? (Long) gift.get("value") : 0;
        }
        return stream;
    }

    /** The room has a super winner game open to join, or one whose rounds are still running. */
    boolean superWinner(String roomId) {
        Map<String, Object> game = winners.get(roomId);
        return game != null && (Integer.valueOf(0).equals(game.get("state")) || System.currentTimeMillis() < (Long) game.get("endTime"));
    }

    /** The user has claimed today's water reward (a claim is kept with its day). */
    private boolean claimedToday(Map<String, Object> self) {
        return self != null && claims.getOrDefault(String.valueOf(self.get("userId")), Set.of()).contains(LocalDate.now());
    }

    /**
     * The mic bomb: its cost is taken from the thrower's gold (70001 when short) and it lands on
     * one of the room's seated users at random; the whole room, the thrower too, is pushed RoomBomb
     * with the seat it lands on and who sits there (bombUser). The answer is the gold left.
     */
    private String bomb(Map<String, Object> self, String roomId, long cost) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        List<Map<String, Object>> seated = new ArrayList<>();
        for (Map<String, Object> seat : server.seats.getOrDefault(roomId, new ArrayList<>())) {
            if (seat.get("user") != null) {
                seated.add(seat);
            }
        }
        if (seated.isEmpty()) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        if (!server.pay(self.get("userId"), cost, "room_mic_bomb")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        Map<String, Object> hit = seated.get(server.random.nextInt(seated.size()));
        Map<String, Object> info = server.push.from(self, roomId);
        info.put("micNumber", hit.get("micNumber"));
        info.put("bombUser", ((Map<?, ?>) hit.get("user")).get("nickName"));
        server.push.room(roomId, "RoomBomb", info, null, null);
        return server.wrap(0, server.goldLeft(self.get("userId")));
    }

    /**
     * num draws from the pool turntableId at its price, paid from gold (70001 when short), or one
     * free draw of those the pool gives a day (REFUSED when none is left): each picks a prize by
     * weight (a gold prize is credited, a gift goes to the backpack) and a symbol. The answer lists
     * the prizes (one entry a prize, with its count) and the symbols (type 10, goods = special),
     * with the gold left for a paid draw.
     */
    private String draw(Map<String, Object> self, Map<String, String> params, boolean free) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        Pool pool = null;
        for (Pool each : catalogue.luckyPools.values()) {
            if (String.valueOf(each.id).equals(params.get("turntableId"))) {
                pool = each;
            }
        }
        if (pool == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        Object userId = self.get("userId");
        int num = free ? 1 : Integer.parseInt(params.getOrDefault("num", "1"));
        if (free && freeLeft(self, pool) == 0) {
            return server.wrap(REFUSED, null);
        }
        if (!free && !server.pay(userId, (long) pool.price * num, "turntable")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        int total = 0;
        for (Prize prize : pool.attrs) {
            total += prize.weight;
        }
        Map<Prize, Integer> won = new LinkedHashMap<>();
        int[] held = symbols.computeIfAbsent(String.valueOf(userId), id -> new int[4]);
        int[] got = new int[4];
        for (int i = 0; i < num; i++) {
            int at = server.random.nextInt(total);
            for (Prize prize : pool.attrs) {
                if ((at -= prize.weight) < 0) {
                    won.merge(prize, 1, Integer::sum);
                    break;
                }
            }
            got[1 + server.random.nextInt(3)]++;
        }
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map.Entry<Prize, Integer> entry : won.entrySet()) {
            Prize prize = entry.getKey();
            if (prize.type == 1) {
                server.credit(userId, (long) prize.price * entry.getValue(), "turntable prize");
            } else {
                server.backpack(userId).merge((long) prize.goods, entry.getValue(), Integer::sum);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("type", prize.type);
            result.put("goods", prize.goods);
            result.put("price", prize.price);
            result.put("goodName", prize.goodName);
            result.put("goodsImage", prize.goodsImage);
            result.put("num", entry.getValue());
            result.put("turntableId", pool.id);
            results.add(result);
            Map<String, Object> kept = new LinkedHashMap<>();
            kept.put("userId", userId);
            kept.put("roomId", Long.parseLong(params.getOrDefault("roomId", "0")));
            kept.put("turntableId", pool.id);
            kept.put("goodsId", prize.goods);
            kept.put("goodsType", prize.type);
            kept.put("goodsName", prize.goodName);
            kept.put("goodsNum", entry.getValue());
            kept.put("value", (long) prize.price * entry.getValue());
            kept.put("createTime", System.currentTimeMillis());
            kept.put("spent", (long) pool.price * entry.getValue());
            kept.put("free", free);
            draws.add(kept);
        }
        for (int special = 1; special <= 3; special++) {
            held[special] += got[special];
            if (got[special] > 0) {
                Map<String, Object> symbol = new LinkedHashMap<>();
                symbol.put("type", 10);
                symbol.put("goods", special);
                symbol.put("num", got[special]);
                results.add(symbol);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("userId", userId);
        answer.put("balance", (long) pool.price * num);
        answer.put("current", server.gold(userId));
        answer.put("resultBeans", results);
        return server.wrap(0, free ? results : answer);
    }

    /** The free draws of the pool the user has left today: those it gives a day, less those drawn. */
    private int freeLeft(Map<String, Object> self, Pool pool) {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long used = draws.stream().filter(draw -> self != null && draw.get("userId").equals(self.get("userId"))
                && draw.get("turntableId").equals(pool.id) && (Boolean) draw.get("free") && (Long) draw.get("createTime") >= today).count();
        return (int) Math.max(0, pool.freeNum - used);
    }

    /** The user's lucky draw prizes, newest first ({list, total}). */
    private Map<String, Object> history(Map<String, Object> self) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = draws.size() - 1; i >= 0; i--) {
            if (self != null && String.valueOf(self.get("userId")).equals(String.valueOf(draws.get(i).get("userId")))) {
                list.add(draws.get(i));
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("total", list.size());
        return page;
    }

    /** num of recipe id, paid in symbols, go to the user's backpack; too few symbols answers REFUSED and spends none. */
    private String synthesise(Map<String, Object> self, Map<String, String> params) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        int[] held = symbols.computeIfAbsent(String.valueOf(self.get("userId")), id -> new int[4]);
        int num = Integer.parseInt(params.getOrDefault("num", "1"));
        for (Recipe recipe : catalogue.synthesis) {
            if (String.valueOf(recipe.id).equals(params.get("id"))) {
                for (Need need : recipe.attrBeans) {
                    if (held[need.symbolId] < need.num * num) {
                        return server.wrap(REFUSED, null);
                    }
                }
                for (Need need : recipe.attrBeans) {
                    held[need.symbolId] -= need.num * num;
                }
                server.backpack(self.get("userId")).merge((long) recipe.goodsId, num, Integer::sum);
                return server.wrap(0, String.valueOf(recipe.goodsId));
            }
        }
        return server.wrap(ApiServer.NOT_FOUND, null);
    }

    /**
     * A new super winner game in the room: the creator's stake (cost) is taken from gold (70001
     * when short) and the creator is its first player; count is how many may play.
     */
    private String newWinnerGame(Map<String, Object> self, Map<String, String> params) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        int cost = Integer.parseInt(params.getOrDefault("cost", "0"));
        if (!server.pay(self.get("userId"), cost, "super winner")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        Map<String, Object> game = new LinkedHashMap<>();
        game.put("superWinnerId", server.nextId.getAndIncrement());
        game.put("roomId", Long.parseLong(params.get("roomId")));
        game.put("userId", self.get("userId"));
        game.put("cost", cost);
        game.put("count", Integer.parseInt(params.getOrDefault("count", "10")));
        game.put("state", 0);
        game.put("self", 1);
        game.put("createTime", System.currentTimeMillis());
        game.put("users", new LinkedHashMap<String, Object>());
        game.put("JoinSortList", new ArrayList<Object>());
        game.put("dieSortList", new ArrayList<Object>());
        game.put("list", new ArrayList<Object>());
        winners.put(params.get("roomId"), game);
        play(game, self);
        // the others in the room are offered the game (its creator's app shows it at once)
        server.push.room(params.get("roomId"), "SuperWinnerNewInit", Map.of("userId", self.get("userId")), self.get("userId"), null);
        return server.wrap(0, game);
    }

    private String joinWinnerGame(Map<String, Object> self, Map<String, String> params) {
        Map<String, Object> game = winners.get(params.get("roomId"));
        if (self == null || game == null || !String.valueOf(game.get("superWinnerId")).equals(params.get("superWinnerId"))) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        List<?> players = (List<?>) game.get("JoinSortList");
        if (players.contains(self.get("userId")) || players.size() >= (Integer) game.get("count")) {
            return server.wrap(REFUSED, null);
        }
        if (!server.pay(self.get("userId"), (Integer) game.get("cost"), "super winner")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        play(game, self);
        // everyone in the room, the joiner too, sees the player join the wheel with the pot and the chances
        Map<String, Object> info = server.push.from(self, params.get("roomId"));
        info.put("state", game.get("state"));
        info.put("count", game.get("currentCount"));
        info.put("gold", game.get("gold"));
        info.put("winPercents", server.gson.toJson(game.get("list")));
        server.push.room(params.get("roomId"), "UserJoinNewSuperWinner", info, null, null);
        return server.wrap(0, game.get("list"));
    }

    /**
     * A player leaves the game before it starts, their stake given back. When its creator leaves,
     * the game is called off: every stake is given back and the room told (UserDismissSuperWinnerNew).
     */
    @SuppressWarnings("unchecked")
    private String leaveWinnerGame(Map<String, Object> self, Map<String, String> params) {
        String roomId = params.get("roomId");
        Map<String, Object> game = winners.get(roomId);
        if (self == null || game == null || !String.valueOf(game.get("superWinnerId")).equals(params.get("superWinnerId"))) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        List<Object> players = (List<Object>) game.get("JoinSortList");
        if (!players.contains(self.get("userId")) || !Integer.valueOf(0).equals(game.get("state"))) {
            return server.wrap(REFUSED, null);
        }
        boolean creator = game.get("userId").equals(self.get("userId"));
        for (Object player : creator ? new ArrayList<>(players) : List.of(self.get("userId"))) {
            server.credit(player, (Integer) game.get("cost"), "super winner stake back");
            players.remove(player);
            ((Map<String, Object>) game.get("users")).remove(String.valueOf(player));
        }
        if (creator) {
            winners.remove(roomId);
            server.push.room(roomId, "UserDismissSuperWinnerNew", Map.of("userId", self.get("userId")), null, null);
        } else {
            spread(game);
        }
        return server.wrap(0, null);
    }

    /**
     * Its creator starts the game (two players or more): the players drop out at random, one a
     * ROUND, and the last one left wins the pot, credited to them. Everyone in the room sees it
     * start (SuperWinnerStartNew, the game with the order they drop out in) and, once the rounds
     * have run, the reward (SuperWinnerNewReward).
     */
    @SuppressWarnings("unchecked")
    private String startWinnerGame(Map<String, Object> self, Map<String, String> params) {
        String roomId = params.get("roomId");
        Map<String, Object> game = winners.get(roomId);
        if (self == null || game == null || !String.valueOf(game.get("superWinnerId")).equals(params.get("superWinnerId"))) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        List<Object> order = new ArrayList<>((List<Object>) game.get("JoinSortList"));
        if (!game.get("userId").equals(self.get("userId")) || order.size() < 2 || !Integer.valueOf(0).equals(game.get("state"))) {
            return server.wrap(REFUSED, null);
        }
        Collections.shuffle(order, server.random);
        Object winner = order.get(order.size() - 1);
        long now = System.currentTimeMillis();
        long rounds = ROUND * (order.size() - 1);
        game.put("state", 1);
        game.put("dieSortList", order);
        game.put("winnerUserId", winner);
        game.put("startTime", now);
        game.put("endTime", now + rounds);
        server.credit(winner, (Integer) game.get("gold"), "super winner prize");
        server.push.room(roomId, "SuperWinnerStartNew", Map.of("data", server.gson.toJson(game)), null, null);
        Map<String, Object> reward = server.push.from(server.user(winner), roomId);
        reward.put("gold", game.get("gold"));
        server.push.later(rounds, () -> server.push.room(roomId, "SuperWinnerNewReward", reward, null, null));
        return server.wrap(0, game);
    }

    /** The user plays in the game: the pot grows by the stake and each player's chance is even. */
    @SuppressWarnings("unchecked")
    private static void play(Map<String, Object> game, Map<String, Object> user) {
        List<Object> players = (List<Object>) game.get("JoinSortList");
        players.add(user.get("userId"));
        Map<String, Object> shown = new LinkedHashMap<>();
        shown.put("userId", user.get("userId"));
        shown.put("nickName", user.get("nickName"));
        shown.put("headPic", user.get("headPicUrl"));
        ((Map<String, Object>) game.get("users")).put(String.valueOf(user.get("userId")), shown);
        spread(game);
    }

    /** Each player's chance is even and the pot holds their stakes. */
    @SuppressWarnings("unchecked")
    private static void spread(Map<String, Object> game) {
        List<Object> players = (List<Object>) game.get("JoinSortList");
        List<Object> chances = (List<Object>) game.get("list");
        chances.clear();
        for (Object player : players) {
            Map<String, Object> chance = new LinkedHashMap<>();
            chance.put("userId", player);
            chance.put("winPercent", String.valueOf(1.0 / players.size()));
            chances.add(chance);
        }
        game.put("currentCount", players.size());
        game.put("gold", (Integer) game.get("cost") * players.size());
    }
}
