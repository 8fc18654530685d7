/*
 * Stand-in for the app's backend (see ApiServer): rooms from home. Keeps one room per owner
 * (room_create makes it, each with its seats, or renames it; a change of type answers
 * roomTypeChange and room_reset then remakes it, pushing RoomTypeChange to the others in it),
 * answers a room's info (room_info), the home room lists and the search (room_search by title or
 * id, user_search by nickname or id), and the owner's room on the profile page (userRoom). Keeps
 * who is in each room (join_room, out_room; the others in it are pushed the join, with the car
 * ridden in, the first one, and the leave; a room locked with a password lets in its owner, its
 * admins and who gives it, 140022 without it, 140047 with a wrong one) and answers it
 * (list_room_users, the owner first, with each member's level); every room answered counts the
 * users in it (roomUserCount) and carries its memberBean (MembersPart). Keeps the
 * rooms each user follows (follow_room, follow_many_room, un_follow_room) and is a member of
 * (join_room_member, which MembersPart answers, and quit_room_member; a follow is pushed to the
 * room) and answers them (room_user_follow_online, follow_room_list, room_follow_count,
 * user_join_member_room_online, list_user_room_members, user_join_room_count). Answers which of
 * some users are in a room (room_user_in_room, the online friends) and the users of a sex who are
 * in one (user_in_room_page, home's company sheet). resource_list's
 * room tags (label), room types and countries (country: a name in each language, a flag in
 * art/country) come from room_catalogue.json. The room a user is in now is
 * the profile page's userInRoom.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class RoomsPart extends Part {
    /** The room fields room_create and room_reset take from the app. */
    private static final String[] ROOM_FIELDS = {"roomCountryId", "roomTagId", "roomTitle", "roomType", "cipher", "roomPageShow"};
    /** The codes join_room answers for a locked room entered without its password, or with a wrong one. */
    private static final int NO_PASSWORD = 140022;
    private static final int WRONG_PASSWORD = 140047;

    /** The ids of the rooms each user follows, by user id, in the order followed. */
    final Map<String, Set<String>> follows = new HashMap<>();
    /** The ids of the rooms each user is a member of, by user id, in the order joined. */
    final Map<String, Set<String>> members = new HashMap<>();
    /** "roomId/userId" of each user who has been in each room. */
    private final Set<String> visited = new HashSet<>();

    RoomsPart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        String roomId = params.get("roomId");
        switch (key) {
            case "room_create":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null) : create(params, self);
            case "room_reset":
                Map<String, Object> mine = self == null ? null : ownedBy(self.get("userId"));
                if (mine == null || !String.valueOf(mine.get("roomId")).equals(roomId)) {
                    return server.wrap(ApiServer.NOT_FOUND, null);
                }
                take(mine, params);
                newSeats(roomId);
                // the others in the room are told to come back to the remade room
                Map<String, Object> info = server.push.from(self, roomId);
                info.put("masterId", self.get("userId"));
                info.put("roomType", mine.get("roomType"));
                server.push.room(roomId, "RoomTypeChange", info, self.get("userId"), null);
                return server.wrap(0, view(mine, self));
            case "room_info":
                Map<String, Object> known = server.room(roomId);
                return known != null ? server.wrap(0, view(known, self)) : server.wrap(ApiServer.NOT_FOUND, null);
            case "join_room":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                if (server.seatsPart.blackListed(roomId, self.get("userId"))) {
                    return server.wrap(SeatsPart.BLACK_LISTED, null);
                }
                if (!mayEnter(server.room(roomId), self.get("userId"), params.get("cipher"))) {
                    // a locked room asks for its password (140022), a wrong one is refused (140047)
                    return server.wrap(Objects.toString(params.get("cipher"), "").isEmpty() ? NO_PASSWORD : WRONG_PASSWORD, null);
                }
                server.inRoom.computeIfAbsent(roomId, id -> new LinkedHashSet<>()).add(String.valueOf(self.get("userId")));
                pushCame(roomId, self, "RoomUserJoin");
                if (visited.add(roomId + "/" + self.get("userId"))) {
                    pushCame(roomId, self, "RoomUserFirstJoin");
                }
                return server.wrap(0, null);
            case "out_room":
                if (self != null && server.inRoom.containsKey(roomId)) {
                    server.inRoom.get(roomId).remove(String.valueOf(self.get("userId")));
                    pushCame(roomId, self, "RoomUserQuit");
                }
                return server.wrap(0, null);
            case "list_room_users":
                return server.wrap(0, roomUsers(roomId, self));
            case "room_home":
            case "room_new":
            case "room_hot":
            case "room_hot_new":
                return server.wrap(0, views(server.rooms, self, false));
            case "room_search":
                return server.wrap(0, views(matching(params.get("condition")), self, false));
            case "user_search":
                return server.wrap(0, users(params.get("condition"), self));
            case "follow_room":
            case "un_follow_room":
            case "follow_many_room":
            case "quit_room_member":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null) : keep(key, params, String.valueOf(self.get("userId")));
            case "room_user_follow_online":
            case "user_join_member_room_online":
                return server.wrap(0, views(rooms(key.startsWith("room") ? follows : members, self), self, true));
            case "room_follow_count":
            case "user_join_room_count":
                return server.wrap(0, String.valueOf(rooms(key.startsWith("room") ? follows : members, self).size()));
            case "follow_room_list":
                Map<String, Object> followed = new LinkedHashMap<>();
                followed.put("version", System.currentTimeMillis());
                followed.put("rooms", views(rooms(follows, self), self, false));
                return server.wrap(0, followed);
            case "room_user_in_room":
                return server.wrap(0, inRooms(Arrays.asList(params.getOrDefault("userIds", "").split(",")), self));
            case "user_in_room_page":
                return server.wrap(0, company(params));
            case "list_user_room_members":
                return server.wrap(0, Map.of("list", joined(server.user(params.get("userId")))));
            default:
                return null;
        }
    }

    @Override
    void resources(Map<String, Object> groups) {
        groups.putAll(server.catalogue("room_catalogue", new TypeToken<Map<String, JsonElement>>() {
        }));
    }

    /** The room this user owns (userRoom) and the room they are in now (userInRoom); no data for none. */
    @Override
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
        Map<String, Object> owned = user == null ? null : ownedBy(user.get("userId"));
        page.put("userRoom", ApiServer.section(owned == null ? null : view(owned, self)));
        page.put("userInRoom", ApiServer.section(user == null ? null : inRoomOf(String.valueOf(user.get("userId")))));
    }

    /** The room the user is in as UserInRoomBean reads it (roomTagId a number, userId a string), or null. */
    private Map<String, Object> inRoomOf(String userId) {
        for (Map.Entry<String, Set<String>> users : server.inRoom.entrySet()) {
            if (users.getValue().contains(userId)) {
                Map<String, Object> room = server.room(users.getKey());
                Map<String, Object> in = new LinkedHashMap<>();
                in.put("roomId", room.get("roomId"));
                in.put("roomTitle", room.get("roomTitle"));
                in.put("roomTagId", Long.parseLong(String.valueOf(room.getOrDefault("roomTagId", 0))));
                in.put("roomType", Integer.parseInt(String.valueOf(room.getOrDefault("roomType", 0))));
                in.put("roomPicUrl", room.get("roomPicUrl"));
                in.put("roomUserCount", users.getValue().size());
                in.put("userId", userId);
                return in;
            }
        }
        return null;
    }

    /**
     * A user has one room: a first room_create makes it; a later one with the same type renames it
     * and answers it as existing; one with another type changes nothing and answers roomTypeChange,
     * which the app confirms with room_reset.
     */
    private String create(Map<String, String> params, Map<String, Object> self) {
        Map<String, Object> room = ownedBy(self.get("userId"));
        Map<String, Object> created = new LinkedHashMap<>();
        created.put("existRoom", room != null);
        created.put("roomTypeChange", room != null && !String.valueOf(room.get("roomType")).equals(params.get("roomType")));
        if (room == null) {
            room = new LinkedHashMap<>();
            room.put("roomId", server.nextId.getAndIncrement());
            room.put("userId", self.get("userId"));
            room.put("micCount", ApiServer.SEATS);
            take(room, params);
            server.rooms.add(room);
            newSeats(String.valueOf(room.get("roomId")));
        } else if (!(Boolean) created.get("roomTypeChange")) {
            take(room, params);
        }
        // The app reads the room from CreateRoomBean.roomInfoBean.
        created.put("roomInfoBean", view(room, self));
        return server.wrap(0, created);
    }

    /** A room locked by a password (its cipher) lets in its owner, its admins and who gives the password. */
    private boolean mayEnter(Map<String, Object> room, Object userId, String cipher) {
        String password = room == null ? "" : Objects.toString(room.get("cipher"), "");
        return password.isEmpty() || password.equals(cipher) || String.valueOf(room.get("userId")).equals(String.valueOf(userId))
                || server.seatsPart.isAdmin(String.valueOf(room.get("roomId")), userId);
    }

    /**
     * Tells the others in the room that self came in (RoomUserJoin; RoomUserFirstJoin the first
     * time) or left (RoomUserQuit), with how many are in it now; self shows its own entrance.
     */
    private void pushCame(String roomId, Map<String, Object> self, String type) {
        Map<String, Object> info = server.push.from(self, roomId);
        info.put("userCount", server.inRoom.get(roomId).size());
        // the car they ride in (the entrance line names it), 0 for none
        Map<String, Object> car = server.store.car(self.get("userId"));
        info.put("car", car == null ? 0 : car.get("goodsId"));
        server.push.room(roomId, type, info, self.get("userId"), null);
    }

    /** The fields the app sent that have a value (an empty country or tag stays unset). */
    private static void take(Map<String, Object> room, Map<String, String> params) {
        for (String field : ROOM_FIELDS) {
            if (params.get(field) != null && !params.get(field).isEmpty()) {
                room.put(field, params.get(field));
            }
        }
    }

    private void newSeats(String roomId) {
        List<Map<String, Object>> roomSeats = new ArrayList<>();
        for (int number = 1; number <= ApiServer.SEATS; number++) {
            Map<String, Object> seat = new LinkedHashMap<>();
            seat.put("roomId", Long.parseLong(roomId));
            seat.put("micNumber", number);
            roomSeats.add(seat);
        }
        server.seats.put(roomId, roomSeats);
    }

    Map<String, Object> ownedBy(Object userId) {
        for (Map<String, Object> room : server.rooms) {
            if (String.valueOf(room.get("userId")).equals(String.valueOf(userId))) {
                return room;
            }
        }
        return null;
    }

    /**
     * A kept room as the app reads it (RoomBean, RoomInfoBean, FollowRoomBean, OnlineJoinBean): its
     * fields (a room without a tag has roomTagId 0) and, computed now, who is in it, its owner
     * (user: as ApiServer.shownUser shows them; their picture, sex, levels, dress-up and family),
     * its members, the gift value given in it since Monday (weekContribution), whether a super
     * winner game is open in it and whether self follows it.
     */
    private Map<String, Object> view(Map<String, Object> room, Map<String, Object> self) {
        String roomId = String.valueOf(room.get("roomId"));
        Map<String, Object> view = new LinkedHashMap<>(room);
        view.put("roomUserCount", server.inRoom.getOrDefault(roomId, Set.of()).size());
        view.put("surfing", room.get("roomId"));
        Map<String, Object> owner = server.user(room.get("userId"));
        if (owner != null) {
            view.put("userHeadPic", owner.get("headPicUrl"));
            view.put("sex", owner.getOrDefault("sex", 0));
            // the owner as they are now (seat 1, the welcome line): their levels, dress-up (number plate) and family
            Map<String, Object> shown = server.shownUser(owner);
            view.put("user", shown);
            for (String field : new String[]{"richesLevel", "charmLevel", "dressBean", "levelInfoBean"}) {
                view.put(field, shown.get(field));
            }
            Map<String, Object> family = server.family.families.getOrDefault(String.valueOf(server.family.familyOf(owner.get("userId"))), Map.of());
            view.put("family", family.getOrDefault("family", 0));
            view.put("familyName", family.get("familyName"));
        }
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        view.put("weekContribution", server.roomPlay.stream(roomId, monday, monday.plusWeeks(1)));
        view.put("superWinner", server.roomPlay.superWinner(roomId));
        view.putIfAbsent("roomTagId", 0);
        view.put("memberBean", server.memberPart.memberBean(roomId));
        view.put("followed", self != null && follows.getOrDefault(String.valueOf(self.get("userId")), Set.of()).contains(roomId));
        return view;
    }

    /** The rooms as the app reads them; only those with someone in them when occupiedOnly. */
    List<Map<String, Object>> views(List<Map<String, Object>> rooms, Map<String, Object> self, boolean occupiedOnly) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> room : rooms) {
            Map<String, Object> view = view(room, self);
            if (!occupiedOnly || (Integer) view.get("roomUserCount") > 0) {
                views.add(view);
            }
        }
        return views;
    }

    /** Rooms whose title holds the condition (any case) or whose id is it. */
    private List<Map<String, Object>> matching(String condition) {
        String wanted = String.valueOf(condition).trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> room : server.rooms) {
            if (String.valueOf(room.get("roomTitle")).toLowerCase(Locale.ROOT).contains(wanted)
                    || String.valueOf(room.get("roomId")).equals(wanted)) {
                found.add(room);
            }
        }
        return found;
    }

    /** Users whose nickname holds the condition (any case) or whose id is it, as search rows. */
    private List<Map<String, Object>> users(String condition, Map<String, Object> self) {
        String wanted = String.valueOf(condition).trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> user : server.usersByPhone.values()) {
            if (user.get("nickName") != null && ((String) user.get("nickName")).toLowerCase(Locale.ROOT).contains(wanted)
                    || String.valueOf(user.get("userId")).equals(wanted)) {
                Map<String, Object> row = ApiServer.seatedUser(user);
                row.put("surfing", user.get("userId"));
                row.put("city", String.valueOf(user.getOrDefault("country", "")));
                row.put("friendState", self == null ? 0 : server.friendState(self.get("userId"), user.get("userId")));
                found.add(row);
            }
        }
        return found;
    }

    /** Follows or stops following, joins or quits the room(s) named, kept per user. */
    private String keep(String key, Map<String, String> params, String userId) {
        Map<String, Set<String>> kept = key.contains("member") ? members : follows;
        List<String> roomIds = key.equals("follow_many_room")
                ? Arrays.asList(params.getOrDefault("roomIds", "").split(",")) : List.of(String.valueOf(params.get("roomId")));
        for (String roomId : roomIds) {
            if (server.room(roomId) == null) {
                return server.wrap(ApiServer.NOT_FOUND, null);
            }
            Set<String> rooms = kept.computeIfAbsent(userId, id -> new LinkedHashSet<>());
            if (key.startsWith("un_") || key.startsWith("quit_")) {
                rooms.remove(roomId);
            } else if (rooms.add(roomId) && kept == follows) {
                server.push.room(roomId, "RoomUserFollow", server.push.from(server.user(userId), roomId), userId, null);
            }
        }
        return server.wrap(0, null);
    }

    /** The kept rooms self follows or is a member of, in the order kept. */
    private List<Map<String, Object>> rooms(Map<String, Set<String>> kept, Map<String, Object> self) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (String roomId : self == null ? Set.<String>of() : kept.getOrDefault(String.valueOf(self.get("userId")), Set.of())) {
            rooms.add(server.room(roomId));
        }
        return rooms;
    }

    /** The rooms the user is a member of as JoinRoomBean rows. */
    private List<Map<String, Object>> joined(Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> room : rooms(members, user)) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String field : new String[]{"roomId", "roomTitle", "roomPicUrl", "roomTagId"}) {
                row.put(field, room.get(field));
            }
            row.put("roomUserCount", server.inRoom.getOrDefault(String.valueOf(room.get("roomId")), Set.of()).size());
            row.put("identity", 1);
            row.put("level", 1);
            list.add(row);
        }
        return list;
    }

    /** The room each user is in, by user id. */
    private Map<String, Map<String, Object>> whereIs() {
        Map<String, Map<String, Object>> where = new LinkedHashMap<>();
        for (Map.Entry<String, Set<String>> in : server.inRoom.entrySet()) {
            for (String userId : in.getValue()) {
                where.put(userId, server.room(in.getKey()));
            }
        }
        return where;
    }

    /** Those of the users who are in a room (FriendOnlineBean): the user, and the room as room_info shows it. */
    private List<Map<String, Object>> inRooms(List<String> userIds, Map<String, Object> self) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> in : whereIs().entrySet()) {
            if (userIds.contains(in.getKey())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user", ApiServer.seatedUser(server.user(in.getKey())));
                row.put("model", view(in.getValue(), self));
                found.add(row);
            }
        }
        return found;
    }

    /** The users of the sex asked who are in a room, with the room (CompanyBean), a page at a time. */
    private List<Map<String, Object>> company(Map<String, String> params) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> in : whereIs().entrySet()) {
            Map<String, Object> user = server.user(in.getKey());
            if (String.valueOf(user.getOrDefault("sex", 0)).equals(params.get("sex"))) {
                Map<String, Object> row = ApiServer.seatedUser(user);
                row.put("surfing", user.get("userId"));
                for (String field : new String[]{"roomId", "roomTitle", "roomPicUrl", "roomState", "cipher"}) {
                    row.put(field, in.getValue().get(field));
                }
                row.put("roomSurfing", in.getValue().get("roomId"));
                rows.add(row);
            }
        }
        return ApiServer.page(rows, params);
    }

    /** Who is in the room, its owner first (listed under "Host"), the others in the order they came ({list:[RoomUsersBean], total}). */
    private Map<String, Object> roomUsers(String roomId, Map<String, Object> self) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> userIds = new ArrayList<>(server.inRoom.getOrDefault(roomId, new LinkedHashSet<>()));
        userIds.sort(Comparator.comparing(userId -> !userId.equals(String.valueOf(server.room(roomId).get("userId")))));
        for (String userId : userIds) {
            Map<String, Object> row = ApiServer.seatedUser(server.user(userId));
            row.put("roomId", Long.parseLong(roomId));
            row.put("surfing", row.get("userId"));
            row.put("userCountry", server.user(userId).get("country"));
            row.put("friendState", String.valueOf(self == null ? 0 : server.friendState(self.get("userId"), userId)));
            row.put("level", server.memberPart.level(roomId, userId));
            server.seatsPart.role(roomId, row);
            list.add(row);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("total", list.size());
        return page;
    }
}
