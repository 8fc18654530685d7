/*
 * Lists a user's profile pendants with an image, a name, a live remaining-time label and markers
 * for the pendants in use. Current state lives in selectedMap, keyed by goods id. The map is
 * seeded from each pendant's isCurrent at construction and changed through setCurrent and
 * setCurrentById. convert and isCurrent read it and treat a missing id as not current. A pendant
 * with no static cache entry is not drawn.
 */
package com.belvolio.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.cache.StaticResourceManager;
import com.belvolio.util.TimerManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class PendantAdapter extends BaseQuickAdapter<UserProfileBean.Pendant, BaseViewHolder> {
    /**
     * Maps goods id to whether that pendant is current.
     */
    private Map<Long, Boolean> selectedMap = new HashMap<>();

    public PendantAdapter(int layoutResId, List<UserProfileBean.Pendant> data) {
        super(layoutResId, data);
        selectedMap.clear();
        if (data != null) {
            for (UserProfileBean.Pendant pendant : data) {
                // If two pendants share a goods id, the later one's flag wins.
                selectedMap.put(pendant.getGoodsId(), pendant.isCurrent());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, UserProfileBean.Pendant pendant) {
        ProfilePendantItemBean item = StaticResourceManager.getInstance().getProfilePendant(pendant.getGoodsId());
        // With no cached entry for the goods id, the holder's views are left as they were.
        if (item != null) {
            String path = UrlManager.getRealHeadPath(item.getImage());
            ImageView ivPendant = holder.getView(2131297009);
            ImageUtil.displayImage(mContext, ivPendant, path, 0);
            // A null lookup counts as not current.
            Boolean current = selectedMap.get(pendant.getGoodsId());
            if (current == null) {
                current = false;
            }
            // The two current-pendant markers are always shown or hidden together.
            if (current) {
                holder.setVisible(2131298577, true);
                holder.setVisible(2131297108, true);
            } else {
                holder.setVisible(2131298577, false);
                holder.setVisible(2131297108, false);
            }
            holder.setText(2131298223, item.getPendantName());
            TextView tvTime = holder.getView(2131298458);
            // Refreshes the remaining time on every timer tick.
            TimerManager.getInstance().observeFor(tvTime, new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    try {
                        // Shows endTime minus now; with an end one hour ahead, millis2Time gets
                        // 3600000. Exceptions from formatting are swallowed.
                        tvTime.setText(DateTimeUtils.millis2Time(pendant.getEndTime() - System.currentTimeMillis()));
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Only updates the map; rows show the change after the adapter is next notified or rebound.
     */
    public void setCurrent(UserProfileBean.Pendant pendant, boolean isCurrt) {
        selectedMap.put(pendant.getGoodsId(), isCurrt);
    }

    /**
     * Same as setCurrent, but takes the goods id directly.
     */
    public void setCurrentById(long id, boolean isCurrt) {
        selectedMap.put(id, isCurrt);
    }


    /**
     * An id that is not in the map counts as not current.
     */
    public boolean isCurrent(UserProfileBean.Pendant pendant) {
        Boolean currt = selectedMap.get(pendant.getGoodsId());
        if (currt == null) {
            return false;
        }
        return currt;
    }
}
