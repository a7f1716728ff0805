// Stand-in for MPAndroidChart's ILineDataSet: the library is not served by the registries reached here (see README).
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/**
 * A line's entries and the looks the chart draws it with.
 */
public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    boolean addEntry(Entry e);

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    boolean isDrawFilledEnabled();

    /** The fill under the line, or null to fill with {@link #getFillColor()}. */
    Drawable getFillDrawable();

    int getFillColor();
}
