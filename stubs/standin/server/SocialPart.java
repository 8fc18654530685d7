/*
 * Stand-in for the app's backend (see ApiServer): private chat, friends and profiles. Keeps friend
 * requests (friend_apply; apply_list, friend_agree, friend_refuse, batch_refuse_friend), the
 * friendships with the version each was made at (new_userIds, friend_cancel and delete_list,
 * friend_is_friend, and how two users stand: friendState), when each user was last seen (their
 * last signed-in request: active_list, the new_userIds rows), each user's remark for a friend
 * (friend_update_remarks, given back as the remarks of new_userIds rows), blocks (security_black,
 * security_cancel_black, black_list), and the intimacy of each pair, which private messages and
 * gifts raise (send_text, send_face, send_pic, send_voice answer it with its level, a picture or
 * voice with the media/<file name> its file is served at; intimacy_list), each raise kept with its
 * time (RankPart's CP ranks total them by day and week).
 * A private message reaches its receiver as RongCloud would deliver it: this part hands it to the
 * IM stand-in in the same process (io.rong.imlib.RongIMClient.publish, addressed by the IM token
 * third_token issued to the receiver), as the app's chat message (BaseChatMessage's payload with
 * the ChatTextMessage the app reads); the app connected with that token stores and shows it.
 * CP pairs: gift_cp names the CP gift; apply_cp (friends of CP_INTIMACY or more, neither with a CP)
 * pays it, keeps it as a gift asked with (cp: asked) and sends the friend the request; agree_cp
 * makes the pair (cpUserId on both users, so self_info, user_friend_cp and the profile's friendCp
 * show it, and the gift makes a CP notice) or reject_cp refuses it, each telling the asker;
 * cancel_cp ends the pair and tells the other. The profile's praise is ProfilePart's, its soul gems
 * WalletPart's, the album AccountPart's.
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

import io.rong.imlib.RongIMClient;

final class SocialPart extends Part {
    /** Intimacy each kind of private message adds to the pair. */
    private static final Map<String, Integer> INTIMACY = new HashMap<>();
    /** The intimacy at which each level ends (the app's badge bounds); past the last is level 5. */
    private static final int[] LEVEL_ENDS = {500, 1300, 3500, 100000};
    /** The chat message type (BaseChatMessage's messageType) each kind of private message reaches its receiver as. */
    private static final Map<String, String> KINDS = new HashMap<>();
    /** The tag the app registers its chat messages under (BaseChatMessage's MessageTag). */
    private static final String CHAT_MESSAGE = "RoamblueMessage";
    /** The intimacy a pair needs before one may ask the other with the CP gift. */
    private static final int CP_INTIMACY = 1000;
    /** The app's CP error codes (FriendErrorCode). */
    private static final int CP_INTIMACY_LESS = 10024;
    private static final int CP_GIFT_ERROR = 10025;
    private static final int OTHER_HAS_CP = 10026;
    private static final int HAS_CP = 10027;
    private static final int CP_NOT_FRIENDS = 10028;
    private static final int CP_NOT_ASKED = 10029;
    private static final int NOT_CP = 10030;

    static {
        INTIMACY.put("send_text", 1);
        INTIMACY.put("send_face", 1);
        INTIMACY.put("send_pic", 2);
        INTIMACY.put("send_voice", 2);
        KINDS.put("send_text", "PrivateText");
        KINDS.put("send_face", "FriendDynamicFace");
        KINDS.put("send_pic", "PrivatePicture");
        KINDS.put("send_voice", "PrivateVoice");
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
    /** Each user's remark for a friend, by user + ">" + friend. */
    private final Map<String, String> remarks = new HashMap<>();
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
            case "active_list":
                List<Map<String, Object>> seen = new ArrayList<>();
                for (String id : params.getOrDefault("friend_user_ids", "").split(",")) {
                    if (server.user(id) != null) {
                        Map<String, Object> friend = new LinkedHashMap<>();
                        friend.put("friendUserId", Long.parseLong(id));
                        friend.put("lastUpdateTime", lastSeen(id));
                        seen.add(friend);
                    }
                }
                return server.wrap(0, seen);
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
            case "friend_update_remarks":
                remarks.put(me + ">" + other, params.get("remarks"));
                return server.wrap(0, null);
            case "user_friend_cp":
                // 2: the two are CP; -1: either has a CP with someone else
                return server.wrap(0, cpOf(me).equals(other) ? 2 : cpRefusal(me, other) != 0 ? -1 : 0);
            case "gift_cp":
                return server.wrap(0, WalletPart.CP_GIFT);
            case "apply_cp":
                return applyCp(me, other, params.get("goodsId"));
            case "agree_cp":
            case "reject_cp":
                return answerCp(me, other, key.equals("agree_cp"));
            case "cancel_cp":
                if (!cpOf(me).equals(other)) {
                    return server.wrap(NOT_CP, null);
                }
                server.user(me).put("cpUserId", 0L);
                server.user(other).put("cpUserId", 0L);
                deliver(me, other, "FriendDeleteCp", new LinkedHashMap<>());
                return server.wrap(0, null);
            default:
                // a private message: the pair's intimacy rises by what the message is worth, and the friend is sent it
                int now = raise(me, other, INTIMACY.get(key));
                Map<String, Object> raised = new LinkedHashMap<>();
                raised.put("intimacy", now);
                raised.put("level", level(now));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("message", params.get("message"));
                if (params.containsKey("message_file")) {
                    // a picture or voice note: where its kept file is served (SendTextMessageBean's url; a picture's thumbnail)
                    raised.put("url", "media/" + params.get("message_file"));
                    raised.put("thumbnail", key.equals("send_pic") ? raised.get("url") : "");
                    info.put("message", raised.get("url"));
                    info.put("thumbnail", raised.get("thumbnail"));
                    info.put("time", Integer.parseInt(params.getOrDefault("time", "0")));
                }
                deliver(me, other, KINDS.get(key), info);
                return server.wrap(0, raised);
        }
    }

    /** The id of the user's CP ("0" for none). */
    private String cpOf(String user) {
        return String.valueOf(server.user(user).getOrDefault("cpUserId", 0L));
    }

    /** Why the two can't become CP: one of them has a CP (HAS_CP for self, OTHER_HAS_CP for other), else 0. */
    private int cpRefusal(String self, String other) {
        return !cpOf(self).equals("0") ? HAS_CP : !cpOf(other).equals("0") ? OTHER_HAS_CP : 0;
    }

    /**
     * Self asks other to be their CP with the CP gift: friends with CP_INTIMACY or more, neither with
     * a CP, the gift paid (70001 when short). The gift is kept as asked with, its value raises the
     * pair's intimacy, and other is sent the request; the answer holds the gold left and the intimacy.
     */
    private String applyCp(String self, String other, String goodsId) {
        int refused = friendState(self, other) != 2 ? CP_NOT_FRIENDS
                : intimacy.getOrDefault(pair(self, other), 0) < CP_INTIMACY ? CP_INTIMACY_LESS
                : !String.valueOf(WalletPart.CP_GIFT).equals(goodsId) ? CP_GIFT_ERROR : cpRefusal(self, other);
        if (refused != 0) {
            return server.wrap(refused, null);
        }
        Map<?, ?> gift = WalletPart.giftOf(goodsId);
        long price = ((Number) gift.get("price")).longValue();
        if (!server.pay(self, price, "cp_gift")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        server.wallet.keep(self, other, "0", goodsId, 1, price, false).put("cp", "asked");
        int now = intimacy.get(pair(self, other));
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("goodsId", gift.get("id"));
        request.put("image", gift.get("image"));
        request.put("message", "");
        request.put("applyCpState", 0);
        deliver(self, other, "FriendApplyCp", request);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("current", server.gold(self));
        result.put("intimacy", now);
        result.put("level", level(now));
        return server.wrap(0, result);
    }

    /**
     * Self answers the CP other last asked them with (10029 when none): agreed, the two become CP;
     * the asker is told either way.
     */
    private String answerCp(String self, String other, boolean agreed) {
        Map<String, Object> asked = server.wallet.asked("cp", other, self);
        int refused = asked == null ? CP_NOT_ASKED : agreed ? cpRefusal(self, other) : 0;
        if (refused != 0) {
            return server.wrap(refused, null);
        }
        asked.put("cp", agreed ? "agreed" : "rejected");
        if (agreed) {
            server.user(self).put("cpUserId", Long.parseLong(other));
            server.user(other).put("cpUserId", Long.parseLong(self));
        }
        deliver(self, other, agreed ? "FriendAgreeCp" : "FriendRejectCp", new LinkedHashMap<>());
        return server.wrap(0, null);
    }

    /**
     * Hands a private message from one user to another to the IM stand-in, for the IM token issued
     * to the receiver (none issued: never signed in, nothing to deliver to): the app's chat message
     * of this type, its data the ChatTextMessage the app reads, info with the sender and the pair's
     * intimacy added.
     */
    private void deliver(String from, String to, String type, Map<String, Object> info) {
        String token = server.notice.imToken(to);
        if (token == null) {
            return;
        }
        Map<String, Object> sender = server.user(from);
        int value = intimacy.getOrDefault(pair(from, to), 0);
        info.put("userId", Long.parseLong(from));
        info.put("toUserId", Long.parseLong(to));
        info.put("nickName", sender.get("nickName"));
        info.put("headPic", sender.get("headPicUrl"));
        info.put("sex", sender.getOrDefault("sex", 0));
        info.put("intimacy", value);
        info.put("level", level(value));
        long now = System.currentTimeMillis();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fromUserId", Long.parseLong(from));
        data.put("toUserId", Long.parseLong(to));
        data.put("time", now);
        data.put("type", type);
        data.put("info", info);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("messageType", type);
        message.put("data", server.gson.toJson(data));
        message.put("time", now);
        RongIMClient.publish(token, from, CHAT_MESSAGE, server.gson.toJson(message));
    }

    private static boolean isOwn(String key) {
        switch (key) {
            case "friend_apply": case "apply_list": case "friend_agree": case "friend_refuse":
            case "batch_refuse_friend": case "friend_cancel": case "new_userIds": case "delete_list":
            case "friend_is_friend": case "security_black": case "security_cancel_black": case "black_list":
            case "intimacy_list": case "active_list": case "friend_update_remarks": case "user_friend_cp": case "gift_cp": case "apply_cp":
            case "agree_cp": case "reject_cp": case "cancel_cp":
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
        Map<String, Object> cp = user == null ? null : server.user(user.getOrDefault("cpUserId", 0L));
        Map<String, Object> partner = null;
        if (cp != null) {
            partner = new LinkedHashMap<>();
            partner.put("userId", cp.get("userId"));
            partner.put("headImageUrl", cp.get("headPicUrl"));
        }
        page.put("friendCp", ApiServer.section(partner));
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
                info.put("lastUpdateTime", lastSeen(friend.getKey()));
                info.put("remarks", remarks.get(user + ">" + friend.getKey()));
                list.add(info);
            }
        }
        return list;
    }

    /** When the user last made a signed-in request; 0 for never. */
    long lastSeen(String userId) {
        return (Long) server.user(userId).getOrDefault("lastSeen", 0L);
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
        info.put("birthday", stored.get("birthday"));
        info.put("city", stored.get("city"));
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

    /** Raises the pair's intimacy by what passed between them (a message's worth, a gift's value), kept with its time; gives it now. */
    int raise(String one, String other, long amount) {
        Map<String, Object> raised = new LinkedHashMap<>();
        raised.put("pair", pair(one, other));
        raised.put("amount", amount);
        raised.put("time", System.currentTimeMillis());
        intimacyRaises.add(raised);
        return intimacy.merge(pair(one, other), (int) amount, Integer::sum);
    }

    /** The pair's intimacy now. */
    int intimacyOf(String one, String other) {
        return intimacy.getOrDefault(pair(one, other), 0);
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "/" + b : b + "/" + a;
    }

    /** The intimacy level the app's badges show: 0 for none, then 1 to 5 by LEVEL_ENDS. */
    static int level(int value) {
        int level = value > 0 ? 1 : 0;
        for (int end : LEVEL_ENDS) {
            if (value > end) {
                level++;
            }
        }
        return level;
    }
}
