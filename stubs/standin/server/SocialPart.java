/*
 * Stand-in for the app's backend (see ApiServer): private chat, friends and profiles. Keeps friend
 * requests (friend_apply; apply_list, friend_agree, friend_refuse, batch_refuse_friend), the
 * friendships with the version each was made at (new_userIds, friend_cancel and delete_list,
 * friend_is_friend, and how two users stand: friendState), blocks (security_black,
 * security_cancel_black, black_list), and the intimacy of each pair, which private messages raise
 * (send_text, send_face, send_pic, send_voice answer it with its level, a picture or voice with the
 * media/<file name> its file is served at; intimacy_list), each raise kept with its time (RankPart's
 * CP ranks total them by day and week). The praise and soul-gem sections of the
 * profile page are empty (none kept yet); the album is AccountPart's.
 */
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SocialPart extends Part {
    /** Intimacy each kind of private message adds to the pair. */
    private static final Map<String, Integer> INTIMACY = new HashMap<>();
    /** The intimacy at which each level ends (the app's badge bounds); past the last is level 5. */
    private static final int[] LEVEL_ENDS = {500, 1300, 3500, 100000};

    static {
        INTIMACY.put("send_text", 1);
        INTIMACY.put("send_face", 1);
        INTIMACY.put("send_pic", 2);
        INTIMACY.put("send_voice", 2);
    }

    /** Requests not yet answered: {from, to, createTime}, oldest first. */
    private final List<Map<String, Object>> requests = new ArrayList<>();
    /** The friends of each user: friend id to the version the friendship was made at. */
    private final Map<String, Map<String, Long>> friends = new HashMap<>();
    /** The friends each user lost (delete_list); a new friendship takes the friend out again. */
    private final Map<String, Set<String>> removed = new HashMap<>();
    /** The users each user blocked, in the order blocked. */
    private final Map<String, Set<String>> blocked = new HashMap<>();
    /** The intimacy of each pair of users, by pair(a, b). */
    private final Map<String, Integer> intimacy = new HashMap<>();
    /** Each raise of a pair's intimacy with its time, oldest first (the CP ranks' day and week): {pair, amount, time}. */
    final List<Map<String, Object>> intimacyRaises = new ArrayList<>();
    private long version;

    SocialPart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        if (!isOwn(key)) {
            return null;
        }
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        String me = String.valueOf(self.get("userId"));
        String other = params.get("friend_user_id");
        switch (key) {
            case "friend_apply":
                if (server.user(other) == null) {
                    return server.wrap(ApiServer.NOT_FOUND, null);
                }
                if (friendState(me, other) == 0) {
                    Map<String, Object> request = new LinkedHashMap<>();
                    request.put("from", me);
                    request.put("to", other);
                    request.put("createTime", System.currentTimeMillis());
                    requests.add(request);
                }
                return server.wrap(0, null);
            case "apply_list":
                List<Map<String, Object>> applies = new ArrayList<>();
                for (int i = requests.size() - 1; i >= 0; i--) {
                    if (requests.get(i).get("to").equals(me)) {
                        Map<String, Object> apply = about(requests.get(i).get("from"), "friendUserId");
                        apply.put("createTime", requests.get(i).get("createTime"));
                        applies.add(apply);
                    }
                }
                return server.wrap(0, page(applies, params.get("index"), params.get("length")));
            case "friend_agree":
                if (dropRequests(other, me)) {
                    befriend(me, other);
                    befriend(other, me);
                    dropRequests(me, other);
                }
                return server.wrap(0, null);
            case "friend_refuse":
                dropRequests(other, me);
                return server.wrap(0, null);
            case "batch_refuse_friend":
                for (String from : params.getOrDefault("friend_user_ids", "").split(",")) {
                    dropRequests(from, me);
                }
                return server.wrap(0, null);
            case "friend_cancel":
                unfriend(me, other);
                unfriend(other, me);
                return server.wrap(0, null);
            case "new_userIds":
                return server.wrap(0, Collections.singletonMap("list", friendsSince(me, params)));
            case "delete_list":
                return server.wrap(0, new ArrayList<>(removed.getOrDefault(me, Collections.emptySet())));
            case "friend_is_friend":
                return server.wrap(0, friendsOf(me).containsKey(other));
            case "security_black":
                blocked.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(params.get("userId"));
                return server.wrap(0, null);
            case "security_cancel_black":
                for (String id : params.getOrDefault("userIds", "").split(",")) {
                    blocked.getOrDefault(me, new LinkedHashSet<>()).remove(id);
                }
                return server.wrap(0, null);
            case "black_list":
                List<Map<String, Object>> blocks = new ArrayList<>();
                for (String id : blocked.getOrDefault(me, Collections.emptySet())) {
                    blocks.add(about(id, "userId"));
                }
                return server.wrap(0, page(blocks, params.get("page"), params.get("pageSize")));
            case "intimacy_list":
                Map<String, Object> pair = new LinkedHashMap<>();
                pair.put("friendUserId", Long.parseLong(params.get("friend_user_ids")));
                pair.put("intimacy", intimacy.getOrDefault(pair(me, params.get("friend_user_ids")), 0));
                return server.wrap(0, Collections.singletonList(pair));
            default:
                // a private message: the pair's intimacy rises by what the message is worth
                int now = raise(me, other, INTIMACY.get(key));
                Map<String, Object> raised = new LinkedHashMap<>();
                raised.put("intimacy", now);
                raised.put("level", level(now));
                if (params.containsKey("message_file")) {
                    // a picture or voice note: where its kept file is served (SendTextMessageBean's url; a picture's thumbnail)
                    raised.put("url", "media/" + params.get("message_file"));
                    raised.put("thumbnail", key.equals("send_pic") ? raised.get("url") : "");
                }
                return server.wrap(0, raised);
        }
    }

    private static boolean isOwn(String key) {
        switch (key) {
            case "friend_apply": case "apply_list": case "friend_agree": case "friend_refuse":
            case "batch_refuse_friend": case "friend_cancel": case "new_userIds": case "delete_list":
            case "friend_is_friend": case "security_black": case "security_cancel_black": case "black_list":
            case "intimacy_list":
                return true;
            default:
                return INTIMACY.containsKey(key);
        }
    }

    /** How other stands to self: 0 stranger, 1 asked to be friends, 2 friends. */
    int friendState(String self, String other) {
        if (friendsOf(self).containsKey(other)) {
            return 2;
        }
        for (Map<String, Object> request : requests) {
            if (request.get("from").equals(self) && request.get("to").equals(other)) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
        page.put("praise", ApiServer.section(Collections.singletonMap("praiseCount", 0)));
        page.put("userSoulCp", ApiServer.section(new ArrayList<>()));
    }

    private Map<String, Long> friendsOf(String user) {
        return friends.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    private void befriend(String user, String friend) {
        friendsOf(user).put(friend, ++version);
        removed.getOrDefault(user, new LinkedHashSet<>()).remove(friend);
    }

    private void unfriend(String user, String friend) {
        if (friendsOf(user).remove(friend) != null) {
            removed.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(friend);
        }
    }

    /** Drops the requests from one user to another; true when there was one. */
    private boolean dropRequests(String from, String to) {
        boolean dropped = false;
        for (Iterator<Map<String, Object>> it = requests.iterator(); it.hasNext(); ) {
            Map<String, Object> request = it.next();
            if (request.get("from").equals(from) && request.get("to").equals(to)) {
                it.remove();
                dropped = true;
            }
        }
        return dropped;
    }

    /** The user's friends made after the version the app last read (time), oldest first, length of them. */
    private List<Map<String, Object>> friendsSince(String user, Map<String, String> params) {
        long since = Long.parseLong(params.getOrDefault("time", "0"));
        int length = Integer.parseInt(params.getOrDefault("length", "20"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Long> friend : friendsOf(user).entrySet()) {
            if (friend.getValue() > since && list.size() < length) {
                Map<String, Object> info = about(friend.getKey(), "friendUserId");
                int value = intimacy.getOrDefault(pair(user, friend.getKey()), 0);
                info.put("intimacy", value);
                info.put("level", level(value));
                info.put("versionTime", friend.getValue());
                list.add(info);
            }
        }
        return list;
    }

    /** The fields of a stored user that the friend, request and black-list rows read, its id under idField. */
    private Map<String, Object> about(Object userId, String idField) {
        Map<String, Object> stored = server.user(userId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put(idField, Long.parseLong(String.valueOf(userId)));
        info.put("nickName", stored.get("nickName"));
        info.put("headPicUrl", stored.get("headPicUrl"));
        info.put("sex", stored.getOrDefault("sex", 0));
        info.put("surfing", stored.get("userId"));
        return info;
    }

    /** One page (1-based; 0 reads as the first) of a list, in the app's list wrapper. */
    private static Map<String, Object> page(List<Map<String, Object>> all, String page, String size) {
        int number = Math.max(1, Integer.parseInt(page == null ? "1" : page));
        int length = Integer.parseInt(size == null ? "20" : size);
        int from = Math.min(all.size(), (number - 1) * length);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("list", all.subList(from, Math.min(all.size(), from + length)));
        list.put("total", all.size());
        list.put("page", number);
        list.put("pageSize", length);
        return list;
    }

    /** Raises the pair's intimacy by amount, kept with its time; gives the pair's intimacy now. */
    int raise(String one, String other, long amount) {
        Map<String, Object> raised = new LinkedHashMap<>();
        raised.put("pair", pair(one, other));
        raised.put("amount", amount);
        raised.put("time", System.currentTimeMillis());
        intimacyRaises.add(raised);
        return intimacy.merge(pair(one, other), (int) amount, Integer::sum);
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "/" + b : b + "/" + a;
    }

    /** The intimacy level the app's badges show: 0 for none, then 1 to 5 by LEVEL_ENDS. */
    private static int level(int value) {
        int level = value > 0 ? 1 : 0;
        for (int end : LEVEL_ENDS) {
            if (value > end) {
                level++;
            }
        }
        return level;
    }
}
