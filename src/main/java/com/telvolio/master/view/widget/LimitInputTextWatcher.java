/*
 * Removes every match of a given regex from an EditText as the user types. onTextChanged strips
 * the matches and, only when that changed the text, writes the result back with the cursor at the
 * end.
 */
package com.telvolio.master.view.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class LimitInputTextWatcher implements TextWatcher {

    /**
     * 要去掉的字符的正则
     */
    private String regex;
    private EditText et;

    public LimitInputTextWatcher(EditText et, String regex) {
        this.et = et;
        this.regex = regex;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        if (!TextUtils.isEmpty(str)) {
            String value = str.replaceAll(regex, "");
            // Comparing first stops a loop: setText fires this watcher again, and the second pass
            // finds nothing to remove.
            if (!value.equals(str)){
                //重新设置,光标回到最后
                et.setText(value);
                et.setSelection(value.length());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
