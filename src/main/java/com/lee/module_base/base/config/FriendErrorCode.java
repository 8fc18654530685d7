/*
 * Declares the integer codes for failed friend operations: sending, accepting, rejecting and
 * cancelling friend requests, blacklist checks, likes, gifts and CP requests, going by each
 * constant's note. Every member is a public static final int set from a literal, so it is a
 * compile-time constant that javac copies into each class that reads it, and a changed number
 * reaches those classes only once they are recompiled. Values start at 10000 for the general
 * friend error and climb by one to 10032, with 10018 and 10019 not used here, then jump to 10125
 * through 10127 for the friend-count limits.
 */
package com.lee.module_base.base.config;

/**
 * Holds no state or methods, only the codes. Each value appears once, so a code maps back to a
 * single name, and a new entry needs a number not yet listed, such as 10033. Declaration order is
 * not numeric order here: 10126 is declared before 10125.
 */
public class FriendErrorCode {

    /**
     *  朋友
     */
    public final static int BASE_FRIEND_ERROR = 10000;

    /**
     *  发送申请失败
     */
    public final static int APPLY_ERROR = 10001;

    /**
     * 没有朋友
     */
    public final static int FRIEND_NO_FRIEND_ERROR = 10002;

    /**
     * 不能申请自己为朋友
     */
    public final static int FRIEND_APPLY_SELF_ERROR = 10003;

    /**
     *  搬条件限制,达到美好姻缘条件才可以好友
     */
    public final static int LIMIT_FRIEND_ERROR = 10004;

    /**
     * 不能跟同一个ID发申请
     */
    public final static int MAX_LIMIT_APPLY_FRIEND_ERROR = 10005;

    /**
     * 朋友申请存在
     */
    public final static int FRIEND_APPLY_ERROR = 10006;

    /**
     * 在黑名单
     */
    public final static int IS_BLACK = 10007;

    /**
     *  同意的朋友申请不存在
     */
    public final static int AGREE_FRIEND_NO_APPLY = 10008;

    /**
     * 是朋友
     */
    public final static int IS_FRIEND_ERROR = 10009;

    /**
     * 赞不存在
     */
    public final static int LIKE_NOT_FOUND = 10010;

    /**
     * 好友被免打扰
     */
    public final static int FRIEND_DISTURB = 10011;

    /**
     * 接收申请失败
     */
    public final static int AGREE_ERROR = 10012;

    /**
     * 拒绝申请失败
     */
    public final static int REGECT_ERROR = 10013;

    /**
     * 数据库错误
     */
    public final static int DATABASE_ERROR = 10014;

    /**
     *  IM发送失败
     */
    public final static int MESSAGE_ERROR = 10015;

    /**
     * 取消申请失败
     */
    public final static int CANCEL_ERROR = 10016;

    /**
     * 被对方列入黑名单
     */
    public final static int IS_BLACK_USER = 10017;

    /**
     * 发送失败，IM无信息
     */
    public final static int MESSAGE_NULL_ERROR = 10020;

    /**
     * 赠送礼物失败
     */
    public final static int SEND_GIFT_ERROR = 10021;

    /**
     *  好友列表失败
     */
    public final static int FRIEND_LIST_ERROT = 10022;

    /**
     * 用户朋友圈
     */
    public final static int USER_FRIEND_ERROR = 10023;

    /**
     * 作数不足
     */
    public final static int FRIEND_CP_INTIMACY = 10024;

    /**
     * cp礼物发送失败
     */
    public final static int FRIEND_CP_GIFT_ERROR = 10025;

    /**
     * 申请成为cp失败
     */
    public final static int FRIEND_APPLY_CP_ERROR = 10026;

    /**
     * 已经是cp了，不能申请其他人
     */
    public final static int FRIEND_HAS_CP_ERROR = 10027;

    /**
     * 不是好友不能申请成为cp
     */
    public final static int FRIEND_FRIEND_HAS_CP_ERROR = 10028;

    /**
     * 没有申请成为cp
     */
    public final static int FRIEND_NO_APPLY_CP_ERROR = 10029;

    /**
     * 没有成cp
     */
    public final static int FRIEND_CP_ERROR = 10030;

    /**
     * 被禁止申请cp
     */
    public final static int FRIEND_FORBID_ERROR = 10031;

    /**
     * 取消CP
     */
    public final static int FRIEND_CANCEL_ERROR = 10032;

    /**
     * 超过朋友上限
     */
    public final static int FRIEND_MAX_LIMIT_FRIEND_ERROR = 10126;

    /**
     * 超过朋友上限
     */
    public final static int TOTAL_MAX_LIMIT_FRIEND_ERROR = 10125;

    /**
     * 超过一日内同意朋友最大数量
     */
    public final static int MAX_LIMIT_FRIEND_ERRORs = 10127;
}
