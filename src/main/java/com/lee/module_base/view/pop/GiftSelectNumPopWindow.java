/*
 * Shows a popup list of fixed gift counts above an anchor view and hands the tapped count to a
 * listener. The constructor inflates the layout, fills a RecyclerView with the counts in
 * descending order followed by a 0 entry, and sets the window's size, focus and touch behaviour.
 * showPup then places the window relative to the anchor's position on screen. A tap passes the
 * item's value to the listener's selectNum and then closes the window.
 */
package com.lee.module_base.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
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

public class GiftSelectNumPopWindow extends PopupWindow {
    private RecyclerView rclView;
    private View conentView;

    private int popupHeight;
    private View viewLine;

    /**
     * May be null; then taps on rows are ignored and the window stays open.
     */
    SelectNumPopWindowListener listener;

    public GiftSelectNumPopWindow(Context context, SelectNumPopWindowListener listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If the inflater or the inflated view is null, the list is never built and the window
        // gets a null content view.
        if (inflater != null) {
            conentView = inflater.inflate(R.layout.pop_select_gift_num,
                    null);
        }
        if (conentView != null) {
            rclView = conentView.findViewById(R.id.rcl_view);
            rclView.setLayoutManager(new LinearLayoutManager(context));
            MyAdapter myAdapter = new MyAdapter(R.layout.item_select_gift);
            List<Integer> list = new ArrayList<>();
            list.add(1314);
            list.add(520);
            list.add(188);
            list.add(66);
            list.add(30);
            list.add(10);
            list.add(1);
            // 0 stands for "other amount"
            list.add(0);
            // The value is read back from the adapter by position, and the window closes only
            // after a non-null item has been reported, so the listener sees the value before
            // dismissal.
            myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        Integer item = myAdapter.getItem(position);
                        if (item != null) {
                            // The Integer is unboxed to int, and 0 is passed through unchanged, so
                            // the caller must treat 0 as its own case.
                            listener.selectNum(item);
                            dismiss();
                        }
                    }
                }
            });
            // The data is set before the adapter is attached, so the first layout pass already has
            // all eight rows.
            myAdapter.setNewData(list);
            rclView.setAdapter(myAdapter);
        }
        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.conentView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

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
        this.setAnimationStyle(R.style.picker_view_slide_anim);
    }

    /**
     * Returns without showing if the anchor is null or its Activity is finishing or destroyed,
     * because a window cannot be attached to such an activity.
     */
    public void showPup(View v) {
        if (v == null){
            return;
        }
        Context context = v.getContext();
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            if(activity.isDestroyed()||activity.isFinishing()){
                return;
            }
        }
        int[] array = new int[2];
        v.getLocationOnScreen(array);
        // Puts the window's top-left corner 10 dp left of the anchor and 259 dp (256 + 3) above
        // the anchor's top. For example, an anchor top at y 1000 px, on a screen where 259 dp is
        // 777 px, gives y 223.
        showAtLocation(v,Gravity.NO_GRAVITY,array[0] - ScreenUtil.dp2px(10),array[1]-ScreenUtil.dp2px(256)-ScreenUtil.dp2px(3));
    }


    /**
     * Shows each count as decimal text and shows 0 as the fixed label.
     */
    static class MyAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            if (item == 0) helper.setText(R.id.tv_item_select_gift_num, "其他数量");
            else
                helper.setText(R.id.tv_item_select_gift_num, item + "");

        }
    }

    /**
     * Receives the chosen count, where 0 is the last row of the list.
     */
    public interface SelectNumPopWindowListener {
        void selectNum(int num);
    }
}
