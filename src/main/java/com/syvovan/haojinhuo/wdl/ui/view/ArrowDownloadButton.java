/*
 * Draws a round download indicator whose whole state is the two volatile fields animating and
 * progress. startAnimating, setProgress and reset write these fields from any thread and then call
 * postInvalidate. onDraw, on the UI thread, reads them to draw either a down arrow or a progress
 * arc with a percentage. Both are centred in the largest circle that fits the view.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download indicator. At rest it shows a down arrow in a ring; after startAnimating it
 * shows a ring that fills with the progress (0 to 100) and the percentage in the middle; reset
 * brings back the arrow. The methods may be called from any thread.
 */
public class ArrowDownloadButton extends View {

    private static final int COLOR_RING = 0xffdddddd;
    private static final int COLOR_PROGRESS = 0xffe8453c;
    private static final int COLOR_TEXT = 0xff333333;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every onDraw, so drawing allocates nothing.
     */
    private final RectF oval = new RectF();
    private final Path arrow = new Path();

    /**
     * volatile, so values written on a worker thread are seen by onDraw on the UI thread.
     */
    private volatile boolean animating;
    private volatile float progress;

    public ArrowDownloadButton(Context context) {
        this(context, null);
    }

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowDownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(COLOR_RING);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(COLOR_PROGRESS);
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xffffffff);
    }

    /**
     * Switches from the arrow to the progress ring, starting at 0.
     */
    public void startAnimating() {
        progress = 0;
        animating = true;
        // postInvalidate, unlike invalidate, may be called off the UI thread.
        postInvalidate();
    }

    /**
     * @param progress percentage done; kept within 0 to 100
     */
    public void setProgress(float progress) {
        // E.g. 120 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    /**
     * Back to the arrow, with the progress cleared.
     */
    public void reset() {
        animating = false;
        progress = 0;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is subtracted so the ring's stroke stays inside the view: a 100 x 80 px
        // view at density 2 gives a stroke of 8 and a radius of 40 - 8 = 32.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        // A view too small for the ring draws nothing.
        if (radius <= 0) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, fillPaint);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (animating) {
            // Starts at -90 degrees, the top, and sweeps clockwise 3.6 degrees per percent, so 25
            // gives a quarter circle.
            canvas.drawArc(oval, -90, progress * 3.6f, false, progressPaint);
            textPaint.setTextSize(radius * 0.5f);
            // ascent is negative and descent positive, so subtracting their mean puts the middle
            // of the text at cy.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(Math.round(progress) + "%", cx, baseline, textPaint);
        } else {
            // The arrow is a shaft 0.9 radius long through the centre, with a V-shaped head whose
            // two strokes meet at the shaft's lower end.
            float half = radius * 0.45f;
            canvas.drawLine(cx, cy - half, cx, cy + half, progressPaint);
            arrow.reset();
            arrow.moveTo(cx - half * 0.7f, cy + half * 0.3f);
            arrow.lineTo(cx, cy + half);
            arrow.lineTo(cx + half * 0.7f, cy + half * 0.3f);
            canvas.drawPath(arrow, progressPaint);
        }
    }
}
