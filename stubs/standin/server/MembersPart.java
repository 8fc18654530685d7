/*
 * Stand-in for the app's backend (see ApiServer): a room's members and its member card. A room's
 * members are its owner (identity 3) and the users who joined it (RoomsPart keeps who joined
 * which room): join_room_member pays the room's member cost from gold (70001 when short), also
 * follows the room and pushes UserJoinMember to the others in it; list_member_users answers them a
 * page at a time, search_room_member those whose nickname holds the search or whose id is it, and
 * kick_room_member (the owner's) drops one, pushing MemberKickedUser. The owner's member card
 * settings (set_member_title, set_member_cost, set_member_mic_rights: 0 everyone may take a seat,
 * 1 only the owner, admins and members) are kept on the room, answered in room_info's memberBean
 * and pushed (MemberTitleChange, MemberCostChange). A member's level is 1 and their contribution
 * the value of the gifts they gave in the room; the profile page answers the rooms a user joined
 * (userMemberCardModels).
 */
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class MembersPart extends Part {
    private static final int NOT_OWNER = 140009;
    /** The member card settings each room starts with. */
    private static final Map<String, Object> DEFAULTS = Map.of("memberTitle", "", "cost", 0, "micRights", 0);

    /** The member card settings of each room by room id: memberTitle, cost, micRights. */
    private final Map<String, Map<String, Object>> settings = new HashMap<>();
    /** When each member joined, by "roomId/userId". */
    private final Map<String, Long> joined = new HashMap<>();

    MembersPart(ApiServer server) {
        super(server);
    }

    /** The user is the room's owner or joined it. */
    boolean isMember(String roomId, Object userId) {
        Map<String, Object> room = server.room(roomId);
        return room != null && String.valueOf(room.get("userId")).equals(String.valueOf(userId))
                || server.roomList.members.getOrDefault(String.valueOf(userId), Set.of()).contains(roomId);
    }

    /** A member's level in the room (1), 0 for a user who isn't one. */
    int level(String roomId, Object userId) {
        return isMember(roomId, userId) ? 1 : 0;
    }

    /** Only the owner, admins and members may take a seat of the room (micRights 1). */
    boolean seatsForMembers(String roomId) {
        return Integer.valueOf(1).equals(settings(roomId).get("micRights"));
    }

    /** room_info's memberBean: how many members the room has and its member card settings. */
    Map<String, Object> memberBean(String roomId) {
        Map<String, Object> memberBean = new LinkedHashMap<>(settings(roomId));
        memberBean.put("roomId", Long.parseLong(roomId));
        memberBean.put("memberCount", rows(roomId, null).size());
        return memberBean;
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        String roomId = params.get("roomId");
        switch (key) {
            case "join_room_member":
                return join(self, roomId);
            case "list_member_users":
                List<Map<String, Object>> rows = rows(roomId, null);
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("list", ApiServer.page(rows, params));
                page.put("total", rows.size());
                return server.wrap(0, page);
            case "search_room_member":
                return server.wrap(0, rows(roomId, params.getOrDefault("condition", "").trim().toLowerCase(Locale.ROOT)));
            case "kick_room_member":
            case "set_member_title":
            case "set_member_cost":
            case "set_member_mic_rights":
                Map<String, Object> room = server.room(roomId);
                if (self == null || room == null || !String.valueOf(room.get("userId")).equals(String.valueOf(self.get("userId")))) {
                    return server.wrap(NOT_OWNER, null);
                }
                return key.equals("kick_room_member") ? kick(self, roomId, params.get("kickUserId")) : set(self, roomId, key, params);
            default:
                return null;
        }
    }

    /** The rooms the user joined, with their level, the room's member title and what they gave there (userMemberCardModels). */
    @Override
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
        List<Map<String, Object>> cards = new ArrayList<>();
        Set<String> joinedRooms = user == null ? Set.of() : server.roomList.members.getOrDefault(String.valueOf(user.get("userId")), Set.of());
        for (String roomId : joinedRooms) {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("roomId", Long.parseLong(roomId));
            card.put("userId", user.get("userId"));
            card.put("level", 1);
            card.put("memberTitle", settings(roomId).get("memberTitle"));
            card.put("contribution", contribution(roomId, user.get("userId")));
            cards.add(card);
        }
        page.put("userMemberCardModels", ApiServer.section(cards));
    }

    private Map<String, Object> settings(String roomId) {
        return settings.computeIfAbsent(roomId, id -> new LinkedHashMap<>(DEFAULTS));
    }

    /** The user pays the room's member cost and becomes a member, following it; the others in it are told. */
    private String join(Map<String, Object> self, String roomId) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        Object userId = self.get("userId");
        if (server.room(roomId) == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        if (!isMember(roomId, userId)) {
            if (!server.pay(userId, (Integer) settings(roomId).get("cost"), "join_room_member")) {
                return server.wrap(ApiServer.BALANCE_LESS, null);
            }
            server.roomList.members.computeIfAbsent(String.valueOf(userId), id -> new LinkedHashSet<>()).add(roomId);
            server.roomList.follows.computeIfAbsent(String.valueOf(userId), id -> new LinkedHashSet<>()).add(roomId);
            joined.put(roomId + "/" + userId, System.currentTimeMillis());
            server.push.room(roomId, "UserJoinMember", server.push.from(self, roomId), userId, null);
        }
        return server.wrap(0, null);
    }

    /** The owner drops a member; everyone in the room is pushed it, the kicked user's app learns it is one no more. */
    private String kick(Map<String, Object> self, String roomId, String userId) {
        if (!server.roomList.members.getOrDefault(userId, new HashSet<>()).remove(roomId)) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        joined.remove(roomId + "/" + userId);
        server.push.room(roomId, "MemberKickedUser", server.push.from(self, roomId), self.get("userId"), userId);
        return server.wrap(0, null);
    }

    /** The owner sets the member card's title, cost or mic rights; the others in the room see a new title or cost. */
    private String set(Map<String, Object> self, String roomId, String key, Map<String, String> params) {
        String field = key.equals("set_member_title") ? "memberTitle" : key.equals("set_member_cost") ? "cost" : "micRights";
        String value = params.getOrDefault(field, "");
        settings(roomId).put(field, field.equals("memberTitle") ? value : (Object) Integer.parseInt(value));
        if (!field.equals("micRights")) {
            Map<String, Object> info = server.push.from(self, roomId);
            info.put(field, settings(roomId).get(field));
            server.push.room(roomId, field.equals("cost") ? "MemberCostChange" : "MemberTitleChange", info, self.get("userId"), null);
        }
        return server.wrap(0, null);
    }

    /**
     * The room's members as RoomMemberBean rows, the owner first and then in the order they
     * joined; with a search, only those whose nickname holds it or whose id is it.
     */
    private List<Map<String, Object>> rows(String roomId, String search) {
        List<Object> ids = new ArrayList<>();
        Map<String, Object> room = server.room(roomId);
        if (room != null) {
            ids.add(room.get("userId"));
        }
        for (Map.Entry<String, Set<String>> member : server.roomList.members.entrySet()) {
            if (member.getValue().contains(roomId) && !ids.contains(Long.parseLong(member.getKey()))) {
                ids.add(Long.parseLong(member.getKey()));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object userId : ids) {
            Map<String, Object> user = server.user(userId);
            if (search != null && !String.valueOf(user.get("nickName")).toLowerCase(Locale.ROOT).contains(search)
                    && !String.valueOf(userId).equals(search)) {
                continue;
            }
            Map<String, Object> row = ApiServer.seatedUser(user);
            row.put("roomId", Long.parseLong(roomId));
            row.put("surfing", String.valueOf(userId));
            row.put("joinTime", joined.getOrDefault(roomId + "/" + userId, 0L));
            row.put("level", 1);
            row.put("identity", userId.equals(room.get("userId")) ? 3 : server.seatsPart.isAdmin(roomId, userId) ? 2 : 1);
            row.put("totalContribution", contribution(roomId, userId));
            rows.add(row);
        }
        return rows;
    }

    /** The value of the gifts the user gave in the room. */
    private long contribution(String roomId, Object userId) {
        long total = 0;
        for (Map<String, Object> gift : server.gifts) {
            total += String.valueOf(userId).equals(gift.get("fromUserId")) && roomId.equals(String.valueOf(gift.get("roomId")))
                    ? (Long) gift.get("value") : 0;
        }
        return total;
    }
}
