/*
 * Drives the settings screen, reached from the home screen's drawer, and checks what each card
 * stores in preferences or starts. After a click, dialogs are fetched through ShadowDialog, and
 * the main looper is idled so that posted work runs first. The voice tests answer the
 * text-to-speech data check and the engine's init callback by hand. One test builds the app's
 * screens one after another and checks that each holds its own wake lock until it is destroyed.
 * Share, rate, feedback and the privacy policy are checked through the intents and the page they
 * produce.
 */
package qualavio.days.fitnessAtHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import qualavio.days.fitnessAtHome.activities.CalenderActivity;
import qualavio.days.fitnessAtHome.activities.ExerciseStartActivity;
import qualavio.days.fitnessAtHome.activities.FitnessStartActivity;
import qualavio.days.fitnessAtHome.activities.GraphOfWorkActivity;
import qualavio.days.fitnessAtHome.activities.MainActivity;
import qualavio.days.fitnessAtHome.activities.PrivacyPolicyActivity;
import qualavio.days.fitnessAtHome.activities.ResultActivity;
import qualavio.days.fitnessAtHome.activities.SettingActivity;
import qualavio.days.fitnessAtHome.models.DateTimeModel;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

/**
 * Jobs 14, 15 and 16: settings, share/rate/feedback and the privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs everything queued on the main looper, so work posted by clicks is finished before the
     * checks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens Settings from the home screen's drawer. */
    private static SettingActivity settings() {
        MainActivity home = Screens.home();
        // The drawer opens without animation, so the menu action needs no waiting;
        // performIdentifierAction runs the Settings item as a tap would.
        home.<DrawerLayout>findViewById(R.id.drawer_layout).openDrawer(GravityCompat.START, false);
        home.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.setting_menu, 0);
        idle();
        return Screens.follow(home, SettingActivity.class);
    }

    /**
     * Returns the dialog the click opened. If the click opened none, getLatestDialog would return
     * an older dialog, so callers rely on the card showing one.
     */
    private static Dialog click(SettingActivity settings, int card) {
        settings.findViewById(card).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String waitText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.wait_text_view)).getText().toString();
    }

    /** Answers the voice-data check as passed and lets the engine it creates report ready. */
    private static TextToSpeech engineReady(SettingActivity settings) {
        // Delivers the voice-data check result as passed, as if the check activity had returned.
        // The screen then creates an engine, and its init listener is fired with SUCCESS by hand.
        shadowOf(settings).receiveResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA),
                TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    @Test
    public void restTimeSetStoresTheShownValue() {
        SettingActivity settings = settings();
        Dialog dialog = click(settings, R.id.rest_card_view);
        // The rest dialog starts at 10 when nothing is stored; one increase followed by Set stores
        // 11 and closes the dialog.
        assertEquals("10", waitText(dialog));

        dialog.findViewById(R.id.increase_wait_image).performClick();
        dialog.findViewById(R.id.set_text_view).performClick();
        assertEquals(11, PreferenceModel.getInt(settings, Utils.PREF_WAIT));
        assertFalse(dialog.isShowing());
        // Reopening the dialog shows the stored 11, so it reads its start value back from
        // preferences.
        assertEquals("11", waitText(click(settings, R.id.rest_card_view)));
    }

    @Test
    public void restTimeStaysWithin5And30AndCancelStoresNothing() {
        SettingActivity settings = settings();
        Dialog dialog = click(settings, R.id.rest_card_view);
        // Ten decreases from 10 would reach 0, but the value stops at 5; thirty increases from 5
        // would reach 35, but it stops at 30.
        for (int i = 0; i < 10; i++) {
            dialog.findViewById(R.id.decrease_wait_image).performClick();
        }
        assertEquals("5", waitText(dialog));
        for (int i = 0; i < 30; i++) {
            dialog.findViewById(R.id.increase_wait_image).performClick();
        }
        assertEquals("30", waitText(dialog));

        // Cancel closes the dialog without storing anything, so PREF_WAIT still reads 0, its value
        // when nothing is stored.
        dialog.findViewById(R.id.cancel_text_view).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, PreferenceModel.getInt(settings, Utils.PREF_WAIT));
    }

    @Test
    public void voiceAndKeepScreenCardsAndSwitchesToggleTogether() {
        SettingActivity settings = settings();
        // Each pair holds a card and its switch, at the same index as the preference key they
        // control.
        int[][] toggles = {{R.id.tts_voice_card_view, R.id.tts_switch},
                {R.id.keep_screen_card_view, R.id.keep_screen_switch}};
        String[] keys = {Utils.PREF_SOUND, Utils.PREF_SCREEN};
        for (int i = 0; i < keys.length; i++) {
            Switch toggle = settings.findViewById(toggles[i][1]);
            // A click on the card sets both the preference and the switch; a click on the switch
            // itself then clears both.
            settings.findViewById(toggles[i][0]).performClick();
            assertTrue(PreferenceModel.getBoolean(settings, keys[i]));
            assertTrue(toggle.isChecked());

            toggle.performClick();
            assertFalse(PreferenceModel.getBoolean(settings, keys[i]));
            assertFalse(toggle.isChecked());
        }
    }

    @Test
    public void keepScreenHoldsEachScreensLockOnlyUntilTheScreenCloses() {
        // Turning keep-screen on first makes each screen built below take a wake lock. Calling
        // getLatestWakeLock after each setup records that screen's own lock.
        settings().findViewById(R.id.keep_screen_card_view).performClick();
        List<ActivityController<?>> screens = new ArrayList<>();
        List<PowerManager.WakeLock> locks = new ArrayList<>();
        screens.add(Robolectric.buildActivity(MainActivity.class).setup());
        locks.add(ShadowPowerManager.getLatestWakeLock());
        Activity home = screens.get(0).get();
        home.findViewById(R.id.chestb_fitness_frame).performClick();
        // Each later screen is built from the intent its predecessor started, following the path
        // from home to the list to the session.
        screens.add(Robolectric.buildActivity(FitnessStartActivity.class, shadowOf(home).getNextStartedActivity()).setup());
        locks.add(ShadowPowerManager.getLatestWakeLock());
        Activity list = screens.get(1).get();
        list.findViewById(R.id.fitness_start_view).performClick();
        screens.add(Robolectric.buildActivity(ExerciseStartActivity.class, shadowOf(list).getNextStartedActivity()).setup());
        locks.add(ShadowPowerManager.getLatestWakeLock());
        DateTimeModel session = new DateTimeModel();
        session.setMonthOfDate("01 Jan");
        session.setDurationOfDate("05:00");
        session.setNoOfExercise("10");
        // The result screen needs a session extra, so it is built from one made by hand.
        screens.add(Robolectric.buildActivity(ResultActivity.class,
                new Intent(home, ResultActivity.class).putExtra(Utils.PREF_FITNESS, session)).setup());
        locks.add(ShadowPowerManager.getLatestWakeLock());
        for (Class<? extends Activity> type : Arrays.asList(CalenderActivity.class, GraphOfWorkActivity.class, SettingActivity.class)) {
            screens.add(Robolectric.buildActivity(type).setup());
            locks.add(ShadowPowerManager.getLatestWakeLock());
        }
        // Screens close newest first. Each lock must be held right up to its own screen's destroy
        // and released after it, while the earlier locks, checked in later rounds, are still held.
        for (int i = screens.size() - 1; i >= 0; i--) {
            assertTrue(locks.get(i).isHeld());
            screens.get(i).pause().stop().destroy();
            // The failure message names the screen whose lock stayed held.
            assertFalse(screens.get(i).get().getClass().getSimpleName(), locks.get(i).isHeld());
        }
    }

    @Test
    public void testVoiceSpeaksAndLanguagePickIsStoredAndSetOnTheVoice() {
        SettingActivity settings = settings();
        TextToSpeech engine = engineReady(settings);
        // The first engine is set to US English.
        assertEquals(Locale.US, shadowOf(engine).getCurrentLanguage());
        settings.findViewById(R.id.test_voice_card_view).performClick();
        assertEquals("Testing voice", shadowOf(engine).getLastSpokenText());

        Dialog dialog = click(settings, R.id.voice_language_card_view);
        RadioGroup group = dialog.findViewById(R.id.language_radio_group);
        // The language dialog lists nine choices. Picking the third one stores index 2 and closes
        // the dialog.
        assertEquals(9, group.getChildCount());
        group.getChildAt(2).performClick();
        assertEquals(2, PreferenceModel.getInt(settings, Utils.PREF_CHECK));
        assertFalse(dialog.isShowing());

        // Picking a language creates a new engine, which is set to German once it reports ready.
        TextToSpeech picked = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(picked).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.GERMAN, shadowOf(picked).getCurrentLanguage());
        // no voice data for it here: the voice engine's own install screen is asked for
        assertEquals("com.google.android.tts", shadowOf(settings).getNextStartedActivity().getPackage());
        RadioGroup reopened = click(settings, R.id.voice_language_card_view).findViewById(R.id.language_radio_group);
        // When reopened, the dialog checks the stored choice.
        assertTrue(((RadioButton) reopened.getChildAt(2)).isChecked());
    }

    @Test
    public void shareRateAndFeedbackOpenTheirPages() {
        SettingActivity settings = settings();
        // The app's store page address, which the shared text must end with.
        String store = "https://play.google.com/store/apps/details?id=qualavio.days.fitnessAtHome";

        settings.findViewById(R.id.share_card_view).performClick();
        // Sharing goes through a chooser that wraps a send intent carrying the text.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        settings.findViewById(R.id.rate_card_view).performClick();
        // Rating opens the app's market page.
        assertEquals("market://details?id=qualavio.days.fitnessAtHome",
                shadowOf(settings).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.feedback_card_view).performClick();
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        // Feedback opens the developer page named by the developer_id string resource.
        assertEquals("https://play.google.com/store/apps/developer?id=" + settings.getString(R.string.developer_id),
                feedback.getDataString());
    }

    @Test
    public void policyShowsTheBundledPageAndBackReturns() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.policy_card_view).performClick();
        PrivacyPolicyActivity policy = Screens.follow(settings, PrivacyPolicyActivity.class);

        // The WebView loads the page bundled in the app's assets.
        String url = shadowOf(policy.<WebView>findViewById(R.id.privacypolicyweb)).getLastLoadedUrl();
        assertEquals("file:///android_asset/html/privacypolicy.html", url);
        try (InputStream page = policy.getAssets().open("html/privacypolicy.html")) {
            // The \A delimiter makes Scanner return the whole stream as one token, so the full
            // page text is searched.
            assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("Privacy Policy"));
        }

        policy.findViewById(R.id.imageViewBack).performClick();
        // The back image finishes the policy screen.
        assertTrue(policy.isFinishing());
    }
}
