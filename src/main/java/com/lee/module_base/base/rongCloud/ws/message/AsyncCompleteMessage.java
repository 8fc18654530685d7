package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Push "AsyncComplete": a server task (task names it) has finished.
 */
public class AsyncCompleteMessage {
    public String task;
}
