/*
 * Gathers shared compile-time constants in one interface: string keys, numeric type and error
 * codes, colours and flags, grouped into nested interfaces by topic. Every field is implicitly
 * public, static and final, and every nested interface is implicitly public and static, so callers
 * read them as Constant.Code.SUCCESS without any instance. Because each is a constant expression,
 * Java copies its value into every class that reads it when that class is compiled, so changing a
 * value means rebuilding every module that uses it.
 */
package com.lee.module_base.base.config;

public interface Constant {

    /**
     * The value is the name itself, as with CHANGE_APP_LANGUAGE and USER_LOGOUT below.
     */
    String xm_redirect = "xm_redirect";

    /**
     * Codes are not in declaration order: searchlabel is 105 yet sits above GIFT at 104, and 103
     * has no name here, so look a type up by value, not by position.
     */
    public interface StaticResourceType {
        /**
         * The values so far are distinct, from 100 to 122; a new type should take an unused number
         * such as 123 so that no two names share a code.
         */
        int label = 100;//标签
        int COUNTRY = 101;//国家
        int HomeBanner = 102;//首页banner
        int searchlabel = 105;//搜索页面标签
        int GIFT = 104;//礼物
        int UpgradeInfo = 106;//等级刻度
        int mobileLoginCountry = 107;//手机号登录国家
        int badge = 108;//徽章
        int colorfulNick = 109;//美化昵称
        int dynamicHead = 110;//动态头像
        int headPendant = 111;//头像背景挂饰
        int backGroundImageModel = 112;//背景墙，图片内容
        int medal = 113;//勋章
        int MemberCard = 114;//会员卡
        int GAME = 115;//游戏
        int CAR = 116;// 座驾
        int labelOne = 117;//单个标签
        int pendant = 118;//昵称挂饰
        int luckyBag = 119;//福袋
        int numberPlate = 120;//车牌号
        int CHIPGIFT = 121;//碎片礼物
        int FREEGIFT = 122;//免费礼物
    }

    /**
     * Declared as short, so they compare directly with short fields and widen to int without a
     * cast; NOTICE_GIFT and TOP_NOTICE_GIFT are different values, 1 and 2, despite the matching
     * notes.
     */
    public interface GiftType {
        short NORMAL = 0;         //普通礼物
        short NOTICE_GIFT = 1;    //飘屏礼物
        short TOP_NOTICE_GIFT = 2;    //飘屏礼物
    }

    /**
     * Also short, numbered 0 to 4 with no gaps.
     */
    public interface GiftLabel {
        short NORMAL = 0; //普通
        short HOT = 1;    //最热
        short RESTRICTION = 2; //限定
        short OUT_OF_PRINT = 3; //绝版
        short SOUL_GEM = 4;         //心宝石
    }


    /**
     * Only 0 and 3 are named, so a value of 1 or 2 matches neither constant.
     */
    public interface USERTYPE {
        int USER = 0;
        int ADMIN = 3;
    }

    String CHANGE_APP_LANGUAGE = "change_app_language";
    /**
     * Broadcast actions are matched as exact strings, so the sender and the receiver's filter must
     * both use this same constant.
     */
    String ACTION_NOTICE_CLICK = "com.belvolio.OpenClick";//通知被点击广播
    String USER_LOGOUT = "user_logout";//账号被强制下线
    /**
     * A hex colour in #RRGGBB form, the same format as the values in Colors below.
     */
    String TITLE_COLOR = "#004053";//标题栏颜色
    int HELPER_DEFAULT_ID = -8;
    /**
     * Friend states are strings, not ints, so compare them with equals rather than ==; for example
     * "1".equals(state) tests FRIEND_STATE_ADDED.
     */
    String FRIEND_STATE_NO_ADD = "0";//未添加
    String FRIEND_STATE_ADDED = "1";//已添加,待确认
    String FRIEND_STATE_FRIEND = "2";//已添加,被确认为好友
    int SEND_GIFT_SHOW_SEND = 500;
    int FEED_PAGE_SIZE = 20;
    /**
     * The number is too large for an int, so the literal needs the L suffix to compile as a long.
     */
    long XIAOMI_APP_ID = 2882303761518629350L;

