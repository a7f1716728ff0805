// Stand-in for the Material date-time picker's TimePickerDialog: no served version has the
// time-changed listener the app uses (see README). It hands the work to the framework's
// android.widget.TimePicker, which has no seconds, so the second is always 0.
package com.wdullaer.materialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TimePicker;

/**
 * A dialog holding a time picker: reports each change of the time to its OnTimeChangedListener
 * and the chosen time to its OnTimeSetListener on OK. Cancel closes it.
 */
public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second);
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(RadialPickerLayout view, int hourOfDay, int minute, int second);
    }

    OnTimeSetListener onTimeSetListener;
    OnTimeChangedListener onTimeChangedListener;

    public static TimePickerDialog newInstance(OnTimeSetListener onTimeSetListener,
                                               OnTimeChangedListener onTimeChangedListener,
                                               int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.onTimeSetListener = onTimeSetListener;
        dialog.onTimeChangedListener = onTimeChangedListener;
        Bundle args = new Bundle();
        args.putInt("hour", hourOfDay);
        args.putInt("minute", minute);
        args.putBoolean("is24HourMode", is24HourMode);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnTimeSetListener(OnTimeSetListener onTimeSetListener) {
        this.onTimeSetListener = onTimeSetListener;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        this.onTimeChangedListener = onTimeChangedListener;
    }

    /**
     * Kept in the arguments, so a recreated dialog shows it too.
     */
    public void setTitle(String title) {
        getArguments().putString("title", title);
        if (getDialog() != null) {
            getDialog().setTitle(title);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RadialPickerLayout picker = new RadialPickerLayout(getActivity());
        picker.setIs24HourView(getArguments().getBoolean("is24HourMode"));
        picker.setHour(getArguments().getInt("hour"));
        picker.setMinute(getArguments().getInt("minute"));
        picker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (onTimeChangedListener != null) {
                    onTimeChangedListener.onTimeChanged(picker, hourOfDay, minute, 0);
                }
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onTimeSetListener != null) {
                            onTimeSetListener.onTimeSet(picker, picker.getHour(), picker.getMinute(), 0);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
