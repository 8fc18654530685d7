/*
 * A RelativeLayout that shows an audio clip's play icon, its remaining time and a progress bar.
 * The two-argument constructor reads one boolean styleable attribute and uses it to choose between
 * two inflated layouts, each with its own idle and playing icon pair. The one-argument constructor
 * inflates nothing, so the child view fields stay null there. A player then pushes position
 * updates through updateProgress and switches the icon through setImagePlay.
 */
package com.belvolio.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvolio.R;
import com.lee.module_base.utils.DateTimeUtils;

public class AudioPlayView extends RelativeLayout {

    ImageView imagePlay;
    TextView timeText;
    SeekBar audioBar;
    int idleIconRes;
    int playingIconRes;

    /**
     * Both branches set the bar's max to duration and its progress to progress, and show duration
     * minus progress as the remaining time. A positive progress shows the playing icon, and zero
     * or a negative value shows the idle icon. Example: progress 3000 with duration 10000 puts the
     * bar at 3000 of 10000 and shows the time for 7000 ms.
     */
    public void updateProgress(int progress, int duration) {
        if(progress>0) {
            if (audioBar != null) {
                audioBar.setMax(duration);
                audioBar.setProgress(progress);
            }
            imagePlay.setImageResource(playingIconRes);
            if (timeText != null) {
                timeText.setText(DateTimeUtils.millis2Time(duration - progress));
            }
        }else {
            imagePlay.setImageResource(idleIconRes);
            if (audioBar != null) {
                audioBar.setMax(duration );
                audioBar.setProgress(progress);
            }
            if (timeText != null) {
                timeText.setText(DateTimeUtils.millis2Time(duration - progress));
            }
        }
    }

    public SeekBar getAudioBar() {
        return audioBar;
    }

    public ImageView getImagePlay() {
        return imagePlay;
    }

    /**
     * On stop, a bar that sits exactly at its max is reset to 0 and the time text to zero, so a
     * finished clip does not keep showing a full bar.
     */
    public void setImagePlay(boolean isPlay) {
        if (isPlay){
            imagePlay.setImageResource(playingIconRes);
        }else {
            if(audioBar.getProgress() == audioBar.getMax()){
                audioBar.setProgress(0);
                timeText.setText(DateTimeUtils.millis2Time(0));
            }
            imagePlay.setImageResource(idleIconRes);
        }
    }

    public AudioPlayView(@NonNull Context context) {
        super(context);
    }

    public AudioPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayView);
        // Reads index 0 of the AudioPlayView styleable array, and uses true when the attribute is
        // absent.
        boolean play_self = typedArray.getBoolean(0, true);
        typedArray.recycle();
        View view;
        if(play_self){
            // Inflating with this as the root attaches the layout to this view, so the
            // findViewById calls below search inside it.
            view = View.inflate(getContext(), 2131493020, this);
            idleIconRes = 2131232308;
            playingIconRes = 2131232310;
        }else {
            view = View.inflate(getContext(), 2131493021, this);
            idleIconRes = 2131232309;
            playingIconRes = 2131232311;
        }
        imagePlay = view.findViewById(R.id.image_play);
        timeText = view.findViewById(R.id.text_duration);
        audioBar = view.findViewById(R.id.bar_progress);
    }
}
