/*
 * Shows a dialog of result entries as a four-column grid, plus three counters. initView binds the
 * counters and the close button and installs an empty adapter. showResult then resets the counters
 * to 0, moves each type 10 entry into the counter matching its goods value of 1, 2 or 3, and
 * passes the remaining entries to the grid. showResult does nothing until initView has created the
 * adapter.
 */
package com.belvolio.audio.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.adapter.LuckyResultAdapter;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.view.dialog.CommonDialog2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LuckyResultDialog extends CommonDialog2 {

    private RecyclerView resultList;
    private LuckyResultAdapter resultAdapter;
    private TextView countText1;
    private TextView countText2;
    private TextView countText3;
    private ImageView closeButton;


    /**
     * The caller's list is changed in place: its type 10 entries are removed before it becomes the
     * adapter's data. For example, one entry with type 10, goods 2 and num 5, plus one entry of
     * another type, shows 5 in counter two, 0 in counters one and three, and a single grid item.
     */
    public void showResult(List<LuckyResultBean> results) {
        if (resultAdapter != null) {
            // Counters are reset first, so a counter with no matching entry shows 0 instead of the
            // previous result.
            countText1.setText("0");
            countText2.setText("0");
            countText3.setText("0");
            // type 10 results go to the three counters instead of the list
            Iterator<LuckyResultBean> iterator = results.iterator();
            while (iterator.hasNext()){
               LuckyResultBean bean = iterator.next();
                // If two type 10 entries share a goods value, the later entry's num wins. A type
                // 10 entry whose goods value is not 1, 2 or 3 updates no counter but is still
                // removed from the grid.
                if (bean.getType()==10){
                    if (bean.getGoods()==1){
                        countText1.setText(String.valueOf(bean.getNum()));
                    }
                    if (bean.getGoods()==2){
                        countText2.setText(String.valueOf(bean.getNum()));
                    }
                    if (bean.getGoods()==3){
                        countText3.setText(String.valueOf(bean.getNum()));
                    }
                    iterator.remove();
                }
            }

            resultAdapter.setNewData(results);
        }

    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.lucky_result_dialog_layout, parent, false);
    }

    @Override
    protected void initView() {
        resultList = findViewById(R.id.result_list);
        countText1 = findViewById(R.id.lucky_result_count1);
        countText2 = findViewById(R.id.lucky_result_count2);
        countText3 = findViewById(R.id.lucky_result_count3);
        closeButton = findViewById(R.id.lucky_result_close);
        // Four grid items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        resultList.setLayoutManager(layoutManager);
        resultAdapter = new LuckyResultAdapter(R.layout.lucky_result_item_layout, new ArrayList<>());
        resultList.setAdapter(resultAdapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public LuckyResultDialog(Context context) {
        super(context);
    }
}
