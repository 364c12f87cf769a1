package com.melvabex.batterysaver.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a ring for percentage/100 starting at 12 o'clock in the outer colour, a filled circle
 * inside it in the inner colour, and the percentage in the middle.
 */
public class RoundProgressBar extends View {

    /**
     * Animation time in ms.
     */
    private static final int DURATION = 1000;

    private Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

    private int percentage;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - strokeWidth;
        canvas.drawCircle(cx, cy, radius - strokeWidth, innerPaint);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, -90, 360 * percentage / 100f, false, outerPaint);
        // The baseline moves down by half the text height so the text is centred vertically.
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(percentage + "%", cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    public final void setOuterColor(int color) {
        outerPaint.setColor(color);
        invalidate();
    }

    public final void setInnerColor(int color) {
        innerPaint.setColor(color);
        invalidate();
    }

    public final int getDuration() {
        return DURATION;
    }

    /**
     * Sets both colours and animates the ring from its current percentage to the given one.
     */
    public final void animateTo(int duration, int percentage, int innerColor, int outerColor) {
        setInnerColor(innerColor);
        setOuterColor(outerColor);
        ValueAnimator animator = ValueAnimator.ofInt(this.percentage, percentage);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RoundProgressBar.this.percentage = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
