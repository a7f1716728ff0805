/*
 * A RecyclerView adapter that lists one workout level's exercises as rows which can be dragged
 * into a new order. Each row opens a dialog that pages through every exercise, with an instruction
 * page, a position counter and a looping frame animation. The constructor builds the instruction
 * list for the level named by the stored PREF_FITNESS value and copies it into the shared
 * Utils.instructions. openDialog stores the dialog's views in fields, and listBitmaps later draws
 * into them, so listBitmaps only works once a dialog has been opened. Drag callbacks swap entries
 * in the shared fitnessTypes list and report the new order through OnExerciseListChangeListener.
 */
package qualavio.days.fitnessAtHome.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.interfaces.ItemTouchHelperExercise;
import qualavio.days.fitnessAtHome.interfaces.ItemTouchHelperFitness;
import qualavio.days.fitnessAtHome.interfaces.OnExerciseListChangeListener;
import qualavio.days.fitnessAtHome.interfaces.OnStartDragListener;
import qualavio.days.fitnessAtHome.models.FitnessType;
import qualavio.days.fitnessAtHome.utils.PreferenceModel;
import qualavio.days.fitnessAtHome.utils.Utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Deprecation warnings are suppressed for the setBackgroundDrawable and setOnPageChangeListener
 * calls. listBitmaps uses setBackgroundDrawable only below API 16. The adapter does three jobs: it
 * binds rows, takes drag moves through ItemTouchHelperFitness, and opens the exercise dialog.
 */
@SuppressWarnings("deprecation")
public class ExerciseTypeAdapter extends RecyclerView.Adapter<ExerciseTypeAdapter.ExerciseViewHolder> implements ItemTouchHelperFitness {

    /**
     * Created once from the constructor's context and reused by onCreateViewHolder for every row.
     */
    LayoutInflater inflater;

    Context mContext;
    /**
     * The same list instance the caller passed in. onItemMove reorders it in place and hands it
     * back to the listener, so the caller sees the new order directly.
     */
    ArrayList<FitnessType> fitnessTypes;
    OnStartDragListener onStartDragListener;
    OnExerciseListChangeListener onExerciseListChangeListener;
    /**
     * The dialog's animation view. It is null until openDialog has run, and listBitmaps sets its
     * background.
     */
    ImageView currentFitnessImageView;

    /**
     * The decoded frames of the exercise shown now. listBitmaps empties and refills this list each
     * time it is called.
     */
    ArrayList<Bitmap> bitmaps;
    AssetManager assetManager;
    ViewPagerAdapter viewPagerAdapter;
    ViewPager fitnessViewPager;

    /**
     * Instruction texts for the selected level, filled once in the constructor and passed to each
     * ViewPagerAdapter that openDialog creates.
     */
    ArrayList<String> strings;
    TextView currentSizeTextView;

    ImageView previousImageView, nextImageView, closeImageView;
    /**
     * Exercise names in row order, rebuilt on every openDialog call. Each name is also used as the
     * asset folder that holds that exercise's frames.
     */
    ArrayList<String> names;
    /**
     * File names listed in the current exercise's asset folder, overwritten on each listBitmaps
     * call.
     */
    String[] assetExercise;
    String[] nameExercise;

    Dialog dialog;
    /**
     * System display metrics, taken from Resources.getSystem() rather than the activity. The
     * dialog is sized from them.
     */
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    int width = metrics.widthPixels;

