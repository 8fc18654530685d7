/*
 * Single entry point for an audio room: a lazily created singleton holds a process-wide static
 * engine chosen by the app key in VideoConfig, and the remaining public methods forward to that
 * engine. init must run first. It builds an AgoraAudioManager when the key is "agora", then calls
 * the engine's init, setListener, initialize and startEngine in that order. Until an engine
 * exists, calls do nothing and return -1, 0, false or this.
 */
package com.sysadex.videolibrary;

import android.app.Application;
import android.util.Log;
import com.sysadex.videolibrary.audio.AudioManager2;
import com.sysadex.videolibrary.audio.agora.AgoraAudioManager;
import com.sysadex.videolibrary.config.AudioConfig;
import com.sysadex.videolibrary.events.AudioEventHandler;
import com.sysadex.videolibrary.logging.Logger;

/**
 * RTC 管理类
 */
public class RtcManager {

    private final String logTag = RtcManager.class.getSimpleName();

    /**
     * Replaced by the three-argument init; the two-argument init sets profile 1 on whatever config
     * is current and passes that same object back in.
     */
    private AudioConfig config = new AudioConfig();

    /**
     * Static and shared by all callers; it is assigned only once in this class and never cleared,
     * so repeat init calls reinitialize the same object.
     */
    private static AudioManager2  engine = null;
    private static volatile RtcManager instance;
    /**
     * Read at class load and read again on each init call, so a key set after class load still
     * takes effect.
     */
    private static String engineType = VideoConfig.getAppKey();

    private RtcManager() {
    }

    /**
     * Returns the engine's getIntOption code after logging it, or -1 without an engine;
     * joinChannel discards this value and returns this.
     */
    private int joinAndLogCode(String channelName, int alienUid) {
        if (engine != null) {
            int code = engine.getIntOption(channelName, alienUid);
            Log.e(logTag, channelName + "~~~ join code_" +code);
            return code;
        }
        return -1;
    }

    public RtcManager init(Application application, AudioEventHandler handler) {
        config.profile = 1;
        return init(application, config, handler);
    }

    public RtcManager init(Application app, AudioConfig config, AudioEventHandler handler) {
        this.config = config;
        engineType = VideoConfig.getAppKey();
        // The app key must be set before init, because a null key makes this string switch throw
        // NullPointerException; "zego" and every other key create no engine.
        switch (engineType) {
            case "agora":
                if (null == engine) {
                    // Double-checked so that concurrent first calls build only one engine; the
                    // lock is the same class monitor that getInstance uses.
                    synchronized (RtcManager.class) {
                        if (null == engine) {
                            Logger.error("" , "");

                            engine = new AgoraAudioManager();
                        }
                    }
                }
                break;
            case "zego":
                break;
            default:
                break;
        }

        // Runs even when the engine already existed, so each init call re-applies the config and
        // listener and calls startEngine again.
        if (engine != null) {
            engine.init(app.getApplicationContext(), config);
            engine.setListener(handler);
            engine.initialize(app);
            engine.startEngine();

        }

        return this;
    }

    /**
     * Lazy double-checked creation; instance is volatile so other threads see the object fully
     * built.
     */
    public static RtcManager getInstance() {
        if (instance == null) {
            synchronized (RtcManager.class) {
                if (instance == null) {
                    instance = new RtcManager();
                }
            }
        }
        return instance;
    }

    public RtcManager joinChannel(String channelName, int alienUid ) {
        joinAndLogCode(channelName, alienUid);
        return this;
    }

    public int getMusicDuration() {
        if (engine != null) {
            return engine.getAudioMixingDuration();
        }
        return 0;
    }

    public boolean pauseMusic() {
        if (engine != null) {
            return engine.pauseAudioMixing();
        }
        return false;
    }

    public boolean resumeMusic() {
        if (engine != null) {
            return engine.resumeAudioMixing();
        }
        return false;
    }

    public boolean stopMusic() {
        if (engine != null) {
            return engine.stopAudioMixing();
        }
        return false;
    }

    /**
     * Only releases the engine; the static reference stays, so later calls keep forwarding to the
     * same object.
     */
    public void leaveChannel() {
        if (engine != null) {
            engine.release();
        }
    }

    public void setVolume(int volume) {
        if (engine != null) {
            engine.setVoiceChanger(volume);
        }
    }

    public int setMuted(boolean muted) {
        Log.e("" , "" + muted);
        if (engine != null) {
            return engine.muteAllRemoteStreams(muted);
        }
        return -1;
    }

    public int seekMusic(int preset) {
        if (engine != null) {
            return engine.setAudioMixingPosition(preset);
        }
        return 0;
    }


    public boolean enableInEarMonitoring(boolean enabled) {
        if (engine != null) {
            return engine.enableInEarMonitoring(enabled);
        }
        return false;
    }

    public boolean setMusicVolume(int latency) {
        if (engine != null) {
            return engine.adjustAudioMixingVolume(latency);
        }
        return false;
    }

    public void setInEarMonitoringVolume(int latency) {
        if (engine != null) {
            engine.setInEarMonitoringVolume(latency);
        }
    }

    public void setMixType(int preset) {
        if (engine != null) {
            engine.setReverbPreset(preset);
        }
    }

    public RtcManager setClientRole(int role, String str) {
        if (engine != null) {
            engine.setClientRole(role, str);
        }
        return this;
    }

    /**
     * true sets the recording volume to 0 and false sets it to 120; for example,
     * muteLocalAudio(false) calls adjustRecordingVolume(120).
     */
    public int muteLocalAudio(boolean isRecording) {
        Log.e("" , "" + isRecording);
        if (engine != null) {
            if (isRecording) {
                return engine.adjustRecordingVolume(0);
            } else {
                return engine.adjustRecordingVolume(120);
            }
        }
        return -1;
    }


    /**
     * The flag is inverted, so setUserAudioEnabled(uid, true) calls muteRemoteStream(uid, false).
     */
    public int setUserAudioEnabled(int uid, boolean flag) {
        if (engine != null) {
            return engine.muteRemoteStream(uid, !flag);
        }
        return -1;
    }

    public boolean playMusic(String filePath, int loop) {
        if (engine != null) {
            return engine.startAudioMixing(filePath, loop);
        }
        return false;
    }

    public int getPlayPosition() {
        if (engine != null) {
            return engine.getAudioMixingPosition();
        }
        return 0;
    }

    public boolean adjustMusicVolume(int volume) {
        if (engine != null) {
            return engine.adjustPublishVolume(volume);
        }
        return false;
    }

    /**
     * Volume of the local voice (recording signal), 0-100 from the room's volume setting.
     */
    public int adjustVolume(int volume) {
        if (engine != null) {
            return engine.adjustRecordingVolume(volume);
        }
        return -1;
    }

}