    ///////////////////////////////////////////////////////////////////////////
    // 引导页跳转设置
    ///////////////////////////////////////////////////////////////////////////
    interface JumpType {
        /**
         * JumpType is not marked public, yet as a member of an interface it is still public and
         * static, and the same holds for Code and Request below.
         */
        int JUMP_HOME = 1;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 错误码
    ///////////////////////////////////////////////////////////////////////////
    interface Code {

        /**
         * The codes mix zero, negatives and small and five-digit positives, so a test such as code
         * > 0 does not pick out errors; compare against the named constant, with SUCCESS at 0 and
         * SYSTEM_UPDATE and LOCATION_FAILED at -1 and -9.
         */
        int USER_BAN = 120019;

        /**
         * ROOM_KICK_ERROR and ROOM_BAB carry the same note but are different codes, 140048 and
         * 140038, so each needs its own check.
         */
        int ROOM_KICK_ERROR = 140048;//房间被踢

        int ROOM_BAB = 140038;//房间被踢

        int OTHER_USER_BAN = 10031;

        /**
         * ASYNC has the value 100, as StaticResourceType.label does; the two sit in separate
         * interfaces, so the same number is read only by context.
         */
        int ASYNC = 100; //同步时间

        int LOCATION_FAILED = -9; //定位失败

        int SYSTEM_UPDATE = -1; //系统升级中

        /**
         * FORCED_UPGRADE (600) sits just below IP_BAN (602) and DEVICE_BAN (603), and 601 has no
         * name here.
         */
        int FORCED_UPGRADE = 600; //强制升级

        int LOGIN_INVALID = 401; //重新登录

        int SUCCESS = 0;//成功
        /**
         * BALANCE_LESS and SUIPIAN_LESS differ only in the hundreds digit, 70001 against 70101.
         */
        int BALANCE_LESS = 70001;//余额不足
        int SUIPIAN_LESS = 70101;//碎片不足

        int DEVICE_BAN = 603;
        int IP_BAN = 602;
        int KEY_WORLD_ERROR = 20001;

        int PACKAGE_GIFT_NO = 90001;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 接口地址
    ///////////////////////////////////////////////////////////////////////////
    interface Request {

        /**
         * Each value is the literal key string. Most equal the constant's name in lower case, but
         * several do not; for example KEY_IMG_RESOURCE_URL is base_image_uri and WS_URL is ws_uri,
         * so search by value rather than by name.
         */
        String notice_version = "notice_version";

        String user_sign_state = "user_sign_state";


        String USER_CONTRIBUTION_RANK = "user_contribution_rank";

        String USER_MEDAL_PROGRESS = "user_medal_progress";
        String EXCHANGE_COUNT = "exchange_count";
        String UPDATE_HIDE_CONTRIBUTION = "update_hide_contribution";
        String top_room_msg = "top_room_msg";
        String user_join_room_count = "user_join_room_count";
        String delete_list = "delete_list";
        String add_cash_out_user_info = "add_cash_out_user_info";
        String active_list = "active_list";
        String del_room_admins = "del_room_admins";
        String get_colling_time = "get_colling_time";
        /**
         * The value is privacyPolicycp, not the constant's name; terms_service_h5 on the next line
         * differs from its value in the same way.
         */
        String privacy_policy_h5 = "privacyPolicycp";//隐私协议"h5"
        String terms_service_h5 = "userAgreementcp";//用户服务协议"h5"
        String wwthdrawalAgreementcp = "withdrawalAgreementcp";
        String recharge_protocol = "recharge_protocol";

        String set_room_mic_hot_value = "set_room_mic_hot_value";


