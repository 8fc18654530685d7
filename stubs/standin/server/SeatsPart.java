/*
 * Stand-in for the app's backend (see ApiServer): in the room, its mic seats and running it.
 * - Seats (mic_users, each seated user as the room shows them: levels, noble, dress-up, country):
 *   up_room and down_room keep who sits where (up_room refuses a seat another user holds with
 *   140024; a user who sits down beside their agreed soul-gem pair makes the room glow,
 *   UserUpMicSoulCp); lock_mic/un_lock_mic and
 *   room_mic_close/room_mic_open keep each seat's micState (1 open, 2 locked, 3 muted; locking
 *   and muting answer the seat; a locked seat is freed and up_room refuses it); invite_up_mic
 *   keeps the invitation, room_refuse_up_mic drops it and tells the inviter; the owner names a
 *   seat (set_room_mic_name, paid at resource_list's MIC_NAME price, 70001 when short) or clears
 *   its name (room_mic_name_reset), kept as the seat's micName; mic_users_soul_gem: the seated
 *   users who hold an agreed soul gem.
 * - A user's card in the room (room_user_state): who they are (with their levels, noble,
 *   dress-up, country and city), owner or admin, the seat they hold,
 *   how they stand to the asker (friendState) and whether they are banned; user_brush_info: how
 *   many rooms the asker and the user are in together.
 * - Moderation: room_ban_user keeps the ban (RoomPlayPart then refuses the user's chat lines,
 *   special faces and dice with 140038); kic_mic_user frees the seat; kick_room_v2 frees the
 *   kicked user's seat, takes them out of the room (server.inRoom) and puts them on the room's
 *   black list (black_users; room_remove_black_user takes them off), which keeps them out of the
 *   room (join_room answers 140018).
 * - The room's admins: room_admins, set_room_admins, del_room_admins.
 * - The room's settings (room_update_*): kept on the room and answered with it, so room_info and
 *   the room lists show them; the cover sent (room_update_header_pic) as its media/<file name>.
 * - Room backgrounds: the catalogue (backgrounds.json beside this class) is resource_list's
 *   backGroundImageModel group; room_buy_background pays for one, room_user_background_image
 *   lists the user's, room_background_in_use/room_free_background_in_use put one on the user's
 *   room (its roomBackground); room_background_custom puts the picture sent on it, paid at
 *   resource_list's BACKGROUND price and owned for its days. resource_list's prices group
 *   (prices.json beside this class) gives what the room's paid services cost.
 * - What each of these keys changes is pushed to the others in the room (RoomPush): seats taken,
 *   left, locked, muted; a kick off a seat to the kicked user too, an invitation to the invited,
 *   a kick out of the room to everyone; settings, admins, backgrounds.
 */
