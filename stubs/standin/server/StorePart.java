/*
 * Stand-in for the app's backend (see ApiServer): the dress-up store, the car mall and the
 * gashapon. The goods catalogue (store.json beside this class: head pendants, dynamic heads,
 * colourful nicks, badges, number plates and cars; a goods of id 0 is not sold, only drawn) is
 * answered by type (dress_toal_list), and its items are resource_list's headPendant, dynamicHead,
 * colorfulNick, badge, numberPlates and car groups. buy_dress_mall pays a goods' price from gold
 * (too little answers 70001 and takes nothing) and puts it in the buyer's warehouse;
 * send_dress_mall pays it the same way and puts it in a friend's warehouse, answering the friend's
 * ask for it when it names one (ask_for_car keeps an ask for a car and answers its id, which the
 * app's chat message carries); exchange_dress renews an owned goods by the days asked, paid at
 * its price for its days; a noble pays each at the store discount of the level reached
 * (LevelsPart). wear_dress starts an owned goods' days and wears it, update_dress_status wears or
 * takes it off; the profile page answers the warehouses (dressWarehouse* sections, carWarehouse),
 * what is worn (dressCurrent, carCurrent), the walls of each type (dressWall* sections, carWall:
 * the catalogue's goods and those the user owns) and the car the profile shows (carShow: the one
 * update_show set, else the first the user got), which must be owned; room_user_car the cars the
 * users in a room wear. The gashapon (Gashapon_Info: its id, the free draws left today and
 * what it holds) draws at random from the catalogue's goods of its types: gashapon_start pays from
 * gold (70001 when short), gashapon_start_free uses a free draw; what came out goes to the
 * warehouse, and gashapon_latest answers the latest draws.
 */
