package qualavio.days.fitnessAtHome.alarmReminder;

import android.app.NotificationManager;
import android.content.Context;

import qualavio.days.fitnessAtHome.NotificationServiceInterface;

/**
 * Answers about firing reminders, in this process: a reminder is firing while the app's
 * notification (posted by ShowNotificationReceiver) is showing. bind opens the notification
 * manager and unbind lets it go.
 */
public class NotificationServiceBinder {
    Context mContext;
    NotificationManager notificationManager;

    public interface ServiceCallback {
        void run(NotificationServiceInterface service);
    }

    public NotificationServiceBinder(Context mContext) {
        this.mContext = mContext;
    }

    public void bind() {
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void unbind() {
        notificationManager = null;
    }

    /**
     * Runs the callback against the service; needs bind first.
     */
    public void call(ServiceCallback callback) {
        callback.run(new NotificationServiceInterface() {
            @Override
            public int firingAlarmCount() {
                return notificationManager.getActiveNotifications().length;
            }
        });
    }
}
