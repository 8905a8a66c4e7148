/*
 * Signs the user in, either with a Google account exchanged for a Firebase credential or
 * anonymously, then runs a chain of asynchronous callbacks to choose the next screen. After
 * Firebase sign-in the user record is fetched; with no user, account creation opens. Otherwise the
 * user's data goes to shared preferences, game progress is fetched or created at level 1, and the
 * user course is fetched. Without a course the flow goes to program matching; with one, the
 * messaging token is fetched and, if it changed, the device channel is written before the course
 * is fetched again and the next screen opens.
 */
package com.lorberia.thrive.screens.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedTextIconButton;
import com.lorberia.thrive.domain.usecase.CourseManager;
import com.lorberia.thrive.helpers.AnalyticsManager;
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
import com.lorberia.thrive.screens.CourseCompletionActivity;
import com.lorberia.thrive.screens.CreateAccountActivity;
import com.lorberia.thrive.screens.WebViewActivity;
import com.lorberia.thrive.screens.coursesetup.ProgramMatchingActivity;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore;
import com.lorberia.thrive.store.game.UserGameProgressStore;
import com.lorberia.thrive.store.user.ChannelStore;
import com.lorberia.thrive.store.user.UserStore;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for both the game progress store and the channel store, so the
 * asynchronous steps come back through the overridden callbacks below.
 */
public class SignInActivity extends AppCompatActivity implements UserGameProgressStore.OnCompleteListener, ChannelStore.OnCompleteListener {

    private static final String TAG = SignInActivity.class.getSimpleName();
    /**
     * Request code sent with the Google sign-in intent; onActivityResult handles a result only
     * when its code matches this one.
     */
    private static final int RC_SIGN_IN = 3242;

    private GoogleSignInClient gsc;
    private FirebaseAuth mAuth;
    private UserStore userStore;

    private ProgressBar progressBar;
    private Context context;
    private User user;
    private UserCourse userCourse;

    private TextView tvMemberSignIn;
    private RoundedTextIconButton guestSignInButton;
    private TextView tv_tnc;
    private ImageView iv_landingPage;

    /**
     * Token from the latest instance-id fetch; the channel callbacks and the preference write in
     * onCompleteListener read it, so it is set before they run.
     */
    private String deviceToken;
    private SharedPrefManager sharedPrefManager;

    private UserCourseStore userCourseStore;
    private UserGameProgressStore userGameProgressStore;
    private UserGameProgress userGameProgress;
    private ChannelStore channelStore;

    private final IntercomPushClient intercomPushClient = new IntercomPushClient();

    /**
     * Device identifier used as the lookup key for the channel record and stored in any newly
     * created channel.
     */
    private String androidID;

    private static String ANALYTICS_EVENT_SIGN_IN_INITIATED = "SIGN_IN_CLICKED";
    private static String ANALYTICS_EVENT_SIGN_IN_FAILED = "SIGN_IN_FAILED";
    private static String ANALYTICS_EVENT_SIGN_IN_COMPLETED = "SIGN_IN_COMPLETED";

    private static String KEY_INTENT_URL = "KEY_INTENT_URL";
    private static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
    /**
     * Preference key for a pending referrer id; once the id is reported it is overwritten with an
     * empty string.
     */
    public static String KEY_PREF_REFERRED_ID = "referrer_id";

