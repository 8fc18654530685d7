/*
 * Lists the integer codes for room failures, going by each constant's note: creating and looking
 * up rooms, owner and admin rights, mic seats and their locks, kicks, bans, the room blacklist,
 * the chat area and room state. The fields are public static final int literals and so
 * compile-time constants. javac inlines their values into every class that refers to them, so an
 * edited value reaches those classes only after they are rebuilt. The codes sit in the 140000
 * block, with ROOM_ERROR at 140000 as the general room failure.
 */
package com.lee.module_base.base.config;

/**
 * Values run one by one from 140000 to 140038, then skip to 140047 for ROOM_IS_NOT_JOIN, so 140039
 * to 140046 have no name here. Each listed value is used only once, which keeps a lookup from code
 * to name unambiguous, and a new room code needs a value that is not already taken. Mic-seat codes
 * (140011 to 140014, 140024) are separate from room-lock and cipher codes (140008, 140022), so
 * read the note rather than the name when choosing one.
 */
public class RoomErrorCode {

    /**
     * 房间错误
     */
    public final static int ROOM_ERROR = 140000;


    /**
     * 创建房间失败
     */
    public final static int ROOM_CREATE_ERROR = 140001;


    /**
     * 房间不是用户房间
     */
    public final static int ROOM_NOT_MASTER = 140002;

    /**
     * 房间信息失败
     */
    public final static int ROOM_INFO_ERROR = 140003;

    /**
     * 用户不存在
     */
    public final static int ROOM_USER_NOT_EXIST = 140004;

    /**
     * 麦上用户被占用
     */
    public final static int ROOM_MIC_USER_USE = 140005;

    /**
     * 麦上有人
     */
    public final static int ROOM_USER_ON_MIC = 140006;

    /**
     * 麦上没有人
     */
    public final static int ROOM_USER_NOT_USE_MIC = 140007;

    /**
     * 房间上锁状态错误
     */
    public final static int ROOM_LOCK_STATE_ERROR = 140008;

    /**
     * 房间权限错误
     */
    public final static int ROOM_RIGHTS_ERROR = 140009;

    /**
     * 房主不可上麦
     */
    public final static int ROOM_MASTER_MIC_ERROR = 140010;

    /**
     * 麦位锁锁错误
     */
    public final static int ROOM_MIC_LOCK_STATE_ERROR = 140011;

    /**
     * 至少有一个麦位打开
     */
    public final static int ROOM_ONE_MIC_NOT_LOCK_ERROR = 140012;

    /**
     * 没有此麦位
     */
    public final static int ROOM_MIC_NUMBER_NOT_EXIST_ERROR = 140013;

    /**
     * 此麦位不可以上人
     */
    public final static int ROOM_MIC_STATE_ERROR = 140014;

    /**
     * 用户邀请频繁
     */
    public final static int ROOM_INVITE_FREQUENTLY_ERROR = 140015;

    /**
     * 消息类型错误
     */
    public final static int ROOM_ERROR_MSG_TYPE = 140016;

    /**
     * 房间未开放
     */
    public final static int ROOM_NO_OPEN_ERROR = 140017;

    /**
     *  用户在房间黑名单中
     */
    public final static int ROOM_BLACK_USER_ERROR = 140018;

    /**
     * 被踢用户在房间黑名单中
     */
    public final static int ROOM_KICKED_USER_ERROR = 140019;

    /**
     * 被踢用户不在房间中
     */
    public final static int ROOM_KICKED_USER_NOT_JOIN = 140020;

    /**
     * 房间状态不能进入
     */
    public final static int ROOM_STATE_ERROR = 140021;

    /**
     * 直播密钥错误
     */
    public final static int ROOM_LOCK_CIPHER_ERROR = 140022;

    /**
     * 房间不存在
     */
    public final static int ROOM_NO_EXIST_ERROR = 140023;

    /**
     * 麦位编号错误
     */
    public final static int ROOM_MIC_NUMBER_ERROR = 140024;


    /**
     * 管理员达到最大值
     */
    public final static int MAX_ADMIN_ERROR = 140025;

    /**
     * 没有图片链接
     */
    public final static int ROOM_PIC_URL_NOT_FOUND = 140026;

    /**
     * 连麦么人数错误
     */
    public final static int ROOM_LIAN_MAI_USER_COUNT_ERROR = 140027;


    /**
     * 管理员不能关注房主
     */
    public final static int ROOM_FOLLOW_SELF_ERROR = 140028;


    /**
     *  用户发送特殊图像错误
     */
    public final static int ROOM_USER_SEND_SPECIAL_FACE_ERROR = 140029;

    /**
     * 房主不允许踢下麦位
     */
    public final static int ROOM_MASTER_NOT_KICKED_MIC_ERROR = 140030;

    /**
     * 不允许禁言房主
     */
    public final static int ROOM_MASTER_NOT_BAN_ERROR = 140031;

    /**
     * 不允许踢下麦位
     */
    public final static int ROOM_USER_KICK_MIC_ERROR = 140032;

    /**
     * 用户禁言
     */
    public final static int ROOM_USER_BAN_ERROR = 140033;

    /**
     * 房间聊天区域关闭
     */
    public final static int ROOM_CHAT_AREA_CLOSE_ERROR = 140034;

    /**
     *  房主不开放聊天区域
     */
    public final static int ROOM_TYPE_ERROR = 140035;

    /**
     * 房间使用情况
     */
    public final static int ROOM_USAGE_STATE_ERROR = 140036;

    /**
     * 用户未被禁言
     */
    public final static int ROOM_USER_NOT_BANNED_STATE_ERROR = 140037;

    /**
     * 房间被封
     */
    public final static int ROOM_IS_BANNED = 140038;

    /**
     * 房间未加入
     */
    public final static int ROOM_IS_NOT_JOIN = 140047;


}
