/*
 * Launch screen that schedules a daily notification broadcast and then, after three seconds, opens
 * MainActivity. onCreate sets a repeating alarm for ShowNotificationReceiver at the next 7:00.
 * onResume loads an interstitial ad into a field, and the delayed task shows that ad only if
 * loading has finished by then.
 */
package qualavio.days.fitnessAtHome.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.notifications.ShowNotificationReceiver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent myIntent = new Intent(SplashActivity.this, ShowNotificationReceiver.class);
        // Request code 0 with no flags gives a matching PendingIntent on each launch, so each
        // setRepeating call replaces the earlier alarm rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(SplashActivity.this, 0, myIntent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar firingCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        firingCal.set(Calendar.HOUR_OF_DAY, 7);
        firingCal.set(Calendar.MINUTE, 0);
        firingCal.set(Calendar.SECOND, 0);
        long intendedTime = firingCal.getTimeInMillis();
        long currentTime = currentCal.getTimeInMillis();
        // At 06:30 the alarm starts today at 07:00:00; at 09:30 the else branch moves it to
        // 07:00:00 tomorrow. RTC alarms do not wake a sleeping device; the broadcast is delivered
        // when the device next wakes.
        if (intendedTime >= currentTime) {
            Log.e("TAG", " if() ");
            alarmManager.setRepeating(AlarmManager.RTC, intendedTime, AlarmManager.INTERVAL_DAY, pendingIntent);//This wil repeat every day
        } else {  //If Future time < current time then set it for next day
            Log.e("TAG", " else() ");
            firingCal.add(Calendar.DATE, 1);// add 1 more day
            intendedTime = firingCal.getTimeInMillis();
            alarmManager.setRepeating(AlarmManager.RTC, intendedTime, AlarmManager.INTERVAL_DAY, pendingIntent);//This wil repeat every day
        }

        // The runnable reads mInterstitialAd when it fires, by which time onResume has normally
        // created it; finish() removes the splash so that back from MainActivity does not return
        // here.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                SplashActivity.this.finish();
            }
        }, 3000);
    }

    InterstitialAd mInterstitialAd;
   @Override
   protected void onResume(){
       super.onResume();
       mInterstitialAd = new InterstitialAd(this);
       mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
       AdRequest adRequest = new AdRequest.Builder().build();
       mInterstitialAd.loadAd(adRequest);

   }
}
