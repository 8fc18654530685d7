package com.belvolio.room.view2;

import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

/**
 * Extends BaseView with two callbacks that receive the local and the online song lists separately.
 */
public interface SongListView extends BaseView {

    void showLocalSongs(List<SongInfo> songs);

    void showOnlineSongs(List<SongInfo> songs);
}
