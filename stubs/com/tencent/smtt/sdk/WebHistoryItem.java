/*
 * Plain stand-in for the X5 web engine's WebHistoryItem: one entry of the android.webkit history.
 */
package com.tencent.smtt.sdk;

public class WebHistoryItem {

    private android.webkit.WebHistoryItem item;

    WebHistoryItem(android.webkit.WebHistoryItem item) {
        this.item = item;
    }

    public String getUrl() {
        return item.getUrl();
    }
}
