package com.lee.module_base.api.message.parse;

import io.rong.imlib.model.Message;

/**
 * Handles one received RongCloud message of the kind it is made for.
 */
public interface RongCloudMessageParse {
    void parse(Message message);
}
