/*
 * Stand-in for the app's backend (see ApiServer): notices, invitations, feedback and web pages.
 * - The IM and transport tokens of each user (third_token), issued once and kept.
 * - Gift notices: each room gift sent with "send notice" is one; worth TOP_NOTICE gold or more it is
 *   a top notice (type 1: the Notices header and Top notices), less a normal one (type 0: the
 *   Notices list). notice_history pages them newest first by the types asked; notice_version is
 *   the newest notice's id (0 while there is none). A room gift is pushed to the room, a notice
 *   to every connection as it is given (given). A CP formed (a CP gift agreed, see SocialPart) is a
 *   CP notice (type 5), which others may like once each (wish_friend; 170003 for one of its pair):
 *   the likes are its wish count.
 * - Invitations: each user's invite code (get_user_invite_code, made on first ask); binding a known
 *   code (update_invite_user_info): within three days of registering, once, not one's own, kept
 *   as the user's inviteUserCode; the rewards (recharge_reward): INVITE_GOLD_PERCENT of the gold
 *   direct invitees recharged as gold, INDIRECT_DIAMOND_PERCENT of what their invitees recharged as
 *   diamonds (a recharge is a gold movement "recharge"), claimed by receive_recharge_reward (the
 *   gold credited); the inviters who earned most (invite_recharge_reward_top).
 * - Feedback users send (feedback), kept.
 * - The web pages of the host map (/h5/<key>), HTML made from pages.json.
 */
