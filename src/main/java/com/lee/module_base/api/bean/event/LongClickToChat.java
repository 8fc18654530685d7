package com.lee.module_base.api.bean.event;

/**
 * Posted when a long click in the chat list asks to clear the conversations shown.
 */
public class LongClickToChat {
}
