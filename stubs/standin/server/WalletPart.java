/*
 * Stand-in for the app's backend (see ApiServer): what the user pays and earns. The gift
 * catalogue (resource_list's gift group: a rose for 10 gold, a castle for 520) and room gifts
 * (room_gift) paid from the sender's gold (too little answers 70001 and takes nothing) and kept; the
 * user level table and a user's level score; the gold, wealth and charm sections of the profile
 * page (no guards, contributors or pendants yet); the withdrawal rate and fee.
 */
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletPart extends Part {
    private static final int NO_SUCH_GIFT = 404;

    /** User level score by user id; a user with none has 0, level 1. */
    final Map<String, Long> levelScores = new HashMap<>();

    /** The gift catalogue (static resource 104). */
    private static final Map<String, Object> GIFTS = new LinkedHashMap<>();

    static {
        List<Map<String, Object>> info = new ArrayList<>();
        info.add(gift(1, "Rose", 10));
        info.add(gift(2, "Castle", 520));
        GIFTS.put("version", "1");
        GIFTS.put("info", info);
    }

    WalletPart(ApiServer server) {
        super(server);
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

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "level_info":
                return server.wrap(0, levelTable());
            case "user_guard_top":
            case "user_contribution_rank":
                return server.wrap(0, new ArrayList<>());
            case "room_gift":
                return sendGift(self, params);
            case "find_cash_out_percent_info":
                // the platform's withdrawal rate and service fee (the rates the wallet screen starts from)
                Map<String, Object> percent = new LinkedHashMap<>();
                percent.put("diamondPercent", "0.05");
                percent.put("serviceFee", "0.06");
                return server.wrap(0, percent);
            default:
                return null;
        }
    }

    @Override
    void resources(Map<String, Object> groups) {
        groups.put("gift", GIFTS);
    }

    @Override
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
        String userId = params.get("userId");
        if (params.containsKey("userLevel")) {
            page.put("userLevel", ApiServer.section(levelOf(levelScores.getOrDefault(userId, 0L))));
        }
        Map<String, Object> charm = new LinkedHashMap<>();
        for (String field : new String[]{"charm", "riches", "charmLevel", "richesLevel"}) {
            charm.put(field, 0);
        }
        page.put("charm", ApiServer.section(charm));
        page.put("giftWall", ApiServer.section(new ArrayList<>()));
        page.put("pendantRelation", ApiServer.section(new ArrayList<>()));
        page.put("dressWallHeadpendant", ApiServer.section(null));
        page.put("gold", ApiServer.section(server.gold(userId)));
    }

    /**
     * A room gift: price x goodsNum for each of toUserIds is taken from the sender's gold; too
     * little gold answers 70001 and takes nothing. The answer carries the balance left.
     */
    private String sendGift(Map<String, Object> self, Map<String, String> params) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        int price = -1;
        for (Object each : (List<?>) GIFTS.get("info")) {
            Map<?, ?> gift = (Map<?, ?>) each;
            if (String.valueOf(gift.get("id")).equals(params.get("goodsId"))) {
                price = (Integer) gift.get("price");
            }
        }
        if (price < 0) {
            return server.wrap(NO_SUCH_GIFT, null);
        }
        long cost = (long) price * Integer.parseInt(params.getOrDefault("goodsNum", "1"))
                * params.getOrDefault("toUserIds", "").split(",").length;
        if (!server.pay(self.get("userId"), cost, "room_gift")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        for (String to : params.getOrDefault("toUserIds", "").split(",")) {
            Map<String, Object> given = new LinkedHashMap<>();
            given.put("fromUserId", String.valueOf(self.get("userId")));
            given.put("toUserId", to);
            given.put("roomId", params.get("roomId"));
            given.put("goodsId", params.get("goodsId"));
            given.put("goodsNum", Integer.parseInt(params.getOrDefault("goodsNum", "1")));
            given.put("value", cost / params.getOrDefault("toUserIds", "").split(",").length);
            given.put("time", System.currentTimeMillis());
            given.put("sendNotice", Boolean.parseBoolean(params.get("sendNotice")));
            server.gifts.add(given);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("currentBalance", server.gold(self.get("userId")));
        return server.wrap(0, result);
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
}