    /**
     * Order matters: initVariables creates the sharedPrefManager that initViews reads, and
     * initViews finds the views that the layout, listener and setup steps then change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        initVariables();
        initStores();
        initViews();
        initLayouts();
        initViewListeners();
        setupViews();
    }

    private void initVariables() {
        context = this;
        sharedPrefManager = SharedPrefManager.getInstance(this);

        // An ID token is requested with the web client id because firebaseAuthWithGoogle passes
        // acct.getIdToken() to Firebase; the email is requested as well.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.default_web_client_id))
                .build();


        gsc = GoogleSignIn.getClient(this, gso);
        mAuth = FirebaseAuth.getInstance();

        androidID = Utils.getAndroidID(this);
    }

    private void initStores() {
        userStore = UserStore.getInstance();
        channelStore = ChannelStore.getInstance();
        userCourseStore = UserCourseStore.getInstance();
        userGameProgressStore = UserGameProgressStore.getInstance();
    }

    private void initViews() {
        Utils.setIsDarkModeEnabled(this, sharedPrefManager.isDarkModeEnabled());
        progressBar = findViewById(R.id.pb_sign_in);
        tvMemberSignIn = findViewById(R.id.tv_member_sign_in);
        guestSignInButton = findViewById(R.id.btn_sign_in_guest);
        tv_tnc = findViewById(R.id.tv_tnc);
        iv_landingPage = findViewById(R.id.iv_landing_page);

        // Hidden with INVISIBLE rather than GONE, so it keeps its layout space; initViewListeners
        // still attaches its click listener.
        tvMemberSignIn.setVisibility(View.INVISIBLE);
    }

    private void initLayouts() {
        // Sizes are set as fractions of the screen through Utils: the image is 0.74 of screen
        // width with a top margin of 0.12 of height, and the guest button is 0.79 of width with
        // 0.038 of height above and below.
        ConstraintLayout.LayoutParams ivLayoutParams = (ConstraintLayout.LayoutParams) iv_landingPage.getLayoutParams();
        ivLayoutParams.width = Utils.getSizeAsPerScreenWidth(0.74D);
        ivLayoutParams.topMargin = Utils.getSizeAsPerScreenHeight(0.12D);
        ivLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;

        ConstraintLayout.LayoutParams tnCLayoutParams = (ConstraintLayout.LayoutParams) tv_tnc.getLayoutParams();
        tnCLayoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.02D);

        LinearLayout.LayoutParams signInBtnLayoutParams = (LinearLayout.LayoutParams) guestSignInButton.getLayoutParams();
        signInBtnLayoutParams.topMargin = Utils.getSizeAsPerScreenHeight(0.038D);
        signInBtnLayoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.038D);
        signInBtnLayoutParams.width = Utils.getSizeAsPerScreenWidth(0.79D);
    }

    private void initViewListeners() {
        tvMemberSignIn.setOnClickListener(this::onGoogleSignInClick);
        guestSignInButton.setOnClickListener(v -> {
            signInAnonymously(v);
        });
    }

    private void setupViews() {
        toggleSignInButton(true);
        setupTnC();
    }

    private void setupTnC() {
        tv_tnc.setText(getTnCSpannable());
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the text
        // shows but does not respond.
        tv_tnc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString getTnCSpannable() {
        String content = getString(R.string.sign_in_tnc);
        SpannableString spannableString = new SpannableString(content);
        // Both links open inside WebViewActivity, with the URL passed as an extra under
        // KEY_INTENT_URL.
        ClickableSpan tnCClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                startWebViewActivity("https://www.sample-vendor.example/terms-of-service/");
            }
        };

        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                startWebViewActivity("https://www.sample-vendor.example/privacy-policy/");
            }
        };

        // Each span covers the position of a clickable phrase found inside the full terms string,
        // so both phrases must appear in sign_in_tnc. EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of the span.
        spannableString.setSpan(tnCClickSpan, Utils.getStartPositionOfWord(content, getString(R.string.tnc_clickable1)), Utils.getEndPositionOfWord(content, getString(R.string.tnc_clickable1)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyClickSpan, Utils.getStartPositionOfWord(content, getString(R.string.tnc_clickable2)), Utils.getEndPositionOfWord(content, getString(R.string.tnc_clickable2)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void startWebViewActivity(String url) {
        Intent intent = new Intent(SignInActivity.this, WebViewActivity.class);
        intent.putExtra(KEY_INTENT_URL, url);
        startActivity(intent);
    }

    /**
     * Enabled, clickable and focusable are set together so that neither taps nor focus reach the
     * two entry points while a sign-in chain runs.
     */
    private void toggleSignInButton(boolean isEnabled) {
        tvMemberSignIn.setEnabled(isEnabled);
        tvMemberSignIn.setClickable(isEnabled);
        tvMemberSignIn.setFocusable(isEnabled);

        guestSignInButton.setEnabled(isEnabled);
        guestSignInButton.setClickable(isEnabled);
        guestSignInButton.setFocusable(isEnabled);
    }

    private void toggleProgressBar(boolean isToShow) {
        int state = isToShow ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(state);
    }

    public void onGoogleSignInClick(View view) {
        trackSignInEvent(ANALYTICS_EVENT_SIGN_IN_INITIATED, "Google");
        // The buttons are locked before the Google screen opens; only onSignInFailed or
        // launchNextActivity unlock them again.
        toggleSignInButton(false);
        toggleProgressBar(true);
        launchSignInIntent();
    }

    private void signInAnonymously(View v) {
        Utils.setIsDarkModeEnabled(this, sharedPrefManager.isDarkModeEnabled());
        trackSignInEvent(ANALYTICS_EVENT_SIGN_IN_INITIATED, "Guest");
        toggleProgressBar(true);
        toggleSignInButton(false);
        // On success the same registration check as the Google path runs, and any failure restores
        // the UI through onSignInFailed.
        mAuth.signInAnonymously()
                .addOnSuccessListener(result -> {
                    trackSignInEvent(ANALYTICS_EVENT_SIGN_IN_COMPLETED, "Guest");
                    checkUserRegistered();
                })
                .addOnFailureListener(this::onSignInFailed);
    }

