package com.belvolio.audioroom.event.action;

/**
 * Opens the voice (mix) settings dialog.
 */
public class OpenVoiceSettingEvent {
}
