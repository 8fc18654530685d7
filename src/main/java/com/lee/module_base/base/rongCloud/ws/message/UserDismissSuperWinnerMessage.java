package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "UserDismissSuperWinnerNew": the super-winner game was called off.
 */
public class UserDismissSuperWinnerMessage {
}
