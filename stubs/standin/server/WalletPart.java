/*
 * Stand-in for the app's backend (see ApiServer): what the user pays and earns. The gift
 * catalogue (resource_list's gift group: a rose for 10 gold, a castle for 520, a soul gem (label
 * 4) for 99, a CP ring for 1314 that only apply_cp gives (see SocialPart), a shooting star for 66
 * of which only 10 may be given (limit; gift_send_limit answers how many were), each with its
 * image and three biography pages, unlocked at 1, 10 and 99 received; the luckyBags group: a
 * lucky bag for 100) and room gifts (room_gift; a soul gem by send_soul_gem) paid from the
 * sender's gold (too little answers 70001 and takes nothing) and kept, each raising the pair's
 * intimacy by its value; a lucky bag (room_lucky_bag) is paid likewise and opens into a plain
 * gift at random for each receiver, pushed to the whole room; a gift from the backpack
 * (room_special_gift) is taken from it (90001 when it holds too few), which the profile's gift
 * section lists; a gift sent from a profile or a private chat is paid (send_gift) or taken from
 * the backpack (send_pack_gift) and kept as a room gift in no room; a soul gem asks its receiver
 * to be the sender's soul-gem pair, which agree_soul_cp or reject_soul_cp answers and the gift
 * keeps (the profile's userSoulCp lists a user's pairs, their gems' value as the pair's score,
 * until cancel_soul_cp ends one); the user level table and a user's level score (the gold spent,
 * times the levelAcceleration right of the noble level reached); the gold, diamond and charm
 * sections of the profile page, its gift wall (how many of each gift the user was given, and the
 * biography pages unlocked: user_unlock_biography, once as many were given as the page asks) and
 * the contributors (user_contribution_rank: who gave the user gifts, by their value); the
 * withdrawal rate and fee,
 * the account a user binds for withdrawals (add_cash_out_user_info, cash_out_user_bing_info) and
 * the withdrawals asked (apply_cash_out, up to the diamonds the user has; list_cash_out_history
 * newest first; cancel_cash_out of an open one gives its diamonds back). What a user earns is computed from the gifts kept:
 * charm is the value received, riches the value sent (and the wealth an exchange gives). A
 * receiver gets one diamond for each gold of a gift's value (as the app's received-gift rows show
 * it: + price x count diamonds), less those withdrawals hold; diamonds
 * exchange to gold at two diamonds a gold, raised by the exchange promotion of a noble's level
 * (exchange_count previews, balance_exchange makes it: the gold comes as a gold movement, the
 * diamonds go as a kept exchange, and the gold got is added to riches). The wallet's history:
 * balance_history (each gold movement, the diamonds gifts brought and exchanges took),
 * send_gift_history and receive_gift_history, newest first, a page at a time.
 */
