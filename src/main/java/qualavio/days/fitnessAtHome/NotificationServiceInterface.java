package qualavio.days.fitnessAtHome;

import android.os.RemoteException;

/**
 * What the notification service answers about reminders that are firing, i.e. whose
 * notification is showing.
 */
public interface NotificationServiceInterface {
    int firingAlarmCount() throws RemoteException;
}
