/*
 * Stand-in for the app's backend (see ApiServer): one part of it, the keys that one part of the
 * app sends. Each part keeps its own state; what several parts share (users, rooms, seats, who is
 * in a room, gold and its movements, gifts given, friendships) is ApiServer's.
 */
package standin.server;

import java.util.Map;

abstract class Part {
    final ApiServer server;

    Part(ApiServer server) {
        this.server = server;
    }

    /** The answer to this key in the app's BaseBean wrapper, or null when the key isn't this part's. */
    abstract String answer(String key, Map<String, String> params, Map<String, Object> self);

    /** Adds this part's sections to the profile page of a user (user_profile); user may be null. */
    void profile(Map<String, Object> page, Map<String, Object> user, Map<String, Object> self, Map<String, String> params) {
    }

    /** Adds this part's groups to the static catalogue (resource_list). */
    void resources(Map<String, Object> groups) {
    }
}
