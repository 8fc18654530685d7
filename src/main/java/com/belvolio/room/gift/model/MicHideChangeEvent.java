package com.belvolio.room.gift.model;

/**
 * A seat was hidden or shown in edit mode: the hide-mic button can be used.
 */
public class MicHideChangeEvent extends HideMicEnableEvent {
}