package standin.server;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StorePart extends Part {
    /** The code the app takes for a goods the user doesn't own. */
    private static final int NOT_OWNED = 70101;
    private static final int NO_FREE_DRAW = 403;
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** The profile's warehouse section of each goods type. */
    private static final Map<String, String> WAREHOUSES = new LinkedHashMap<>();
    /** The dressCurrent field that holds the worn goods of each dress-up type. */
    private static final Map<String, String> WORN_FIELDS = new LinkedHashMap<>();
    /** resource_list's group of each goods type. */
    private static final Map<String, String> GROUPS = new LinkedHashMap<>();

    static {
        WAREHOUSES.put("badge", "dressWarehouseBadge");
        WAREHOUSES.put("colorfulNick", "dressWarehouseColourNick");
        WAREHOUSES.put("dynamicHead", "dressWarehouseDynamicHead");
        WAREHOUSES.put("headPendant", "dressWarehouseHeadpendant");
        WAREHOUSES.put("numberPlate", "dressWarehouseNumberPlate");
        WAREHOUSES.put("car", "carWarehouse");
        WORN_FIELDS.put("badge", "badgeId");
        WORN_FIELDS.put("colorfulNick", "colourNickId");
        WORN_FIELDS.put("dynamicHead", "dynamicHeadId");
        WORN_FIELDS.put("headPendant", "headPendantId");
        WORN_FIELDS.put("numberPlate", "numberPlateId");
        GROUPS.put("headPendant", "headPendant");
        GROUPS.put("dynamicHead", "dynamicHead");
        GROUPS.put("colorfulNick", "colorfulNick");
        GROUPS.put("badge", "badge");
        GROUPS.put("numberPlate", "numberPlates");
        GROUPS.put("car", "car");
    }

    private final Catalogue catalogue;
    /** What each user owns, by user id: {goodsId, goodsType, star, expire, number, startTime, endTime, status, type, chip}. */
    private final Map<String, List<Map<String, Object>>> warehouses = new HashMap<>();
    /** Each gashapon draw, newest last: {userId, goodsId, star, time, free}. */
    private final List<Map<String, Object>> draws = new ArrayList<>();
    /** Each ask for a car (ask_for_car), newest last: {id, fromUserId, toUserId, dressId, time, given}. */
    private final List<Map<String, Object>> asks = new ArrayList<>();
    /** The car each user's profile shows (update_show), by user id. */
    private final Map<String, Integer> shown = new HashMap<>();

    StorePart(ApiServer server) {
        super(server);
        catalogue = server.catalogue("store", new TypeToken<Catalogue>() {
        });
    }

    static final class Catalogue {
        String version;
        List<Goods> goods;
        Gashapon gashapon;
    }

    static final class Goods {
        long id;
        int goodsId;
        String goodsType;
        int price;
        int priceType;
        int starLeval;
        int expireDay;
        Map<String, String> goodName;
        String goodsImage;
        int type;
        String color;
    }

    static final class Gashapon {
        int id;
        String name;
        int price;
        int tenPrice;
        int freePerDay;
        List<String> goodsTypes;
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "dress_toal_list":
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Goods each : catalogue.goods) {
                    if (params.get("goodsType") == null || each.goodsType.equals(params.get("goodsType"))) {
                        goods.add(goodsView(each));
                    }
                }
                return server.wrap(0, goods);
            case "buy_dress_mall":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null) : buy(self, params.get("dressId"), String.valueOf(self.get("userId")), null);
            case "send_dress_mall":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null) : buy(self, params.get("dressId"), params.get("friendUserId"), params.get("messageId"));
            case "ask_for_car":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null) : ask(self, params);
            case "exchange_dress":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null) : renew(self, params);
            case "update_show":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                if (find(warehouse(self.get("userId")), params.get("goodsId")) == null) {
                    return server.wrap(NOT_OWNED, null);
                }
                shown.put(String.valueOf(self.get("userId")), Integer.parseInt(params.get("goodsId")));
                return server.wrap(0, null);
            case "wear_dress":
            case "update_dress_status":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null) : wear(self, key, params);
            case "Gashapon_Info":
                return server.wrap(0, gashaponInfo(self));
            case "gashapon_start":
            case "gashapon_start_free":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null) : draw(self, key.endsWith("free"), params);
            case "gashapon_latest":
                return server.wrap(0, latestDraws());
            case "room_user_car":
                // the cars worn by the users in the room (RoomCarItemBean)
                List<Map<String, Object>> cars = new ArrayList<>();
                for (String userId : server.inRoom.getOrDefault(params.get("roomId"), Set.of())) {
                    Map<String, Object> worn = car(userId);
                    if (worn != null) {
                        Map<String, Object> car = server.push.from(server.user(userId), params.get("roomId"));
                        car.put("goodsId", worn.get("goodsId"));
                        car.put("star", worn.get("star"));
                        cars.add(car);
                    }
                }
                return server.wrap(0, cars);
            default:
                return null;
        }
    }

    @Override
    void resources(Map<String, Object> groups) {
        for (Map.Entry<String, String> group : GROUPS.entrySet()) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Goods each : distinct(Collections.singletonList(group.getKey()))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", each.goodsId);
                item.put("name", each.goodName);
                item.put("image", each.goodsImage);
                item.put("largeImage", each.goodsImage);
                item.put("type", each.type);
                item.put("color", each.color);
                item.put("sort", items.size() + 1);
                items.add(item);
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("version", catalogue.version);
            list.put("info", items);
            groups.put(group.getValue(), list);
        }
    }

    @Override
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
        List<Map<String, Object>> owned = user == null ? new ArrayList<>() : warehouse(user.get("userId"));
        for (Map.Entry<String, String> section : WAREHOUSES.entrySet()) {
            List<Map<String, Object>> ofType = new ArrayList<>();
            for (Map<String, Object> entry : owned) {
                if (section.getKey().equals(entry.get("goodsType"))) {
                    ofType.add(entry);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("currrentBeans", ofType);
            data.put("dressBeans", new ArrayList<>());
            data.put("specialBeans", new ArrayList<>());
            page.put(section.getValue(), ApiServer.section(data));
            // the wall: every goods of the type (as the user owns it, if they do) and those owned
            List<Map<String, Object>> all = new ArrayList<>();
            for (Goods each : distinct(Collections.singletonList(section.getKey()))) {
                Map<String, Object> wall = find(owned, each.goodsId);
                if (wall == null) {
                    wall = new LinkedHashMap<>();
                    wall.put("goodsId", each.goodsId);
                    wall.put("goodsType", each.goodsType);
                    wall.put("star", each.starLeval);
                    wall.put("expire", each.expireDay);
                    wall.put("number", 0);
                }
                all.add(wall);
            }
            Map<String, Object> walls = new LinkedHashMap<>();
            walls.put("dressBeans", all);
            walls.put("specialBeans", ofType);
            page.put(section.getValue().replace("Warehouse", "Wall"), ApiServer.section(walls));
        }
        Map<String, Object> show = null;
        for (Map<String, Object> entry : owned) {
            if ("car".equals(entry.get("goodsType")) && (show == null || entry.get("goodsId").equals(shown.get(String.valueOf(user.get("userId")))))) {
                show = new LinkedHashMap<>();
                show.put("special", entry.get("goodsId"));
                show.put("star", entry.get("star"));
            }
        }
        page.put("carShow", ApiServer.section(show));
        page.put("dressCurrent", ApiServer.section(user == null ? null : worn(user)));
        page.put("carCurrent", ApiServer.section(user == null ? null : car(user.get("userId"))));
    }

    /** The dress-up the user wears (DressUpBean): the goodsId worn of each type, 0 for none, with their picture and sex. */
    Map<String, Object> worn(Map<String, Object> user) {
        Map<String, Object> worn = new LinkedHashMap<>();
        for (String field : WORN_FIELDS.values()) {
            worn.put(field, 0);
        }
        for (Map<String, Object> entry : warehouse(user.get("userId"))) {
            if (Integer.valueOf(1).equals(entry.get("status")) && WORN_FIELDS.containsKey(entry.get("goodsType"))) {
                worn.put(WORN_FIELDS.get(entry.get("goodsType")), entry.get("goodsId"));
            }
        }
        worn.put("headPicImage", user.get("headPicUrl"));
        worn.put("sex", user.getOrDefault("sex", 0));
        worn.put("userId", user.get("userId"));
        return worn;
    }

    /** The car the user rides (its warehouse entry), or null. */
    Map<String, Object> car(Object userId) {
        for (Map<String, Object> entry : warehouse(userId)) {
            if ("car".equals(entry.get("goodsType")) && Integer.valueOf(1).equals(entry.get("status"))) {
                return entry;
            }
        }
        return null;
    }

    /** A goods of the catalogue as the app's GoodsBean reads it. */
    private static Map<String, Object> goodsView(Goods goods) {
        Map<String, Object> view = prize(goods);
        view.put("id", goods.id);
        view.put("price", goods.price);
        view.put("priceType", goods.priceType);
        view.put("goodName", goods.goodName);
        return view;
    }

    /**
     * What the user owns, without what has run out (a worn goods whose days are over is taken
     * off with it).
     */
    private List<Map<String, Object>> warehouse(Object userId) {
        List<Map<String, Object>> owned = warehouses.computeIfAbsent(String.valueOf(userId), id -> new ArrayList<>());
        owned.removeIf(entry -> (Long) entry.get("endTime") != 0 && (Long) entry.get("endTime") < System.currentTimeMillis());
        return owned;
    }

    /** The entry of these (a warehouse) holding this goods, or null. */
    private static Map<String, Object> find(List<Map<String, Object>> entries, Object goodsId) {
        for (Map<String, Object> entry : entries) {
            if (String.valueOf(entry.get("goodsId")).equals(String.valueOf(goodsId))) {
                return entry;
            }
        }
        return null;
    }

    /** Puts a goods in the user's warehouse: a goods already there gets its days and one more to its number. */
    private void store(Object userId, Goods goods) {
        for (Map<String, Object> entry : warehouse(userId)) {
            if (entry.get("goodsId").equals(goods.goodsId)) {
                entry.put("number", (Integer) entry.get("number") + 1);
                if ((Long) entry.get("startTime") == 0) {
                    entry.put("expire", (Integer) entry.get("expire") + goods.expireDay);
                } else {
                    entry.put("endTime", (Long) entry.get("endTime") + goods.expireDay * DAY);
                }
                return;
            }
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("goodsId", goods.goodsId);
        entry.put("goodsType", goods.goodsType);
        entry.put("star", goods.starLeval);
        entry.put("expire", goods.expireDay);
        entry.put("number", 1);
        entry.put("startTime", 0L);
        entry.put("endTime", 0L);
        entry.put("status", 0);
        entry.put("type", 0);
        entry.put("chip", 0);
        warehouse(userId).add(entry);
    }

    /** The goods sold under this store id, or null. */
    private Goods sold(String dressId) {
        for (Goods each : catalogue.goods) {
            if (each.id != 0 && String.valueOf(each.id).equals(dressId)) {
                return each;
            }
        }
        return null;
    }

    /** A price as the user pays it: at the store discount of the user's noble level, rounded up as the app shows it. */
    private long discounted(Object userId, BigDecimal price) {
        return price.multiply(server.levels.right(userId, "storeDiscount", "1")).setScale(0, RoundingMode.CEILING).longValue();
    }

    /**
     * buy_dress_mall (toUserId the user) or send_dress_mall (a friend): the goods sold under this
     * id, paid from the user's gold, put in toUserId's warehouse. A gift with a messageId answers
     * the friend's open ask to the user for this goods (ask_for_car), which it marks given; none
     * such answers 404. Answers the gold left (type 2: gold).
     */
    private String buy(Map<String, Object> self, String dressId, String toUserId, String messageId) {
        Goods bought = sold(dressId);
        Map<String, Object> asked = null;
        for (Map<String, Object> ask : asks) {
            if (ask.get("id").equals(messageId) && ask.get("fromUserId").equals(toUserId) && ask.get("toUserId").equals(String.valueOf(self.get("userId")))
                    && String.valueOf(ask.get("dressId")).equals(dressId) && !(Boolean) ask.get("given")) {
                asked = ask;
            }
        }
        if (bought == null || server.user(toUserId) == null || (messageId != null && !messageId.isEmpty() && asked == null)) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        String what = toUserId.equals(String.valueOf(self.get("userId"))) ? "buy_dress_mall" : "send_dress_mall";
        if (!server.pay(self.get("userId"), discounted(self.get("userId"), BigDecimal.valueOf(bought.price)), what)) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        store(toUserId, bought);
        if (asked != null) {
            asked.put("given", true);
        }
        return server.wrap(0, goldLeft(self));
    }

    private Map<String, Object> goldLeft(Map<String, Object> self) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", 2);
        result.put("current", server.gold(self.get("userId")));
        return result;
    }

    /** ask_for_car: the user asks friendUserId for the car sold as dressId; kept, answered with the ask's id. */
    private String ask(Map<String, Object> self, Map<String, String> params) {
        Goods car = sold(params.get("dressId"));
        if (car == null || !"car".equals(car.goodsType) || server.user(params.get("friendUserId")) == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        Map<String, Object> ask = new LinkedHashMap<>();
        ask.put("id", String.valueOf(asks.size() + 1));
        ask.put("fromUserId", String.valueOf(self.get("userId")));
        ask.put("toUserId", params.get("friendUserId"));
        ask.put("dressId", car.id);
        ask.put("time", System.currentTimeMillis());
        ask.put("given", false);
        asks.add(ask);
        return server.wrap(0, ask.get("id"));
    }

    /**
     * exchange_dress: an owned goods (goodsId) lasts number more days, paid at its price for its
     * days (the catalogue's, pro rata); answers the gold left (SendGiftResultBean, type 2).
     */
    private String renew(Map<String, Object> self, Map<String, String> params) {
        Map<String, Object> owned = find(warehouse(self.get("userId")), params.get("goodsId"));
        Goods goods = null;
        for (Goods each : catalogue.goods) {
            if (each.id != 0 && each.expireDay > 0 && String.valueOf(each.goodsId).equals(params.get("goodsId"))) {
                goods = each;
            }
        }
        int days = Integer.parseInt(params.getOrDefault("number", "1"));
        if (owned == null || goods == null || days < 1) {
            return server.wrap(owned == null ? NOT_OWNED : ApiServer.NOT_FOUND, null);
        }
        BigDecimal price = BigDecimal.valueOf((long) goods.price * days).divide(BigDecimal.valueOf(goods.expireDay), 10, RoundingMode.CEILING);
        if (!server.pay(self.get("userId"), discounted(self.get("userId"), price), "dress_renewal")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        if ((Long) owned.get("startTime") == 0) {
            owned.put("expire", (Integer) owned.get("expire") + days);
        } else {
            owned.put("endTime", (Long) owned.get("endTime") + days * DAY);
        }
        return server.wrap(0, goldLeft(self));
    }

    /**
     * wear_dress starts an owned goods' days and wears it; update_dress_status wears it (status 1)
     * or takes it off (0). Wearing a goods takes off the others of its type. Answers the goods.
     */
    private String wear(Map<String, Object> self, String key, Map<String, String> params) {
        Map<String, Object> worn = find(warehouse(self.get("userId")), params.get("goodsId"));
        if (worn == null) {
            return server.wrap(NOT_OWNED, null);
        }
        int status = "wear_dress".equals(key) ? 1 : Integer.parseInt(params.getOrDefault("status", "1"));
        if ("wear_dress".equals(key) && (Long) worn.get("startTime") == 0) {
            long now = System.currentTimeMillis();
            worn.put("startTime", now);
            // a goods of no days (expire 0) lasts for ever: it has no end
            worn.put("endTime", (Integer) worn.get("expire") == 0 ? 0L : now + (Integer) worn.get("expire") * DAY);
        }
        if (status == 1) {
            for (Map<String, Object> entry : warehouse(self.get("userId"))) {
                if (entry.get("goodsType").equals(worn.get("goodsType"))) {
                    entry.put("status", 0);
                }
            }
        }
        worn.put("status", status);
        return server.wrap(0, worn);
    }

    /** Gashapon_Info: the gashapon, the free draws the user has left today and the goods it holds. */
    private Map<String, Object> gashaponInfo(Map<String, Object> self) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", catalogue.gashapon.id);
        info.put("name", catalogue.gashapon.name);
        info.put("status", 1);
        info.put("freeNum", self == null ? 0 : freeLeft(self.get("userId")));
        List<Map<String, Object>> attrs = new ArrayList<>();
        for (Goods each : distinct(catalogue.gashapon.goodsTypes)) {
            Map<String, Object> attr = prize(each);
            attr.put("goodsNum", 1);
            attr.put("sort", attrs.size() + 1);
            attrs.add(attr);
        }
        info.put("attrs", attrs);
        return info;
    }

    /** The catalogue's goods of these types, each goods once. */
    private List<Goods> distinct(List<String> types) {
        List<Goods> goods = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Goods each : catalogue.goods) {
            if (types.contains(each.goodsType) && !seen.contains(each.goodsId)) {
                seen.add(each.goodsId);
                goods.add(each);
            }
        }
        return goods;
    }

    /** What the app's goods and gashapon beans (GoodsBean, AttrsBean, GashaponResult) read of a goods. */
    private static Map<String, Object> prize(Goods goods) {
        Map<String, Object> prize = new LinkedHashMap<>();
        prize.put("goodsId", goods.goodsId);
        prize.put("goodsType", goods.goodsType);
        prize.put("goodsImage", goods.goodsImage);
        prize.put("starLeval", goods.starLeval);
        prize.put("expireDay", goods.expireDay);
        prize.put("colorType", goods.type);
        prize.put("color", goods.color);
        return prize;
    }

    private int freeLeft(Object userId) {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int used = 0;
        for (Map<String, Object> draw : draws) {
            if (draw.get("userId").equals(String.valueOf(userId)) && (Boolean) draw.get("free") && (Long) draw.get("time") >= today) {
                used++;
            }
        }
        return Math.max(0, catalogue.gashapon.freePerDay - used);
    }

    /**
     * gashapon_start: num draws (1 at the gashapon's price, 10 at its ten-draw price) paid from
     * gold; gashapon_start_free: one draw on a free draw left today. Each draw is a goods of the
     * gashapon at random, put in the user's warehouse. Answers what came out (GashaponResult).
     */
    private String draw(Map<String, Object> self, boolean free, Map<String, String> params) {
        Object userId = self.get("userId");
        if (!String.valueOf(catalogue.gashapon.id).equals(params.get("gashaponId"))) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        int count = free ? 1 : Integer.parseInt(params.getOrDefault("num", "1"));
        if (free && freeLeft(userId) == 0) {
            return server.wrap(NO_FREE_DRAW, null);
        }
        if (!free && !server.pay(userId, count == 10 ? catalogue.gashapon.tenPrice : (long) catalogue.gashapon.price * count, "gashapon_start")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        List<Goods> pool = distinct(catalogue.gashapon.goodsTypes);
        List<Map<String, Object>> results = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Goods drawn = pool.get(server.random.nextInt(pool.size()));
            store(userId, drawn);
            Map<String, Object> draw = new LinkedHashMap<>();
            draw.put("userId", String.valueOf(userId));
            draw.put("goodsId", drawn.goodsId);
            draw.put("star", drawn.starLeval);
            draw.put("time", System.currentTimeMillis());
            draw.put("free", free);
            draws.add(draw);
            Map<String, Object> result = prize(drawn);
            result.put("gashaponId", catalogue.gashapon.id);
            result.put("goodName", drawn.goodName);
            result.put("num", 1);
            result.put("chipNum", 0);
            result.put("userId", userId);
            results.add(result);
        }
        return server.wrap(0, results);
    }

    /** gashapon_latest: the latest twenty draws, newest first, with who drew them. */
    private List<Map<String, Object>> latestDraws() {
        List<Map<String, Object>> latest = new ArrayList<>();
        for (int i = draws.size() - 1; i >= 0 && latest.size() < 20; i--) {
            Map<String, Object> draw = draws.get(i);
            Map<String, Object> user = server.user(draw.get("userId"));
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("userId", Long.parseLong((String) draw.get("userId")));
            record.put("userName", user == null ? "" : user.get("nickName"));
            record.put("star", draw.get("star"));
            record.put("num", 1);
            for (Goods each : catalogue.goods) {
                if (draw.get("goodsId").equals(each.goodsId)) {
                    record.put("goodsName", each.goodName);
                }
            }
            latest.add(record);
        }
        return latest;
    }
}
