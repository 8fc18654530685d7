/*
 * Stand-in for the app's backend (see ApiServer): the levels, medals and noble standing a user
 * earns, each computed from the gifts and gold movements the server keeps. The riches and charm
 * level tables (riches_charm_level; riches_charm_levels.json) and the levels they give in the
 * profile's charm section; the medal catalogue (resource_list's medal group; medals.json), the
 * medals a user has earned (user_profile's medalWarehouse), those the user wears (user_medal_dress
 * puts one on or takes it off; user_profile's medalCurrent, in slot order) and the progress to each
 * level of one (user_medal_progress); the noble levels (noble_info_level; noble_levels.json) and the user's
 * standing among them (user_profile's userNoble), earned by gold spent; each level's rights
 * (get_noble_rights_config, from the same file), of which the store discount, the exchange
 * promotion and the room reward's flow improvement are applied where the user pays or is paid.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class LevelsPart extends Part {
    /** How long a noble level lasts from the day it was reached. */
    private static final long NOBLE_TERM = TimeUnit.DAYS.toMillis(30);

    /** The level tables by levelType (1 riches, 2 charm): level 1 from 0 up to level 85. */
    private final Map<String, List<Level>> levels;
    private final Medals medals;
    private final List<Noble> nobles;
    /** The goodsIds of the medals each user wears, by userId, in slot order. */
    private final Map<String, List<Integer>> worn = new HashMap<>();

    LevelsPart(ApiServer server) {
        super(server);
        levels = server.catalogue("riches_charm_levels", new TypeToken<Map<String, List<Level>>>() {
        });
        medals = server.catalogue("medals", new TypeToken<Medals>() {
        });
        nobles = server.catalogue("noble_levels", new TypeToken<List<Noble>>() {
        });
    }

    static final class Level {
        int level;
        long score;
    }

    /** The medal catalogue as the app reads it (version, info) and what earns each medal's levels. */
    static final class Medals {
        String version;
        JsonArray info;
        Map<String, Medal> earnedBy;
    }

    /** counts: riches (gold given in gifts), charm (gold received in gifts) or giftsSent; a level a total. */
    static final class Medal {
        String counts;
        long[] totals;
        int[] prizes;
    }

    static final class Noble {
        int nobleType;
        String name;
        int upgradeNum;
        int stayNum;
        /** The level's rights as the app's NoblePowersConfigBean reads them. */
        JsonObject rights;
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "riches_charm_level":
                return server.wrap(0, levels.get(params.get("levelType")));
            case "noble_info_level":
                return server.wrap(0, nobles);
            case "get_noble_rights_config":
                for (Noble level : nobles) {
                    if (String.valueOf(level.nobleType).equals(params.get("nobleType"))) {
                        JsonObject rights = level.rights.deepCopy();
                        rights.addProperty("noblemanType", level.nobleType);
                        return server.wrap(0, rights);
                    }
                }
                return server.wrap(ApiServer.NOT_FOUND, null);
            case "user_medal_dress":
                List<Integer> medals = worn.computeIfAbsent(String.valueOf(self.get("userId")), id -> new ArrayList<>());
                medals.remove(Integer.valueOf(params.get("goodsId")));
                if (Boolean.parseBoolean(params.get("isCurrent"))) {
                    medals.add(Integer.valueOf(params.get("goodsId")));
                }
                return server.wrap(0, null);
            case "user_medal_progress":
                return server.wrap(0, medalProgress(params.get("goodsId"), params.get("userId")));
            default:
                return null;
        }
    }

    @Override
    void resources(Map<String, Object> groups) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("version", medals.version);
        group.put("info", medals.info);
        groups.put("medal", group);
    }

    @Override
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
        String userId = params.get("userId");
        @SuppressWarnings("unchecked")
        Map<String, Object> charm = (Map<String, Object>) ((Map<String, Object>) page.get("charm")).get("data");
        // the levels of the totals WalletPart's charm section holds
        charm.put("richesLevel", levelOf("1", ((Number) charm.get("riches")).longValue()));
        charm.put("charmLevel", levelOf("2", ((Number) charm.get("charm")).longValue()));
        List<Map<String, Object>> earned = earnedMedals(userId);
        page.put("medalWarehouse", ApiServer.section(earned));
        List<Map<String, Object>> current = new ArrayList<>();
        for (Integer goodsId : worn.getOrDefault(userId, new ArrayList<>())) {
            for (Map<String, Object> medal : earned) {
                if (goodsId.equals(medal.get("goodsId"))) {
                    current.add(medal);
                }
            }
        }
        page.put("medalCurrent", ApiServer.section(current));
        page.put("userNoble", ApiServer.section(noble(userId)));
    }

    /** The levels of the riches and charm WalletPart counts and the noble level the user has reached. */
    Map<String, Object> levels(String userId) {
        Map<String, Object> levels = new LinkedHashMap<>();
        levels.put("richesLevel", levelOf("1", server.wallet.riches(userId)));
        levels.put("charmLevel", levelOf("2", server.wallet.giftValue(userId, "toUserId")));
        levels.put("nobleType", noble(userId).get("nobleType"));
        return levels;
    }

    /** What the user has given (riches) or received (charm) in gifts, in gold, or how many gifts given (giftsSent). */
    private long total(String userId, String counts) {
        long total = 0;
        for (Map<String, Object> gift : server.gifts) {
            if (counts.equals("charm") ? userId.equals(gift.get("toUserId")) : userId.equals(gift.get("fromUserId"))) {
                total += counts.equals("giftsSent") ? (Integer) gift.get("goodsNum") : (Long) gift.get("value");
            }
        }
        return total;
    }

    /** The highest level of this table whose score the total has reached. */
    private int levelOf(String levelType, long total) {
        int reached = 1;
        for (Level level : levels.get(levelType)) {
            if (level.score <= total) {
                reached = level.level;
            }
        }
        return reached;
    }

    /** Each medal with at least its first level reached, at the level reached: [{goodsId, level}]. */
    private List<Map<String, Object>> earnedMedals(String userId) {
        List<Map<String, Object>> earned = new ArrayList<>();
        for (Map.Entry<String, Medal> medal : medals.earnedBy.entrySet()) {
            long total = total(userId, medal.getValue().counts);
            int level = 0;
            while (level < medal.getValue().totals.length && medal.getValue().totals[level] <= total) {
                level++;
            }
            if (level > 0) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("goodsId", Integer.parseInt(medal.getKey()));
                bean.put("level", level);
                earned.add(bean);
            }
        }
        return earned;
    }

    /** Each level of a medal: the user's total against what the level needs, and its prize. */
    private List<Map<String, Object>> medalProgress(String medalId, String userId) {
        Medal medal = medals.earnedBy.get(medalId);
        List<Map<String, Object>> progress = new ArrayList<>();
        for (int level = 0; level < medal.totals.length; level++) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("current", Math.min(total(userId, medal.counts), medal.totals[level]));
            detail.put("total", medal.totals[level]);
            detail.put("prize", medal.prizes[level]);
            progress.add(detail);
        }
        return progress;
    }

    /** A right (storeDiscount, exchangePromotion, flowImprovement) of the noble level the user has reached; orElse for none. */
    BigDecimal right(Object userId, String name, String orElse) {
        int reached = userId == null ? 0 : (Integer) noble(String.valueOf(userId)).get("nobleType");
        for (Noble level : nobles) {
            if (level.nobleType == reached) {
                return new BigDecimal(level.rights.get(name).getAsString());
            }
        }
        return new BigDecimal(orElse);
    }

    /**
     * The user's noble standing: points are the gold spent, a level is reached when the points pass
     * its upgradeNum and lasts NOBLE_TERM from then; stayScore is what that level needs to be kept.
     */
    Map<String, Object> noble(String userId) {
        long spent = 0;
        Noble reached = null;
        long since = 0;
        for (Map<String, Object> move : server.goldMoves) {
            if (userId.equals(move.get("userId")) && (Long) move.get("amount") < 0) {
                spent -= (Long) move.get("amount");
                for (Noble level : nobles) {
                    if (level.upgradeNum <= spent && (reached == null || level.nobleType > reached.nobleType)) {
                        reached = level;
                        since = (Long) move.get("time");
                    }
                }
            }
        }
        Map<String, Object> standing = new LinkedHashMap<>();
        standing.put("userId", Long.parseLong(userId));
        standing.put("nobleType", reached == null ? 0 : reached.nobleType);
        standing.put("score", spent);
        standing.put("stayScore", reached == null ? 0 : reached.stayNum);
        standing.put("startTime", since);
        standing.put("endTime", reached == null ? 0 : since + NOBLE_TERM);
        return standing;
    }
}