        // 系统类
        String KEY_IMG_RESOURCE_URL = "base_image_uri";          // 图片资源地址
        String KEY_LOGIN = "login";                                  // 登录
        String cancel_login = "cancel_login";//注销账号
        String KEY_SEND_FACE_MESSAGE = "send_face";                  // 发送表情
        String KEY_SEND_TEXT_MESSAGE = "send_text";                  // 发送消息
        /**
         * Its value is the generic third_token, not a string built from the constant's name.
         */
        String KEY_GET_RONGYUN_TOKEN = "third_token";                // 获取聊天服务token
        String KEY_STATIC_RESOURCE = "resource_list";// 获取静态资源
        String WS_URL = "ws_uri"; // 获取ws地址
        String TWIST_INSTRUCTION = "h5_game_rule";//获取扭蛋游戏说明
        //app跳转init
        String jumpInit = "user_auto_init";

        /**
         * A separate string from room_update_state further down; the _v2 suffix makes the two keys
         * unequal.
         */
        String room_update_state_v2 = "room_update_state_v2";

        //查询余额流水
        String BALANCE_HISTORY = "balance_history";

        // 房间在线人数
        String user_room_online = "user_room_online";

        String xm_verify_user_session = "xm_verify_user_session";
        String xm_pay_query_result = "xm_pay_query_result";

        String ali_pay_query = "ali_pay_query";
        String special_face = "special_face";

        ////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////房间信息相关
        ////////////////////////////////////////////////////////////////////////////////////////////////
        //获取房间的信息
        String room_info = "room_info";
        String room_users = "room_users";//获取房间成员列表
        String room_remove_black_user = "room_remove_black_user";
        // 踢下麦
        String kic_mic_user = "kic_mic_user";
        // 上麦
        String up_room = "up_room";
        // 下麦
        String down_room = "down_room";
        // 进入房间
        String join_room = "join_room";
        // 退出房间
        String out_room = "out_room";
        // 全局头条切换
        String room_rank_global = "room_rank_global";
        //分享房间
        String ready_share_room = "ready_share_room";
        String gift_cp = "gift_cp";//是否显示送cp礼物
        String update_show = "update_show";

        //房间消息
        String room_message = "room_message";

        // 是否在房间
        String room_user_in_room = "room_user_in_room";

        //房间更新的接口mcode表示要更新房间的什么状态
        String room_update_state = "room_update_state";
        /**
         * Each room_update_* key is its own full string, and none is derived from
         * room_update_state.
         */
        String room_update_tag = "room_update_tag";
        String room_update_country_tag = "room_update_country_tag";//设置国赛房
        String room_update_header_pic = "room_update_header_pic";
        String room_update_title = "room_update_title";
        String room_update_chatarea = "room_update_chatarea";
        String room_update_roomNotice = "room_update_roomNotice";
        // 访客是否关注房主/同一公会
        String room_user_follow_online = "room_user_follow_online";
        String room_update_page_show = "room_update_page_show";
        //设置麦上热值显示隐藏
        String room_update_mic_hot_show_hide = "room_update_mic_hot_show_hide";
        ////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////小窗房间
        ////////////////////////////////////////////////////////////////////////////////////////////////
        String all_noble_rights_config = "all_noble_rights_config";
        String user_in_room_page = "user_in_room_page";

        ////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////礼物相关
        ////////////////////////////////////////////////////////////////////////////////////////////////

        // 送礼
        String send_gift = "send_gift";

        // 赠送背包礼物
        String send_pack_gift = "send_pack_gift";

        // 送礼限制
        String gift_send_limit = "gift_send_limit";

        // 礼物合成列表
        String gift_synthesis_list = "gift_synthesis_list";

        // 礼物合成
        String gift_synthesis_start = "gift_synthesis_start";

        // 收礼历史
        String RECEIVE_GIFT_HISTORY = "receive_gift_history";

        // 我的送礼
        String SEND_GIFT_HISTORY = "send_gift_history";

        // 房间礼物
        String room_gift = "room_gift";

        // 购买装扮
        String buy_dress_mall = "buy_dress_mall";

        // 赠送装扮
        String send_dress_mall = "send_dress_mall";

