/*
 * Plain stand-in for the X5 web engine's WebBackForwardList: reads the history of the
 * android.webkit.WebView inside the stand-in WebView.
 */
package com.tencent.smtt.sdk;

public class WebBackForwardList {

    private android.webkit.WebBackForwardList list;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        this.list = list;
    }

    public int getSize() {
        return list.getSize();
    }

    public int getCurrentIndex() {
        return list.getCurrentIndex();
    }

    /**
     * Null for an index outside the history.
     */
    public WebHistoryItem getItemAtIndex(int index) {
        if (index < 0 || index >= list.getSize()) {
            return null;
        }
        android.webkit.WebHistoryItem item = list.getItemAtIndex(index);
        return item == null ? null : new WebHistoryItem(item);
    }
}
