/*
 * Holds app-wide shared state in static fields: preference key strings, a counter, and lists of
 * strings, drawables, fitness types and locales that any part of the app can read or fill. The two
 * conversion methods read the unit flags stored under PREF_KG and PREF_CM through PreferenceModel,
 * and turn pounds and inches into kilograms and centimetres when those flags are false.
 * addDrawables rebuilds the shared fitnessDrawables list for one workout, chosen by matching a
 * name against localized string resources. Callers must call it before reading that list, and each
 * call replaces what the previous call loaded. Of the lists declared here, only fitnessDrawables
 * is filled by this code.
 */
package qualavio.days.fitnessAtHome.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.models.FitnessType;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Every member is static, so callers reach them through the class name and all share one copy of
 * each field for the life of the process.
 */
public class Utils {

    /**
     * These are plain key strings for stored preferences. The fields are static but not final, so
     * assigning a new value to one would change which stored entry every later read or write uses.
     */
    public static String INITIAL_KEY = "INITIAL_KEY";
    public static String PREF_FITNESS = "PREF_FITNESS";
    public static String PREF_WEIGHT = "PREF_WEIGHT";
    public static String PREF_HEIGHT = "PREF_HEIGHT";
    public static String PREF_GENDER = "PREF_GENDER";
    public static String PREF_AGE = "PREF_AGE";
    public static String PREF_SOUND = "PREF_SOUND";
    public static String PREF_SCREEN = "PREF_SCREEN";
    public static String PREF_WAIT = "PREF_WAIT";
    public static String PREF_CHECK = "PREF_CHECK";
    /**
     * The value starts with a space, so any code that matches on it must include that leading
     * space.
     */
    public static String MYTAG = " MYTAG";
    public static String PREF_KG = "PREF_KG";
    public static String PREF_CM = "PREF_CM";
    public static String PREF_DAY = "PREF_DAY";
    public static String PREF_NAME = "PREF_NAME";
    public static String PREF_GOAL = "PREF_GOAL";
    public static String PREF_FULL_EXERCISE = "PREF_FULL_EXERCISE";
    public static String PREF_COUNT = "PREF_COUNT";
    public static String PREF_TOTAL = "PREF_TOTAL";
    public static String PREF_ALL_TOTAL = "PREF_ALL_TOTAL";
    public static String PREF_MIN_TOTAL = "PREF_MIN_TOTAL";
    public static String PREF_ALL_CAL = "PREF_ALL_CAL";
    public static String PREF_FULL_CHECK = "PREF_FULL_CHECK";

    /**
     * As a static int it starts at 0; nothing in this class reads or changes it.
     */
    public static int fullCount;

    /**
     * Each list is created empty once, when the class loads, and is shared by every caller; this
     * class never clears or fills these four.
     */
    public static ArrayList<String> typesStrings = new ArrayList<>();
    public static ArrayList<String> exerciseTypes = new ArrayList<>();
    public static ArrayList<String> exerciseDuration = new ArrayList<>();
    public static ArrayList<String> exerciseWait = new ArrayList<>();

    /**
     * Starts empty and is not filled here.
     */
    public static ArrayList<String> instructions = new ArrayList<>();

    /**
     * Filled only by addDrawables, which empties it first. After a call its size is the number of
     * exercises in the chosen routine, for example 10 for the chest_begin routine; for an
     * unmatched name it stays empty.
     */
    public static ArrayList<Drawable> fitnessDrawables = new ArrayList<>();
    /**
     * These three lists are also created empty and are not touched by any method in this class.
     */
    public static ArrayList<FitnessType> fitnessTypes = new ArrayList<>();
    public static ArrayList<Locale> locales = new ArrayList<>();
    public static ArrayList<String> languages = new ArrayList<>();

    /**
     * Weight and height are stored in the units selected when they were saved; false means lbs
     * and in. These give them in kg and cm for the formulas.
     */
    public static float kg(Context mContext, float weight) {
        // A true flag returns the value unchanged. Otherwise the value is treated as pounds and
        // divided by pounds per kilogram, so 154 gives about 69.85.
        return PreferenceModel.getBoolean(mContext, PREF_KG) ? weight : (float) (weight / 2.20462);
    }

    /**
     * Same pattern as kg, driven by the PREF_CM flag instead.
     */
    public static float cm(Context mContext, float height) {
        // Dividing by inches per centimetre turns inches into centimetres, so 70 gives about
        // 177.8; a true flag returns the height as passed.
        return PreferenceModel.getBoolean(mContext, PREF_CM) ? height : (float) (height / 0.393701);
    }

