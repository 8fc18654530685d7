/*
 * Stand-in for the app's backend (see ApiServer): notices, invitations, feedback and web pages.
 * Nothing is answered here yet.
 */
package standin.server;

import java.util.Map;

final class NoticePart extends Part {
    NoticePart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        return null;
    }
}
