// Stand-in for MPAndroidChart's YAxis: the library is not served by the registries reached here (see README).
package com.github.mikephil.charting.components;

/**
 * A vertical axis; a data set is drawn against the one it depends on.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
