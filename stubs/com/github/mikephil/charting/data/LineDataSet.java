// Stand-in for MPAndroidChart's LineDataSet: the library is not served by the registries reached here (see README).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one line, in the order they were added, and how the line looks. The stand-in
 * draws straight segments with solid dots and shows no value texts or label.
 */
public class LineDataSet implements ILineDataSet {

    /** How the line is drawn between points; the stand-in always joins them straight. */
    public enum Mode {
        CUBIC_BEZIER
    }

    private final List<Entry> mEntries;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = Color.BLACK;
    private int mCircleColor = Color.BLACK;
    private Integer mFillColor;
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;

    /**
     * @param entries the starting entries, or null for none
     * @param label   the legend label, which the stand-in never shows
     */
    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<Entry>() : entries;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public boolean addEntry(Entry e) {
        return mEntries.add(e);
    }

    public void setMode(Mode mode) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    /** Circles are drawn solid, so a hole is never drawn. */
    public void setDrawCircleHole(boolean enabled) {
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    /** Value texts are never drawn. */
    public void setValueTextSize(float size) {
    }

    /** Value texts are never drawn. */
    public void setDrawValues(boolean enabled) {
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    @Override
    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    /** The fill colour, which is the line colour until one is set. */
    @Override
    public int getFillColor() {
        return mFillColor == null ? mColor : mFillColor;
    }
}
