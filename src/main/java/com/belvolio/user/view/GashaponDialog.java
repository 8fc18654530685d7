/*
 * Shows a two-column grid of gashapon results in a dialog and adds the chips won to the count held
 * by UserManager. Callers hand over the results with setResults and then call show. show totals
 * the chips, credits them, and passes the list to the adapter. onCreate lets the window draw edge
 * to edge behind transparent system bars.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.GashaponAdapter;
import com.lee.module_base.api.bean.user.GashaponResult;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class GashaponDialog extends CommonDialog {
    RecyclerView gashaponList;
    GashaponAdapter adapter;
    ImageView closeButton;
    /**
     * Read only in show; while it is null, show opens the dialog with an empty grid and credits
     * nothing.
     */
    private List<GashaponResult> results;

    public GashaponDialog(Context context) {
        super(context, 2131886313);
    }

    public CommonDialog setResults(List<GashaponResult> results) {
        this.results = results;
        return this;
    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        return LayoutInflater.from(getContext()).inflate(2131493094, null, false);
    }

    @Override
    protected void initView() {
        // Outside taps do not close the dialog, so the close button is the visible way out.
        setCanceledOnTouchOutside(false);
        gashaponList = findViewById(R.id.gashaponList);
        closeButton = findViewById(R.id.closeButton);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(new Object());
        }
        // The adapter starts with an empty list; rows arrive only when show passes it the stored
        // results.
        adapter = new GashaponAdapter(2131493419, new ArrayList<>());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        gashaponList.setLayoutManager(layoutManager);
        gashaponList.setAdapter(adapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These flags let the content lay out under the status and navigation bars, which the
            // next two lines make transparent.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void show() {
        // Example: a chip result with chipNum 3, a non-chip result and a chip result with chipNum
        // 2 give len 5. A null goods type adds nothing. The sum is added on every call, so showing
        // the same results twice credits them twice.
        if (results != null) {
            int len = 0;
            for (GashaponResult result : results) {
                if (TextUtils.equals(result.getGoodsType(), "chip")) {
                    len += result.getChipNum();
                }
            }
            UserManager.getInstance().setSuipianNum(UserManager.getInstance().getSuipianNum() + len);
            adapter.setNewData(results);
        }
        super.show();
    }
}
