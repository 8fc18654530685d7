package com.sysadex.videolibrary.events;

import com.sysadex.videolibrary.PlayStats;

/**
 * Engine-neutral RTC events (completes the held com.sysadex.videolibrary wrapper): the audio
 * manager forwards its engine's callbacks here; listeners override the ones they need.
 */
public abstract class AudioEventHandler {

    public void onJoinRoomSuccess(String channel, int uid) {
    }

    /** totalDuration: seconds spent in the room. */
    public void onLeaveRoomSuccess(int totalDuration) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid) {
    }

    /** Each speaker's uid is in timestamp, its volume in frameCount. */
    public void onAudioVolumeIndication(PlayStats[] speakers, int totalVolume) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onAudioMixingFinished() {
    }

    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }

    /** error: this library's code (100000000 + kind), see AgoraAudioManager.handleError. */
    public void onError(int error) {
    }

    public void onWarning(int warn) {
    }
}
