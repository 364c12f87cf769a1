/*
 * Draws a square ring gauge: a full background circle, a gradient arc from the top that sweeps
 * progress / max of a full turn, and a label centered inside. setProgress, setLabel and
 * setGradientColors store their values and invalidate. onDraw then rebuilds the oval and gradient
 * from the current state on each pass.
 */
package com.melvabex.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.calvetec.spirit.R;

public class GradientProgressBar extends View {

    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint highlightPaint;
    /**
     * Field initializers run after the View constructor returns and before initPaints, so
     * getResources works here and the sizes are ready when the paints use them.
     */
    private float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    private float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

    private Paint textPaint; // 字体画笔
    private float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());

    private int progress = 1;
    private int max = 3;

    private int[] gradientColors = new int[] { Color.GREEN, Color.parseColor("#fe751a"),Color.parseColor("#13be23"), Color.GREEN };

    private String label = "消耗";

    public GradientProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public GradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public GradientProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(getResources().getColor(R.color.center_default));
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        // This color does not show on the arc, because onDraw sets a gradient shader that replaces
        // the paint's color.
        progressPaint.setColor(Color.LTGRAY);
        progressPaint.setStrokeWidth(strokeWidth);

        highlightPaint = new Paint();
        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setStrokeWidth(5);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);// 平滑绘图
        textPaint.setTextSize(textSize);// 字体大小
        textPaint.setColor(Color.WHITE);// 字体颜色
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originsW = MeasureSpec.getSize(widthMeasureSpec);
        int originsH = MeasureSpec.getSize(heightMeasureSpec);
        // Only the spec sizes are read, not their modes, and the smaller one becomes both sides so
        // the ring stays circular.
        setMeasuredDimension(Math.min(originsW, originsH), Math.min(originsW, originsH));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw background progress
        RectF oval = new RectF(padding + strokeWidth, padding + strokeWidth, getMeasuredWidth() - padding - strokeWidth,
                getMeasuredHeight() - padding - strokeWidth);
        // The oval is inset by padding plus stroke width on every side so the stroked ring fits
        // inside the view. Starting at -90 degrees puts the arc's start at 12 o'clock.
        canvas.drawArc(oval, -90, 360, false, backgroundPaint);

        // draw progress
        Shader progressGradient = new LinearGradient(padding, padding, getMeasuredWidth() - padding, getMeasuredHeight()
                - padding, gradientColors, null, Shader.TileMode.MIRROR);
        // The gradient runs diagonally from the top-left inner corner to the bottom-right one.
        // With null positions the colors are spaced evenly, and MIRROR reflects them beyond the
        // ends.
        progressPaint.setShader(progressGradient);
        progressPaint.setShadowLayer(10, 10, 10, Color.RED);
        // Progress 1 with max 3 sweeps 360 * 1 / 3.0 = 120 degrees clockwise from the top, and
        // progress equal to max closes the ring.
        canvas.drawArc(oval, -90, (float) (360 * progress / (double) max), false, progressPaint);

        int xPosition = getMeasuredWidth() / 2;

        float textCenterVerticalBaselineY = getMeasuredWidth() / 2;
        // 文字长度
        float textLength = textPaint.measureText(label);
        int textHeight = (int) (Math.ceil(textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent) + 2);
        // The label is centered horizontally by subtracting half its measured width. Its baseline
        // sits a quarter of the text height below the middle of the square view.
        canvas.drawText(label, xPosition - textLength / 2, textCenterVerticalBaselineY + textHeight / 4, textPaint);

    }

    public final void setProgress(int progress, int max) {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    public final void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public final void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        invalidate();
    }
}
