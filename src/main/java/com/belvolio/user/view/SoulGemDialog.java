/*
 * Asks the user to accept or refuse a soul gem pairing request, and refuse stays locked for a
 * short countdown. showSoulGemRequest stores the request id and looks up the gift. Only if the
 * gift is found does it fill the texts, start a once-per-second timer and show the dialog. Either
 * button closes the dialog first and then sends the agree or refuse request with the stored id. A
 * successful refusal also posts a RejectSoulCpMessage on the default EventBus. Back presses and
 * outside taps cannot cancel the dialog, and dismissing it stops the timer.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvolio.cache.StaticResourceManager;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RejectSoulCpMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.CommonDialog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

//灵魂宝石
public class SoulGemDialog extends CommonDialog {
    private TextView  messageView,matchView,agreeButton,refuseButton  ;
    private RxTimer countdownTimer;
    /**
     * Set by showSoulGemRequest and sent by both buttons as its decimal string.
     */
    private long requestId;

    public SoulGemDialog(Context context) {
        super(context, 2131886313);
    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        return LayoutInflater.from(getContext()).inflate(2131493092, null, false);
    }

    @Override
    protected void initView() {
        messageView = findViewById(R.id.messageView);
        matchView = findViewById(R.id.matchText);
        agreeButton = findViewById(R.id.agreeButton);
        refuseButton = findViewById(R.id.refuseButton);
        // Stopping the timer on any dismissal keeps it from touching the refuse button after the
        // dialog has closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countdownTimer !=null){
                    countdownTimer.cancel();
                }
            }
        });

        RxViewUtils.setOnClickListeners(agreeButton, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // The dialog is gone before the request returns, so the outcome is reported only
                // by toast; both buttons show the same toast on error.
                SoulGemDialog.this.dismiss();
                RoomRequest.agreeSoulGem(String.valueOf(requestId), new RequestCallback<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(2131821459);
                    }

                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showShort(R.string.success);
                    }
                });

            }
        });
        RxViewUtils.setOnClickListeners(refuseButton, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                SoulGemDialog.this.dismiss();
                RoomRequest.refuseSoulGem(String.valueOf(requestId), new RequestCallback<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(2131821459);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Only a successful refusal notifies the rest of the app; the message goes
                        // through RoomContentMessage.setUerBean before it is posted.
                        RejectSoulCpMessage message=  new RejectSoulCpMessage();
                        RoomContentMessage.setUerBean(message);
                        EventBus.getDefault().post(message);
                        ToastUtils.showShort(R.string.success);
                    }
                });

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setCanceledOnTouchOutside(false);
        // The user must press agree or refuse to leave the dialog.
        setCancelable(false);
    }

    public void showSoulGemRequest(String userName, long cpId,long requestId){
        this.requestId = requestId;
        GiftItemBean gift = StaticResourceManager.getInstance().getGiftItem(cpId);
        // An unknown gift id shows nothing, although the request id has already been stored.
        if(gift!=null){
            CTextUtils.getBuilder(userName)
                    .setForegroundColor(Color.parseColor("#FF3CB2FF"))
                    .append("\u5411\u4f60\u53d1\u8d77\u4e86\u7075\u9b42\u5b9d\u77f3\u5951\u7ea6\u7533\u8bf7\u3002")
                    .into(messageView);

            matchView.setText("\u4f60\u613f\u610f\u548c\u4ed6\u901a\u8fc7" + gift.getGiftName() + "");

            countdownTimer = new RxTimer();
            // Tick number n shows 2 - n on a disabled refuse button, so ticks 0 and 1 show 2 and
            // 1. At tick 2 the text is cleared, refuse is enabled and the timer is cancelled.
            countdownTimer.interval(0, 1000, new RxTimer.RxAction() {
                @Override
                public void action(long number) {
                    if (number == 2){
                        refuseButton.setText("");
                        refuseButton.setEnabled(true);
                        countdownTimer.cancel();
                    }else{
                        refuseButton.setText("" + (2 - number) + "");
                        refuseButton.setEnabled(false);
                    }
                }
            });
            show();


        }
    }
}
