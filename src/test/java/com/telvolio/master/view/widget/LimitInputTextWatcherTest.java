/*
 * Checks that LimitInputTextWatcher with the pattern [^0-9] strips every non-digit from text set
 * on an EditText and leaves the cursor at the end: "1a2b3" becomes "123", with the selection at 3.
 */
package com.telvolio.master.view.widget;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LimitInputTextWatcherTest {

    @Test
    public void removesEveryMatchAndPutsTheCursorAtTheEnd() {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        et.addTextChangedListener(new LimitInputTextWatcher(et, "[^0-9]"));
        et.setText("1a2b3");
        assertEquals("123", et.getText().toString());
        assertEquals(3, et.getSelectionStart());
    }
}
