package com.belvolio.room.gift;

/**
 * The notice panel closed by its own button; the mask behind it closes too.
 */
public class NoticeCloseEvent extends CloseMaskEvent {
}
