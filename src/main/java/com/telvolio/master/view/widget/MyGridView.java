/*
 * A GridView whose height is measured as if unbounded, so every row is laid out at full height
 * instead of the grid scrolling internally.
 */
package com.telvolio.master.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以AT_MOST和极大的高度测量，使GridView展开显示全部内容
        final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced. MAX_VALUE >> 2 keeps the size within the 30 bits a
        // MeasureSpec holds beside its two mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