package standin.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SeatsPart extends Part {
    /** The code for a seat that can't be taken (locked). */
    private static final int SEAT_CLOSED = 140014;
    /** The code for a seat another user holds. */
    private static final int SEAT_TAKEN = 140024;
    /** The code for a user on the room's black list. */
    static final int BLACK_LISTED = 140018;
    private static final int NOT_OWNER = 140009;
    /** The code for a seat of a room whose seats are for its members (the app offers to join). */
    private static final int MEMBERS_ONLY = 210004;
    private static final int LOCKED = 2;

    /** The room_update_* keys: pairs of the param each sends and the room field it sets. */
    private static final Map<String, List<String>> SETTINGS = new HashMap<>();
    /** The keys that need a signed-in user (their push names who sent them). */
    private static final Set<String> SIGNED_IN = Set.of("lock_mic", "un_lock_mic", "room_mic_close", "room_mic_open",
            "invite_up_mic", "kic_mic_user", "set_room_admins", "del_room_admins", "room_refuse_up_mic");
    /** What the others in the room are pushed on a room_update_* key: its type and the info field of the value set. */
    private static final Map<String, List<String>> PUSHED = new HashMap<>();

    static {
        SETTINGS.put("room_update_title", Arrays.asList("title", "roomTitle"));
        SETTINGS.put("room_update_header_pic", Arrays.asList("headerFile", "roomPicUrl"));
        SETTINGS.put("room_update_roomNotice", Arrays.asList("roomNotice", "roomNotice"));
        SETTINGS.put("room_update_tag", Arrays.asList("tagId", "roomTagId"));
        SETTINGS.put("room_update_country_tag", Arrays.asList("countryTagId", "roomCountryId"));
        SETTINGS.put("room_update_page_show", Arrays.asList("show", "pageShow"));
        SETTINGS.put("room_update_chatarea", Arrays.asList("chatArea", "roomChatArea"));
        SETTINGS.put("room_update_mic_hot_show_hide", Arrays.asList("show", "roomMicHotShow"));
        SETTINGS.put("room_update_state", Arrays.asList("cipher", "cipher", "state", "roomState"));
        SETTINGS.put("room_update_state_v2", SETTINGS.get("room_update_state"));
        PUSHED.put("room_update_title", Arrays.asList("RoomTitleChange", "roomTitle"));
        PUSHED.put("room_update_roomNotice", Arrays.asList("RoomNoticeChange", "roomNotice"));
        PUSHED.put("room_update_tag", Arrays.asList("RoomTagChange", "roomTagId"));
        PUSHED.put("room_update_country_tag", Arrays.asList("RoomCountryTagChange", "roomCountryId"));
        PUSHED.put("room_update_chatarea", Arrays.asList("RoomChatAreaChange", "chatArea"));
        PUSHED.put("room_update_state", Arrays.asList("RoomAttrChange", "roomState"));
        PUSHED.put("room_update_state_v2", PUSHED.get("room_update_state"));
    }

    /** By room id: the user ids of its admins, of those banned from its chat, of its black list. */
    private final Map<String, Set<String>> admins = new HashMap<>();
    private final Map<String, Set<String>> banned = new HashMap<>();
    private final Map<String, Set<String>> blackList = new HashMap<>();
    /** Invitations to a seat by room id: the invited user's id and the seat number. */
    private final Map<String, Map<String, Integer>> invitations = new HashMap<>();
    /** The backgrounds each user bought, by user id, as the app reads them (MeThemeBean). */
    private final Map<String, List<Map<String, Object>>> backgrounds = new HashMap<>();

    SeatsPart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        String roomId = params.get("roomId");
        if (key.equals("room_update_header_pic")) {
            // the cover is kept as the path its file is served at
            params.put("headerFile", "media/" + params.get("headerFile"));
        }
        if (SETTINGS.containsKey(key)) {
            return updateRoom(self, roomId, key, params);
        }
        if (self == null && SIGNED_IN.contains(key)) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        switch (key) {
            case "mic_users":
                return server.seats.containsKey(roomId)
                        ? server.wrap(0, shownSeats(roomId)) : server.wrap(ApiServer.NOT_FOUND, null);
            case "up_room":
                return takeSeat(self, roomId, params.get("index"));
            case "down_room":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                leaveSeat(roomId, String.valueOf(self.get("userId")));
                return server.wrap(0, null);
            case "lock_mic":
            case "un_lock_mic":
            case "room_mic_close":
            case "room_mic_open":
                return setSeatState(key, roomId, params.get("index"), self);
            case "invite_up_mic":
                invitations.computeIfAbsent(roomId, id -> new LinkedHashMap<>())
                        .put(params.get("invitedUserId"), Integer.parseInt(params.getOrDefault("index", "0")));
                server.push.user(roomId, params.get("invitedUserId"), "RoomMasterInviteUpMic", seatInfo(self, roomId, params.get("index")));
                return server.wrap(0, null);
            case "room_refuse_up_mic":
                // the invitation is dropped and its sender told who refused it
                invitations.getOrDefault(roomId, new HashMap<>()).remove(String.valueOf(self.get("userId")));
                server.push.user(roomId, params.get("toUserId"), "RefuseInviteUpMic", server.push.from(self, roomId));
                return server.wrap(0, null);
            case "set_room_mic_name":
            case "room_mic_name_reset":
                return nameSeat(self, roomId, params.get("micNumber"), params.get("micName"));
            case "mic_users_soul_gem":
                return server.wrap(0, soulGems(roomId));
            case "room_user_state":
                return userCard(roomId, params.get("userId"), self);
            case "user_brush_info":
                // How many rooms the asker and the user are in together.
                int together = 0;
                for (Set<String> users : server.inRoom.values()) {
                    together += self != null && users.contains(String.valueOf(self.get("userId")))
                            && users.contains(params.get("toUserId")) ? 1 : 0;
                }
                return server.wrap(0, String.valueOf(together));
            case "room_ban_user":
                members(banned, roomId).add(params.get("banUserId"));
                return server.wrap(0, null);
            case "kic_mic_user":
                Map<String, Object> seat = seat(roomId, params.get("micNumber"));
                if (seat == null) {
                    return server.wrap(ApiServer.NOT_FOUND, null);
                }
                Object kicked = seat.containsKey("user") ? ((Map<?, ?>) seat.get("user")).get("userId") : null;
                if (kicked != null) {
                    // the kicked user is told, the others see the seat freed
                    leaveSeat(roomId, String.valueOf(kicked));
                    Map<String, Object> info = seatInfo(self, roomId, params.get("micNumber"));
                    info.put("kickMicUserId", kicked);
                    server.push.user(roomId, kicked, "RoomUserKickedMic", info);
                }
                return server.wrap(0, null);
            case "kick_room_v2":
                return kick(roomId, params.get("kickedUserId"), params.getOrDefault("kickedType", "0"), self);
            case "black_users":
                return server.wrap(0, page(roomUsers(roomId, blackList)));
            case "room_remove_black_user":
                members(blackList, roomId).removeAll(Arrays.asList(params.getOrDefault("blackUserIds", "").split(",")));
                return server.wrap(0, null);
            case "room_admins":
                return server.wrap(0, roomUsers(roomId, admins));
            case "set_room_admins":
                members(admins, roomId).add(params.get("adminId"));
                pushAdmin(self, roomId, "RoomAddAdmin", params.get("adminId"));
                return server.wrap(0, roomUser(roomId, params.get("adminId")));
            case "del_room_admins":
                members(admins, roomId).remove(params.get("adminId"));
                pushAdmin(self, roomId, "RoomDelAdmin", params.get("adminId"));
                return server.wrap(0, roomUsers(roomId, admins));
            case "room_buy_background":
                return buyBackground(self, params.get("resourceId"));
            case "room_user_background_image":
                return server.wrap(0, self == null ? new ArrayList<>()
                        : backgrounds.getOrDefault(String.valueOf(self.get("userId")), new ArrayList<>()));
            case "room_background_in_use":
                return useBackground(self, "id", params.get("id"), false);
            case "room_free_background_in_use":
                return useBackground(self, "resourceId", params.get("resourceId"), false);
            case "room_background_custom":
                return customBackground(self, "media/" + params.get("image"));
            default:
                return null;
        }
    }

    @Override
    void resources(Map<String, Object> groups) {
        groups.put("backGroundImageModel", catalogue());
        groups.put("prices", server.catalogue("prices", new TypeToken<Map<String, Object>>() {
        }));
    }

    /** A paid service of the prices catalogue (prices.json beside this class: MIC_NAME, BACKGROUND...): goldPrice, validityDay. */
    Map<?, ?> service(String name) {
        Map<?, ?> info = (Map<?, ?>) server.catalogue("prices", new TypeToken<Map<String, Object>>() {
        }).get("info");
        return (Map<?, ?>) info.get(name);
    }

    long price(String service) {
        return ((Number) service(service).get("goldPrice")).longValue();
    }

    /** The seat the user was invited to in the room and hasn't taken, or null. */
    Integer invitedTo(String roomId, String userId) {
        return invitations.getOrDefault(roomId, new HashMap<>()).get(userId);
    }

    /** The room's black list keeps this user out of it. */
    boolean blackListed(String roomId, Object userId) {
        return members(blackList, roomId).contains(String.valueOf(userId));
    }

    /** Adds to a row of who is in the room (RoomUsersBean) whether they are an admin and seated. */
    void role(String roomId, Map<String, Object> row) {
        row.put("isAdmin", isAdmin(roomId, row.get("userId")));
        row.put("onMic", seatOf(roomId, row.get("userId")) > 0);
    }

    boolean isAdmin(String roomId, Object userId) {
        return members(admins, roomId).contains(String.valueOf(userId));
    }

    /** The user is muted in the room's chat (room_ban_user). */
    boolean banned(String roomId, Object userId) {
        return members(banned, roomId).contains(String.valueOf(userId));
    }

    private static Set<String> members(Map<String, Set<String>> byRoom, String roomId) {
        return byRoom.computeIfAbsent(String.valueOf(roomId), id -> new LinkedHashSet<>());
    }

    /** The seat numbered number of the room, or null. */
    private Map<String, Object> seat(String roomId, String number) {
        List<Map<String, Object>> roomSeats = server.seats.get(roomId);
        int n = number == null ? 0 : Integer.parseInt(number);
        return roomSeats == null || n < 1 || n > roomSeats.size() ? null : roomSeats.get(n - 1);
    }

    /** The number of the seat the user holds in the room, 0 for none. */
    private int seatOf(String roomId, Object userId) {
        for (Map<String, Object> seat : server.seats.getOrDefault(roomId, new ArrayList<>())) {
            Object sitting = seat.get("user");
            if (sitting instanceof Map && String.valueOf(userId).equals(String.valueOf(((Map<?, ?>) sitting).get("userId")))) {
                return (Integer) seat.get("micNumber");
            }
        }
        return 0;
    }

    /** Frees the seat the user holds in the room, if any; the others in the room see it freed. */
    private void leaveSeat(String roomId, String userId) {
        Map<String, Object> seat = seat(roomId, String.valueOf(seatOf(roomId, userId)));
        if (seat != null) {
            @SuppressWarnings("unchecked")
            Map<String, Object> left = (Map<String, Object>) seat.remove("user");
            server.push.room(roomId, "RoomUserQuitMic", seatInfo(left, roomId, String.valueOf(seat.get("micNumber"))), userId, null);
        }
    }

    /** The info of a seat push: who caused it, and the seat. */
    private Map<String, Object> seatInfo(Map<String, Object> user, String roomId, String number) {
        Map<String, Object> info = server.push.from(user, roomId);
        info.put("micNumber", Integer.parseInt(number));
        return info;
    }

    private void pushAdmin(Map<String, Object> self, String roomId, String type, String adminId) {
        Map<String, Object> info = server.push.from(self, roomId);
        info.put("adminId", Long.parseLong(adminId));
        info.put("adminNickName", server.user(adminId).get("nickName"));
        server.push.room(roomId, type, info, self.get("userId"), null);
    }

    /** The user sits on the seat numbered index, leaving any seat of the room they held. */
    private String takeSeat(Map<String, Object> self, String roomId, String index) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        Map<String, Object> seat = seat(roomId, index);
        if (seat == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        if (Integer.valueOf(LOCKED).equals(seat.get("micState"))) {
            return server.wrap(SEAT_CLOSED, null);
        }
        Object userId = self.get("userId");
        if (seat.containsKey("user") && !String.valueOf(userId).equals(String.valueOf(((Map<?, ?>) seat.get("user")).get("userId")))) {
            // another user holds it: not taken over
            return server.wrap(SEAT_TAKEN, null);
        }
        if (server.memberPart.seatsForMembers(roomId) && !isAdmin(roomId, userId) && !server.memberPart.isMember(roomId, userId)) {
            return server.wrap(MEMBERS_ONLY, null);
        }
        Map<String, Object> user = ApiServer.seatedUser(self);
        leaveSeat(roomId, String.valueOf(user.get("userId")));
        invitations.getOrDefault(roomId, new HashMap<>()).remove(String.valueOf(user.get("userId")));
        seat.put("user", user);
        server.push.room(roomId, "RoomUserUpMic", seatInfo(self, roomId, index), user.get("userId"), null);
        pushSoulCp(roomId, self);
        return server.wrap(0, seat);
    }

    /**
     * The user who sat down and their agreed soul-gem pair (send_soul_gem, agree_soul_cp) are both
     * seated: everyone in the room is pushed UserUpMicSoulCp, the pair's glow.
     */
    private void pushSoulCp(String roomId, Map<String, Object> self) {
        String userId = String.valueOf(self.get("userId"));
        for (Map<String, Object> gift : server.gifts) {
            Object partner = userId.equals(gift.get("fromUserId")) ? gift.get("toUserId") : userId.equals(gift.get("toUserId")) ? gift.get("fromUserId") : null;
            if ("agreed".equals(gift.get("soulCp")) && partner != null && seatOf(roomId, partner) > 0) {
                Map<String, Object> pair = new LinkedHashMap<>();
                pair.put("goodsId", Long.parseLong(String.valueOf(gift.get("goodsId"))));
                pair.put("userId", Long.parseLong(String.valueOf(gift.get("fromUserId"))));
                pair.put("toUserId", Long.parseLong(String.valueOf(gift.get("toUserId"))));
                pair.put("soulGemLevel", 1); // the level send_soul_gem answers
                Map<String, Object> info = server.push.from(self, roomId);
                info.put("soulCpBeans", server.gson.toJson(pair));
                server.push.room(roomId, "UserUpMicSoulCp", info, null, null);
                return;
            }
        }
    }

    /** The room's seats as mic_users answers them: each seated user as the room shows them now (ApiServer.shownUser). */
    private List<Map<String, Object>> shownSeats(String roomId) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> seat : server.seats.get(roomId)) {
            Map<String, Object> copy = new LinkedHashMap<>(seat);
            copy.computeIfPresent("user", (field, user) -> server.shownUser(server.user(((Map<?, ?>) user).get("userId"))));
            shown.add(copy);
        }
        return shown;
    }

    /** Locks, unlocks, mutes or unmutes a seat; a locked seat is freed; the others in the room see it. */
    private String setSeatState(String key, String roomId, String index, Map<String, Object> self) {
        Map<String, Object> seat = seat(roomId, index);
        if (seat == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        int state = key.equals("lock_mic") ? LOCKED : key.equals("room_mic_close") ? 3 : 1;
        seat.put("micState", state);
        if (state == LOCKED) {
            seat.remove("user");
        }
        String type = key.equals("lock_mic") ? "RoomMicLock" : key.equals("un_lock_mic") ? "RoomMicCancelLock" : state == 3 ? "RoomMicClose" : "RoomMicCancelClose";
        server.push.room(roomId, type, seatInfo(self, roomId, index), self.get("userId"), null);
        // Locking and muting answer the seat (MicInfo); opening it again answers no data.
        return server.wrap(0, state == 1 ? null : seat);
    }

    /**
     * The owner names a seat (name given: paid at the MIC_NAME price, 70001 when short) or clears
     * its name (none given); mic_users answers it and the others in the room are pushed it.
     */
    private String nameSeat(Map<String, Object> self, String roomId, String number, String name) {
        Map<String, Object> room = server.room(roomId);
        Map<String, Object> seat = seat(roomId, number);
        if (self == null || room == null || seat == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        if (!String.valueOf(room.get("userId")).equals(String.valueOf(self.get("userId")))) {
            return server.wrap(NOT_OWNER, null);
        }
        if (name != null && !server.pay(self.get("userId"), price("MIC_NAME"), "set_room_mic_name")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        Map<String, Object> info = seatInfo(self, roomId, number);
        if (name == null) {
            seat.remove("micName");
        } else {
            seat.put("micName", name);
            info.put("roomMicName", name);
        }
        server.push.room(roomId, name == null ? "RoomMicNameReset" : "RoomMicNameChange", info, self.get("userId"), null);
        return server.wrap(0, name == null ? null : server.goldLeft(self.get("userId")));
    }

    /** Each seated user of the room who holds an agreed soul gem (as giver or receiver): {micNumber, userId, goodsId}. */
    private List<Map<String, Object>> soulGems(String roomId) {
        List<Map<String, Object>> gems = new ArrayList<>();
        for (Map<String, Object> seat : server.seats.getOrDefault(roomId, new ArrayList<>())) {
            String userId = seat.get("user") == null ? null : String.valueOf(((Map<?, ?>) seat.get("user")).get("userId"));
            for (Map<String, Object> gift : server.gifts) {
                if (userId != null && "agreed".equals(gift.get("soulCp")) && (userId.equals(gift.get("fromUserId")) || userId.equals(gift.get("toUserId")))) {
                    Map<String, Object> gem = new LinkedHashMap<>();
                    gem.put("micNumber", seat.get("micNumber"));
                    gem.put("userId", Long.parseLong(userId));
                    gem.put("goodsId", Long.parseLong(String.valueOf(gift.get("goodsId"))));
                    gems.add(gem);
                    break;
                }
            }
        }
        return gems;
    }

    /** A user's card in a room: who they are, their role there, their seat and how they stand to the asker. */
    private String userCard(String roomId, String userId, Map<String, Object> self) {
        Map<String, Object> user = server.user(userId);
        Map<String, Object> room = server.room(roomId);
        if (user == null || room == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        Map<String, Object> card = server.shownUser(user);
        card.put("medal", new ArrayList<>());
        card.put("master", String.valueOf(user.get("userId")).equals(String.valueOf(room.get("userId"))));
        card.put("isAdmin", isAdmin(roomId, userId));
        card.put("isMember", server.memberPart.isMember(roomId, userId));
        card.put("level", server.memberPart.level(roomId, userId));
        card.put("banned", banned(roomId, userId));
        int micNumber = seatOf(roomId, userId);
        card.put("micNumber", micNumber);
        card.put("onMic", micNumber > 0);
        card.put("friendState", String.valueOf(self == null ? 0 : server.friendState(self.get("userId"), userId)));
        return server.wrap(0, card);
    }

    /**
     * The kicked user leaves their seat and the room, and goes on its black list; everyone in the
     * room is told (RoomUserKick), the kicked user's app then leaves it.
     */
    private String kick(String roomId, String userId, String type, Map<String, Object> self) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        if (server.room(roomId) == null || server.user(userId) == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        leaveSeat(roomId, userId);
        server.inRoom.getOrDefault(roomId, new LinkedHashSet<>()).remove(userId);
        members(blackList, roomId).add(userId);
        Map<String, Object> info = server.push.from(self, roomId);
        info.put("kickedNickName", server.user(userId).get("nickName"));
        info.put("kickedType", Integer.parseInt(type));
        server.push.room(roomId, "RoomUserKick", info, null, userId);
        // KickRoomBean: the kicker's gold before and after (a kick costs nothing here).
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("balance", server.gold(self.get("userId")));
        balance.put("userId", self.get("userId"));
        Map<String, Object> kicked = new LinkedHashMap<>();
        kicked.put("current", balance);
        kicked.put("update", balance);
        return server.wrap(0, kicked);
    }

    /** One of the room's users (RoomUsersBean) as the admin and black-list pages show them. */
    private Map<String, Object> roomUser(String roomId, String userId) {
        Map<String, Object> row = ApiServer.seatedUser(server.user(userId));
        row.put("roomId", Long.parseLong(roomId));
        role(roomId, row);
        return row;
    }

    private List<Map<String, Object>> roomUsers(String roomId, Map<String, Set<String>> byRoom) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String userId : members(byRoom, roomId)) {
            rows.add(roomUser(roomId, userId));
        }
        return rows;
    }

    private static Map<String, Object> page(List<Map<String, Object>> list) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("total", list.size());
        return page;
    }

    /** Only the room's owner and its admins change its settings; the room is answered with them. */
    private String updateRoom(Map<String, Object> self, String roomId, String key, Map<String, String> params) {
        List<String> fields = SETTINGS.get(key);
        Map<String, Object> room = server.room(roomId);
        if (room == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        String userId = self == null ? null : String.valueOf(self.get("userId"));
        if (!String.valueOf(room.get("userId")).equals(userId) && !members(admins, roomId).contains(userId)) {
            return server.wrap(NOT_OWNER, null);
        }
        for (int i = 0; i < fields.size(); i += 2) {
            String value = params.get(fields.get(i));
            room.put(fields.get(i + 1), fields.get(i + 1).equals("roomMicHotShow") ? (Object) Boolean.parseBoolean(value) : value);
        }
        if (PUSHED.containsKey(key)) {
            Map<String, Object> info = server.push.from(self, roomId);
            info.put(PUSHED.get(key).get(1), room.get(fields.get(fields.size() - 1)));
            info.put("roomStateChange", key.startsWith("room_update_state"));
            server.push.room(roomId, PUSHED.get(key).get(0), info, userId, null);
        }
        return server.wrap(0, room);
    }

    private Map<String, Object> catalogue() {
        return server.catalogue("backgrounds", new TypeToken<Map<String, Object>>() {
        });
    }

    /** The catalogue's background with this id, or null. */
    private Map<String, Object> background(String id) {
        for (Object item : (List<?>) catalogue().get("info")) {
            Map<?, ?> background = (Map<?, ?>) item;
            if (String.valueOf(((Number) background.get("id")).longValue()).equals(id)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> found = (Map<String, Object>) background;
                return found;
            }
        }
        return null;
    }

    /** The user pays the background's price and owns it for its days (0: for ever). */
    private String buyBackground(Map<String, Object> self, String id) {
        Map<String, Object> item = background(id);
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        if (item == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        Object userId = self.get("userId");
        if (!server.pay(userId, ((Number) item.get("price")).longValue(), "room background " + id)) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        own(userId, Integer.parseInt(id), item.get("backGroundImageUrl"), item.get("name"), ((Number) item.get("validityDay")).intValue());
        // SendGiftResultBean: the gold left.
        Map<String, Object> bought = new LinkedHashMap<>();
        bought.put("currentBalance", server.gold(userId));
        return server.wrap(0, bought);
    }

    /** Keeps a background the user now owns for days (0: for ever), first in their list; gives it. */
    private Map<String, Object> own(Object userId, int resourceId, Object url, Object name, int days) {
        long now = System.currentTimeMillis();
        Map<String, Object> owned = new LinkedHashMap<>();
        owned.put("id", server.nextId.getAndIncrement());
        owned.put("userId", userId);
        owned.put("resourceId", resourceId);
        owned.put("resourceUrl", url);
        owned.put("name", name);
        owned.put("source", 1);
        owned.put("state", 0);
        owned.put("validityDay", days);
        owned.put("startTime", now);
        owned.put("endTime", days == 0 ? 0 : now + days * 86_400_000L);
        backgrounds.computeIfAbsent(String.valueOf(userId), user -> new ArrayList<>()).add(0, owned);
        return owned;
    }

    /**
     * A picture the owner sent as their room's background: paid at resource_list's BACKGROUND
     * price (70001 when short), owned for its days and put on the room, which everyone in it, the
     * owner too, is pushed. The answer is the gold left.
     */
    private String customBackground(Map<String, Object> self, String url) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        Object userId = self.get("userId");
        if (!server.pay(userId, price("BACKGROUND"), "room background custom")) {
            return server.wrap(ApiServer.BALANCE_LESS, null);
        }
        Map<String, Object> owned = own(userId, 0, url, url, ((Number) service("BACKGROUND").get("validityDay")).intValue());
        useBackground(self, "id", String.valueOf(owned.get("id")), true);
        return server.wrap(0, server.goldLeft(userId));
    }

    /**
     * Puts on the user's room the owned background whose field (id, or resourceId for the
     * catalogue's) has this value; it is in use (state 1), the others not. The others in the room
     * are pushed it, the user too when selfToo (whose app doesn't show it of itself).
     */
    private String useBackground(Map<String, Object> self, String field, String value, boolean selfToo) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        Map<String, Object> room = server.roomList.ownedBy(self.get("userId"));
        Object url = null;
        for (Map<String, Object> owned : backgrounds.getOrDefault(String.valueOf(self.get("userId")), new ArrayList<>())) {
            boolean picked = String.valueOf(owned.get(field)).equals(value);
            owned.put("state", picked ? 1 : 0);
            url = picked ? owned.get("resourceUrl") : url;
        }
        if (url == null && field.equals("resourceId") && background(value) != null) {
            url = background(value).get("backGroundImageUrl");
        }
        if (room == null || url == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        room.put("roomBackground", url);
        Map<String, Object> info = server.push.from(self, room.get("roomId"));
        info.put("masterId", self.get("userId"));
        info.put("resourceUrl", url);
        server.push.room(room.get("roomId"), "RoomBackgroundChange", info, selfToo ? null : self.get("userId"), null);
        return server.wrap(0, null);
    }
}
