package com.belvolio.room.gift;

/**
 * A face was chosen (or a tap dropped) in the face panel.
 */
public class FaceItemClickEvent {
}
