/*
 * Input dialog with a confirm button and a countdown of the time left to fill it in, counted as
 * three days from the user's register time. submit hands non-blank text to the listener set by
 * setListener. startCountdown builds an RxTimer that recomputes the remaining seconds from the
 * clock on every tick and stops once none remain. onStop cancels the timer, and onStart rebuilds
 * it if a countdown was started before.
 */
package com.belvolio.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.CommonDialog;

public class RemainingTimeInputDialog extends CommonDialog {

    EditText inputField;
    TextView confirmButton;
    TextView remainingText;
    private TextSubmitListener listener;
    RxTimer countdownTimer;
    /**
     * Remembers that startCountdown ran, so onStart can restart the timer after onStop has cleared
     * it.
     */
    private boolean countdownStarted;
    public RemainingTimeInputDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_remaining_time, container, false);
    }

    @Override
    protected void initView() {
        inputField = findViewById(R.id.input_field);
        confirmButton = findViewById(R.id.confirm_button);
        remainingText = findViewById(R.id.remaining_text);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void clearInput(){
        inputField.setText("");
    }
    private void submit() {
        // The blank check uses the trimmed text, but the untrimmed text is passed on. The listener
        // must be set before any submit.
        if (TextUtils.isEmpty(inputField.getText().toString().trim())) {
            ToastUtils.showShort(R.string.not_null);
        } else {
            listener.onSubmit(inputField.getText().toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (countdownStarted && countdownTimer == null) {
            startCountdown();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public void startCountdown(){
        countdownStarted = true;
        // Cancels any running timer so that repeated calls leave a single one.
        if (countdownTimer!= null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new RxTimer();
        // 3 days is 259,200,000 ms, which fits in an int before it is widened to long.
        long time = 3 * 24 * 60 * 60 * 1000; // 3 天的时间
        long registerTime = UserManager.getInstance().getUserBean().getRegisterTime();
        countdownTimer.interval(0, 1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                // For example, a user registered one hour ago gets 259,200,000 − 3,600,000 =
                // 255,600,000 ms, shown as 255,600 s. At zero or below, the timer stops and the
                // last text stays on screen.
                long countdown = registerTime + time - System.currentTimeMillis(); // 将剩余时间转换成秒数
                countdown = countdown / 1000;
                if(countdown >0){
                    remainingText.setText("剩余可填时间："+DateTimeUtils.FormatMiss(countdown));
                }else {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
            }
        });
    }
    public void setListener(TextSubmitListener l){
        listener = l;
    }
    public interface TextSubmitListener {
        void onSubmit(String text);
    }
}
