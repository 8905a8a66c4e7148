/*
 * Stateless static helpers grouped by area, each reading what it needs at call time: system
 * display metrics, resources, the default time zone, shared preferences, Firebase Auth or Remote
 * Config. The day helpers all go through getStartOfDay and zerothHourDaysBetween, so compareDates
 * and the before/after checks agree on what a calendar day is. The tree helpers fall back to
 * getDefaultTree when the queue is empty, and the flag helpers build Remote Config keys from enum
 * names.
 */
package com.lorberia.thrive.helpers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorberia.thrive.R;
import com.lorberia.thrive.models.forest.QueueObject;
import com.lorberia.thrive.models.game.Level;
import com.lorberia.thrive.models.game.RewardType;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.ritual.RitualSetting;
import com.lorberia.thrive.store.SharedPrefManager;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Static helpers used all over the app: null and empty checks, sizes relative to the screen,
 * drawables by name, day arithmetic in the device's time zone, ids, text formats, dark mode, the
 * default tree of the game and the feature flags of the remote config.
 */
public class Utils {

    private static final long MINUTES_PER_DAY = 24 * 60;
    /**
     * This is 86,400,000 ms; MINUTES_PER_DAY is a long, so the product is computed in long.
     */
    private static final long MILLIS_PER_DAY = MINUTES_PER_DAY * 60 * 1000;

    private Utils() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(QuerySnapshot querySnapshot) {
        return querySnapshot == null || querySnapshot.isEmpty();
    }

    /*
     * Sizes
     * */

