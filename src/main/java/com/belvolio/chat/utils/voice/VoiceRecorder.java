/*
 * Records one voice message at a time with MediaRecorder into an AAC file and reports to a
 * RecordListener on the main thread. startRecord opens the file and schedules the tick runnable.
 * Every 200 ms the tick sends the loudness or, in the final seconds, a countdown, and it ends the
 * take itself when time runs out. stopRecord fixes the duration and frees the recorder but keeps
 * the file, so completeRecord must follow to keep or delete it. touchOutside and touchInside flip
 * the cancelling flag that completeRecord reads, and release tears everything down.
 */
package com.belvolio.chat.utils.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Records one voice message at a time into the save folder. While the finger is held the
 * listener gets the loudness, and in the last ten seconds the seconds left; dragging off the
 * button turns the release into a cancel. A take shorter than a second is not kept.
 */
public class VoiceRecorder {

    private static final long TICK_MS = 200;
    private static final int COUNTDOWN_SECONDS = 10;

    /**
     * Shared by every caller; the first getInstance call fixes the context, and later context
     * arguments are ignored.
     */
    private static VoiceRecorder instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int maxDuration = 60;
    private String savePath;
    private RecordListener listener;

    private MediaRecorder recorder;
    private File recordFile;
    private long startTime;
    /**
     * -1 means no stopped take is waiting for completeRecord; stopRecord sets it, and
     * completeRecord and discardPending reset it.
     */
    private long recordedMs = -1;
    private boolean recording;
    /**
     * True while the finger is off the button; it mutes tick updates and makes completeRecord
     * delete the file.
     */
    private boolean cancelling;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            // Example with maxDuration 60: at 52.3 s elapsed, 60 - 52 = 8, so the countdown shows
            // 8; at 60.0 s it is 0 and the take ends here.
            int left = secondsLeft();
            if (left <= 0) {
                stopRecord();
                completeRecord();
                return;
            }
            if (listener != null && !cancelling) {
                if (left <= COUNTDOWN_SECONDS) {
                    listener.onTimeUpdate(left);
                } else {
                    listener.onVolumeChanged(volumeLevel());
                }
            }
            // Reschedules itself until stopRecord removes it or recording turns false.
            handler.postDelayed(this, TICK_MS);
        }
    };

    private VoiceRecorder(Context context) {
        this.context = context;
    }

    public static synchronized VoiceRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceRecorder(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public void setMaxDuration(int seconds) {
        this.maxDuration = seconds;
    }

    public void setSavePath(String path) {
        this.savePath = path;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        // Deletes a take that was stopped but never passed to completeRecord, so it does not stay
        // on disk.
        discardPending();
        cancelling = false;
        // A timestamped name in the save folder, or in the app cache when no path was set.
        recordFile = new File(savePath == null ? context.getCacheDir().getPath() : savePath,
                "voice_" + System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On any setup failure the recorder is freed and nothing is reported, so recording
            // stays false and later stop or complete calls return at once.
            recorder.release();
            recorder = null;
            recordFile = null;
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onRecordShow();
            listener.onRecordStart();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    public void touchOutside() {
        if (recording && !cancelling) {
            cancelling = true;
            if (listener != null) listener.onCancelHint();
        }
    }

    public void touchInside() {
        if (recording && cancelling) {
            cancelling = false;
            if (listener == null) return;
            // Back on the button, the countdown shows again in the last ten seconds; otherwise the
            // normal recording state returns.
            int left = secondsLeft();
            if (left <= COUNTDOWN_SECONDS) {
                listener.onTimeUpdate(left);
            } else {
                listener.onRecordResume();
            }
        }
    }

    /**
     * Ends the take; completeRecord then decides whether it is kept.
     */
    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(tick);
        // The duration is taken before stopping so completeRecord can judge it; a stop that
        // throws, for example right after start, is swallowed and the recorder is still freed.
        recordedMs = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        recorder = null;
    }

    /**
     * Keeps the stopped take and hands it to the listener, unless the finger was off the button
     * (discarded) or it lasted under a second (warned, then discarded).
     */
    public void completeRecord() {
        // Clearing the file and duration first makes this run once per stopped take; a second call
        // returns here.
        if (recordFile == null || recordedMs < 0) {
            return;
        }
        File file = recordFile;
        long ms = recordedMs;
        recordFile = null;
        recordedMs = -1;
        if (cancelling) {
            file.delete();
            if (listener != null) listener.onRecordDismiss();
        } else if (ms < 1000) {
            file.delete();
            if (listener != null) {
                listener.onRecordWarning();
                final RecordListener warned = listener;
                // The dismiss is delayed so the warning stays visible, and it is skipped if a new
                // take has started meanwhile.
                handler.postDelayed(() -> {
                    if (!recording) warned.onRecordDismiss();
                }, 500);
            }
        } else {
            if (listener != null) {
                listener.onRecordDismiss();
                // Seconds round to the nearest and are capped at maxDuration: 1499 ms gives 1,
                // 1500 ms gives 2, and 60400 ms with a 60 s limit gives 60.
                listener.onRecordSaved(Uri.fromFile(file), (int) Math.min(maxDuration, (ms + 500) / 1000));
            }
        }
        cancelling = false;
    }

    public void release() {
        stopRecord();
        // A take stopped by release is deleted here, not reported.
        discardPending();
        // Drops queued ticks and any delayed dismiss left by a short-take warning.
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private void discardPending() {
        if (recordFile != null) {
            recordFile.delete();
        }
        recordFile = null;
        recordedMs = -1;
    }

    private int secondsLeft() {
        return maxDuration - (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    /**
     * Loudness as 0..40, in steps the meter shows by fives.
     */
    private int volumeLevel() {
        try {
            // getMaxAmplitude returns the peak since its previous call, so each tick measures only
            // the last 200 ms; a peak of 16384 maps to 16384 * 40 / 32768 = 20.
            return recorder == null ? 0 : recorder.getMaxAmplitude() * 40 / 32768;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
