/*
 * Lazily loaded ranking page. processLogic sets up a vertical RankAdapter list. On first
 * visibility the fragment observes two LuckyViewModel rank streams and requests both. The normal
 * rank fills the list, and the first entry of the special rank is shown in a separate top section
 * with its avatar, nickname and score. Tapping a row child or the top avatar opens that user's
 * profile page.
 */
package com.belvolio.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.room.adapter.RankAdapter;
import com.belvolio.room.viewmodel.LuckyViewModel;
import com.belvolio.cache.ItemCache;
import com.belvolio.databinding.FragmentRoomLuckyRankBinding;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.fragment.BaseLazyFragment2;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;

import java.util.ArrayList;

public class LuckyRankFragment2 extends BaseLazyFragment2<LuckyViewModel, FragmentRoomLuckyRankBinding> {

    private RankAdapter rankAdapter;

    public static LuckyRankFragment2 newInstance() {
        Bundle args = new Bundle();
        LuckyRankFragment2 fragment = new LuckyRankFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstVisible() {
        // This observer uses rankAdapter, so processLogic must have created the adapter before the
        // first result arrives. A null result leaves the list unchanged.
        mViewModel.normalRankInfo.observe(this, new Observer<RankBean>() {
            @Override
            public void onChanged(RankBean rankBean) {
                if (rankBean != null) {
                    rankAdapter.setNewData(rankBean.getRanks());
                }
            }
        });
        mViewModel.specialRankInfo.observe(this, new Observer<RankBean>() {
            @Override
            public void onChanged(RankBean rankBean) {
                // Only the first special entry is shown. A null or empty list leaves the top
                // section as it was.
                if (rankBean != null && rankBean.getRanks() != null && rankBean.getRanks().size() > 0) {
                    bindRank(rankBean.getRanks().get(0));
                }
            }
        });
        // Both ranks are requested only on the first visit; onVisibleChange is empty, so later
        // visits show the data already loaded.
        mViewModel.loadRoomRank(0);
        mViewModel.loadRoomRank(2);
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.rankList.setLayoutManager(layoutManager);
        rankAdapter = new RankAdapter(R.layout.rv_rank_list_item, new ArrayList<>());
        binding.rankList.setAdapter(rankAdapter);
        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The size check drops clicks on positions the current data no longer has.
                if (rankAdapter.getData() != null && rankAdapter.getData().size() > position) {
                    RankBean.RanksBean item = rankAdapter.getData().get(position);
                    UserProfileActivity.Companion.start(getContext(), item.getUserId() +"");
                }
            }
        });
        binding.rankText.setText(R.string.total_win);
    }

    @Override
    protected void initData() {

    }

    /**
     * Fills the top section. If the user has a nonzero dynamic head id, the avatar shows the
     * cached dynamic head image as a static picture, and nothing changes when the cache has no
     * entry for that id. Otherwise the rank's headPic is loaded.
     */
    private void bindRank(RankBean.RanksBean rank) {
        DressUpBean dressBean = rank.getDressBean();
        if (dressBean != null && dressBean.getDynamicHeadId() != 0) {
            DynamicHeadItemBean dynamicHeadItem = ItemCache.getDynamicHeadItem(dressBean.getDynamicHeadId());
            if (dynamicHeadItem != null) {
                ImageUtil.displayStaticImage(binding.avatar, UrlManager.getRealHeadPath(dynamicHeadItem.getImage()), 0);
            }
        } else {
            ImageUtil.displayImage(getContext(), binding.avatar, UrlManager.getRealHeadPath(rank.getHeadPic()), 0);
        }
        // scoreText receives the nickname, and nameText receives the score formatted with comma
        // grouping.
        binding.scoreText.setText(rank.getNickName());
        binding.nameText.setText(NumberUtils.INSTANCE.formatNumWithComma(rank.getScore()));
        // The listener is replaced on every bind, so it always opens the profile of the latest top
        // user.
        binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.Companion.start(getContext(), rank.getUserId() + "");
            }
        });
    }
}
