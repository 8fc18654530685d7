/*
 * Shows dating plane messages received from DatingPlaneMessageManager in a two-child ViewSwitcher,
 * hidden until data arrives. Single messages go to onMessage and full lists go to onList; both
 * fill the items map, where slot 0 holds the newest entry and slot 1 the one before it. When two
 * slots exist, an RxTimer flips the switcher on each tick unless pause() has been called.
 * release() must be called to unregister both observers and stop the timer.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.belvolio.room.activity.DatingPlaneActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.DatingPlaneBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.DatingPlaneMessageManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxTimer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatingPlaneView extends ConstraintLayout {
    private TextView tvTitle;
    private View divider;
    private ViewSwitcher switcher;

    /**
     * Type 1 limits a list received by onList to its first two entries.
     */
    private int type = 1;
    /**
     * Only the timer tick reads this flag. Ticks skipped while paused do not advance flipCount.
     */
    private boolean paused;
    /**
     * Maps slot index 0 or 1 to the DatingItem bound to one of the switcher's children.
     */
    private HashMap<Integer, DatingItem> items = new HashMap<>();
    private RxTimer timer;
    /**
     * Its parity picks the slot passed to flipAt.
     */
    private int flipCount;

    public DatingPlaneView(Context context) {
        super(context);
        initView();
    }

    public DatingPlaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DatingPlaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_dating_plane, this);
        setVisibility(GONE);
        switcher = findViewById(R.id.vs_items);
        // ViewSwitcher calls the factory for both of its children. That way getNextView in
        // bindItem always has an inflated item view to hand out.
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_dating_plane, switcher, false);
            }
        });
        tvTitle = findViewById(R.id.tv_title);
        divider = findViewById(R.id.divider);
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DatingPlaneActivity.launch(getContext());
            }
        });
        // The observers are field initializers, and those run before this constructor body, so
        // both are non-null when registered here.
        DatingPlaneMessageManager.get().registerOne(singleObserver);
        DatingPlaneMessageManager.get().registerAll(listObserver);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Returns 1 after rebinding slot 0 in place when it already shows the same userId. Returns 0
     * otherwise, including when there are no items.
     */
    private int refreshFirstItem(DatingPlaneBean bean) {
        DatingItem item = items.get(0);
        // 判断第一个串里面是不是有刷新值的用户,有的话刷新
        if (item != null && item.bean != null && item.bean.getUserId() == bean.getUserId()) {
            item.bean = bean;
            item.state = 1;
            item.bind();
            return 1;
        }
        return 0;
    }

    /**
     * A new slot takes the switcher's currently hidden child. Example: on an empty view, slot 0
     * gets the hidden child; once showNext displays it, slot 1 receives the other child. A null
     * bean leaves an existing slot unchanged.
     */
    private void bindItem(DatingPlaneBean bean, int index) {
        DatingItem item = items.get(index);
        if (item == null) {
            RelativeLayout itemView = (RelativeLayout) switcher.getNextView();
            item = new DatingItem(switcher, bean, itemView, index, getContext());
            item.bind();
            items.put(index, item);
        } else {
            if (bean != null) {
                item.bean = bean;
                item.state = 1;
                item.bind();
            }
        }
    }

    /**
     * The index only checks that the slot exists. showNext always alternates between the two
     * children whatever the index is.
     */
    private void showNextAt(int index) {
        DatingItem item = items.get(index);
        if (item != null) {
            item.bind();
            switcher.showNext();
        }
    }

    private void flipAt(int index) {
        DatingItem item = items.get(index);
        if (item != null) {
            switcher.showNext();
        }
    }

    /**
     * Trace: when empty, the bean fills slot 0 and is shown. With one slot, the new bean
     * overwrites slot 0 and the old bean moves to a new slot 1, which starts the timer. With two
     * slots, the old slot 1 bean is dropped. A refresh of the same user only rebinds slot 0.
     */
    private void onMessage(DatingPlaneBean bean) {
        if (bean == null) {
            return;
        }
        int isRefresh = refreshFirstItem(bean);
        if (items.size() == 0) { // 初始化
            bindItem(bean, 0);
            DatingItem item = items.get(0);
            if (item != null) {
                item.bind();
                switcher.showNext();
            }
        } else if (items.size() == 1 && isRefresh != 1) { //渐进
            DatingItem item0 = items.get(0);
            if (item0 != null) {
                DatingPlaneBean item0Bean = item0.bean;
                bindItem(bean, 0);
                bindItem(item0Bean, 1);
            }
            startTimer();
        } else if (items.size() == 2 && isRefresh != 1) {
            DatingItem item0 = items.get(0);
            if (item0 != null) {
                DatingPlaneBean item0Bean = item0.bean;
                bindItem(bean, 0);
                bindItem(item0Bean, 1);
            }
        }
        setVisibility(VISIBLE);
    }

    private void onList(List<DatingPlaneBean> list) {
        if (list == null) {
            return;
        }
        // Copying first means that subList truncation and iteration never touch the caller's list.
        List<DatingPlaneBean> beans = new ArrayList<>(list);
        if (type == 1 && beans.size() > 2) { // 省略类型显示2个
            beans = beans.subList(0, 2);
        }
        // The slots are rebuilt from scratch. The timer is stopped before rebinding and started
        // again only when exactly two items result.
        items.clear();
        stopTimer();
        for (int i = 0; i < beans.size(); i++) {
            bindItem(beans.get(i), i);
            if (i == 0) {
                showNextAt(0);
            }
        }

        // Example: three beans with type 1 become two, slot 0 is shown, slot 1 fills the hidden
        // child, and the timer starts.
        if (items.size() <= 1) {
            stopTimer();
        } else if (items.size() == 2) {
            startTimer();
        }

        // An empty list resets the switcher and hides the whole view.
        if (items.size() > 0) {
            setVisibility(VISIBLE);
        } else {
            switcher.reset();
            setVisibility(GONE);
        }

    }

    /**
     * Any earlier timer is cancelled first so that only one ticker flips the switcher.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new RxTimer();
        timer.interval(0, 6000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                // A tick that returns early leaves flipCount unchanged, so the alternation picks
                // up where it stopped.
                if (paused) {
                    return;
                }
                if (items.size() != 2) {
                    return;
                }
                flipAt(flipCount % 2);
                flipCount++;
            }
        });
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOnUserShowListener(OnUserShowListener listener) {

    }

    public interface OnUserShowListener{

    }

    /**
     * Pairs one bean with one switcher child view. bind() pushes the bean into that view and wires
     * its clicks.
     */
    private static class DatingItem {
        private DatingPlaneBean bean;
        private RelativeLayout itemView;
        public int state;
        /**
         * The click handlers read the context through this weak reference and do nothing once it
         * has been cleared.
         */
        private WeakReference<Context> contextRef;

        public DatingItem(ViewSwitcher switcher, DatingPlaneBean bean, RelativeLayout itemView, int index, Context context) {
            this.bean = bean;
            this.itemView = itemView;
            this.contextRef = new WeakReference<>(context);
        }

        public void bind() {
            // With a null bean the view keeps whatever it showed before.
            if (bean == null) {
                return;
            }
            ImageView ivCover = itemView.findViewById(R.id.iv_item_cover);
            TextView tvName = itemView.findViewById(R.id.tv_item_name);
            tvName.setText(bean.getNickName());
            TextView tvContent = itemView.findViewById(R.id.tv_item_content);
            tvContent.setText(bean.getMessage());
            ImageView ivIcon = itemView.findViewById(R.id.iv_item_icon);
            ImageView ivAvatar = itemView.findViewById(R.id.iv_avatar);
            String headPic = UrlManager.getRealHeadPath(bean.getHeadPic());
            ImageUtil.displayStaticImage(ivAvatar, headPic);
            ImageUtil.displayStaticImage(ivIcon, headPic);
            TextView tvCount = itemView.findViewById(R.id.tv_item_count);
            tvCount.setText(String.valueOf(bean.getRoomUserCount()));
            // The listeners read the item's current bean when clicked, so a later rebind changes
            // their target. Avatar clicks open the profile by userId, and clicks on the row join
            // the room by roomId.
            ivAvatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null && contextRef.get() != null) {
                        UserProfileActivity.Companion.start(contextRef.get(), String.valueOf(bean.getUserId()));
                    }
                }
            });
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null && contextRef.get() != null) {
                        AudioRoomManager.getInstance().joinRoom(contextRef.get(), bean.getRoomId(), "", bean.getNickName());
                    }
                }
            });
        }
    }

    public void setTitleVisible(boolean visible) {
        if (visible) {
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvTitle.setVisibility(GONE);
        }
    }

    public void setLineVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Without this call the manager keeps both observers registered and the timer keeps ticking.
     */
    public void release() {
        DatingPlaneMessageManager.get().remove(singleObserver);
        DatingPlaneMessageManager.get().removeAll(listObserver);
        stopTimer();
    }

    private Observer<DatingPlaneBean> singleObserver = new Observer<DatingPlaneBean>() {
        @Override
        public void onChanged(DatingPlaneBean bean) {
            onMessage(bean);
        }
    };

    private Observer<List<DatingPlaneBean>> listObserver = new Observer<List<DatingPlaneBean>>() {
        @Override
        public void onChanged(List<DatingPlaneBean> list) {
            onList(list);
        }
    };
}