    public static int getScreenHeight() {
        // System resources need no context, but they describe the whole display rather than the
        // app's window.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * A size in pixels that is the given fraction of the screen height, e.g. 0.1 of 1920 is 192.
     */
    public static int getSizeAsPerScreenHeight(double fraction) {
        // The cast truncates, so 0.333 of 1000 is 333.
        return (int) (getScreenHeight() * fraction);
    }

    public static int getSizeAsPerScreenWidth(double fraction) {
        return (int) (Resources.getSystem().getDisplayMetrics().widthPixels * fraction);
    }

    /**
     * Converts dp to pixels.
     */
    public static int calculatePX(int dp) {
        // Rounds the result; for example, 3 dp at density 1.5 is 4.5, which becomes 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The width of one of count views sharing the screen width.
     */
    public static int calculateViewWidth(Context context, int count) {
        // Integer division drops the remainder; for example, 1080 / 7 is 154 with 2 px left over.
        // A count of 0 throws ArithmeticException.
        return context.getResources().getDisplayMetrics().widthPixels / count;
    }

    /*
     * Drawables by name
     * */

    public static int getDrawableResourceIdentifier(Context context, String name) {
        // getIdentifier also returns 0 when no drawable has that name, and 0 is never a valid
        // resource id.
        if (name == null) return 0;
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static Drawable getDrawable(Context context, String name) {
        // An unknown name gives id 0, and the lookup throws Resources.NotFoundException for it, so
        // check isDrawableAvailable first.
        return ContextCompat.getDrawable(context, getDrawableResourceIdentifier(context, name));
    }

    public static boolean isDrawableAvailable(Context context, String name) {
        return getDrawableResourceIdentifier(context, name) != 0;
    }

    /**
     * Where an image that is not bundled as a drawable is loaded from.
     */
    public static String getAssetsUrl(Context context, String name) {
        // A .png suffix is added after the name, which follows the configured base URL, so names
        // must be given without an extension.
        return context.getString(R.string.assets_base_url) + name + ".png";
    }

    /*
     * Dates: days are calendar days in the device's time zone
     * */

    public static Date getTodaysDate() {
        return new Date();
    }

    public static Date getStartOfDay(Date date) {
        // Calendar.getInstance uses the default time zone, so the start of day is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // The last millisecond of the local day.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * The same time of day, days later (earlier when negative).
     */
    public static Date shiftDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding calendar days keeps the wall-clock time across daylight-saving changes, so a
        // shift may not be a multiple of 24 hours.
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * Like shiftDate, as milliseconds.
     */
    public static long shiftDays(Date date, int days) {
        return shiftDate(date, days).getTime();
    }

    /**
     * The signed number of whole calendar days from the first date to the second: 1 when the
     * second is the next day, 0 on the same day, -1 when it is the day before.
     */
    public static int compareDates(Date first, Date second) {
        // For example, 23:00 on one day to 01:00 the next gives 1, though the times are only two
        // hours apart.
        return (int) zerothHourDaysBetween(first, second);
    }

    public static int compareDates(long firstMs, long secondMs) {
        return compareDates(new Date(firstMs), new Date(secondMs));
    }

    /**
     * Calendar days from the start of the first date's day to the start of the second's, signed.
     * Rounding absorbs the hour a daylight-saving change adds or removes.
     */
    public static long zerothHourDaysBetween(Date first, Date second) {
        long difference = getStartOfDay(second).getTime() - getStartOfDay(first).getTime();
        // For example, across a spring-forward night the two starts are 23 hours apart: 82,800,000
        // / 86,400,000 is about 0.96, which rounds to 1.
        return Math.round((double) difference / MILLIS_PER_DAY);
    }

    public static boolean isToday(Date date) {
        return compareDates(date, getTodaysDate()) == 0;
    }

    public static boolean isDateGreaterThanToday(Date date) {
        // Positive when the date's day comes after today's, so any time tomorrow counts.
        return compareDates(getTodaysDate(), date) > 0;
    }

    /**
     * Whether the first date is on a day before the second's.
     */
    public static boolean isDateBefore(Date first, Date second) {
        return compareDates(first, second) > 0;
    }

    public static boolean isDateEqualOrBefore(long firstMs, long secondMs) {
        // True when the first date is on the same day as the second or earlier.
        return compareDates(firstMs, secondMs) >= 0;
    }

    /**
     * The start of the Monday of the date's week.
     */
    public static Date getWeekStartDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStartOfDay(date));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so adding 5 and taking mod 7 gives
        // Monday 0, Tuesday 1 and Sunday 6, whatever the locale's first weekday is.
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DATE, -daysFromMonday);
        return calendar.getTime();
    }

    public static Date getWeekStartDate(long dateMs) {
        return getWeekStartDate(new Date(dateMs));
    }

    /**
     * The end of the Sunday of the date's week.
     */
    public static Date getWeekEndDate(Date date) {
        // Monday plus six days is Sunday, taken to its last millisecond.
        return getEndOfDay(shiftDate(getWeekStartDate(date), 6));
    }

    public static Date getWeekEndDate(long dateMs) {
        return getWeekEndDate(new Date(dateMs));
    }

    /*
     * Time zone
     * */

    public static String getUserZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * The ritual's reminder time as minutes after midnight UTC, for a device whose offset from
     * UTC is utcOffsetMin minutes, e.g. 8:30 at +120 is 390.
     */
    public static long calculateMinuteOffsetUTC(RitualSetting ritualSetting, long utcOffsetMin) {
        // The 60L keeps the sum in long; for example, 8:30 is 510.
        long localMinutes = ritualSetting.getHour() * 60L + ritualSetting.getMin();
        // Java's % keeps the sign, so adding a day and taking the remainder again wraps in both
        // directions: 1:00 at +120 gives -60, then 1380; 23:00 at -120 gives 1500, then 60.
        return ((localMinutes - utcOffsetMin) % MINUTES_PER_DAY + MINUTES_PER_DAY) % MINUTES_PER_DAY;
    }

    /*
     * Ids, user and app state
     * */

    public static String getUniqueID() {
        // A new random UUID on each call, 36 characters including hyphens.
        return UUID.randomUUID().toString();
    }

    public static String getUniqueString() {
        // Same as getUniqueID; each call returns a different value.
        return UUID.randomUUID().toString();
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static FirebaseUser getCurrentUser() {
        // Null when no user is signed in.
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    public static boolean isApplicationInForeground() {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        // Fills processInfo for this process; both foreground and visible importance count as
        // being in the foreground.
        ActivityManager.getMyMemoryState(processInfo);
        return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /**
     * Saves the choice and applies it to the app at once.
     */
    public static void setIsDarkModeEnabled(Context context, boolean isEnabled) {
        // The choice is saved first so isDarkModeEnabled can read it back; the mode is then set
        // app-wide, which may recreate running activities.
        SharedPrefManager.getInstance(context).setIsDarkModeEnabled(isEnabled);
        AppCompatDelegate.setDefaultNightMode(isEnabled ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static boolean isDarkModeEnabled(Context context) {
        return SharedPrefManager.getInstance(context).isDarkModeEnabled();
    }

    /*
     * Game
     * */

    /**
     * The tree queued when the user's queue is empty: one at a time, bought with water.
     */
    public static QueueObject getDefaultTree() {
        // A new map is built on each call, so a caller may change it without affecting anyone
        // else.
        Map<String, Long> cost = new HashMap<>();
        cost.put(RewardType.WATER.toString(), 10L);
        return new QueueObject("default_tree", 1L, "Oak", cost, "tree_oak", "sapling_oak_small",
                "sapling_oak_medium", "background_oak", "marker_oak");
    }

    private static QueueObject getLastOrDefaultTree(List<QueueObject> queueObjects) {
        // A null or empty list gives the default tree; otherwise the last element is used.
        return isEmpty(queueObjects) ? getDefaultTree() : queueObjects.get(queueObjects.size() - 1);
    }

    /**
     * The small sapling of the tree that grows next: the last one queued.
     */
    public static String getSmallSapling(List<QueueObject> queueObjects) {
        return getLastOrDefaultTree(queueObjects).getSmallSaplingURI();
    }

    public static String getMediumSapling(List<QueueObject> queueObjects) {
        return getLastOrDefaultTree(queueObjects).getMediumSaplingURI();
    }

    public static String getTreeName(List<QueueObject> queueObjects) {
        // Name of the last queued tree, or Oak when the queue is empty.
        return getLastOrDefaultTree(queueObjects).getName();
    }

    /**
     * A tree is unlocked once the user's level reaches its unlock level; one without an unlock
     * level is always unlocked.
     */
    public static boolean isTreeUnlocked(Context context, Long unlockLevel) {
        if (unlockLevel == null) return true;
        Level userLevel = SharedPrefManager.getInstance(context).getUserLevel();
        // No stored level means the tree is locked; for example, level 3 against unlock level 5 is
        // locked, while 5 against 5 is unlocked.
        return userLevel != null && userLevel.getNumber() >= unlockLevel;
    }

    /**
     * E.g. " XP" after a quantity.
     */
    public static String getFormattedRewardType(RewardType rewardType) {
        // XP stays as it is; any other type is lowercased and then capitalised, so a toString of
        // WATER gives " Water".
        return " " + (rewardType == RewardType.XP ? rewardType.toString()
                : capitaliseString(rewardType.toString().toLowerCase(Locale.ROOT)));
    }

    /*
     * Feature flags: "front" shows a reward, streak, goal or the shop to the user, "back" counts
     * it. Remote config answers, with the bundled defaults until a fetch.
     * */

    private static boolean isEnabledInConfig(String key) {
        // A key with no default and no fetched value reads as false.
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static boolean isRewardFrontEnabledInConfig(RewardType rewardType) {
        // Keys use name(), not toString(); for example, WATER gives reward_water_front_enabled.
        return isEnabledInConfig("reward_" + rewardType.name().toLowerCase(Locale.ROOT) + "_front_enabled");
    }

    public static boolean isRewardBackEnabledInConfig(RewardType rewardType) {
        // Same key scheme ending in _back_enabled; front and back are read independently, so
        // either can be on alone.
        return isEnabledInConfig("reward_" + rewardType.name().toLowerCase(Locale.ROOT) + "_back_enabled");
    }

    public static boolean isStreakFrontEnabledInConfig(StreakType streakType) {
        return isEnabledInConfig("streak_" + streakType.name().toLowerCase(Locale.ROOT) + "_front_enabled");
    }

    public static boolean isStreakBackEnabledInConfig(StreakType streakType) {
        return isEnabledInConfig("streak_" + streakType.name().toLowerCase(Locale.ROOT) + "_back_enabled");
    }

    public static boolean isDailyGoalFrontEnabledInConfig() {
        return isEnabledInConfig("daily_goal_front_enabled");
    }

    public static boolean isDailyGoalBackEnabledInConfig() {
        return isEnabledInConfig("daily_goal_back_enabled");
    }

    public static boolean isShopFrontEnabled() {
        return isEnabledInConfig("shop_front_enabled");
    }

    /*
     * Text
     * */

    /**
     * Milliseconds as minutes and seconds, e.g. 65000 is "01:05".
     */
    public static String getDisplayString(long ms) {
        // Division truncates, so 65999 is still 01:05; minutes are not capped at 59, so one hour
        // gives 60:00.
        long seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static int getStartPositionOfWord(String text, String word) {
        // Both methods use the first occurrence; start is -1 when the word is absent, so check it
        // before using end.
        return text.indexOf(word);
    }

    public static int getEndPositionOfWord(String text, String word) {
        return text.indexOf(word) + word.length();
    }

    /**
     * A 24-hour time on the 12-hour clock, without am/pm, e.g. 19, 5 is "7:05".
     */
    public static String getFormattedReminderTime(int hour, int min) {
        // Hours 0 and 12 become 12; for example, 13 becomes 1.
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        return hour12 + ":" + getFormattedReminderTimeMin(min);
    }

    /**
     * Like getFormattedReminderTime with am/pm, e.g. "7:05 pm".
     */
    public static String getFormattedStringReminderTime(int hour, int min) {
        // Hour 0 gives "12:00 am" and hour 12 gives "12:00 pm".
        return getFormattedReminderTime(hour, min) + (hour < 12 ? " am" : " pm");
    }

    public static String getFormattedReminderTimeMin(int min) {
        // Pads to two digits, so 5 becomes "05"; Locale.ROOT keeps the digits ASCII.
        return String.format(Locale.ROOT, "%02d", min);
    }

    /**
     * A ritual location as it reads inside a sentence ("in my kitchen").
     */
    public static String formatRitualLocation(String location) {
        // Null gives an empty string; surrounding spaces are trimmed.
        return location == null ? "" : location.trim().toLowerCase(Locale.getDefault());
    }

    public static String capitaliseString(String text) {
        if (isEmpty(text)) return text;
        // Only the first character changes, using the default locale; null and empty text come
        // back unchanged.
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * Whether part is found in text, ignoring case.
     */
    public static boolean isSubstring(String text, String part) {
        // Both sides are lowercased with the default locale; an empty part is always found.
        return text.toLowerCase(Locale.getDefault()).contains(part.toLowerCase(Locale.getDefault()));
    }
}
