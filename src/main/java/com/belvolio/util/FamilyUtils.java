/*
 * Helpers for family features: they map member types to colours and level icons, turn a feed's
 * JSON notice into coloured HTML text, fill an options dialog with the actions the current user
 * may take on a feed or reply, and build feed, comment, reply and gift beans locally from the
 * signed-in user's profile. Member types 0, 1 and 2 match the leader, manager and common colours,
 * and -1 marks someone outside the feed's family. The menu and bean builders read the current user
 * from UserManager on every call.
 */
package com.belvolio.util;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;

import com.belvolio.cache.StaticResourceManager;
import com.belvolio.user.view.OptionsBottomDialog;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.CreateFeedBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.FamilyNoticeBean;
import com.lee.module_base.api.bean.family.SendGiftBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;

import java.io.File;
import java.util.ArrayList;

public class FamilyUtils {

    /**
     * Indexed by family level; getLevelIcon guards the index.
     */
    private static int[] levelIcons = new int[]{R.drawable.time_login_sign_iv0, R.drawable.time_login_sign_iv1, R.drawable.time_login_sign_iv2};
    /**
     * These colours are resolved once, when the class is initialised, and reused for every call.
     */
    private static int leaderColor = AppUtils.getColor(R.color.c_FFFE89_leader);
    private static int managerColor = AppUtils.getColor(R.color.c_F089FF_manager);
    private static int commonColor = AppUtils.getColor(R.color.c_7FD9FF_common);

    /**
     * Type 0, 1 and 2 give the leader, manager and common colours; any other value, such as -1 for
     * a non-member, gives white.
     */
    public static int getUserTypeColor(int type){
        switch (type){
            case 0:
                return leaderColor;
            case 1:
                return managerColor;
            case 2:
                return commonColor;
        }
        return Color.WHITE;
    }

    /**
     * Levels 0 to 2 pick their own icon; a negative or larger level falls back to the level-2
     * icon, so level 7 shows the same icon as level 2.
     */
    public static int getLevelIcon(int level){
        if (level >= 0 && level < levelIcons.length){
            return levelIcons[level];
        }
        return R.drawable.time_login_sign_iv2;
    }

    /**
     * The feed content is JSON parsed into a FamilyNoticeBean; empty content or a parse that
     * yields null returns an empty string rather than null.
     */
    public static CharSequence buildNoticeText(FamilyFeedBean feedBean){
        String content = feedBean.getContent();
        FamilyNoticeBean noticeBean = null;
        if (!TextUtils.isEmpty(content)) {
            noticeBean = GsonUtil.getBean(content, FamilyNoticeBean.class);
        }
        if (noticeBean == null){
            return "";
        }

        String name1 = "";
        String name2 = "";
        // Each name is wrapped in a font tag using the same colours as getUserTypeColor, with
        // white for any other type.
        if (noticeBean.getUserType() == 0) {
            name1 = "<font color='#FFFE89'>" + noticeBean.getUserName()+ "</font>";
        } else if (noticeBean.getUserType() == 1) {
            name1 = "<font color='#F089FF'>" + noticeBean.getUserName() + "</font>";
        }else if (noticeBean.getUserType() == 2){
            name1 = "<font color='#7FD9FF'>" + noticeBean.getUserName() +"</font>";
        }else {
            name1 = "<font color='#ffffff'>" + noticeBean.getUserName() +"</font>";
        }

        // The receiver's name is coloured by the same rule, using its own type.
        if (noticeBean.getToUserType() == 0) {
            name2 = "<font color='#FFFE89'>" + noticeBean.getToUserName()+ "</font>";
        } else if (noticeBean.getToUserType() == 1) {
            name2 = "<font color='#F089FF'>" + noticeBean.getToUserName() + "</font>";
        }else if (noticeBean.getToUserType() == 2){
            name2 = "<font color='#7FD9FF'>" + noticeBean.getToUserName() + "</font>";
        }else {
            name2 = "<font color='#ffffff'>" + noticeBean.getToUserName() +"</font>";
        }

        // An unknown goods id leaves the gift name empty instead of failing.
        GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(noticeBean.getGoodsId());
        String giftName = "";
        if (giftItem != null){
            giftName = giftItem.getGiftName();
        }

        // The format string takes giver, receiver and gift name in that order, and Html.fromHtml
        // turns the font tags into coloured spans.
        return Html.fromHtml(String.format(AppUtils.getString(R.string.family_notice_format), name1, name2, giftName));
    }

