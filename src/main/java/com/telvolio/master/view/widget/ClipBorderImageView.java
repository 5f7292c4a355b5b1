package com.telvolio.master.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Overlay of the crop screen: darkens everything outside the clip frame and draws the frame. The
 * frame is inset by mHorizontalPadding left and right and by mVerticalPadding top and bottom,
 * the same insets ClipZoomImageView clips with. By default the frame is a square; a
 * VerticalPaddingInterface may set mVerticalPadding for another aspect ratio.
 */
public class ClipBorderImageView extends View {

    /**
     * Left and right inset of the frame in px (20dp), the same default as ClipZoomImageView.
     */
    public int mHorizontalPadding;
    /**
     * Top and bottom inset of the frame in px, worked out on every draw.
     */
    public int mVerticalPadding;

    private int mBorderWidth;
    private Paint mPaint;
    private VerticalPaddingInterface verticalPaddingInterface;

    public interface VerticalPaddingInterface {
        /**
         * Called on each draw, once the view has its size; it sets mVerticalPadding.
         */
        void setVerticalPadding();
    }

    public ClipBorderImageView(Context context) {
        this(context, null);
    }

    public ClipBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public void setVerticalPaddingInterface(VerticalPaddingInterface verticalPaddingInterface) {
        this.verticalPaddingInterface = verticalPaddingInterface;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (verticalPaddingInterface != null) {
            verticalPaddingInterface.setVerticalPadding();
        } else {
            // Square frame as wide as the view minus the horizontal insets.
            mVerticalPadding = (height - (width - 2 * mHorizontalPadding)) / 2;
        }

        // Shade outside the frame: top, bottom, left, right.
        mPaint.setColor(Color.parseColor("#aa000000"));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, mVerticalPadding, mPaint);
        canvas.drawRect(0, height - mVerticalPadding, width, height, mPaint);
        canvas.drawRect(0, mVerticalPadding, mHorizontalPadding, height - mVerticalPadding, mPaint);
        canvas.drawRect(width - mHorizontalPadding, mVerticalPadding, width, height - mVerticalPadding, mPaint);

        // Frame line.
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mHorizontalPadding, mVerticalPadding, width - mHorizontalPadding, height - mVerticalPadding, mPaint);
    }
}
