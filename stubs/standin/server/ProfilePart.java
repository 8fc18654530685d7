/*
 * Stand-in for the app's backend (see ApiServer): a profile's own parts. Praise: user_praise keeps
 * a praise from the user to another (a user gives MONTHLY_PRAISES a calendar month at most; one
 * more answers 120029) and answers the receiver's count, which the profile's praise section
 * shows; user_temp_praise counts those received since the user last read their history, and
 * user_praise_history lists who praised them (how often, first and last), newest first. The
 * profile background (user_custom_profile): the picture sent is kept as the user's profileImage,
 * paid at the PROFILE price of resource_list's prices group (prices.json, SeatsPart; 70001 when
 * short). Guards: user_add_guard opens a named guard on another user, or renews the one the user
 * holds there, for the days of the price asked (GUARD_ONE, GUARD_TWO, GUARD_THREE), paid in gold
 * (70001 when short); user_guard_page and user_guard_top list the guards on a user (longest
 * first), user_owner_guard_page those the user holds, user_to_user_id_guard_info the user's guard
 * on another; user_cancel_guard (the guarded user) and guard_active_cancel (the guard) end one.
 */
package standin.server;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfilePart extends Part {
    /** Praises a user may give in a calendar month. */
    private static final int MONTHLY_PRAISES = 5;
    /** The code the app takes for the month's praises given. */
    private static final int PRAISES_SPENT = 120029;
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Each praise: {from, to, time}, oldest first. */
    private final List<Map<String, Object>> praises = new ArrayList<>();
    /** When each user last read their praise history. */
    private final Map<String, Long> historyRead = new HashMap<>();
    /** The guards held: {guardian, owner, guardName, guardType, endTime}. */
    private final List<Map<String, Object>> guards = new ArrayList<>();

    ProfilePart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "user_praise": case "user_temp_praise": case "user_praise_history": case "user_custom_profile":
            case "user_add_guard": case "user_to_user_id_guard_info": case "user_owner_guard_page":
            case "user_cancel_guard": case "guard_active_cancel":
                break;
            case "user_guard_page":
                return server.wrap(0, ApiServer.page(guardRows("owner", params.get("userId"), "guardian"), params.get("no"), params.get("size")));
            case "user_guard_top":
                return server.wrap(0, guardRows("owner", params.get("userId"), "guardian"));
            default:
                return null;
        }
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        String me = String.valueOf(self.get("userId"));
        switch (key) {
            case "user_praise":
                return praise(me, params.get("toUserId"));
            case "user_temp_praise":
                return server.wrap(0, Collections.singletonMap("praiseCount", praisesOf(me, historyRead.getOrDefault(me, 0L))));
            case "user_praise_history":
                if ("1".equals(params.get("pageNo"))) {
                    historyRead.put(me, System.currentTimeMillis());
                }
                List<Map<String, Object>> praisers = praisers(me);
                Map<String, Object> history = new LinkedHashMap<>();
                history.put("list", ApiServer.page(praisers, params));
                history.put("total", praisers.size());
                return server.wrap(0, history);
            case "user_custom_profile":
                if (!server.pay(me, server.seatsPart.price("PROFILE"), "profile background")) {
                    return server.wrap(ApiServer.BALANCE_LESS, null);
                }
                self.put("profileImage", "media/" + params.get("image"));
                Map<String, Object> paid = new LinkedHashMap<>();
                paid.put("type", 2);
                paid.put("current", server.gold(me));
                paid.put("balance", server.gold(me));
                return server.wrap(0, paid);
            case "user_add_guard":
                return addGuard(me, params);
            case "user_to_user_id_guard_info":
                Map<String, Object> guard = guard(me, params.get("toUserId"));
                return server.wrap(0, guard == null ? Collections.singletonMap("state", 0) : guardRow(guard, "owner"));
            case "user_owner_guard_page":
                return server.wrap(0, ApiServer.page(guardRows("guardian", me, "owner"), params.get("no"), params.get("size")));
            default:
                // user_cancel_guard: the guarded user ends a guard on them; guard_active_cancel: the guard ends theirs
                Map<String, Object> ended = key.equals("user_cancel_guard") ? guard(params.get("userId"), me) : guard(me, params.get("toUserId"));
                if (ended == null) {
                    return server.wrap(ApiServer.NOT_FOUND, null);
                }
                guards.remove(ended);
                return server.wrap(0, Collections.singletonMap("currentBalance", server.gold(me)));
        }
    }

    @Override
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
        page.put("praise", ApiServer.section(Collections.singletonMap("praiseCount", praisesOf(params.get("userId"), 0))));
    }

    /** A praise from me to another user, within the month's praises; answers the praises they have. */
    private String praise(String me, String to) {
        if (server.user(to) == null || to.equals(me)) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        long month = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int given = 0;
        for (Map<String, Object> praise : praises) {
            given += praise.get("from").equals(me) && (Long) praise.get("time") >= month ? 1 : 0;
        }
        if (given >= MONTHLY_PRAISES) {
            return server.wrap(PRAISES_SPENT, null);
        }
        Map<String, Object> praise = new LinkedHashMap<>();
        praise.put("from", me);
        praise.put("to", to);
        praise.put("time", System.currentTimeMillis());
        praises.add(praise);
        return server.wrap(0, Collections.singletonMap("praiseCount", praisesOf(to, 0)));
    }

    /** How many praises the user was given after this time. */
    private int praisesOf(String userId, long after) {
        int count = 0;
        for (Map<String, Object> praise : praises) {
            count += praise.get("to").equals(userId) && (Long) praise.get("time") > after ? 1 : 0;
        }
        return count;
    }

    /** Who praised the user (PraiseHistoryBean): each giver with how often, first and last, the latest first. */
    private List<Map<String, Object>> praisers(String userId) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> praise : praises) {
            if (!praise.get("to").equals(userId)) {
                continue;
            }
            Map<String, Object> row = rows.computeIfAbsent((String) praise.get("from"), from -> {
                Map<String, Object> giver = ApiServer.seatedUser(server.user(from));
                giver.put("lastLoginTime", server.social.lastSeen(from));
                Map<String, Object> first = new LinkedHashMap<>();
                first.put("user", giver);
                first.put("toUserId", Long.parseLong(userId));
                first.put("praiseCount", 0);
                first.put("createTime", praise.get("time"));
                return first;
            });
            row.put("praiseCount", (Integer) row.get("praiseCount") + 1);
            row.put("updateTime", praise.get("time"));
        }
        List<Map<String, Object>> list = new ArrayList<>(rows.values());
        list.sort((one, other) -> Long.compare((Long) other.get("updateTime"), (Long) one.get("updateTime")));
        return list;
    }

    /** The guard me holds on owner while it lasts, or null. */
    private Map<String, Object> guard(String me, String owner) {
        for (Map<String, Object> guard : guards) {
            if (guard.get("guardian").equals(me) && guard.get("owner").equals(owner) && (Long) guard.get("endTime") > System.currentTimeMillis()) {
                return guard;
            }
        }
        return null;
    }

    /**
     * Opens a named guard on toUserId for the days of the price asked (guardType), or adds them to
     * the guard me holds there (renamed); paid in gold. Answers the gold left and what it cost.
     */
    private String addGuard(String me, Map<String, String> params) {
        String type = String.valueOf(params.get("guardType"));
        Map<?, ?> price = type.startsWith("GUARD_") ? server.seatsPart.service(type) : null;
        String owner = params.get("toUserId");
        if (price == null || server.user(owner) == null || owner.equals(me)) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        long cost = ((Number) price.get("goldPrice")).longValue();
        if (!server.pay(me, cost, "guard")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        Map<String, Object> guard = guard(me, owner);
        if (guard == null) {
            guard = new LinkedHashMap<>();
            guard.put("guardian", me);
            guard.put("owner", owner);
            guard.put("endTime", System.currentTimeMillis());
            guards.add(guard);
        }
        guard.put("guardName", params.get("guardName"));
        guard.put("guardType", params.get("guardType"));
        guard.put("endTime", (Long) guard.get("endTime") + ((Number) price.get("validityDay")).longValue() * DAY);
        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("currentBalance", server.gold(me));
        paid.put("costBalance", cost);
        return server.wrap(0, paid);
    }

    /** The lasting guards whose side (guardian, owner) is this user, longest first, each shown as its other side's user. */
    private List<Map<String, Object>> guardRows(String side, String userId, String shown) {
        List<Map<String, Object>> held = new ArrayList<>();
        for (Map<String, Object> guard : guards) {
            if (guard.get(side).equals(userId) && (Long) guard.get("endTime") > System.currentTimeMillis()) {
                held.add(guard);
            }
        }
        held.sort((one, other) -> Long.compare((Long) other.get("endTime"), (Long) one.get("endTime")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> guard : held) {
            rows.add(guardRow(guard, shown));
        }
        return rows;
    }

    /** A guard as GuardBean (and UserGuardState) reads it: the guardian and guarded ids, the shown side's user, name, type and end. */
    private Map<String, Object> guardRow(Map<String, Object> guard, String shown) {
        Map<String, Object> user = server.user(guard.get(shown));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", Long.parseLong((String) guard.get("guardian")));
        row.put("toUserId", Long.parseLong((String) guard.get("owner")));
        row.put("nickName", user.get("nickName"));
        row.put("headPic", user.get("headPicUrl"));
        row.put("sex", user.getOrDefault("sex", 0));
        row.put("birthday", user.get("birthday"));
        row.put("surfing", user.get("surfing"));
        row.put("guardName", guard.get("guardName"));
        row.put("guardType", guard.get("guardType"));
        row.put("endTime", guard.get("endTime"));
        row.put("state", 1);
        return row;
    }
}
