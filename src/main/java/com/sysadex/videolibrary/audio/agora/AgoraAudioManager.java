/*
 * Implements the audio engine contract on the Agora RtcEngine. init stores the context, app ID,
 * playback volume and channel profile; startEngine then creates the engine with these, applies
 * fixed audio defaults and sets a log file; getIntOption joins a channel and release leaves it.
 * Each control method checks the engine first and returns false, 0 or -1, or does nothing, when
 * startEngine has not run. SDK callbacks go through the inner eventHandler to the listener set by
 * setListener, with error codes translated by handleError.
 */
package com.sysadex.videolibrary.audio.agora;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.sysadex.videolibrary.audio.AudioManager2;
import com.sysadex.videolibrary.config.AudioConfig;
import com.sysadex.videolibrary.events.AudioEventHandler;
import com.sysadex.videolibrary.PlayStats;
import com.sysadex.videolibrary.VideoConfig;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;

public class AgoraAudioManager extends AudioManager2<RtcEngine>{
    private final String tag = AgoraAudioManager.class.getSimpleName();

    private Context context;
    private RtcEngine engine;
    private AudioEventHandler listener;
    /**
     * Set only by init, from the config or from VideoConfig when the config's appId is empty;
     * startEngine throws while it is empty.
     */
    private String appId ;

    /**
     * Volume and profile stay 0 unless init receives a config whose value is not -1; startEngine
     * then applies volume as the playback signal volume and profile as the channel profile.
     */
    private int volume ;
    private int profile;

    @Override
    public void setReverbPreset(int reverbPreset) {
        if (engine == null){
            return;
        }
        // Only 0 to 3 are mapped: 0 passes straight through, and 1, 2 and 3 pick the SDK presets
        // 7, 2 and 5. Any other value is ignored without an SDK call.
        switch (reverbPreset){
            case 0:
                engine.setLocalVoiceReverbPreset(0);
                break;
            case 1:
                engine.setLocalVoiceReverbPreset(7);
                break;
            case 2:
                engine.setLocalVoiceReverbPreset(2);
                break;
            case 3:
                engine.setLocalVoiceReverbPreset(5);
                break;
        }
    }

    @Override
    public void setVoiceChanger(int reverbPreset) {
        if (engine == null){
            return;
        }
        // Values 0 to 3 are passed unchanged; anything else is dropped without an SDK call.
        switch (reverbPreset){
            case 0 :
                engine.setLocalVoiceChanger(0);
                break;
            case 1:
                engine.setLocalVoiceChanger(1);
                break;
            case 2 :
                engine.setLocalVoiceChanger(2);
                break;
            case 3 :
                engine.setLocalVoiceChanger(3);
                break;
        }
    }

    @Override
    public boolean pauseAudioMixing() {
        // The SDK reports success as 0, so true means the engine exists and accepted the call;
        // resume and stop below follow the same pattern.
        if (engine != null && engine.pauseAudioMixing() == 0){
            return true;
        }
        return false;
    }

    @Override
    public boolean resumeAudioMixing() {
        if (engine != null && engine.resumeAudioMixing() == 0){
            return true;
        }
        return false;
    }

    @Override
    public boolean stopAudioMixing() {
        if (engine != null && engine.stopAudioMixing() == 0){
            return true;
        }
        return false;
    }

    @Override
    public void initialize(Application application) {

    }

    @Override
    public void startEngine() {
        // init must run first: without it both appId and context are unset, and this throws before
        // any SDK call.
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("NEED TO use your App ID");
        }else {
            try {
                // eventHandler is a field initializer, so it is already built when the engine is
                // created here and receives every callback from then on.
                engine = RtcEngine.create(context, appId,eventHandler);
            } catch (Exception e) {
                Log.e(tag, Log.getStackTraceString(e).toString());
                // Creation failure is rethrown unchecked with the stack trace, so the
                // configuration below runs only on an engine that was created.
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
        }

        // Playback volume and channel profile come from init. The recording, mixing and in-ear
        // volumes and the volume indication settings are fixed here; the adjust methods can change
        // those volumes later.
        engine.setAudioProfile(2, 3);
        engine.setChannelProfile(profile);
        engine.adjustPlaybackSignalVolume(volume);
        engine.adjustRecordingSignalVolume(120);
        engine.adjustAudioMixingVolume(70);
        engine.setInEarMonitoringVolume(100);
        engine.enableAudioVolumeIndication(1000, 3,false);


        // 设置日志文件
        String logFilePath = Environment.getExternalStorageDirectory()+"/pie/log/log_agora/";
        String fileName = logFilePath+"agora-rtc.log";
        File dir = new File(logFilePath);
        // The directory is created before setLogFile is called. The return codes of both log calls
        // are only logged, never checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        int retLog = engine.setLogFile(fileName);
        Log.e(tag, "setLogFile~~:"+fileName+", code:"+retLog);

        int retFilter = engine.setLogFilter(0x80f);
        Log.e(tag, "setLogFilter~~: 0x80f, code:"+retFilter);
    }

