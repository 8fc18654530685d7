package com.lee.module_base.api.bean.event;

/**
 * Posted when the mic seats were changed by the local user.
 */
public class MicChangeEvent {
}
