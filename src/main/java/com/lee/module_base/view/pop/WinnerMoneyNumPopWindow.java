/*
 * Shows a popup list of six fixed amounts in ascending order directly below an anchor view and
 * hands the tapped amount to a listener. The constructor inflates the same layouts as the
 * gift-count popup, fills the RecyclerView, and sets the window to a fixed 192 dp height. showPup
 * checks the anchor and its activity, then shows the window as a drop-down. A tap reports the
 * amount and closes the window, and with no listener the tap does nothing.
 */
package com.lee.module_base.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class WinnerMoneyNumPopWindow extends PopupWindow {
    private RecyclerView rclView;
    private View conentView;

    private int popupHeight;
    private View viewLine;

    SelectNumPopWindowListener listener;

    public WinnerMoneyNumPopWindow(Context context, SelectNumPopWindowListener listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            conentView = inflater.inflate(R.layout.pop_select_gift_num,
                    null);
        }
        // If inflation yields no view, the list setup is skipped and the window gets a null
        // content view.
        if (conentView != null) {
            rclView = conentView.findViewById(R.id.rcl_view);
            rclView.setLayoutManager(new LinearLayoutManager(context));
            MyAdapter myAdapter = new MyAdapter(R.layout.item_select_gift);
            List<Integer> list = new ArrayList<>();

            list.add(100);
            list.add(300);
            list.add(500);
            list.add(800);
            list.add(2000);
            list.add(5000);

            // The amount is read from the adapter by position and reported before the window
            // closes.
            myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        Integer item = myAdapter.getItem(position);
                        if (item != null) {
                            listener.selectNum(item);
                            dismiss();
                        }
                    }
                }
            });
            myAdapter.setNewData(list);
            rclView.setAdapter(myAdapter);
        }
        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.conentView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height is fixed at 192 dp whatever the number of rows, while the width still wraps
        // the content.
        this.setHeight(ScreenUtil.dp2px(192));

        // 设置弹出窗体可获取焦点
        this.setFocusable(true);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());

        // 设置点击外边可消失
        this.setOutsideTouchable(true);

        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Does nothing for a null anchor or for an Activity that is finishing or destroyed, since the
     * window cannot be attached there.
     */
    public void showPup(View v) {
        if (v == null)
            return;

        Context context = v.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        int[] array = new int[2];
        v.getLocationOnScreen(array);

        // The window opens at the anchor's bottom-left corner with no offset.
        showAsDropDown(v);
    }


    /**
     * Renders every amount as plain decimal text, with no special label for any value.
     */
    class MyAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            helper.setText(R.id.tv_item_select_gift_num, item + "");
        }
    }

    /**
     * A separate interface from the gift-count popup's listener of the same name, so callers must
     * implement this type for this window.
     */
    public interface SelectNumPopWindowListener {
        void selectNum(int num);
    }
}
