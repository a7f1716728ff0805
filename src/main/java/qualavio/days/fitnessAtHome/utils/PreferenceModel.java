/*
 * Static helpers over the default SharedPreferences for the given context. Each call fetches that
 * shared store again, so any Context of the app reads and writes the same values. A list is stored
 * as one string, its entries joined with LIST_SEPARATOR.
 */
package qualavio.days.fitnessAtHome.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads and writes the app's settings in its default SharedPreferences. A missing key reads as
 * false, 0 or "", and a list as empty; putting a null string removes the key.
 */
public class PreferenceModel {

    // Joins the entries of a stored list; no exercise name holds this character.
    private static final String LIST_SEPARATOR = "\u001F";

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static float getFloat(Context context, String key) {
        return preferences(context).getFloat(key, 0);
    }

    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static ArrayList<String> getListString(Context context, String key) {
        String joined = getString(context, key);
        // An empty stored string means an empty list. So a list holding a single empty entry,
        // which joins to "", reads back as empty.
        if (joined.isEmpty()) {
            return new ArrayList<>();
        }
        // Splits on LIST_SEPARATOR; for example, "Squats" and "Lunges" joined this way come back
        // as two entries. Copying into an ArrayList makes the result resizable, unlike the list
        // Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(TextUtils.split(joined, LIST_SEPARATOR)));
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after it sees the new value.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putFloat(Context context, String key, float value) {
        preferences(context).edit().putFloat(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void putListString(Context context, String key, ArrayList<String> values) {
        putString(context, key, TextUtils.join(LIST_SEPARATOR, values));
    }
}
