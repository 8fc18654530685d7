/*
 * Checks the listener events of the VoiceRecorder singleton for press-and-hold recording, using
 * the main looper's clock in place of real waiting. Each test starts a take, holds for a set time,
 * and lifts with stopRecord then completeRecord. The recorded event strings are then compared in
 * order. Because the instance is shared, setUp sets the save path, the 60-second limit and a fresh
 * listener each time, and tearDown releases it.
 */
package com.belvolio.chat.utils.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Press-and-hold voice recording: what is kept, warned about or discarded when the finger lifts. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {

    /**
     * Events in arrival order. A saved entry carries the length in seconds and whether the file
     * name ends in .aac.
     */
    private final List<String> events = new ArrayList<>();
    private VoiceRecorder recorder;

    @Before
    public void setUp() {
        recorder = VoiceRecorder.getInstance(RuntimeEnvironment.getApplication());
        recorder.setSavePath(RuntimeEnvironment.getApplication().getCacheDir().getPath());
        recorder.setMaxDuration(60);
        recorder.setListener(new RecordListener() {
            @Override public void onRecordShow() { events.add("show"); }
            @Override public void onRecordStart() { events.add("start"); }
            @Override public void onVolumeChanged(int level) { }
            @Override public void onTimeUpdate(int second) { events.add("left " + second); }
            @Override public void onRecordResume() { events.add("resume"); }
            @Override public void onRecordWarning() { events.add("warning"); }
            @Override public void onCancelHint() { events.add("cancel hint"); }
            @Override public void onRecordDismiss() { events.add("dismiss"); }
            @Override public void onRecordSaved(Uri recordUri, int second) {
                events.add("saved " + second + " " + recordUri.getLastPathSegment().endsWith(".aac"));
            }
        });
    }

    @After
    public void tearDown() {
        recorder.release();
    }

    private void hold(long ms) {
        // idleFor moves the clock forward and runs every task that falls due, so the recorder's
        // timers fire as they would during a real hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Both calls are made, in this order, as for a lifted finger.
     */
    private void release() {
        recorder.stopRecord();
        recorder.completeRecord();
    }

    @Test
    public void heldRecordingIsSavedWithItsLength() {
        recorder.startRecord();
        hold(3000);
        release();
        assertEquals("[show, start, dismiss, saved 3 true]", events.toString());
    }

    @Test
    public void recordingUnderASecondIsWarnedAndDropped() {
        recorder.startRecord();
        hold(400);
        release();
        // The extra 600 ms lets work scheduled after the warning run before the events are read,
        // and that is when dismiss shows up.
        hold(600);
        assertEquals("[show, start, warning, dismiss]", events.toString());
    }

    @Test
    public void aTakeStartedRightAfterAShortOneKeepsItsMeter() {
        recorder.startRecord();
        hold(400);
        release();
        recorder.startRecord();
        hold(600);
        // No dismiss from the dropped take shows up in the 600 ms after the new start.
        assertEquals("[show, start, warning, show, start]", events.toString());
    }

    @Test
    public void releasingOutsideTheButtonDiscardsAndComingBackResumes() {
        recorder.startRecord();
        hold(2000);
        // Leaving gives a cancel hint, returning resumes, and leaving again hints once more.
        // Lifting while outside gives dismiss with no saved entry.
        recorder.touchOutside();
        recorder.touchInside();
        recorder.touchOutside();
        release();
        assertEquals("[show, start, cancel hint, resume, cancel hint, dismiss]", events.toString());
    }

    @Test
    public void lastTenSecondsCountDownAndTheLimitEndsTheTake() {
        // With a 12-second limit and a 13-second hold, the countdown reaches 10 and 1 and the take
        // saves itself at 12. Lifting afterwards adds nothing after that save.
        recorder.setMaxDuration(12);
        recorder.startRecord();
        hold(13000);
        assertTrue(events.toString(), events.contains("left 10"));
        assertTrue(events.toString(), events.contains("left 1"));
        assertEquals("saved 12 true", events.get(events.size() - 1));
        release();
        assertEquals("saved 12 true", events.get(events.size() - 1));
    }
}
