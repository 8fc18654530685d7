/*
 * Stand-in for the app's backend (see ApiServer): families. Keeps the families
 * made (family_create, paid from the creator's gold; family_update; family_disband by the leader
 * drops one with all it holds), their members with the roles the leader gives (family_set_type),
 * join requests (family_apply_join: straight in for join type 0, to the apply list for 1; the
 * leader's or a manager's family_agree_join / family_reject_join), members leaving (family_out; not
 * the leader) or removed (family_kick_out, by a role above theirs) and followers, and answers the
 * family list, a family's page for the asking user (family_info, family_info_user), its members
 * (family_user_list, family_search_list, family_apply_list), the members seen lately or in a room
 * (family_online_users), the rooms they own (family_member_rooms) and are in (family_user_rooms).
 * Keeps family feeds with their pictures and their comments and replies (family_time_feed_list
 * gives a family's newest first; each is answered with its users as they are now, a feed with its
 * newest three comments, the comments newest first, a page at a time), who liked each (family_time_like, family_time_like_comment,
 * family_time_like_list), the gifts given to a feed's author on it (family_send_gift paid from gold,
 * family_send_pack from the backpack; family_time_gift_list), and removes a feed or a comment
 * (family_time_feed_delete, family_time_comment_delete) for its author or a role above theirs.
 * Keeps who signs in to a family each day (family_sign_in): the place in the day's
 * order and SIGN_IN_CHIPS chips for the first sign-in of the day, which the user keeps (user_profile's
 * chip); a user's profile names their family (family, familyName). RankPart ranks the families and
 * a family's members.
 */
