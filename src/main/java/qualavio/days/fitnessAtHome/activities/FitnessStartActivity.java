/*
 * Shows one workout: a header themed by the chosen program, a count of its exercises, and a
 * drag-reorderable list of those exercises. The exercise names and durations come from static
 * lists in Utils, and the saved order for the program is read from preferences under the program's
 * name. When the user drags items, the new order is written back under that same name. Pressing
 * start hands the ordered list to ExerciseStartActivity through Utils.fitnessTypes. Going back
 * clears those static lists and, in full-body mode, steps the saved full-body counter down by one.
 */
package qualavio.days.fitnessAtHome.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.adapters.ExerciseTypeAdapter;
import qualavio.days.fitnessAtHome.databases.DatabaseHandler;
import qualavio.days.fitnessAtHome.interfaces.OnExerciseListChangeListener;
import qualavio.days.fitnessAtHome.interfaces.OnStartDragListener;
import qualavio.days.fitnessAtHome.models.FitnessType;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.SimpleItemTouchCallback;
import qualavio.days.fitnessAtHome.utils.Utils;

import java.util.ArrayList;

public class FitnessStartActivity extends AppCompatActivity implements OnStartDragListener, OnExerciseListChangeListener {
    ExerciseTypeAdapter exerciseTypeAdapter;
    Context mContext;
    ArrayList<FitnessType> fitnessTypes;
    ArrayList<String> exerciseTypes;
    ArrayList<String> exerciseDuration;
    ArrayList<String> exerciseWait;
    TextView fitnessTextView;
    ImageView exerciseLevelImageView;
    ImageView fitnessBackImageView;

