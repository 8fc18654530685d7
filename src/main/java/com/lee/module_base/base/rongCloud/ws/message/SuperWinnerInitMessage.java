/*
 * Holds a single public userId and extends no base message class.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class SuperWinnerInitMessage {

    public int userId;

}
