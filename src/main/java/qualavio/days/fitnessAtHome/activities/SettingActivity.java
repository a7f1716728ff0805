/*
 * Settings screen that stores the user's choices through PreferenceModel and drives a
 * text-to-speech engine for voice tests. onCreate loads a banner ad and takes a screen wake lock
 * when the keep-screen preference is set. It also starts the voice-data check, whose result
 * arrives in onActivityResult, and binds each card and switch to a preference toggle, a dialog or
 * an outside intent. The engine is built only after that check passes or a new language is picked,
 * and onInit then applies the locale stored under PREF_CHECK. The rest-time and language dialogs
 * share the dialog field and dialogCount, which onBackPressed reads.
 */
package qualavio.days.fitnessAtHome.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    Toolbar toolbar;
    CardView restCardView, soundCardView, testVoiceCardView, keepScreenCardView, shareCardView, rateCardView, feedbackCardView, policyCardView, voiceLanguageCardView, ttsVoiceCardView;
    Context mContext;
    ImageView decreaseWaitImage, increaseWaitImage;
    TextView waitTextView, cancelTextView, setTextView;
    Dialog dialog;
    /**
     * Rest time in seconds while the rest dialog is open; it is written to PREF_WAIT only when Set
     * is pressed.
     */
    int counter;
    /**
     * Set to 1 when either dialog opens and never reset, so once any dialog has been opened,
     * onBackPressed dismisses whatever the dialog field holds.
     */
    int dialogCount;
    int width;
    /**
     * Metrics of the whole system display, read once when the activity object is constructed; both
     * dialogs take their size from it.
     */
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    Switch soundSwitch, keepScreenSwitch, ttsVoiceSwitch;
    TextToSpeech textToSpeech;
    /**
     * Request code for the voice-data check started in onCreate and matched in onActivityResult.
     */
    final int CHECK_CODE = 0;
    final String TAG = SettingActivity.class.getSimpleName();
    PowerManager powerManager;
    /**
     * Created in onCreate and released in onDestroy if it is still held.
     */
    PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mContext = this;
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed if need be, while it is held;
        // acquire() with no timeout holds it until onDestroy releases it.
        wakeLock  = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, Utils.MYTAG);
        // The preference is read only here, so later toggling the keep-screen switch stores the
        // new value without acquiring or releasing the lock; the change takes effect the next time
        // this screen is created.
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_SCREEN)) {
            wakeLock.acquire();
        }

        else  if (wakeLock.isHeld()) {
                wakeLock.release();
            }


        Log.e(TAG, "# Utils.languages.size() #" + Utils.languages.size());
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // Only asks the installed engine whether voice data is present; textToSpeech stays null
        // until onActivityResult sees a passing result, and until then the Test voice card speaks
        // nothing.
        startActivityForResult(checkIntent, CHECK_CODE);
        toolbar = (Toolbar) findViewById(R.id.setting_Toolbar);
        restCardView = (CardView) findViewById(R.id.rest_card_view);
        soundCardView = (CardView) findViewById(R.id.sound_card_view);
        ttsVoiceCardView = (CardView) findViewById(R.id.tts_voice_card_view);
        testVoiceCardView = (CardView) findViewById(R.id.test_voice_card_view);
        voiceLanguageCardView = (CardView) findViewById(R.id.voice_language_card_view);
        keepScreenCardView = (CardView) findViewById(R.id.keep_screen_card_view);
        shareCardView = (CardView) findViewById(R.id.share_card_view);
        rateCardView = (CardView) findViewById(R.id.rate_card_view);
        feedbackCardView = (CardView) findViewById(R.id.feedback_card_view);
        policyCardView = (CardView) findViewById(R.id.policy_card_view);
        soundSwitch = (Switch) findViewById(R.id.sound_Switch);
        ttsVoiceSwitch = (Switch) findViewById(R.id.tts_switch);
        keepScreenSwitch = (Switch) findViewById(R.id.keep_screen_switch);
        restCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();
            }
        });
        policyCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent policyIntent = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);

                startActivity(policyIntent);
            }
        });
        feedbackCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String developerid = getString(R.string.developer_id);
                // Opens the store's developer page for the id held in the developer_id string
                // resource, through whichever app handles the https link.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + developerid));
                startActivity(browserIntent);
            }
        });
        shareCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception thrown while building or launching the share chooser is swallowed,
                // so a failed share leaves the screen as it was and shows no message.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "28 Day Fitness Challenge - Workout at Home");
                    String shareText = "Download 28 Day Fitness Challenge - Workout at Home app from  " + " - https://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(intent, "Share Application"));
                } catch (Exception e) {
                }

            }
        });
        rateCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: scheme URI opens the store listing for this app's own package name.
                Uri uri = Uri.parse("market://details?" + "id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        });


        // The switch starts from the stored PREF_SOUND value; the card and the switch below both
        // flip that same preference, so either control keeps view and storage in step.
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_SOUND)) {

            ttsVoiceSwitch.setChecked(true);

        } else {
            ttsVoiceSwitch.setChecked(false);
        }
        ttsVoiceCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceModel.getBoolean(mContext, Utils.PREF_SOUND)) {
                    PreferenceModel.putBoolean(mContext, Utils.PREF_SOUND, false);
                    ttsVoiceSwitch.setChecked(false);
                } else {
                    PreferenceModel.putBoolean(mContext, Utils.PREF_SOUND, true);
                    ttsVoiceSwitch.setChecked(true);
                }
            }
        });
        // A click on a Switch has already flipped its own checked state; the listener then sets it
        // again from the new preference value, so the view always ends up matching what was
        // stored.
        ttsVoiceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PreferenceModel.getBoolean(mContext, Utils.PREF_SOUND)) {
                    PreferenceModel.putBoolean(mContext, Utils.PREF_SOUND, false);
                    ttsVoiceSwitch.setChecked(false);
                } else {
                    PreferenceModel.putBoolean(mContext, Utils.PREF_SOUND, true);
                    ttsVoiceSwitch.setChecked(true);
                }
            }
        });
        voiceLanguageCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLanguage();
            }
        });

        // Same pattern as the voice toggle above, applied to PREF_SCREEN and the keep-screen
        // switch.
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_SCREEN)) {


            keepScreenSwitch.setChecked(true);

        } else {
            keepScreenSwitch.setChecked(false);
        }
        keepScreenCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PreferenceModel.getBoolean(mContext, Utils.PREF_SCREEN)) {
                    PreferenceModel.putBoolean(mContext, Utils.PREF_SCREEN, false);
                    keepScreenSwitch.setChecked(false);

                } else {
                    PreferenceModel.putBoolean(mContext, Utils.PREF_SCREEN, true);

                    keepScreenSwitch.setChecked(true);

                }
            }
        });
        keepScreenSwitch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PreferenceModel.getBoolean(mContext, Utils.PREF_SCREEN)) {
                    PreferenceModel.putBoolean(mContext, Utils.PREF_SCREEN, false);
                    keepScreenSwitch.setChecked(false);

                } else {
                    PreferenceModel.putBoolean(mContext, Utils.PREF_SCREEN, true);

                    keepScreenSwitch.setChecked(true);

                }
            }
        });
        testVoiceCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOut();
            }
        });
        // A tap anywhere on the toolbar runs the back handling below, which also closes an opened
        // dialog and stops the voice engine.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Shows the rest-time dialog: the counter starts from PREF_WAIT, the minus and plus images
     * step it, and only Set writes it back, while Cancel drops the change. The dialog is not
     * cancelable, so the back key and outside touches do not close it.
     */
    public void openDialog() {
        dialogCount = 1;
        dialog = new Dialog(this.mContext);
        dialog.setContentView(R.layout.wait_dialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        width = metrics.widthPixels;
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // On a 1080 x 1920 display this gives 900 px wide and (int) 1066.67 = 1066 px high; the
        // flags assignment replaces every copied flag with FLAG_DIM_BEHIND alone, with the dim set
        // to 0.7.
        lp.width = (int) (width / 1.2);
        lp.height = (int) (metrics.heightPixels / 1.8);
        lp.dimAmount = (float) 0.7;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        waitTextView = (TextView) dialog.findViewById(R.id.wait_text_view);
        cancelTextView = (TextView) dialog.findViewById(R.id.cancel_text_view);
        setTextView = (TextView) dialog.findViewById(R.id.set_text_view);
        counter = PreferenceModel.getInt(mContext, Utils.PREF_WAIT);
        // A stored 0 starts the counter at 10 seconds instead.
        if (counter == 0) {
            counter = 10;
        }
        waitTextView.setText(String.valueOf(counter));
        decreaseWaitImage = (ImageView) dialog.findViewById(R.id.decrease_wait_image);
        increaseWaitImage = (ImageView) dialog.findViewById(R.id.increase_wait_image);
        decreaseWaitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons keep the counter within 5 to 30: at 5 minus does nothing and at 30
                // plus does nothing. A non-zero stored value outside that range is shown as it is
                // and can only be stepped toward the range, e.g. 40 can go down but not up.
                if (counter > 5) {
                    counter--;
                    waitTextView.setText(String.valueOf(counter));
                }
            }
        });
        increaseWaitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (counter < 30) {
                    counter++;
                    waitTextView.setText(String.valueOf(counter));
                }
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        setTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text view always holds String.valueOf(counter), so parseInt reads back a
                // plain integer equal to the counter.
                PreferenceModel.putInt(mContext, Utils.PREF_WAIT, Integer.parseInt(String.valueOf(waitTextView.getText())));
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a cancelable dialog with one radio button per entry of Utils.locales, labelled from
     * Utils.languages at the same index, so languages needs at least as many entries as locales.
     * Each button's id is its index, and that id is what gets stored under PREF_CHECK and later
     * passed to Utils.locales.get in onInit.
     */
    public void openLanguage() {
        dialogCount = 1;
        dialog = new Dialog(this.mContext);
        dialog.setContentView(R.layout.language_dialog);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        width = metrics.widthPixels;

        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        // Uses the full display width, unlike the rest dialog's width / 1.2; the height uses the
        // same heightPixels / 1.8.
        lp.width = width;
        lp.height = (int) (metrics.heightPixels / 1.8);
        lp.dimAmount = (float) 0.7;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        dialog.getWindow().setAttributes(lp);
        dialog.show();
        Log.e(TAG, "#  language #" + Utils.locales.size());

        RadioGroup languageRadioGroup = (RadioGroup) dialog.findViewById(R.id.language_radio_group);
        languageRadioGroup.setOrientation(RadioGroup.VERTICAL);

        // Only a stored index above 0 is pre-checked; when the stored value is 0, the second loop
        // builds the same buttons with none of them checked.
        if (PreferenceModel.getInt(mContext, Utils.PREF_CHECK) > 0) {

            for (int i = 0; i < Utils.locales.size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setId(i);
                Spannable word = new SpannableString(Utils.languages.get(i));
                // The label is drawn 1.4 times the normal text size and in the text_color colour
                // across its whole length.
                word.setSpan(new RelativeSizeSpan(1.4f), 0, word.length(), 0);
                word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.text_color)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                radioButton.setText(word);
                if (i == PreferenceModel.getInt(mContext, Utils.PREF_CHECK)) {
                    radioButton.setChecked(true);
                }
                languageRadioGroup.addView(radioButton);
            }
        } else {

            for (int i = 0; i < Utils.locales.size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setId(i);
                Spannable word = new SpannableString(Utils.languages.get(i));
                word.setSpan(new RelativeSizeSpan(1.4f), 0, word.length(), 0);
                word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.text_color)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                radioButton.setText(word);
                languageRadioGroup.addView(radioButton);
            }
        }
        // The listener is attached after the pre-check, so only a user selection fires it; the
        // dialog closes at once, so the first selection is the one that is kept.
        languageRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // checkedId is the button's list index, set through setId above.
                PreferenceModel.putInt(mContext, Utils.PREF_CHECK, checkedId);


                dialog.dismiss();
                // The cast works because mContext is this activity, which implements
                // OnInitListener. The previous engine is shut down and the new one replaces it, and
                // setLanguage runs when it calls onInit.
                if (textToSpeech != null) {
                    textToSpeech.shutdown();
                }
                textToSpeech = new TextToSpeech(mContext, (TextToSpeech.OnInitListener) mContext);
                speakOut();


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen lock and the voice engine are held only as long as this screen exists.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    /**
     * Dismisses the last opened dialog if any dialog has ever been opened, stops current speech
     * and shuts the engine down before the normal back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {

        if (dialogCount == 1) {
            dialog.dismiss();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        super.onBackPressed();

    }

    /**
     * Speaks a fixed test phrase and drops anything already queued (QUEUE_FLUSH); while no engine
     * has been built yet, nothing happens.
     */
    private void speakOut() {

        if (textToSpeech != null) {

            textToSpeech.speak("Testing voice", TextToSpeech.QUEUE_FLUSH, null);

        }


    }

    /**
     * Requests voice-data installation from the Google voice engine. The intent gets
     * FLAG_ACTIVITY_NEW_TASK, and if no activity matches, the attempt is only logged.
     */
    private void installVoiceData() {
        Intent intent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.google.android.tts");
        try {
            Log.v(TAG, "Installing voice data: " + intent.toUri(0));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.e(TAG, "Failed to install TTS data, no acitivty found for " + intent + ")");
        }
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Utils.locales.get(PreferenceModel.getInt(mContext, Utils.PREF_CHECK)));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                installVoiceData();

                Log.e("TTS", "This Language is not supported");

            } else {
                Log.e("TTS", "This Language is supported");
            }

        }
    }



    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){

        if (requestCode == CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {

                textToSpeech = new TextToSpeech(this, this);

            }
            else {Intent installIntent = new Intent();
                    installIntent.setAction(
                            TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installIntent); }

        }
    }

}
