package com.belvolio.room.slice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.home.view.SemiBTextView;
import com.belvolio.room.activity.MusicActivity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.gift.MaskClickEvent;
import com.belvolio.room.gift.model.OpenMusicEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysadex.videolibrary.RtcManager;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.api.bean.room.event.MusicStateEvent;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.LocalMusicManager;
import com.lee.module_base.utils.MusicManager;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Slide-up panel for room background music: playlist, transport buttons, volume and progress. It
 * is the click Consumer for its own buttons, and every click is dispatched in accept(View).
 */
public class RoomMusicSlice extends BaseSlice<RoomActivity> implements Consumer<View> {

    private ImageView openMusicButton, playPauseButton, nextButton, prevButton, playModeButton;
    private RecyclerView songList;
    private Switch musicSwitch;
    private TextView volumeText, totalTimeText, currentTimeText,clearListButton;
    private SeekBar volumeBar,progressBar;
    private SongAdapter songAdapter;
    private Disposable progressDisposable;

    @Override
    protected int getLayoutId() {
        return 2131493519;
    }

    @Override
    protected void initData() {
        registerEvent();
        bindViews(mRootView);
        // Feeds the current MusicManager state through playState once, so the views match a track
        // already playing before the panel opened. It must run after bindViews because playState
        // writes to the bound views and songAdapter.
        playState(new MusicStateEvent(MusicManager.getInstance().getPlayState()));
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), 2130772001);
    }

    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), 2130772003);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maskClick(MaskClickEvent event) {
        //当面具被点击的时候
        hide(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticker keeps emitting until disposed; disposing here stops it from writing to views
        // after the panel is destroyed.
        if (progressDisposable != null && !progressDisposable.isDisposed()){
            progressDisposable.dispose();
        }
    }

    public void open(OpenMusicEvent event) {
        show(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the list reflects changes made while another screen was in
        // front.
        loadPlayList3();
    }

    private void bindViews(View view) {
        RelativeLayout titleBar = view.findViewById(R.id.rl_title_bar);
        SemiBTextView musicTitle = view.findViewById(R.id.tv_music_title);
        musicSwitch = view.findViewById(R.id.sw_open_music);
        LinearLayout switchArea = view.findViewById(R.id.ll_switch_area);
        volumeBar = view.findViewById(R.id.sb_volume);
        songList = view.findViewById(R.id.rv_song_list);
        LinearLayout controlPanel = view.findViewById(R.id.ll_control_panel);
        clearListButton = view.findViewById(R.id.tv_clear_list);
        currentTimeText = view.findViewById(R.id.tv_current_time);
        volumeText = view.findViewById(R.id.tv_volume);
        progressBar = view.findViewById(R.id.sb_progress);
        totalTimeText = view.findViewById(R.id.tv_total_time);
        playModeButton = view.findViewById(R.id.iv_play_mode);
        prevButton = view.findViewById(R.id.iv_music_prev);
        playPauseButton = view.findViewById(R.id.iv_music_start);
        nextButton = view.findViewById(R.id.iv_music_next);
        openMusicButton = view.findViewById(R.id.iv_open_music);
        RxViewUtils.setOnClickListeners(playModeButton, this, 100);
        RxViewUtils.setOnClickListeners(prevButton, this, 100);
        RxViewUtils.setOnClickListeners(nextButton, this, 100);
        RxViewUtils.setOnClickListeners(openMusicButton, this, 100);
        RxViewUtils.setOnClickListeners(playPauseButton, this, 100);
        RxViewUtils.setOnClickListeners(clearListButton, this, 100);
        // 初始化音量 SeekBar
        int currentVolume = MusicManager.getInstance().getMusicVolume();
        volumeBar.setProgress(currentVolume);
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the value only while the bar moves; onStopTrackingTouch clears
                // it again.
                volumeText.setText(String.valueOf(seekBar.getProgress()));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                volumeText.setText(String.valueOf(seekBar.getProgress())); // 用户开始拖动时显示当前值
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Volume is applied once on release, not on every change during the drag.
                volumeText.setText("");  // 用户停止拖动时恢复初始文本
                // 更新控件的音量
                MusicManager.getInstance().setVolume(seekBar.getProgress());
            }
        });

        // 初始化音乐 Switch
        musicSwitch.setChecked(AudioRoomManager.getInstance().openMusic);
        // This listener only sets the RTC music volume to 100 or 0. It updates neither
        // AudioRoomManager.openMusic nor volumeBar.
        musicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 当 Switch 状态改变时的回调
                if (isChecked) {
                    RtcManager.getInstance().adjustMusicVolume(100);
                } else {
                    RtcManager.getInstance().adjustMusicVolume(0);
                }
            }
        });
        // 初始化音乐列表
        songList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adapter rows and MusicManager's playlist are filled from the same result in
        // loadPlayList3, so the row position passed to playPosition indexes the same song.
        songAdapter = new SongAdapter(2131493359);
        songAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 播放点击的歌曲
                MusicManager.getInstance().playPosition(position);
            }
        });
        songList.setAdapter(songAdapter);
        loadPlayList3();
        // 初始化播放进度 SeekBar
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in the same unit as RtcManager.getPlayPosition, because the ticker
                // feeds that value straight into the bar.
                String currentText = DateTimeUtils.millis2Time(progress);
                currentTimeText.setText(currentText);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback is paused for the whole drag. The new position is applied once, on
                // release.
                MusicManager.getInstance().pauseMusic();
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 当用户停止拖动进度条时的回调
                MusicManager.getInstance().seekTo(seekBar.getProgress());
            }
        });
    }

    /**
     * State codes are 2 playing, 0 stopped, 4 finished and 1 paused. Any other value is only
     * recorded in MusicManager and leaves the views unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playState(MusicStateEvent event) {
        MusicManager.getInstance().setPlayState(event.state);
        // 2 播放中，0 停止，4 播放完成，1 暂停
        if (event.state == MusicManager.PLAY_STATE_PLAY){
            if (progressDisposable != null && !progressDisposable.isDisposed()){
                progressDisposable.dispose();
            }
            // Ticks once a second, starting immediately. Each tick reads the RTC play position and
            // formats it on the background scheduler; the result is applied to the views on the
            // main thread.
            Observable.interval(0,1000, TimeUnit.MILLISECONDS).map(aLong -> {
                int pp = RtcManager.getInstance().getPlayPosition();
                String text = DateTimeUtils.millis2Time(pp);
                return new PlayProgress(text,pp);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PlayProgress>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeps the handle so the paused branch and onDestroy can stop the
                            // ticker.
                            progressDisposable = d;
                        }
                        @Override
                        public void onNext(PlayProgress playProgress) {
                            currentTimeText.setText(playProgress.text);
                            progressBar.setProgress(playProgress.progress);
                        }
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            // The total-time label and the progress bar maximum both come from this one RtcManager
            // value, so the bar's range matches the label.
            int duration = RtcManager.getInstance().getMusicDuration();
            String text = DateTimeUtils.millis2Time(duration);
            totalTimeText.setText(text);
            progressBar.setMax(duration);
            playPauseButton.setImageResource(2131232229);
            // Marks the current song in the list every time playback starts.
            songAdapter.refreshPlayingSong();
        }else if (event.state == MusicManager.PLAY_STATE_STOP){
            if (progressDisposable != null && !progressDisposable.isDisposed()){
                progressDisposable.dispose();
            }
            totalTimeText.setText("00:00");
            currentTimeText.setText("00:00");
            progressBar.setMax(0);
            progressBar.setProgress(0);
            playPauseButton.setImageResource(2131232231);
        } else if (event.state == MusicManager.PLAY_STATE_ERROR) {
            if (progressDisposable != null && !progressDisposable.isDisposed()){
                progressDisposable.dispose();
            }
            totalTimeText.setText("00:00");
            currentTimeText.setText("00:00");
            progressBar.setMax(0);
            progressBar.setProgress(0);
            //播放结束后自动回到未播放状态
            playPauseButton.setImageResource(2131232231);
            //删除自动播放完成后的歌曲
            MusicManager.getInstance().removeMusic(new RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    loadPlayList3();
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        } else if (event.state == MusicManager.PLAY_STATE_PAUSE){
            // Pausing stops the ticker so the shown position freezes. The next state 2 starts a
            // new ticker.
            if (progressDisposable != null && !progressDisposable.isDisposed()){
                progressDisposable.dispose();
            }
            playPauseButton.setImageResource(2131232231);
        }
    }

    /**
     * Carries the value from the background map step to the main-thread observer: formatted text
     * for the label plus the raw position for the bar.
     */
    static class PlayProgress{
        public String text;
        public int progress;

        public PlayProgress(String text, int progress) {
            this.text = text;
            this.progress = progress;
        }
    }

    private void loadPlayList3(){
        LocalMusicManager.getInstance().loadPlayList(new RequestCallback<List<SongInfo>>() {
            @Override
            public void onSuccess(List<SongInfo> result) {
                // songAdapter is null until bindViews runs. MusicManager still receives the
                // playlist in that case.
                if (songAdapter!=null)
                    songAdapter.setNewData(result);
                MusicManager.getInstance().setPlayList(result);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    public void accept(View view) {
        int id = view.getId();
        if (id == R.id.iv_play_mode){
            //循环模式 0 循环 1 随机
            int loopMode = MusicManager.getInstance().setModeLoop();
            if (loopMode == MusicManager.MODE_CIRCLE){
                playModeButton.setImageResource(R.drawable.icon_room_play_mode_circle);
            }else if (loopMode == MusicManager.MODE_RANDOM){
                playModeButton.setImageResource(R.drawable.icon_room_play_mode_random);
            }
        }else if (id == R.id.iv_music_prev){
            MusicManager.getInstance().preMusic();
        }else if (id == R.id.iv_music_start){
            MusicManager.getInstance().loadPlay();
        }else if (id == R.id.iv_music_next){
            MusicManager.getInstance().nextMusic();
        }else if (id == R.id.iv_open_music){
            MusicActivity.launch(getActivity());
        }else if (id == R.id.tv_clear_list){
            //清空播放列表
            new TwoButtonDialog(getActivity())
                    .setTitleRes(2131820654)
                    .setSure(2131821593, new TwoButtonDialog.ButtonListener() {
                        @Override
                        public void clickListener() {
                            // Clears only after confirmation. On success the list reloads and
                            // playback stops; on error nothing changes.
                            LocalMusicManager.getInstance().clearPlayList(new RequestCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    loadPlayList3();
                                    MusicManager.getInstance().stopMusic();
                                }

                                @Override
                                public void onError(ApiException e) {

                                }
                            });
                        }
                    })
                    .setCancel(R.string.cancel, null)
                    .show();
        }
    }

    static class SongAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {

        /**
         * -1 means no song is marked yet. convert compares this against each item's id.
         */
        private long playingSongId = -1;
        public SongAdapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder helper, SongInfo item) {
            helper.setText(R.id.tv_song_name, item.getName());
            helper.setText(R.id.tv_singer_name, item.getSinger());
            // 设置歌曲位置
            helper.setGone(R.id.tv_song_position, playingSongId != item.getId());
            helper.setGone(R.id.iv_song_play_state, playingSongId == item.getId());
            // Numbering is 1-based, so the first row shows "1".
            helper.setText(R.id.tv_song_position, "" + (helper.getAdapterPosition() + 1));
        }

        public void refreshPlayingSong() {
            SongInfo songInfo = MusicManager.getInstance().getCurrentSongInfo();
            // A null current song keeps the previous marker and skips the redraw.
            if (songInfo != null) {
                playingSongId = songInfo.getId();
                // Full redraw, because both the old and the new playing rows change.
                notifyDataSetChanged();
            }
        }
    }

}
