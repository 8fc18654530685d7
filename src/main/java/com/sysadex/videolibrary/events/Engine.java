package com.sysadex.videolibrary.events;

import android.app.Application;

/**
 * Life cycle of an RTC engine behind AudioManager2 (completes the held
 * com.sysadex.videolibrary wrapper): initialize, startEngine, getIntOption (join), release (leave).
 */
public interface Engine {

    void initialize(Application application);

    void startEngine();

    /** Joins the channel as uid; returns the engine's code (0 = ok) or -1 without an engine. */
    int getIntOption(String channelName, int uid);

    /** Leaves the channel. */
    void release();
}
