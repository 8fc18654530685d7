package com.belvolio.room.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.view.WaveView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The views of one mic seat (layouts room_fragment_item_mic and room_fragment_item_audio) and the
 * timed gift, effect and combo displays on it. Views a layout lacks stay null.
 */
public class MicViewHolder {

    /** How long a gift image or effect stays on the seat when no duration is given. */
    static final long DEFAULT_SHOW_TIME = 2000L;
    /** How long the combo result stays before it is cleared. */
    static final long COMB_FINISH_TIME = 2000L;

    public final View rootView;
    public final View avatarBg;
    public final ImageView hideIcon;
    public final SVGAImageView combView;
    public final SVGAImageView specialFaceView;
    public final ImageView soulGemView;
    public final ImageView giftView;
    public final SVGAImageView giftEffectView;
    public final ImageView faceResultView;
    public final WaveView waveView;
    public final ImageView muteIcon;
    public final View hostFlag;
    public final NikeNameTextView nickNameView;
    public final TextView micHotView;
    public final ImageView nobleIcon;
    public final ImageView shutIcon;
    public final UserHeadImage headView;
    public final View defaultFrame;
    public final View emptyMicView;
    public final View lockView;
    public final SexAgeView sexAgeView;
    public final CountryView countryView;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public MicViewHolder(View itemView) {
        rootView = itemView;
        avatarBg = itemView.findViewById(R.id.mic_avatar_bg);
        hideIcon = itemView.findViewById(R.id.mic_hide_icon);
        combView = itemView.findViewById(R.id.mic_comb);
        specialFaceView = itemView.findViewById(R.id.mic_special_face);
        soulGemView = itemView.findViewById(R.id.mic_soul_gem);
        giftView = itemView.findViewById(R.id.mic_gift);
        giftEffectView = itemView.findViewById(R.id.mic_gift_effect);
        faceResultView = itemView.findViewById(R.id.mic_face_result);
        waveView = itemView.findViewById(R.id.mic_wave);
        muteIcon = itemView.findViewById(R.id.mic_mute);
        hostFlag = itemView.findViewById(R.id.mic_host_flag);
        nickNameView = itemView.findViewById(R.id.mic_nick_name);
        micHotView = itemView.findViewById(R.id.mic_hot);
        nobleIcon = itemView.findViewById(R.id.mic_noble_icon);
        shutIcon = itemView.findViewById(R.id.mic_shut);
        headView = itemView.findViewById(R.id.mic_head);
        defaultFrame = itemView.findViewById(R.id.mic_default_frame);
        emptyMicView = itemView.findViewById(R.id.mic_empty);
        lockView = itemView.findViewById(R.id.mic_lock);
        sexAgeView = itemView.findViewById(R.id.mic_sex_age);
        countryView = itemView.findViewById(R.id.mic_country);
    }

    /**
     * Shows the gift image for anim ms (the default time when anim is 0 or less), hides it and
     * runs onEnd.
     */
    public void showGift(Runnable onEnd, long anim) {
        showFor(giftView, onEnd, anim);
    }

    /** Like showGift, for the gift effect view. */
    public void showGiftEffect(Runnable onEnd, long anim) {
        showFor(giftEffectView, onEnd, anim);
    }

    /** Shows the combo view and runs onStep after delay ms. */
    public void showComb(Runnable onStep, int delay) {
        if (combView != null) {
            combView.setVisibility(View.VISIBLE);
        }
        handler.postDelayed(() -> {
            if (onStep != null) onStep.run();
        }, delay);
    }

    /** Leaves the combo result up for a moment, then hides it and runs onEnd. */
    public void finishComb(Runnable onEnd) {
        handler.postDelayed(() -> {
            if (combView != null) {
                combView.setVisibility(View.GONE);
            }
            if (onEnd != null) onEnd.run();
        }, COMB_FINISH_TIME);
    }

    /** Drops every pending display and stops the seat's animations. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (combView != null) combView.stopAnimation(true);
        if (specialFaceView != null) specialFaceView.stopAnimation(true);
        if (giftEffectView != null) giftEffectView.stopAnimation(true);
        if (waveView != null) waveView.stop();
    }

    private void showFor(View view, Runnable onEnd, long anim) {
        if (view == null) {
            if (onEnd != null) onEnd.run();
            return;
        }
        view.setVisibility(View.VISIBLE);
        handler.postDelayed(() -> {
            view.setVisibility(View.GONE);
            if (onEnd != null) onEnd.run();
        }, anim > 0 ? anim : DEFAULT_SHOW_TIME);
    }
}
