package com.telvolio.master.helper.face;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Camera preview of the guided camera (ImageDetectActivity): a TextureView sized to the frame's
 * aspect ratio. FIT_WIDTH makes it as wide as this view, FIT_HEIGHT as high; it is centred, and
 * the part that does not fit is cut off.
 */
public class PreviewView extends FrameLayout {

    public enum ScaleType {
        FIT_WIDTH,
        FIT_HEIGHT
    }

    private TextureView textureView;
    private ScaleType scaleType = ScaleType.FIT_WIDTH;

    /**
     * Width and height of the picture as shown (already turned for the display).
     */
    private int frameWidth;
    private int frameHeight;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView);
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }

    /**
     * Sets the size of the shown picture, so the texture keeps the frame's aspect ratio.
     */
    public void setFrameSize(int width, int height) {
        this.frameWidth = width;
        this.frameHeight = height;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int childWidth = width;
        int childHeight = height;
        if (frameWidth > 0 && frameHeight > 0) {
            if (scaleType == ScaleType.FIT_WIDTH) {
                childHeight = width * frameHeight / frameWidth;
            } else {
                childWidth = height * frameWidth / frameHeight;
            }
        }
        int l = (width - childWidth) / 2;
        int t = (height - childHeight) / 2;
        textureView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        textureView.layout(l, t, l + childWidth, t + childHeight);
    }
}
