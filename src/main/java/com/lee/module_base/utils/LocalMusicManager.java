/*
 * Keeps a per-user playlist of SongInfo rows in the greenDAO database reached through DBManager,
 * and scans the device's media store for local audio files. Each public playlist method reads the
 * current user id from UserManager and calls a private DB helper with a callback that forwards to
 * the caller's. The helper runs synchronously on the calling thread. The DB helpers only ever call
 * onSuccess, so a database exception reaches the caller directly rather than through onError. One
 * shared instance is created on the first getInstance call.
 */
package com.lee.module_base.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;

import com.greendao.gen.SongInfoDao;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class LocalMusicManager {
    private static final String KEY_SINGER_NAME = "singer";
    private static final String KEY_SONG_ID = "music_id";
    private static final String KEY_SONG_NAME = "song_name";
    private static LocalMusicManager instance;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that first
     * builds the instance.
     */
    private Handler handler = new Handler();
    private SongInfo mCurrentSongInfo;
    private Runnable updatePlayProgressRunable = new Runnable() {
        public void run() {
        }
    };
    private List<SongInfo> infos = new ArrayList<>();
    private int playState;

    private LocalMusicManager() {
    }

    private void addListToPlayListDB(long userId, List<SongInfo> list, RequestCallback requestCallback) {
        // Each song is tagged with the user id before saving, so loadPlayListDB and
        // clearPlayListDB can filter on it.
        for (SongInfo songInfo : list) {
            songInfo.setUserId(userId);
            // insertOrReplace returns the row key. Storing it back means a later delete or re-save
            // hits the same row instead of adding a new one.
            songInfo.setId(DBManager.getInstance().getDaoSession().insertOrReplace(songInfo));
        }
        // The callback receives the same list, which now carries the row ids.
        requestCallback.onSuccess(list);
    }

    private void addToPlayListDB(long userId, SongInfo songInfo, RequestCallback requestCallback) {
        songInfo.setUserId(userId);
        songInfo.setId(DBManager.getInstance().getDaoSession().insertOrReplace(songInfo));
        requestCallback.onSuccess(songInfo);
    }

    private void clearPlayListDB(long userId, RequestCallback requestCallback) {
        // Removes only the rows of userId.
        SongInfoDao songInfoDao = DBManager.getInstance().getDaoSession().getSongInfoDao();
        // Loads the matching rows first and deletes them in one transaction. A plain Object is
        // passed on success because there is no result to return.
        songInfoDao.deleteInTx(songInfoDao.queryBuilder().where(SongInfoDao.Properties.UserId.eq(userId), new WhereCondition[0]).list());
        requestCallback.onSuccess(new Object());
    }

    public static LocalMusicManager getInstance() {
        if (instance == null) {
            instance = new LocalMusicManager();
        }
        return instance;
    }

    private void loadPlayListDB(long userId, RequestCallback<List<SongInfo>> requestCallback) {
        // Returns every stored song of the user, with no explicit ordering, or an empty list when
        // there are none.
        QueryBuilder<SongInfo> queryBuilder = DBManager.getInstance().getDaoSession().queryBuilder(SongInfo.class);
        queryBuilder.where(SongInfoDao.Properties.UserId.eq(userId), new WhereCondition[0]);
        requestCallback.onSuccess(queryBuilder.list());
    }

    private void playMusic(SongInfo songInfo) {
    }

    private void refreshPlayList() {
    }

    private void removePlayListDB(SongInfo songInfo, RequestCallback requestCallback) {
        // A null song returns without calling the callback, so the caller hears nothing.
        if (songInfo != null) {
            DBManager.getInstance().getDaoSession().delete(songInfo);
            requestCallback.onSuccess(songInfo);
        }
    }

    private void startPlayProgress() {
        // Posts the runnable once, one second later; the runnable does not post itself again.
        this.handler.postDelayed(this.updatePlayProgressRunable, 1000);
    }

    private void stopMusic() {
        pauseMusic();
    }

    private void stopPlayProgress() {
        // Removes only a pending run that has not fired yet.
        this.handler.removeCallbacks(this.updatePlayProgressRunable);
    }

    public void addListToPlayList(List<SongInfo> list, final RequestCallback requestCallback) {
        addListToPlayListDB(UserManager.getInstance().getUserId(), list, new RequestCallback() {

            public void onError(ApiException apiException) {
                requestCallback.onError(apiException);
            }

            public void onSuccess(Object obj) {
                requestCallback.onSuccess(obj);
            }
        });
    }

    public void addToPlayList(SongInfo songInfo, final RequestCallback requestCallback) {
        addToPlayListDB(UserManager.getInstance().getUserId(), songInfo, new RequestCallback() {

            public void onError(ApiException apiException) {
                requestCallback.onError(apiException);
            }

            public void onSuccess(Object obj) {
                requestCallback.onSuccess(obj);
            }
        });
    }

    public void clearPlayList(final RequestCallback requestCallback) {
        clearPlayListDB(UserManager.getInstance().getUserId(), new RequestCallback() {

            public void onError(ApiException apiException) {
                if (requestCallback != null) {
                    requestCallback.onError(apiException);
                }
            }

            public void onSuccess(Object obj) {
                if (requestCallback != null) {
                    requestCallback.onSuccess(obj);
                }
            }
        });
    }

    public SongInfo getCurrentSongInfo() {
        return this.mCurrentSongInfo;
    }

    public int getPlayState() {
        return this.playState;
    }

    public void init() {
    }

    public void loadLocalMusic(Context context, RequestCallback<List<SongInfo>> requestCallback) {
        List songs = new ArrayList();
        // Queries all external audio rows with every column, sorted by the title_key column.
        Cursor query = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "title_key");
        if (query != null) {
            while (query.moveToNext()) {
                try {
                    SongInfo songInfo = new SongInfo();
                    String name = query.getString(query.getColumnIndexOrThrow("_display_name"));
                    String artist = query.getString(query.getColumnIndexOrThrow("artist"));
                    String path = query.getString(query.getColumnIndexOrThrow("_data"));
                    // duration is read in milliseconds as an int and widened to long.
                    long duration = (long) query.getInt(query.getColumnIndexOrThrow("duration"));
                    long size = query.getLong(query.getColumnIndexOrThrow("_size"));
                    songInfo.setName(name);
                    songInfo.setSinger(artist);
                    songInfo.setPath(path);
                    // Keeps only files over 1024000 bytes and longer than 40 seconds, so a 3 MB
                    // clip of 30 seconds is dropped.
                    if (size > 1024000 && duration > 40000) {
                        songs.add(songInfo);
                    }
                } catch (IllegalStateException e) {
                    LogUtils.i("解析音乐文件崩溃");
                }
            }
            query.close();

        }
        // Called even when the query returns null, in which case the list is empty. Duration and
        // size are only used to filter and are not stored on the SongInfo.
        requestCallback.onSuccess(songs);
    }

    public void loadPlayList(final RequestCallback<List<SongInfo>> requestCallback) {
        loadPlayListDB(UserManager.getInstance().getUserId(), new RequestCallback<List<SongInfo>>() {

            public void onError(ApiException apiException) {
                requestCallback.onError(apiException);
            }

            public void onSuccess(List<SongInfo> list) {
                requestCallback.onSuccess(list);
            }
        });
    }

    public void pauseMusic() {
        // Only clears the current song and does not touch any playback engine; stopMusic relies on
        // this.
        this.mCurrentSongInfo = null;
    }

    public void removeFromPlayList(SongInfo songInfo, final RequestCallback requestCallback) {
        removePlayListDB(songInfo, new RequestCallback() {

            public void onError(ApiException apiException) {
                if (requestCallback != null) {
                    requestCallback.onError(apiException);
                }
            }

            public void onSuccess(Object obj) {
                if (requestCallback != null) {
                    requestCallback.onSuccess(obj);
                }
            }
        });
    }
}
