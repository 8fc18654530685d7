/*
 * Carries a lucky bag gift result: the bag's id, image, effect resource, a per-language name map
 * and the list of RoomGiftMessage entries won from it.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.List;
import java.util.Map;

public class RoomLuckyBagGiftMessage extends RoomContentMessage {

    private int goodId;					//礼物ID
    private String image;				//礼物图片
    private List<RoomGiftMessage> messageList;    // 获得幸运礼物时得到的详细参数
    private Map<String,String> name;						//名字
    private String resource;			//幸运礼物特效

    /**
     * Same lookup as the gift notice: it returns the entry for UserManager's current language. It
     * gives an empty string when the map is null, has no entry for that language, or holds an
     * empty value.
     */
    public String getGiftName(){
        if(name == null){
            return "";
        }
        String nameStr =  name.get(UserManager.getInstance().getLanguage());
        return TextUtils.isEmpty(nameStr) ? "" : nameStr;
    }

    public int getGoodId() {
        return goodId;
    }

    public String getImage() {
        return image;
    }

    /**
     * May be null when the list was never set.
     */
    public List<RoomGiftMessage> getMessageList() {
        return messageList;
    }

    public Map<String, String> getName() {
        return name;
    }

    public String getResource() {
        return resource;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMessageList(List<RoomGiftMessage> messageList) {
        this.messageList = messageList;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
