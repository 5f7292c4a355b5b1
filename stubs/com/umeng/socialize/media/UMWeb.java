/*
 * Plain stand-in for the share SDK's UMWeb: a web page to share (link, title, description,
 * thumbnail).
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    public String toUrl() {
        return url;
    }
}