    /**
     * Replaced by a new ad on every bind, so a click shows whichever ad was created by the latest
     * bind.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Only stores its arguments and prepares helpers. Rows and dialogs are built later, by the
     * RecyclerView and by clicks.
     */
    public ExerciseTypeAdapter(Context context, ArrayList<FitnessType> fitnessTypes, OnStartDragListener onStartDragListener, OnExerciseListChangeListener onExerciseListChangeListener) {

        this.mContext = context;
        this.fitnessTypes = fitnessTypes;
        this.onStartDragListener = onStartDragListener;
        this.onExerciseListChangeListener = onExerciseListChangeListener;

        inflater = LayoutInflater.from(context);

        bitmaps = new ArrayList<>();
        assetManager = context.getAssets();
        strings = new ArrayList<>();

        // PREF_FITNESS is read once per adapter. The matching branch fills strings in the level's
        // order, and ViewPagerAdapter reads each page's instruction at its FitnessType's id.
        if(PreferenceModel.getString(context, Utils.PREF_FITNESS).equals(context.getString(R.string.chest_begin))) {

            // Entries are one per exercise slot, so a name can appear twice, like push-up here at
            // the first and last place, when the level repeats it.
            strings.add(context.getString(R.string.instruction_jumping_jacks));
            strings.add(context.getString(R.string.instruction_push_up));
            strings.add(context.getString(R.string.instruction_cobra_stretch));
            strings.add(context.getString(R.string.instruction_incline_push_up));
            strings.add(context.getString(R.string.instruction_knee_push_ups));
            strings.add(context.getString(R.string.instruction_wide_arm_push_ups));
            strings.add(context.getString(R.string.instruction_box_push_ups));
            strings.add(context.getString(R.string.instruction_hindu_push_ups));
            strings.add(context.getString(R.string.instruction_chest_stretch));
            strings.add(context.getString(R.string.instruction_push_up));

            // Clearing first replaces the shared list instead of appending to it. Building a
            // second adapter would otherwise stack two levels' texts.
            if(Utils.instructions.size() > 0)
                Utils.instructions.clear();
            Utils.instructions.addAll(strings);

        } else if(PreferenceModel.getString(context, Utils.PREF_FITNESS).equals(context.getString(R.string.chest_inter))) {

            strings.add(context.getString(R.string.instruction_jumping_jacks));
            strings.add(context.getString(R.string.instruction_push_up));
            strings.add(context.getString(R.string.instruction_cobra_stretch));
            strings.add(context.getString(R.string.instruction_incline_push_up));
            strings.add(context.getString(R.string.instruction_knee_push_ups));
            strings.add(context.getString(R.string.instruction_wide_arm_push_ups));
            strings.add(context.getString(R.string.instruction_chest_stretch));
            strings.add(context.getString(R.string.instruction_staggered_push_up));
            strings.add(context.getString(R.string.instruction_box_push_ups));
            strings.add(context.getString(R.string.instruction_hindu_push_ups));
            strings.add(context.getString(R.string.instruction_push_up_rotation));
            strings.add(context.getString(R.string.instruction_shoulder_stretch));

            if(Utils.instructions.size() > 0)
                Utils.instructions.clear();
            Utils.instructions.addAll(strings);

        } else if(PreferenceModel.getString(context, Utils.PREF_FITNESS).equals(context.getString(R.string.chest_adv))) {

            strings.add(context.getString(R.string.instruction_jumping_jacks));
            strings.add(context.getString(R.string.instruction_arm_circles));
            strings.add(context.getString(R.string.instruction_shoulder_stretch));
            strings.add(context.getString(R.string.instruction_incline_push_up));
            strings.add(context.getString(R.string.instruction_burpee));
            strings.add(context.getString(R.string.instruction_staggered_push_up));
            strings.add(context.getString(R.string.instruction_cobra_stretch));
            strings.add(context.getString(R.string.instruction_push_up_rotation));
            strings.add(context.getString(R.string.instruction_hindu_push_ups));
            strings.add(context.getString(R.string.instruction_decline_push_up));
            strings.add(context.getString(R.string.instruction_diamond_push));
            strings.add(context.getString(R.string.instruction_box_push_ups));
            strings.add(context.getString(R.string.instruction_spiderman));
            strings.add(context.getString(R.string.instruction_chest_stretch));

            if(Utils.instructions.size() > 0)
                Utils.instructions.clear();
            Utils.instructions.addAll(strings);

        } else if(PreferenceModel.getString(context, Utils.PREF_FITNESS).equals(context.getString(R.string.abs_begin))) {

            strings.add(context.getString(R.string.instruction_jumping_jacks));
            strings.add(context.getString(R.string.instruction_abdominal_crunch));
            strings.add(context.getString(R.string.instruction_plank));
            strings.add(context.getString(R.string.instruction_russian_twist));
            strings.add(context.getString(R.string.instruction_mountain_climber));
            strings.add(context.getString(R.string.instruction_heel_touch));
            strings.add(context.getString(R.string.instruction_cobra_stretch));
            strings.add(context.getString(R.string.instruction_leg_raise));
            strings.add(context.getString(R.string.instruction_russian_twist));
            strings.add(context.getString(R.string.instruction_spine_lumbar_twist_stretch_left));
            strings.add(context.getString(R.string.instruction_heel_touch));
            strings.add(context.getString(R.string.instruction_abdominal_crunch));
            strings.add(context.getString(R.string.instruction_spine_lumbar_twist_stretch_right));

            if(Utils.instructions.size() > 0)
                Utils.instructions.clear();
            Utils.instructions.addAll(strings);

        } else if(PreferenceModel.getString(context, Utils.PREF_FITNESS).equals(context.getString(R.string.abs_inter))) {

            strings.add(context.getString(R.string.instruction_jumping_jacks));
            strings.add(context.getString(R.string.instruction_cobra_stretch));
            strings.add(context.getString(R.string.instruction_heel_touch));
            strings.add(context.getString(R.string.instruction_cross_crunches));
            strings.add(context.getString(R.string.instruction_mountain_climber));
            strings.add(context.getString(R.string.instruction_plank));
            strings.add(context.getString(R.string.instruction_side_bridge_left));
            strings.add(context.getString(R.string.instruction_side_bridge_right));
            strings.add(context.getString(R.string.instruction_butt_bridge));
            strings.add(context.getString(R.string.instruction_cobra_stretch));
            strings.add(context.getString(R.string.instruction_bicycle_crunch));
            strings.add(context.getString(R.string.instruction_v_up));
            strings.add(context.getString(R.string.instruction_heel_touch));
            strings.add(context.getString(R.string.instruction_abdominal_crunch));
            strings.add(context.getString(R.string.instruction_spine_lumbar_twist_stretch_left));
            strings.add(context.getString(R.string.instruction_leg_raise));
            strings.add(context.getString(R.string.instruction_cross_crunches));
            strings.add(context.getString(R.string.instruction_push_up_rotation));
            strings.add(context.getString(R.string.instruction_spine_lumbar_twist_stretch_right));

            if(Utils.instructions.size() > 0)
                Utils.instructions.clear();
            Utils.instructions.addAll(strings);

        } else if(PreferenceModel.getString(context, Utils.PREF_FITNESS).equals(context.getString(R.string.abs_adv))) {

            // This level starts with the cobra stretch, not jumping jacks. The order here must
            // match the order of the FitnessType ids, whatever the exercise.
            strings.add(context.getString(R.string.instruction_cobra_stretch));
            strings.add(context.getString(R.string.instruction_jumping_jacks));
            strings.add(context.getString(R.string.instruction_side_bridge_right));
            strings.add(context.getString(R.string.instruction_side_bridge_left));
            strings.add(context.getString(R.string.instruction_plank_right));
            strings.add(context.getString(R.string.instruction_sit_up));
            strings.add(context.getString(R.string.instruction_cross_crunches));
            strings.add(context.getString(R.string.instruction_heel_touch));
            strings.add(context.getString(R.string.instruction_plank_left));
            strings.add(context.getString(R.string.instruction_mountain_climber));
            strings.add(context.getString(R.string.instruction_abdominal_crunch));
            strings.add(context.getString(R.string.instruction_bicycle_crunch));
            strings.add(context.getString(R.string.instruction_v_up));
            strings.add(context.getString(R.string.instruction_cobra_stretch));
            strings.add(context.getString(R.string.instruction_push_up_rotation));
            strings.add(context.getString(R.string.instruction_russian_twist));
            strings.add(context.getString(R.string.instruction_abdominal_crunch));
            strings.add(context.getString(R.string.instruction_butt_bridge));
            strings.add(context.getString(R.string.instruction_heel_touch));
            strings.add(context.getString(R.string.instruction_spine_lumbar_twist_stretch_left));
            strings.add(context.getString(R.string.instruction_mountain_climber));
            strings.add(context.getString(R.string.instruction_cross_crunches));
            strings.add(context.getString(R.string.instruction_sit_up));
            strings.add(context.getString(R.string.instruction_spine_lumbar_twist_stretch_right));

            if(Utils.instructions.size() > 0)
                Utils.instructions.clear();
            Utils.instructions.addAll(strings);

        } else if(PreferenceModel.getString(context, Utils.PREF_FITNESS).equals(context.getString(R.string.shoulder_begin))) {

            strings.add(context.getString(R.string.instruction_jumping_jacks));
            strings.add(context.getString(R.string.instruction_side_lying_right));
            strings.add(context.getString(R.string.instruction_arm_raises));
            strings.add(context.getString(R.string.instruction_rhomboid_pull));
            strings.add(context.getString(R.string.instruction_arm_scissors));
            strings.add(context.getString(R.string.instruction_side_lying_left));
            strings.add(context.getString(R.string.instruction_side_arm_raise));
            strings.add(context.getString(R.string.instruction_knee_push_ups));
            strings.add(context.getString(R.string.instruction_cat_cow));
            strings.add(context.getString(R.string.instruction_prone_push));
            strings.add(context.getString(R.string.instruction_recline_rhomboid));
            strings.add(context.getString(R.string.instruction_rhomboid_pull));
            strings.add(context.getString(R.string.instruction_knee_push_ups));
            strings.add(context.getString(R.string.instruction_childs_pose));

            if(Utils.instructions.size() > 0)
                Utils.instructions.clear();
            Utils.instructions.addAll(strings);

        } else if(PreferenceModel.getString(context, Utils.PREF_FITNESS).equals(context.getString(R.string.shoulder_inter))) {


            strings.add(context.getString(R.string.instruction_jumping_jacks));
            strings.add(context.getString(R.string.instruction_prone_push));
            strings.add(context.getString(R.string.instruction_incline_push_up));
            strings.add(context.getString(R.string.instruction_rhomboid_pull));
            strings.add(context.getString(R.string.instruction_floor_tricep_dips));
            strings.add(context.getString(R.string.instruction_cat_cow));
            strings.add(context.getString(R.string.instruction_arm_scissors));
            strings.add(context.getString(R.string.instruction_arm_raises));
            strings.add(context.getString(R.string.instruction_hip_hinge));
            strings.add(context.getString(R.string.instruction_side_lying_right));
            strings.add(context.getString(R.string.instruction_superman));
            strings.add(context.getString(R.string.instruction_hover_push));
            strings.add(context.getString(R.string.instruction_side_lying_left));
            strings.add(context.getString(R.string.instruction_knee_push_ups));
            strings.add(context.getString(R.string.instruction_recline_rhomboid));
            strings.add(context.getString(R.string.instruction_childs_pose));


            if(Utils.instructions.size() > 0)
                Utils.instructions.clear();
            Utils.instructions.addAll(strings);

        } else {

            strings.add(context.getString(R.string.instruction_jumping_jacks));
            strings.add(context.getString(R.string.instruction_side_lying_left));
            strings.add(context.getString(R.string.instruction_pike_push));
            strings.add(context.getString(R.string.instruction_reverse_push));
            strings.add(context.getString(R.string.instruction_hyper_extension));
            strings.add(context.getString(R.string.instruction_inch_worm));
            strings.add(context.getString(R.string.instruction_prone_push));
            strings.add(context.getString(R.string.instruction_side_lying_right));
            strings.add(context.getString(R.string.instruction_arm_raises));
            strings.add(context.getString(R.string.instruction_floor_y_raise));
            strings.add(context.getString(R.string.instruction_cat_cow));
            strings.add(context.getString(R.string.instruction_pike_push));
            strings.add(context.getString(R.string.instruction_rhomboid_pull));
            strings.add(context.getString(R.string.instruction_hyper_extension));
            strings.add(context.getString(R.string.instruction_snow_angels));
            strings.add(context.getString(R.string.instruction_childs_pose));

            // Like every branch, this one publishes the same list both to the strings field and to
            // the static Utils.instructions, so the two always match after construction.
            if(Utils.instructions.size() > 0)
                Utils.instructions.clear();
            Utils.instructions.addAll(strings);

        }
    }

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches it itself. The
     * parent is still passed so the layout's own params can be resolved.
     */
    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.exercise_type_recycler_adapter, parent, false);
        ExerciseViewHolder exerciseViewHolder = new ExerciseViewHolder(view);
        return exerciseViewHolder;
    }

    @Override
    public void onBindViewHolder(ExerciseViewHolder holder, final int position) {

        // New params on each bind make the row fill the width, take its content's height and sit
        // vertically centred in its LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        holder.exerciseRecycleLinear.setLayoutParams(params);

        // Name and duration come straight from the FitnessType at this adapter position, so after
        // a drag they follow the new order.
        holder.exerciseTypeText.setText(fitnessTypes.get(position).getTypeOfFitness());
        holder.exerciseDuration.setText(fitnessTypes.get(position).getDurationOfFitness());
        // The image comes from Utils.fitnessDrawables at the FitnessType's id, its index in the
        // level's lists, so it stays with its exercise after a drag reorder.
        holder.swipe_view.setImageDrawable(Utils.fitnessDrawables.get(Integer.parseInt(
                fitnessTypes.get(position).getIdOfFitness())));

        // A new interstitial is built and starts loading on every bind. Scrolling many rows
        // therefore starts many ad loads, and only the last one stays in the field.
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.full_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // The click handler keeps the position from this bind. The dialog opens on that page, and
        // an ad is considered only for even positions.
        holder.exerciseRecycleLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(position);

                // For positions 0, 2, 4 and so on the ad is shown one second after the dialog
                // opens, and only if it has finished loading. Odd positions never show it.
                if(position%2 == 0) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * The row count follows fitnessTypes directly, so a list the caller changes outside onItemMove
     * is not seen until the caller notifies the adapter.
     */
    @Override
    public int getItemCount() {
        return fitnessTypes.size();
    }

    /**
     * The two entries are swapped, not shifted. A move from 1 to 2 exchanges them, and the row
     * that was at 2 ends up at 1. The listener is told before notifyItemMoved, so it sees the new
     * order before the RecyclerView animates.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(fitnessTypes, fromPosition, toPosition);
        onExerciseListChangeListener.onExerciseListChanged(fitnessTypes);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Swipe dismissal is a no-op here: no entry is removed and the adapter is not notified.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Holds one row's views, found once by id, and changes the row's background while a drag is in
     * progress.
     */
    public class ExerciseViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperExercise {

        LinearLayout exerciseRecycleLinear;

        ImageView swipe_view;
        TextView exerciseTypeText;
        TextView exerciseDuration;

        public ExerciseViewHolder(View itemView) {
            super(itemView);

            exerciseRecycleLinear = (LinearLayout) itemView.findViewById(R.id.exercise_recycler_linear);
            swipe_view = (ImageView) itemView.findViewById(R.id.swipe_view);
            exerciseTypeText = (TextView) itemView.findViewById(R.id.exercise_type_text);
            exerciseDuration = (TextView) itemView.findViewById(R.id.exercise_duration_text);
        }

        @Override
        public void onItemSelected() {
            // The row turns the primary color while it is being dragged. onItemClear sets
            // Color.TRANSPARENT to remove the highlight.
            itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        /**
         * Called when the drag ends. It resets the background to transparent, ending the highlight
         * that onItemSelected set.
         */
        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Builds a new dialog on every call, replacing the fields left by the previous one. The pager,
     * counter and animation all start at the row that was clicked.
     */
    public void openDialog(final int position) {
        dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.view_pager_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and taps outside do nothing. The close image is the only way to dismiss.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        // WRAP_CONTENT is only an initial size. The attributes set after show replace it with the
        // full screen width.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        width = metrics.widthPixels;
        // The dialog is shown before its window attributes are copied. lp then starts from the
        // live window's attributes, and its size is overridden.
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = width;
        // The height is the screen height divided by 1.1 and cut to an int. A 1920 px screen gives
        // 1920 / 1.1 = 1745.45, so 1745 px.
        lp.height = (int) (metrics.heightPixels/1.1);
        lp.dimAmount = 0.7f; // dim
        // Assigning flags replaces every flag copied from the window with FLAG_DIM_BEHIND alone.
        // That flag makes dimAmount 0.7 darken what lies behind the dialog.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(lp);

        fitnessViewPager = (ViewPager) dialog.findViewById(R.id.fitness_view_pager);
        currentSizeTextView = (TextView) dialog.findViewById(R.id.current_size_text_view);

        previousImageView = (ImageView) dialog.findViewById(R.id.previous_image_view);
        nextImageView = (ImageView) dialog.findViewById(R.id.next_image_view);
        closeImageView = (ImageView) dialog.findViewById(R.id.close_image_view);
        currentFitnessImageView = (ImageView) dialog.findViewById(R.id.current_fitness_image_view);

        // Pages are looked up by position in names, which follow the rows' current order.
        names = new ArrayList<>();
        for (FitnessType fitnessType : fitnessTypes)
            names.add(fitnessType.getTypeOfFitness());

        // Loads the clicked exercise's frames into currentFitnessImageView, which must already be
        // set two lines above. Otherwise listBitmaps would have no view to draw on.
        listBitmaps(names.get(position));

        Log.e("TAG0", "# bitmaps #" + bitmaps.size());

        // The counter is built from two spans: the 1-based index plus a slash at double size, then
        // the total at normal size, both white. Clicking row index 2 of 10 shows a large "3/"
        // followed by "10".
        Spannable word = new SpannableString((position + 1) + "/");
        word.setSpan(new RelativeSizeSpan(2f), 0, word.length(), 0);
        word.setSpan(new ForegroundColorSpan(Color.WHITE), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentSizeTextView.setText(word);

        Spannable wordTwo = new SpannableString("" + fitnessTypes.size());
        wordTwo.setSpan(new RelativeSizeSpan(1f), 0, wordTwo.length(), 0);
        wordTwo.setSpan(new ForegroundColorSpan(Color.WHITE), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentSizeTextView.append(wordTwo);

        // A new ViewPagerAdapter gets the constructor's instruction list and the live
        // fitnessTypes. Pages are in the current row order, which makes setCurrentItem(position)
        // open on the row that was tapped.
        viewPagerAdapter = new ViewPagerAdapter(mContext, strings, fitnessTypes);
        fitnessViewPager.setAdapter(viewPagerAdapter);
        fitnessViewPager.setCurrentItem(position);

        // Only onPageScrolled does any work, so the animation and counter update during every
        // scroll callback, not just once a page settles.
        fitnessViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Uses the position the scroll callback reports to choose the animation, and
                // getCurrentItem for the counter. During a drag the two can briefly point at
                // different pages.
                listBitmaps(names.get(position));
                Log.e("VIEW", "# #" + bitmaps.size());

                Spannable word = new SpannableString((fitnessViewPager.getCurrentItem() + 1) + "/");
                word.setSpan(new RelativeSizeSpan(2f), 0, word.length(), 0);
                word.setSpan(new ForegroundColorSpan(Color.WHITE), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentSizeTextView.setText(word);

                Spannable wordTwo = new SpannableString("" + fitnessTypes.size());
                wordTwo.setSpan(new RelativeSizeSpan(1f), 0, wordTwo.length(), 0);
                wordTwo.setSpan(new ForegroundColorSpan(Color.WHITE), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentSizeTextView.append(wordTwo);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Dismisses the dialog. The dialog and its view fields stay referenced until the next
        // openDialog call replaces them.
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        nextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItem(+1) is the current page plus one. On the last page that index is past
                // the end, and ViewPager clamps it to the last page, so the button does nothing
                // there.
                fitnessViewPager.setCurrentItem(getItem(+1), true);

                // getCurrentItem already returns the target page right after setCurrentItem, so
                // the new exercise's frames load at once. The scroll callbacks fired by the smooth
                // scroll may load them again.
                listBitmaps(names.get(fitnessViewPager.getCurrentItem()));
                Log.e("TAG1", "# bitmaps #" + bitmaps.size());

                Spannable word = new SpannableString((fitnessViewPager.getCurrentItem() + 1) + "/");
                word.setSpan(new RelativeSizeSpan(2f), 0, word.length(), 0);
                word.setSpan(new ForegroundColorSpan(Color.WHITE), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentSizeTextView.setText(word);

                Spannable wordTwo = new SpannableString("" + fitnessTypes.size());
                wordTwo.setSpan(new RelativeSizeSpan(1f), 0, wordTwo.length(), 0);
                wordTwo.setSpan(new ForegroundColorSpan(Color.WHITE), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentSizeTextView.append(wordTwo);
            }
        });

        previousImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page getItem(-1) gives -1, which ViewPager clamps to 0, so the
                // pager stays put and the same frames are reloaded.
                fitnessViewPager.setCurrentItem(getItem(-1), true);
                listBitmaps(names.get(fitnessViewPager.getCurrentItem()));
                Log.e("TAG2", "# bitmaps #" + bitmaps.size());

                Spannable word = new SpannableString((fitnessViewPager.getCurrentItem() + 1) + "/");
                word.setSpan(new RelativeSizeSpan(2f), 0, word.length(), 0);
                word.setSpan(new ForegroundColorSpan(Color.WHITE), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentSizeTextView.setText(word);

                Spannable wordTwo = new SpannableString("" + fitnessTypes.size());
                wordTwo.setSpan(new RelativeSizeSpan(1f), 0, wordTwo.length(), 0);
                wordTwo.setSpan(new ForegroundColorSpan(Color.WHITE), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentSizeTextView.append(wordTwo);
            }
        });

        dialog.show();
    }

    /**
     * Lists the asset folder named after the exercise and decodes each file into a bitmap. It then
     * loops them as a frame animation on currentFitnessImageView.
     */
    public void listBitmaps(String exercise) {

        // The list is emptied before loading, so the animation only ever holds the new exercise's
        // frames, never frames left from the previous page.
        if(bitmaps.size() >= 0)
            bitmaps.clear();

        try {
            assetExercise = assetManager.list(exercise);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Frames are added in the order AssetManager.list returns the file names. A file that
        // fails to open or decode still adds a null entry, so the frame count always equals the
        // file count.
        for(int i = 0; i < assetExercise.length; i++) {
            InputStream is = null;
            Bitmap bitmap = null;

            try {
                is = assetManager.open(exercise + "/" + assetExercise[i]);
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            // Builds folder-prefixed paths for the exercise. The listing is repeated on each loop
            // pass and the result is kept in nameExercise.
            nameExercise = getNames(exercise);

            bitmaps.add(bitmap);

        }

        // A new AnimationDrawable replaces the previous one on every call. setOneShot(false) makes
        // it loop.
        final AnimationDrawable animation = new AnimationDrawable();
        animation.setOneShot(false);
        for(int i = 0; i < bitmaps.size(); i++) {
            // Each frame lasts 400 ms, so one loop takes 400 ms times the frame count: 5 frames
            // give a 2 s cycle.
            animation.addFrame(new BitmapDrawable(mContext.getResources(), bitmaps.get(i)), 400);
        }
        // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
            currentFitnessImageView.setBackgroundDrawable(animation);
        }else {
            currentFitnessImageView.setBackground(animation);
        }
        //Start frame animation after layout is set up
        currentFitnessImageView.post(new Runnable() {
            @Override
            public void run() {
                animation.start();
            }
        });
    }

    /**
     * Returns each entry of the asset folder prefixed with the folder and a slash. For folder X
     * and entry f it holds "X/f".
     */
    private String[] getNames(String folder) {
        String[] names = null;
        try {
            names = mContext.getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        for(int i = 0; i < names.length; i++) {
            names[i] = folder + "/" + names[i];
        }
        return names;
    }

    /**
     * Returns the pager's current index moved by i, with no bounds check. The next and previous
     * buttons pass +1 or -1 and rely on ViewPager to clamp the result.
     */
    private int getItem(int i) {
        return fitnessViewPager.getCurrentItem() + i;
    }
}
