/*
 * Lists the user's reminder alarms and lets them add one through a time picker. An alarm can be
 * deleted by swiping right, with undo, or through a confirmation dialog. The screen also opens the
 * alarm notification screen when an alarm is firing. Alarms are created, deleted and restored
 * through the alarm service binder. After each add, undo and resume, requery rebuilds the list
 * from a database cursor, while a deletion drops the row from the adapter directly. The adapter
 * and the alarm binder are static so that the static removeItemFromList can reach them from the
 * nested dialog fragment.
 */
package qualavio.days.fitnessAtHome.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import qualavio.days.fitnessAtHome.AlarmTime;
import qualavio.days.fitnessAtHome.NotificationServiceInterface;
import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.adapters.AlarmAdapter;
import qualavio.days.fitnessAtHome.alarmReminder.AlarmClockServiceBinder;
import qualavio.days.fitnessAtHome.alarmReminder.AlarmInfo;
import qualavio.days.fitnessAtHome.alarmReminder.AlarmSettings;
import qualavio.days.fitnessAtHome.alarmReminder.DbAccessor;
import qualavio.days.fitnessAtHome.alarmReminder.NotificationServiceBinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class ReminderActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, TimePickerDialog.OnTimeChangedListener {
    RecyclerView alarmRecyclerView;
    /**
     * Static so that removeItemFromList, which the dialog fragment calls, can reach the current
     * list; each requery replaces it with a new adapter.
     */
    static AlarmAdapter alarmAdapter;
    DbAccessor dbAccessor;
    Context mContext;
    ImageView alarmImageView;
    TimePickerDialog timePickerDialog;
    /**
     * Cursor behind the latest requery; it stays open until the next requery or onDestroy.
     */
    Cursor cursor;
    Toolbar toolbar;
    /**
     * First fully visible row, saved in onPause and scrolled back to in onResume.
     */
    int mLastFirstVisiblePosition;
    /**
     * Static for the same reason as alarmAdapter; it is created in onCreate, bound in onResume and
     * unbound in onPause.
     */
    static AlarmClockServiceBinder alarmClockServiceBinder;
    static NotificationServiceBinder notificationServiceBinder;
    /**
     * Screen size in pixels, set only while the delete dialog sizes itself and reset to 0 right
     * after.
     */
    static int height = 0;
    static int width = 0;
    /**
     * ACTION_PENDING_ALARMS and DELETE_CONFIRM share the value 1; ActivityDialogFragment handles
     * only DELETE_ALARM_CONFIRM, and any other id gets the default dialog.
     */
    public static final int ACTION_TEST_ALARM = 0;
    public static final int ACTION_PENDING_ALARMS = 1;
    public static final int DELETE_CONFIRM = 1;
    public static final int DELETE_ALARM_CONFIRM = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        com.google.android.gms.ads.AdView mAdView = (AdView)
                findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mContext = this;
        alarmClockServiceBinder = new AlarmClockServiceBinder(mContext);
        dbAccessor = new DbAccessor(getApplicationContext());

        alarmImageView = (ImageView) findViewById(R.id.alram_image_view);
        alarmRecyclerView = (RecyclerView) findViewById(R.id.alarm_recycler_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        alarmRecyclerView.setLayoutManager(layoutManager);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ReminderActivity.this.onBackPressed();

            }
        });


        // swipe right deletes an alarm, with an undo option in the snackbar
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
            // Rows cannot be reordered: the callback is built with no drag directions, and any
            // move is refused.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {

                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The alarm's data is read before the row is removed, because afterwards this
                // position would point at the next row or past the end; the captured time, name
                // and enabled flag feed the undo action.
                final AlarmInfo alarmInfo = alarmAdapter.getAlarmInfos().get(viewHolder.getAdapterPosition());
                final long alarmId = alarmInfo.getAlarmId();
                removeItemFromList(ReminderActivity.this, alarmId, viewHolder.getAdapterPosition());
                Snackbar.make(findViewById(R.id.coordinator_layout), getString(R.string.alarm_deleted), Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.undo), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Undo restores the alarm from the captured values plus the
                                // settings read under the old id.
                                undoAlarmDeletion(alarmInfo.getTime(),
                                        dbAccessor.readAlarmSettings(alarmId), alarmInfo.getName(),
                                        alarmInfo.enabled());
                            }
                        })
                        .show();

            }

        };
        // Attaching the helper is what turns on swipe handling for the list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(alarmRecyclerView);

        alarmImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current hour and minute, and its title starts as the
                // time until that moment with seconds set to 0; onTimeChanged keeps the title
                // updated as the dial moves.
                Calendar calendar = Calendar.getInstance();
                timePickerDialog = TimePickerDialog.newInstance(ReminderActivity.this,
                        ReminderActivity.this,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        DateFormat.is24HourFormat(mContext));
                AlarmTime time = new AlarmTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
                timePickerDialog.setTitle(time.timeUntilString(ReminderActivity.this));
                // The tag lets onResume find this dialog again after the activity is recreated and
                // reattach its listeners.
                timePickerDialog.show(getFragmentManager(), "TimePickerDialog");


            }
        });


    }

    /**
     * Deletes the alarm in the service and drops the row at position from the adapter without a
     * reload, so position must match the adapter's current list. The method is static so the
     * dialog fragment can call it with its host activity.
     */
    public static void removeItemFromList(Activity activity, final long alarmId, final int position) {
        // With one row left, this delete empties the list, so the app bar is expanded first.
        if (alarmAdapter.getItemCount() == 1) {
            ((AppBarLayout) activity.findViewById(R.id.app_bar)).setExpanded(true);
        }
        alarmClockServiceBinder.deleteAlarm(alarmId);
        alarmAdapter.removeAt(position);


    }

    private void undoAlarmDeletion(
            AlarmTime alarmTime, AlarmSettings alarmSettings, String alarmName, boolean isEnabled) {
        // A returned id of 0 is taken to mean no alarm was restored; in that case the settings are
        // not written and the list is not reloaded.
        long alarmId = alarmClockServiceBinder.resurrectAlarm(alarmTime, alarmName, isEnabled);
        if (alarmId != 0) {
            // Settings are written under the returned id, so the restored alarm gets the settings
            // it had before deletion.
            dbAccessor.writeAlarmSettings(alarmId, alarmSettings);
            requery();

        }
    }

    /**
     * Rebuilds the whole adapter from a fresh cursor instead of patching the current list. The
     * previous cursor is closed first.
     */
    private void requery() {
        // Closing the previous cursor first keeps only one cursor open at a time.
        if (cursor != null) {
            cursor.close();
        }
        cursor = dbAccessor.readAlarmInfo();
        ArrayList<AlarmInfo> info = new ArrayList<>();
        Log.e("Cursor", "# size #" + cursor.getCount());
        // Each row becomes one AlarmInfo built from the cursor's current position; for an empty
        // table the list stays empty and the adapter shows no rows.
        while (cursor.moveToNext()) {
            info.add(new AlarmInfo(cursor));
        }
        Log.e("Infos", "# info.size() #" + info.size());
        // The static field now points at this adapter, and removeItemFromList works on it until
        // the next requery.
        alarmAdapter = new AlarmAdapter(info, alarmClockServiceBinder, ReminderActivity.this);
        alarmRecyclerView.setAdapter(alarmAdapter);

    }

    @Override
    public void onTimeChanged(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // Keeps the picker's title showing the time until the chosen moment while the user moves
        // the dial.
        AlarmTime time = new AlarmTime(hourOfDay, minute, second);
        timePickerDialog.setTitle(time.timeUntilString(ReminderActivity.this));

    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hour, int minute, int second) {
        AlarmTime time = new AlarmTime(hour, minute, second);

        // The service stores the new alarm, and requery then reloads the list so the new alarm
        // appears.
        alarmClockServiceBinder.createAlarm(time);

        requery();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The alarm binder stays bound from here until onPause.
        alarmClockServiceBinder.bind();
        requery();
        // Restores the scroll position saved in onPause; before any pause the field is 0, which is
        // the top of the list.
        alarmRecyclerView.getLayoutManager().scrollToPosition(mLastFirstVisiblePosition);

        // A new notification binder is made on each resume, and the callback passed to call asks
        // the service how many alarms are firing.
        notificationServiceBinder = new NotificationServiceBinder(mContext);
        notificationServiceBinder.bind();
        notificationServiceBinder.call(new NotificationServiceBinder.ServiceCallback() {
            @Override
            public void run(NotificationServiceInterface service) {
                int count;
                try {
                    count = service.firingAlarmCount();
                } catch (RemoteException e) {
                    // If the remote call fails, the callback returns and the screen stays as it
                    // is.
                    return;
                }

                if (count <= 0) {
                    return;
                }

                // With at least one alarm firing, the alarm notification screen is opened from the
                // application context with FLAG_ACTIVITY_NEW_TASK set.
                Intent intent = new Intent(getApplicationContext(), ActivityAlarmNotification.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // A picker shown before recreation is found by its tag, and its listeners and the field
        // are set again to this instance.
        TimePickerDialog tpd = (TimePickerDialog) getFragmentManager().findFragmentByTag(
                "TimePickerDialog");
        if (tpd != null) {
            timePickerDialog = tpd;
            tpd.setOnTimeSetListener(this);
            tpd.setOnTimeChangedListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the binds in onResume; the notification binder is unbound only if it exists.
        alarmClockServiceBinder.unbind();
        if (notificationServiceBinder != null) {
            notificationServiceBinder.unbind();
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) alarmRecyclerView.getLayoutManager();
        // Saved for onResume; LinearLayoutManager returns RecyclerView.NO_POSITION (-1) when no
        // row is fully visible.
        mLastFirstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the database connections, clears the static notification binder and closes the
        // cursor left open by the last requery.
        dbAccessor.closeConnections();
        notificationServiceBinder = null;
        cursor.close();
    }

    public static class ActivityDialogFragment extends DialogFragment {
        /**
         * Both factories store the dialog id in the fragment arguments, and onCreateDialog
         * switches on that id.
         */
        public ActivityDialogFragment newInstance(int id) {
            ActivityDialogFragment fragment = new ActivityDialogFragment();

            Bundle args = new Bundle();
            args.putInt("id", id);
            fragment.setArguments(args);

            return fragment;
        }

        /**
         * This variant also stores the alarm's id and list position, which the OK button passes to
         * removeItemFromList.
         */
        public ActivityDialogFragment newInstance(int id, AlarmInfo alarmInfo, int position) {
            ActivityDialogFragment fragment = new ActivityDialogFragment();

            Bundle args = new Bundle();
            args.putInt("id", id);
            args.putLong("alarmId", alarmInfo.getAlarmId());
            args.putInt("position", position);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog;
            int id = getArguments().getInt("id");

            switch (id) {
                case DELETE_ALARM_CONFIRM:
                    AlertDialog.Builder deleteAlarmConfirmBuilder = new AlertDialog.Builder(getActivity());

                    deleteAlarmConfirmBuilder.setTitle(R.string.delete);
                    deleteAlarmConfirmBuilder.setMessage(R.string.confirm_delete);
                    deleteAlarmConfirmBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The alarm is deleted only when the user confirms; the cancel button
                            // just dismisses the dialog.
                            removeItemFromList(getActivity(), getArguments().getLong("alarmId"), getArguments().getInt("position"));
                            ActivityDialogFragment.this.dismiss();
                        }
                    });
                    deleteAlarmConfirmBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityDialogFragment.this.dismiss();
                        }
                    });

                    dialog = deleteAlarmConfirmBuilder.create();
                    Window window = dialog.getWindow();
                    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Screen width sets the dialog width below; for example, a screen 1080 px wide
                    // gives (int)(1080 / 1.1) = 981 px.
                    height = metrics.heightPixels;
                    width = metrics.widthPixels;
                    dialog.show();

                    // The shown window's attributes are copied, then width, dim amount and flags
                    // are overwritten and applied back; the flags assignment replaces the copied
                    // flags with FLAG_DIM_BEHIND alone.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = (int) (width / 1.1);
                    lp.dimAmount = (float) 0.7;
                    lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    dialog.getWindow().setAttributes(lp);
                    height = 0;
                    width = 0;
                    break;
                default:
                    // Any other id gets the default dialog from DialogFragment.
                    dialog = super.onCreateDialog(savedInstanceState);
                    break;
            }
            return dialog;
        }
    }
}
