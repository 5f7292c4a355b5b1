/*
 * Plain stand-in for the share SDK's BaseMediaObject: what every shared item has, a title, a
 * description and a thumbnail, kept so that a test can read what was shared.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private String title;
    private String description;
    private UMImage thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The link of a web page or mini program, or the URL of an image (null for a bitmap). */
    public abstract String toUrl();
}
