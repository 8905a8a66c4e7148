/*
 * Decides which screen to open at launch, then starts it with no transition and finishes itself. A
 * posted runnable checks the signed-in user, and each fetch's callback starts the next step:
 * profile and time zone, game progress (created at level 1 if missing), user course, course
 * extension, ritual setting, then the push token and its device channel record. Results are kept
 * in fields and shared preferences along the way. Each branch ends by setting `nextActivity`,
 * whose observer builds the intent. Notification taps and referral links are also sent to
 * analytics.
 */
package com.lorberia.thrive;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorberia.thrive.domain.usecase.CourseManager;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.UserCourseExtensionManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.helpers.customerio.CustomerIORestHelper;
import com.lorberia.thrive.helpers.customerio.Device;
import com.lorberia.thrive.helpers.customerio.DeviceUpdateRequest;
import com.lorberia.thrive.models.Channel;
import com.lorberia.thrive.models.User;
import com.lorberia.thrive.models.accounts.ChannelStatus;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;
import com.lorberia.thrive.models.ritual.RitualSetting;
import com.lorberia.thrive.screens.CourseCompletionActivity;
import com.lorberia.thrive.screens.CreateAccountActivity;
import com.lorberia.thrive.screens.coursesetup.ProgramMatchingActivity;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity;
import com.lorberia.thrive.screens.signin.SignInActivity;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.course.dbhelper.CourseStore;
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore;
import com.lorberia.thrive.store.game.UserGameProgressStore;
import com.lorberia.thrive.store.ritual.ReminderStore;
import com.lorberia.thrive.store.user.ChannelStore;
import com.lorberia.thrive.store.user.UserStore;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity
        implements UserGameProgressStore.OnCompleteListener, ChannelStore.OnCompleteListener {
    private String notificationAction;
    private int notificationId;
    private String notificationTitle;
    private boolean isNotificationIntent;
    private FirebaseAuth mAuth;
    private UserGameProgressStore userGameProgressStore;
    private UserStore userStore;
    private UserCourseStore userCourseStore;
    private ReminderStore reminderStore;
    private Handler mHandler;
    private Runnable mRunnable;
    private UserCourse userCourse;
    private UserGameProgress userGameProgress;
    private RitualSetting ritualSetting;
    private String deviceToken;
    private Context mContext;
    /**
     * Passed as both enter and exit animation resources, where 0 means no animation, so the next
     * screen replaces the splash without a visible transition.
     */
    private static final int NO_TRANSITION_ANIMATION = 0;
    private static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
    private static String KEY_HEIGHT = "SCREEN_HEIGHT";
    private static String KEY_WIDTH = "SCREEN_WIDTH";
    private SharedPrefManager sharedPrefManager;
    private User user;
    /**
     * The startup chain hands off here when it reaches a target screen. LiveData delivers the
     * value only while this activity is at least started, so a launch decided while in the
     * background waits until the screen is visible.
     */
    private MutableLiveData<Class> nextActivity;
    private String androidID;
    private ChannelStore channelStore;
    /**
     * Created once with the activity and used only to forward the push token after it is fetched.
     */
    final private IntercomPushClient intercomPushClient = new IntercomPushClient();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before anything else so a tap on a notification is tracked even if startup is left
        // early.
        processInputData(getIntent());
        if (isNotificationIntent)
            trackNotificationClicked(notificationAction, notificationTitle, notificationId);

        initVariables();

        initDataStores();

        storeDisplayDimensions();

        observeForNextActivity();

        // Check whether the user is already logged in and take them to the proper screen.
        mHandler.post(mRunnable);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Removes the posted login check if it has not run yet; callbacks already started by the
        // stores are not affected.
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void processInputData(Intent intent) {
        // If this flag is true, the intent carries an extras bundle, so the getExtras() calls
        // below cannot return null. Missing keys give null strings and an id of 0.
        isNotificationIntent = intent.getBooleanExtra("com.lorberia.thrive.is_notification", false);
        if (isNotificationIntent) {
            notificationAction = intent.getExtras().getString("com.lorberia.thrive.notificationAction");
            notificationId = intent.getExtras().getInt("com.lorberia.thrive.notificationId");
            notificationTitle = intent.getExtras().getString("com.lorberia.thrive.notificationTitle");
        }
    }

    private void initVariables() {
        mContext = this;
        mHandler = new Handler();
        mRunnable = getRunnable();
        sharedPrefManager = SharedPrefManager.getInstance(this);

        // Read once here because the channel lookup and channel creation later use it as the
        // device key.
        androidID = sharedPrefManager.getAndroidId();
        mAuth = FirebaseAuth.getInstance();
        nextActivity = new MutableLiveData<>();
    }

    private void initDataStores() {
        channelStore = ChannelStore.getInstance();
        userStore = UserStore.getInstance();
        userCourseStore = UserCourseStore.getInstance();
        userGameProgressStore = UserGameProgressStore.getInstance();
        reminderStore = ReminderStore.getInstance();
    }

    private void storeDisplayDimensions() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Stored under the SCREEN_HEIGHT and SCREEN_WIDTH keys in shared preferences, so other
        // code can read the size without a window.
        sharedPrefManager.setInteger(this, KEY_HEIGHT, height);
        sharedPrefManager.setInteger(this, KEY_WIDTH, width);
    }

    private void observeForNextActivity() {
        nextActivity.observe(this, nextActivityClass -> {
            // Null values are ignored, so only a real class starts a launch.
            if (nextActivityClass != null) {
                launchNextActivity(nextActivityClass);
            }
        });
    }

    private Runnable getRunnable() {
        return () -> {
            // A signed-in user must still have a profile record; without one, onUserFetched sends
            // them to account creation instead of sign-in.
            if (mAuth.getCurrentUser() != null) {
                userStore.getUserData(this::onUserFetched);
            } else {
                nextActivity.setValue(SignInActivity.class);
            }
        };
    }

    private void launchNextActivity(Class nextActivityClass) {
        startActivity(getNextActivityIntent(nextActivityClass));
        overridePendingTransition(NO_TRANSITION_ANIMATION, NO_TRANSITION_ANIMATION);
        // Finishing keeps the splash out of the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private Intent getNextActivityIntent(Class nextActivityClass) {
        Intent intent = new Intent(this, nextActivityClass);
        // The loaded course goes along as a Parceler wrapper under INTENT_USER_COURSE, so the next
        // screen does not fetch it again; it is attached only after a course was loaded.
        if (userCourse != null) {
            intent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        }

        // The referrer id is stored only for the sign-in and account-creation screens, where no
        // user exists yet. isAppOpenedViaReferral is checked first, so getReferrerId is never
        // reached without link data.
        if ((nextActivityClass.equals(SignInActivity.class) || nextActivityClass.equals(CreateAccountActivity.class)) && isAppOpenedViaReferral()) {
            sharedPrefManager.setString(this, "referrer_id", getReferrerId());
        }

        return intent;
    }

    private Class getNextActivity() {
        // An invalid course wins over everything else. Otherwise a missing ritual setting sends
        // the user to ritual setup, and a present one sends them home.
        if (CourseManager.isInValidCourse(userCourse)) {
            return CourseCompletionActivity.class;
        } else {
            return ritualSetting == null
                    ? RitualFlowActivity.class
                    : HomeActivity.class;
        }
    }

    private void onUserFetched() {
        if (userStore.getUser() != null) {
            user = userStore.getUser();
            // Starts an asynchronous update that does not block the chain; the game progress fetch
            // goes on right away.
            updateUserTimeZone(user);
            setupUserDataInSharedPref();
            fetchUserGameProgress();
            triggerShareAnalytics();
        } else {
            nextActivity.setValue(CreateAccountActivity.class);
        }
    }

    private void updateUserTimeZone(User user) {
        String userTimeZoneId = user.getUserZoneId();
        String deviceTimeZoneId = Utils.getUserZoneId();

        long userUtcOffset = user.getUtcOffset();
        // getOffset returns milliseconds, turned here into minutes; for example UTC+5:30 gives
        // 19,800,000 ms, then 19,800 s, then 330 minutes. Passing the current time includes
        // daylight saving.
        long deviceUtcOffset = TimeZone.getDefault().getOffset(new Date().getTime()) / 1000 / 60;

        if (isTimeZoneUpdateRequired(userTimeZoneId, deviceTimeZoneId, userUtcOffset, deviceUtcOffset)) {
            user.setUserZoneId(deviceTimeZoneId);
            user.setUtcOffset(deviceUtcOffset);

            userStore.updateUserAttributes(user, this::updateUser);
        }
    }

    private void updateUser() {
        // Reloads the user the store returns after the update and caches it again, so the
        // preferences hold the new offset.
        user = userStore.getUser();
        setupUserDataInSharedPref();
    }

    private void fetchUserGameProgress() {
        userGameProgressStore.getUserGameProgress(this);
    }

    private void createUserGameProgress() {
        userGameProgress = new UserGameProgress();
        // A new player starts at level 1. The store reports back to this activity, and onComplete
        // then continues the chain.
        userGameProgress.setLevel(1);
        userGameProgressStore.create(userGameProgress, this);
    }

    private void setUserGameProgressInSharedPref() {
        sharedPrefManager.setUserGameProgress(userGameProgress);
    }

    @Override
    public void onComplete() {
        // Takes the same path as a successful fetch: it caches the progress now held in the field
        // and moves on to course data.
        setUserGameProgressInSharedPref();
        fetchUserCourseData();
    }

    @Override
    public void onUserGameProgressFetch(UserGameProgress userGameProgress) {
        this.userGameProgress = userGameProgress;
        // A null result means no progress exists yet, so it is created; the chain resumes in
        // onComplete and not here.
        if (userGameProgress != null) {
            setUserGameProgressInSharedPref();
            fetchUserCourseData();
        } else
            createUserGameProgress();
    }

    private void fetchUserCourseData() {
        userCourseStore.getUserCourseData(this::onUserCourseDataFetched);
    }

    private void onUserCourseDataFetched() {
        userCourse = userCourseStore.getUserCourse();
        if (userCourse != null) {
            checkUserCourseExtension();
        } else {
            // No course yet, so the user goes to program matching; ritual and token steps are
            // skipped.
            nextActivity.setValue(ProgramMatchingActivity.class);
        }
    }

    private void fetchRitualSettingData() {
        // Needs a non-null course, which is the case here because only checkUserCourseExtension
        // reaches this, after a course was found.
        reminderStore.getReminderData(userCourse.getId(), this::onRitualSettingDataFetched);
    }

    private void onRitualSettingDataFetched() {
        ritualSetting = reminderStore.getRitualSetting();
        if (ritualSetting != null) {
            updateUserTimeZone(ritualSetting);
        }

        // Called whether or not a ritual setting exists, so a missing setting still ends in
        // navigation (to ritual setup).
        fetchFCMTokenFromFireBase();
    }

    private void updateUserTimeZone(RitualSetting ritualSetting) {
        String userTimeZoneId = ritualSetting.getUserZoneId();
        String deviceTimeZoneId = Utils.getUserZoneId();

        long userUtcOffset = ritualSetting.getMinuteOffsetUTC();
        long deviceUtcOffset = TimeZone.getDefault().getOffset(new Date().getTime()) / 1000 / 60;

        // The stored minute offset is compared with this adjusted value, not with the raw device
        // offset.
        deviceUtcOffset = Utils.calculateMinuteOffsetUTC(ritualSetting, deviceUtcOffset);

        if (isTimeZoneUpdateRequired(userTimeZoneId, deviceTimeZoneId, userUtcOffset, deviceUtcOffset)) {
            ritualSetting.setUserZoneId(deviceTimeZoneId);
            ritualSetting.setMinuteOffsetUTC(deviceUtcOffset);

            // Async update; navigation does not wait for it, so updateRitualSettings may run after
            // this screen has moved on.
            reminderStore.updateReminder(ritualSetting, this::updateRitualSettings);
        }
    }

    private void updateRitualSettings() {
        ritualSetting = reminderStore.getRitualSetting();
    }

    private boolean isTimeZoneUpdateRequired(String userTimeZoneId, String deviceTimeZoneId, long userUtcOffset, long deviceUtcOffset) {
        // Either difference is enough. For example, same zone id but a stored offset of 60 and a
        // device offset of 120 (daylight saving) gives true. A null stored id also gives true,
        // since equals(null) is false.
        return !deviceTimeZoneId.equals(userTimeZoneId) || !(deviceUtcOffset == userUtcOffset);
    }

    private void fetchFCMTokenFromFireBase() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(instanceIdResult -> {
                    deviceToken = instanceIdResult.getToken();
                    // A token that matches the last one saved goes straight to navigation.
                    // Otherwise the device channel is fetched, then updated or created, and
                    // navigation waits for onCompleteListener.
                    if (!isFCMTokenSyncToServerRequired()) {
                        nextActivity.setValue(getNextActivity());
                    } else {
                        channelStore.getChannelData(androidID, this);
                    }
                    // forward the intercom push token
                    intercomPushClient.sendTokenToIntercom(getApplication(), deviceToken);
                })
                .addOnFailureListener(e -> nextActivity.setValue(getNextActivity()));
    }

    private void updateDeviceTokenOnCustomerIO() {
        if (Utils.getCurrentUser() != null) {
            Device device = new Device(deviceToken);
            DeviceUpdateRequest deviceUpdateRequest = new DeviceUpdateRequest(device);

            Call<ResponseBody> call = CustomerIORestHelper.getClient().updateCustomerDevice(userStore.getUser().getId(), deviceUpdateRequest);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    private boolean isFCMTokenSyncToServerRequired() {
        String lastSyncedToken = sharedPrefManager.getString(this, "FCM_TOKEN");
        // No saved token yet (null) also counts as out of sync; for example a first launch always
        // syncs.
        return lastSyncedToken == null || !lastSyncedToken.equals(deviceToken);
    }

    @Override
    public void onCompleteListener() {
        // The token is saved only after the channel write finishes, so a failed write is tried
        // again on the next launch.
        sharedPrefManager.setString(mContext, "FCM_TOKEN", deviceToken);

        nextActivity.setValue(getNextActivity());
    }

    @Override
    public void onChannelDataFetch(Channel channel) {
        // An existing channel for this device gets the new token and is marked logged in.
        // Otherwise a new one is built with a generated id, the device id and the token.
        if (channel != null) {
            channel.setDeviceToken(deviceToken);
            channel.setStatus(ChannelStatus.LOGGED_IN.toString());
            channelStore.updateChannelData(channel, this, mContext);
        } else {
            channel = new Channel(Utils.getUniqueString(), androidID, deviceToken);
            channelStore.createChannelData(channel, this, mContext);
        }
    }

    private void trackNotificationClicked(String notificationAction, String notificationTitle, int notificationId) {
        try {
            Map<String, Object> propertiesMap = new HashMap<>();
            propertiesMap.put("notificationId", notificationId);
            propertiesMap.put("notificationText", notificationTitle);
            propertiesMap.put("notificationType", notificationAction.toString());
            // Any exception, including a null action from the intent, is caught here so analytics
            // cannot stop the launch.
            AnalyticsManager.track(this, "uC_notificationClicked", propertiesMap);
        } catch (Exception e) {
        }
    }

    private void setupUserDataInSharedPref() {
        String userName = user.getName();

        sharedPrefManager.setUserName(getApplicationContext(), userName);
        sharedPrefManager.setUserId(user.getId());
        sharedPrefManager.setUserUTCOffset(getApplicationContext(), user.getUtcOffset());

        // Any non-null status other than "enabled" turns dark mode off; a null status leaves the
        // saved setting as it is.
        if (user.getDarkModeStatus() != null)
            sharedPrefManager.setIsDarkModeEnabled(user.getDarkModeStatus().equals("enabled"));
    }

    private void triggerShareAnalytics() {
        if (isAppOpenedViaReferral()) {
            trackAnalyticsEvent(getReferrerId());
        }
    }

    private boolean isAppOpenedViaReferral() {
        Intent appLinkIntent = getIntent();
        boolean isReferrerAvailable = false;

        // The link data must be checked here, because getReferrerId reads the data URI without a
        // null check.
        if (appLinkIntent != null && getIntent().getData() != null) {
            String referrerId = getReferrerId();
            // A utm_content parameter that is missing or empty does not count as a referral.
            if (referrerId != null && !referrerId.isEmpty())
                isReferrerAvailable = true;
        }
        return isReferrerAvailable;
    }

    private void trackAnalyticsEvent(String referrerId) {
        HashMap<String, Object> propertiesMap = new HashMap<>();
        propertiesMap.put("Referrer id", referrerId);
        // The user id is added only when it is non-empty; the referrer id is always sent.
        if (user != null && user.getId() != null && !user.getId().isEmpty())
            propertiesMap.put("User id", user.getId());

        AnalyticsManager.track(this, "INSTALL_REFERRER", propertiesMap);

        sharedPrefManager.setString(this, SignInActivity.KEY_PREF_REFERRED_ID, "");
    }

    private String getReferrerId() {
        Uri appLinkData = getIntent().getData();

        // Precondition: the intent must have data, which isAppOpenedViaReferral checks; returns
        // null when the link has no utm_content parameter.
        return appLinkData.getQueryParameter("utm_content");
    }

    private void checkUserCourseExtension() {
        CourseStore.getInstance().getCourseData((courseList) -> {
            // Compares only the first course in the list. For example, 30 minus 21 gives 9, which
            // is above 0, so the extension is queued; equal or shorter gives no work. The ritual
            // fetch runs either way.
            if (!Utils.isEmpty(courseList) && (courseList.get(0).getDuration() - userCourse.getDuration() > 0))
                startUserCourseExtension();

            fetchRitualSettingData();
        });
    }

    private void startUserCourseExtension() {
        WorkManager workManager = WorkManager.getInstance(getApplicationContext());
        OneTimeWorkRequest userCourseExtensionWorker = new OneTimeWorkRequest.Builder(UserCourseExtensionManager.class)
                .addTag("TAG_USER_COURSE_EXTENSION_MANAGER")
                .build();

        // Clears records of finished work first. With KEEP, a request is then dropped if work
        // under the same unique name is still pending or running.
        workManager.pruneWork();
        workManager.enqueueUniqueWork("TAG_USER_COURSE_EXTENSION_MANAGER", ExistingWorkPolicy.KEEP, userCourseExtensionWorker);
    }

    /**
     * The level and reward callbacks are not needed at startup; only the fetch and create results
     * move the chain forward.
     */
    @Override
    public void onLevelUpdateComplete(int level) {
    }

    @Override
    public void onRewardsUpdateComplete(Map<String, Long> map) {
    }

    @Override
    public void onRewardUpdateComplete(long level, UserReward reward) {
    }

    @Override
    public void onRewardsStreaksUpdateComplete(Map<String, Long> maps, Map<String, UserStreak> streaks) {
    }

    @Override
    public void onRewardStreakUpdateComplete(Map<String, Long> maps, UserStreak streak) {
    }
}
