package com.lee.module_base.api.message.system;

/**
 * The data of a review or ban system message (UserProfileImageVerify, HeaderPicVerifyResult,
 * UserForbid, RoomTitleVerifyResult, UnlockUserPendant...): verifyCode "2" is a failed review.
 */
public class SystemMessage {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        public String verifyCode;
        /** The reviewed text (room name or notice). */
        public String content;
        /** End of a chat ban. */
        public long endTime;
        /** The pendant unlocked. */
        public long goodsId;
    }
}
