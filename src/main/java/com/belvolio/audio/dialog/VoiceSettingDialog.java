/*
 * Bottom sheet for voice-room audio settings that reads the current values from the
 * AudioRoomManager singleton to set up its controls and writes each user change straight back to
 * it. initViews wires a switch for in-ear monitoring, a volume seek bar, and two radio groups that
 * each map four buttons to mix and voice-change types 0 to 3.
 */
package com.belvolio.audio.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;

public class VoiceSettingDialog extends BaseBottomEnterDialog {


    private SeekBar volumeSeekBar;
    private RadioGroup mixVoiceGroup;
    private RadioGroup voiceTypeGroup;
    private Switch earMonitorSwitch;

    public VoiceSettingDialog(Context context) {
        super(context);
    }

    @Override
    protected int layoutResId() {
        return R.layout.dialog_voice_setting;
    }


    @Override
    protected void initViews(Context context) {
        LinearLayout root = rootView.findViewById(R.id.ll_root);

        TextView inEarMonitoringView = rootView.findViewById(R.id.in_ear_monitoring_seek_bar);
        earMonitorSwitch=rootView.findViewById(R.id.in_ear_monitoring_switch);
        volumeSeekBar = rootView.findViewById(R.id.volume_seekBar);
        mixVoiceGroup = rootView.findViewById(R.id.mix_voice_rg);
        voiceTypeGroup = rootView.findViewById(R.id.voice_type_rg);

        // Only the four listed button ids send a mix type; any other checked id, including the -1
        // a RadioGroup reports when cleared, is ignored.
        mixVoiceGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.no_echo_rb:
                    AudioRoomManager.getInstance().setMixVoice(0);
                    break;
                case R.id.boy_rb:
                    AudioRoomManager.getInstance().setMixVoice(1);
                    break;
                case R.id.girl_rb:
                    AudioRoomManager.getInstance().setMixVoice(2);
                    break;
                case R.id.mix_rb:
                    AudioRoomManager.getInstance().setMixVoice(3);
                    break;
                default:
                    break;
            }
        });

        // The stored state is applied before the listener is attached, so opening the dialog does
        // not call enableInEarMonitoring again.
        earMonitorSwitch.setChecked(AudioRoomManager.getInstance().enableInEarMonitoring);
        earMonitorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AudioRoomManager.getInstance().enableInEarMonitoring(isChecked);
            }
        });

        // The same seek bar first shows the in-ear monitoring volume and is set up for the playback volume below
        volumeSeekBar.setProgress(AudioRoomManager.getInstance().inEarMonitoringVolume);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int inEarMonitoringVolume = seekBar.getProgress();
                AudioRoomManager.getInstance().setInEarMonitoringVolume(inEarMonitoringVolume);
            }
        });

        voiceTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.origin_voice_rb:
                    AudioRoomManager.getInstance().changeVoice(0);
                    break;
                case R.id.childven_voice_rb:
                    AudioRoomManager.getInstance().changeVoice(1);
                    break;
                case R.id.cute_voice_rb:
                    AudioRoomManager.getInstance().changeVoice(2);
                    break;
                case R.id.bossv_voice_rb:
                    AudioRoomManager.getInstance().changeVoice(3);
                    break;
                default:
                    break;
            }
        });

        // The saved type is used as a child index of the group, so this relies on the buttons
        // being direct children in type order; an index with no child, or a child that is not a
        // RadioButton, leaves nothing checked. The group listeners are already attached, so
        // checking a button here calls changeVoice or setMixVoice again with the saved type; for
        // example, type 2 checks the third child, cute_voice_rb, which calls changeVoice(2).
        int changeVoiceType = AudioRoomManager.getInstance().changeVoiceType;
        View childAt = voiceTypeGroup.getChildAt(changeVoiceType);
        if (childAt instanceof RadioButton) {
            ((RadioButton) childAt).setChecked(true);
        }
        int mixType = AudioRoomManager.getInstance().mixType;
        View childAt1 = mixVoiceGroup.getChildAt(mixType);
        if (childAt1 instanceof RadioButton) {
            try {
                ((RadioButton) childAt1).setChecked(true);
            } catch (Exception e) {
            }

        }

        // Playback volume uses a 0 to 100 range, and SeekBar clamps the stored volume into that
        // range when the progress is set.
        volumeSeekBar.setMax(100);
        volumeSeekBar.setProgress(AudioRoomManager.getInstance().volume);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is sent once when the finger lifts, not on every progress step, so one
                // drag makes a single setVolume call.
                int progress = seekBar.getProgress();
                AudioRoomManager.getInstance().setVolume(progress);

            }
        });
    }


}
