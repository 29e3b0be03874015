// Stand-in for LineChart of the MPAndroidChart library (not served): a plain View that draws the
// lines of a LineData over a value grid, with the x labels under it, value axes at the sides, the
// value of each point above it and a legend below. A tap marks the nearest x label on each line.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * A plain View in this stub, while MPAndroidChart's charts extend ViewGroup.
 */
public class LineChart extends View {

    private static final int Y_LABEL_COUNT = 5;

    private LineData data;
    /**
     * Empty by default in this stub, so no description is written until setDescription is called;
     * MPAndroidChart writes the word Description at the bottom right until it is changed.
     */
    private String description = "";
    private String noDataTextDescription;
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean touchEnabled = true;
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(true);
    /**
     * The right axis starts disabled in this stub, unlike MPAndroidChart, where both value axes
     * are shown by default.
     */
    private final YAxis axisRight = new YAxis(false);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    // Share of the x range drawn, 0..1; animateX moves it from 0 to 1.
    private float phaseX = 1f;
    private int highlightIndex = -1;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private final float scaledDensity;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        linePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setData(LineData data) {
        this.data = data;
        highlightIndex = -1;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /** Text shown in place of the chart while it has no data. */
    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    // This chart always shows the whole x range: it cannot be dragged or zoomed, so these
    // switches have nothing to turn on or off.
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Draws the lines from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private boolean hasData() {
        if (data == null || data.getDataSets() == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (set.getYVals() != null && !set.getYVals().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private int xCount() {
        int count = data.getXVals() == null ? 0 : data.getXVals().size();
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                count = Math.max(count, e.getXIndex() + 1);
            }
        }
        return count;
    }

    private float xPos(int index, int count) {
        RectF c = viewPortHandler.getContentRect();
        if (count <= 1) {
            return c.centerX();
        }
        return c.left + c.width() * index / (count - 1);
    }

    private float yPos(float val, float yMin, float yMax) {
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - c.height() * (val - yMin) / (yMax - yMin);
    }

    private static String plain(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format("%.1f", value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            int count = xCount();
            RectF c = viewPortHandler.getContentRect();
            int index = 0;
            if (count > 1 && c.width() > 0) {
                index = Math.round((event.getX() - c.left) * (count - 1) / c.width());
                index = Math.max(0, Math.min(count - 1, index));
            }
            if (index != highlightIndex) {
                highlightIndex = index;
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float axisTextSize = 10 * scaledDensity;
        textPaint.setTextSize(axisTextSize);
        // With no data this stub draws only the text given to setNoDataTextDescription, and a
        // blank view when none was given, unlike MPAndroidChart, which always writes its own
        // no-data message.
        if (!hasData()) {
            if (noDataTextDescription != null && noDataTextDescription.length() > 0) {
                textPaint.setColor(Color.rgb(247, 189, 51));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        List<LineDataSet> sets = data.getDataSets();
        List<String> xVals = data.getXVals();
        int count = xCount();

        // Value range, widened to round steps; it starts at 0 unless a value is below 0.
        float min = 0f;
        float max = 0f;
        boolean first = true;
        for (LineDataSet set : sets) {
            for (Entry e : set.getYVals()) {
                if (first) {
                    min = Math.min(0f, e.getVal());
                    max = e.getVal();
                    first = false;
                } else {
                    min = Math.min(min, e.getVal());
                    max = Math.max(max, e.getVal());
                }
            }
        }
        if (max <= min) {
            max = min + 1f;
        }
        double rawStep = (max - min) / Y_LABEL_COUNT;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawStep)));
        double step = magnitude;
        for (double m : new double[]{1, 2, 5, 10}) {
            step = m * magnitude;
            if (step >= rawStep) {
                break;
            }
        }
        float yMin = (float) (Math.floor(min / step) * step);
        float yMax = (float) (Math.ceil(max / step) * step);
        if (yMax <= yMin) {
            yMax = yMin + (float) step;
        }

        // Room for the labels and the legend around the drawing area.
        float gap = 4 * density;
        float textHeight = textPaint.descent() - textPaint.ascent();
        int steps = (int) Math.round((yMax - yMin) / step);
        float yLabelWidth = 0f;
        for (int i = 0; i <= steps; i++) {
            yLabelWidth = Math.max(yLabelWidth, textPaint.measureText(plain((float) (yMin + i * step))));
        }
        yLabelWidth += 2 * gap;
        float legendTextSize = 11 * scaledDensity;
        float formSize = legend.getFormSize() * density;
        float legendHeight = Math.max(formSize, legendTextSize * 1.2f) + 2 * gap;
        float maxValueText = 0f;
        for (LineDataSet set : sets) {
            maxValueText = Math.max(maxValueText, set.getValueTextSize() * scaledDensity);
        }
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? yLabelWidth : gap);
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? yLabelWidth : gap);
        float top = getPaddingTop() + Math.max(textHeight / 2f, maxValueText + gap);
        float bottom = getHeight() - getPaddingBottom() - legendHeight - textHeight - gap;
        if (right <= left || bottom <= top) {
            return;
        }
        viewPortHandler.setContentRect(left, top, right, bottom);
        RectF c = viewPortHandler.getContentRect();

        if (drawGridBackground) {
            fillPaint.setColor(gridBackgroundColor);
            canvas.drawRect(c, fillPaint);
        }

        // Value axes: a grid line and a label at each step.
        gridPaint.setColor(Color.rgb(200, 200, 200));
        textPaint.setColor(Color.DKGRAY);
        for (int i = 0; i <= steps; i++) {
            float val = (float) (yMin + i * step);
            float y = yPos(val, yMin, yMax);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()
                    || axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled()) {
                canvas.drawLine(c.left, y, c.right, y, gridPaint);
            }
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2f;
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(plain(val), c.left - gap, baseline, textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(plain(val), c.right + gap, baseline, textPaint);
            }
        }

        // X axis at the bottom: a label (and a grid line) at each index, skipping some when
        // they would overlap.
        float widest = 0f;
        if (xVals != null) {
            for (String label : xVals) {
                widest = Math.max(widest, textPaint.measureText(label));
            }
        }
        float spacing = count > 1 ? c.width() / (count - 1) : c.width();
        int every = Math.max(1, (int) Math.ceil((widest + gap) / spacing));
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i += every) {
            float x = xPos(i, count);
            canvas.drawLine(x, c.top, x, c.bottom, gridPaint);
            if (xVals != null && i < xVals.size()) {
                canvas.drawText(xVals.get(i), x, c.bottom + gap - textPaint.ascent(), textPaint);
            }
        }
        gridPaint.setColor(Color.GRAY);
        canvas.drawLine(c.left, c.bottom, c.right, c.bottom, gridPaint);
        if (axisLeft.isEnabled()) {
            canvas.drawLine(c.left, c.top, c.left, c.bottom, gridPaint);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(c.right, c.top, c.right, c.bottom, gridPaint);
        }
        if (drawBorders) {
            canvas.drawRect(c, gridPaint);
        }

