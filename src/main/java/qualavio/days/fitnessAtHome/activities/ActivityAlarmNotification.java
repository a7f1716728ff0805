/*
 * Shows the text of one of the app's active notifications and, on dismiss, clears all of them and
 * closes the screen. The notifications are read from NotificationManager only in onCreate, so one
 * posted while the screen is open does not show until the activity is created again.
 */
package qualavio.days.fitnessAtHome.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import qualavio.days.fitnessAtHome.R;

/**
 * Shows the message of the reminder that is firing; dismiss clears its notification and closes.
 */
public class ActivityAlarmNotification extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_notification);
        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        TextView alarmMessageText = (TextView) findViewById(R.id.alarm_message_text);
        Button dismissButton = (Button) findViewById(R.id.dismiss_button);

        // getActiveNotifications lists only the notifications this app has posted that are still
        // showing. When none are showing, the message view keeps whatever text the layout gives
        // it.
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        if (notifications.length > 0) {
            alarmMessageText.setText(notifications[0].getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationManager.cancelAll();
                finish();
            }
        });
    }
}