        // 兑换装扮
        String exchange_dress = "exchange_dress";

        // 装扮商城列表
        String dress_mall_list = "dress_mall_list";

        // 已拥有装扮列表
        String dress_toal_list = "dress_toal_list";

        // 赠送飞纸条
        String send_paper_plane = "send_paper_plane";

        // 赠送跨国飞纸条
        String send_abroad_paper_plane = "send_abroad_paper_plane";

        // 房间福袋
        String room_lucky_bag = "room_lucky_bag";

        //家族修改家族模式类型
        String family_set_type = "family_set_type";

        String riches_charm_level = "riches_charm_level";

        ////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////房间管理
        ////////////////////////////////////////////////////////////////////////////////////////////////
        // 房间封禁用户
        String room_ban_user = "room_ban_user";

        // 房间禁麦
        String room_forbid_state = "room_forbid_state";

        //房间禁麦(新版)
        String room_user_state = "room_user_state";

        /**
         * Closing and opening a mic are two separate keys, not one key carrying a state.
         */
        String room_mic_close = "room_mic_close";
        String room_mic_open = "room_mic_open";
        String set_room_mic_name = "set_room_mic_name";
        String set_room_mic_pic_url = "set_room_mic_pic_url";
        String set_room_mic_show_hide = "set_room_mic_show_hide";


        // 房间座驾
        String room_user_car = "room_user_car";

        // 取消座驾权限
        String refuse_send_car = "refuse_send_car";

        // 设置房间管理员
        String set_room_admins = "set_room_admins";


        // 房间管理员
        String room_admins = "room_admins";

        String room_stream_reward = "room_stream_reward";

        // 拒绝上麦
        String room_refuse_up_mic = "room_refuse_up_mic";

        // 邀请上麦
        String invite_up_mic = "invite_up_mic";

        // 我的房间背景
        String room_background_custom = "room_background_custom";

        // 在使用的房间背景
        String room_background_in_use = "room_background_in_use";

        // 用户房间背景图
        String room_user_background_image = "room_user_background_image";

        // 购买房间背景
        String room_buy_background = "room_buy_background";

        // 房间炸麦
        String room_mic_bomb = "room_mic_bomb";

        // 重置麦位名称
        String room_mic_name_reset = "room_mic_name_reset";

        // 房间重置
        String room_reset = "room_reset";

        // 锁麦
        String lock_mic = "lock_mic";
        String security_black = "security_black";
        // 解锁麦
        String un_lock_mic = "un_lock_mic";
        String room_stream_reward_receive_state = "room_stream_reward_receive_state";
        // 房间设置
        String room_setting = "room_setting";
        //取消拉黑
        String KEY_SECURITY_CANCEL_BLACK = "security_cancel_black";
        // 重置麦位图片
        String room_mic_url_reset = "room_mic_url_reset";
        // 房间骰子
        String send_room_dice = "send_room_dice";
        // 好友申请
        String friend_apply = "friend_apply";
        // 是否为好友
        String friend_is_friend = "friend_is_friend";
        // 踢出房间
        String kick_room_v2 = "kick_room_v2";
        /**
         * The value is follow_room_list, distinct from follow_room and follow_many_room further
         * down.
         */
        String KEY_FOLLOW_ROOM_LIST = "follow_room_list";
        ////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////排行榜
        ////////////////////////////////////////////////////////////////////////////////////////////////
        //        房间头条礼物
        String room_stream_reward_grad = "room_stream_reward_grad";

        //        房间内使用「随机房背景」
        String room_free_background_in_use = "room_free_background_in_use";
        /**
         * forbid_state and room_forbid_state above are different strings, so they are two separate
         * keys.
         */
        String forbid_state = "forbid_state";
        String user_brush_info = "user_brush_info";
        String remove_bind_mobile = "remove_bind_mobile";
// 更新贡献值，和贡献榜显示隐藏
        String room_stream_day_week_show = "room_stream_day_week_show";

        String KEY_USER_UPDATE_CITY = "user_update_city";
        String invite_join_room = "invite_join_room";