        // The lines, up to phaseX of the x range, with a circle and the value at each point.
        float lastIndex = phaseX * Math.max(0, count - 1);
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            path.reset();
            boolean started = false;
            for (Entry e : set.getYVals()) {
                if (e.getXIndex() > lastIndex) {
                    continue;
                }
                float x = xPos(e.getXIndex(), count);
                float y = yPos(e.getVal(), yMin, yMax);
                if (started) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    started = true;
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, linePaint);

            float radius = set.getCircleSize() * density;
            textPaint.setTextSize(set.getValueTextSize() * scaledDensity);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            ValueFormatter formatter = set.getValueFormatter();
            for (Entry e : set.getYVals()) {
                if (e.getXIndex() > lastIndex) {
                    continue;
                }
                float x = xPos(e.getXIndex(), count);
                float y = yPos(e.getVal(), yMin, yMax);
                fillPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, fillPaint);
                fillPaint.setColor(set.getCircleColorHole());
                canvas.drawCircle(x, y, radius / 2f, fillPaint);
                String text = formatter != null
                        ? formatter.getFormattedValue(e.getVal(), e, s, viewPortHandler)
                        : plain(e.getVal());
                canvas.drawText(text, x, y - radius - gap / 2f, textPaint);
                // Every line with a point at the touched index is marked in this stub, unlike
                // MPAndroidChart, which marks only the point of the line closest to the touch.
                if (e.getXIndex() == highlightIndex && set.isDrawHighlightIndicators()) {
                    linePaint.setColor(set.getHighLightColor());
                    linePaint.setStrokeWidth(density);
                    canvas.drawLine(x, c.top, x, c.bottom, linePaint);
                    canvas.drawLine(c.left, y, c.right, y, linePaint);
                }
            }
        }

        // Legend below the chart: each line's colour as a circle and its label, centred.
        textPaint.setTextSize(legendTextSize);
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float total = 0f;
        for (LineDataSet set : sets) {
            total += formSize + gap + textPaint.measureText(set.getLabel() == null ? "" : set.getLabel()) + 3 * gap;
        }
        total -= 3 * gap;
        float lx = (getWidth() - total) / 2f;
        float centerY = getHeight() - getPaddingBottom() - legendHeight / 2f;
        // The legend is always drawn with circles, centred below the chart, in this stub;
        // MPAndroidChart's default legend uses squares at the bottom left.
        for (LineDataSet set : sets) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            fillPaint.setColor(set.getColor());
            canvas.drawCircle(lx + formSize / 2f, centerY, formSize / 2f, fillPaint);
            lx += formSize + gap;
            canvas.drawText(label, lx, centerY - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            lx += textPaint.measureText(label) + 3 * gap;
        }

        if (description != null && description.length() > 0) {
            textPaint.setTextSize(axisTextSize);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, c.right, c.bottom - gap, textPaint);
        }
    }
}
