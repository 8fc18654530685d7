/*
 * A stepper control: tapping the add or subtract image moves a count between 1 and a maximum, and
 * a ProgressBar both shows and holds the value that getNum reports. The constructor inflates the
 * layout, finds the children, resets the count to 1 and then wires the clicks, in that order.
 * Callbacks reach only a listener registered with setOnNumChangeListener. setMaxMun has to be
 * called before add can do anything, because maxNum starts at 0 and add requires currentNum + 1 <=
 * maxNum.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belvolio.R;

public class CicleAddAndSubView extends LinearLayout implements View.OnClickListener {
    private View rootView;
    private ImageView ivAdd;
    private ImageView ivSub;

    private ProgressBar progressBar;
    private OnNumChangeListener numChangeListener;
    private int currentNum;
    private int maxNum;


    public CicleAddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.cicle_add_or_sub_view, this);
        initViews();
        reset();
        bindListeners();
    }

    /**
     * Sets the count to 1 and reports it to any listener as an add (operator 1).
     */
    private void reset() {
        currentNum = 1;
        setNum(1);
        if (numChangeListener != null) {
            numChangeListener.onNumChanged(rootView, 1, getNum());
        }
    }

    private void initViews() {
        ivAdd = rootView.findViewById(R.id.iv_add);
        ivSub = rootView.findViewById(R.id.iv_sub);
        progressBar = rootView.findViewById(R.id.progress_bar);
    }

    private void bindListeners() {
        ivAdd.setOnClickListener(this);
        ivSub.setOnClickListener(this);
    }

    /**
     * A value of zero or below hides the subtract image and the bar, a positive value shows them,
     * and the progress is written in both cases.
     */
    private void setNum(int num) {
        this.currentNum = num;
        if (currentNum > 0) {
            ivSub.setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
        } else {
            ivSub.setVisibility(INVISIBLE);
            progressBar.setVisibility(INVISIBLE);
        }
        progressBar.setProgress(currentNum);
    }

    /**
     * Reads the bar, not currentNum. ProgressBar clamps its progress to its max, so when max is
     * below currentNum the clamped number is what callers see.
     */
    public int getNum() {
        return progressBar.getProgress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // With maxNum 5 and currentNum 5, the check 6 <= 5 fails, so the tap changes
                // nothing and reports nothing.
                if (currentNum + 1 <= maxNum) {
                    setNum(currentNum + 1);
                    if (numChangeListener != null) numChangeListener.onNumChanged(rootView, 1, getNum());
                }
                break;
            case R.id.iv_sub:
                // The lower bound is 1, so a tap at 1 is ignored and the listener is not called.
                if (currentNum - 1 >= 1) {
                    setNum(currentNum - 1);
                    if (numChangeListener != null) numChangeListener.onNumChanged(rootView, 0, getNum());
                }
                break;
        }
    }


    /**
     * Resets to 1 without going through setNum or the listener, so button visibility stays as it
     * was last set and no change is reported.
     */
    public void setMaxMun(int max) {
        this.maxNum = max;
        currentNum = 1;
        progressBar.setMax(this.maxNum);
        progressBar.setProgress(1);
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        this.numChangeListener = listener;
    }

    public interface OnNumChangeListener {
        /**
         * 通知num的改变
         *
         * @param v        被点击的item
         * @param operator 0为减，1为加
         * @param num      改变后的num
         */
        void onNumChanged(View v, int operator, int num);
    }
}
