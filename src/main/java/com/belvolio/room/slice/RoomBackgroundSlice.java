/*
 * Draws the room background behind the room screen as a static image, a muted looping video or a
 * default drawable, with a dim mask on top. refreshBackground runs once at init and again on each
 * room info change from AudioRoomManager, and compares the background URL with currentBackground
 * so an unchanged URL does nothing. Video backgrounds play from a cache file when one exists, or
 * are downloaded first and played only if still current when the download ends. CountHolder events
 * set the mask's dim level, and the pause and resume hooks pause and restart a video that has been
 * set up.
 */
package com.belvolio.room.slice;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.belvolio.room.gift.model.CountHolder;
import com.belvolio.util.FileDownloader;
import com.belvolio.room.activity.RoomActivity;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.UriUtil;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomBackgroundSlice extends BaseSlice<RoomActivity> {

    private ImageView placeholderImage;
    private ScalableVideoView videoView;
    /**
     * Set as soon as playVideo begins setting up the player; pause, resume and the switch to a
     * static image check it before touching the video view.
     */
    private boolean videoPrepared = false;
    /**
     * URL of the background shown or being loaded; empty means the placeholder or nothing, so the
     * next non-empty URL is always applied.
     */
    private String currentBackground = "";

    private View maskView;
    // Overlay state taken from CountHolder events, -1 until the first one arrives
    private int overlayState = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_background;
    }

    @Override
    protected void initData() {
        registerEvent();
        FrameLayout root = mRootView.findViewById(R.id.room_bg_root);
        placeholderImage = mRootView.findViewById(R.id.imgBackgroud);
        mRootView.findViewById(R.id.linearProfile);
        maskView = mRootView.findViewById(R.id.mask_view);
        videoView = mRootView.findViewById(R.id.video);
        refreshBackground();
        // Observed with the activity as lifecycle owner, so updates stop once the activity is
        // destroyed.
        AudioRoomManager.getInstance().roomInfoLiveData.observe(getActivity(), new Observer<RoomInfoBean>() {
            @Override
            public void onChanged(RoomInfoBean roomInfoBean) {
                refreshBackground();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No background is wanted any more, so a download that ends after this plays nothing.
        currentBackground = "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder holder) {
        overlayState = holder.count;
        // While the mask is hidden the new state is only stored; refreshBackground applies it on
        // its next run.
        if (maskView.getVisibility() != View.VISIBLE) return;
        updateMaskAlpha();
    }

    /**
     * States 2 and 0 fade the mask to 0.7 alpha; any other value, including the initial -1, fades
     * it to 0.25, each over 300 ms.
     */
    private void updateMaskAlpha() {
        if (overlayState == 2 || overlayState == 0) {
            maskView.animate().alpha(0.7f).setDuration(300).start();
        } else {
            maskView.animate().alpha(0.25f).setDuration(300).start();
        }
    }

    /**
     * Hides the video and mask and shows the bundled default image; callers clear
     * currentBackground first so a later non-empty URL is not taken as unchanged.
     */
    private void showPlaceholder() {
        placeholderImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
        placeholderImage.setImageResource(R.drawable.room_bg_default);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Only a video that has been set up is paused; exceptions from the player are
            // swallowed.
            if (videoView != null && videoPrepared) {
                videoView.pause();
            }
        } catch (Exception e) {
            // 捕获可能的异常
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // 恢复视频播放
            if (videoView != null && videoPrepared && !videoView.isPlaying()) {
                videoView.start();
            }
        } catch (Exception e) {
            // 捕获可能的异常，防止崩溃
        }
    }

    /**
     * Plays muted and looping; start waits for the async prepare callback, so the view may be
     * visible before the first frame.
     */
    private void playVideo(String videoPath) {
        placeholderImage.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        try {
            videoPrepared = true;
            videoView.setDataSource(videoPath);
            videoView.setLooping(true);
            videoView.setVolume(0f, 0f);
            videoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    videoView.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshBackground() {
        updateMaskAlpha();
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (roomInfoBean == null) {
            currentBackground = "";
            showPlaceholder();
            return;
        }
        String roomBackground = roomInfoBean.getRoomBackground();
        if (TextUtils.isEmpty(roomBackground)) {
            currentBackground = "";
            showPlaceholder();
        } else {
            // Same URL as the one shown or loading: returning here keeps repeated room info
            // updates from restarting the video.
            if(roomBackground.equals(currentBackground)) return;
            currentBackground = roomBackground;
            // Only a URL ending in .mp4 is treated as video; any other non-empty value is loaded
            // as a static image.
            if (roomBackground.endsWith(".mp4")) {
                // When the app setting hides animations, video backgrounds fall back to the
                // default image.
                if (AppUtils.isHideAppAnim()) {
                    showPlaceholder();
                } else {
                    maskView.setVisibility(View.VISIBLE);
                    String fileName = UriUtil.getName(roomBackground);
                    // The cache file name comes from the URL, so a URL whose file was downloaded
                    // before plays from disk without a network request.
                    File cacheFile = new File(PathUtils.getPathBG(), fileName);
                    if (cacheFile.exists()) {
                        videoView.setVisibility(View.VISIBLE);
                        placeholderImage.setVisibility(View.GONE);
                        placeholderImage.setImageBitmap(null);
                        playVideo(cacheFile.getAbsolutePath());
                    } else {
                        LogUtils.i("background--Url--" + UrlManager.getRealHeadPath(roomBackground));
                        FileDownloader.getInstance().download(UrlManager.getRealHeadPath(roomBackground), PathUtils.getPathBG(),
                                UriUtil.getName(roomBackground), new FileDownloader.DownloadListener3() {
                                    @Override
                                    public void onProgress(int progress) {
                                        LogUtils.i("background--progress== " + progress);
                                    }

                                    @Override
                                    public void onDownloadSuccess(File file) {
                                        LogUtils.i("background----" + file.getAbsolutePath());
                                        LogUtils.i("background--file.exists()--" + file.exists());
                                        if (file.exists()) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The download may end after the room switched
                                                    // background or the slice was destroyed; the video
                                                    // plays only if this URL is still the current one.
                                                    if (roomBackground.equals(currentBackground)) {
                                                        playVideo(file.getAbsolutePath());
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (roomBackground.equals(currentBackground)) {
                                                    // Clearing currentBackground lets the same URL be
                                                    // tried again on the next room info change.
                                                    currentBackground = "";
                                                    showPlaceholder();
                                                }
                                            }
                                        });
                                    }
                                });
                    }
                }
            } else {
                maskView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                placeholderImage.setVisibility(View.VISIBLE);
                // A video that was set up is stopped so it does not keep playing behind the image.
                if (videoPrepared) {
                    videoView.stop();
                }
                ImageUtil.displayStaticImage(placeholderImage, UrlManager.getRealHeadPath(roomBackground), 0);
            }
        }
    }
}