        ////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////房间排行榜
        ////////////////////////////////////////////////////////////////////////////////////////////////
        //房间排行榜
        String rank_room_list = "rank_room_list";
        String room_paper_plane = "room_paper_plane";

        String rule_nobility_index = "rule_nobility_index";//贵族规则说明

        ////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////用户相关
        ////////////////////////////////////////////////////////////////////////////////////////////////
        // 用户自定义资料
        String user_custom_profile = "user_custom_profile";

        // 用户今日可领取金额
        String user_today_reward = "user_today_reward";

        //邀请接口
        String user_invite_income = "user_invite_income";
        String user_invite_income_top = "user_invite_income_top";

        // 每日签到
        String sign_reward_config = "sign_reward_config";

        // 签到奖励
        String sign_reward_result = "sign_reward_result";

        // 房间特殊礼物
        String room_special_gift = "room_special_gift";

        //房间活动入口
        String room_activity_entry = "room_activity_entry";

        // 房间剩余踢人数量
        String user_remain_kicked_count = "user_remain_kicked_count";


        /**
         * Same value as KEY_BLACK_LIST further down, so both names stand for one key, and changing
         * only one of them would split them.
         */
        String black_list = "black_list";

        // 点赞历史
        String user_praise_history = "user_praise_history";

        // 用户等级信息
        String level_info = "level_info";

        // 查看用户当前的等级信息
        String user_level_now = "user_level_now";

        //推荐房间
        String KEY_HOME_ROOM = "room_home";

        /**
         * These are room_hot and room_new, while room_hot_new further down is a third, separate
         * key.
         */
        String KEY_HOME_ROOM_HOT = "room_hot";
        String KEY_HOME_ROOM_NEW = "room_new";
        //查看用户贵族等级与经验值
        String noble_info_level = "noble_info_level";


        String cancel_cp = "cancel_cp";//取消cp
        String reject_cp = "reject_cp";//不同意
        String agree_cp = "agree_cp";//同意接口
        String apply_cp = "apply_cp";//点击申请cp
        String user_friend_cp = "user_friend_cp";


        ////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////用户信息相关
        ////////////////////////////////////////////////////////////////////////////////////////////////

        // 用户信息
        String KEY_USER_PROFILE = "user_profile";

        // 用户信息用户自己的
        String KEY_MYSELF_INFO = "self_info";

        // 更改用户昵称
        String KEY_USER_UPDATE_NICK = "user_update_nick";

        // 更改用户签名
        String KEY_USER_UPDATE_SIGNATURE = "user_update_signature";

        String KEY_FEEDBACK = "feedback";

        // 更改用户出生日期
        String KEY_USER_UPDATE_BIRTHDAY = "user_update_birthday";

        // 更改用户性别
        String KEY_USER_UPDATE_SEX = "user_update_sex";

        // 更改用户头像
        String KEY_USER_UPDATE_HEAD = "user_update_head";

        // 加入黑名单
        String KEY_BLACK_LIST = "black_list";

        // 删除相册
        String KEY_DELETE_USER_ALBUM = "delete_user_album";

        // 添加相册
        String KEY_ADD_USER_ALBUM = "add_user_album";

        // 更新相册
        String KEY_UPDATE_USER_ALBUM = "update_user_album";

        // 更改用户国家
        String KEY_USER_UPDATE_USER_COUNTRY = "user_update_user_country";

        // 免打扰设置
        String KEY_USER_UPDATE_DISTURB = "user_update_disturb";

        // 更改用户数据
        String KEY_UPDATE_USER_TRACKED = "update_user_tracked";

        // 更改用户数据
        String KEY_UPDATE_USER_ONLINE_SHOW = "update_user_online_show";

        ///////////////////////////////////////////////////////////////////////////////////
        ////////////////////好友相关
        ///////////////////////////////////////////////////////////////////////////////////
        // 查询朋友列表
        String KEY_FRIEND_LIST = "friend_list";