    Toolbar fitnessToolbar;
    RecyclerView exerciseRecycler;
    ImageView fitnessStartView;
    String TAG = FitnessStartActivity.class.getCanonicalName();
    /**
     * Program name read from preferences. It is used as the header text, to pick the header
     * images, and as the preference key for this program's saved exercise order.
     */
    String fitnessText;
    TextView totalExerciseText;
    ItemTouchHelper itemTouchHelper;
    DatabaseHandler mDatabaseHandler;
    PowerManager.WakeLock wakeLock;
    PowerManager powerManager;
    CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_start);
        mContext = this;
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, Utils.MYTAG);
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_SCREEN)) {
            wakeLock.acquire();
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        mDatabaseHandler = new DatabaseHandler(mContext);
        // This must be read before the header branches and getFitnessTypes, since both depend on
        // it.
        fitnessText = PreferenceModel.getString(mContext, Utils.PREF_FITNESS);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.type_text);

        fitnessToolbar = (Toolbar) findViewById(R.id.fitness_Toolbar);
        exerciseRecycler = (RecyclerView) findViewById(R.id.exercise_recycler);
        fitnessStartView = (ImageView) findViewById(R.id.fitness_start_view);
        fitnessBackImageView = (ImageView) findViewById(R.id.fitness_back_image_view);
        totalExerciseText = (TextView) findViewById(R.id.total_exercise_text);
        fitnessTextView = (TextView) findViewById(R.id.fitness_text_view);
        exerciseLevelImageView = (ImageView) findViewById(R.id.exercise_level_image_view);

        // Full-body mode takes priority over the program name. Otherwise the name is compared with
        // nine string resources (three levels each of chest, abs and shoulder). A name matching
        // none of them sets the text but leaves the layout's default images.
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_FULL_CHECK)) {
            fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.top_bg));
            exerciseLevelImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_level3));
            fitnessTextView.setText(mContext.getString(R.string.full_body));
        } else {
            fitnessTextView.setText(fitnessText);
            if (fitnessText.equals(mContext.getString(R.string.chest_begin))) {
                fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chest_beginner_bg));
                exerciseLevelImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_level1));
            } else if (fitnessText.equals(mContext.getString(R.string.chest_inter))) {
                fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chest_intermediate_bg));
                exerciseLevelImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_level2));
            } else if (fitnessText.equals(mContext.getString(R.string.chest_adv))) {
                fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chest_advanced_bg));
                exerciseLevelImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_level3));
            } else if (fitnessText.equals(mContext.getString(R.string.abs_begin))) {
                fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.abs_beginner_bg));
                exerciseLevelImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_level1));
            } else if (fitnessText.equals(mContext.getString(R.string.abs_inter))) {
                fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.abs_intermediate_bg));
                exerciseLevelImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_level2));
            } else if (fitnessText.equals(mContext.getString(R.string.abs_adv))) {
                fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.abs_advaced_bg));
                exerciseLevelImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_level3));
            } else if (fitnessText.equals(mContext.getString(R.string.shoulder_begin))) {
                fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shoulder_back_beginner_bg));
                exerciseLevelImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_level1));
            } else if (fitnessText.equals(mContext.getString(R.string.shoulder_inter))) {
                fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shoulder_back_intermediate_bg));
                exerciseLevelImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_level2));
            } else if (fitnessText.equals(mContext.getString(R.string.shoulder_adv))) {
                fitnessBackImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shoulder_back_advanced_bg));
                exerciseLevelImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_level3));
            }
        }
        Log.e(TAG, "# size #" + PreferenceModel.getListString(mContext, fitnessText).size());
        fitnessToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        fitnessStartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches do the same thing: they publish the current list, in its dragged
                // order, as the shared Utils.fitnessTypes and open ExerciseStartActivity.
                if (PreferenceModel.getListString(mContext, fitnessText).size() > 0) {
                    Log.e(TAG, "# if() #");
                    Log.e(TAG, "# type #" + fitnessTypes.get(0).getDurationOfFitness());
                    Utils.fitnessTypes = fitnessTypes;
                    Intent intent = new Intent(FitnessStartActivity.this, ExerciseStartActivity.class);
                    startActivity(intent);
                } else {
                    Log.e(TAG, "# else #");
                    Log.e(TAG, "# type #" + fitnessTypes.get(0).getDurationOfFitness());
                    Utils.fitnessTypes = fitnessTypes;
                    Intent intent = new Intent(FitnessStartActivity.this, ExerciseStartActivity.class);
                    startActivity(intent);
                }
            }
        });
        exerciseRecycler.setHasFixedSize(true);
        fitnessTypes = new ArrayList<>();
        exerciseTypes = Utils.exerciseTypes;
        exerciseDuration = Utils.exerciseDuration;
        exerciseWait = Utils.exerciseWait;
        // Each item gets its list index as an id string, plus the name and duration at that index,
        // so exerciseDuration must be at least as long as exerciseTypes.
        for (int i = 0; i < exerciseTypes.size(); i++) {
            fitnessTypes.add(new FitnessType(String.valueOf(i), exerciseTypes.get(i), exerciseDuration.get(i)));
        }
        // This call empties the list built above while reordering it, so the field must be
        // reassigned to the returned list.
        fitnessTypes = getFitnessTypes();
        Log.e(TAG, "...exercise..." + exerciseTypes.size());
        // The count is drawn red at 1.4x size, then a newline, then "Workouts" in white at 0.8x.
        // For 12 exercises the text reads "12" above "Workouts".
        Spannable word = new SpannableString(fitnessTypes.size() + "\n");

        word.setSpan(new RelativeSizeSpan(1.4f), 0, word.length(), 0);
        word.setSpan(new ForegroundColorSpan(Color.RED), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalExerciseText.setText(word);

        Spannable wordTwo = new SpannableString("Workouts");

        wordTwo.setSpan(new RelativeSizeSpan(0.8f), 0, wordTwo.length(), 0);
        wordTwo.setSpan(new ForegroundColorSpan(Color.WHITE), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalExerciseText.append(wordTwo);

        // The activity is passed twice, once as the drag starter and once as the list-change
        // listener. The same adapter drives the touch callback, so drags reorder the items this
        // adapter shows.
        exerciseTypeAdapter = new ExerciseTypeAdapter(mContext, fitnessTypes, this, this);
        ItemTouchHelper.Callback callback = new SimpleItemTouchCallback(exerciseTypeAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(exerciseRecycler);
        exerciseRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        exerciseRecycler.setAdapter(exerciseTypeAdapter);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called from the adapter to begin a drag. It needs itemTouchHelper, which is set at the
        // end of onCreate.
        itemTouchHelper.startDrag(viewHolder);
    }

    // Orders the exercises by the saved order for this workout; unsaved ones follow
    public ArrayList<FitnessType> getFitnessTypes() {
        Log.e(TAG, "## getFitnessType() ##");
        // initial is the same object as the fitnessTypes field, so the field itself is emptied of
        // every matched item.
        ArrayList<FitnessType> initial = fitnessTypes;
        Log.e(TAG, "## initial ##" + fitnessTypes);
        ArrayList<FitnessType> sorted = new ArrayList<>();
        for (String s : PreferenceModel.getListString(mContext, fitnessText)) {
            for (FitnessType fitnessType : initial) {
                if (fitnessType.getTypeOfFitness().equals(s)) {
                    sorted.add(fitnessType);
                    initial.remove(fitnessType);
                    break;
                }
            }
        }
        if (initial.size() > 0) {
            sorted.addAll(initial);
        }
        return sorted;
    }

    @Override
    public void onExerciseListChanged(ArrayList<FitnessType> exerciseType) {
        ArrayList<String> type = new ArrayList<>();
        // This reads the fitnessTypes field, the list handed to the adapter, rather than the
        // argument. The saved order is the order of the names in that field list.
        for (FitnessType fitnessType : fitnessTypes) {
            type.add(fitnessType.getTypeOfFitness());
        }
        // The order is stored under the program name, which is the same key getFitnessTypes reads
        // on the next visit.
        PreferenceModel.putListString(mContext, fitnessText, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen lock taken in onCreate is held only as long as this screen exists.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // These lists are static and shared with the start screen. Clearing Utils.fitnessTypes
        // also empties this activity's list once start has published it.
        Utils.exerciseTypes.clear();
        Utils.exerciseWait.clear();
        Utils.exerciseDuration.clear();
        Utils.fitnessTypes.clear();
        if (PreferenceModel.getBoolean(mContext, Utils.PREF_FULL_CHECK)) {
            Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
            // With fullCount at 3, the entry for key PREF_FULL_EXERCISE + "3" becomes 0, fullCount
            // drops to 2, and 2 is saved under PREF_COUNT.
            PreferenceModel.putInt(mContext, Utils.PREF_FULL_EXERCISE + Utils.fullCount, 0);
            Utils.fullCount = Utils.fullCount - 1;
            PreferenceModel.putInt(mContext, Utils.PREF_COUNT, Utils.fullCount);
            Log.e(TAG, "# Utils.fullCount #" + Utils.fullCount);
        }
    }
}
