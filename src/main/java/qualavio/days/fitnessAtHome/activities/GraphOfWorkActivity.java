package qualavio.days.fitnessAtHome.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.databases.DatabaseHandler;
import qualavio.days.fitnessAtHome.models.DateTimeModel;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Plots the calories burned for each stored date as one line on a chart. It can also keep the
 * screen on while the screen is open.
 */
public class GraphOfWorkActivity extends AppCompatActivity implements
        OnChartValueSelectedListener {
    String TAG = GraphOfWorkActivity.class.getSimpleName();
    Context mContext;
    DatabaseHandler databaseHandler;
    ArrayList<DateTimeModel> dateTimeModels;
    Calendar calendar;
    LineChart workHardChart;
    ImageView backView;
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_of_work);
        mContext = this;

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, Utils.MYTAG);
        // The wake lock is taken only when the screen preference is set. It is acquired with no
        // timeout, so the screen stays on, dimmed, while it is held.
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_SCREEN)) {
            wakeLock.acquire();
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        databaseHandler = new DatabaseHandler(mContext);
        dateTimeModels = new ArrayList<DateTimeModel>();
        calendar=Calendar.getInstance();
        // Each database record becomes one point, at its day of the month.
        dateTimeModels.addAll(databaseHandler.getAllDates());
        workHardChart = (LineChart) findViewById(R.id.work_hard_chart);
        backView= (ImageView) findViewById(R.id.back_view);


        workHardChart.setOnChartValueSelectedListener(this);

        // disable description text
        workHardChart.getDescription().setEnabled(false);

        // enable touch gestures
        workHardChart.setTouchEnabled(true);

        // enable scaling and dragging
        workHardChart.setDragEnabled(true);
        workHardChart.setScaleEnabled(true);
        workHardChart.setDrawGridBackground(false);

        // if disabled, scaling can be done on x- and y-axis separately
        workHardChart.setPinchZoom(true);

        // set an alternative background color
        workHardChart.setBackgroundColor(Color.WHITE);

        // The chart must hold a LineData before addEntry runs, because addEntry does nothing while
        // the chart data is null.
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);

        // add empty data
        workHardChart.setData(data);

        // get the legend (only possible after setting data)
        Legend l = workHardChart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        XAxis xl = workHardChart.getXAxis();
        xl.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        // The x-axis spans the days of the current month, e.g. 1 to 30 in a 30-day month.
        xl.setAxisMaximum(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        xl.setAxisMinimum(1);

        xl.setDrawGridLines(true);
        xl.setEnabled(true);

        YAxis leftAxis = workHardChart.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        // The y-axis runs from 0 to 100, or higher when a point needs it. Plotted values are
        // calories plus 10 (see addEntry).
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setEnabled(true);

        YAxis rightAxis = workHardChart.getAxisRight();
        rightAxis.setEnabled(false);

        for (int i = 0; i < dateTimeModels.size(); i++) {
            // This strips the "kCal" suffix, e.g. "35kCal" becomes 35. Any other non-numeric text
            // throws NumberFormatException and aborts onCreate.
            this.addEntry(Float.parseFloat(dateTimeModels.get(i).getMonthOfDate().substring(0, 2)),
                    Float.parseFloat(dateTimeModels.get(i).getCaloriesBurn().replaceAll("kCal","")));
        }

    backView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GraphOfWorkActivity.this.onBackPressed();
        }
    });
    }



    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
    /**
     * Appends one point to data set 0, creating the set on the first call. The x value is the
     * record's day of the month, taken from the first two characters of getMonthOfDate.
     */
    private void addEntry(float day, float caloriesBurn) {
        Log.e(TAG, "## addEntry() ##");
        LineData data = workHardChart.getData();
        if (data != null) {
            ILineDataSet set = data.getDataSetByIndex(0);
            if (set == null) {
                set = createSet();
                data.addDataSet(set);
            }
            // A negative value is drawn as a flat 4. Any other value is shifted up by 10, e.g. 35
            // is drawn at 45.
            if (caloriesBurn< 0) {
                Log.e(TAG, "## addEntry()  value0##" + caloriesBurn);
                data.addEntry(new Entry(day, 04f), 0);
            } else {
                Log.e(TAG, "## addEntry() value ##" + caloriesBurn);
                data.addEntry(new Entry(day,10f+caloriesBurn), 0);
            }
            // The y-axis grows past 100 to hold a point drawn above it.
            YAxis leftAxis = workHardChart.getAxisLeft();
            leftAxis.setAxisMaximum(Math.max(leftAxis.getAxisMaximum(), 10f + caloriesBurn));
            // The data must recompute its min and max before the chart is notified, or the chart
            // scales to stale bounds.
            data.notifyDataChanged();
            // let the chart know it's data has changed
            workHardChart.notifyDataSetChanged();

            // limit the number of visible entries
            workHardChart.setVisibleXRangeMaximum(28);

            // move to the latest entry
            workHardChart.moveViewToX(data.getEntryCount());

            // this automatically refreshes the chart (calls invalidate())
            workHardChart.moveViewTo((data.getXMax()) - 7, 55f, YAxis.AxisDependency.LEFT);
        }
    }
    /**
     * Builds the single cubic, filled line set used for all points. Values are hidden on the
     * chart.
     */
    private LineDataSet createSet() {
        Log.e(TAG, "## createSet() ##");
        LineDataSet set = new LineDataSet(null, "Decimal(blowView)");
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawCircles(true);
        set.setColor(R.color.colorPrimaryDark);
        set.setDrawCircleHole(false);
        set.setColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        set.setLineWidth(2f);
        set.setDrawValues(false);
        set.setDrawFilled(true);
        // The gradient drawable fill is used only from KitKat on. Older devices get a flat colour
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Drawable drawable =ContextCompat.getDrawable(mContext, R.drawable.fed_color);
            set.setFillDrawable(drawable);
        } else {
            set.setFillColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        return set;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen lock taken in onCreate is held only as long as this screen exists.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
