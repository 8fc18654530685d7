/*
 * Stand-in for the app's backend (see ApiServer): in the room, its games and rewards. The room
 * water reward (today's stream through the owner's room, the grades, the claim state and the
 * claim) and the lucky-draw notice setting.
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomPlayPart extends Part {
    RoomPlayPart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "user_today_reward":
                // The room water reward: the stream that flowed through the user's room today,
                // what of it is still to claim, and the month's total.
                long flowed = self == null ? 0 : (Long) self.getOrDefault("roomStream", 0L);
                boolean taken = self != null && Boolean.TRUE.equals(self.get("rewardClaimed"));
                Map<String, Object> reward = new LinkedHashMap<>();
                reward.put("rewardType", 1);
                reward.put("receiveStream", String.valueOf(taken ? 0 : flowed));
                reward.put("todayStream", String.valueOf(flowed));
                reward.put("monthStream", String.valueOf(flowed));
                reward.put("lastMonthStream", "0");
                return server.wrap(0, reward);
            case "room_stream_reward_grad":
                List<Map<String, Object>> grades = new ArrayList<>();
                for (int grade = 1; grade <= 3; grade++) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", grade);
                    row.put("grad", String.valueOf(grade));
                    row.put("minNum", String.valueOf((grade - 1) * 10000));
                    row.put("maxNum", String.valueOf(grade * 10000));
                    row.put("percent", "0.0" + grade);
                    grades.add(row);
                }
                return server.wrap(0, grades);
            case "room_stream_reward_receive_state":
                return server.wrap(0, self != null && Boolean.TRUE.equals(self.get("rewardClaimed")) ? 1 : 0);
            case "room_stream_reward":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                self.put("rewardClaimed", true);
                // The balance left to claim.
                Map<String, Object> update = new LinkedHashMap<>();
                update.put("balance", "0");
                Map<String, Object> claimed = new LinkedHashMap<>();
                claimed.put("update", update);
                return server.wrap(0, claimed);
            case "find_turntable_notice":
                // Lucky-draw notices are on until the user ticks the box that turns them off (1).
                return server.wrap(0, self == null || !Integer.valueOf(1).equals(self.get("turntableNotice")));
            case "update_turntable_notice":
                if (self == null) {
                    return server.wrap(ApiServer.NOT_LOGGED_IN, null);
                }
                self.put("turntableNotice", Integer.parseInt(params.getOrDefault("status", "0")));
                return server.wrap(0, self.get("turntableNotice"));
            default:
                return null;
        }
    }
}