        // 查询朋友列表
        String KEY_FRIEND_LIST_BY_TIME = "new_userIds";

        // 查询申请列表
        String KEY_FRIEND_APPLY_LIST = "apply_list";

        // 同意添加申请
        String KEY_FRIEND_APPLY_AGREE = "friend_agree";

        // 拒绝申请
        String KEY_FRIEND_APPLY_REFUSE = "friend_refuse";

        // 删除朋友
        String KEY_FRIEND_DELETE = "friend_cancel";


        ////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////业务举报
        ////////////////////////////////////////////////////////////////////////////////////////////////
        //        举报用户
        String REPORT_USER = "report_user_room";

        //点赞
        String user_temp_praise = "user_temp_praise";
        String user_unlock_biography = "user_unlock_biography";
        //查看用户家族信息
        String family_info_user = "family_info_user";

        // 点赞
        String user_praise = "user_praise";


        ////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////充值相关类
        ////////////////////////////////////////////////////////////////////////////////////////////////

        // 余额兑换
        String KEY_BALANCE_EXCHANGE = "balance_exchange";

        // 查看房间在线内容
        String ROOM_RELATED_COUNT = "room_related_count";

        String ROOM_FOLLOW_COUNT = "room_follow_count";

        // 批量获取房间人数
        String KEY_BATCH_ROOM_USER_COUNT = "batch_room_user_count";

        /**
         * Has the same value as recharge_products_list further down, so the two names are one key;
         * recharge_products_all_list is a different one.
         */
        String RECHARGE_PRODUCTS_LIST = "recharge_products_list"; // 商品列表


        /**
         * Only this value keeps capital letters while its siblings are lower case; String.equals
         * is case-sensitive, so it does not equal gashapon_info.
         */
        String Gashapon_Info = "Gashapon_Info";
        String Gashapon_latest = "gashapon_latest";
        String Gashapon_start = "gashapon_start";
        String get_user_invite_code = "get_user_invite_code";//输入我的邀请码

        ////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////贵族
        ////////////////////////////////////////////////////////////////////////////////////////////////
        String get_noble_rights_config = "get_noble_rights_config";

        //保护者守护页面
        String USER_GUARD_PAGE = "user_guard_page";
        //族长进入查看守护者
        String USER_OWNER_GUARD_PAGE = "user_owner_guard_page";


        /**
         * The soul_cp keys are separate strings from agree_cp, cancel_cp and reject_cp above.
         */
        String agree_soul_cp="agree_soul_cp";//同意接口
        String cancel_soul_cp="cancel_soul_cp";//取消cp
        String reject_soul_cp="reject_soul_cp";//不同意
        String send_soul_gem="send_soul_gem";

        //获取充值列表
        String recharge_products_list="recharge_products_list";

        // 守护
        String GUARD_ACTIVE_CANCEL = "guard_active_cancel";
        String USER_ADD_GUARD = "user_add_guard";
        String USER_CANCEL_GUARD = "user_cancel_guard";
        String USER_GUARD_TOP = "user_guard_top";
        String USER_TO_USER_ID_GUARD_INFO = "user_to_user_id_guard_info";

        /**
         * Same value as room_search further down, so both names are one key.
         */
        String KEY_HOME_ROOM_SEARCH = "room_search";
        String KEY_RECHARGE = "recharge_order";
        String KEY_RECHARGE_CALLBACK = "recharge_callback";
        String LIST_USER_ROOM_MEMBERS = "list_user_room_members";
        String RANK_GLOBAL_FIRST = "rank_global_first";
        String USER_MEDAL_DRESS = "user_medal_dress";

        // 提现
        String apply_cash_out = "apply_cash_out";
        String cancel_cash_out = "cancel_cash_out";
        String cash_out_user_bing_info = "cash_out_user_bing_info";
        String find_cash_out_percent_info = "find_cash_out_percent_info";
        String list_cash_out_history = "list_cash_out_history";

        String ask_for_car = "ask_for_car";
        String batch_refuse_friend = "batch_refuse_friend";
        String black_users = "black_users";
        String business_report = "business_report";

