/*
 * Small working replacement of the chuanchic helper library (com.github.chuanchic.helper):
 * the "no more data" footer row that CommonRecyclerViewHelper appends after the last page.
 */
package com.github.chuanchic.helper;

public class CommonNoMoreEntity extends CommonEntity {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