package standin.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class FamilyPart extends Part {
    /** What making a family costs, as the create screen shows it. */
    static final int CREATE_PRICE = 599;
    static final int FAMILY_NOT_FOUND = 230002;
    static final int ALREADY_IN_A_FAMILY = 230006;
    static final int APPLY_IN_PROCESS = 230010;
    static final int LEADER_CANNOT_QUIT = 230013;
    static final int ONLY_THE_LEADER = 230014;
    static final int NOT_A_MEMBER = 230008;
    static final int FEED_DELETED = 230016;
    /** The code the app takes for a backpack gift it has none of. */
    static final int NONE_IN_BACKPACK = 90001;
    /** How long after a user's last request the family counts them online. */
    private static final long ONLINE_WITHIN = 5 * 60_000L;
    /** The chips a member earns for the day's sign-in. */
    static final int SIGN_IN_CHIPS = 20;

    /** Families by id: family, familyName, slogan, familyImage, joinType, familyUserId (leader), surfing. */
    final Map<String, Map<String, Object>> families = new LinkedHashMap<>();
    /** Members of each family by family id: user id to the time they came in. */
    private final Map<String, Map<String, Long>> members = new HashMap<>();
    /** Join requests waiting for each family by family id: user id to the time asked. */
    private final Map<String, Map<String, Long>> applies = new HashMap<>();
    /** Followers of each family by family id. */
    private final Map<String, Set<String>> followers = new HashMap<>();
    private final Map<String, Map<String, Object>> feeds = new LinkedHashMap<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    /** Who liked each feed or comment by its id, in the order they did. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    /** The gift rows of feeds (ReplayBeansBean, type sendGift), in the order given. */
    private final List<Map<String, Object>> feedGifts = new ArrayList<>();
    /** Family member roles set through family_set_type, by "family/userId". */
    final Map<String, String> memberTypes = new HashMap<>();
    /** Who signed in, by "family/day", in the order they did. */
    private final Map<String, Set<String>> signIns = new HashMap<>();
    /** The chips each user has earned by signing in, by user id. */
    private final Map<String, Integer> chips = new HashMap<>();

    FamilyPart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "family_create":
                return create(params, self);
            case "family_update":
                return update(params, self);
            case "family_list":
                List<Map<String, Object>> all = new ArrayList<>();
                for (String family : families.keySet()) {
                    all.add(familyBean(family, self));
                }
                return server.wrap(0, page(all, params));
            case "family_info":
                if (!families.containsKey(params.get("family"))) {
                    return server.wrap(FAMILY_NOT_FOUND, null);
                }
                return server.wrap(0, familyBean(params.get("family"), self));
            case "family_info_user":
                String own = self == null ? null : familyOf(self.get("userId"));
                return server.wrap(0, own == null ? null : familyBean(own, self));
            case "family_follow":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                if (!families.containsKey(params.get("family"))) {
                    return server.wrap(FAMILY_NOT_FOUND, null);
                }
                followers.computeIfAbsent(params.get("family"), f -> new LinkedHashSet<>()).add(String.valueOf(self.get("userId")));
                return server.wrap(0, null);
            case "family_sign_in":
                return signIn(params.get("family"), self);
            case "family_apply_join":
                return applyJoin(params.get("family"), self);
            case "family_agree_join":
            case "family_reject_join":
                return decide(params.get("family"), params.get("userId"), self, key.equals("family_agree_join"));
            case "family_apply_list":
                return server.wrap(0, page(memberRows(params.get("family"), applies), params));
            case "family_user_list":
                return server.wrap(0, page(memberRows(params.get("family"), members), params));
            case "family_time_feed_list":
                List<Map<String, Object>> ofFamily = new ArrayList<>();
                for (Map<String, Object> feed : feeds.values()) {
                    if (String.valueOf(feed.get("family")).equals(params.get("family"))) {
                        ofFamily.add(0, feedView(feed, self));
                    }
                }
                return server.wrap(0, page(ofFamily, params).get("list"));
            case "family_disband":
                return disband(params.get("family"), self);
            case "family_out":
                int role = self == null ? -1 : userType(params.get("family"), self.get("userId"));
                if (role <= 0) {
                    return server.wrap(role == 0 ? LEADER_CANNOT_QUIT : NOT_A_MEMBER, null);
                }
                leave(params.get("family"), self.get("userId"));
                return server.wrap(0, null);
            case "family_kick_out":
                if (!outranks(params.get("family"), self, params.get("userId"))) {
                    return server.wrap(ONLY_THE_LEADER, null);
                }
                leave(params.get("family"), params.get("userId"));
                return server.wrap(0, null);
            case "family_search_list":
                String wanted = params.getOrDefault("content", "").trim().toLowerCase(Locale.ROOT);
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> row : memberRows(params.get("family"), members)) {
                    Map<?, ?> info = (Map<?, ?>) row.get("infoBean");
                    if (String.valueOf(info.get("nickName")).toLowerCase(Locale.ROOT).contains(wanted)
                            || String.valueOf(info.get("surfing")).equals(wanted) || String.valueOf(row.get("userId")).equals(wanted)) {
                        found.add(row);
                    }
                }
                return server.wrap(0, found);
            case "family_member_rooms":
            case "family_user_rooms":
                return server.wrap(0, Map.of("list", server.roomList.views(rooms(params.get("family"), key.equals("family_member_rooms")), self, false)));
            case "family_online_users":
                return server.wrap(0, online(params.get("family"), Integer.parseInt(params.getOrDefault("size", "0"))));
            case "family_time_like":
            case "family_time_like_comment":
                String liked = params.get(key.equals("family_time_like") ? "feedId" : "commentId");
                if (self == null || !feeds.containsKey(liked) && commentOf(liked) == null) {
                    return server.wrap(self == null ? ApiServer.NOT_LOGGED_IN : FEED_DELETED, null);
                }
                likes.computeIfAbsent(liked, id -> new LinkedHashSet<>()).add(String.valueOf(self.get("userId")));
                return server.wrap(0, null);
            case "family_time_like_list":
                List<Map<String, Object>> likers = new ArrayList<>();
                for (String userId : likes.getOrDefault(params.get("feedId"), Collections.emptySet())) {
                    likers.add(0, ApiServer.seatedUser(server.user(userId)));
                }
                return server.wrap(0, page(likers, params).get("list"));
            case "family_send_gift":
            case "family_send_pack":
                return giveToFeed(params, self, key.equals("family_send_pack"));
            case "family_time_gift_list":
                List<Map<String, Object>> given = new ArrayList<>();
                for (Map<String, Object> row : feedGifts) {
                    if (row.get("feedId").equals(params.get("feedId"))) {
                        given.add(0, row);
                    }
                }
                return server.wrap(0, page(given, params).get("list"));
            case "family_time_feed_delete":
                Map<String, Object> gone = feeds.get(params.get("feedId"));
                if (gone == null || !mayRemove(gone.get("family"), self, gone.get("userId"))) {
                    return server.wrap(gone == null ? FEED_DELETED : ONLY_THE_LEADER, null);
                }
                dropFeed(gone.get("feedId"));
                return server.wrap(0, null);
            case "family_time_comment_delete":
                Map<String, Object> said = commentOf(params.get("commentId"));
                Map<String, Object> onFeed = said == null ? null : feeds.get(said.get("feedId"));
                if (onFeed == null || !mayRemove(onFeed.get("family"), self, said.get("userId"))) {
                    return server.wrap(onFeed == null ? FEED_DELETED : ONLY_THE_LEADER, null);
                }
                comments.remove(said);
                onFeed.put("replyNumber", (Integer) onFeed.get("replyNumber") - 1);
                return server.wrap(0, null);
            case "family_time_create":
                return server.wrap(0, createFeed(params, self));
            case "family_time_feed":
                Map<String, Object> feed = feeds.get(params.get("feedId"));
                return feed == null ? server.wrap(FEED_DELETED, null) : server.wrap(0, feedView(feed, self));
            case "family_time_comment":
                Map<String, Object> comment = comment(params, self);
                return server.wrap(0, comment == null ? null : commentView(comment, self));
            case "family_set_type":
                memberTypes.put(params.get("family") + "/" + params.get("userId"), params.get("type"));
                return server.wrap(0, null);
            case "family_time_comment_replay":
                return server.wrap(0, reply(params, self));
            case "family_time_comment_list":
                return server.wrap(0, page(commentsOn(params.get("feedId"), self), params).get("list"));
            default:
                return null;
        }
    }

    /** The user's family on their profile (the user section's family and familyName) and the chips they have earned (chip). */
    @Override
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
        page.put("chip", ApiServer.section(chips.getOrDefault(params.get("userId"), 0)));
        String own = user == null ? null : familyOf(user.get("userId"));
        if (own != null) {
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) page.get("user")).get("data");
            data.put("family", Integer.parseInt(own));
            data.put("familyName", families.get(own).get("familyName"));
        }
    }

    /** A family feed as the app posts it (family, content, images: each kept as its media/<file name>); the poster is the token's user. */
    private Map<String, Object> createFeed(Map<String, String> params, Map<String, Object> self) {
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("feedId", String.valueOf(server.nextId.getAndIncrement()));
        feed.put("family", Integer.parseInt(params.getOrDefault("family", "0")));
        feed.put("content", params.get("content"));
        feed.put("type", "feed");
        feed.put("createTime", System.currentTimeMillis());
        feed.put("replyNumber", 0);
        feed.put("likeNumber", 0);
        feed.put("sendGiftNumber", 0);
        List<String> images = new ArrayList<>();
        for (String name : params.containsKey("images") ? params.get("images").split("/") : new String[0]) {
            images.add("media/" + name);
        }
        feed.put("images", images);
        if (self != null) {
            feed.put("userId", self.get("userId"));
        }
        feeds.put((String) feed.get("feedId"), feed);
        return feedView(feed, self);
    }

    /**
     * A kept feed as FamilyFeedBean reads it for the asking user: its likes, its author as they are
     * now (infoBean) and their place in the family, and the newest three comments and replies (replayBeans).
     */
    private Map<String, Object> feedView(Map<String, Object> feed, Map<String, Object> self) {
        Map<String, Object> view = liked(feed, feed.get("feedId"), self);
        view.put("infoBean", infoOf(feed.get("userId")));
        view.put("userType", userType(String.valueOf(feed.get("family")), feed.get("userId")));
        List<Map<String, Object>> replies = commentsOn(feed.get("feedId"), self);
        view.put("replayBeans", new ArrayList<>(replies.subList(0, Math.min(3, replies.size()))));
        return view;
    }

    /** The comments and replies on a feed, newest first (the app puts a new one on top). */
    private List<Map<String, Object>> commentsOn(Object feedId, Map<String, Object> self) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> comment : comments) {
            if (comment.get("feedId").equals(feedId)) {
                rows.add(0, commentView(comment, self));
            }
        }
        return rows;
    }

    /**
     * A kept comment or reply as ReplayBeansBean reads it: its author and, for a reply, the user
     * answered, as they are now (userInfoBean, toUserInfoBean), with their places in the feed's
     * family (userType, toUserType), and its likes for the asking user.
     */
    private Map<String, Object> commentView(Map<String, Object> comment, Map<String, Object> self) {
        String family = String.valueOf(feeds.get(comment.get("feedId")).get("family"));
        Map<String, Object> view = liked(comment, comment.get("id"), self);
        view.put("userInfoBean", infoOf(comment.get("userId")));
        view.put("userType", userType(family, comment.get("userId")));
        if (comment.containsKey("toUserId")) {
            view.put("toUserInfoBean", infoOf(comment.get("toUserId")));
            view.put("toUserType", userType(family, comment.get("toUserId")));
        }
        return view;
    }

    /** A user as a feed or comment row shows them (InfoBeanBean, surfing a number); null for none. */
    private Map<String, Object> infoOf(Object userId) {
        Map<String, Object> user = server.user(userId);
        if (user == null) {
            return null;
        }
        Map<String, Object> info = ApiServer.seatedUser(user);
        info.put("surfing", Integer.parseInt(String.valueOf(user.get("surfing"))));
        return info;
    }

    /** A comment on a kept feed; the feed counts it. An unknown feed gets none. */
    private Map<String, Object> comment(Map<String, String> params, Map<String, Object> self) {
        Map<String, Object> feed = feeds.get(params.get("feedId"));
        if (feed == null) {
            return null;
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", String.valueOf(server.nextId.getAndIncrement()));
        comment.put("feedId", feed.get("feedId"));
        comment.put("content", params.get("content"));
        comment.put("type", "comment");
        comment.put("createTime", System.currentTimeMillis());
        if (self != null) {
            comment.put("userId", self.get("userId"));
        }
        comments.add(comment);
        feed.put("replyNumber", (Integer) feed.get("replyNumber") + 1);
        return comment;
    }

    /** A reply to a kept comment (its id); it joins the comment's feed and that feed counts it. */
    private Map<String, Object> reply(Map<String, String> params, Map<String, Object> self) {
        Map<String, Object> target = commentOf(params.get("id"));
        if (target == null) {
            return null;
        }
        Map<String, String> onFeed = new HashMap<>(params);
        onFeed.put("feedId", (String) target.get("feedId"));
        Map<String, Object> reply = comment(onFeed, self);
        reply.put("type", "replay");
        reply.put("toUserId", target.get("userId"));
        return commentView(reply, self);
    }

    /** The kept comment or reply with this id, or null. */
    private Map<String, Object> commentOf(Object id) {
        for (Map<String, Object> comment : comments) {
            if (comment.get("id").equals(id)) {
                return comment;
            }
        }
        return null;
    }

    /** A copy of a kept feed or comment with how many liked it and whether the asking user did. */
    private Map<String, Object> liked(Map<String, Object> kept, Object id, Map<String, Object> self) {
        Map<String, Object> row = new LinkedHashMap<>(kept);
        Set<String> likers = likes.getOrDefault(String.valueOf(id), Collections.emptySet());
        row.put("likeNumber", likers.size());
        row.put("isLike", self != null && likers.contains(String.valueOf(self.get("userId"))));
        return row;
    }

    /**
     * A gift to a feed's author on the feed, price x giftNum: paid from gold (70001 when short) or
     * taken from the backpack (90001 when it holds too few), kept with the other gifts and as a
     * gift row on the feed, which counts one more. The answer carries the gold left.
     */
    private String giveToFeed(Map<String, String> params, Map<String, Object> self, boolean fromBackpack) {
        Map<String, Object> feed = feeds.get(params.get("feedId"));
        Map<?, ?> gift = WalletPart.giftOf(params.get("giftId"));
        if (self == null || feed == null || gift == null) {
            return server.wrap(self == null ? ApiServer.NOT_LOGGED_IN : ApiServer.NOT_FOUND, null);
        }
        Object userId = self.get("userId");
        String giftId = String.valueOf(gift.get("id"));
        int count = Integer.parseInt(params.getOrDefault("giftNum", "1"));
        long value = (long) (Integer) gift.get("price") * count;
        if (fromBackpack) {
            if (!server.unpack(userId, Long.parseLong(giftId), count)) {
                return server.wrap(NONE_IN_BACKPACK, null);
            }
        } else if (!server.pay(userId, value, "family_send_gift")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        server.wallet.keep(userId, feed.get("userId"), "0", giftId, count, value, false);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(server.nextId.getAndIncrement()));
        row.put("feedId", feed.get("feedId"));
        row.put("type", "sendGift");
        row.put("giftId", gift.get("id"));
        row.put("giftNum", count);
        row.put("createTime", System.currentTimeMillis());
        row.put("userId", userId);
        row.put("userType", userType(String.valueOf(feed.get("family")), userId));
        row.put("infoBean", ApiServer.seatedUser(self));
        feedGifts.add(row);
        feed.put("sendGiftNumber", (Integer) feed.get("sendGiftNumber") + 1);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("current", server.gold(userId));
        result.put("balance", server.gold(userId));
        result.put("type", 2);
        return server.wrap(0, result);
    }

    /** A feed goes with its comments and gift rows. */
    private void dropFeed(Object feedId) {
        feeds.remove(feedId);
        comments.removeIf(comment -> comment.get("feedId").equals(feedId));
        feedGifts.removeIf(row -> row.get("feedId").equals(feedId));
    }

    /** The leader ends the family: it goes with its members, their roles, requests, followers and feeds. */
    private String disband(String id, Map<String, Object> self) {
        if (!families.containsKey(id)) {
            return server.wrap(FAMILY_NOT_FOUND, null);
        }
        if (self == null || userType(id, self.get("userId")) != 0) {
            return server.wrap(ONLY_THE_LEADER, null);
        }
        for (Map<String, Object> feed : new ArrayList<>(feeds.values())) {
            if (String.valueOf(feed.get("family")).equals(id)) {
                dropFeed(feed.get("feedId"));
            }
        }
        memberTypes.keySet().removeIf(member -> member.startsWith(id + "/"));
        families.remove(id);
        members.remove(id);
        applies.remove(id);
        followers.remove(id);
        return server.wrap(0, null);
    }

    /** A member leaves the family (quits or is removed), and their role with them. */
    private void leave(String family, Object userId) {
        members.get(family).remove(String.valueOf(userId));
        memberTypes.remove(family + "/" + userId);
    }

    /** Whether self stands above the other user in the family: the leader above all others, a manager above members and outsiders. */
    private boolean outranks(String family, Map<String, Object> self, Object other) {
        int role = self == null ? -1 : userType(family, self.get("userId"));
        int theirs = userType(family, other);
        return role == 0 && theirs != 0 || role == 1 && theirs != 0 && theirs != 1;
    }

    /** Whether self may remove what the author wrote in the family: their own, or by a role above the author's. */
    private boolean mayRemove(Object family, Map<String, Object> self, Object author) {
        return self != null && String.valueOf(self.get("userId")).equals(String.valueOf(author)) || outranks(String.valueOf(family), self, author);
    }

    /** The kept rooms members of the family own (owned) or are in now (else). */
    private List<Map<String, Object>> rooms(String family, boolean owned) {
        Set<String> ids = members.getOrDefault(family, Collections.emptyMap()).keySet();
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> room : server.rooms) {
            Set<String> in = server.inRoom.getOrDefault(String.valueOf(room.get("roomId")), Collections.emptySet());
            if (owned ? ids.contains(String.valueOf(room.get("userId"))) : !Collections.disjoint(ids, in)) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    /**
     * The members online (FamilyOnlineUserBean): those whose last request is recent, or who are in a
     * room; count is all of them, users the first size (all when size is 0).
     */
    private Map<String, Object> online(String family, int size) {
        long since = System.currentTimeMillis() - ONLINE_WITHIN;
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> row : memberRows(family, members)) {
            String userId = String.valueOf(row.get("userId"));
            if (server.social.lastSeen(userId) >= since || server.inRoom.values().stream().anyMatch(in -> in.contains(userId))) {
                users.add(row);
            }
        }
        Map<String, Object> online = new LinkedHashMap<>();
        online.put("count", users.size());
        online.put("users", size > 0 ? users.subList(0, Math.min(size, users.size())) : users);
        return online;
    }

    /**
     * A new family (familyName, familySlogan, joinType and the familyImage file) led by its maker,
     * who pays CREATE_PRICE gold; too little gold answers 70001 and makes nothing.
     */
    private String create(Map<String, String> params, Map<String, Object> self) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        if (familyOf(self.get("userId")) != null) {
            return server.wrap(ALREADY_IN_A_FAMILY, null);
        }
        if (!server.pay(self.get("userId"), CREATE_PRICE, "family_create")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        String id = String.valueOf(server.nextId.getAndIncrement());
        Map<String, Object> family = new LinkedHashMap<>();
        family.put("family", Integer.parseInt(id));
        family.put("familyUserId", self.get("userId"));
        family.put("surfing", Integer.parseInt(id));
        families.put(id, family);
        members.put(id, new LinkedHashMap<>(Collections.singletonMap(String.valueOf(self.get("userId")), System.currentTimeMillis())));
        edit(family, params);
        return server.wrap(0, familyBean(id, self));
    }

    /** The leader changes the family's name, slogan, join type or image (family_update). */
    private String update(Map<String, String> params, Map<String, Object> self) {
        Map<String, Object> family = families.get(params.get("family"));
        if (family == null) {
            return server.wrap(FAMILY_NOT_FOUND, null);
        }
        if (self == null || userType(params.get("family"), self.get("userId")) != 0) {
            return server.wrap(ONLY_THE_LEADER, null);
        }
        edit(family, params);
        return server.wrap(0, familyBean(params.get("family"), self));
    }

    private static void edit(Map<String, Object> family, Map<String, String> params) {
        family.put("familyName", params.get("familyName"));
        family.put("slogan", params.get("familySlogan"));
        family.put("joinType", Integer.parseInt(params.getOrDefault("joinType", "0")));
        if (params.get("familyImage") != null) {
            family.put("familyImage", "media/" + params.get("familyImage"));
        }
    }

    /** A member signs in for the day: FamilySignInBean with the place in the day's order, chips the first time. */
    private String signIn(String id, Map<String, Object> self) {
        if (self == null || userType(id, self.get("userId")) < 0) {
            return server.wrap(self == null ? ApiServer.NOT_LOGGED_IN : NOT_A_MEMBER, null);
        }
        String userId = String.valueOf(self.get("userId"));
        Set<String> today = signedInToday(id);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("chip", today.add(userId) ? SIGN_IN_CHIPS : 0);
        chips.merge(userId, (Integer) bean.get("chip"), Integer::sum);
        bean.put("family", Integer.parseInt(id));
        bean.put("rank", new ArrayList<>(today).indexOf(userId) + 1);
        bean.put("userId", self.get("userId"));
        return server.wrap(0, bean);
    }

    /** Who signed in to the family today, in the order they did. */
    private Set<String> signedInToday(String id) {
        return signIns.computeIfAbsent(id + "/" + LocalDate.now(), d -> new LinkedHashSet<>());
    }

    /** Join type 0 takes the user in at once; 1 keeps the request for the leader and managers. */
    private String applyJoin(String id, Map<String, Object> self) {
        Map<String, Object> family = families.get(id);
        if (family == null) {
            return server.wrap(FAMILY_NOT_FOUND, null);
        }
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        String userId = String.valueOf(self.get("userId"));
        if (familyOf(userId) != null) {
            return server.wrap(ALREADY_IN_A_FAMILY, null);
        }
        Map<String, Long> waiting = applies.computeIfAbsent(id, f -> new LinkedHashMap<>());
        if (waiting.containsKey(userId)) {
            return server.wrap(APPLY_IN_PROCESS, null);
        }
        (Integer.valueOf(0).equals(family.get("joinType")) ? members.get(id) : waiting).put(userId, System.currentTimeMillis());
        return server.wrap(0, null);
    }

    /** The leader or a manager takes a waiting user in, or turns them away; the request goes. */
    private String decide(String id, String userId, Map<String, Object> self, boolean agree) {
        if (!families.containsKey(id)) {
            return server.wrap(FAMILY_NOT_FOUND, null);
        }
        int role = self == null ? -1 : userType(id, self.get("userId"));
        if (role != 0 && role != 1) {
            return server.wrap(ONLY_THE_LEADER, null);
        }
        Long asked = applies.getOrDefault(id, Collections.emptyMap()).get(userId);
        if (asked == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        for (Map<String, Long> waiting : applies.values()) {
            waiting.remove(userId);
        }
        if (agree && familyOf(userId) == null) {
            members.get(id).put(userId, System.currentTimeMillis());
        }
        return server.wrap(0, null);
    }

    /** The family this user is a member of, or null. */
    String familyOf(Object userId) {
        for (Map.Entry<String, Map<String, Long>> family : members.entrySet()) {
            if (family.getValue().containsKey(String.valueOf(userId))) {
                return family.getKey();
            }
        }
        return null;
    }

    /** A member's place as FamilyBean reads it: 0 leader, 1 manager, 2 member; -1 not a member. */
    private int userType(String family, Object userId) {
        if (!members.getOrDefault(family, Collections.emptyMap()).containsKey(String.valueOf(userId))) {
            return -1;
        }
        if (String.valueOf(userId).equals(String.valueOf(families.get(family).get("familyUserId")))) {
            return 0;
        }
        return "2".equals(memberTypes.get(family + "/" + userId)) ? 1 : 2;
    }

    /** A kept family as FamilyBean reads it, with where the asking user stands in it. */
    private Map<String, Object> familyBean(String id, Map<String, Object> self) {
        Map<String, Object> bean = new LinkedHashMap<>(families.get(id));
        Map<String, Object> leader = server.user(bean.get("familyUserId"));
        bean.put("headPicUrl", leader.get("headPicUrl"));
        bean.put("sex", leader.getOrDefault("sex", 0));
        bean.put("userCount", members.get(id).size());
        Set<String> follows = followers.getOrDefault(id, Collections.emptySet());
        bean.put("followCount", follows.size());
        Object userId = self == null ? null : String.valueOf(self.get("userId"));
        bean.put("follow", follows.contains(userId));
        int type = userType(id, userId);
        bean.put("userType", type);
        bean.put("isSignIn", signedInToday(id).contains(userId));
        bean.put("userStatus", type >= 0 ? 2 : applies.getOrDefault(id, Collections.emptyMap()).containsKey(userId) ? 1 : 0);
        return bean;
    }

    /**
     * The users of one of a family's lists (members or join requests) as FamilyMemberBean rows:
     * type 0 leader, 2 manager, 1 member, as family_set_type gives them.
     */
    private List<Map<String, Object>> memberRows(String family, Map<String, Map<String, Long>> lists) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Long> entry : lists.getOrDefault(family, Collections.emptyMap()).entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("family", Integer.parseInt(family));
            row.put("userId", Long.parseLong(entry.getKey()));
            int type = userType(family, entry.getKey());
            row.put("type", type == 0 ? 0 : type == 1 ? 2 : 1);
            row.put("applyTime", entry.getValue());
            Map<String, Object> info = infoOf(entry.getKey());
            info.put("dressBean", new LinkedHashMap<>());
            info.put("medalBeans", new ArrayList<>());
            row.put("infoBean", info);
            rows.add(row);
        }
        return rows;
    }

    /** One page (index from 1, length) of rows as BaseListBean reads it. */
    static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> params) {
        int length = Integer.parseInt(params.getOrDefault("length", "20"));
        int from = Math.min(rows.size(), (Integer.parseInt(params.getOrDefault("index", "1")) - 1) * length);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", rows.size());
        page.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + length))));
        return page;
    }
}
