/*
 * Plots five daily temperatures as a polyline across the view's width, labeling each point with
 * its high above and its low below. Callers supply both arrays with setTempDay and setLowTempDay.
 * Each onDraw lays out the x positions once, when no height is cached yet, then rescales y from
 * the current highs and draws the lines and labels. The line color is fixed by the night-mode
 * state at construction, while label colors are re-resolved on every draw. The first point's
 * labels use a separate today color.
 */
package com.xp.browser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;

/**
 * 图表曲线
 */

public class LYWeatherChartView extends View {
    /**
     * Number of plotted days. Both temperature arrays are read at indices 0 to 4, so any array
     * passed in needs at least this many entries.
     */
    private final static int POINT_COUNT = 5;

    private float[] xPositions = new float[POINT_COUNT];
    private float[] yPositions = new float[POINT_COUNT];

    private Paint linePaint;
    private Paint textPaint;

    private int viewHeight;
    private int chartColor;
    /**
     * All four spacing values are pixels derived from dp or sp in initAttributes;
     * computeYPositions reserves their sum above and below the chart.
     */
    private float padding, pointOffset, labelOffset, textSize;

    private float density; // 屏幕密度

    private int tempDays[] = new int[POINT_COUNT];
    private int lowTempDays[] = new int[POINT_COUNT];

    public LYWeatherChartView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public LYWeatherChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeatherChartView);

        // The default text size is 10 sp in pixels: a scaledDensity of 3 gives 30 px.
        textSize = typedArray.getDimensionPixelSize(2,
                (int) (getResources().getDisplayMetrics().scaledDensity * 10));
        // Theme-dependent default colors are resolved once here. The line keeps this color even
        // after a theme switch, but drawChart looks up the text colors again on each draw.
        chartColor = typedArray.getColor(0, getResources().getColor(getWeatherChartColor()));
        final int nomalColor = typedArray.getColor(1, getResources().getColor(getNomalTextColor()));

        typedArray.recycle();

        density = getResources().getDisplayMetrics().density;
        // Offsets are given in dp and converted by density: density 2 makes pointOffset and
        // padding 6 px and labelOffset 20 px.
        pointOffset = 3 * density;
        padding = 3 * density;
        labelOffset = 10 * density;

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(nomalColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void computeYPositions() {
        // The range is taken over the high temperatures only; the low array does not affect
        // vertical scaling.
        int minTemp = tempDays[0];
        int maxTemp = tempDays[0];
        for (int temp : tempDays) {
            minTemp = temp < minTemp ? temp : minTemp;
            maxTemp = temp > maxTemp ? temp : maxTemp;
        }

        float diff = maxTemp - minTemp;
        // Room is reserved at the top and the bottom for a label plus its gaps. With density 2 and
        // a 20 px text size, space is 6 + 20 + 20 + 6 = 52; a 300 px height then leaves ySpace
        // 196.
        float space = padding + textSize + labelOffset + pointOffset;
        float ySpace = viewHeight - (space * 2);
        // When all highs are equal, diff is 0 and the line is drawn flat through the middle of the
        // usable band: 196 / 2 + 52 = 150.
        if (diff == 0) {
            for (int i = 0; i < POINT_COUNT; i++) {
                yPositions[i] = ySpace / 2 + space;
            }
        } else {
            float yUnitPixel = ySpace / diff;
            for (int i = 0; i < POINT_COUNT; i++) {
                // The y axis is inverted so warmer days sit higher on screen. The minimum lands at
                // viewHeight - space and the maximum at space. For example, with min 10, max 24,
                // ySpace 196 and space 52, each degree is 14 px, so 17 maps to 300 - 98 - 52 =
                // 150.
                yPositions[i] = viewHeight - ((tempDays[i] - minTemp) * yUnitPixel) - space;
            }
        }
    }

    private void computeXPositions() {
        // The height is cached here, and onDraw calls this only while the cached value is 0. The
        // positions therefore reflect the first non-zero size seen at draw time.
        viewHeight = getHeight();
        // The width is divided by 10 in integer math before it becomes a float. The points sit at
        // the odd tenths, which are the centers of five equal columns: a width of 500 or 505 gives
        // 50, 150, 250, 350 and 450.
        float unitSpace = getWidth() / 10;
        xPositions[0] = unitSpace * 1;
        xPositions[1] = unitSpace * 3;
        xPositions[2] = unitSpace * 5;
        xPositions[3] = unitSpace * 7;
        xPositions[4] = unitSpace * 9;
    }

    private int getNomalTextColor() {
        return isDarkTheme() ? R.color.content_text_color_dark:R.color.white;
    }

    private int getTodayTextColor() {
        return isDarkTheme() ? R.color.weather_current_temperature_dark:R.color.weather_current_temperature;
    }
    private int getWeatherChartColor(){
        return isDarkTheme() ? R.color.app_bar_text_color_dark :R.color.weather_chart_color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewHeight == 0) {
            computeXPositions(); // 计算X轴。
        }
        computeYPositions();
        drawChart(canvas, chartColor, tempDays, yPositions,0);
    }
    public void setLowTempDay(int[] lowTempDays){
        this.lowTempDays = lowTempDays;
    }
    public void setTempDay(int[] tempDays){
        this.tempDays = tempDays;
    }

    protected boolean isDarkTheme() {
        return ThemeManager.getInstance().isNightMode();
    }

    private void drawChart(Canvas canvas, int color, int numbers[],
                           float locations[], int type) {
        linePaint.setColor(color);

        for (int i = 0; i < POINT_COUNT; i++) {
            // 线
            if (i < POINT_COUNT - 1) {
                // The shared paint's path effect is cleared so every segment is solid.
                linePaint.setPathEffect(null);
                canvas.drawLine(xPositions[i], locations[i], xPositions[i + 1],
                        locations[i + 1], linePaint);
            }
            // Only the first point, index 0, gets the today color; all the others get the normal
            // text color. Both are resolved from the theme on each draw.
            if (i == 0) {
                textPaint.setColor(getResources().getColor(getTodayTextColor()));
                drawLabels(canvas, textPaint, i, numbers, locations,  type);
            } else {
                textPaint.setColor(getResources().getColor(getNomalTextColor()));
                drawLabels(canvas, textPaint, i, numbers, locations,  type);
            }

        }
    }

    private void drawLabels(Canvas canvas, Paint textPaint, int xPosIndex,
                            int numbers[], float locations[], int type) {

        // Type 0 draws the high above the point and the low below it. Type 1 draws only the given
        // number, below the point. onDraw always passes 0.
        switch (type) {
            case 0: // High Low Temp
                canvas.drawText(numbers[xPosIndex] + "°", xPositions[xPosIndex],
                        locations[xPosIndex] - pointOffset - labelOffset,
                        textPaint);
                canvas.drawText(lowTempDays[xPosIndex]+"°", xPositions[xPosIndex],
                        locations[xPosIndex] + pointOffset + labelOffset,
                        textPaint);
                break;

            case 1:
                canvas.drawText(numbers[xPosIndex] + "°", xPositions[xPosIndex],
                        locations[xPosIndex] + labelOffset + textSize,
                        textPaint);
                break;
        }

    }
}
