// Stand-in for MPAndroidChart's LineChart: the library is not served by the registries reached here (see README).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A line chart drawn inside its padding: the x axis range runs left to right and each data set's
 * y axis range bottom to top. Each data set is a polyline through its entries in the order they
 * were added, optionally filled down to the bottom and dotted at each point. At most the visible
 * x range shows, from where the view was last moved to. A tap selects the nearest point within
 * reach, shows the marker above it and tells the listener; a tap on nothing clears the selection.
 * No labels, legend, animation, dragging or zoom.
 */
public class LineChart extends View {

    /** How far, in dp, a tap may land from a point and still select it. */
    private static final float TOUCH_REACH_DP = 24f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private OnChartValueSelectedListener mListener;
    private MarkerView mMarker;
    private Entry mSelected;
    private ILineDataSet mSelectedSet;
    private boolean mTouchEnabled = true;
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;
    private float mBorderWidth = 1f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mViewLeftX = -Float.MAX_VALUE;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        mSelected = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setMarkerView(MarkerView marker) {
        mMarker = marker;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** The view never drags. */
    public void setDragEnabled(boolean enabled) {
    }

    /** The view never zooms. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** The view never zooms. */
    public void setPinchZoom(boolean enabled) {
    }

    /** No grid background is drawn. */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
        invalidate();
    }

    /** At most this much of the x axis range shows at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Moves the visible x range to start at this x, kept within the axis range. */
    public void moveViewToX(float xValue) {
        mViewLeftX = xValue;
        invalidate();
    }

    /** The whole y range always shows, so only the x value moves the view. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        moveViewToX(xValue);
    }

    private float visibleXRange() {
        return Math.min(mVisibleXRangeMaximum, mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
    }

    private float viewLeftX() {
        float last = mXAxis.getAxisMaximum() - visibleXRange();
        return Math.max(mXAxis.getAxisMinimum(), Math.min(mViewLeftX, last));
    }

    private float pixelX(Entry e) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (e.getX() - viewLeftX()) / visibleXRange() * width;
    }

    private float pixelY(Entry e, ILineDataSet set) {
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return getHeight() - getPaddingBottom() - (e.getY() - axis.getAxisMinimum())
                / (axis.getAxisMaximum() - axis.getAxisMinimum()) * height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setColor(mBorderColor);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        if (mData == null) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            Path line = new Path();
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                if (j == 0) {
                    line.moveTo(pixelX(e), pixelY(e, set));
                } else {
                    line.lineTo(pixelX(e), pixelY(e, set));
                }
            }
            if (set.isDrawFilledEnabled()) {
                // The area between the line and the bottom, closed at the first and last points.
                Path fill = new Path(line);
                fill.lineTo(pixelX(set.getEntryForIndex(count - 1)), bottom);
                fill.lineTo(pixelX(set.getEntryForIndex(0)), bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getFillColor());
                    mPaint.setAlpha(85);
                    canvas.drawPath(fill, mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * dp);
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                for (int j = 0; j < count; j++) {
                    Entry e = set.getEntryForIndex(j);
                    canvas.drawCircle(pixelX(e), pixelY(e, set), 4 * dp, mPaint);
                }
            }
        }
        if (mSelected != null && mMarker != null && mMarker.getVisibility() == VISIBLE) {
            // The marker sits centred above its point.
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mMarker.measure(unspecified, unspecified);
            mMarker.layout(0, 0, mMarker.getMeasuredWidth(), mMarker.getMeasuredHeight());
            canvas.save();
            canvas.translate(pixelX(mSelected) - mMarker.getWidth() / 2f,
                    pixelY(mSelected, mSelectedSet) - mMarker.getHeight());
            mMarker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            select(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    /** Selects the point nearest to this pixel within reach, or nothing. */
    private void select(float x, float y) {
        float reach = TOUCH_REACH_DP * getResources().getDisplayMetrics().density;
        int index = -1;
        mSelected = null;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float distance = (float) Math.hypot(pixelX(e) - x, pixelY(e, set) - y);
                if (distance <= reach) {
                    reach = distance;
                    mSelected = e;
                    mSelectedSet = set;
                    index = i;
                }
            }
        }
        if (mSelected != null) {
            Highlight highlight = new Highlight(mSelected.getX(), mSelected.getY(), index);
            if (mMarker != null) {
                mMarker.refreshContent(mSelected, highlight);
            }
            if (mListener != null) {
                mListener.onValueSelected(mSelected, highlight);
            }
        } else if (mListener != null) {
            mListener.onNothingSelected();
        }
        invalidate();
    }
}
