package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "SuperWinnerStartNew": the super-winner game starts; data is its state as JSON.
 */
public class SuperWinnerStartMessage {
    public String data;
}
