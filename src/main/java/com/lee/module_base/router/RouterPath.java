package com.lee.module_base.router;

//跳转
public interface RouterPath {
    //好友
    String FRIEND_CONTACTS="friend_contacts";
    //好友申请
    String FRIEND_APPLY="friend_apply";
    //关注
    String FOLLOW="follow";
    //本人最近聊天
    String HISTORY="history";
    //主页
    String MAIN="main";
    //聊天
    String CHAT="chat";
    //登录界面
    String LOGIN="login";
    //用户详情
    String USER_PROFILE="user_profile";
    //编辑资料
    String USER_EDIT="user_edit";
    String completion="completion";
    /**
     * Routes resolve by string value, not by constant name. Each value must be unique and match
     * the path passed to ARouter.addActivity, or navigation finds no class.
     */
    String ROOM_FRIENDS="room_friend";
    //房间
    String ROOM_ROOM="room";
    //启动（闪屏）
    String SPLASH="splash";
    //我的钱包
    String MY_WALLET="my_wallet";
    //钱包明细
    String RECHARGE_DETAIL="recharge_detail";
    //系统设置
    String USER_SETTING="user_setting";
    //青少年模式
    String Youth_model="Youth_model";
    //钻石兑换
    String DIAMOND_EXCHANGE="diamond_exchange";
    //举报
    String REPORT_USER="report_user";
    // 家族申请列表
    String FAMILY_APPLY_LIST = "family_apply_list";
}
