package com.lee.module_base.api.bean;

import com.lee.module_base.base.config.Constant;

import java.util.Map;

/**
 * The wrapper every server answer comes in: a result code, the payload, the server time and
 * extra values some failures carry (e.g. "len" for a chat ban).
 */
public class BaseBean<T> {

    public int code;

    public T data;

    public long timestamp;

    public Map<String, Object> ext;

    /**
     * Code 0 ({@link Constant.Code#SUCCESS}) is a successful answer.
     */
    public boolean requestSuccess() {
        return code == Constant.Code.SUCCESS;
    }

    /**
     * Code 100 ({@link Constant.Code#ASYNC}): the server is still syncing; ask again.
     */
    public boolean requestAsync() {
        return code == Constant.Code.ASYNC;
    }
}
