/*
 * Holds the string keys that label each kind of room message, one constant per kind, with no
 * methods or state. Code that receives or builds a room message compares its type text against
 * these values. A match therefore depends on the exact, case-sensitive string, not on the
 * constant's name. Every value in the interface is distinct, and as interface fields each constant
 * is implicitly public, static and final.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public interface RoomMessageType {
    String RoomStateChange = "RoomStateChange";//房间密码或者状态发生改变
    String RoomText = "RoomText";//文字消息
    String RoomFace = "RoomFace";//公屏表情消息
    String RoomGift = "RoomGift";//自定义礼物消息
    String RoomDynamicPicture = "RoomDynamicPicture";//动态图片消息
    String RoomTypeChange = "RoomTypeChange";//房间类型发生改变
    /**
     * The name and the value differ here, "RoomBgChange" versus "RoomBackgroundChange", so
     * matching must use the value.
     */
    String RoomBgChange = "RoomBackgroundChange";//房间背景发布改变
    String RoomAttrChange = "RoomAttrChange";//房间属性变化
    String RoomPicture = "RoomPicture";//表情图片消息
    /**
     * Constants prefixed MESSAGE_ hold values in another style, for example MESSAGE_JOIN holds
     * "RoomUserJoin", so the name gives no guide to the text being compared.
     */
    String MESSAGE_JOIN = "RoomUserJoin";//用户进入房间消息
    String MESSAGE_JOIN_FIRST = "RoomUserFirstJoin";//用户初次进入房间消息
    String MESSAGE_OUT = "RoomUserQuit";//用户退出房间
    /**
     * Three kick keys exist and stay apart: "MemberKickedUser" here, "RoomUserKickedMic" for
     * removal from a mic and "RoomUserKick" for removal from the room.
     */
    String RoomOutMember = "MemberKickedUser";//房主踢出成员
    String RoomJoinMember = "UserJoinMember";//成员加入房间
    String RoomTitleChange = "RoomTitleChange";//房主修改房间信息
    String RoomNoticeChange = "RoomNoticeChange";//房主修改房间公告
    String RoomMicNameChange = "RoomMicNameChange";//麦位名称变更
    String RoomMicNameReset = "RoomMicNameReset";//麦位名称重置
    String RoomDelAdmin = "RoomDelAdmin";//移除房间管理员
    String RoomAddAdmin = "RoomAddAdmin";//添加房间管理员
    String MESSAGE_UP_MIC = "RoomUserUpMic";//用户上麦
    /**
     * The down-mic value is "RoomUserQuitMic", while leaving the room is "RoomUserQuit", so a
     * prefix match on the shorter one would also hit this key.
     */
    String MESSAGE_DOWN_MIC = "RoomUserQuitMic";//用户下麦
    String MESSAGE_MIC_CLOSE = "RoomMicClose";//麦克风 关闭
    String MESSAGE_MIC_UN_CLOSE = "RoomMicCancelClose";//麦克风解除关闭
    String MESSAGE_MIC_LOCK = "RoomMicLock";//麦克风 锁定
    String MESSAGE_MIC_UN_LOCK = "RoomMicCancelLock";//麦克风 解除锁定
    String MESSAGE_kick_mic = "RoomUserKickedMic";//房主踢用户下麦
    String MESSAGE_invite_mic = "RoomMasterInviteUpMic";//房主邀请用户上麦
    String AgreeSoulCp = "AgreeSoulCp";//在房间内同意绑定CP
    String RefuseInviteUpMic = "RefuseInviteUpMic"; //拒绝上麦消息通知
    String RejectSoulCp = "RejectSoulCp";//在房间内拒绝绑定CP
    String MESSAGE_kick_room = "RoomUserKick";//房主踢用户出房间
    String RoomTagChange = "RoomTagChange";//房主修改了房间标签
    String RoomForbid = "RoomForbid";//房主更改房间禁麦广播文字/禁言状态
    String RoomBomb = "RoomBomb";//房间炸弹广播
    String RoomPaperPlane = "RoomPaperPlane";//发送纸飞机消息
    String RoomClearPaperPlane = "RoomClearPaperPlane";//清除纸飞机消息
    String RoomMicHotChange = "RoomMicHotChange";//麦位热度变化
    String RoomMicHotReset = "RoomMicHotReset";//麦位热度恢复默认
    String RoomMicHotAttrShow = "RoomMicHotAttrShow";//热力值开关变化
    String RoomMicShowChange = "RoomMicShowChange";//房间麦位遮罩切换
    String RoomChatAreaChange = "RoomChatAreaChange";//房间聊天区域切换
    String RoomMicUrlChange = "RoomMicUrlChange";//房主修改麦位背景
    String RoomMicUrlReset = "RoomMicUrlReset";//房主重置麦位背景
    /**
     * The only value that starts with a lowercase letter, so an exact comparison against
     * "RoomWeekContributionChange" would not match it.
     */
    String roomWeekContributionChange = "roomWeekContributionChange";//房间周贡献榜更新通知
    String UserSendSpecialFace = "UserSendSpecialFace";//用户发送指定表情
    String MemberTitleChange = "MemberTitleChange";//房间成员头衔变化
    String RoomCountryTagChange = "RoomCountryTagChange";//房间所在国家的标签变化
    String MemberCostChange = "MemberCostChange";//房间消费贵族attrVal变化
    String RoomHideDownMic = "RoomHideDownMic";//隐身用户下麦
    String UserJoinSuperWinner = "UserJoinSuperWinner";//用户加入超级赢家
    String RoomFirePower = "RoomFirePower";//用户火力
    String RoomSendAllMic = "RoomSendAllMic";//全麦广播
    String UserUpMicSoulCp = "UserUpMicSoulCp";//灵魂cp同时在麦
    String UserMicUpdateSoulCp = "UserMicUpdateSoulCp";//麦上灵魂cp更新
    String NormalGiftNotice = "NormalGiftNotice";//公屏礼物广播
    String ContinuityNormalGiftNotice = "ContinuityNormalGiftNotice";//连击普通gift
    String SuperWinnerNoticeReward = "SuperWinnerNoticeReward";//广播超级赢家中奖信息
    String SuperWinnerReward = "SuperWinnerReward";//超级赢家中奖通知
    String SuperWinnerInit = "SuperWinnerInit";//超级赢家初始化
    String SuperWinnerStart = "SuperWinnerStart";//SUPER WINNER 首战
    String TopGiftNotice = "TopGiftNotice";//全屏礼物广播
    String ContinuityTopGiftNotice = "ContinuityTopGiftNotice";//连击顶部gift
    String TopSoulCpNotice = "TopSoulCpNotice";//soulCp全屏广播
    String TopRoomCarNotice = "TopRoomCarNotice";//领取座驾后广播礼物
    String TopRoomGashaponNotice = "TopRoomGashaponNotice";//扭蛋全屏广播
    String SuperWinnerNewInit = "SuperWinnerNewInit";//新版赛车小游戏初始化
    /**
     * The word order differs from its siblings: "SuperWinnerStartNew" puts New last, while
     * "SuperWinnerNewInit" and "SuperWinnerNewReward" put it in the middle.
     */
    String SuperWinnerStartNew = "SuperWinnerStartNew";//新版赛车小游戏开始
    String SuperWinnerNewReward = "SuperWinnerNewReward";//新版赛车小游戏中奖通知
    String UserDismissSuperWinner = "UserDismissSuperWinner";//超级赢家小游戏解散
    String UserJoinNewSuperWinner = "UserJoinNewSuperWinner";//新版赛车小游戏加入
    String RoomRankNotice = "RoomRankNotice";//房主端排行榜推送房间页面
    String FriendDeleteCp = "FriendDeleteCp";//好友解除Cp
    String UserNobleUpNotice = "UserNobleUpNotice";//用户贵族升级通知
    /**
     * Kept separate from "UserDismissSuperWinner" above; the two values differ only by the
     * trailing "New".
     */
    String UserDismissSuperWinnerNew = "UserDismissSuperWinnerNew"; //解散赛车小游戏
    String NobleRoomNotice = "NobleRoomNotice"; //房间贵族玩法通知

    String MedalLevelEnd = "MedalLevelEnd";       // 奖牌等级通知
    String TopLuckyBagNotice = "TopLuckyBagNotice";//全屏福袋广播
    String NormalLuckyBagNotice = "NormalLuckyBagNotice";//公屏福袋广播
    String RoomLuckyBagGift = "RoomLuckyBagGift";//福袋礼物
    String TopRankInfo = "TopRankInfo";//排行榜
    String TopRoomLotteryNotice = "TopRoomLotteryNotice";//房间内抽奖消息
    /**
     * Shares its comment with TopRoomLotteryNotice above but holds a different value, so the two
     * are told apart only by the Top and Normal prefixes.
     */
    String NormalRoomLotteryNotice = "NormalRoomLotteryNotice";//房间内抽奖消息
    String AsyncComplete = "AsyncComplete";//活动系统数据更新，提示页面更新
    String LevelUpRoomMessage = "LevelUpRoomMessage"; // 用户等级发生变化
    String LevelUpNotice = "LevelUpNotice"; //房间里刷新等级信息
    String RoomUserFollow = "RoomUserFollow";//用户关注或取消关注（各个端）
    String RoomSoulGemGift = "RoomSoulGemGift";//赠送soulGem礼物消息
    String RoomDice = "RoomDice";//投掷色子
}
