// Stand-in for MPAndroidChart's Entry: the library is not served by the registries reached here (see README).
package com.github.mikephil.charting.data;

/**
 * One point of a data set: an x and a y value.
 */
public class Entry {

    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
