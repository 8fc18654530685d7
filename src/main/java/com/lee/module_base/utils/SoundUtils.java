/*
 * Loads five short sound effects into a SoundPool and plays them scaled to the current media
 * volume, through one shared instance. initSoundPool must run before playSound, which otherwise
 * returns silently. onDestroy releases the pool and drops the instance, so the next getInstance
 * needs a new initSoundPool.
 */
package com.lee.module_base.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lee.module_base.R;
import com.lee.module_base.base.manager.AudioRoomManager;

public class SoundUtils {

    private static SoundUtils instance = null;
    private Context mContext;
    private SoundPool sp;

    /**
     * Sound IDs returned by SoundPool.load and set by initSoundPool; they keep their last values
     * after onDestroy.
     */
    public static int SOUND_LIKE;
    public static int SOUND_JOIN_ROOM;
    public static int SOUND_TIC;
    public static int SOUND_APPLY_CP;
    public static int SOUND_MESSAGE;

    public static SoundUtils getInstance() {
        if (instance == null) {
            instance = new SoundUtils();
        }
        return instance;
    }

    public void initSoundPool(Context context) {//加载音效
        this.mContext = context;
        sp = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        SOUND_TIC = sp.load(mContext, R.raw.tick, 1);
        SOUND_LIKE = sp.load(mContext, R.raw.like, 1); // 点赞
        SOUND_JOIN_ROOM = sp.load(mContext, R.raw.join_room, 1); // 加入房间
        SOUND_APPLY_CP = sp.load(mContext, R.raw.apply, 1); // 申请cp
        SOUND_MESSAGE = sp.load(mContext, R.raw.message, 1); //消息
    }

    public void onDestroy(){
        if(sp != null){
            sp.release();
            sp = null;
        }
        mContext = null;
        instance = null;
    }

    public void playSound(int id) {
        if (mContext == null) {
            return;
        }
        if (sp == null) {
            return;
        }
        // While in a room, only the join-room sound plays.
        if (AudioRoomManager.getInstance().isInRoom() && id != SOUND_JOIN_ROOM) {
            return;
        }
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Media volume as a fraction of its maximum: current 6 of max 15 gives 0.4, and the tick
        // sound becomes 0.4 / 6, about 0.067.
        float volume = streamVolumeCurrent / streamVolumeMax;
        if (id == SOUND_TIC) { //音量降低为原来的1/6
            volume = volume / 6;
        }
        // Priority 1, no loop (0) and normal playback rate (1).
        sp.play(id, volume, volume, 1, 0, 1);
    }
}
