/*
 * Shows a vertical list of level ranges, one row per SoulGemItem with its start and end joined by
 * a hyphen, plus its label. The rows come from the static SoulGemCenterActivity.levels list, which
 * is handed to the adapter once while the view is built. Whatever that list holds at construction
 * decides what the rows show.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.user.activity.SoulGemCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SoulGemFootView extends RelativeLayout {
    private View rootView;
    private RecyclerView recyclerView;
    private SoulGemAdapter adapter;

    public SoulGemFootView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_soul_gem_hint, this);
        recyclerView = rootView.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SoulGemAdapter(R.layout.item_soul_gem_hint);
        recyclerView.setAdapter(adapter);
        // Reads the static list at construction time; nothing in this view reloads it afterwards.
        adapter.setNewData(SoulGemCenterActivity.levels);
    }

    public SoulGemFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SoulGemFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Holds one row. The range ends are strings and are shown exactly as given, with no number
     * formatting.
     */
    public static class SoulGemItem {
        public String rangeStart;
        public String rangeEnd;
        public String label;

        public SoulGemItem(String rangeStart, String rangeEnd, String label) {
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.label = label;
        }

        public SoulGemItem() {
        }
    }

    private static class SoulGemAdapter extends BaseQuickAdapter<SoulGemItem, BaseViewHolder> {

        public SoulGemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SoulGemItem item) {
            // For rangeStart 100 and rangeEnd 499 the value text reads 100-499. A null end would
            // print as the word null through string concatenation.
            helper.setText(R.id.text_value, item.rangeStart + "-" + item.rangeEnd);
            helper.setText(R.id.text_label, item.label);
        }
    }
}
