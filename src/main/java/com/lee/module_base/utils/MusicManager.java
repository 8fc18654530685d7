/*
 * Controls background music playback over an in-memory song list, handing the chosen file path to
 * RtcManager, which does the actual playing, pausing, seeking and volume. The play state is not
 * tracked here but set from outside through setPlayState, and loadPlay branches on it. The initial
 * -1 means nothing has been loaded, so loadPlay then fetches the stored playlist from
 * LocalMusicManager. Next and previous move mCurrentPosition according to playMode, and playMusic
 * wraps the index around the list before playing.
 */
package com.lee.module_base.utils;

import com.sysadex.videolibrary.RtcManager;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {

    public static final int MODE_CIRCLE = 0;
    public static final int MODE_RANDOM = 1;
    public static final int MODE_LOOP = 2;

    public static final int PLAY_STATE_STOP = 0;
    public static final int PLAY_STATE_PAUSE = 1;
    public static final int PLAY_STATE_PLAY = 2;
    public static final int PLAY_STATE_ERROR = 4;
    private static MusicManager instance;

    private int playMode;
    private int mCurrentPosition = 0;
    private SongInfo mCurrentSongInfo;
    /**
     * -1 matches none of the PLAY_STATE constants, and loadPlay treats it as not yet started.
     */
    private int playState = -1;
    private int musicVolume = 100;
    private List<SongInfo> songInfos = new ArrayList<>();

    private MusicManager() {
    }

    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
        }
        return instance;
    }

    /**
     * Wraps around: a position equal to the size goes to 0 and -1 goes to the last index, so with
     * 3 songs, next from index 2 plays index 0. With an empty list no song is picked, and the
     * previous current song, if any, is played again. Any exception is swallowed.
     */
    private void playMusic() {
        try {
            if (mCurrentPosition >= songInfos.size()) {
                //列表循环
                mCurrentPosition = 0;
            }
            if (mCurrentPosition < 0) {
                //列表循环
                mCurrentPosition = songInfos.size() - 1;
            }

            if (songInfos.size() > mCurrentPosition) {
                mCurrentSongInfo = songInfos.get(mCurrentPosition);
            }
            if (mCurrentSongInfo != null) {
                RtcManager.getInstance().playMusic(mCurrentSongInfo.getPath(), 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 音乐初始化
     */
    public void init() {

    }

    public SongInfo getCurrentSongInfo() {
        return mCurrentSongInfo;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public int getPlayState() {
        return playState;
    }

    /**
     * 播放、暂停、切歌控制
     */
    public void loadPlay() {
        if (playState == PLAY_STATE_PLAY) {
            //播放中，进行暂停操作
            pauseMusic();
        } else if (playState == PLAY_STATE_STOP || playState == PLAY_STATE_ERROR) {
            //停止或出错，切到下一首
            nextMusic();
        } else if (playState == PLAY_STATE_PAUSE) {
            //暂停，继续播放
            resumeMusic();
        } else {
            //尚未播放，加载播放列表，再播放
            LocalMusicManager.getInstance().loadPlayList(new RequestCallback<List<SongInfo>>() {

                public void onError(ApiException apiException) {
                }

                public void onSuccess(List<SongInfo> list) {
                    if (list != null) {
                        // Appends to whatever list is already held rather than replacing it.
                        songInfos.addAll(list);
                    }
                    mCurrentPosition = 0;
                    playMusic();
                }
            });
        }
    }

    /**
     * 切换到下一首
     */
    public void nextMusic() {
        // In MODE_LOOP the index stays put, so the same song replays.
        if (playMode != MODE_LOOP) {
            if (playMode == MODE_CIRCLE) {
                mCurrentPosition++;
            } else {
                // With 5 songs the value lies in [0, 5) and truncates to 0..4, each equally likely.
                mCurrentPosition = (int) (Math.random() * songInfos.size());
            }
        }
        playMusic();
    }

    public void pauseMusic() {
        RtcManager.getInstance().pauseMusic();
    }

    /**
     * 播放指定位置的歌曲
     */
    public void playPosition(int i) {
        mCurrentPosition = i;
        playMusic();
    }

    /**
     * 切换到上一首
     */
    public void preMusic() {
        if (playMode != MODE_LOOP) {
            if (playMode == MODE_CIRCLE) {
                mCurrentPosition--;
            } else {
                mCurrentPosition = (int) (Math.random() * songInfos.size());
            }
        }
        playMusic();
    }

    public void removeMusic(RequestCallback requestCallback) {
        // Deletes the current song from the stored playlist only. songInfos keeps it, so in circle
        // or loop mode the same position is played again right after.
        LocalMusicManager.getInstance().removeFromPlayList(mCurrentSongInfo, requestCallback);
        if (playMode != MODE_LOOP && playMode != MODE_CIRCLE) {
            mCurrentPosition = (int) (Math.random() * songInfos.size());
        }
        playMusic();
    }

    public void resumeMusic() {
        RtcManager.getInstance().resumeMusic();
    }

    public void seekTo(int i) {
        RtcManager.getInstance().seekMusic(i);
        // Resumes after seeking, so seeking while paused also restarts playback.
        resumeMusic();
    }

    public int setModeLoop() {
        // Cycles between MODE_CIRCLE and MODE_RANDOM only: 0 becomes 1, and 1 becomes 2, which is
        // reset to 0, so MODE_LOOP is never reached here.
        playMode++;
        if (playMode == MODE_LOOP) {
            playMode = MODE_CIRCLE;
        }
        return playMode;
    }

    /**
     * 设置播放列表
     */
    public void setPlayList(List<SongInfo> list) {
        songInfos.clear();
        songInfos.addAll(list);
        // Keeps the current song at its new index by matching ids. With no match, or no current
        // song, mCurrentPosition keeps its old value even if it no longer fits the list.
        for (int i = 0; i < songInfos.size(); i++) {
            SongInfo info = songInfos.get(i);
            if (info != null && mCurrentSongInfo != null) {
                if (mCurrentSongInfo.getId().equals(info.getId())) {
                    mCurrentPosition = i;
                    break;
                }
            }
        }
    }

    public void setPlayState(int i) {
        playState = i;
    }

    public void setVolume(int i) {
        musicVolume = i;
        RtcManager.getInstance().setMusicVolume(musicVolume);
    }

    /**
     * Resets the list, song, index and state. The next loadPlay then calls nextMusic, which finds
     * an empty list and plays nothing until setPlayList fills it.
     */
    public void stopMusic() {
        if (songInfos != null) {
            songInfos.clear();
        }
        mCurrentSongInfo = null;
        mCurrentPosition = 0;
        playState = PLAY_STATE_STOP;
        RtcManager.getInstance().stopMusic();
    }


}