package standin.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class NoticePart extends Part {
    /** A gift notice worth this much gold or more is a top notice. */
    private static final long TOP_NOTICE = 520;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_TOP = 1;
    private static final int TYPE_CP = 5;
    private static final int OWN_NOTICE = 170003;
    private static final long THREE_DAYS = 3 * 24 * 60 * 60 * 1000L;
    private static final int INVITE_GOLD_PERCENT = 10;
    private static final int INDIRECT_DIAMOND_PERCENT = 1;
    /** Gold a yuan is worth; money is shown in yuan and the upgrade money in fen. */
    private static final int GOLD_PER_YUAN = 100;
    /** Each UPGRADE_MEMBERS direct members earn UPGRADE_FEN. */
    private static final int UPGRADE_MEMBERS = 10;
    private static final int UPGRADE_FEN = 5000;
    private static final int CODE_NOT_FOUND = 270001;
    private static final int NOTHING_TO_CLAIM = 270004;
    private static final int OWN_CODE = 120061;
    private static final int ALREADY_INVITED = 120062;
    private static final int INVITE_EXPIRED = 120063;
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** The IM (rongCloud) and transport tokens issued to each user, by user id. */
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    /** Each user's invite code, by user id. */
    private final Map<String, String> inviteCodes = new HashMap<>();
    /** Who invited each user: inviter's id by invitee's id. */
    private final Map<String, String> inviters = new HashMap<>();
    /** Invite gold and diamonds each user has claimed, by user id. */
    private final Map<String, Long> claimedGold = new HashMap<>();
    private final Map<String, Long> claimedDiamonds = new HashMap<>();
    /** Who liked each CP notice, by notice id. */
    private final Map<Long, Set<String>> wishes = new HashMap<>();
    /** Feedback sent: {userId, contact, content, time}, oldest first. */
    final List<Map<String, Object>> feedback = new ArrayList<>();

    NoticePart(ApiServer server) {
        super(server);
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "notice_history":
                return server.wrap(0, noticePage(params));
            case "notice_version":
                List<Map<String, Object>> all = notices(TYPE_NORMAL + "," + TYPE_TOP);
                return server.wrap(0, all.isEmpty() ? 0L : all.get(0).get("noticeId"));
            case "invite_recharge_reward_top":
                return server.wrap(0, topInviters());
            case "feedback":
                Map<String, Object> sent = new LinkedHashMap<>();
                sent.put("userId", self == null ? null : self.get("userId"));
                sent.put("contact", params.get("contact"));
                sent.put("content", params.get("content"));
                sent.put("time", System.currentTimeMillis());
                feedback.add(sent);
                return server.wrap(0, null);
            case "third_token":
            case "wish_friend":
            case "get_user_invite_code":
            case "update_invite_user_info":
            case "recharge_reward":
            case "receive_recharge_reward":
                return self == null ? server.wrap(ApiServer.NOT_LOGGED_IN, null) : ofUser(key, params, self);
            default:
                return null;
        }
    }

    /** The keys answered for the signed-in user self. */
    private String ofUser(String key, Map<String, String> params, Map<String, Object> self) {
        String userId = String.valueOf(self.get("userId"));
        switch (key) {
            case "third_token":
                return server.wrap(0, tokens.computeIfAbsent(userId, id -> {
                    Map<String, Object> issued = new LinkedHashMap<>();
                    issued.put("rongCloud", UUID.randomUUID().toString());
                    issued.put("transport", UUID.randomUUID().toString());
                    return issued;
                }));
            case "wish_friend":
                return wish(userId, Long.parseLong(params.get("noticeId")));
            case "get_user_invite_code":
                return server.wrap(0, inviteCode(userId));
            case "update_invite_user_info":
                return server.wrap(bind(self, params.get("inviteUserCode")), null);
            case "recharge_reward":
                return server.wrap(0, rewards(userId));
            default:
                return claim(userId);
        }
    }

    /** The IM token third_token issued to this user, or null. */
    String imToken(String userId) {
        Map<String, Object> issued = tokens.get(userId);
        return issued == null ? null : (String) issued.get("rongCloud");
    }

    /** The id of the user third_token issued this transport token to, or null. */
    String holderOf(String transport) {
        for (Map.Entry<String, Map<String, Object>> issued : tokens.entrySet()) {
            if (issued.getValue().get("transport").equals(transport)) {
                return issued.getKey();
            }
        }
        return null;
    }

    /** The web page of this host-map key, or a page saying there is none. */
    String page(String key) {
        Map<String, Map<String, Object>> pages = server.catalogue("pages", new TypeToken<Map<String, Map<String, Object>>>() {
        });
        Map<String, Object> page = pages.getOrDefault(key, pages.get("not_found"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(page.get("title")).append("</title></head><body><h1>").append(page.get("title")).append("</h1>");
        for (Object paragraph : (List<?>) page.get("text")) {
            html.append("<p>").append(paragraph).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    // ---- notices

    /** One page of the notices of the asked types ({list, total}); no counts from 1. */
    private Map<String, Object> noticePage(Map<String, String> params) {
        List<Map<String, Object>> ofTypes = notices(params.getOrDefault("noticeType", ""));
        int size = Integer.parseInt(params.getOrDefault("size", "20"));
        int from = Math.min((Integer.parseInt(params.getOrDefault("no", "1")) - 1) * size, ofTypes.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<>(ofTypes.subList(from, Math.min(from + size, ofTypes.size()))));
        page.put("total", ofTypes.size());
        return page;
    }

    /** The gift and CP notices of these types (comma separated), newest first; a notice's id is its gift's place. */
    private List<Map<String, Object>> notices(String types) {
        List<String> asked = List.of(types.split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = server.gifts.size() - 1; i >= 0; i--) {
            Map<String, Object> gift = server.gifts.get(i);
            boolean cp = "agreed".equals(gift.get("cp"));
            int type = cp ? TYPE_CP : ((Number) gift.get("value")).longValue() >= TOP_NOTICE ? TYPE_TOP : TYPE_NORMAL;
            if ((cp || Boolean.TRUE.equals(gift.get("sendNotice"))) && asked.contains(String.valueOf(type))) {
                found.add(notice(i + 1L, type, gift));
            }
        }
        return found;
    }

    /** A notice as NoticeHistoryBean reads it. */
    private Map<String, Object> notice(long id, int type, Map<String, Object> gift) {
        Map<String, Object> from = server.user(gift.get("fromUserId"));
        Map<String, Object> to = server.user(gift.get("toUserId"));
        Map<String, Object> what = new LinkedHashMap<>();
        long goodsId = Long.parseLong(String.valueOf(gift.get("goodsId")));
        what.put("id", goodsId);
        what.put("goodsId", goodsId);
        what.put("number", gift.get("goodsNum"));
        Map<?, ?> listed = WalletPart.giftOf(goodsId);
        if (listed != null) {
            what.put("name", listed.get("name"));
            what.put("price", listed.get("price"));
        }
        what.put("wish", wishes.getOrDefault(id, Set.of()).size());
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("noticeId", id);
        notice.put("type", type);
        notice.put("createTime", gift.get("time"));
        notice.put("fromUserId", from.get("userId"));
        notice.put("fromUserNikeName", from.get("nickName"));
        notice.put("fromUserHeadImg", from.get("headPicUrl"));
        notice.put("toUserId", to.get("userId"));
        notice.put("toUserNikeName", to.get("nickName"));
        notice.put("toUserHeadImg", to.get("headPicUrl"));
        notice.put("notice", what);
        notice.put("roomId", Long.parseLong(String.valueOf(gift.get("roomId"))));
        notice.put("online", !server.inRoom.getOrDefault(String.valueOf(gift.get("roomId")), Set.of()).isEmpty());
        return notice;
    }

    /** The user likes the CP notice with this id, once (170003 for one of its pair); gives its likes. */
    private String wish(String userId, long noticeId) {
        Map<String, Object> gift = server.gifts.get((int) noticeId - 1);
        if (gift.get("fromUserId").equals(userId) || gift.get("toUserId").equals(userId)) {
            return server.wrap(OWN_NOTICE, null);
        }
        Set<String> likers = wishes.computeIfAbsent(noticeId, id -> new LinkedHashSet<>());
        likers.add(userId);
        return server.wrap(0, likers.size());
    }

    /**
     * A gift given in a room: the others in it see it (type RoomGift, RoomSendAllMic when sent to
     * every seat, RoomSoulGemGift for a soul gem, which asks its receiver: isApply; the sender's app
     * shows its own), and one sent with a notice is pushed to every connection (600: TopGiftNotice
     * from TOP_NOTICE gold, NormalGiftNotice below).
     */
    void given(Map<String, Object> gift, String type) {
        Map<String, Object> info = giftInfo(gift);
        if (info == null) {
            return;
        }
        server.push.room(gift.get("roomId"), type, info, gift.get("fromUserId"), null);
        if (Boolean.TRUE.equals(gift.get("sendNotice"))) {
            server.push.notice(((Number) gift.get("value")).longValue() >= TOP_NOTICE ? "TopGiftNotice" : "NormalGiftNotice", info);
        }
    }

    /**
     * A gift given as its push reads it (RoomGiftMessage): who gave it to whom, the gift and how
     * many; null for a receiver the stand-in doesn't know.
     */
    Map<String, Object> giftInfo(Map<String, Object> gift) {
        Map<String, Object> to = server.user(gift.get("toUserId"));
        if (to == null) {
            return null;
        }
        Map<?, ?> listed = WalletPart.giftOf(gift.get("goodsId"));
        Map<String, Object> info = server.push.from(server.user(gift.get("fromUserId")), gift.get("roomId"));
        info.put("toUserId", to.get("userId"));
        info.put("toNickName", to.get("nickName"));
        info.put("toHeadPic", to.get("headPicUrl"));
        info.put("toSex", to.getOrDefault("sex", 0));
        info.put("toBirthday", to.get("birthday"));
        info.put("goodId", listed.get("id"));
        info.put("image", listed.get("image"));
        info.put("price", listed.get("price"));
        info.put("number", gift.get("goodsNum"));
        info.put("time", gift.get("time"));
        info.put("triggerTime", gift.get("time"));
        info.put("isApply", gift.containsKey("soulCp"));
        return info;
    }

    // ---- invitations

    private String inviteCode(String userId) {
        return inviteCodes.computeIfAbsent(userId, id -> {
            String code;
            do {
                StringBuilder made = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    made.append(CODE_LETTERS.charAt(server.random.nextInt(CODE_LETTERS.length())));
                }
                code = made.toString();
            } while (inviteCodes.containsValue(code));
            return code;
        });
    }

    /** Binds self to the owner of this code; the answer's code (0: bound). */
    private int bind(Map<String, Object> self, String code) {
        String userId = String.valueOf(self.get("userId"));
        if (System.currentTimeMillis() - ((Number) self.get("registerTime")).longValue() > THREE_DAYS) {
            return INVITE_EXPIRED;
        }
        if (inviters.containsKey(userId)) {
            return ALREADY_INVITED;
        }
        String inviter = null;
        for (Map.Entry<String, String> owned : inviteCodes.entrySet()) {
            if (owned.getValue().equalsIgnoreCase(String.valueOf(code).trim())) {
                inviter = owned.getKey();
            }
        }
        if (inviter == null) {
            return CODE_NOT_FOUND;
        }
        if (inviter.equals(userId)) {
            return OWN_CODE;
        }
        inviters.put(userId, inviter);
        self.put("inviteUserCode", inviteCodes.get(inviter));
        return 0;
    }

    private List<String> invitees(String inviter) {
        List<String> invited = new ArrayList<>();
        for (Map.Entry<String, String> each : inviters.entrySet()) {
            if (each.getValue().equals(inviter)) {
                invited.add(each.getKey());
            }
        }
        return invited;
    }

    /** Gold these users recharged. */
    private long recharged(List<String> users) {
        long total = 0;
        for (Map<String, Object> move : server.goldMoves) {
            if ("recharge".equals(move.get("what")) && users.contains(String.valueOf(move.get("userId")))) {
                total += (Long) move.get("amount");
            }
        }
        return total;
    }

    private List<String> indirectInvitees(String inviter) {
        List<String> indirect = new ArrayList<>();
        for (String invited : invitees(inviter)) {
            indirect.addAll(invitees(invited));
        }
        return indirect;
    }

    private long earnedGold(String userId) {
        return recharged(invitees(userId)) * INVITE_GOLD_PERCENT / 100;
    }

    /** The user's invite figures as InviteRewardBean reads them. */
    private Map<String, Object> rewards(String userId) {
        long indirectRecharge = recharged(indirectInvitees(userId));
        long earnedDiamonds = indirectRecharge * INDIRECT_DIAMOND_PERCENT / 100;
        long gold = earnedGold(userId) - claimedGold.getOrDefault(userId, 0L);
        long diamonds = earnedDiamonds - claimedDiamonds.getOrDefault(userId, 0L);
        int members = invitees(userId).size();
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("memberCount", members);
        reward.put("indirectMember", indirectInvitees(userId).size());
        reward.put("goldCount", gold);
        reward.put("goldMoney", gold / GOLD_PER_YUAN);
        reward.put("diamondCount", diamonds);
        reward.put("diamondMoney", diamonds / GOLD_PER_YUAN);
        reward.put("receiveGoldCount", claimedGold.getOrDefault(userId, 0L));
        reward.put("receiveDiamondCount", claimedDiamonds.getOrDefault(userId, 0L));
        reward.put("receiveIndirectDiamondCount", earnedDiamonds);
        reward.put("indirectRechargeGoldCount", indirectRecharge);
        reward.put("upgradeIndirectMember", UPGRADE_MEMBERS - members % UPGRADE_MEMBERS);
        reward.put("upgradeMoney", UPGRADE_FEN);
        // 0: there is something to claim
        reward.put("receiveState", gold > 0 || diamonds > 0 ? 0 : 1);
        return reward;
    }

    /** Claims the invite gold and diamonds earned and not yet claimed; the gold is credited. */
    private String claim(String userId) {
        Map<String, Object> reward = rewards(userId);
        long gold = (Long) reward.get("goldCount");
        long diamonds = (Long) reward.get("diamondCount");
        if (gold <= 0 && diamonds <= 0) {
            return server.wrap(NOTHING_TO_CLAIM, null);
        }
        server.credit(userId, gold, "invite_reward");
        claimedGold.merge(userId, gold, Long::sum);
        claimedDiamonds.merge(userId, diamonds, Long::sum);
        return server.wrap(0, null);
    }

    /** The inviters who earned most invite gold, most first (at most 10). */
    private List<Map<String, Object>> topInviters() {
        List<Map<String, Object>> top = new ArrayList<>();
        for (String inviter : new LinkedHashSet<>(inviters.values())) {
            long earned = earnedGold(inviter);
            if (earned > 0) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("receiveUserId", Long.parseLong(inviter));
                row.put("nickName", server.user(inviter).get("nickName"));
                row.put("goldCount", earned);
                top.add(row);
            }
        }
        top.sort((a, b) -> Long.compare((Long) b.get("goldCount"), (Long) a.get("goldCount")));
        return top.size() > 10 ? new ArrayList<>(top.subList(0, 10)) : top;
    }
}
