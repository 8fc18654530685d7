/*
 * Plain holder for one emoji entry. EmojiManager fills it from the asset folder layout, and
 * callers read it back through the getters. Image, animation and PNG frame paths are
 * asset-relative strings. getPngPaths returns the stored array itself, so a caller that edits it
 * changes the entry.
 */
package com.belvolio.effect;

public class EmojiInfo {
    /**
     * Chooses the animation source. Type 0 sets animPath to an SVGA file, type 2 leaves animPath
     * null, and any other type sets it to a GIF.
     */
    private int type;
    private String imagePath;
    private int id;
    private int duration;// 持续时间
    private String name;// 名字
    private String[] pngPaths;// 序列帧素材
    private String animPath;// svga或gif动画路径

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public String[] getPngPaths() {
        return pngPaths;
    }

    public String getAnimPath() {
        return animPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setAnimPath(String animPath) {
        this.animPath = animPath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPngPaths(String[] pngPaths) {
        this.pngPaths = pngPaths;
    }

    public void setLoop(boolean parseBoolean) {
    }
}