    /**
     * Adds items in a fixed order: report first, then delete, then set-leader and cancel-manager
     * as a pair; nothing at all is added when feedBean is null. When familyBean is null, the
     * caller's role is worked out from the signed-in user's family compared with the feed's
     * family.
     */
    public static void addFeedMenuItems(OptionsBottomDialog dialog, FamilyBean familyBean, FamilyFeedBean feedBean){
        if (feedBean == null){
            return;
        }
        // Index 0 is report, 1 is delete, and 2 and 3 are the role actions, which are always added
        // together.
        String[] items = new String[]{AppUtils.getString(R.string.to_report)
                , AppUtils.getString(R.string.family_delete_feed)
                , AppUtils.getString(R.string.to_setLeader)
                , AppUtils.getString(R.string.family_cancel_manager)};
        dialog.addItem(items[0]);


        // The new FamilyBean only carries the role, and it stays -1 unless the user belongs to the
        // feed's family; for example, a manager of family 5 viewing a feed of family 8 is treated
        // as a non-member.
        if (familyBean == null) {
            familyBean = new FamilyBean();
            FamilyBean userFamily = UserManager.getInstance().getUserBean().getFamilyBean();
            if (userFamily == null){
                familyBean.setUserType(-1);
            }else {
                if (userFamily.getFamily() != feedBean.getFamily()){
                    familyBean.setUserType(-1);
                }else {
                    familyBean.setUserType(userFamily.getUserType());
                }
            }
        }

        //Bean与主动者都属于自己
        if (feedBean.getUserId() == UserManager.getInstance().getUserId()) {
            // Authors can always delete their own feed.
            dialog.addItem(items[1]);
        }else {
            if (familyBean.isLeader()) { //主动者是家族会长,被动者是任何人
                dialog.addItem(items[1]);
            }else if (familyBean.isManager()){ //被动者不是家族会长
                // A manager may delete posts by common members (type 2 and above) and non-members
                // (-1), but not by a leader (0) or another manager (1).
                if (feedBean.getUserType() > 1 || feedBean.getUserType() == -1) {
                    //被动者是普通成员或不是家族成员
                    dialog.addItem(items[1]);
                }
            }
        }


        // Role actions never appear on one's own feed.
        if (feedBean.getUserId() != UserManager.getInstance().getUserId()) {
            if (familyBean.isLeader()) {
                // A leader gets them for a manager or common author (type above 0); a non-member
                // at -1 is left out because -1 is not above 0.
                if (feedBean.getUserType() > 0){
                    dialog.addItem(items[2]);
                    dialog.addItem(items[3]);
                }

            }else if (familyBean.isManager()){
                // A manager gets them only for common authors, type 2 and above.
                if (feedBean.getUserType() > 1){
                    dialog.addItem(items[2]);
                    dialog.addItem(items[3]);
                }
            }
        }

    }

