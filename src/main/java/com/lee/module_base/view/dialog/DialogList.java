/*
 * Presents a full-window, bottom-anchored list dialog with a cancel button and an optional title
 * header; its panel slides in on show and slides out before the window really closes. The
 * constructor keeps the items and listener, initView binds DialogAdapter and computes the slide
 * distance, and registerListener wires the cancel button and row taps. The cancel button, the
 * rl_content tap and enabled row taps all end in the overridden dismiss, which animates, notifies
 * onCancel and calls Dialog.dismiss when the animation ends. isExiting is set by dismiss and
 * cleared when that exit animation finishes.
 */
package com.lee.module_base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ScreenUtil;

import java.util.List;

public class DialogList extends Dialog {

    private LinearLayout ll_container;
    private TextView mCancel;
    private ListView mListView;
    private List<Item> mItems;
    private boolean isNeedTitle = false;
    private OnDialogItemClickListener mListener;
    private DialogAdapter adapter;
    /**
     * Captured once at construction, so it keeps the screen height from that moment.
     */
    private int screenHeight = ScreenUtil.getScreenHeight();
    /**
     * Slide distance in pixels shared by the enter and exit animations, computed in initView.
     * Example: if dp2px(55) is 165 and dp2px(10) is 30, then 2 items on a 1600 px screen give 1600
     * - (165 × 4 + 30) = 910.
     */
    private int viewHeight;
    /**
     * It stays true from the start of an exit animation until that animation ends.
     */
    private boolean isExiting;//判断该对话框是否正在退出动画中

    public DialogList(Context context, String cancelStr,
                      List<Item> items, OnDialogItemClickListener listener) {
        super(context, R.style.Dialog);
        this.mItems = items;
        this.mListener = listener;
        // The listeners are registered after initView because they attach to the views it finds.
        initView(cancelStr);
        registerListener();
    }

    private void initView(String cancelStr) {
        setContentView(R.layout.dialog_list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            // Width and height MATCH_PARENT make the window cover the screen; only ll_container is
            // animated inside it.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
            params.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度
            window.setAttributes(params);
        }
        ll_container = findViewById(R.id.ll_container);
        mCancel = findViewById(R.id.tv_cancel_dialog);
        mCancel.setText(cancelStr);
        mListView = findViewById(R.id.lv_content_dialog);
        adapter = new DialogAdapter();
        mListView.setAdapter(adapter);
        //进出场动画的纵向位移距离
        viewHeight = screenHeight - (ScreenUtil.dp2px(55.0F) * (mItems.size() + 2) + ScreenUtil.dp2px(10.0F));
        // A tap on rl_content runs the animated dismiss.
        findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void registerListener() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mListener != null) {
                    // When a title header exists it occupies ListView row 0, so subtracting one
                    // gives the mItems index. Row 0 (giving -1) and rows beyond the last item are
                    // skipped. Example: with a title and 4 items, i = 1 gives position 0 and i = 5
                    // is ignored. Disabled items are skipped too, and the dialog stays open.
                    if (isNeedTitle) {
                        int position = i - 1;
                        if (position >= 0 && i < mItems.size() + 1 && mItems.get(position).enable) {
                            // The item is delivered before the dialog starts closing.
                            mListener.onDialogItemClick(mItems.get(position), position);
                            dismiss();
                        }
                    } else {
                        if (mItems.get(i).enable) {
                            mListener.onDialogItemClick(mItems.get(i), i);
                            dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * A null or empty title is ignored, so row indices need no offset. A non-empty one adds a
     * disabled, non-clickable header view and sets isNeedTitle for the click handler.
     */
    public void addTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        isNeedTitle = true;
        View headView = View.inflate(getContext(), R.layout.dialog_list_headview, null);
        TextView titleTextView = headView.findViewById(R.id.tv_title_dialog);
        headView.setEnabled(false);
        headView.setClickable(false);
        mListView.addHeaderView(headView);
        titleTextView.setText(title);
    }

    /**
     * Repeated calls during the 300 ms exit are ignored. The container moves down by viewHeight,
     * and fillAfter keeps it there until onAnimationEnd closes the window through Dialog.dismiss
     * and clears isExiting for the next cycle.
     */
    @Override
    public void dismiss() {
        if (isExiting) return;
        isExiting = true;
        TranslateAnimation animation = new TranslateAnimation(1.0f, 1.0f, 0.0f, viewHeight);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DialogList.super.dismiss();
                isExiting = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ll_container.startAnimation(animation);
        // onCancel also fires after an item click, once per dismissal, when the exit animation
        // starts.
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    /**
     * Plays the 300 ms slide-up from viewHeight to 0 after the window is shown. BadTokenException
     * from super.show, thrown when the host window no longer exists, is logged and the animation
     * is skipped.
     */
    @Override
    public void show() {
        try {
            super.show();
            TranslateAnimation animation = new TranslateAnimation(1.0f, 1.0f, viewHeight, 0.0f);
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            ll_container.startAnimation(animation);
        } catch (WindowManager.BadTokenException e) {
            LogUtils.i("创建弹窗失败，Activity已销毁");
        }
    }

    /**
     * position is the index in mItems, not the ListView row, so a title header does not shift it.
     */
    public interface OnDialogItemClickListener {
        void onDialogItemClick(Item item, int position);

        void onCancel();
    }

    /**
     * Each constructor chain ends in the four-argument one, which turns the color resource id into
     * a color value through AppUtils.getColor. The defaults are enabled and R.color.c_242323.
     */
    public static class Item {
        public String title;
        public boolean enable;
        public int textColor;
        public long itemId;

        public Item(String title, long itemId) {
            this(title, itemId, true);
        }

        public Item(String title, long itemId, boolean enable) {
            this(title, itemId, enable, R.color.c_242323);
        }

        public Item(String title, long itemId, int textColorId) {
            this(title, itemId, true, textColorId);
        }

        public Item(String title, long itemId, boolean enable, int textColorId) {
            this.title = title;
            this.itemId = itemId;
            this.enable = enable;
            this.textColor = AppUtils.getColor(textColorId);
        }
    }

    /**
     * Binds mItems directly; getItemId returns the position rather than Item.itemId, and a null
     * list counts as 0 rows.
     */
    public class DialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public Object getItem(int i) {
            return mItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Only a new row inflates the layout and stores its TextView in a ViewHolder tag; a
            // recycled row reads the holder back.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(getContext(), R.layout.dialog_list_item, null);
                holder.item = view.findViewById(R.id.tv_content_dialog_item);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.item.setText(mItems.get(i).title);
            holder.item.setEnabled(mItems.get(i).enable);
            // Enabled rows use the item's own color; disabled ones get a fixed color, and their
            // taps are dropped in onItemClick.
            if (mItems.get(i).enable) {
                holder.item.setTextColor(mItems.get(i).textColor);
            } else {
                holder.item.setTextColor(Color.parseColor("#24778F"));
            }
            return view;
        }
    }

    static class ViewHolder {
        TextView item;
    }
}
