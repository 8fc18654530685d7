/*
 * Plain holder for a frame count and a timestamp, both public mutable fields.
 */
package com.sysadex.videolibrary;

public class PlayStats {

    public int frameCount;

    public long timestamp;

}