    /**
     * Picks the routine by comparing name with string resources in a fixed order and appends one
     * picture per exercise, in the order the routine runs, so index i is the picture for the i-th
     * exercise. Any code that reads this list by position depends on that order and on the count
     * each branch adds.
     */
    public static void addDrawables(Context mContext, String name) {
        // Emptying the list first keeps only the chosen routine in it; without this, two calls for
        // chest_begin in a row would leave 20 entries instead of 10.
        if (fitnessDrawables.size() > 0) {
            fitnessDrawables.clear();
        }

        // Each comparison uses the resource text for the current locale and is case-sensitive, so
        // name must be that exact localized text. A null name throws NullPointerException here. If
        // no branch matches, the list stays empty. Because the branches are chained, at most one
        // of them runs.
        if (name.equals(mContext.getString(R.string.chest_begin))){

            // Chest beginner routine: 10 pictures. push_ups appears at index 1 and again at index
            // 9.
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.jumping_jacks));

            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.cobra_stretch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.incline_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.knee_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.wide_arm_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.box_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.hindu_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.chest_stretch));


            // Second push_ups entry, the last of the 10 added by this branch.
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.push_ups));

        } else if(name.equals(mContext.getString(R.string.chest_inter))){

            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.jumping_jacks));

            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.cobra_stretch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.incline_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.knee_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.wide_arm_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.chest_stretch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.staggered_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.box_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.hindu_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.push_up_rotation));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.shoulder_stretch));

        } else if(name.equals(mContext.getString(R.string.chest_adv))){

            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.jumping_jacks));

            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.arm_circles));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.shoulder_stretch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.incline_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.burpees));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.staggered_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.cobra_stretch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.push_up_rotation));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.hindu_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.decline_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.diamond_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.box_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.spider_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.chest_stretch));

        } else if(name.equals(mContext.getString(R.string.abs_begin))){

                // Abs beginner routine: 13 pictures. russian_twist, heel_touch and
                // abdominal_crunches each appear twice, so the same picture can sit at more than
                // one index.
                fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.jumping_jacks));
                fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.abdominal_crunches));
                fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.plank));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.russian_twist));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.mountain_climber));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.heel_touch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.cobra_stretch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.leg_raises));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.russian_twist));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.spine_lumber_twist_stretch_left));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.heel_touch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.abdominal_crunches));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.spine_lumber_twist_stretch_right));


        } else if(name.equals(mContext.getString(R.string.abs_inter))){

            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.jumping_jacks));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.cobra_stretch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.heel_touch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.crossover_crunches));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.mountain_climber));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.plank));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_bridge_left));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_bridge_right));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.butt_bridge));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.cobra_stretch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.bicycle_crunches));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.v_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.heel_touch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.abdominal_crunches));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.spine_lumber_twist_stretch_left));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.leg_raises));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.crossover_crunches));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.push_up_rotation));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.spine_lumber_twist_stretch_right));

        } else if(name.equals(mContext.getString(R.string.abs_adv))){

            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.cobra_stretch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.jumping_jacks));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_bridge_right));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_bridge_left));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_plank_right));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.sit_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.crossover_crunches));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.heel_touch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_plank_left));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.mountain_climber));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.abdominal_crunches));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.bicycle_crunches));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.v_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.cobra_stretch));

            // The remaining 10 of the 24 advanced abs pictures, from index 14 to index 23.
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.push_up_rotation));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.russian_twist));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.abdominal_crunches));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.butt_bridge));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.heel_touch));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.spine_lumber_twist_stretch_left));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.mountain_climber));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.crossover_crunches));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.sit_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.spine_lumber_twist_stretch_right));

        } else if(name.equals(mContext.getString(R.string.shoulder_begin))){

            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.jumping_jacks));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_lying_floor_stretch_right));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.arm_raises));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.rhomboid_pulls));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.arm_scissors));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_lying_floor_stretch_left));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_arm_raises));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.knee_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.cat_cow_pose));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.prone_tricep_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.reclines_rhomboid));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.rhomboid_pulls));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.knee_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.child_pose));

        } else if(name.equals(mContext.getString(R.string.shoulder_inter))) {
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.jumping_jacks));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.prone_tricep_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.incline_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.rhomboid_pulls));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.floor_tricep_dips));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.cat_cow_pose));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.arm_scissors));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.arm_raises));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.hip_hinge));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_lying_floor_stretch_right));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.swimmer_superman));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.hover_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_lying_floor_stretch_left));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.knee_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.reclines_rhomboid));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.child_pose));

        } else if(name.equals(mContext.getString(R.string.shoulder_adv))) {
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.jumping_jacks));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_lying_floor_stretch_left));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.pike_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.reverse_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.hyper_extension));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.inch_worms));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.prone_tricep_push_ups));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.side_lying_floor_stretch_right));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.arm_raises));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.floor_y_raises));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.cat_cow_pose));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.pike_push_ups));

            // The last four shoulder advanced pictures, indexes 12 to 15.
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.rhomboid_pulls));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.hyper_extension));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.reverse_snow_angles));
            fitnessDrawables.add(ContextCompat.getDrawable(mContext, R.drawable.child_pose));
        }
    }

}
