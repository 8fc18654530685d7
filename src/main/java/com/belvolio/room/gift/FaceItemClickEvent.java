package com.belvolio.room.gift;

/**
 * A face was chosen (or a tap dropped) in the face panel, which closes.
 */
public class FaceItemClickEvent extends CloseFaceEvent {
}
