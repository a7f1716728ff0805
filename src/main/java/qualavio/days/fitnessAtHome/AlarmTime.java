package qualavio.days.fitnessAtHome;

import android.content.Context;
import android.content.res.Resources;

import java.util.Calendar;
import java.util.Locale;

/**
 * A time of day (hour 0-23, minute, second) at which a reminder fires every day.
 */
public class AlarmTime {
    int hour;
    int minute;
    int second;

    public AlarmTime(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /**
     * The next moment this time comes round: today if it is still ahead, else tomorrow.
     */
    public Calendar nextOccurrence() {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, second);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(now)) {
            next.add(Calendar.DATE, 1);
        }
        return next;
    }

    /**
     * How long until the next occurrence, in whole minutes rounded up, e.g. "in 2 hours 5 minutes".
     * Parts that are zero are left out.
     */
    public String timeUntilString(Context mContext) {
        long millis = nextOccurrence().getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
        long totalMinutes = (millis + 59999) / 60000;
        int hours = (int) (totalMinutes / 60);
        int minutes = (int) (totalMinutes % 60);
        Resources resources = mContext.getResources();
        String until;
        if (hours == 0) {
            until = resources.getQuantityString(R.plurals.minutes, minutes, minutes);
        } else if (minutes == 0) {
            until = resources.getQuantityString(R.plurals.hours, hours, hours);
        } else {
            until = resources.getQuantityString(R.plurals.hours, hours, hours) + " "
                    + resources.getQuantityString(R.plurals.minutes, minutes, minutes);
        }
        return mContext.getString(R.string.time_until, until);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
