/*
 * Binds a list of stored reminders to the rows of a RecyclerView. The list is held by reference
 * and getAlarmInfos returns it as is, so the caller and the adapter share it. Flipping a row's
 * switch updates that row's AlarmInfo and, through the binder, the database and the schedule. A
 * long press opens ReminderActivity's confirm dialog with the reminder and its current position,
 * and removeAt is the way the row is dropped afterwards.
 */
package qualavio.days.fitnessAtHome.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.activities.ReminderActivity;
import qualavio.days.fitnessAtHome.alarmReminder.AlarmClockServiceBinder;
import qualavio.days.fitnessAtHome.alarmReminder.AlarmInfo;

import java.util.ArrayList;

/**
 * One row per reminder: its time and an on/off switch. A long press asks to delete it.
 */
public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder> {

    ArrayList<AlarmInfo> alarmInfos;
    AlarmClockServiceBinder alarmClockServiceBinder;
    /**
     * This must be an Activity, because the long-press handler casts it to get a FragmentManager.
     */
    Context mContext;
    LayoutInflater inflater;

    public AlarmAdapter(ArrayList<AlarmInfo> alarmInfos, AlarmClockServiceBinder alarmClockServiceBinder, Context mContext) {
        this.alarmInfos = alarmInfos;
        this.alarmClockServiceBinder = alarmClockServiceBinder;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public ArrayList<AlarmInfo> getAlarmInfos() {
        return alarmInfos;
    }

    /**
     * Removes the reminder only from the list and the view, and does not touch the database or the
     * schedule. Later positions shift down by one; for example, removing position 1 from three
     * rows moves the old row 2 to position 1.
     */
    public void removeAt(int position) {
        alarmInfos.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public AlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.alarm_adapter, parent, false);
        return new AlarmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AlarmViewHolder holder, int position) {
        final AlarmInfo alarmInfo = alarmInfos.get(position);
        holder.alarmTimeText.setText(alarmInfo.getTime().toString());
        // The listener is dropped while the recycled switch takes this row's state.
        holder.alarmSwitch.setOnCheckedChangeListener(null);
        holder.alarmSwitch.setChecked(alarmInfo.enabled());
        holder.alarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alarmInfo.setEnabled(isChecked);
                // The binder must be bound at this point, because setAlarmEnabled writes through
                // its database accessor.
                alarmClockServiceBinder.setAlarmEnabled(alarmInfo, isChecked);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // getAdapterPosition is read at press time instead of using the bound position.
                // The bound position goes stale when an earlier row is removed with
                // notifyItemRemoved, because the later rows are not rebound.
                new ReminderActivity.ActivityDialogFragment()
                        .newInstance(ReminderActivity.DELETE_ALARM_CONFIRM, alarmInfo, holder.getAdapterPosition())
                        .show(((Activity) mContext).getFragmentManager(), "ActivityDialogFragment");
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return alarmInfos.size();
    }

    public class AlarmViewHolder extends RecyclerView.ViewHolder {

        TextView alarmTimeText;
        Switch alarmSwitch;

        public AlarmViewHolder(@NonNull View itemView) {
            super(itemView);
            alarmTimeText = itemView.findViewById(R.id.alarm_time_text);
            alarmSwitch = itemView.findViewById(R.id.alarm_switch);
        }
    }
}
