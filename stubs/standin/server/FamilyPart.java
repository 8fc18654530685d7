/*
 * Stand-in for the app's backend (see ApiServer): families and rank lists. Keeps family feeds
 * with their comments and replies, and the roles a family's manager gives members.
 */
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FamilyPart extends Part {
    private final Map<String, Map<String, Object>> feeds = new LinkedHashMap<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    /** Family member roles set through family_set_type, by "family/userId". */
    final Map<String, String> memberTypes = new HashMap<>();

    FamilyPart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "family_time_create":
                return server.wrap(0, createFeed(params, self));
            case "family_time_feed":
                return server.wrap(0, feeds.get(params.get("feedId")));
            case "family_time_comment":
                return server.wrap(0, comment(params, self));
            case "family_set_type":
                memberTypes.put(params.get("family") + "/" + params.get("userId"), params.get("type"));
                return server.wrap(0, null);
            case "family_time_comment_replay":
                return server.wrap(0, reply(params, self));
            case "family_time_comment_list":
                List<Map<String, Object>> ofFeed = new ArrayList<>();
                for (Map<String, Object> c : comments) {
                    if (c.get("feedId").equals(params.get("feedId"))) {
                        ofFeed.add(c);
                    }
                }
                return server.wrap(0, ofFeed);
            default:
                return null;
        }
    }

    /** A family feed as the app posts it (family, content); the poster is the token's user. */
    private Map<String, Object> createFeed(Map<String, String> params, Map<String, Object> self) {
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("feedId", String.valueOf(server.nextId.getAndIncrement()));
        feed.put("family", Integer.parseInt(params.getOrDefault("family", "0")));
        feed.put("content", params.get("content"));
        feed.put("type", "feed");
        feed.put("createTime", System.currentTimeMillis());
        feed.put("replyNumber", 0);
        feed.put("likeNumber", 0);
        feed.put("sendGiftNumber", 0);
        if (self != null) {
            feed.put("userId", self.get("userId"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("nickName", self.get("nickName"));
            info.put("headPicUrl", self.get("headPicUrl"));
            feed.put("infoBean", info);
        }
        feeds.put((String) feed.get("feedId"), feed);
        return feed;
    }

    /** A comment on a kept feed; the feed counts it. An unknown feed gets none. */
    private Map<String, Object> comment(Map<String, String> params, Map<String, Object> self) {
        Map<String, Object> feed = feeds.get(params.get("feedId"));
        if (feed == null) {
            return null;
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", String.valueOf(server.nextId.getAndIncrement()));
        comment.put("feedId", feed.get("feedId"));
        comment.put("content", params.get("content"));
        comment.put("type", "comment");
        comment.put("createTime", System.currentTimeMillis());
        if (self != null) {
            comment.put("userId", self.get("userId"));
        }
        comments.add(comment);
        feed.put("replyNumber", (Integer) feed.get("replyNumber") + 1);
        return comment;
    }

    /** A reply to a kept comment (its id); it joins the comment's feed and that feed counts it. */
    private Map<String, Object> reply(Map<String, String> params, Map<String, Object> self) {
        for (Map<String, Object> target : comments) {
            if (target.get("id").equals(params.get("id"))) {
                Map<String, String> onFeed = new HashMap<>(params);
                onFeed.put("feedId", (String) target.get("feedId"));
                Map<String, Object> reply = comment(onFeed, self);
                reply.put("type", "replay");
                reply.put("toUserId", target.get("userId"));
                return reply;
            }
        }
        return null;
    }
}
