/*
 * Stand-in for the app's backend (see ApiServer): in the room, the mic seats (mic_users; up_room
 * takes one), a user's card in the room (room_user_state) and the user's room backgrounds.
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SeatsPart extends Part {
    SeatsPart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "mic_users":
                return server.seats.containsKey(params.get("roomId"))
                        ? server.wrap(0, server.seats.get(params.get("roomId"))) : server.wrap(ApiServer.NOT_FOUND, null);
            case "up_room":
                return takeSeat(self, params.get("roomId"), params.get("index"));
            case "room_user_state":
                return userCard(params.get("roomId"), params.get("userId"));
            case "room_user_background_image":
                // The room backgrounds the user owns: none until one is bought.
                return server.wrap(0, new ArrayList<>());
            default:
                return null;
        }
    }

    /** The user sits on the seat numbered index, leaving any seat of the room they held. */
    private String takeSeat(Map<String, Object> self, String roomId, String index) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        List<Map<String, Object>> roomSeats = server.seats.get(roomId);
        int number = index == null ? 0 : Integer.parseInt(index);
        if (roomSeats == null || number < 1 || number > roomSeats.size()) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        Map<String, Object> user = ApiServer.seatedUser(self);
        for (Map<String, Object> seat : roomSeats) {
            Object sitting = seat.get("user");
            if (sitting instanceof Map && user.get("userId").equals(((Map<?, ?>) sitting).get("userId"))) {
                seat.remove("user");
            }
        }
        Map<String, Object> seat = roomSeats.get(number - 1);
        seat.put("user", user);
        return server.wrap(0, seat);
    }

    /** A user's card in a room: who they are, whether they own it and the seat they hold. */
    private String userCard(String roomId, String userId) {
        Map<String, Object> user = server.user(userId);
        List<Map<String, Object>> roomSeats = server.seats.get(roomId);
        if (user == null || roomSeats == null) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        Map<String, Object> card = ApiServer.seatedUser(user);
        card.put("surfing", user.get("userId"));
        card.put("medal", new ArrayList<>());
        card.put("dressBean", new LinkedHashMap<>());
        Map<String, Object> room = server.room(roomId);
        if (room != null) {
            card.put("master", user.get("userId").equals(room.get("userId")));
        }
        int micNumber = 0;
        for (Map<String, Object> seat : roomSeats) {
            Object sitting = seat.get("user");
            if (sitting instanceof Map && user.get("userId").equals(((Map<?, ?>) sitting).get("userId"))) {
                micNumber = (Integer) seat.get("micNumber");
            }
        }
        card.put("micNumber", micNumber);
        card.put("onMic", micNumber > 0);
        return server.wrap(0, card);
    }
}
