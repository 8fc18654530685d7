/*
 * Outer room message with a string body, an id, group ids and a code, plus two nested holders.
 * BodyBean keeps its payload as a raw string and parses it only when getMessage is called, into
 * whatever class the caller passes. MessageBean keeps its info as an unparsed JsonObject.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import com.google.gson.JsonObject;
import com.lee.module_base.utils.GsonUtil;

import java.util.List;

public class RoomMessage {
    public String body;
    public String id;
    public List<String> groupIds;
    public String code;

    public static class BodyBean{
        public long from;
        public long to;
        public long groupId;
        public String messageType;
        public String message;
        /**
         * Parses on every call with no caching, and the caller must pass the class that matches
         * the payload.
         */
        public <T> T getMessage(Class<T> gsonCls){
            return GsonUtil.getBean(message, gsonCls);
        }
        @Override
        public String toString() {
            return "BodyBean{" +
                    "from=" + from +
                    ", to=" + to +
                    ", groupId=" + groupId +
                    ", messageType='" + messageType + '\'' +
                    ", message=" + message +
                    '}';
        }
    }

    public static class MessageBean{
        public long fromUserId;
        public long toUserId;
        public long roomId;
        public long time;
        public String messageType;
        public JsonObject info;
    }
}