package standin.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class WalletPart extends Part {
    private static final int NO_SUCH_GIFT = 404;
    /** The code for an exchange of more diamonds than the user has. */
    private static final int DIAMONDS_LESS = 70002;
    /** Diamonds a receiver gets for each gold of a gift's value. */
    private static final int DIAMONDS_PER_GIFT_GOLD = 1;
    /** Diamonds an exchange takes for each gold it gives. */
    private static final int DIAMONDS_PER_GOLD = 2;
    /** The platform's withdrawal rate (money for a diamond) and service fee. */
    private static final String DIAMOND_PERCENT = "0.05";
    private static final String SERVICE_FEE = "0.06";
    /** A withdrawal's handler: open, cancelled by the user. */
    private static final int OPEN = 0;
    private static final int CANCELLED = 3;
    /** balance_history's type: the icon of a row (diamonds, gold, diamonds from gifts). */
    private static final int DIAMOND = 1;
    private static final int COIN = 2;
    private static final int RECEIVED_DIAMOND = 3;
    /** balance_history's consumeType: the app's recharge_detail reasons (13 other spending, 14 unknown record). */
    private static final int GIFT_RECEIVED = 3;
    private static final int EXCHANGE = 4;
    private static final int OTHER_SPENDING = 13;
    private static final int UNKNOWN_RECORD = 14;
    /** The reason of a gold movement by what it was (the start of its "what"). */
    private static final Map<String, Integer> REASONS = new LinkedHashMap<>();

    static {
        REASONS.put("room_gift", 2);
        REASONS.put("exchange", EXCHANGE);
        REASONS.put("turntable", 8);
        REASONS.put("family", 10);
        REASONS.put("invite", 12);
        REASONS.put("room background", 25);
        REASONS.put("buy_dress_mall", 7);
        REASONS.put("gashapon", 8);
        REASONS.put("dress_renewal", 7);
        REASONS.put("send_dress_mall", 23);
        REASONS.put("room_stream_reward", 9);
    }

    /** The code for a biography page not yet reached by the gifts given. */
    private static final int PAGE_LOCKED = 403;
    /** The score at which each soul-gem pair level ends (the app's level table); past the last is level 10. */
    private static final long[] SOUL_LEVEL_ENDS = {1000, 7000, 15000, 30000, 50000, 100000, 500000, 1000000, 2000000};

    /** User level scores set by the test hook (ApiServer.setLevelScore), by user id; they stand in for the score spending gives. */
    final Map<String, Long> levelScores = new HashMap<>();
    /** Each exchange of diamonds to gold: {userId, diamonds, gold, time}. */
    final List<Map<String, Object>> exchanges = new ArrayList<>();
    /** The biography page each user unlocked of each gift, by userId/giftId. */
    private final Map<String, Integer> biographies = new HashMap<>();
    /** The account each user bound for withdrawals by user id (WithdrawalDataBean): userName, cardNo, bankCardNo, aliNo, userId. */
    private final Map<String, Map<String, Object>> cashOutAccounts = new HashMap<>();
    /** Each withdrawal asked (WithdrawalListBean): the account's fields, id, diamond, money, applyTime, handler. */
    private final List<Map<String, Object>> cashOuts = new ArrayList<>();

    /** The CP gift (gift_cp), given by apply_cp alone: the gift panels leave it out (show 1). */
    static final int CP_GIFT = 20;

    /** The gift catalogue (static resource 104). */
    private static final Map<String, Object> GIFTS = new LinkedHashMap<>();
    /** The lucky bags (resource_list's luckyBags): a bag given opens into a catalogue gift at random for each receiver. */
    private static final Map<String, Object> LUCKY_BAGS = new LinkedHashMap<>();
    /** How many of the limited gift may be given, by everyone together. */
    private static final int LIMITED = 10;
    /** The code the app takes for a backpack gift the user holds too few of. */
    private static final int NOT_IN_BACKPACK = 90001;

    static {
        List<Map<String, Object>> info = new ArrayList<>();
        info.add(gift(1, "Rose", 10));
        info.add(gift(2, "Castle", 520));
        Map<String, Object> soulGem = gift(3, "Soul gem", 99);
        soulGem.put("label", 4); // what marks a soul gem: the panel sends it by send_soul_gem
        soulGem.put("sort", 0); // listed last
        info.add(soulGem);
        Map<String, Object> cpRing = gift(CP_GIFT, "CP ring", 1314);
        cpRing.put("show", 1);
        info.add(cpRing);
        Map<String, Object> star = gift(21, "Shooting star", 66);
        star.put("limit", LIMITED); // only so many may be given: the panel's second tab offers it with what is left
        star.put("show", 1); // not in the first tab
        info.add(star);
        GIFTS.put("version", "1");
        GIFTS.put("info", info);
        Map<String, Object> bag = new LinkedHashMap<>();
        bag.put("id", 31);
        bag.put("name", Collections.singletonMap("100", "Lucky bag"));
        bag.put("image", "gift/lucky_bag.png");
        bag.put("price", 100);
        bag.put("sort", 1);
        LUCKY_BAGS.put("version", "1");
        LUCKY_BAGS.put("info", Collections.singletonList(bag));
    }

    WalletPart(ApiServer server) {
        super(server);
    }

    private static Map<String, Object> gift(long id, String name, int price) {
        String lower = name.toLowerCase();
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", id);
        gift.put("name", Collections.singletonMap("100", name));
        gift.put("price", price);
        gift.put("image", "gift/" + lower.replace(' ', '_') + ".png");
        gift.put("sort", (int) id);
        gift.put("startTime", 0L);
        gift.put("endTime", Long.MAX_VALUE);
        List<Map<String, Object>> biographies = new ArrayList<>();
        String[] pages = {"How the first " + lower + " was given", "The " + lower + " that crossed the sea", "The legend of the " + lower};
        int[] needed = {1, 10, 99};
        for (int i = 0; i < pages.length; i++) {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("content", Collections.singletonMap("100", pages[i]));
            page.put("number", needed[i]);
            biographies.add(page);
        }
        gift.put("biographies", biographies);
        return gift;
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "level_info":
                return server.wrap(0, levelTable());
            case "user_contribution_rank":
                return server.wrap(0, contributors(params.get("userId")));
            case "room_gift":
            case "room_special_gift":
                String type = Boolean.parseBoolean(params.get("allMic")) ? "RoomSendAllMic" : "RoomGift";
                return sendGift(self, params, type, key.equals("room_special_gift"));
            case "room_lucky_bag":
                return sendLuckyBag(self, params);
            case "gift_send_limit":
                // how many of the limited gift were given, of those that may be
                Map<String, Object> left = new LinkedHashMap<>();
                left.put("goodsId", Integer.parseInt(params.get("giftId")));
                left.put("totalNumber", giftOf(params.get("giftId")).get("limit"));
                left.put("sendNumber", server.gifts.stream().filter(gift -> params.get("giftId").equals(gift.get("goodsId")))
                        .mapToInt(gift -> (Integer) gift.get("goodsNum")).sum());
                return server.wrap(0, left);
            case "send_soul_gem":
                return sendGift(self, params, "RoomSoulGemGift", false);
            case "send_gift":
            case "send_pack_gift":
                Map<String, String> sent = new HashMap<>();
                sent.put("toUserId", params.get("friend_user_id"));
                sent.put("goodsId", params.get("gift_id"));
                sent.put("goodsNum", params.get("gift_num"));
                sent.put("sendNotice", params.get("sendNotice"));
                sent.put("roomId", "0");
                return sendGift(self, sent, "RoomGift", key.equals("send_pack_gift"));
            case "user_unlock_biography":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null) : unlock(String.valueOf(self.get("userId")), params.get("giftId"), Integer.parseInt(params.get("level")));
            case "cancel_soul_cp":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null) : cancelSoulGem(String.valueOf(self.get("userId")), params.get("toUserId"));
            case "agree_soul_cp":
            case "reject_soul_cp":
                return answerSoulGem(self, params.get("toUserId"), key.startsWith("agree") ? "agreed" : "rejected");
            case "exchange_count":
                return server.wrap(0, exchangeOf(self, Long.parseLong(params.get("count"))));
            case "balance_exchange":
                return exchange(self, Long.parseLong(params.get("count")));
            case "balance_history":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null)
                        : server.wrap(0, page(balanceRows(String.valueOf(self.get("userId"))), params.get("page"), params.get("pageSize")));
            case "send_gift_history":
            case "receive_gift_history":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null)
                        : server.wrap(0, page(giftRows(String.valueOf(self.get("userId")), key.startsWith("send")), params.get("no"), params.get("size")));
            case "find_cash_out_percent_info":
                Map<String, Object> percent = new LinkedHashMap<>();
                percent.put("diamondPercent", DIAMOND_PERCENT);
                percent.put("serviceFee", SERVICE_FEE);
                return server.wrap(0, percent);
            case "add_cash_out_user_info":
            case "cash_out_user_bing_info":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                if (key.startsWith("add")) {
                    Map<String, Object> account = new LinkedHashMap<>();
                    for (String field : new String[]{"userName", "cardNo", "bankCardNo", "aliNo"}) {
                        account.put(field, params.get(field));
                    }
                    account.put("userId", self.get("userId"));
                    cashOutAccounts.put(String.valueOf(self.get("userId")), account);
                }
                return server.wrap(0, key.startsWith("add") ? null : cashOutAccounts.get(String.valueOf(self.get("userId"))));
            case "apply_cash_out":
                return applyCashOut(self, Long.parseLong(params.get("diamond")));
            case "list_cash_out_history":
                List<Map<String, Object>> asked = new ArrayList<>();
                for (Map<String, Object> cashOut : cashOuts) {
                    if (self != null && cashOut.get("userId").equals(self.get("userId"))) {
                        asked.add(0, cashOut);
                    }
                }
                return server.wrap(0, page(asked, params.get("pageNo"), params.get("pageSize")).get("list"));
            case "cancel_cash_out":
                for (Map<String, Object> cashOut : cashOuts) {
                    if (self != null && cashOut.get("userId").equals(self.get("userId"))
                            && String.valueOf(cashOut.get("id")).equals(params.get("applyId")) && (Integer) cashOut.get("handler") == OPEN) {
                        cashOut.put("handler", CANCELLED);
                        return server.wrap(0, diamondBalance(String.valueOf(self.get("userId"))));
                    }
                }
                return server.wrap(ApiServer.NOT_FOUND, null);
            default:
                return null;
        }
    }

    @Override
    void resources(Map<String, Object> groups) {
        groups.put("gift", GIFTS);
        groups.put("luckyBags", LUCKY_BAGS);
    }

    @Override
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
        String userId = params.get("userId");
        if (params.containsKey("userLevel")) {
            page.put("userLevel", ApiServer.section(userLevel(userId)));
        }
        page.put("charm", ApiServer.section(charm(userId)));
        page.put("diamond", ApiServer.section(diamonds(userId)));
        page.put("giftWall", ApiServer.section(giftWall(userId)));
        page.put("pendantRelation", ApiServer.section(new ArrayList<>()));
        page.put("userSoulCp", ApiServer.section(soulPairs(userId)));
        page.put("gold", ApiServer.section(server.gold(userId)));
        // the backpack: each gift held ({special: its id, number})
        List<Map<String, Object>> held = new ArrayList<>();
        server.backpack(userId).forEach((goodsId, number) -> held.add(Map.of("special", goodsId, "number", number)));
        page.put("gift", ApiServer.section(held));
    }

    /**
     * A room gift: price x goodsNum for each of toUserIds (a soul gem: one to toUserId) is taken
     * from the sender's gold (from the backpack: 90001 when it holds too few); too little gold
     * answers 70001 and takes nothing. Each is kept and pushed to the room as type (a soul gem
     * kept as asked), and raises the pair's intimacy. The answer carries the balance left and the
     * intimacy now with its level (a soul gem's: 1).
     */
    private String sendGift(Map<String, Object> self, Map<String, String> params, String type, boolean fromBackpack) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        Map<?, ?> gift = giftOf(params.get("goodsId"));
        if (gift == null) {
            return server.wrap(NO_SUCH_GIFT, null);
        }
        String[] receivers = receivers(params);
        int num = Integer.parseInt(params.getOrDefault("goodsNum", "1"));
        long cost = (long) (Integer) gift.get("price") * num * receivers.length;
        if (fromBackpack) {
            if (!server.unpack(self.get("userId"), ((Number) gift.get("id")).longValue(), num * receivers.length)) {
                return server.wrap(NOT_IN_BACKPACK, null);
            }
        } else if (!server.pay(self.get("userId"), cost, "room_gift")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        int intimacy = 0;
        for (String to : receivers) {
            Map<String, Object> given = keep(self.get("userId"), to, params.get("roomId"), params.get("goodsId"),
                    num, cost / receivers.length, Boolean.parseBoolean(params.get("sendNotice")));
            if (type.equals("RoomSoulGemGift")) {
                given.put("soulCp", "asked");
            }
            // the pair's intimacy now, which keeping the gift raised
            intimacy = server.social.intimacyOf(String.valueOf(self.get("userId")), to);
            server.notice.given(given, type);
        }
        Map<String, Object> result = paid(self);
        result.put("intimacy", intimacy);
        result.put("level", type.equals("RoomSoulGemGift") ? 1 : SocialPart.level(intimacy));
        return server.wrap(0, result);
    }

    /**
     * A lucky bag: its price x goodsNum for each receiver is taken from the giver's gold (70001
     * when short); each receiver's bag opens into one of the catalogue's plain gifts (neither a
     * soul gem nor a limited one) at random, kept as given. The whole room, the giver too, is
     * pushed RoomLuckyBagGift with the gifts the bags opened into.
     */
    private String sendLuckyBag(Map<String, Object> self, Map<String, String> params) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        Map<?, ?> bag = itemOf(LUCKY_BAGS, params.get("goodsId"));
        if (bag == null) {
            return server.wrap(NO_SUCH_GIFT, null);
        }
        String[] receivers = receivers(params);
        int num = Integer.parseInt(params.getOrDefault("goodsNum", "1"));
        if (!server.pay(self.get("userId"), (long) (Integer) bag.get("price") * num * receivers.length, "room_gift")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        List<Map<?, ?>> plain = new ArrayList<>();
        for (Object each : (List<?>) GIFTS.get("info")) {
            if (!((Map<?, ?>) each).containsKey("label") && !((Map<?, ?>) each).containsKey("limit")) {
                plain.add((Map<?, ?>) each);
            }
        }
        List<Map<String, Object>> opened = new ArrayList<>();
        for (String to : receivers) {
            Map<?, ?> gift = plain.get(server.random.nextInt(plain.size()));
            opened.add(server.notice.giftInfo(keep(self.get("userId"), to, params.get("roomId"), String.valueOf(gift.get("id")), num, (long) (Integer) gift.get("price") * num, Boolean.parseBoolean(params.get("sendNotice")))));
        }
        Map<String, Object> info = server.push.from(self, params.get("roomId"));
        info.put("goodId", bag.get("id"));
        info.put("image", bag.get("image"));
        info.put("name", bag.get("name"));
        info.put("messageList", opened);
        server.push.room(params.get("roomId"), "RoomLuckyBagGift", info, null, null);
        return server.wrap(0, paid(self));
    }

    private static String[] receivers(Map<String, String> params) {
        return params.getOrDefault("toUserIds", params.getOrDefault("toUserId", "")).split(",");
    }

    /** What a gift's answer carries: the gold left (SendGiftResultBean, type 2) and a soul gem's level. */
    private Map<String, Object> paid(Map<String, Object> self) {
        Map<String, Object> result = server.goldLeft(self.get("userId"));
        result.put("current", server.gold(self.get("userId")));
        result.put("level", 1); // a soul gem's level
        return result;
    }

    /** Keeps a gift given (in a room, or none: roomId "0"), already paid for, among the gifts; gives its record. */
    Map<String, Object> keep(Object fromUserId, Object toUserId, String roomId, Object goodsId, int goodsNum, long value, boolean sendNotice) {
        Map<String, Object> given = new LinkedHashMap<>();
        given.put("fromUserId", String.valueOf(fromUserId));
        given.put("toUserId", String.valueOf(toUserId));
        given.put("roomId", roomId);
        given.put("goodsId", goodsId);
        given.put("goodsNum", goodsNum);
        given.put("value", value);
        given.put("time", System.currentTimeMillis());
        given.put("sendNotice", sendNotice);
        server.gifts.add(given);
        server.social.raise(String.valueOf(fromUserId), String.valueOf(toUserId), value);
        return given;
    }

    /** The user's answer (agreed: a soul-gem pair) to the soul gem fromUserId last asked with; none asked answers 404. */
    private String answerSoulGem(Map<String, Object> self, String fromUserId, String answer) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        Map<String, Object> gift = asked("soulCp", fromUserId, String.valueOf(self.get("userId")));
        if (gift == null) {
            return server.wrap(NO_SUCH_GIFT, null);
        }
        gift.put("soulCp", answer);
        return server.wrap(0, null);
    }

    /** The gift fromUserId last asked toUserId with whose ask (field: soulCp, cp) is not yet answered, or null. */
    Map<String, Object> asked(String field, String fromUserId, String toUserId) {
        for (int i = server.gifts.size() - 1; i >= 0; i--) {
            Map<String, Object> gift = server.gifts.get(i);
            if ("asked".equals(gift.get(field)) && gift.get("fromUserId").equals(fromUserId) && gift.get("toUserId").equals(toUserId)) {
                return gift;
            }
        }
        return null;
    }

    /** The catalogue's gift with this id, or null. */
    static Map<?, ?> giftOf(Object goodsId) {
        return itemOf(GIFTS, goodsId);
    }

    /** The item of a catalogue group ({version, info}) with this id, or null. */
    private static Map<?, ?> itemOf(Map<String, Object> group, Object id) {
        for (Object each : (List<?>) group.get("info")) {
            if (String.valueOf(((Map<?, ?>) each).get("id")).equals(String.valueOf(id))) {
                return (Map<?, ?>) each;
            }
        }
        return null;
    }

    /** How many of each gift (by id) the user was given, in the order first given. */
    private Map<String, Integer> received(String userId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> gift : server.gifts) {
            if (String.valueOf(gift.get("toUserId")).equals(userId)) {
                counts.merge(String.valueOf(gift.get("goodsId")), (Integer) gift.get("goodsNum"), Integer::sum);
            }
        }
        return counts;
    }

    /** The gift wall: each gift the user was given, {id, number, biography} with the count given and the page unlocked (-1: none). */
    private List<Map<String, Object>> giftWall(String userId) {
        List<Map<String, Object>> wall = new ArrayList<>();
        for (Map.Entry<String, Integer> count : received(userId).entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", Long.parseLong(count.getKey()));
            row.put("number", count.getValue());
            row.put("biography", biographies.getOrDefault(userId + "/" + count.getKey(), -1));
            wall.add(row);
        }
        return wall;
    }

    /** Unlocks page level (from 0) of a gift's biography for the user once they were given as many as it asks; answers the page. */
    private String unlock(String userId, String giftId, int level) {
        Map<?, ?> gift = giftOf(giftId);
        List<?> pages = gift == null ? Collections.emptyList() : (List<?>) gift.get("biographies");
        if (level < 0 || level >= pages.size()) {
            return server.wrap(NO_SUCH_GIFT, null);
        }
        if (received(userId).getOrDefault(String.valueOf(gift.get("id")), 0) < (Integer) ((Map<?, ?>) pages.get(level)).get("number")) {
            return server.wrap(PAGE_LOCKED, null);
        }
        biographies.merge(userId + "/" + gift.get("id"), level, Math::max);
        return server.wrap(0, String.valueOf(level));
    }

    /** Who gave the user gifts (ContributionBean), by the value given, the most first. */
    private List<Map<String, Object>> contributors(String userId) {
        Map<String, Long> given = new HashMap<>();
        for (Map<String, Object> gift : server.gifts) {
            if (String.valueOf(gift.get("toUserId")).equals(userId)) {
                given.merge((String) gift.get("fromUserId"), (Long) gift.get("value"), Long::sum);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Long> giver : given.entrySet()) {
            Map<String, Object> user = server.user(giver.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", Long.parseLong(giver.getKey()));
            row.put("toUserId", Long.parseLong(userId));
            row.put("nickName", user.get("nickName"));
            row.put("headPic", user.get("headPicUrl"));
            row.put("sex", user.getOrDefault("sex", 0));
            row.put("surfing", user.get("surfing"));
            row.put("contribution", giver.getValue());
            row.put("levelInfoBean", userLevel(giver.getKey()));
            rows.add(row);
        }
        rows.sort((one, other) -> Long.compare((Long) other.get("contribution"), (Long) one.get("contribution")));
        return rows;
    }

    /**
     * The user's soul-gem pairs (ProfileSoulGemBean's rows): each user a soul gem between them was
     * agreed with, the gems' value their score and its level, since the first.
     */
    private List<Map<String, Object>> soulPairs(String userId) {
        Map<String, Map<String, Object>> pairs = new LinkedHashMap<>();
        for (Map<String, Object> gift : server.gifts) {
            if (!"agreed".equals(gift.get("soulCp")) || !(gift.get("toUserId").equals(userId) || gift.get("fromUserId").equals(userId))) {
                continue;
            }
            Map<String, Object> pair = pairs.computeIfAbsent((String) gift.get(gift.get("fromUserId").equals(userId) ? "toUserId" : "fromUserId"), id -> {
                Map<String, Object> user = server.user(id);
                Map<String, Object> first = new LinkedHashMap<>();
                first.put("userId", Long.parseLong(userId));
                first.put("toUserId", Long.parseLong(id));
                first.put("nickName", user.get("nickName"));
                first.put("headImageUrl", user.get("headPicUrl"));
                first.put("goodsId", Long.parseLong(String.valueOf(gift.get("goodsId"))));
                first.put("versionTime", gift.get("time"));
                first.put("levelScore", 0L);
                return first;
            });
            long score = (Long) pair.get("levelScore") + (Long) gift.get("value");
            int level = 1;
            for (long end : SOUL_LEVEL_ENDS) {
                level += score > end ? 1 : 0;
            }
            pair.put("levelScore", score);
            pair.put("level", level);
        }
        return new ArrayList<>(pairs.values());
    }

    /** Ends the user's soul-gem pair with other: the gems agreed between them no longer count; none answers 404. */
    private String cancelSoulGem(String userId, String other) {
        boolean ended = false;
        for (Map<String, Object> gift : server.gifts) {
            if ("agreed".equals(gift.get("soulCp")) && (gift.get("fromUserId").equals(userId) && gift.get("toUserId").equals(other)
                    || gift.get("fromUserId").equals(other) && gift.get("toUserId").equals(userId))) {
                gift.put("soulCp", "cancelled");
                ended = true;
            }
        }
        return server.wrap(ended ? 0 : NO_SUCH_GIFT, null);
    }

    /** The user's charm and riches (the profile's charm section; its levels LevelsPart sets there). */
    Map<String, Object> charm(String userId) {
        Map<String, Object> charm = new LinkedHashMap<>();
        charm.put("charm", giftValue(userId, "toUserId"));
        charm.put("riches", riches(userId));
        charm.put("charmLevel", 0);
        charm.put("richesLevel", 0);
        return charm;
    }

    /** The user's level (levelInfoBean) by their level score. */
    Map<String, Object> userLevel(String userId) {
        return levelOf(levelScore(userId));
    }

    /** A user's riches: the value of the gifts they gave and the wealth their exchanges gave. */
    long riches(String userId) {
        return giftValue(userId, "fromUserId") + exchanged(userId, "gold");
    }

    /** The value of the gifts a user was given (side toUserId) or gave (fromUserId). */
    long giftValue(String userId, String side) {
        long total = 0;
        for (Map<String, Object> gift : server.gifts) {
            total += String.valueOf(gift.get(side)).equals(userId) ? (Long) gift.get("value") : 0;
        }
        return total;
    }

    /** The diamonds (or gold) a user's exchanges took (or gave). */
    private long exchanged(String userId, String field) {
        long total = 0;
        for (Map<String, Object> exchange : exchanges) {
            total += exchange.get("userId").equals(userId) ? (Long) exchange.get(field) : 0;
        }
        return total;
    }

    /** A user's diamonds: those the gifts given to them brought, less those exchanged and those withdrawals hold or took. */
    long diamonds(String userId) {
        long withdrawn = 0;
        for (Map<String, Object> cashOut : cashOuts) {
            withdrawn += String.valueOf(cashOut.get("userId")).equals(userId) && (Integer) cashOut.get("handler") != CANCELLED ? (Long) cashOut.get("diamond") : 0;
        }
        return giftValue(userId, "toUserId") * DIAMONDS_PER_GIFT_GOLD - exchanged(userId, "diamonds") - withdrawn;
    }

    /**
     * A withdrawal of this many diamonds, at most those the user has (else DIAMONDS_LESS, nothing
     * kept), to the account bound, for money at the platform's rate; the diamonds are held from then.
     */
    private String applyCashOut(Map<String, Object> self, long diamond) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        String userId = String.valueOf(self.get("userId"));
        if (diamond <= 0 || diamond > diamonds(userId)) {
            return server.wrap(DIAMONDS_LESS, null);
        }
        Map<String, Object> cashOut = new LinkedHashMap<>(cashOutAccounts.getOrDefault(userId, Collections.emptyMap()));
        cashOut.put("userId", self.get("userId"));
        cashOut.put("id", server.nextId.getAndIncrement());
        cashOut.put("diamond", diamond);
        cashOut.put("money", BigDecimal.valueOf(diamond).multiply(new BigDecimal(DIAMOND_PERCENT)).doubleValue());
        cashOut.put("applyTime", System.currentTimeMillis());
        cashOut.put("handler", OPEN);
        cashOuts.add(cashOut);
        return server.wrap(0, diamondBalance(userId));
    }

    /** The user's diamonds as a balance answer reads them (SendGiftResultBean type 1). */
    private Map<String, Object> diamondBalance(String userId) {
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("type", DIAMOND);
        balance.put("balance", diamonds(userId));
        return balance;
    }

    /** What exchanging this many diamonds gives the user (ExchangeCountBean): the gold, with a noble's promotion, and as much wealth. */
    private Map<String, Object> exchangeOf(Map<String, Object> self, long diamonds) {
        BigDecimal promotion = server.levels.right(self == null ? null : self.get("userId"), "exchangePromotion", "0");
        long gold = BigDecimal.valueOf(diamonds / DIAMONDS_PER_GOLD).multiply(BigDecimal.ONE.add(promotion)).setScale(0, RoundingMode.FLOOR).longValue();
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("goldCount", gold);
        count.put("riches", gold);
        return count;
    }

    /**
     * Exchanges count of the user's diamonds to gold at the rate; more than the user has answers
     * DIAMONDS_LESS and takes nothing. The answer (BalanceExchangeBean) holds each balance now
     * (current, type 1 diamonds, 2 gold) and what changed (update, type 0 down, 1 up).
     */
    private String exchange(Map<String, Object> self, long count) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        String userId = String.valueOf(self.get("userId"));
        if (count <= 0 || count > diamonds(userId)) {
            return server.wrap(DIAMONDS_LESS, null);
        }
        long gold = (Long) exchangeOf(self, count).get("goldCount");
        Map<String, Object> exchange = new LinkedHashMap<>();
        exchange.put("userId", userId);
        exchange.put("diamonds", count);
        exchange.put("gold", gold);
        exchange.put("time", System.currentTimeMillis());
        exchanges.add(exchange);
        server.credit(userId, gold, "exchange");
        List<Map<String, Object>> changed = new ArrayList<>();
        changed.add(balanceChange(DIAMOND, diamonds(userId), 0, count));
        changed.add(balanceChange(COIN, server.gold(userId), 1, gold));
        return server.wrap(0, changed);
    }

    private static Map<String, Object> balanceChange(int type, long balance, int direction, long amount) {
        Map<String, Object> current = new LinkedHashMap<>();
        current.put("balance", balance);
        current.put("type", type);
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("balance", amount);
        update.put("type", direction);
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("current", current);
        change.put("update", update);
        return change;
    }

    /**
     * A user's balance rows (RechargeBean), newest first: each gold movement, the diamonds each
     * gift given to them brought and those each exchange took.
     */
    private List<Map<String, Object>> balanceRows(String userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> move : server.goldMoves) {
            if (move.get("userId").equals(userId)) {
                long amount = (Long) move.get("amount");
                rows.add(balanceRow(userId, COIN, amount, reason((String) move.get("what"), amount), move.get("time")));
            }
        }
        for (Map<String, Object> gift : server.gifts) {
            if (gift.get("toUserId").equals(userId)) {
                rows.add(balanceRow(userId, RECEIVED_DIAMOND, (Long) gift.get("value") * DIAMONDS_PER_GIFT_GOLD, GIFT_RECEIVED, gift.get("time")));
            }
        }
        for (Map<String, Object> exchange : exchanges) {
            if (exchange.get("userId").equals(userId)) {
                rows.add(balanceRow(userId, DIAMOND, -(Long) exchange.get("diamonds"), EXCHANGE, exchange.get("time")));
            }
        }
        rows.sort((one, other) -> Long.compare((Long) other.get("createTime"), (Long) one.get("createTime")));
        return rows;
    }

    private static Map<String, Object> balanceRow(String userId, int type, long amount, int reason, Object time) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", Long.parseLong(userId));
        row.put("type", type);
        row.put("balance", Math.abs(amount));
        row.put("consumeType", reason);
        row.put("costType", amount < 0 ? 1 : 0);
        row.put("createTime", time);
        return row;
    }

    /** The reason of a gold movement: by what it was, else other spending or an unknown record. */
    private static int reason(String what, long amount) {
        for (Map.Entry<String, Integer> known : REASONS.entrySet()) {
            if (what.startsWith(known.getKey())) {
                return known.getValue();
            }
        }
        return amount < 0 ? OTHER_SPENDING : UNKNOWN_RECORD;
    }

    /**
     * The gifts a user gave (sent, each with its receiver) or was given (with its giver), newest
     * first, as SendGiftBean rows.
     */
    private List<Map<String, Object>> giftRows(String userId, boolean sent) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = server.gifts.size() - 1; i >= 0; i--) {
            Map<String, Object> given = server.gifts.get(i);
            if (!given.get(sent ? "fromUserId" : "toUserId").equals(userId)) {
                continue;
            }
            Map<String, Object> other = server.user(given.get(sent ? "toUserId" : "fromUserId"));
            Map<?, ?> gift = giftOf(given.get("goodsId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", i + 1);
            row.put("goodsId", gift.get("id"));
            row.put("goodsNum", given.get("goodsNum"));
            row.put("goodsPic", Objects.toString(gift.get("image"), ""));
            row.put("name", gift.get("name"));
            row.put("price", gift.get("price"));
            row.put("userId", other.get("userId"));
            row.put("nickName", Objects.toString(other.get("nickName"), ""));
            row.put("headPic", Objects.toString(other.get("headPicUrl"), ""));
            row.put("sex", other.getOrDefault("sex", 0));
            row.put("birthday", Objects.toString(other.get("birthday"), ""));
            row.put("sendDate", String.valueOf(given.get("time")));
            row.put("receiveDate", String.valueOf(given.get("time")));
            rows.add(row);
        }
        return rows;
    }

    /** One page (from 1, size rows) of rows with the counts RechargeDetailBean and SendGiftsBean read. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, String page, String size) {
        int length = Integer.parseInt(size);
        int index = Integer.parseInt(page);
        int from = Math.min(rows.size(), (index - 1) * length);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("page", index);
        answer.put("pageSize", length);
        answer.put("index", index);
        answer.put("length", length);
        answer.put("total", rows.size());
        answer.put("pageCount", (rows.size() + length - 1) / length);
        answer.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + length))));
        answer.put("ext", new LinkedHashMap<>());
        return answer;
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

    /** The user's level score: the gold spent (the noble standing's points), times the levelAcceleration right of the noble level reached. */
    private long levelScore(String userId) {
        BigDecimal spent = BigDecimal.valueOf((Long) server.levels.noble(userId).get("score"));
        return levelScores.getOrDefault(userId, spent.multiply(server.levels.right(userId, "levelAcceleration", "1")).longValue());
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
