/*
 * Stand-in for the app's backend (see ApiServer): the rank lists, totalled from what the server
 * keeps, per day (periodType 0: since today began) and week (1: since Monday). Users by the room
 * gifts they sent (riches, rankType 1) or received (charm, 2), in one room or all (rank_list, with
 * the asking user's own place; rankType 4 users by the value of the lucky draw prizes they won,
 * 6 the members of a family by the gifts they gave), and the home ticker's four (rank_global_list); friend pairs by the
 * intimacy raised between them (rank_user_cp, with the asker's own pair, zeros for none); rooms by
 * the gift value given in them (rank_room_info, with the asker's own room) and a room's takings
 * today and this week (room_stream_day_week_show); every family by the gift value its members gave
 * (rank_family); rooms by the gold the lucky draws made in them took this week (rank_room_list).
 * The king pages give, for each day or week that has any, its top user (rank_global), pair
 * (cp_rank_global) or room (room_rank_global), newest first, with the times it has come top.
 */
package standin.server;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class RankPart extends Part {
    /** rank_list's rankType for the lucky draw's winners and for a family's members. */
    private static final String LUCKY_WINNERS = "4";
    private static final String FAMILY_MEMBERS = "6";
    /** How many users the home ticker shows of each rank list. */
    private static final int TICKER = 3;
    /** The fields a pair's entry gives its first user and its second. */
    private static final String[][] PEOPLE = {{"userId", "nickName", "headPic", "sex", "surfing"},
            {"toUserId", "toUserNickName", "toUserHeadPic", "toUserSex", "toUserSurfing"}};

    /** What counts toward a rank: whose it is (a user, a pair "a/b", a room or a family), how much and when. */
    private record Score(String key, long value, long time) {
    }

    /** The rank entry the app reads for a key at a place with a score. */
    private interface Entry {
        Map<String, Object> of(String key, int rank, long score);
    }

    RankPart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        String side = "1".equals(params.getOrDefault("rankType", "1")) ? "fromUserId" : "toUserId";
        switch (key) {
            case "rank_list":
                return server.wrap(0, withSelf(ranked(totals(rankListScores(params, side), periodType(params)), this::userEntry),
                        "userId", self == null ? null : userEntry(String.valueOf(self.get("userId")), 0, 0)));
            case "rank_global_list":
                Map<String, Object> ticker = new LinkedHashMap<>();
                ticker.put("richesDay", ticker(gifts("fromUserId", "0"), 0));
                ticker.put("richesWeek", ticker(gifts("fromUserId", "0"), 1));
                ticker.put("charmDay", ticker(gifts("toUserId", "0"), 0));
                ticker.put("charmWeek", ticker(gifts("toUserId", "0"), 1));
                return server.wrap(0, ticker);
            case "rank_global":
                return server.wrap(0, kings(params, gifts(side, "0"), this::userEntry));
            case "cp_rank_global":
                return server.wrap(0, kings(params, intimacy(), this::pairEntry));
            case "room_rank_global":
                return server.wrap(0, kings(params, gifts("roomId", "0"), this::roomEntry));
            case "rank_user_cp":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                return server.wrap(0, cpRank(periodType(params), String.valueOf(self.get("userId"))));
            case "rank_room_info":
                Map<String, Object> owned = self == null ? null : server.roomList.ownedBy(self.get("userId"));
                return server.wrap(0, withSelf(ranked(totals(gifts("roomId", "0"), periodType(params)), this::roomEntry),
                        "roomId", owned == null ? null : roomEntry(String.valueOf(owned.get("roomId")), 0, 0)));
            case "room_stream_day_week_show":
                Map<String, Object> stream = new LinkedHashMap<>();
                stream.put("dayStream", totals(gifts("roomId", params.get("roomId")), 0).getOrDefault(params.get("roomId"), 0L));
                stream.put("weekStream", totals(gifts("roomId", params.get("roomId")), 1).getOrDefault(params.get("roomId"), 0L));
                return server.wrap(0, stream);
            case "rank_family":
                Map<String, Long> families = new LinkedHashMap<>();
                for (String family : server.family.families.keySet()) {
                    families.put(family, 0L);
                }
                List<Score> given = new ArrayList<>();
                for (Score gift : gifts("fromUserId", "0")) {
                    String family = server.family.familyOf(gift.key());
                    if (family != null) {
                        given.add(new Score(family, gift.value(), gift.time()));
                    }
                }
                families.putAll(totals(given, periodType(params)));
                return server.wrap(0, ranked(families, this::familyEntry));
            case "rank_room_list":
                List<Score> spent = new ArrayList<>();
                for (Map<String, Object> draw : server.roomPlay.draws) {
                    if (server.room(draw.get("roomId")) != null) {
                        spent.add(new Score(String.valueOf(draw.get("roomId")), (Long) draw.get("spent"), (Long) draw.get("createTime")));
                    }
                }
                return server.wrap(0, ranked(totals(spent, 1), this::roomEntry));
            default:
                return null;
        }
    }

    /**
     * The room gifts kept, in one room or all (roomId "0"), each as a score of its side: the user
     * who sent it (fromUserId), who received it (toUserId) or the room it was given in (roomId).
     */
    private List<Score> gifts(String side, String roomId) {
        List<Score> scores = new ArrayList<>();
        for (Map<String, Object> gift : server.gifts) {
            String room = String.valueOf(gift.get("roomId"));
            if (("0".equals(roomId) || roomId.equals(room)) && (!side.equals("roomId") || server.room(room) != null)) {
                scores.add(new Score(String.valueOf(gift.get(side)), (Long) gift.get("value"), (Long) gift.get("time")));
            }
        }
        return scores;
    }

    /**
     * What rank_list ranks users by: the value of the lucky draw prizes each won (rankType 4), the
     * gifts the members of the family roomId names gave (6), else the room gifts sent or received.
     */
    private List<Score> rankListScores(Map<String, String> params, String side) {
        String roomId = params.getOrDefault("roomId", "0");
        List<Score> scores = new ArrayList<>();
        switch (params.getOrDefault("rankType", "1")) {
            case LUCKY_WINNERS:
                for (Map<String, Object> draw : server.roomPlay.draws) {
                    scores.add(new Score(String.valueOf(draw.get("userId")), (Long) draw.get("value"), (Long) draw.get("createTime")));
                }
                return scores;
            case FAMILY_MEMBERS:
                for (Score gift : gifts("fromUserId", "0")) {
                    if (roomId.equals(server.family.familyOf(gift.key()))) {
                        scores.add(gift);
                    }
                }
                return scores;
            default:
                return gifts(side, roomId);
        }
    }

    /** Each raise of intimacy between two users who are friends now, as a score of the pair. */
    private List<Score> intimacy() {
        List<Score> scores = new ArrayList<>();
        for (Map<String, Object> raised : server.social.intimacyRaises) {
            String[] pair = ((String) raised.get("pair")).split("/");
            if (server.friendState(pair[0], pair[1]) == 2) {
                scores.add(new Score((String) raised.get("pair"), (Long) raised.get("amount"), (Long) raised.get("time")));
            }
        }
        return scores;
    }

    /** The period a rank list asks for: 0 a day, 1 a week, 2 ever. */
    private static int periodType(Map<String, String> params) {
        return Integer.parseInt(params.getOrDefault("periodType", "0"));
    }

    /** The first day of the period (0 a day, 1 a week from Monday) that holds this time. */
    private static LocalDate period(long time, int periodType) {
        LocalDate day = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
        return periodType == 0 ? day : day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    /** Each key's total of the scores in the period that holds now (0 today, 1 this week, 2 ever). */
    private static Map<String, Long> totals(List<Score> scores, int periodType) {
        LocalDate now = period(System.currentTimeMillis(), periodType);
        Map<String, Long> totals = new LinkedHashMap<>();
        for (Score score : scores) {
            if (periodType == 2 || period(score.time(), periodType).equals(now)) {
                totals.merge(score.key(), score.value(), Long::sum);
            }
        }
        return totals;
    }

    /** The keys by total, highest first (ties in the order they came). */
    private static List<Map.Entry<String, Long>> order(Map<String, Long> totals) {
        List<Map.Entry<String, Long>> order = new ArrayList<>(totals.entrySet());
        order.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        return order;
    }

    /** The keys by total, highest first, as rank entries. */
    private static List<Map<String, Object>> ranked(Map<String, Long> totals, Entry entry) {
        List<Map<String, Object>> ranks = new ArrayList<>();
        for (Map.Entry<String, Long> each : order(totals)) {
            ranks.add(entry.of(each.getKey(), ranks.size() + 1, each.getValue()));
        }
        return ranks;
    }

    /** The first TICKER users of a period's gifts, as the home ticker shows them. */
    private List<Map<String, Object>> ticker(List<Score> scores, int periodType) {
        List<Map<String, Object>> ranks = ranked(totals(scores, periodType), this::userEntry);
        return ranks.subList(0, Math.min(TICKER, ranks.size()));
    }

    /**
     * A rank list with the asker's own entry (self): their entry in ranks, found by the field the
     * entries tell apart by (own's field), else own (no place, no score); no self for no own.
     */
    private static Map<String, Object> withSelf(List<Map<String, Object>> ranks, String field, Map<String, Object> own) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("ranks", ranks);
        if (own != null) {
            for (Map<String, Object> entry : ranks) {
                if (entry.get(field).equals(own.get(field))) {
                    own = entry;
                }
            }
            list.put("self", own);
        }
        return list;
    }

    /** The CP rank: friend pairs by intimacy raised in the period, and the user's best pair with them first (zeros for none). */
    private Map<String, Object> cpRank(int periodType, String userId) {
        Map<String, Long> totals = totals(intimacy(), periodType);
        List<Map.Entry<String, Long>> order = order(totals);
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("ranks", ranked(totals, this::pairEntry));
        rank.put("self", pairEntry(userId, 0, 0));
        for (int i = 0; i < order.size(); i++) {
            String[] pair = order.get(i).getKey().split("/");
            if (pair[0].equals(userId) || pair[1].equals(userId)) {
                rank.put("self", pairEntry(userId + "/" + (pair[0].equals(userId) ? pair[1] : pair[0]), i + 1, order.get(i).getValue()));
                break;
            }
        }
        return rank;
    }

    /**
     * The king page: for each day or week (periodType) that has scores, its top key, newest first,
     * with the period's first day (rankTime, yyyyMMdd) and the times the key has come top up to
     * then (rankCount); one page of them (index from 1, length).
     */
    private Map<String, Object> kings(Map<String, String> params, List<Score> scores, Entry entry) {
        int periodType = periodType(params);
        TreeMap<LocalDate, Map<String, Long>> periods = new TreeMap<>();
        for (Score score : scores) {
            periods.computeIfAbsent(period(score.time(), periodType), p -> new LinkedHashMap<>()).merge(score.key(), score.value(), Long::sum);
        }
        Map<String, Integer> counts = new HashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<LocalDate, Map<String, Long>> period : periods.entrySet()) {
            Map.Entry<String, Long> top = order(period.getValue()).get(0);
            Map<String, Object> king = entry.of(top.getKey(), 1, top.getValue());
            king.put("rankTime", Long.parseLong(period.getKey().format(DateTimeFormatter.BASIC_ISO_DATE)));
            king.put("rankCount", counts.merge(top.getKey(), 1, Integer::sum));
            rows.add(0, king);
        }
        return FamilyPart.page(rows, params);
    }

    /** A pair's entry (RankCpBean's ranks and self, the CP king rows) for "a/b": a first, b the toUser; a lone user has no toUser. */
    private Map<String, Object> pairEntry(String pair, int rank, long score) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("rank", rank);
        String[] ids = pair.split("/");
        for (int i = 0; i < ids.length; i++) {
            Map<String, Object> user = server.user(ids[i]);
            entry.put(PEOPLE[i][0], Long.parseLong(ids[i]));
            entry.put(PEOPLE[i][1], user.get("nickName"));
            entry.put(PEOPLE[i][2], user.get("headPicUrl"));
            entry.put(PEOPLE[i][3], user.getOrDefault("sex", 0));
            entry.put(PEOPLE[i][4], user.get("surfing"));
        }
        entry.put("score", score);
        return entry;
    }

    /** A user's rank entry (RankBean's ranks and self, the king rows), with the level and wealth the profile shows. */
    private Map<String, Object> userEntry(String userId, int rank, long score) {
        Map<String, Object> entry = pairEntry(userId, rank, score);
        entry.put("levelInfoBean", server.wallet.userLevel(userId));
        Map<String, Object> richesAndCharm = server.wallet.charm(userId);
        Map<String, Object> levels = server.levels.levels(userId);
        richesAndCharm.put("richesLevel", levels.get("richesLevel"));
        richesAndCharm.put("charmLevel", levels.get("charmLevel"));
        entry.put("richesAndCharm", richesAndCharm);
        return entry;
    }

    /**
     * A room's rank entry (RankRoomBean's ranks and self, RoomLuckyRankBean): online when someone
     * is in it; its owner in dressBean (whose profile a room no one is in opens).
     */
    private Map<String, Object> roomEntry(String roomId, int rank, long score) {
        Map<String, Object> room = server.room(roomId);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("rank", rank);
        entry.put("roomId", room.get("roomId"));
        entry.put("roomName", room.get("roomTitle"));
        entry.put("roomImage", room.get("roomPicUrl"));
        entry.put("surfing", String.valueOf(room.get("roomId")));
        entry.put("score", score);
        entry.put("online", !server.inRoom.getOrDefault(roomId, Set.of()).isEmpty());
        entry.put("dressBean", Collections.singletonMap("userId", room.get("userId")));
        return entry;
    }

    /** A family's rank entry (FamilyRankBean). */
    private Map<String, Object> familyEntry(String family, int rank, long score) {
        Map<String, Object> kept = server.family.families.get(family);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("familyId", kept.get("family"));
        entry.put("familyName", kept.get("familyName"));
        entry.put("familyImage", kept.get("familyImage"));
        entry.put("rank", rank);
        entry.put("score", score);
        return entry;
    }
}
