package com.lee.module_base.base.rongCloud.bean;

/**
 * The envelope of every room WebSocket frame: the command, and its data as a JSON string.
 */
public class WSBaseBean {

    public String command;
    public String data;
}
