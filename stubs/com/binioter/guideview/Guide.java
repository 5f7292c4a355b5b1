/*
 * Small working replacement of the guide-view library's Guide: shows a mask over the activity's
 * content with the target view cut out as a highlight and the components' views placed above or
 * below it, until a tap on the mask (when the builder made it outside-touchable) dismisses it.
 */
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class Guide {

    private GuideBuilder builder;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        maskView = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            view.setTag(component);
            maskView.addView(view);
        }
        content.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    private void dismiss() {
        ((ViewGroup) maskView.getParent()).removeView(maskView);
        maskView = null;
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }

    private class MaskView extends ViewGroup {
        private final float density;
        private final Paint maskPaint = new Paint();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF targetRect = new RectF();

        MaskView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            maskPaint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setClickable(true);
        }

        /** The target's bounds in this view's coordinates, widened by the padding. */
        private void updateTargetRect() {
            targetRect.setEmpty();
            View target = builder.targetView;
            if (target == null) {
                return;
            }
            int[] targetLoc = new int[2];
            int[] selfLoc = new int[2];
            target.getLocationInWindow(targetLoc);
            getLocationInWindow(selfLoc);
            float padding = builder.highTargetPadding * density;
            float left = targetLoc[0] - selfLoc[0];
            float top = targetLoc[1] - selfLoc[1];
            targetRect.set(left - padding, top - padding,
                    left + target.getWidth() + padding, top + target.getHeight() + padding);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            updateTargetRect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                float y = component.getAnchor() == Component.ANCHOR_TOP ? targetRect.top - height : targetRect.bottom;
                // Lines the view up with the target: its start, its end or its centre.
                float x = targetRect.left;
                if (component.getFitPosition() == Component.FIT_END) {
                    x = targetRect.right - width;
                } else if (component.getFitPosition() == Component.FIT_CENTER) {
                    x = targetRect.centerX() - width / 2f;
                }
                int left = (int) (x + component.getXOffset() * density);
                int top = (int) (y + component.getYOffset() * density);
                child.layout(left, top, left + width, top + height);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            float corner = builder.highTargetCorner * density;
            canvas.drawRoundRect(targetRect, corner, corner, clearPaint);
            canvas.restoreToCount(layer);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && builder.outsideTouchable) {
                dismiss();
            }
            return true;
        }
    }
}
