/*
 * Reads and writes app settings in one private SharedPreferences file, with typed accessors for
 * strings, ints, longs and booleans plus named getters and setters for specific keys. Objects such
 * as courses, game state, trees and billing SKU details are stored as JSON strings through Gson.
 * Writes use apply, so they are persisted asynchronously while in-memory values update at once.
 * Getters that take a Context open the file through that Context; the others use the Context given
 * when the instance was built.
 */
package com.lorberia.thrive.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.SkuDetails;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Course;
import com.lorberia.thrive.models.forest.Tree;
import com.lorberia.thrive.models.game.GameSession;
import com.lorberia.thrive.models.game.Level;
import com.lorberia.thrive.models.game.UserGameProgress;

import java.lang.reflect.Type;
import java.util.List;

public class SharedPrefManager {

    private static final String SP_NAME = "com.atom.habit.gratitude.meditation";
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String SHARED_KEY_MEDITATION_STATUS = "SHARED_KEY_MEDITATION_STATUS";
    public static final String PREF_SAPLING_DIALOG = "PREF_SAPLING_DIALOG";
    private SharedPreferences sharedPreferences;
    private Context context;
    private Gson gson;
    private final static int ACCESS_MODE = Context.MODE_PRIVATE;
    private static SharedPrefManager sharedPrefManager;

    /**
     * Created lazily without synchronization. The first Context passed in is kept for the
     * manager's lifetime.
     */
    public static SharedPrefManager getInstance(Context context) {
        if (sharedPrefManager == null) {
            sharedPrefManager = new SharedPrefManager(context);
        }
        return sharedPrefManager;
    }

    /**
     * The constructor is public, so separate instances can exist beside the shared one. All of
     * them use the same file name and therefore see the same data.
     */
    public SharedPrefManager(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(SP_NAME, ACCESS_MODE);
        this.gson = new Gson();
    }

    /**
     * Removes every key in the file, after which every getter returns its default.
     */
    public void clearSharedPreference() {
        Context context = this.context;
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME, ACCESS_MODE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear().apply();
    }

