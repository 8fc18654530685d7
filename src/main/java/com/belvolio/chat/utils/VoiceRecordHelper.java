/*
 * Turns a text view into a hold-to-talk button backed by the VoiceRecorder singleton. Setup sets
 * the recorder's maximum duration and save folder, then installs a touch listener and a recorder
 * listener; if the folder cannot be created, a toast is shown and neither listener is installed.
 * Touches start, steer and end a recording, and the recorder's callbacks drive a full-screen level
 * meter popup and the button's text. A saved file's path and second count go to the caller's
 * VoiceSendCallback. startRecord and stopRecord use AudioRecorder directly, and stopRecord also
 * releases VoiceRecorder and drops the activity and callback.
 */
package com.belvolio.chat.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvolio.chat.utils.voice.AudioRecorder;
import com.belvolio.chat.utils.voice.RecordListener;
import com.belvolio.chat.utils.voice.RecordSaveCallback;
import com.belvolio.chat.utils.voice.VoiceRecorder;
import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.ToastUtils;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class VoiceRecordHelper {

    /**
     * Cleared by stopRecord; the popup code checks it for null before showing.
     */
    private BaseActivity activity;
    private TextView voiceButton;
    private VoiceSendCallback callback;

    public VoiceRecordHelper(BaseActivity activity, VoiceSendCallback callback, TextView voiceButton) {
        this.activity = activity;
        this.callback = callback;
        this.voiceButton = voiceButton;
        setupVoiceRecording();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setupVoiceRecording() {

        // Every recorder call in this class goes through the same App.context singleton, so these
        // settings apply to all users of it.
        VoiceRecorder.getInstance(App.context).setMaxDuration(60);

        File voiceFile = new File(PathUtils.getPathVoice());

        // An existing folder is used as is; otherwise mkdirs must succeed before it becomes the
        // save path.
        if (voiceFile.exists()) {

            VoiceRecorder.getInstance(App.context).setSavePath(voiceFile.getAbsolutePath());
        } else {
            boolean mkdirs = voiceFile.mkdirs();
            if (mkdirs) {
                VoiceRecorder.getInstance(App.context).setSavePath(voiceFile.getAbsolutePath());
            } else {
                // Returning here leaves the button without a touch listener, so pressing it
                // records nothing.
                ToastUtils.showShort(R.string.r_chat_no_sd_text);
                return;
            }
        }

        voiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                LogUtils.iTag("MoveMoveMoveMove", event.getAction());
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        voiceButton.setBackgroundResource(R.drawable.selector_chat_round_bg_white);

                        // Both audio and storage permissions are needed; if either is missing,
                        // this press only asks for them, and the empty callbacks mean the user
                        // must press again after granting.
                        boolean granted = EasyPermissions.hasPermissions(activity, Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (granted) {
                            VoiceRecorder.getInstance(App.context).startRecord();
                        } else {
                            voiceButton.setText(AppUtils.getString(R.string.chat_voice_bt));
                            PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(activity);
                            builder.withPermissions(Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            builder.build().show2(new PermissionRequest.PermissionCallbackAdapter() {
                                @Override
                                public void onPermissionGranted() {
                                }

                                @Override
                                public void onPermissionError(Throwable e) {
                                }
                            });
                        }
                        // Consuming DOWN is what makes the view receive the following MOVE and UP
                        // events.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        voiceButton.setBackgroundResource(R.drawable.selector_chat_round_bg_white);
                        // Switches the recorder between its cancel state and normal state as the
                        // finger leaves or re-enters the button area.
                        if (isTouchOutside(v, event)) {
                            VoiceRecorder.getInstance(App.context).touchOutside();
                        } else {
                            VoiceRecorder.getInstance(App.context).touchInside();
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    // UP and CANCEL both end the gesture, calling stopRecord and then
                    // completeRecord, even when this press only asked for permissions.
                    case MotionEvent.ACTION_CANCEL:
                        voiceButton.setText(AppUtils.getString(R.string.chat_voice_bt));
                        voiceButton.setTextColor(AppUtils.getColor(R.color.color_black));
                        voiceButton.setBackgroundResource(R.drawable.selector_chat_round_bg_white);
                        VoiceRecorder.getInstance(App.context).stopRecord();
                        VoiceRecorder.getInstance(App.context).completeRecord();
                        return true;
                }
                // Any other action, such as a second pointer, is not consumed.
                return false;
            }
        });
        VoiceRecorder.getInstance(App.context).setListener(new RecordListener() {

            // These views exist between onRecordShow and onRecordDismiss; the other callbacks
            // except onVolumeChanged check popupWindow before touching them.
            private PopupWindow popupWindow;
            private ImageView volumeIcon;
            private TextView hintView;
            private TextView timeView;


            @Override
            public void onRecordStart() {
            }

            @Override
            public void onVolumeChanged(int level) {
                // Integer division groups levels in steps of five: 0 to 4 gives ic_volume_1, 30 to
                // 34 gives ic_volume_7 and 35 or more gives ic_volume_8; level 17 gives 3,
                // ic_volume_4.
                switch (level / 5) {
                    case 0:
                        volumeIcon.setImageResource(R.drawable.ic_volume_1);
                        break;
                    case 1:
                        volumeIcon.setImageResource(R.drawable.ic_volume_2);
                        break;
                    case 2:
                        volumeIcon.setImageResource(R.drawable.ic_volume_3);
                        break;
                    case 3:
                        volumeIcon.setImageResource(R.drawable.ic_volume_4);
                        break;
                    case 4:
                        volumeIcon.setImageResource(R.drawable.ic_volume_5);
                        break;
                    case 5:
                        volumeIcon.setImageResource(R.drawable.ic_volume_6);
                        break;
                    case 6:
                        volumeIcon.setImageResource(R.drawable.ic_volume_7);
                        break;
                    default:
                        volumeIcon.setImageResource(R.drawable.ic_volume_8);
                        break;
                }
            }

            @Override
            public void onTimeUpdate(int second) {
                if (popupWindow != null) {
                    // Hides the level icon and shows the reported second count in its place.
                    volumeIcon.setVisibility(View.GONE);
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(AppUtils.getString(R.string.release_over));
                    hintView.setBackgroundResource(0);
                    // Prints the int as plain decimal, so 7 becomes "7".
                    timeView.setText(String.format("%s", second));
                    timeView.setVisibility(View.VISIBLE);
                }
                voiceButton.setText(AppUtils.getString(R.string.release_over));
            }

            @Override
            public void onRecordResume() {
                if (popupWindow != null) {
                    volumeIcon.setVisibility(View.VISIBLE);
                    // Returns the popup to the level-icon view at the lowest level and hides the
                    // number.
                    volumeIcon.setImageResource(R.drawable.ic_volume_1);
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(AppUtils.getString(R.string.release_over));
                    hintView.setBackgroundResource(0);
                    timeView.setVisibility(View.GONE);
                }
                voiceButton.setText(AppUtils.getString(R.string.release_over));
            }

            @Override
            public void onRecordWarning() {
                if (popupWindow != null) {
                    volumeIcon.setImageResource(R.drawable.ic_volume_wraning);
                }
            }

            @Override
            public void onCancelHint() {
                if (popupWindow != null) {
                    timeView.setVisibility(View.GONE);
                    volumeIcon.setVisibility(View.VISIBLE);
                    volumeIcon.setImageResource(R.drawable.ic_cancel_record);
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(AppUtils.getString(R.string.relase_cancel));
                }
                voiceButton.setText(AppUtils.getString(R.string.relase_cancel));
            }

            @Override
            public void onRecordDismiss() {
                if (popupWindow != null) {
                    // Nulling the popup and its views makes later callbacks skip popup updates
                    // until the next onRecordShow.
                    popupWindow.dismiss();
                    popupWindow = null;
                    volumeIcon = null;
                    hintView = null;
                    timeView = null;
                }
            }

            @Override
            public void onRecordShow() {
                View view = View.inflate(activity, R.layout.view_voice_level_meter, null);
                volumeIcon = view.findViewById(R.id.voice_level);
                hintView = view.findViewById(R.id.tv_hint);
                timeView = view.findViewById(R.id.tv_time);

                // The meter views are inflated before this check, but no popup is created for a
                // finishing or cleared activity.
                if (activity == null || activity.isFinishing()) return;
                // -1 is MATCH_PARENT for width and height, so the meter covers the screen, centred
                // on the button's window.
                popupWindow = new PopupWindow(view, -1, -1);
                popupWindow.showAtLocation(voiceButton, Gravity.CENTER, 0, 0);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setTouchable(false);
            }

            @Override
            public void onRecordSaved(Uri recordUri, int second) {
                File file = new File(recordUri.getPath());
                // The path comes from the record uri; a missing file is reported with the same
                // storage toast, and a null callback drops the result.
                if (file.exists()) {
                    if (callback != null)
                        callback.onRecordFinished(file.getPath(), second);

                } else {
                    ToastUtils.showShort(R.string.r_chat_no_sd_text);
                }
            }
        });
    }

    /**
     * Compares raw screen coordinates with the button's screen position: left or right of it, or
     * more than 40 px above its top, counts as outside. With the top at 1000, y 955 is outside and
     * y 970 inside; moving below the button never counts.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40) {
            return true;
        } else {
            return false;
        }
    }

    public void startRecord(File voice, RecordSaveCallback callback) {
        // Any running AudioRecorder session is stopped first, so each start writes a fresh
        // recording to the given file.
        AudioRecorder.getInstance().stop();
        Uri soundFileUrl = Uri.fromFile(voice);

        AudioRecorder.getInstance().start(activity,
                soundFileUrl, callback
        );
    }

    public void stopRecord() {
        AudioRecorder.getInstance().stop();
        VoiceRecorder.getInstance(App.context).release();
        // After this, onRecordSaved finds no callback and forwards nothing, and onRecordShow finds
        // no activity.
        activity = null;
        callback = null;
    }

    /**
     * Receives the saved file's path and the second count reported by the recorder.
     */
    public interface VoiceSendCallback {
        void onRecordFinished(String filePath, int second);
    }
}
