package com.belvolio.room.gift.model;

import com.belvolio.audioroom.event.action.OpenVoiceSettingEvent;

/**
 * The mix entry of the room menu: opens the voice settings dialog.
 */
public class MixEvent extends OpenVoiceSettingEvent {
}
