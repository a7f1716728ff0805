/*
 * Broadcast receiver that, on any broadcast it gets, posts a fixed exercise reminder notification
 * whose tap opens MainActivity. It ignores the incoming intent's contents, builds a PendingIntent
 * for the activity, and hands the built notification to the system NotificationManager.
 */
package qualavio.days.fitnessAtHome.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.activities.MainActivity;

public class ShowNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = ShowNotificationReceiver.class.getSimpleName();
    boolean isRegistered;

    @Override
    public void onReceive(Context context, Intent intent) {


        Log.e(TAG, "# onReceive() #");
        Intent mainIntent = new Intent(context, MainActivity.class);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across broadcasts,
        // updating it rather than creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Auto-cancel removes the notification once the user taps it.
        Notification notification = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Ready for exercise!!!")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("Exercise")
                .setWhen(System.currentTimeMillis())
                .build();
        // The fixed id 0 makes each new reminder replace the previous one instead of stacking.
        notificationManager.notify(0, notification);
    }
}
