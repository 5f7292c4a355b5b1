/*
 * Plain stand-in for the share SDK's UMMin: a mini program page to share (fallback web link,
 * title, description, thumbnail, page path and the mini program's user name).
 */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private String url;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    @Override
    public String toUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