    /**
     * Applies the same rules as addFeedMenuItems to a reply, except that with a null familyBean
     * only the report item is added, because no role is derived here.
     */
    public static void addReplyMenuItems(OptionsBottomDialog dialog, FamilyBean familyBean, FamilyFeedBean.ReplayBeansBean replayBean){
        String[] items = new String[]{AppUtils.getString(R.string.to_report)
                , AppUtils.getString(R.string.family_delete_feed)
                , AppUtils.getString(R.string.to_setLeader)
                , AppUtils.getString(R.string.family_cancel_manager)};
        dialog.addItem(items[0]);
        if (familyBean == null) {
            return;
        }

        //Bean与主动者都属于自己
        if (replayBean.getUserId() == UserManager.getInstance().getUserId()) {
            dialog.addItem(items[1]);
        }else {
            if (familyBean.isLeader()) { //主动者是家族会长,被动者是任何人
                dialog.addItem(items[1]);
            }else if (familyBean.isManager()){ //被动者不是家族会长
                if (replayBean.getUserType() > 1 || replayBean.getUserType() == -1) {
                    //被动者是普通成员或不是家族成员
                    dialog.addItem(items[1]);
                }
            }
        }

        if (replayBean.getUserId() != UserManager.getInstance().getUserId()) {
            if (familyBean.isLeader()) {
                if (replayBean.getUserType() > 0){
                    dialog.addItem(items[2]);
                    dialog.addItem(items[3]);
                }

            }else if (familyBean.isManager()){
                if (replayBean.getUserType() > 1){
                    dialog.addItem(items[2]);
                    dialog.addItem(items[3]);
                }
            }
        }
    }


    /**
     * Builds a local comment bean of type "comment" from the signed-in user's profile; with no
     * signed-in user, only content, type and creation time are set.
     */
    public static FamilyFeedBean.ReplayBeansBean createCommentBean(String content, FamilyBean familyBean, FamilyFeedBean feedBean){
        FamilyFeedBean.ReplayBeansBean bean = new FamilyFeedBean.ReplayBeansBean();
        bean.setContent(content);
        bean.setType("comment");
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfoBean = new FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean();
            userInfoBean.setNickName(userBean.getNickName());
            userInfoBean.setSex(userBean.getSex());
            userInfoBean.setHeadPicUrl(userBean.getHeadPicUrl());
            // Integer.parseInt throws NumberFormatException if the stored surfing value is not a
            // plain integer string, for example null or empty.
            userInfoBean.setSurfing(Integer.parseInt(userBean.getSurfing()));
            userInfoBean.setBirthday(userBean.getBirthday());
            userInfoBean.setDressBean(userBean.getDressCurrent());
            bean.setUserInfoBean(userInfoBean);

            // A given familyBean supplies the type directly. Otherwise the user's own family type
            // is used only when it matches the feed's family, else -1, and feedBean is read on
            // this path whenever the user has a family.
            if (familyBean != null){
                bean.setUserType(familyBean.getUserType());
            }else {
                if (userBean.getFamilyBean() != null && userBean.getFamilyBean().getFamily() == feedBean.getFamily()) {
                    bean.setUserType(userBean.getFamilyBean().getUserType());
                }else {
                    bean.setUserType(-1);
                }
            }

            // The long user id is narrowed to int, which keeps only its low 32 bits.
            bean.setUserId((int)userBean.getUserId());
        }

