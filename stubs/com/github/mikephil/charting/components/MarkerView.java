// Stand-in for MPAndroidChart's MarkerView: the library is not served by the registries reached here (see README).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A view a chart draws above its selected point. Its layout is inflated into it at construction,
 * so subclasses can look up their views in field initializers.
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Called with the point just selected. Subclasses fill in their views; the chart measures
     * and lays out the marker each time it draws it.
     */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
