package com.belvolio.room.gift.model;

/**
 * Opens the room notice panel.
 */
public class OpenNoticeEvent {
}
