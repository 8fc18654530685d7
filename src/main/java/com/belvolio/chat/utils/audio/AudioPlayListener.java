package com.belvolio.chat.utils.audio;

import com.belvolio.chat.utils.voice.RecordSaveCallback;

/**
 * The chat screen's listener for a voice message being played.
 */
public interface AudioPlayListener extends RecordSaveCallback {
}
