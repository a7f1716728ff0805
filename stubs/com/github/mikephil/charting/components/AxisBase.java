// Stand-in for MPAndroidChart's AxisBase: the library is not served by the registries reached here (see README).
package com.github.mikephil.charting.components;

/**
 * The value range of a chart axis. The stand-in draws no axis labels or grid lines, so their
 * settings are accepted and change nothing.
 */
public class AxisBase {

    private float mAxisMinimum;
    private float mAxisMaximum = 1f;

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGridColor(int color) {
    }
}