        // 手机号与验证码
        String check_old_phone_verify_code = "check_old_phone_verify_code";
        String send_old_phone_verify_code = "send_old_phone_verify_code";
        String send_bind_unbind_verify_code = "send_bind_unbind_verify_code";
        String send_verify_code = "send_verify_code";
        String user_bind_mobile = "user_bind_mobile";

        // 青少年模式
        String child_model_verify_code = "child_model_verify_code";
        String open_child_model = "open_child_model";
        String close_child_model = "close_child_model";
        String close_child_model_by_password = "close_child_model_by_password";

        String cp_rank_global = "cp_rank_global";

        // 家族
        String family_agree_join = "family_agree_join";
        String family_apply_join = "family_apply_join";
        String family_apply_list = "family_apply_list";
        String family_create = "family_create";
        String family_disband = "family_disband";
        String family_follow = "family_follow";
        String family_info = "family_info";
        String family_kick_out = "family_kick_out";
        String family_list = "family_list";
        String family_member_rooms = "family_member_rooms";
        String family_online_users = "family_online_users";
        String family_out = "family_out";
        String family_reject_join = "family_reject_join";
        String family_search_list = "family_search_list";
        String family_send_gift = "family_send_gift";
        String family_send_pack = "family_send_pack";
        String family_sign_in = "family_sign_in";
        String family_time_comment = "family_time_comment";
        String family_time_comment_delete = "family_time_comment_delete";
        String family_time_comment_list = "family_time_comment_list";
        String family_time_comment_replay = "family_time_comment_replay";
        String family_time_create = "family_time_create";
        String family_time_feed = "family_time_feed";
        String family_time_feed_delete = "family_time_feed_delete";
        String family_time_feed_list = "family_time_feed_list";
        String family_time_gift_list = "family_time_gift_list";
        String family_time_latest_feed_list = "family_time_latest_feed_list";
        String family_time_like = "family_time_like";
        String family_time_like_comment = "family_time_like_comment";
        String family_time_like_list = "family_time_like_list";
        String family_update = "family_update";
        String family_user_list = "family_user_list";
        String family_user_rooms = "family_user_rooms";

        // 超级赢家
        String init_super_winner = "init_super_winner";
        String join_super_winner = "join_super_winner";
        String start_super_winner = "start_super_winner";
        String query_super_winner = "query_super_winner";
        String dismiss_super_winner = "dismiss_super_winner";
        String init_new_super_winner = "init_new_super_winner";
        String join_new_super_winner = "join_new_super_winner";
        String start_new_super_winner = "start_new_super_winner";
        String query_new_super_winner = "query_new_super_winner";

        // 转盘
        String find_turntable_notice = "find_turntable_notice";
        String update_turntable_notice = "update_turntable_notice";
        String user_update_turntable_notice = "user_update_turntable_notice";
        String turntable_h5 = "turntable_h5";
        String turntable_history = "turntable_history";
        String turntable_info = "turntable_info";
        String turntable_latest = "turntable_latest";
        String turntable_start = "turntable_start";
        String turntable_start_free_newest = "turntable_start_free_newest";
        String turntable_start_newest = "turntable_start_newest";

        /**
         * Lower case like gashapon_start above, and a separate key from it.
         */
        String gashapon_start_free = "gashapon_start_free";

        // 关注房间
        String follow_many_room = "follow_many_room";
        String follow_room = "follow_room";
        String un_follow_room = "un_follow_room";

        String friend_update_remarks = "friend_update_remarks";
        String gwt_token_exchange_token = "gwt_token_exchange_token";
        String intimacy_list = "intimacy_list";
        String invite_recharge_reward_top = "invite_recharge_reward_top";

        // 房间成员
        String join_room_member = "join_room_member";
        String kick_room_member = "kick_room_member";
        String quit_room_member = "quit_room_member";
        String list_member_users = "list_member_users";
        String search_room_member = "search_room_member";
        String set_member_cost = "set_member_cost";
        String set_member_mic_rights = "set_member_mic_rights";
        String set_member_title = "set_member_title";
        String user_join_member_room_online = "user_join_member_room_online";

