/*
 * Stand-in for the app's backend (see ApiServer): rooms from home. Keeps the rooms users create
 * (room_create, each with its seats), answers a room's info (room_info) and the home room lists.
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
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
            case "room_home":
            case "room_new":
            case "room_hot":
            case "room_hot_new":
                return server.wrap(0, server.rooms);
            default:
                return null;
        }
    }
}