    /**
     * The context parameter is not used; the write goes to the preferences opened in the
     * constructor.
     */
    public void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME, ACCESS_MODE);
        // A missing key reads as the empty string.
        return preferences.getString(key, "");
    }

    public void setInteger(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, ACCESS_MODE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInteger(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, ACCESS_MODE);
        // Missing keys default to 0 for ints and longs and to false for booleans in these getters.
        return sharedPreferences.getInt(key, 0);
    }

    public void setLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, ACCESS_MODE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long getLong(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, ACCESS_MODE);
        return sharedPreferences.getLong(key, 0);
    }

    /**
     * These Context-free overloads use the stored Context.
     */
    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, ACCESS_MODE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long getLong(String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, ACCESS_MODE);
        return sharedPreferences.getLong(key, 0);
    }

    public void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, ACCESS_MODE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, ACCESS_MODE);
        return sharedPreferences.getBoolean(key, false);
    }

    public void setMeditationReminderTime(Context context, int hours, int minutes) {
        // Stored without padding: hours 9 and minutes 5 become "9:5", while 14 and 30 become
        // "14:30". Readers must split on the colon rather than assume a fixed width.
        String value = hours + ":" + minutes;
        setString(context, "PREF_MEDITATION_REMINDER", value);
    }

    public String getMeditationReminderTime(Context context) {
        return getString(context, "PREF_MEDITATION_REMINDER");
    }

    public String getMeditationAnchorHabit(Context context) {
        return getString(context, "PREF_MEDITATION_ANCHOR");
    }

    public void setMeditationAnchorHabit(Context context, String value) {
        setString(context, "PREF_MEDITATION_ANCHOR", value);
    }

    public void setRitualID(Context context, String value) {
        setString(context, "PREF_RITUAL_ID", value);
    }

    public String getRitualID(Context context) {
        return getString(context, "PREF_RITUAL_ID");
    }

    public void setUserName(Context context, String value) {
        // value must be non-null because it is trimmed before storing; "  abc " is stored as
        // "abc".
        setString(context, "PREF_USER_NAME", value.trim());
    }

    public String getUserName() {
        return getString(context, "PREF_USER_NAME");
    }

    public void setUserUTCOffset(Context context, Long value) {
        // value must not be null, since it is unboxed to a long.
        setLong(context, "PREF_UTC_OFFSET", value);
    }

    /**
     * Boxes the stored long, so with nothing saved it returns 0, not null.
     */
    public Long getUserUTCOffset() {
        return getLong(context, "PREF_UTC_OFFSET");
    }

    public void setAtomCourseData(List<Course> value) {
        setString(context, "PREF_ATOM_COURSE_LIST", gson.toJson(value));
    }

    public List<Course> getAtomCourseData() {
        // The TypeToken keeps the List<Course> element type, which a plain class literal would
        // lose to erasure, so Gson builds Course objects instead of generic maps.
        Type type = new TypeToken<List<Course>>() {
        }.getType();
        return gson.fromJson(getString(context, "PREF_ATOM_COURSE_LIST"), type);
    }

    public void setGameSession(GameSession value) {
        setString(context, "PREF_GAME_SESSION", gson.toJson(value));
    }

    public GameSession getGameSession() {
        // Each JSON-backed getter builds a new object on every call, so changing the returned
        // object does not change what is stored until the matching setter runs.
        return gson.fromJson(getString(context, "PREF_GAME_SESSION"), GameSession.class);
    }

    public void setUserGameProgress(UserGameProgress value) {
        setString(context, "PREF_USER_GAME_PROGRESS", gson.toJson(value));
    }
    public UserGameProgress getUserGameProgress() {
        return gson.fromJson(getString(context, "PREF_USER_GAME_PROGRESS"), UserGameProgress.class);
    }

    public void setUserLevel(Level value) {
        setString(context, "PREF_USER_LEVEL", gson.toJson(value));
    }
    public Level getUserLevel() {
        return gson.fromJson(getString(context, "PREF_USER_LEVEL"), Level.class);
    }

    public void setDailyGoalTimestamp(long value) {
        setLong(context, "PREF_USER_GOAL_TIME", value);
    }
    public boolean isLevelIncreased() {
        return getBoolean(context, "PREF_USER_LEVEL_INCREASED");
    }
    public void setIsLevelIncreased(boolean val) {
        setBoolean(context, "PREF_USER_LEVEL_INCREASED", val);
    }

    public long getDailyGoalTimestamp() {
        return getLong(context, "PREF_USER_GOAL_TIME");
    }

    public int getOnBoardingUserProgress() {
        return getInteger(context, "PREF_USER_PROG");
    }

    public void setOnBoardingUserProgress(int i) {
        setInteger(context, "PREF_USER_PROG", i);
    }
    public Tree getOnBoardingTree() {
        return gson.fromJson(getString(context, "ONBOARDING_TREE"), Tree.class);
    }
    public void setOnBoardingTree(Tree tree) {
        if(tree == null) {
            // Putting a null string removes the key, so a later getOnBoardingTree reads the empty
            // default again.
            setString(context, "ONBOARDING_TREE", null);
        } else {
            setString(context, "ONBOARDING_TREE", gson.toJson(tree));
        }
    }
    public int getMaffMascotProgress() {
        return getInteger(context, "MAFF_MASCOT_NUMBER");
    }

    public void setMaffMascotProgress(int i) {
        setInteger(context, "MAFF_MASCOT_NUMBER", i);
    }
    public long getMaffMascotLastClosed() {
        return getLong(context, "MAFF_MASCOT_LAST_CLOSED");
    }

    public void setMaffMascotLastClosed(long time) {
        setLong(context, "MAFF_MASCOT_LAST_CLOSED", time);
    }
    public SkuDetails getContributionSkuDetails() {
        // Assigns the shared type field on each call and parses with a fresh Gson instead of the
        // field.
        type = new TypeToken<SkuDetails>() {
        }.getType();
        return new Gson().fromJson(getString(context, "CONTRIBUTION_SKU_DETAILS"), type);
    }

    public void setContributionSkuDetails(SkuDetails skuDetails) {
        setString(context, "CONTRIBUTION_SKU_DETAILS", new Gson().toJson(skuDetails));
    }

    public void setUserId(String value) {
        setString(context, "PREF_USER_ID", value);
    }

    public String getUserId() {
        return getString(context, "PREF_USER_ID");
    }

    private Type type;
    public String getAndroidId() {
        String androidId = getString(context, "PREF_ANDROID_ID");
        // An empty stored value falls back to the id from Utils.getAndroidID. That fallback is
        // returned but not saved.
        if(androidId.equals("")) {
            androidId = Utils.getAndroidID(context);
        }
        return androidId;
    }

    public boolean isSaplingDialogShown(Context context) {
        // Uses the passed Context rather than the stored one, though both open the same file.
        return getBoolean(context, PREF_SAPLING_DIALOG);
    }

    public void setSaplingDialogShown(Context context) {
        setBoolean(context, PREF_SAPLING_DIALOG, true);
    }

    public boolean isAppRatingDone()    {
        return getBoolean(context, "PREF_USER_RATED_APP");
    }

    public void setAppRatingDone(boolean value) {
        setBoolean(context, "PREF_USER_RATED_APP", value);
    }

    public boolean isAppRatingDoneSecondTime()    {
        return getBoolean(context, "PREF_USER_RATED_APP_SECOND_TIME");
    }

    public void setAppRatingDoneSecondTime(boolean value) {
        setBoolean(context, "PREF_USER_RATED_APP_SECOND_TIME", value);
    }

    public void setIsNoThanksClicked(boolean value) {
        setBoolean(context, "PREF_IS_NO_THANKS_CLICKED", value);
    }

    public boolean isNoThanksClicked()    {
        // Reads straight from the constructor's preferences and defaults to true, so an unset flag
        // counts as clicked.
        return sharedPreferences.getBoolean("PREF_IS_NO_THANKS_CLICKED", true);
    }

    public void setIsDarkModeEnabled(boolean value) {
        setBoolean(context, "PREF_IS_DARK_MODE_ENABLED", value);
    }

    public boolean isDarkModeEnabled()    {
        // Also read straight from the stored preferences; an unset flag means dark mode is off.
        return sharedPreferences.getBoolean("PREF_IS_DARK_MODE_ENABLED", false);
    }

}
