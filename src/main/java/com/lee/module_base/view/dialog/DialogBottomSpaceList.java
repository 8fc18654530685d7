/*
 * Shows a full-window dialog anchored to the bottom, with a list of items, a cancel button and an
 * optional header title; its panel slides up on show and slides down before the window closes. The
 * constructor stores the items and listener, initView binds DialogAdapter to the list and works
 * out the slide distance, and registerListener wires the cancel button and row taps. Every close
 * path (cancel button, the rl_content tap, an enabled row tap) goes through the overridden
 * dismiss. That dismiss plays the exit animation, calls the listener's onCancel, and closes the
 * window only when the animation ends. show and dismiss share isExiting to block repeated exits.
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

public class DialogBottomSpaceList extends Dialog {

    private LinearLayout ll_container;
    private TextView mCancel;
    private ListView mListView;
    private List<Item> mItems;
    private boolean isNeedTitle = false;
    private OnDialogItemClickListener mListener;
    private DialogAdapter adapter;
    /**
     * Read once when the dialog object is created; a later change in screen height is not picked
     * up.
     */
    private int screenHeight = ScreenUtil.getScreenHeight();
    /**
     * Vertical slide distance in pixels used by both the enter and exit animations, set in
     * initView as screen height minus 55 dp per item plus two more, plus 10 dp. Example: if
     * dp2px(55) is 165 and dp2px(10) is 30, then 3 items on a 1920 px screen give 1920 - (165 × 5
     * + 30) = 1065.
     */
    private int viewHeight;
    /**
     * In this class only show clears it, so a dismiss call after the window has closed does
     * nothing until the dialog is shown again.
     */
    private boolean isExiting;//判断该对话框是否正在退出动画中

    public DialogBottomSpaceList(Context context, String cancelStr,
                                 List<Item> items, OnDialogItemClickListener listener) {
        super(context, R.style.Dialog);
        this.mItems = items;
        this.mListener = listener;
        // initView must run first, because registerListener sets listeners on the views that
        // initView looks up.
        initView(cancelStr);
        registerListener();
    }

    private void initView(String cancelStr) {
        setContentView(R.layout.dialog_list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            // With both sizes MATCH_PARENT the window fills the screen, and the slide animations
            // move only ll_container inside it.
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
        // Tapping rl_content closes the dialog through the animated dismiss below.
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
                    // With a title, the ListView counts the header as row 0, so i - 1 maps a tap
                    // back to mItems. The header (i = 0 gives -1) and any index past the list are
                    // ignored. Example: with 3 items and a title, tapping i = 3 gives position 2.
                    // Taps on disabled items neither notify the listener nor close the dialog.
                    if (isNeedTitle) {
                        int position = i - 1;
                        if (position >= 0 && i < mItems.size() + 1 && mItems.get(position).enable) {
                            // The listener gets the item and its mItems index first, then dismiss
                            // runs and also reports onCancel.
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
     * A null or empty title adds nothing and leaves row indices unshifted. Otherwise it inflates a
     * disabled, non-clickable header row and sets isNeedTitle so that item clicks subtract one.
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
     * A second call while the exit animation runs returns at once. The container slides from 0 to
     * viewHeight over 300 ms, and fillAfter holds it at the end offset until onAnimationEnd calls
     * Dialog.dismiss, so the panel does not jump back before the window closes. onCancel is
     * reported as the animation starts, whether the close came from a row tap or from a cancel.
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
                DialogBottomSpaceList.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ll_container.startAnimation(animation);
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    /**
     * Clears isExiting so that a reshown dialog can be dismissed again, then slides the container
     * up from viewHeight to 0 over 300 ms. If super.show throws BadTokenException because the
     * owning window is gone, the exception is logged and the animation is skipped.
     */
    @Override
    public void show() {
        try {
            super.show();
            isExiting = false;
            TranslateAnimation animation = new TranslateAnimation(1.0f, 1.0f, viewHeight, 0.0f);
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            ll_container.startAnimation(animation);
        } catch (WindowManager.BadTokenException e) {
            LogUtils.i("创建弹窗失败，Activity已销毁");
        }
    }

    /**
     * onDialogItemClick receives the item and its index in mItems, with the header not counted;
     * every dismiss calls onCancel.
     */
    public interface OnDialogItemClickListener {
        void onDialogItemClick(Item item, int position);

        void onCancel();
    }

    /**
     * textColor holds a resolved color value, not a resource id, because every constructor chain
     * ends in AppUtils.getColor. Missing arguments default to enabled and R.color.c_242323.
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
     * Rows map one to one onto mItems; getItemId returns the row position, not Item.itemId, and
     * getCount gives 0 for a null list.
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
            // A recycled row reuses the TextView kept in its ViewHolder tag instead of looking it
            // up again.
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
            // Disabled rows are drawn in a fixed color instead of the item's textColor; taps on
            // them are filtered out in onItemClick.
            if (mItems.get(i).enable) {
                holder.item.setTextColor(mItems.get(i).textColor);
            } else {
                holder.item.setTextColor(Color.parseColor("#cccccc"));
            }
            return view;
        }
    }

    static class ViewHolder {
        TextView item;
    }
}
