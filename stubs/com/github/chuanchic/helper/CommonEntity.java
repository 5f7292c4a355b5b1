/*
 * Small working replacement of the chuanchic helper library (com.github.chuanchic.helper):
 * the base of every row in the app's RecyclerView lists. The view type picks the row's
 * layout and view holder in CommonRecyclerViewAdapter.
 */
package com.github.chuanchic.helper;

public class CommonEntity {

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
