package com.lee.module_base.api.bean.event;

/**
 * Posted to open the room member dialog.
 */
public class ShowMemberDialogEvent {
}
