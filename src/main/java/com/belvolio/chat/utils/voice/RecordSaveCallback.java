package com.belvolio.chat.utils.voice;

import android.net.Uri;

/**
 * Told when the sound file handed to AudioRecorder starts, stops early or plays to its end.
 */
public interface RecordSaveCallback {
    void onPlayStart(Uri uri);

    void onPlayStop(Uri uri);

    void onPlayComplete(Uri uri);
}
