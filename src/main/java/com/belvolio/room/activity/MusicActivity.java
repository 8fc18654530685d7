/*
 * Lists songs and lets the user add them to the playlist kept by LocalMusicManager. Once
 * write-storage permission is held, PlaylistPresenter loads the local music and the current
 * playlist. It reports back through SongListView: showOnlineSongs replaces the rows, and
 * showLocalSongs replaces the adapter's list of songs marked as added. In normal mode each row's
 * button adds one song, and "add all" sends every row. The toolbar menu toggles edit mode, where
 * check boxes change the marks and delete removes rows. Leaving edit mode replaces the playlist
 * with the marked songs.
 */
package com.belvolio.room.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.room.presenter.PlaylistPresenter;
import com.belvolio.room.view2.SongListView;
import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.presenter.PermissionPresenter;
import com.belvolio.gift.view.LoadingView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LocalMusicManager;

import io.reactivex.functions.Consumer;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends BaseActivity implements SongListView, LoadingView {
    public static void launch(Context context) {
        Intent intent = new Intent(context, MusicActivity.class);
        context.startActivity(intent);
    }

    private RecyclerView recyclerView;
    /**
     * Created in initData and detached in onDestroy. The permission callback and the add-all
     * callbacks call it again later.
     */
    PlaylistPresenter musicPresenter;
    private SongAdapter songAdapter ;
    private View addAllButton;
    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    public int getLayoutId() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        return R.layout.music_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        PermissionPresenter presenter = new PermissionPresenter(this);
        musicPresenter = new PlaylistPresenter(this);
        recyclerView = findViewById(R.id.recyclerView);
        addAllButton = findViewById(R.id.add_all);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        songAdapter = new SongAdapter(R.layout.music_item_layout);
        recyclerView.setAdapter(songAdapter);
        // Child clicks only arrive for the ids that convert registers with addOnClickListener.
        songAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()){
                case R.id.btn_add_song:
                    // Adds one song straight to the playlist, and MusicActivityCallback handles
                    // the result.
                    LocalMusicManager.getInstance().addToPlayList(songAdapter.getItem(position), new MusicActivityCallback(this));
                    break;
                case R.id.btn_delete:
                    // Removes the row from the displayed data only. Its mark in songs stays, and
                    // nothing is sent to LocalMusicManager.
                    songAdapter.remove(position);
                    break;
                case R.id.select_check_view:
                    // Only changes the local mark. The playlist itself changes when edit mode is
                    // left through replacePlayList.
                    songAdapter.toggleSelection(songAdapter.getItem(position));
                    break;
            }
        });
        // Loading starts only once the permission is held, either right away or after the request
        // is granted. If the request fails, the screen closes.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            musicPresenter.loadLocalMusic2();
            musicPresenter.loadPlayList2();
        } else {
            PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(this);
            builder.withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            PermissionRequest request = builder.build();
            request.show2(new PermissionRequest.PermissionCallbackAdapter() {
                @Override
                public void onPermissionGranted() {
                    musicPresenter.loadLocalMusic2();
                    musicPresenter.loadPlayList2();
                }

                @Override
                public void onPermissionError(Throwable throwable) {
                    finish();
                }
            });
        }
       addAllButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The whole list is sent to the playlist, and the rows are marked as added only once
               // it succeeds. Either way the playlist is reloaded.
               LocalMusicManager.getInstance().addListToPlayList(songAdapter.getData(), new RequestCallback() {
                   @Override
                   public void onSuccess(Object model) {
                       musicPresenter.loadPlayList2();
                       // This appends every row not yet in the selected list.
                       songAdapter.addAllSongs();
                   }

                   @Override
                   public void onError(ApiException exception) {
                       musicPresenter.loadPlayList2();
                   }
               });
           }
       });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter it was given in initData.
        musicPresenter.removeView(this);
    }

    @Override
    protected void toolBarSetting(BaseToolBar toolBar) {
        super.toolBarSetting(toolBar);
        if (toolBar != null) {
            toolBar.setTitle(R.string.loacl_music);
            toolBar.setMenu(getString(R.string.edit), new Consumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    if (songAdapter != null) {
                        // The label is chosen before the flag flips, so editMode still holds the
                        // old mode here. Leaving edit mode commits the marks through
                        // replacePlayList.
                        if (songAdapter.editMode) {
                            replacePlayList();
                            toolBar.setMenu(getString(R.string.edit));
                        } else {
                            toolBar.setMenu(getString(2131820860));
                        }
                        songAdapter.setEditMode(!songAdapter.editMode);
                    }
                }
            });
        }
    }

    /**
     * Replaces the playlist with the selected songs: clear first, then add only once the clear
     * succeeds. The list is the adapter's own field, so edits made while the calls run are
     * included. If either step fails, the playlist is reloaded so the marks match it.
     */
    private void replacePlayList() {
        List<SongInfo> songs = songAdapter.getSongs();
        LocalMusicManager.getInstance().clearPlayList(new RequestCallback() {
            @Override
            public void onSuccess(Object model) {
                LocalMusicManager.getInstance().addListToPlayList(songs, new RequestCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        // On success nothing is reloaded. The rows are only redrawn from the
                        // current marks.
                        songAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        musicPresenter.loadPlayList2();
                    }
                });
            }

            @Override
            public void onError(ApiException exception) {
                musicPresenter.loadPlayList2();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showOnlineSongs(List<SongInfo> items) {
        if (songAdapter != null) {
            // Replaces the rows shown. The marks in songs are left as they are.
            songAdapter.setNewData(items);
        }
    }

    @Override
    public void showLocalSongs(List<SongInfo> items) {
        if (songAdapter != null) {
            // Replaces only the marks, and the rows are kept.
            songAdapter.replaceSongs(items);
        }

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void error(int type) {

    }

    /**
     * Shows song rows, and keeps in songs the entries marked as in the playlist. Every contains
     * and remove here relies on SongInfo's equals.
     */
    class SongAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {
        private boolean editMode = false;
        /**
         * This list object is never swapped out, only cleared and refilled, so the reference
         * getSongs hands out stays current.
         */
        private List<SongInfo> songs = new ArrayList<>();

        public SongAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Appends each row not already marked and skips duplicates. For example, rows A, B, C with
         * marks {B} become {B, A, C}.
         */
        public void addAllSongs() {
            for (SongInfo item : getData()) {
                if (!songs.contains(item)) {
                    songs.add(item);
                }
            }
            notifyDataSetChanged();
        }

        public List<SongInfo> getSongs() {
            return songs;
        }

        /**
         * The items are copied into the adapter's own list, so later changes to the caller's list
         * do not touch the marks.
         */
        public void replaceSongs(List<SongInfo> items) {
            songs.clear();
            songs.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * A song that is marked is unmarked, and one that is not marked is marked, followed by a
         * full redraw.
         */
        public void toggleSelection(SongInfo item) {
            if (songs.contains(item)) {
                songs.remove(item);
            } else {
                songs.add(item);
            }
            notifyDataSetChanged();
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }

        /**
         * Each row's text, icon and checked state come from whether the song is marked. Edit mode
         * decides which buttons show: the check box and delete button only in edit mode, and the
         * add button only outside it.
         */
        @Override
        protected void convert(BaseViewHolder helper, SongInfo item) {
            helper.setText(R.id.tv_song, item.getName());
            helper.setText(R.id.tv_singer, item.getSinger());
            helper.setText(R.id.btn_add_song, songs.contains(item) ? R.string.added : R.string.add);
            helper.setImageResource(R.id.select_check_view, songs.contains(item) ? R.drawable.ic_music_checked : R.drawable.ic_music_checkout);
            helper.setChecked(R.id.btn_add_song, !songs.contains(item));
            helper.setGone(R.id.select_check_view, editMode);
            helper.setGone(R.id.btn_delete, editMode);
            helper.setGone(R.id.btn_add_song, !editMode);
            // The clicks registered here are the ones the item-child listener in initData
            // dispatches on.
            helper.addOnClickListener(R.id.btn_add_song);
            helper.addOnClickListener(R.id.select_check_view);
            helper.addOnClickListener(R.id.btn_delete);
        }
    }
}
