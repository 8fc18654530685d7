package com.belvolio.room.gift.model;

/**
 * The music entry of the room menu: opens the music panel.
 */
public class MusicEvent extends OpenMusicEvent {
}
