/*
 * Binds the current audio room's user list as a sectioned list. Header rows show a section title,
 * and each user row shows profile badges and one action button whose text, check state and
 * visibility depend on the mode passed to setMode. The ids of users on the mic are copied from
 * AudioRoomManager once, in the constructor, and grow only through addOnMicUser, which redraws the
 * whole list. Avatar and button taps are registered as child clicks for the hosting screen to
 * handle.
 */
package com.belvolio.room.adapter;

import android.widget.TextView;

import com.belvolio.util.NobleResources;
import com.belvolio.util.RichCharmLevels;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class RoomUserAdapter extends com.chad.library.adapter.base.BaseSectionQuickAdapter<RoomUsersBean, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * A snapshot of the on-mic user ids. It does not follow later changes in AudioRoomManager
     * unless addOnMicUser is called.
     */
    private List<Long> onMicIds = new ArrayList<>();

    private int mode;
    /**
     * Indexed directly by the user's identity value, so only identities 0 to 3 get an icon.
     */
    private int[] identityIcons = new int[]{2131232260, 2131232259, 2131232251, 2131232258};
    /**
     * Indexed by the user's level, so only levels 0 to 5 get an icon.
     */
    private int[] levelIcons = new int[]{2131232396, 2131232397, 2131232398, 2131232399, 2131232400, 2131232401};

    /**
     * Takes effect on the next bind, so callers should refresh the list after changing the mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public RoomUserAdapter(int layoutResId, int headerResId, List<RoomUsersBean> data) {
        super(layoutResId, headerResId, data);
        List<MicInfo> list = AudioRoomManager.getInstance().getOnMicInfoList();
        for (MicInfo info: list){
            onMicIds.add(info.getUser().getUserId());
        }
    }


    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, RoomUsersBean item) {
        NikeNameTextView textView = helper.getView(2131297855);
        BadgeView badgeView = helper.getView(2131296376);
        helper.setText(2131297855, item.getNickName());
        helper.addOnClickListener(new int[]{2131297853});
        helper.addOnClickListener(new int[]{2131296744});
        TextView addBuddy = helper.getView(2131297853);
        if (mode == 1) {
            // In mode 1, membership in the on-mic snapshot decides the label, and the button is
            // checked only for users not in the snapshot. Visibility instead uses the row's own
            // isOnMic flag, and the viewer's own row always hides the button.
            helper.setText(2131297853, onMicIds.contains(item.getUserId())?R.string.invited:2131821095);
            helper.setChecked(2131297853, !onMicIds.contains(item.getUserId()));
            boolean show = !(item.isOnMic() || UserManager.getInstance().isSelf(item.getUserId()));
            helper.setVisible(2131297853, show);
        } else  if(mode == 3){
            // In mode 3 the label and check state follow isAdmin, and the button is hidden on the
            // viewer's own row.
            helper.setText(2131297853, item.isAdmin()?2131820600:2131821539);
            helper.setChecked(2131297853, !item.isAdmin());
            helper.setVisible(2131297853, !UserManager.getInstance().isSelf(item.getUserId()));

        }else if (mode==4){
            // In mode 4 the button text, check state and background are fixed for every row except
            // the viewer's own.
            helper.setText(2131297853, 2131821452);
            helper.setChecked(2131297853, true);
            helper.setBackgroundRes(2131297853, 2131231146);

            helper.setVisible(2131297853, !UserManager.getInstance().isSelf(item.getUserId()));
        } else {
            boolean isOnMic = onMicIds.contains(item.getUserId());
            String friendState = item.getFriendState();
            // In other modes a friend state of "2" shows an enabled chat button. Otherwise a user
            // in the on-mic snapshot gets a disabled button, and anyone else gets an enabled add
            // button.
            if("2".equals(friendState)){
                addBuddy.setText(R.string.chat);
                addBuddy.setEnabled(true);
                helper.addOnClickListener(new int[]{2131297853});
            }else {
                if (isOnMic) {
                    addBuddy.setEnabled(false);
                    addBuddy.setText(R.string.added);
                } else {
                    addBuddy.setEnabled(true);
                    helper.addOnClickListener(new int[]{2131297853});
                    addBuddy.setText(R.string.add_buddy);
                }
            }
            helper.setVisible(2131297853, item.getUserId()!= UserManager.getInstance().getUserId());
        }

        SexAgeView sav = helper.getView(2131297668);
        sav.bindAgeSex(item.getBirthday(), item.getSex());

        UserHeadImage userHeadImage = helper.getView(2131296744);
        DressUpBean dressUpBean = item.dressBean;
        if(dressUpBean == null){
            dressUpBean = new DressUpBean();
        }
        textView.setDressBean(dressUpBean);
        // The badge and nickname views read the bean before the head picture is written into it.
        // Only the head view receives the head picture URL.
        badgeView.setBadge(dressUpBean, false);
        dressUpBean.headPicImage = item.getHeadPicUrl();
        userHeadImage.setHeadData(dressUpBean);


        int identity = item.getIdentity();
        int level = item.getLevel();

        helper.setVisible(2131297156,true);
        // A negative level hides the level icon. A level above 5 keeps the icon visible but does
        // not set a new image.
        helper.setVisible(2131297151,level < 0?false:true);
        if(level>=0 && level<=5){
            helper.setImageResource(2131297151, levelIcons[level]);
        }

        if(identity >=0 && identity<=3) {
            // Mode 4 and admin users always show the third identity icon, whatever their own
            // identity value is.
            if (mode == 4 || item.isAdmin()) {
                helper.setImageResource(2131297156, identityIcons[2]);
            } else {
                helper.setImageResource(2131297156, identityIcons[identity]);
            }
        }

        LevelView levelView = helper.getView(2131297265);
        LevelInfoBean levelInfoBean = item.getLevelInfoBean();
        if(levelInfoBean != null){
            levelView.setLevel(levelInfoBean.getLevel());
        }
        RichAndCharmBean richAndCharmBean = item.getRichesAndCharm();
        if(richAndCharmBean!=null) {
            // These images are set only when riches and charm data is present; otherwise the views
            // keep their previous images.
            helper.setImageResource(2131297048, RichCharmLevels.getInstance().getRichLevelBackgroundId(richAndCharmBean.getRichesLevel()));
            helper.setImageResource(2131296788, RichCharmLevels.getInstance().getCharmLevelBackgroundId(richAndCharmBean.getCharmLevel()));
        }

        boolean isNoble = NobleResources.isValidLevel(item.getNobleType());
        helper.setGone(2131296998,isNoble);
        if(isNoble){
            helper.setImageResource(2131296998, NobleResources.getLevelTagId(item.getNobleType()));
        }

    }

    @Override
    protected void convertHead(com.chad.library.adapter.base.BaseViewHolder helper, RoomUsersBean item) {
        // Section header rows show only the header string carried by the bean.
        helper.setText(2131298259, item.header);

    }

    /**
     * Appends the id without checking for duplicates and rebinds every row, so the button labels
     * in mode 1 and the default mode update at once.
     */
    public void addOnMicUser(long id){
        onMicIds.add(id);
        notifyDataSetChanged();
    }
}
