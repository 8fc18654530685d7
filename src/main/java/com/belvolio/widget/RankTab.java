/*
 * Two-tab switcher inflated from view_rank_tab. Tapping a tab shows its indicator, hides the other
 * one and reports position 1 or 2 to the listener. setSelected only changes the indicators, so
 * selecting from code does not notify anyone; the start tab is selected at construction.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.R;

public class RankTab extends LinearLayout implements View.OnClickListener {

    private View startIndicator,endIndicator;
    private RelativeLayout startTab,endTab;
    private TextView startText,endText;
    private OnTabSelectedListener tabListener;

    public RankTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RankTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_rank_tab,this);
        setOrientation(HORIZONTAL);

        startTab = findViewById(R.id.rl_start);
        startIndicator = findViewById(R.id.iv_start_indicator);
        startText =findViewById(R.id.tv_start);
        endTab = findViewById(R.id.rl_end);
        endIndicator = findViewById(R.id.iv_end_indicator);
        endText =findViewById(R.id.tv_end);

        startTab.setOnClickListener(this);
        endTab.setOnClickListener(this);

        // Sets the initial state before any listener can be attached, so nothing is notified.
        setSelected(1);
    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.rl_start){
            setSelected(1);
            if (tabListener != null) {
                tabListener.onTabSelected(1);
            }
        }else if (v.getId()==R.id.rl_end){
            setSelected(2);
            if (tabListener != null) {
                tabListener.onTabSelected(2);
            }
        }
    }


    /**
     * Receives 1 for the start tab and 2 for the end tab, and is called only from clicks.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Any value other than 1 selects the end tab. Taking an int, it is an overload and leaves
     * View.setSelected(boolean) and the view's selected state alone.
     */
    public void setSelected(int position) {
        if (position == 1) {
            startIndicator.setVisibility(View.VISIBLE);
            endIndicator.setVisibility(View.GONE);
        } else {
            startIndicator.setVisibility(View.GONE);
            endIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void setTabEnd(String tabEnd) {
        endText.setText(tabEnd);
    }

    public void setTabListener(OnTabSelectedListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setTabStart(String tabStart) {
        startText.setText(tabStart);
    }

}
