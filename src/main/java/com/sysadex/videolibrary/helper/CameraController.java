package com.sysadex.videolibrary.helper;

import android.graphics.SurfaceTexture;

/**
 * Camera preview state behind VideoManager (completes the held com.sysadex.videolibrary
 * wrapper). The app streams audio only; no camera is opened here, the controller keeps the
 * requested mode and whether a preview surface is attached.
 */
public class CameraController {
    private int cameraId = -1;
    private int orientation;
    private SurfaceTexture surface;

    public void open(int cameraId) {
        this.cameraId = cameraId;
    }

    public void startPreview(SurfaceTexture texture) {
        this.surface = texture;
    }

    public void stopPreview() {
        surface = null;
    }

    public boolean isPreviewStarted() {
        return surface != null;
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getOrientation() {
        return orientation;
    }
}
