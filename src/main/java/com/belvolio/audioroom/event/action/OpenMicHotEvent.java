package com.belvolio.audioroom.event.action;

/**
 * Opens the mic heat dialog.
 */
public class OpenMicHotEvent {
}
