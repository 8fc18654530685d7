/*
 * Stand-in for the app's backend (see ApiServer): rooms from home. Keeps the rooms users create
 * (room_create, each with its seats), answers a room's info (room_info) and the home room lists;
 * keeps who is in each room (join_room, out_room) and answers it (list_room_users).
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class RoomsPart extends Part {
    RoomsPart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "room_create":
                Map<String, Object> room = new LinkedHashMap<>(params);
                room.put("roomId", server.nextId.getAndIncrement());
                if (self != null) {
                    room.put("userId", self.get("userId"));
                    room.put("user", ApiServer.seatedUser(self));
                }
                room.put("micCount", ApiServer.SEATS);
                server.rooms.add(room);
                List<Map<String, Object>> roomSeats = new ArrayList<>();
                for (int number = 1; number <= ApiServer.SEATS; number++) {
                    Map<String, Object> seat = new LinkedHashMap<>();
                    seat.put("roomId", room.get("roomId"));
                    seat.put("micNumber", number);
                    roomSeats.add(seat);
                }
                server.seats.put(String.valueOf(room.get("roomId")), roomSeats);
                // The app reads the new room from CreateRoomBean.roomInfoBean.
                Map<String, Object> created = new LinkedHashMap<>();
                created.put("existRoom", false);
                created.put("roomInfoBean", room);
                return server.wrap(0, created);
            case "room_info":
                Map<String, Object> known = server.room(params.get("roomId"));
                return known != null ? server.wrap(0, known) : server.wrap(ApiServer.NOT_FOUND, null);
            case "join_room":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                if (server.seatsPart.blackListed(params.get("roomId"), self.get("userId"))) {
                    return server.wrap(SeatsPart.BLACK_LISTED, null);
                }
                server.inRoom.computeIfAbsent(params.get("roomId"), id -> new LinkedHashSet<>())
                        .add(String.valueOf(self.get("userId")));
                return server.wrap(0, null);
            case "out_room":
                if (self != null && server.inRoom.containsKey(params.get("roomId"))) {
                    server.inRoom.get(params.get("roomId")).remove(String.valueOf(self.get("userId")));
                }
                return server.wrap(0, null);
            case "list_room_users":
                return server.wrap(0, roomUsers(params.get("roomId"), self));
            case "room_home":
            case "room_new":
            case "room_hot":
            case "room_hot_new":
                return server.wrap(0, server.rooms);
            default:
                return null;
        }
    }

    /** Who is in the room, in the order they came ({list:[RoomUsersBean], total}). */
    private Map<String, Object> roomUsers(String roomId, Map<String, Object> self) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String userId : server.inRoom.getOrDefault(roomId, new LinkedHashSet<>())) {
            Map<String, Object> row = ApiServer.seatedUser(server.user(userId));
            row.put("roomId", Long.parseLong(roomId));
            row.put("surfing", row.get("userId"));
            row.put("friendState", String.valueOf(self == null ? 0 : server.friendState(self.get("userId"), userId)));
            server.seatsPart.role(roomId, row);
            list.add(row);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("total", list.size());
        return page;
    }
}
