/*
 * Shows a lucky ranking of rooms: a header built from the first entry of one ranking, and a list
 * below fed by another. processLogic builds the list adapter and its click handling.
 * onFirstVisible then observes LuckyViewModel's normalRank into the list and specialRank's first
 * entry into the header, and requests rank types 0 and 2. Both list rows and the header send an
 * online entry's room to AudioRoomManager to join, and an offline entry to that user's profile.
 */
package com.belvolio.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.databinding.FragmentRoomLuckyRankBinding;
import com.belvolio.room.adapter.RoomLuckyRankAdapter;
import com.belvolio.room.viewmodel.LuckyViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.RoomLuckyRankBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.fragment.BaseLazyFragment2;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class LuckyRankFragment extends BaseLazyFragment2<LuckyViewModel, FragmentRoomLuckyRankBinding> {

    public static LuckyRankFragment newInstance() {

        Bundle args = new Bundle();

        LuckyRankFragment fragment = new LuckyRankFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Created in processLogic. The normalRank observer writes into it, so processLogic must have
     * run before that data arrives.
     */
    private RoomLuckyRankAdapter rankAdapter;

    @Override
    protected void onFirstVisible() {
        mViewModel.normalRank.observe(this, new Observer<List<RoomLuckyRankBean>>(){
            @Override
            public void onChanged(List<RoomLuckyRankBean> list) {
                rankAdapter.setNewData(list);
            }
        });
        // Only the first entry feeds the header. A null or empty list leaves the header as it was.
        mViewModel.specialRank.observe(this, new Observer<List<RoomLuckyRankBean>>() {
            @Override
            public void onChanged(List<RoomLuckyRankBean> list) {
                if (list != null && list.size() > 0) {
                    RoomLuckyRankBean bean = list.get(0);
                    bindTopRank(bean);
                }
            }
        });
        mViewModel.loadRoomRankList(0);
        mViewModel.loadRoomRankList(2);
    }
    @Override
    protected void initData() {

    }


    @Override
    protected void onVisibleChange(boolean isVisible) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_lucky_rank;
    }

    @Override
    protected void processLogic() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.rankList.setLayoutManager(linearLayoutManager);
        rankAdapter = new RoomLuckyRankAdapter(R.layout.item_room_lucky_rank, new ArrayList<>());
        binding.rankList.setAdapter(rankAdapter);
        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The size check guards against a position past the current data.
                if (rankAdapter.getData() != null && rankAdapter.getData().size() > position) {
                    RoomLuckyRankBean bean = rankAdapter.getData().get(position);
                    if (bean.isOnline()) {
                        //进入房间
                        AudioRoomManager.getInstance().joinRoom(getContext(), bean.getRoomId());
                    } else {
                        // Offline entries open the profile of the dress-up user. Without dress-up
                        // data the tap does nothing.
                        DressUpBean dressUpBean = bean.getDressBean();
                        if (dressUpBean != null) {
                            UserProfileActivity.Companion.start(getContext(), dressUpBean.userId + "");
                        }
                    }
                }
            }
        });
        binding.rankText.setText(R.string.lucky_rank);
    }

    /**
     * Fills the header from one rank entry and sets where a tap on the avatar goes.
     */
    private void bindTopRank(RoomLuckyRankBean bean) {
        DressUpBean dressBean = bean.getDressBean();
        // Without a dynamic head id the room image is shown. Otherwise the cached head item's
        // image is used, and a cache miss leaves the avatar unchanged.
        if (dressBean == null || dressBean.getDynamicHeadId() == 0) {
            ImageUtil.displayImage(getContext(), binding.avatar, UrlManager.getRealHeadPath(bean.getRoomImage()), 0);
        } else {
            DynamicHeadItemBean headItem = ItemCache.getDynamicHeadItem(dressBean.getDynamicHeadId());
            if (headItem != null) {
                ImageUtil.displayStaticImage(binding.avatar, UrlManager.getRealHeadPath(headItem.getImage()), 0);
            }
        }

        // scoreText gets the room name, and nameText gets the score passed through
        // formatNumWithComma.
        binding.scoreText.setText(bean.getRoomName());
        binding.nameText.setText(NumberUtils.INSTANCE.formatNumWithComma(bean.getScore()));
        // The listener is replaced on each bind, so it follows the online state of the latest top
        // entry. The profile branch reads the captured bean's dress-up data at tap time.
        if (bean.isOnline()) {
            binding.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioRoomManager.getInstance().joinRoom(getContext(), bean.getRoomId());
                }
            });
        } else {
            binding.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DressUpBean dressUpBean = bean.getDressBean();
                    if (dressUpBean != null) {
                        UserProfileActivity.Companion.start(getContext(), dressUpBean.userId + "");
                    }

                }
            });
        }
    }
}
