/*
 * Small working replacement of the chuanchic helper library (com.github.chuanchic.helper):
 * the "loading more" footer row that CommonRecyclerViewHelper appends while a next page loads.
 */
package com.github.chuanchic.helper;

public class CommonLoadMoreEntity extends CommonEntity {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
