/*
 * Lazily created singleton that forwards each call to the one CameraController it owns.
 * setRenderMode calls open, setSurfaceTexture starts the preview on the given texture, and release
 * stops it. The getters return the controller's orientation, preview-started flag and camera id.
 */
package com.sysadex.videolibrary;

import android.graphics.SurfaceTexture;
import com.sysadex.videolibrary.helper.CameraController;

public class VideoManager {

    private static volatile VideoManager instance;
    private CameraController helper = new CameraController();

    private VideoManager() {
    }

    /**
     * Double-checked lazy creation; instance is volatile so other threads see it fully built.
     */
    public static VideoManager getInstance() {
        if (instance == null) {
            synchronized (VideoManager.class) {
                if (instance == null) {
                    instance = new VideoManager();
                }
            }
        }
        return instance;
    }

    public void setRenderMode(int renderMode) {
        helper.open(renderMode);
    }

    public int getState() {
        return helper.getOrientation();
    }

    public boolean isPlaying() {
        return helper.isPreviewStarted();
    }

    public void release() {
        if (helper != null) helper.stopPreview();
    }

    public void setSurfaceTexture(SurfaceTexture texture) {
        helper.startPreview(texture);
    }


    public int getDuration() {
        return helper.getCameraId();
    }

}
