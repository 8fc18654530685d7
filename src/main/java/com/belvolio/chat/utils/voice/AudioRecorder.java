package com.belvolio.chat.utils.voice;

import android.content.Context;
import android.net.Uri;

import com.belvolio.chat.utils.audio.AudioPlayer;

/**
 * Plays a voice file for VoiceRecordHelper through the shared AudioPlayer, so the chat list's
 * progress, pause and seek act on the same sound.
 */
public class AudioRecorder {

    private static final AudioRecorder INSTANCE = new AudioRecorder();

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public void start(Context context, Uri uri, RecordSaveCallback callback) {
        AudioPlayer.getInstance().play(context, uri, callback);
    }

    public void stop() {
        AudioPlayer.getInstance().stop();
    }
}
