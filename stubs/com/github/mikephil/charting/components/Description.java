// Stand-in for MPAndroidChart's Description: the library is not served by the registries reached here (see README).
package com.github.mikephil.charting.components;

/**
 * The chart's description text. The stand-in draws none, so turning it off changes nothing.
 */
public class Description {

    public void setEnabled(boolean enabled) {
    }
}
