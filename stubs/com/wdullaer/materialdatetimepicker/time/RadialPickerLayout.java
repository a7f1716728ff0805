// Stand-in for the Material date-time picker's RadialPickerLayout: no served version fits the
// app's calls (see README); here it is simply the framework's time picker.
package com.wdullaer.materialdatetimepicker.time;

import android.content.Context;
import android.widget.TimePicker;

/**
 * The picker view that TimePickerDialog shows and hands to its listeners.
 */
public class RadialPickerLayout extends TimePicker {

    public RadialPickerLayout(Context context) {
        super(context);
    }
}
