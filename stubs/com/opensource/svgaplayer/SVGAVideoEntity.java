// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity): a parsed animation. The
// stand-in keeps the frame rate and count and the first image found in the file, which it shows
// as a still for the length of the animation.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

public class SVGAVideoEntity {
    private final int FPS;
    private final int frames;
    private final Bitmap still;

    public SVGAVideoEntity(Bitmap still, int fps, int frames) {
        this.still = still;
        this.FPS = fps;
        this.frames = frames;
    }

    public int getFPS() {
        return FPS;
    }

    public int getFrames() {
        return frames;
    }

    public Bitmap getStill() {
        return still;
    }
}
