package com.belvolio.chat.utils.audio;

/**
 * Pause and seek for the voice message that AudioPlayer is playing.
 */
public class AudioPlayManager {

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void pause() {
        AudioPlayer.getInstance().pause();
    }

    public void seekTo(int progress) {
        AudioPlayer.getInstance().seekTo(progress);
    }
}
