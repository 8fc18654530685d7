/*
 * Stand-in for the app's backend (see ApiServer): private chat, friends and profiles. How two
 * users stand (friendState; no friendships are kept yet, so strangers) and the praise and
 * soul-gem sections of the profile page (none yet).
 */
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

final class SocialPart extends Part {
    SocialPart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        return null;
    }

    /** How other stands to self: 0 stranger, 1 asked to be friends, 2 friends. */
    int friendState(String self, String other) {
        return 0;
    }

    @Override
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
        page.put("praise", ApiServer.section(Collections.singletonMap("praiseCount", 0)));
        page.put("userSoulCp", ApiServer.section(new ArrayList<>()));
    }
}