    @Override
    public void init(Context context,AudioConfig audioConfig) {
        this.context = context;
        // A null config leaves appId, volume and profile untouched, so calling init with null
        // before any other init makes startEngine throw.
        if (audioConfig != null){
            boolean highQualitFullband = audioConfig.highQualityFullband;
            boolean highQualitStereo = audioConfig.highQualityStereo;
            boolean highQualitFullBitrate = audioConfig.highQualityFullBitrate;
            boolean defaultToSpeaker = audioConfig.defaultToSpeaker;//输出到扬声器
            boolean webSdkEnabled = audioConfig.webSdkEnabled;
            if (!TextUtils.isEmpty(audioConfig.appId)){
                this.appId = audioConfig.appId;
            }else{
                this.appId = VideoConfig.getAppId();
            }
            // -1 marks "keep current": with the default AudioConfig, 200 replaces volume and 1
            // replaces profile.
            if (audioConfig.volume != -1 ){
                volume = audioConfig.volume;
                Log.e(tag, "volume~~:"+volume);
            }
            if (audioConfig.profile != -1 ){
                profile = audioConfig.profile;
                Log.e(tag, "profile~~:"+profile);
            }
        }
        Log.e(tag, "parameters ：：： "+audioConfig);
    }

    @Override
    public int setAudioMixingPosition(int position) {
        // Returns 0 when there is no engine; the position and duration getters do the same.
        return engine!= null ?  engine.setAudioMixingPosition(position) : 0;
    }

    @Override
    public int getAudioMixingPosition() {
        return engine!= null ?  engine.getAudioMixingCurrentPosition() : 0;
    }

    @Override
    public void setInEarMonitoringVolume(int volume) {
        if (engine != null)
            engine.setInEarMonitoringVolume(volume);
    }

    @Override
    public int getIntOption(String channelName, int uid) {
        // Joins the channel with no token and no extra info, then enables audio. Only the join
        // code is returned, and -1 means startEngine has not run; join success arrives later
        // through onJoinChannelSuccess.
        if (null == engine) {
            return -1;
        }
        String optionstring = null;
        int code = engine.joinChannel(optionstring, channelName, null, uid);
        Log.e(tag, "joinRoom ~~~roomName:" + channelName + ", uid:" + uid + ", code :" + code);
        int enableCode = engine.enableAudio();
        Log.e(tag, "enableAudio ~~~code _" + enableCode);
        return code;
    }
    @Override
    public void release() {
        if (engine == null) {
            return;
        }
        // Only leaves the channel and keeps the engine; onLeaveChannel later reports the total
        // duration to the listener.
        int code = engine.leaveChannel();
        Log.e(tag, "leaveChannel ~~~code _" + code);
    }

