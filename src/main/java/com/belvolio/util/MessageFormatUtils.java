/*
 * Builds the HTML text and icon for system messages about level-ups, medal unlocks and noble users
 * entering, with the user name and level highlighted by the same pink font tag. Each builder
 * returns a MessageContent2 that holds either a drawable id or an image URL, or returns null when
 * it does not handle the case.
 */
package com.belvolio.util;

import android.content.Context;

import com.belvolio.cache.ItemCache;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.message.system.UserNobleUpgradeMessage;
import com.lee.module_base.utils.AppUtils;

public class MessageFormatUtils {

    /**
     * 消息字体着色
     */
    public static String colorize(String content){
        // The content is inserted as it is, so any HTML inside it stays markup.
        return String.format("<font color='#FD62C5'>%s</font>", content);
    }

    /**
     * medalType 1 is a plain level-up, 2 and 3 use tiered rich and charm level names and icons,
     * and 4 is a medal unlock; any other type returns null.
     */
    public static MessageContent2 buildMedalMessage(Context context, String userName, int levelCode, int medalType,int medalId){
        userName = colorize(userName);
        // Example: levelCode 12 becomes the string "12" wrapped in the pink font tag.
        String level = colorize(levelCode + "");
        switch (medalType){
            case 1:
                String message = String.format(context.getString(R.string.user_upgrade_rich_level_format), userName, level);
                // Levels beyond the icon table (0 to 40) take its last icon.
                int icon = ResIdTable.getInstance().getResId(Math.min(levelCode, 40));
                return new MessageContent2(message, icon);
            case 2:
                String format = context.getString(R.string.user_upgrade_rich_level_format2);
                String richLevelName = RichCharmLevels.getInstance().getLevelTierName(levelCode);
                int richLevelIcon = RichCharmLevels.getInstance().getRichLevelIconId(levelCode);
                // The format arguments are the name, the tier name and then the level number.
                return new MessageContent2(String.format(format, userName, richLevelName, level), richLevelIcon);
            case 3:
                format = context.getString(R.string.user_upgrade_charm_level_format2);
                String levelName = RichCharmLevels.getInstance().getLevelGroupName(levelCode);
                int levelIcon = RichCharmLevels.getInstance().getCharmLevelIconId(levelCode);
                return new MessageContent2(String.format(format, userName, levelName, level), levelIcon);
            case 4:
                format = context.getString(R.string.user_unlock_medal_format);
                // A medal unlock uses the cached medal's image URL; a medal missing from the cache
                // yields null.
                MedalItemBean itemBean = ItemCache.getMedalItem((long) medalId);
                if (itemBean != null) {
                    String medalName = itemBean.getMedalName();
                    return new MessageContent2(String.format(format, userName, medalName), itemBean.getImage());
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * online 2 picks the online format and any other value picks the offline one; a level that
     * NobleResources rejects yields null.
     */
    public static MessageContent2 buildNobleMessage(String userName, int nobleLevel, int online){
        if (NobleResources.isValidLevel(nobleLevel)) {
            String format;
            if (online == 2) {
                format = AppUtils.getString(R.string.noble_user_entry_online_format);
            } else {
                format = AppUtils.getString(R.string.noble_user_entry_offline_format);
            }
            userName = colorize(userName);
            String levelName = UserNobleUpgradeMessage.InfoBean.getNobleName(nobleLevel);
            int iconId = NobleResources.getLevelTagId(nobleLevel);
            return new MessageContent2(String.format(format, userName, levelName), iconId);
        }
        return null;
    }




    /**
     * Each constructor sets one icon field: the int constructor leaves iconUrl null, and the URL
     * constructor leaves iconRes at 0.
     */
    public static class MessageContent2{
        public String text;
        public int iconRes;
        public String iconUrl;

        public MessageContent2(String text, int iconRes) {
            this.text = text;
            this.iconRes = iconRes;
        }

        public MessageContent2(String text, String iconUrl) {
            this.text = text;
            this.iconUrl = iconUrl;
        }
    }
}
