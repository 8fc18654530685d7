// Stand-in for the Agora RTC SDK (io.agora.rtc.RtcEngine). No voice server or audio device
// here: joining a channel succeeds at once (onJoinChannelSuccess), leaving reports the time
// spent (onLeaveChannel); settings are kept; audio mixing keeps its state and position but
// plays nothing. Calls answer 0 (success) as the SDK does.
package io.agora.rtc;

import android.content.Context;

public class RtcEngine {
    private final IRtcEngineEventHandler handler;
    private String channel;
    private long joinedAt;
    private int clientRole = 2;
    private boolean mixing;
    private boolean mixingPaused;
    private int mixingPosition;
    private int playbackVolume = 100;
    private int recordingVolume = 100;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        return new RtcEngine(handler);
    }

    public int setLogFile(String filePath) { return 0; }
    public int setLogFilter(int filter) { return 0; }
    public int setChannelProfile(int profile) { return 0; }
    public int setAudioProfile(int profile, int scenario) { return 0; }
    public int enableAudio() { return 0; }
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }

    public int setClientRole(int role) {
        int old = clientRole;
        clientRole = role;
        if (channel != null && handler != null && old != role) {
            handler.onClientRoleChanged(old, role);
        }
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        channel = channelName;
        joinedAt = System.currentTimeMillis();
        if (handler != null) {
            // The callback runs at once on the caller's thread, inside joinChannel; Agora reports
            // it later from its own callback thread.
            handler.onJoinChannelSuccess(channelName, uid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        channel = null;
        stopAudioMixing();
        if (handler != null) {
            handler.onLeaveChannel(stats);
        }
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) { return 0; }
    public int muteRemoteAudioStream(int uid, boolean muted) { return 0; }

    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) { return 0; }
    public int adjustAudioMixingPublishVolume(int volume) { return 0; }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixing = true;
        mixingPaused = false;
        mixingPosition = 0;
        if (handler != null) {
            // Nothing plays, so the position never advances and onAudioMixingFinished is never
            // fired, unlike the SDK, where the file plays to its end.
            handler.onAudioMixingStateChanged(710, 0);
        }
        return 0;
    }

    public int stopAudioMixing() {
        if (mixing && handler != null) {
            handler.onAudioMixingStateChanged(713, 0);
        }
        mixing = false;
        mixingPaused = false;
        mixingPosition = 0;
        return 0;
    }

    public int pauseAudioMixing() {
        if (!mixing) {
            return -3;
        }
        mixingPaused = true;
        if (handler != null) {
            handler.onAudioMixingStateChanged(711, 0);
        }
        return 0;
    }

    public int resumeAudioMixing() {
        if (!mixing) {
            return -3;
        }
        mixingPaused = false;
        if (handler != null) {
            handler.onAudioMixingStateChanged(710, 0);
        }
        return 0;
    }

    /**
     * Always 0 here; the SDK returns the file's length in milliseconds.
     */
    public int getAudioMixingDuration() { return 0; }

    public int getAudioMixingCurrentPosition() {
        return mixing ? mixingPosition : 0;
    }

    public int setAudioMixingPosition(int pos) {
        if (!mixing) {
            return -3;
        }
        mixingPosition = pos;
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) { return 0; }
    public int setInEarMonitoringVolume(int volume) { return 0; }
    public int setLocalVoiceChanger(int voiceChanger) { return 0; }
    public int setLocalVoiceReverbPreset(int preset) { return 0; }
}
