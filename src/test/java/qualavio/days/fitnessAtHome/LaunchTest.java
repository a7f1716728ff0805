/*
 * Robolectric tests for launching the home screen. They cover the daily alarm the launch schedules
 * through AlarmManager, the notification that alarm posts, and the AdView found on the report,
 * reminder and setting screens reached from the drawer. Alarms, notifications and started intents
 * are all read back from Robolectric shadows. One test changes the default time zone, and the
 * @After hook restores the zone captured at construction so later tests run in the original zone.
 */
package qualavio.days.fitnessAtHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import com.google.android.gms.ads.AdView;

import qualavio.days.fitnessAtHome.activities.MainActivity;
import qualavio.days.fitnessAtHome.activities.ReminderActivity;
import qualavio.days.fitnessAtHome.activities.ReportActivity;
import qualavio.days.fitnessAtHome.activities.SettingActivity;
import qualavio.days.fitnessAtHome.notifications.ShowNotificationReceiver;

/**
 * Jobs 1, 2 and 23: the launch, the daily reminder it schedules, and the ads on every screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured when JUnit creates the instance for a test, before that test changes the default
     * zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTheZone() {
        TimeZone.setDefault(zone);
    }

    private ScheduledAlarm dailyAlarm() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first alarm the shadow holds; the tests take this to be the one the launch
        // scheduled.
        return shadowOf(alarmManager).getNextScheduledAlarm();
    }

    @Test
    public void launchSchedulesTheDailyAlarmAndOpensHome() {
        // Read before launch, so the trigger window checked below includes the moment of
        // scheduling.
        long now = System.currentTimeMillis();
        // launched in the afternoon: a zone where it is now 15 o'clock
        int offset = (15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        // An offset above 14 is written as the matching negative zone, so 19 becomes GMT-5, where
        // it is also 15:00 local time.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 14 ? "-" + (24 - offset) : "+" + offset)));
        MainActivity home = Screens.home();

        ScheduledAlarm alarm = dailyAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // At 15:00 local time the next 07:00 is tomorrow, so the trigger must fall within one day
        // after now.
        assertTrue(alarm.getTriggerAtMs() >= now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        Calendar firing = Calendar.getInstance();
        firing.setTimeInMillis(alarm.getTriggerAtMs());
        // Read in the shifted default zone, the trigger must land on exactly 07:00.
        assertEquals(7, firing.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, firing.get(Calendar.MINUTE));
        assertEquals(ShowNotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertFalse(home.isFinishing());
    }

    @Test
    public void theDailyAlarmPostsTheReminderThatOpensHome() throws Exception {
        Screens.home();
        // Sending the pending intent delivers its broadcast; idling then runs the receiver on the
        // main looper so it can post.
        dailyAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is expected under notification id 0.
        Notification notification = shadowOf(notificationManager).getNotification(0);
        assertEquals("Ready for exercise!!!", shadowOf(notification).getContentText().toString());
        assertEquals(context.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        // The notification's tap intent must open MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void everyBannerScreenOpensWithTheAdStandIn() {
        MainActivity home = Screens.home();
        NavigationView navigationView = home.findViewById(R.id.nav_view);
        int[] items = {R.id.report_menu, R.id.reminder_menu, R.id.setting_menu};
        List<Class<? extends Activity>> screens = Arrays.asList(ReportActivity.class, ReminderActivity.class, SettingActivity.class);
        for (int i = 0; i < items.length; i++) {
            navigationView.getMenu().performIdentifierAction(items[i], 0);
            // Each drawer item's started intent is turned into a running activity, which must hold
            // an AdView under adView and stay open.
            Activity screen = Screens.follow(home, screens.get(i));
            assertTrue(screen.findViewById(R.id.adView) instanceof AdView);
            assertFalse(screen.isFinishing());
        }
    }
}
