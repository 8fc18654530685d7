package com.lee.module_base.base.request.exception;

/**
 * A failed request: the server's result code (or -9 for a local failure), with the server time,
 * the data the failing answer carried, and its extra values where there are any.
 */
public class ApiException extends RuntimeException {

    private final int code;

    private long timestamp;

    private Object dataInfo;

    private Object ext;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, long timestamp) {
        this.code = code;
        this.timestamp = timestamp;
    }

    public ApiException(int code, long timestamp, Object dataInfo) {
        this(code, timestamp);
        this.dataInfo = dataInfo;
    }

    public int getCode() {
        return code;
    }

    public Object getDataInfo() {
        return dataInfo;
    }

    public Object getExt() {
        return ext;
    }
}