        // The creation time comes from the local clock in milliseconds.
        bean.setCreateTime(System.currentTimeMillis());
        return bean;
    }

    /**
     * Works like createCommentBean but with type "replay", and also copies the replied-to user's
     * info and type from repliedBean when one is given.
     */
    public static FamilyFeedBean.ReplayBeansBean createReplyBean(String content, FamilyBean familyBean, FamilyFeedBean feedBean, FamilyFeedBean.ReplayBeansBean repliedBean){
        FamilyFeedBean.ReplayBeansBean bean = new FamilyFeedBean.ReplayBeansBean();
        bean.setContent(content);
        bean.setType("replay");
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfoBean = new FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean();
            userInfoBean.setNickName(userBean.getNickName());
            userInfoBean.setSex(userBean.getSex());
            userInfoBean.setHeadPicUrl(userBean.getHeadPicUrl());
            userInfoBean.setSurfing(Integer.parseInt(userBean.getSurfing()));
            userInfoBean.setBirthday(userBean.getBirthday());
            userInfoBean.setDressBean(userBean.getDressCurrent());
            bean.setUserInfoBean(userInfoBean);

            if (familyBean != null){
                bean.setUserType(familyBean.getUserType());
            }else {
                if (userBean.getFamilyBean() != null && userBean.getFamilyBean().getFamily() == feedBean.getFamily()) {
                    bean.setUserType(userBean.getFamilyBean().getUserType());
                }else {
                    bean.setUserType(-1);
                }
            }

            bean.setUserId((int)userBean.getUserId());
        }

        bean.setCreateTime(System.currentTimeMillis());

        // Without repliedBean the target fields stay unset.
        if (repliedBean != null){
            bean.setToUserInfoBean(repliedBean.getUserInfoBean());
            bean.setToUserType(repliedBean.getUserType());
        }

        return bean;
    }

    /**
     * Returns null when either input is null; the user info goes into the info bean field rather
     * than the user-info field that comments and replies use.
     */
    public static FamilyFeedBean.ReplayBeansBean createGiftBean(FamilyBean familyBean, SendGiftBean sendGiftBean){
        if (sendGiftBean == null || familyBean == null){
            return null;
        }
        FamilyFeedBean.ReplayBeansBean bean = new FamilyFeedBean.ReplayBeansBean();
        bean.setType("sendGift");

        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfoBean = new FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean();
            userInfoBean.setNickName(userBean.getNickName());
            userInfoBean.setSex(userBean.getSex());
            userInfoBean.setHeadPicUrl(userBean.getHeadPicUrl());
            userInfoBean.setSurfing(Integer.parseInt(userBean.getSurfing()));
            userInfoBean.setBirthday(userBean.getBirthday());
            userInfoBean.setDressBean(userBean.getDressCurrent());
            bean.setInfoBean(userInfoBean);
            // The type is set only when a user is signed in.
            bean.setUserType(familyBean.getUserType());
        }

        bean.setCreateTime(System.currentTimeMillis());
        // The gift id is narrowed from long to int, and the count is taken as given.
        bean.setGiftId((int)sendGiftBean.giftBean.getId());
        bean.setGiftNum(sendGiftBean.num);
        return bean;
    }

    /**
     * Copies ids, type and times from the server's CreateFeedBean, takes the content and absolute
     * image paths from the caller, adds the signed-in user's profile and marks the result local; a
     * null CreateFeedBean yields null.
     */
    public static FamilyFeedBean createFeedBean(String content, CreateFeedBean feedBean, ArrayList<File> images){
        if (feedBean == null){
            return null;
        }
        FamilyFeedBean familyFeedBean = new FamilyFeedBean();

        familyFeedBean.setFeedId(feedBean.getFeedId());
        familyFeedBean.setFamily(feedBean.getFamily());
        familyFeedBean.setUserId(feedBean.getUserId());
        familyFeedBean.setUserType(feedBean.getUserType());
        familyFeedBean.setType(feedBean.getType());
        familyFeedBean.setCreateTime(feedBean.getCreateTime());
        familyFeedBean.setLastUpdateTime(feedBean.getLastUpdateTime());
        familyFeedBean.setContent(content);
        // A null image list leaves images unset, while an empty list sets an empty path list.
        if (images != null) {
            ArrayList<String> imagePaths = new ArrayList<>();
            for (File file : images) {
                imagePaths.add(file.getAbsolutePath());
            }
            familyFeedBean.setImages(imagePaths);
        }

        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null){
            FamilyFeedBean.InfoBeanBean infoBean = new FamilyFeedBean.InfoBeanBean();
            infoBean.setNickName(userBean.getNickName());
            infoBean.setSex(userBean.getSex());
            infoBean.setHeadPicUrl(userBean.getHeadPicUrl());
            infoBean.setSurfing(Integer.parseInt(userBean.getSurfing()));
            infoBean.setBirthday(userBean.getBirthday());
            infoBean.setDressBean(userBean.getDressCurrent());

            familyFeedBean.setInfoBean(infoBean);
        }

        familyFeedBean.setLocal(true);
        return familyFeedBean;
    }
}