    @Override
    public boolean startAudioMixing(String audiopath, int replace) {
        // A null or empty path returns false without an SDK call. Otherwise both flags are false,
        // and replace goes to the SDK as the loop count.
        if (engine != null && audiopath != null && !audiopath.isEmpty()){
            int code = engine.startAudioMixing(audiopath,false,false,replace);
            Log.e(tag, "startAudioMixing ~~~code : "+code);
            if (code == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int muteAllRemoteStreams(boolean muted) {
        // Returns -1 when there is no engine; otherwise the SDK's own code is passed back.
        if (engine == null) {
            return -1;
        }
        int code = engine.muteAllRemoteAudioStreams(muted);
        return code;
    }
    @Override
    public  boolean  enableInEarMonitoring(boolean enabled) {
        if (engine != null && engine.enableInEarMonitoring(enabled)==0){
            return true;
        }
        return false;
    }

    @Override
    public int muteRemoteStream(int uid, boolean muted) {
        if (engine == null) {
            return -1;
        }
        int code = engine.muteRemoteAudioStream(uid, muted);
        return code;
    }


    @Override
    public int adjustRecordingVolume(int volume) {
        if (engine != null) {
            int code = engine.adjustRecordingSignalVolume(volume);
            return code;
        }
        return -1;
    }


    @Override
    public void setClientRole(int role, String permissionKey) {
        if (engine == null){
            return;
        }
        // permissionKey is not forwarded; only the role reaches the SDK, and onClientRoleChanged
        // reports the change.
        engine.setClientRole(role);
    }

    @Override
    public void setListener(AudioEventHandler eventHandler) {
        // May be set before or after startEngine; every callback checks for null, so events that
        // arrive before this are only logged.
        listener = eventHandler;
    }

    @Override
    public int getAudioMixingDuration() {
        return engine != null ? engine.getAudioMixingDuration() :0;
    }



    @Override
    public boolean adjustAudioMixingVolume(int volume) {
        if (engine != null && engine.adjustAudioMixingVolume(volume) == 0){
            return true;
        }
        return false;
    }

    @Override
    public boolean adjustPublishVolume(int volume) {
        if (engine != null && engine.adjustAudioMixingPublishVolume(volume) == 0){
            return true;
        }
        return false;
    }

    // 将 SDK 的错误码转换为本库的错误码
    private void handleError(int error) {
        // Without a listener, errors are only logged by onError. The mapping traces as follows: 17
        // or 18 give 100000001, 119 gives 100004003, 1027 gives 100003001, and 1011 or 1012 give
        // 100002001. Any other code, such as 5, stays 100000000.
        if (listener != null) {
            Log.e(tag, "PiELog onError:" + error);
            int piError = 100000000;
            switch (error){
                case 17:
                case 18:
                    piError = 100000001;
                    break;
                case 119:
                    piError = 100004003;
                    break;
                case 1027:
                    piError = 100003001;
                    break;
                case 1011:
                case 1012:
                    piError = 100002001;
                    break;
            }
            listener.onError(piError);
        }
    }

    /**
     * Bridges SDK callbacks to the listener. Join and leave are renamed to onJoinRoomSuccess and
     * onLeaveRoomSuccess; the other callbacks are passed through with the same arguments.
     */
    private IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onError(int err) {
            Log.e(tag, "error code = " + err);
            handleError(err);
        }


        @Override
        public void onLeaveChannel(RtcStats stats) {
            int totalDuration = stats.totalDuration;
            Log.e(tag, "totalDuration ::"+totalDuration);
            if (listener != null){
                listener.onLeaveRoomSuccess(totalDuration);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            Log.e(tag, "onUserOffline ::"+uid);
            if (listener != null){
                listener.onUserOffline(uid);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            Log.e(tag, " onUserJoined , uid _"+uid+",elapsed _"+elapsed);
            if (listener != null){
                listener.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.e(tag, "onJoinChannelSuccess , uid:"+uid+", channel:"+channel+", elapsed:"+elapsed);
            if (listener != null){
                listener.onJoinRoomSuccess(channel, uid);
            }
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            Log.e("AgoraAudioManager", "onStreamMessage, uid == "+uid+", data:"+data);
            if(listener != null){
                listener.onStreamMessage(uid,streamId,data);
            }
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            if (listener != null){
                listener.onAudioQuality(uid,quality,delay,lost);
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            Log.e(tag, "routing = "+routing);
            if (listener != null){
                listener.onAudioRouteChanged(routing);
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            Log.e(tag, " Client Role Changed , oldRole _"+oldRole+",newRole _"+newRole);
            if (listener != null){
                listener.onClientRoleChanged(oldRole, newRole);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // Each speaker becomes one PlayStats in the same order, with the uid stored in
            // timestamp and the volume in frameCount. For example, two speakers give a two-element
            // array.
            PlayStats[] playStats = new PlayStats[speakers.length];
            for (int i = 0; i < speakers.length; i++) {
                PlayStats playStat = new PlayStats();
                playStat.timestamp = speakers[i].uid;
                playStat.frameCount = speakers[i].volume;
                playStats[i] = playStat;

                Log.i("hahhaha", "id====" + playStat.timestamp + "==========volume===="+ playStat.frameCount);
            }
            if (listener != null){
                listener.onAudioVolumeIndication(playStats, totalVolume);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            super.onAudioMixingStateChanged(state, reason);
            if (listener != null){
                listener.onAudioMixingStateChanged(state, reason);
            }
        }

        @Override
        public void onAudioMixingFinished() {
            Log.e("AgoraAudioManager", "onAudioMixingFinished()");
            if(listener != null){
                listener.onAudioMixingFinished();
            }
        }
    };
}
