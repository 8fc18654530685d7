package com.belvolio.chat.utils.voice;

import android.net.Uri;

/**
 * What VoiceRecorder tells the screen while a voice message is recorded.
 */
public abstract class RecordListener {
    /** The meter popup should appear. */
    public abstract void onRecordShow();

    public abstract void onRecordStart();

    /** Loudness from 0 upward, sampled while recording. */
    public abstract void onVolumeChanged(int level);

    /** Seconds left before the recording stops by itself (the last ten seconds). */
    public abstract void onTimeUpdate(int second);

    /** The finger came back onto the button: releasing will send. */
    public abstract void onRecordResume();

    /** The recording was too short to send. */
    public abstract void onRecordWarning();

    /** The finger left the button: releasing will discard. */
    public abstract void onCancelHint();

    public abstract void onRecordDismiss();

    public abstract void onRecordSaved(Uri recordUri, int second);
}