    private void launchSignInIntent() {
        Intent signInIntent = gsc.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed Google screen makes getResult throw ApiException, which reaches
        // onSignInFailed and re-enables the buttons.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            firebaseAuthWithGoogle(account);
        } catch (ApiException e) {
            onSignInFailed(e);
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // The Google ID token becomes a Firebase credential, and no access token is passed.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnSuccessListener(result -> {
                    trackSignInEvent(ANALYTICS_EVENT_SIGN_IN_COMPLETED, "Google");
                    checkUserRegistered();
                })
                .addOnFailureListener(this::onSignInFailed);
    }

    /**
     * Shared failure end point for the Google, Firebase and anonymous paths: it hides the progress
     * bar, unlocks the buttons, shows a toast and reports the exception.
     */
    private void onSignInFailed(Exception exception) {
        toggleProgressBar(false);
        toggleSignInButton(true);
        Toast.makeText(SignInActivity.this, "Sign in FAILURE. RETRY!", Toast.LENGTH_LONG).show();
        trackSignInFailure(exception);
    }

    /**
     * Each successful branch of the chain ends here. CreateAccountActivity opens without finishing
     * this screen, so going back returns to sign-in, and the buttons are re-enabled for that
     * return.
     */
    private void launchNextActivity(Class<?> nextActivity) {
        toggleProgressBar(false);
        startActivity(getNextActivityIntent(nextActivity));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        if (nextActivity != CreateAccountActivity.class) {
            finish();
        }
        toggleSignInButton(true);
    }

    /**
     * The course is attached as a Parcels-wrapped extra only when non-null, so program matching,
     * reached only when the fetched course is null, gets no course extra.
     */
    private Intent getNextActivityIntent(Class<?> nextActivity) {
        Intent intent = new Intent(SignInActivity.this, nextActivity);
        if (userCourse != null) {
            intent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        }

        return intent;
    }

    /**
     * A course that CourseManager flags as invalid leads to the course-completion screen; any
     * other course leads home.
     */
    private Class<?> getNextActivity() {
        return CourseManager.isInValidCourse(userCourse) ? CourseCompletionActivity.class : HomeActivity.class;
    }

    private void fetchUserCourseData() {
        userCourseStore.getUserCourseData(this::onUserCourseDataFetched);
    }

    /**
     * The course is read from the store after the fetch callback fires. A null course skips the
     * token step and goes straight to program matching.
     */
    private void onUserCourseDataFetched() {
        userCourse = userCourseStore.getUserCourse();
        if (userCourse == null) {
            launchNextActivity(ProgramMatchingActivity.class);
        } else {
            fetchFCMTokenFromFireBase();
        }
    }

    private void checkUserRegistered() {
        userStore.getUserData(this::onUserFetched);
    }

    /**
     * When the store returns no user, account creation opens. Otherwise user is set first because
     * setupUserDataInSharedPref and the referrer check both read it. The game progress fetch then
     * continues the chain while the referrer check runs at once.
     */
    private void onUserFetched() {
        if (userStore.getUser() != null) {
            user = userStore.getUser();
            setupUserDataInSharedPref();
            AnalyticsManager.initUserTracking(getApplicationContext(), userStore.getUser());
            fetchUserGameProgress();
            checkPendingShareAnalytics();

        } else {
            launchNextActivity(CreateAccountActivity.class);
        }
    }

    private void fetchUserGameProgress() {
        userGameProgressStore.getUserGameProgress(this);
    }

    /**
     * A missing progress record is replaced by a new one at level 1, with this activity as the
     * store listener; onComplete then saves it and moves on to the course fetch.
     */
    private void createUserGameProgress() {
        userGameProgress = new UserGameProgress();
        userGameProgress.setLevel(1);
        userGameProgressStore.create(userGameProgress, this);
    }

    private void setUserGameProgressInSharedPref() {
        sharedPrefManager.setUserGameProgress(userGameProgress);
    }

    /**
     * This callback carries no data, so it saves the userGameProgress field that
     * createUserGameProgress set.
     */
    @Override
    public void onComplete() {
        setUserGameProgressInSharedPref();
        fetchUserCourseData();
    }

    @Override
    public void onUserGameProgressFetch(UserGameProgress userGameProgress) {
        this.userGameProgress = userGameProgress;
        if (userGameProgress != null) {
            setUserGameProgressInSharedPref();
            fetchUserCourseData();
        } else {
            createUserGameProgress();
        }
    }

    private void fetchFCMTokenFromFireBase() {
        // On success the next screen opens if the token is unchanged; a new or changed token
        // starts a channel lookup by androidID instead. Either way the token is then handed to the
        // Intercom push client, even after launchNextActivity has finished this screen. If the
        // token fetch fails, the next screen opens without syncing.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(instanceIdResult -> {
                    deviceToken = instanceIdResult.getToken();

                    if (!isFCMTokenSyncToServerRequired()) {
                        launchNextActivity(getNextActivity());
                    } else {
                        channelStore.getChannelData(androidID, this);
                    }

                    intercomPushClient.sendTokenToIntercom(getApplication(), deviceToken);
                })
                .addOnFailureListener(e -> launchNextActivity(getNextActivity()));
    }

    private void updateDeviceTokenOnCustomerIO() {
        if (Utils.getCurrentUser() != null) {
            DeviceUpdateRequest request = new DeviceUpdateRequest(new Device(deviceToken));

            CustomerIORestHelper.getClient().updateCustomerDevice(userStore.getUser().getId(), request).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    /**
     * A sync is needed when no token is stored or the stored one differs, even by one character,
     * from the fresh token; only an exact match returns false.
     */
    private boolean isFCMTokenSyncToServerRequired() {
        String fcmToken = sharedPrefManager.getString(this, "FCM_TOKEN");
        return fcmToken == null || !fcmToken.equals(deviceToken);
    }

    @Override
    public void onCompleteListener() {
        sharedPrefManager.setString(context, "FCM_TOKEN", deviceToken);
        fetchUserCourseData();
    }

    @Override
    public void onChannelDataFetch(Channel channel) {
        if (channel != null) {
            channel.setDeviceToken(deviceToken);
            channel.setStatus(ChannelStatus.LOGGED_IN.toString());
            channelStore.updateChannelData(channel, this, this);
        } else {
            Channel _channel = new Channel(UUID.randomUUID().toString(), androidID, deviceToken);
            channelStore.createChannelData(_channel, this, this);
        }
    }

    /**
     * Dark mode is on only when the status equals "enabled" exactly; null or any other value turns
     * it off, and the result is applied at once.
     */
    private void setupUserDataInSharedPref() {
        String userName = user.getName();
        sharedPrefManager.setUserName(getApplicationContext(), userName);
        sharedPrefManager.setUserId(user.getId());
        sharedPrefManager.setUserUTCOffset(getApplicationContext(), user.getUtcOffset());

        if (user.getDarkModeStatus() != null) {
            sharedPrefManager.setIsDarkModeEnabled(user.getDarkModeStatus().equals("enabled"));
        } else {
            sharedPrefManager.setIsDarkModeEnabled(false);
        }
        Utils.setIsDarkModeEnabled(this, sharedPrefManager.isDarkModeEnabled());
    }

    private void trackSignInFailure(Exception exception) {
        // Any exception from crash logging or analytics is caught, so it cannot interrupt the
        // failure handling that called this.
        try {
            CrashLogger.INSTANCE.logAndPrintException(exception);
            Map<String, Object> map = new HashMap<>();
            map.put("Error", exception.getMessage());
            AnalyticsManager.track(this, ANALYTICS_EVENT_SIGN_IN_FAILED, map);
        } catch (Exception e){
            // ignore
        }
    }

    /**
     * The Provider property is "Google" or "Guest"; exceptions are swallowed as in
     * trackSignInFailure.
     */
    private void trackSignInEvent(String eventName, String eventPropertyValue) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("Provider", eventPropertyValue);
            AnalyticsManager.track(this, eventName, map);
        } catch (Exception e){
            // ignore
        }
    }

    private void checkPendingShareAnalytics() {
        String referrerId = getReferrerId();
        // An empty string counts as nothing pending; trackAnalyticsEvent writes that value after
        // reporting, so each referrer id is sent once.
        if (referrerId != null && !referrerId.isEmpty()) {
            trackAnalyticsEvent(referrerId);
        }
    }

    private void trackAnalyticsEvent(String referrerId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Referrer id", referrerId);
        // user must already be set; onUserFetched assigns it before calling
        // checkPendingShareAnalytics.
        map.put("User id", user.getId());
        AnalyticsManager.track(this, "INSTALL_REFERRER", map);
        sharedPrefManager.setString(this, KEY_PREF_REFERRED_ID, "");
    }

    private String getReferrerId() {
        return sharedPrefManager.getString(this, KEY_PREF_REFERRED_ID);
    }

    /**
     * The remaining listener callbacks do nothing on this screen.
     */
    @Override
    public void onLevelUpdateComplete(int remainingCoinsForLevelUp) {

    }

    @Override
    public void onRewardStreakUpdateComplete(Map<String, Long> rewardParams, UserStreak userStreak) {

    }

    @Override
    public void onRewardUpdateComplete(long coinsEarned, UserReward userReward) {

    }

    @Override
    public void onRewardsStreaksUpdateComplete(Map<String, Long> rewards, Map<String, UserStreak> streaks) {

    }

    @Override
    public void onRewardsUpdateComplete(Map<String, Long> rewardParams) {

    }
}
