/*
 * Draws daily scores as a line chart: the setters only store the list, colours, marker drawables
 * and selected index, and onDraw reads them in one pass, so a change shows on the next draw.
 * onDraw scales each score against the largest, spaces the points evenly, shades the area under
 * the line, writes each day's label below its point and draws a marker on every point last.
 */
package com.alibaba.android.user.contact.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.user.model.OrgTrendItemObject;

import java.util.List;

/**
 * A line chart of daily scores: one point per day, the area under the line shaded, the day labels
 * below, and the touched day's point drawn with the selected marker.
 */
public class LineChartView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<OrgTrendItemObject> list;
    private int screenWidth;
    private int selectDrawable;
    private int unselectDrawable;
    private int[] areaColors;
    /**
     * -1 matches no index, so every point gets the unselected marker until a position is set.
     */
    private int touchPosition = -1;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        textPaint.setTextSize(24f);
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSelectDrawable(int drawable) {
        this.selectDrawable = drawable;
    }

    public void setUnselectDrawable(int drawable) {
        this.unselectDrawable = drawable;
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setXFontColor(int color) {
        textPaint.setColor(color);
    }

    /** The area's colours from top to bottom. */
    public void setAreaColors(int[] colors) {
        this.areaColors = colors;
    }

    public void setList(List<OrgTrendItemObject> list) {
        this.list = list;
    }

    public void setTouchPosition(int position) {
        this.touchPosition = position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Before layout getWidth is 0, so the width passed to setScreenWidth is used instead.
        int width = getWidth() > 0 ? getWidth() : screenWidth;
        // Two text heights are kept below the chart for the day labels; with the 24 px text size,
        // a 300 px view plots down to y 252.
        float chartBottom = getHeight() - textPaint.getTextSize() * 2;
        // Starting at 1 keeps the divisor above zero when every score is 0 or negative.
        int max = 1;
        for (OrgTrendItemObject item : list) {
            max = Math.max(max, item.scoreTotal);
        }
        // n points take n + 1 equal gaps, leaving one gap at each side: 800 px and 7 days give a
        // step of 100 and points at x 100 to 700.
        float step = width / (float) (list.size() + 1);
        Path line = new Path();
        Path area = new Path();
        area.moveTo(step, chartBottom);
        for (int i = 0; i < list.size(); i++) {
            OrgTrendItemObject item = list.get(i);
            float x = step * (i + 1);
            // Scores are clamped at 0 and scaled to the chart height: score 30 of max 60 with
            // chartBottom 252 gives y 126.
            float y = chartBottom - chartBottom * Math.max(item.scoreTotal, 0) / max;
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            area.lineTo(x, y);
            if (item.date != null) {
                canvas.drawText(item.date, x - textPaint.measureText(item.date) / 2, getHeight() - textPaint.getTextSize() / 2, textPaint);
            }
        }
        // The area runs from the baseline under the first point, through every point, down under
        // the last, and closes along the baseline.
        area.lineTo(step * list.size(), chartBottom);
        area.close();
        if (areaColors != null && areaColors.length > 0) {
            // LinearGradient needs at least two colours, so a single colour is repeated to give a
            // flat fill from top to chartBottom.
            areaPaint.setShader(areaColors.length == 1
                    ? new LinearGradient(0, 0, 0, chartBottom, areaColors[0], areaColors[0], Shader.TileMode.CLAMP)
                    : new LinearGradient(0, 0, 0, chartBottom, areaColors, null, Shader.TileMode.CLAMP));
            canvas.drawPath(area, areaPaint);
        }
        canvas.drawPath(line, linePaint);
        for (int i = 0; i < list.size(); i++) {
            Drawable marker = getContext().getDrawable(i == touchPosition ? selectDrawable : unselectDrawable);
            if (marker == null) {
                continue;
            }
            float x = step * (i + 1);
            float y = chartBottom - chartBottom * Math.max(list.get(i).scoreTotal, 0) / max;
            // The selected marker is a 24 px square centred on its point, the others 16 px.
            int r = i == touchPosition ? 12 : 8;
            marker.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
            marker.draw(canvas);
        }
    }
}
