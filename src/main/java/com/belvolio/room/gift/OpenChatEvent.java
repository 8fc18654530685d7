package com.belvolio.room.gift;

/**
 * The chat button of the room toolbar: opens the chat input.
 */
public class OpenChatEvent extends OpenInputEvent {
}
