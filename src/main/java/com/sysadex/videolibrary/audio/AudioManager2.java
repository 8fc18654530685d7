package com.sysadex.videolibrary.audio;

import android.content.Context;

import com.sysadex.videolibrary.config.AudioConfig;
import com.sysadex.videolibrary.events.AudioEventHandler;
import com.sysadex.videolibrary.events.Engine;

/**
 * Engine-neutral audio API. Calls made before the engine exists return a failure value or do
 * nothing. Boolean methods report true only on success.
 */
public abstract class AudioManager2<T> implements Engine {

  /**
   * Must run before startEngine, which reads the app id, volume and profile stored here.
   */
  abstract public void init(Context context, AudioConfig audioConfig);

  /**
   * 设置本地混响预设
   * @param reverbPreset 0: 关闭混响；1-3: 预设的混响效果
   */
  abstract public void setReverbPreset(int reverbPreset);


  /**
   * @param position 要设置的进度（毫秒）
   */
  abstract public int setAudioMixingPosition(int position);

  /**
   * @param volume   Audio mixing 音量
   * @return 是否调用成功
   */
  abstract public boolean adjustAudioMixingVolume(int volume);

  /**
   * 混音的发布音量
   * @param volume  发布音量
   * @return 是否调用成功
   */
  abstract public boolean adjustPublishVolume(int volume);

  /**
   * Record signal volume
   * @param volume  录音音量
   */
  abstract public int adjustRecordingVolume(int volume);

  /**
   * 开始播放音频
   * @param audiopath 音频文件路径
   * @param replace 循环播放次数
   * @return 是否调用成功
   */
  abstract public boolean startAudioMixing(String audiopath,int  replace);

  /**
   * 设置耳返音量
   * @param volume
   */
  abstract public void setInEarMonitoringVolume(int volume);

  /**
   * 设置本地变声效果
   *
   * @param  reverbPreset
   *
   * 0: 关闭变声效果。
   * 1-3: 预设的变声效果。
   */
  abstract public void setVoiceChanger(int reverbPreset);

  /**
   * 关闭/开启耳返功能。耳返功能是指通过麦克风采集到的声音通过耳机实时播放。
   * @param enabled true：开启耳返功能。 false: 关闭耳返功能。
   * @return 是否调用成功
   */
  abstract public boolean enableInEarMonitoring(boolean enabled);

  /**
   * Playback position of the current mixing file, in milliseconds.
   */
  abstract public int getAudioMixingPosition();

  /**
   * Length of the current mixing file.
   */
  abstract public int getAudioMixingDuration();

  /**
   * @param muted true:停止接收，false:接收
   */
  abstract public int muteAllRemoteStreams(boolean muted);

  /**
   * Stops or resumes receiving audio from the single user uid.
   */
  abstract public int muteRemoteStream(int uid,boolean muted);

  /**
   * Applies the role to a running engine and is ignored before the engine starts.
   */
  abstract public void setClientRole(int role,String permissionKey);

  /**
   * The listener may be set or replaced at any time. Events arriving while it is null are dropped.
   */
  abstract public void setListener(AudioEventHandler eventHandler);

  /**
   * Returns false if no engine exists or the call fails.
   */
  abstract public boolean pauseAudioMixing();

  /**
   * Returns false if no engine exists or the call fails.
   */
  abstract public boolean resumeAudioMixing();

  /**
   * 停止播放音乐文件以及混音。
   * @return 是否调用成功
   */
  abstract public boolean stopAudioMixing();
}
