// Stand-in for MPAndroidChart's XAxis: the library is not served by the registries reached here (see README).
package com.github.mikephil.charting.components;

/**
 * The horizontal axis; its labels are not drawn, so their place and angle change nothing.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setLabelRotationAngle(float angle) {
    }
}
