/*
 * A panel of recent search keywords, stored as one comma-joined string under a single key in
 * shared preferences. loadHistory reads and splits that string into a flow layout of clickable
 * items, or hides the panel when the string is empty. saveHistory puts a keyword at the front,
 * caps the list and writes it back. The clear button asks for confirmation, empties the stored
 * string and reloads. Item clicks go to the listener set by the caller, if there is one.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lee.module_base.R;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryView extends ConstraintLayout {
    private TextView clearButton;
    private FlowLayout historyLayout;
    private HistoryItemListener listener;

    public SearchHistoryView(Context context) {
        super(context);
        initView(context);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setListener(HistoryItemListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_search_history_view, this);
        clearButton = findViewById(R.id.tv_clear_history);
        historyLayout = findViewById(R.id.fl_search_history);

        clearButton.setOnClickListener(v -> new TwoButtonDialog(context).
                setContent(AppUtils.getString(R.string.are_you_clear_history))
                .setSure(R.string.clear_history, () -> {
                    // Writing an empty string makes the reload below find nothing and hide the
                    // panel.
                    SPUtils.getInstance().put("search_room_history", "");
                    loadHistory(false);
                })
                .setCancel(R.string.cancel, null)
                .show());

        // The first load passes false, so a stored history never forces the panel visible here;
        // only reload can do that.
        loadHistory(false);
    }

    public void reload() {
        loadHistory(true);
    }

    /**
     * When visible is true, the panel is shown again if history exists; an empty history always
     * hides it.
     */
    private void loadHistory(boolean visible) {

        String historyString = SPUtils.getInstance().getString("search_room_history");
        if (!TextUtils.isEmpty(historyString)) {
            if (visible) {
                setVisibility(VISIBLE);
            }
            // The trailing comma written by saveHistory adds no empty item, since split drops
            // trailing empty strings.
            String[] historyArray = historyString.split(",");
            historyLayout.setTextSize(14);
            historyLayout.setTextColor(getResources().getColor(R.color.text_main_color));
            historyLayout.setBackgroundResource(R.drawable.bg_frame);
            historyLayout.setHorizontalSpacing(15);
            historyLayout.setVerticalSpacing(10);
            historyLayout.setTextPaddingV(7);
            historyLayout.setTextPaddingH(10);
            historyLayout.setItems(Arrays.asList(historyArray), item -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        } else {
            setVisibility(GONE);
        }
    }

    public void saveHistory(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String history = SPUtils.getInstance().getString("search_room_history");
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before any
        // remove or add.
        List<String> historyList = TextUtils.isEmpty(history) ? new ArrayList<String>() : Arrays.asList(history.split(","));
        List<String> newList = new ArrayList<>(historyList);
        // keep at most ten entries, newest first
        if (newList.size() >= 10) {
            // At ten or more entries, a repeated keyword is moved to the front, while a new one
            // first drops the last entry. For example, with ten stored and a new name, the oldest
            // goes and the size stays ten.
            if (newList.contains(name)) {
                newList.remove(name);
            } else {
                newList.remove(newList.size() - 1);
            }
            newList.add(0, name);
        } else {
            // Below ten, the first earlier copy is removed before the name is put first, so a
            // repeat moves instead of appearing twice.
            newList.remove(name);
            newList.add(0, name);
        }
        // The layout is refreshed straight from newList, without the styling or visibility changes
        // that loadHistory applies.
        historyLayout.setItems(newList, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        StringBuilder stringBuilder = new StringBuilder();
        for (String item : newList) {
            stringBuilder.append(item).append(",");
        }
        // Each item is followed by a comma, so the list a, b is stored as "a,b,".
        SPUtils.getInstance().put("search_room_history", stringBuilder.toString());
    }

    public interface HistoryItemListener {
        void onItemClick(String keyword);
    }
}
