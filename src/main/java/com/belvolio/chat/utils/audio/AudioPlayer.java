package com.belvolio.chat.utils.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.belvolio.chat.utils.voice.RecordSaveCallback;

/**
 * The one MediaPlayer that plays chat voice messages. Starting a file stops the one playing;
 * the listener hears start, stop and completion of the file it was given.
 */
public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private Uri playingUri;
    private RecordSaveCallback listener;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void play(Context context, Uri uri, RecordSaveCallback callback) {
        stop();
        playingUri = uri;
        listener = callback;
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            RecordSaveCallback done = listener;
            Uri doneUri = playingUri;
            release();
            if (done != null) {
                done.onPlayComplete(doneUri);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        try {
            player.setDataSource(context, uri);
            player.prepare();
            player.start();
            if (listener != null) {
                listener.onPlayStart(uri);
            }
        } catch (Exception e) {
            stop();
        }
    }

    /**
     * Stops the playing file, if any, and tells its listener.
     */
    public void stop() {
        if (player == null) {
            return;
        }
        RecordSaveCallback stopped = listener;
        Uri stoppedUri = playingUri;
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
        }
        release();
        if (stopped != null) {
            stopped.onPlayStop(stoppedUri);
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Moves to the given position in milliseconds and carries on playing from there.
     */
    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
            if (!player.isPlaying()) {
                player.start();
            }
        }
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    private void release() {
        if (player != null) {
            player.release();
        }
        player = null;
        playingUri = null;
        listener = null;
    }
}
