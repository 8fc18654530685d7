package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RejectSoulCp": a soul-CP request was turned down.
 */
public class RejectSoulCpMessage extends RoomContentMessage {
}