        /**
         * kick_room, kick_room_v2 and kick_room_member are three distinct keys.
         */
        String kick_room = "kick_room";
        String like_list = "like_list";
        String list_room_users = "list_room_users";
        String lotterRule = "lotterRule";
        String lucky_bag_explain = "lucky_bag_explain";
        String mic_users = "mic_users";
        String mic_users_soul_gem = "mic_users_soul_gem";
        String notice_history = "notice_history";

        // 排行榜奖励与榜单
        String rank_charm_day_prize = "rank_charm_day_prize";
        String rank_charm_week_prize = "rank_charm_week_prize";
        String rank_cp_day_prize = "rank_cp_day_prize";
        String rank_cp_week_prize = "rank_cp_week_prize";
        String rank_family = "rank_family";
        String rank_global = "rank_global";
        String rank_global_list = "rank_global_list";
        String rank_list = "rank_list";
        String rank_riches_day_prize = "rank_riches_day_prize";
        String rank_riches_week_prize = "rank_riches_week_prize";
        String rank_room_day_prize = "rank_room_day_prize";
        String rank_room_info = "rank_room_info";
        String rank_room_week_prize = "rank_room_week_prize";
        String rank_user_cp = "rank_user_cp";

        String ready_share_invite = "ready_share_invite";

        // 充值奖励
        String receive_recharge_reward = "receive_recharge_reward";
        String recharge_products_all_list = "recharge_products_all_list";
        String recharge_reward = "recharge_reward";
        String recharge_schedule = "recharge_schedule";

        String refresh_token = "refresh_token";
        String room_create = "room_create";
        String room_hot_new = "room_hot_new";
        String room_related_online_count = "room_related_online_count";
        String room_search = "room_search";
        String room_search_by_tag_id = "room_search_by_tag_id";

        // 发送消息
        String send_dynamic_picture = "send_dynamic_picture";
        String send_pic = "send_pic";
        String send_voice = "send_voice";

        String surplus_apply_num = "surplus_apply_num";
        String third_login = "third_login";
        String update_dress_status = "update_dress_status";
        String update_invite_user_info = "update_invite_user_info";
        String user_heartbeat = "user_heartbeat";
        String user_init = "user_init";
        String user_search = "user_search";
        String wear_dress = "wear_dress";
        String wish_friend = "wish_friend";

    }

    /**
     * Hex strings in #RRGGBB form, one per sex.
     */
    public interface Colors {
        String boy = "#3389FF";
        String girl = "#FC42A8";
    }

    /**
     * Only 1 and 2 are named; any other value matches neither style.
     */
    public interface BannerStyle {
        int type_room = 1;
        int type_h5 = 2;
    }

    /**
     * The codes run from 102 to 106 without gaps; 100 and 101 have no name here.
     */
    public interface BarStyle {
        int HIDE = 102;
        int WHITE = 103;
        int TRAN_BLACK = 104;
        int TRAN_WHITE = 105;
        int C_F8F8F8 = 106;
    }

    /**
     * Numbered 1 to 3, so 0 matches no currency.
     */
    public interface CurrencyType {
        int TYPE_DIAMOND = 1;//钻石
        int TYPE_GOLD = 2;//金币
        int TYPE_FRAGMENT = 3;//碎片
    }

    /**
     * ADD is 0, so an int field left at its default value of 0 reads as ADD.
     */
    public interface CostType {
        int ADD = 0;//增加
        int SUB = 1;//减少
    }

    // 打印
    public interface PrintLog {
        /**
         * Print and UnPrint are written out in full rather than built from Key, so changing Key
         * leaves them as they are.
         */
        String Key = "PrintLog";
        // 音游
        String AudioRoom = "AudioRoom";
        // 音游打印
        String Print = "PrintLog:true";
        // 音游不打印
        String UnPrint = "PrintLog:false";
    }
}
