// Stand-in for MPAndroidChart's Legend: the library is not served by the registries reached here (see README).
package com.github.mikephil.charting.components;

/**
 * The chart legend. The stand-in draws none, so its settings change nothing.
 */
public class Legend {

    public enum LegendForm {
        NONE
    }

    public void setForm(LegendForm form) {
    }

    public void setTextColor(int color) {
    }
}
