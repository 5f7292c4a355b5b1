package com.telvolio.master.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image of the crop screen. The picture is scaled to cover the clip frame and can be zoomed with
 * two fingers and moved with one, but never so far that the frame shows an empty edge. The frame
 * is inset by mHorizontalPadding left and right and by mVerticalPadding top and bottom (a square
 * by default; a VerticalPaddingInterface may set another height). clip() returns the pixels
 * inside the frame.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Left and right inset of the clip frame in px (20dp), the same default as
     * ClipBorderImageView.
     */
    public int mHorizontalPadding;
    /**
     * Top and bottom inset of the clip frame in px, set when the image is fitted.
     */
    public int mVerticalPadding;

    private static final float MAX_SCALE_TIMES = 4.0f;

    private Matrix mScaleMatrix;
    private final float[] matrixValues = new float[9];
    private ScaleGestureDetector mScaleGestureDetector;
    private VerticalPaddingInterface verticalPaddingInterface;

    /**
     * Scale at which the image just covers the frame; the smallest allowed.
     */
    private float initScale = 1.0f;
    /**
     * True while a newly set image still has to be fitted to the frame.
     */
    private boolean needFit = true;

    private float mLastX;
    private float mLastY;
    private int lastPointerCount;

    public interface VerticalPaddingInterface {
        /**
         * Called when the image is fitted, once the view has its size; it sets mVerticalPadding.
         */
        void setVerticalPadding();
    }

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mScaleMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    public void setVerticalPaddingInterface(VerticalPaddingInterface verticalPaddingInterface) {
        this.verticalPaddingInterface = verticalPaddingInterface;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from ImageView's constructor, before the fields of this class are set.
        if (mScaleMatrix == null) {
            return;
        }
        needFit = true;
        if (getWidth() > 0 && getHeight() > 0) {
            fitImage();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needFit || changed) {
            fitImage();
        }
    }

    /**
     * Works out the frame for the current size, then scales the image so it just covers the
     * frame and centres it.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (d == null || width <= 0 || height <= 0) {
            return;
        }
        needFit = false;
        if (verticalPaddingInterface != null) {
            verticalPaddingInterface.setVerticalPadding();
        } else {
            mVerticalPadding = (height - (width - 2 * mHorizontalPadding)) / 2;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float clipWidth = width - 2 * mHorizontalPadding;
        float clipHeight = height - 2 * mVerticalPadding;
        initScale = Math.max(clipWidth / dw, clipHeight / dh);
        mScaleMatrix.reset();
        mScaleMatrix.postTranslate((width - dw) / 2f, (height - dh) / 2f);
        mScaleMatrix.postScale(initScale, initScale, width / 2f, height / 2f);
        setImageMatrix(mScaleMatrix);
    }

    /**
     * The part of the view inside the clip frame, as drawn now.
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return Bitmap.createBitmap(bitmap, mHorizontalPadding, mVerticalPadding,
                getWidth() - 2 * mHorizontalPadding, getHeight() - 2 * mVerticalPadding);
    }

    private float getScale() {
        mScaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private RectF getMatrixRectF() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mScaleMatrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Moves the image back so it covers the whole frame.
     */
    private void checkBorder() {
        RectF rect = getMatrixRectF();
        int width = getWidth();
        int height = getHeight();
        float deltaX = 0;
        float deltaY = 0;
        if (rect.left > mHorizontalPadding) {
            deltaX = mHorizontalPadding - rect.left;
        } else if (rect.right < width - mHorizontalPadding) {
            deltaX = width - mHorizontalPadding - rect.right;
        }
        if (rect.top > mVerticalPadding) {
            deltaY = mVerticalPadding - rect.top;
        } else if (rect.bottom < height - mVerticalPadding) {
            deltaY = height - mVerticalPadding - rect.bottom;
        }
        mScaleMatrix.postTranslate(deltaX, deltaY);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        float maxScale = initScale * MAX_SCALE_TIMES;
        // Keep the scale between the fitted scale and MAX_SCALE_TIMES of it.
        if (scale * scaleFactor < initScale) {
            scaleFactor = initScale / scale;
        } else if (scale * scaleFactor > maxScale) {
            scaleFactor = maxScale / scale;
        }
        mScaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
        checkBorder();
        setImageMatrix(mScaleMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleGestureDetector.onTouchEvent(event);

        // The drag follows the centre of all fingers; a change in the finger count restarts it
        // from the new centre so the image does not jump.
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;
        if (pointerCount != lastPointerCount) {
            mLastX = x;
            mLastY = y;
        }
        lastPointerCount = pointerCount;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null) {
                    mScaleMatrix.postTranslate(x - mLastX, y - mLastY);
                    checkBorder();
                    setImageMatrix(mScaleMatrix);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
        }
        return true;
    }
}
