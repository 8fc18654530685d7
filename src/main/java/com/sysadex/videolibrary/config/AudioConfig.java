/*
 * Holds the options that AgoraAudioManager.init reads. The app ID, volume and profile are copied,
 * and -1 in volume or profile keeps the manager's current value.
 */
package com.sysadex.videolibrary.config;

public class AudioConfig {
    public String appId;
    public boolean highQualityFullband  = true;
    public boolean highQualityStereo= true;
    public boolean highQualityFullBitrate= true;
    public boolean defaultToSpeaker= false;
    public boolean webSdkEnabled= true;
    /**
     * The default of 200 reaches startEngine as the playback signal volume.
     */
    public int volume= 200;
    public int profile= 1;

    /**
     * 日志文件路径
     */
    public String logFilePath;

    @Override
    public String toString() {
        // Leaves out appId, so the parameters line logged by init does not print it.
        return "AudioConfigEngine[  " + '\n' +
                " [ highQualitFullband = " + highQualityFullband + "] "+ '\n'+
                " [ highQualitStereo = " + highQualityStereo + "] "+ '\n'+
                " [ highQualitFullBitrate = " + highQualityFullBitrate + "] "+ '\n'+
                " [ defaultToSpeaker = " + defaultToSpeaker + "] "+ '\n'+
                " [ volume = " + volume + "] "+ '\n'+
                " [ webSdkEnabled = " + webSdkEnabled + "] "+ '\n'+
                " [ profile = " + profile + "] "+ '\n'+
                " [ logFilePath = '" + logFilePath + '\'' +
                ']';
    }
}
