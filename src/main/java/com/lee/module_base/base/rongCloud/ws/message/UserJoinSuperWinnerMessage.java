/*
 * Carries a room message about joining a winner game, with state, count and gold. Its win
 * percentages arrive as a JSON array string and are parsed on demand into a cached list of
 * CreateWinnerGameBean.DataBean.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lee.module_base.api.bean.room.CreateWinnerGameBean;
import com.lee.module_base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class UserJoinSuperWinnerMessage extends RoomContentMessage {

    /**
     * State : 1
     * Count : 0
     * Gold : 0
     * WinPercents : []
     */

    public int state;
    public int count;
    public int gold;
    public String winPercents;
    public List<CreateWinnerGameBean.DataBean> wins;

    public void convertList() {
        // The list is parsed only once: after the first successful call wins is non-null, so later
        // changes to winPercents are ignored. A string that is not a JSON array makes
        // getAsJsonArray throw.
        if (wins == null && !TextUtils.isEmpty(winPercents)) {
            JsonArray jsonElements = JsonParser.parseString(winPercents).getAsJsonArray();
            List<CreateWinnerGameBean.DataBean> list = new ArrayList<>();
            for (JsonElement jsonElement : jsonElements) {
                list.add(GsonUtil.getBean(jsonElement.getAsJsonObject(),CreateWinnerGameBean.DataBean.class));
            }
            this.wins = list;
        }
    }

}
