/*
 * Finishes sign-up for a user who is already signed in with Firebase. The user types a name, and a
 * new User record is built from the auth profile and the device time zone. After the record is
 * saved, a chain of callbacks caches the user locally and starts analytics. The chain then creates
 * level-1 game progress, loads the user's course, and gets the FCM token. The token goes to
 * Intercom each time, and to the channel store only when it differs from the cached one. The
 * activity then opens the screen that matches the course state. The activity is the listener for
 * both the game-progress and channel stores, so their callbacks advance the chain. Pressing back
 * signs the user out of Google and Firebase.
 */
package com.lorberia.thrive.screens;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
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
import com.lorberia.thrive.screens.coursesetup.ProgramMatchingActivity;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.signin.SignInActivity;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore;
import com.lorberia.thrive.store.game.UserGameProgressStore;
import com.lorberia.thrive.store.user.ChannelStore;
import com.lorberia.thrive.store.user.UserStore;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAccountActivity extends AppCompatActivity
    implements UserGameProgressStore.OnCompleteListener, ChannelStore.OnCompleteListener {

  private static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";

  private GoogleSignInClient gsc;
  private FirebaseAuth mAuth;
  private UserStore userStore;
  private UserCourseStore userCourseStore;
  private ChannelStore channelStore;
  private UserGameProgressStore userGameProgressStore;
  private User user;
  private UserCourse userCourse;
  private UserGameProgress userGameProgress;

  private SharedPrefManager sharedPrefManager;

  private RoundedIconButton continueButton;
  private ImageView backButtonIV;
  private ProgressBar creationPB;
  private EditText editText;
  /**
   * Identifies this device in the channel store: it is used for the channel lookup and for any new
   * channel that is created.
   */
  private String androidID;

  /**
   * Set only in the FCM success handler, then read by the sync check, the channel callbacks and
   * the cached-token write.
   */
  private String deviceToken;
  private final IntercomPushClient intercomPushClient = new IntercomPushClient();

  @Override
  public void onBackPressed() {
    // Both sessions are ended so that leaving this screen does not leave the user signed in
    // without a user record.
    gsc.signOut();
    mAuth.signOut();
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_account);
    initVariables();
    initStores();
    initViews();
    initListeners();
  }

  private void initVariables() {
    sharedPrefManager = SharedPrefManager.getInstance(this);
    gsc = GoogleSignIn.getClient(this,
            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                    .requestIdToken(getString(R.string.default_web_client_id)).build());
    mAuth = FirebaseAuth.getInstance();
    androidID = Utils.getAndroidID(this);
  }

  private void initStores() {
    userStore = UserStore.getInstance();
    userGameProgressStore = UserGameProgressStore.getInstance();
    channelStore = ChannelStore.getInstance();
    userCourseStore = UserCourseStore.getInstance();
  }

  private void initViews() {
    continueButton = findViewById(R.id.btn_continue);
    editText = findViewById(R.id.et_name);
    creationPB = findViewById(R.id.pb_creation);
    backButtonIV = findViewById(R.id.iv_back_button);
  }

  private void initListeners() {

    backButtonIV.setOnClickListener(v -> onBackPressed());

    // Gaining focus darkens the underline tint; losing focus lightens it and hides the keyboard.
    editText.setOnFocusChangeListener((v, hasFocus) -> {
      if(hasFocus){
        editText.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black_100)));
      }else{
        editText.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black_20)));
        hideKeyboard(editText);
      }
    });

    continueButton.setOnClickListener(v -> {
      handleNextButton();
    });

    // The button starts disabled and is turned on only by the text watcher once a valid name is
    // typed.
    toggleNextButton(false);

    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Only a blank or whitespace-only name disables the button; any other name enables it,
      // whether or not the field has focus.
      @Override public void afterTextChanged(Editable s) {
        if(!isValidUserName(s)){
          toggleNextButton(false);
        }else if(!editText.hasFocus()){
          toggleNextButton(true);
        }else{
          toggleNextButton(true);
        }
      }
    });
  }

  private void toggleNextButton(boolean show) {
    continueButton.setButtonEnable(show);
    continueButton.setClickable(show);
    continueButton.setFocusable(show);
  }

  private void handleNextButton() {
    // The name is checked again, and the button is disabled before creation so that repeated taps
    // cannot start more than one account.
    if (isValidUserName(editText.getText())) {
      toggleNextButton(false);
      createAccount();
    }
  }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
      // Acts only when a Spinner has focus and the press lands outside its visible screen
      // rectangle: it clears focus and hides the keyboard. The event is always passed on normally
      // afterwards.
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        View v = getCurrentFocus();
        if ( v instanceof Spinner) {
          Rect outRect = new Rect();
          v.getGlobalVisibleRect(outRect);
          if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
            v.clearFocus();
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
          }
        }
      }
      return super.dispatchTouchEvent( ev );
    }

  public void hideKeyboard(EditText view) {
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * The name is trimmed first, so a value such as three spaces counts as empty.
   */
  private boolean isValidUserName(Editable userName) {
    return userName != null && !Utils.isEmpty(userName.toString().trim());
  }

  private void createAccount() {
    toggleProgressBar(true);
    createUser();
  }

  private void toggleProgressBar(boolean showProgress) {
    int visibility = showProgress ? View.VISIBLE : View.GONE;
    creationPB.setVisibility(visibility);
  }

  public void launchNextActivity(Class nextClass) {
    Intent intent = getNextActivityIntent(nextClass);
    // Clearing the task makes the next screen the root, so back cannot return to sign-up.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    finish();
  }

  /**
   * With no course, the user goes to program matching; a course that CourseManager calls invalid
   * leads to the completion screen; otherwise the user goes home.
   */
  private Class getNextActivity() {
    if (Utils.isNull(userCourse)) {
      return ProgramMatchingActivity.class;
    } else if (CourseManager.isInValidCourse(userCourse)) {
      return CourseCompletionActivity.class;
    } else {
      return HomeActivity.class;
    }
  }

  private Intent getNextActivityIntent(Class nextClass) {
    Intent nextIntent = new Intent(this, nextClass);
    if (userCourse != null) {
      nextIntent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
    }
    return nextIntent;
  }

  private void setupUserDataInSharedPref() {
    String name = user.getName();
    sharedPrefManager.setUserName(getApplicationContext(), name);
    sharedPrefManager.setUserId(user.getId());
    sharedPrefManager.setUserUTCOffset(getApplicationContext(), user.getUtcOffset());
  }

  private void createUser() {
    user = new User(editText.getText().toString().trim());
    user.setId(UUID.randomUUID().toString());
    // The current Firebase user must be non-null here, because it is dereferenced for each profile
    // field.
    user.setUid(mAuth.getCurrentUser().getUid());
    user.setEmail(mAuth.getCurrentUser().getEmail());
    user.setPhoneNumber(mAuth.getCurrentUser().getPhoneNumber());
    if (mAuth.getCurrentUser().getPhotoUrl() != null) {
      user.setPhotoUrl(mAuth.getCurrentUser().getPhotoUrl().toString());
    }
    Date nowDate = new Date();
    // TimeZone.getOffset returns milliseconds, which are divided down to minutes: UTC+05:30 gives
    // 19800000 ms, then 19800 s, then 330. Integer division drops any remainder.
    long offsetTime = TimeZone.getDefault().getOffset(nowDate.getTime()) / 1000 / 60;
    String userZoneId = Utils.getUserZoneId();
    user.setUtcOffset(offsetTime);
    user.setUserZoneId(userZoneId);
    user.setName(editText.getText().toString().trim());
    userStore.createUser(user, () -> onUserCreated());
  }

  private void onUserCreated() {
    // The user is stored and cached before game progress is created. The referral check runs right
    // after that creation starts and does not wait for it.
    userStore.setUser(user);
    setupUserDataInSharedPref();

    AnalyticsManager.initUserTracking(getApplicationContext(), user);
    HashMap<String, Object> map = new HashMap<>();
    map.put("darkModeStatus", "disabled");
    AnalyticsManager.trackUserAttributes(getApplicationContext(), map);

    createUserGameProgress();
    checkPendingShareAnalytics();
  }

  private void onUserUpdated() {
    userStore.setUser(user);
    setupUserDataInSharedPref();
    AnalyticsManager.initUserTracking(getApplicationContext(), user);
    fetchUserGameProgress();
  }

  private void fetchUserGameProgress() {
    userGameProgressStore.getUserGameProgress(this);
  }

  private void createUserGameProgress() {
    userGameProgress = new UserGameProgress();
    // Starts at level 1; the store reports completion through onComplete on this activity.
    userGameProgress.setLevel(1);
    userGameProgressStore.create(userGameProgress, this);
  }

  private void setUserGameProgressInSharedPref() {
    sharedPrefManager.setUserGameProgress(userGameProgress);
  }

  /**
   * Splits on single whitespace characters, so runs of spaces leave empty words, which are kept as
   * extra spaces. For example, "ann  lee" becomes "ann", "" and "lee", which rebuilds as "Ann
   * Lee". Leading and trailing space is trimmed at the end.
   */
  public static String capitalize(String str) {
    String[] words = str.split("\\s");
    StringBuilder capitalizeWord = new StringBuilder();
    for (String w : words) {
      if (!w.equals("")) {
        capitalizeWord.append(Character.toUpperCase(w.charAt(0)));
        capitalizeWord.append(w.substring(1));
      }
      capitalizeWord.append(" ");
    }
    return capitalizeWord.toString().trim();
  }

  /**
   * Runs after the game progress is created; it caches the progress and moves on to loading the
   * course.
   */
  @Override
  public void onComplete() {
    setUserGameProgressInSharedPref();
    fetchUserCourseData();
  }

  @Override
  public void onUserGameProgressFetch(UserGameProgress userGameProgress) {
    this.userGameProgress = userGameProgress;
    // When no saved progress exists, a new one is created and the chain continues through
    // onComplete.
    if (userGameProgress == null) {
      createUserGameProgress();
    } else {
      setUserGameProgressInSharedPref();
      fetchUserCourseData();
    }
  }

  private void fetchUserCourseData() {
    userCourseStore.getUserCourseData(() -> onUserCourseDataFetched());
  }

  private void onUserCourseDataFetched() {
    // The course is read back from the store after the callback and may be null, which sends the
    // user to program matching.
    userCourse = userCourseStore.getUserCourse();
    fetchFCMTokenFromFireBase();
  }

  private void fetchFCMTokenFromFireBase() {
    FirebaseInstanceId.getInstance()
        .getInstanceId()
        .addOnSuccessListener(instanceIdResult -> {
          deviceToken = instanceIdResult.getToken();
          intercomPushClient.sendTokenToIntercom(getApplication(), deviceToken);
          if (!isFCMTokenSyncToServerRequired()) {
            launchNextActivity(getNextActivity());
          } else {
            channelStore.getChannelData(androidID, this);
          }
        }).addOnFailureListener(e -> {
          launchNextActivity(getNextActivity());
        });
  }

  private void updateDeviceTokenOnCustomerIO() {
    if (Utils.getCurrentUser() == null) {
      return;
    }
    Device device = new Device(deviceToken);
    DeviceUpdateRequest request = new DeviceUpdateRequest(device);
    CustomerIORestHelper.getClient().updateCustomerDevice(user.getId(), request).enqueue(new Callback<ResponseBody>() {
      @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

      }

      @Override public void onFailure(Call<ResponseBody> call, Throwable t) {

      }
    });
  }

  private boolean isFCMTokenSyncToServerRequired() {
    String oldToken = sharedPrefManager.getString(this, "FCM_TOKEN");
    // A sync is needed when no token is cached or the cached one differs. On a first sign-in on a
    // device nothing is cached yet, so a sync always happens.
    if (oldToken == null || !oldToken.equals(deviceToken)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * These game-progress callbacks are left empty, because this screen acts only on the create and
   * fetch callbacks.
   */
  @Override
  public void onLevelUpdateComplete(int currentLevel) {

  }

  @Override
  public void onRewardsUpdateComplete(Map<String, Long> rewardsMap) {

  }

  @Override
  public void onRewardUpdateComplete(long reward, UserReward userReward) {

  }

  @Override
  public void onRewardStreakUpdateComplete(Map<String, Long> rewardsMap, UserStreak userStreak) {

  }

  @Override
  public void onRewardsStreaksUpdateComplete(Map<String, Long> rewardsMap, Map<String, UserStreak> userStreaksMap) {

  }

  @Override
  public void onCompleteListener() {
    // The token is cached only after the channel write completes, so a later sign-in with the same
    // token skips the sync.
    sharedPrefManager.setString(this, "FCM_TOKEN", deviceToken);
    launchNextActivity(getNextActivity());
  }

  @Override
  public void onChannelDataFetch(Channel channel) {
    // An existing channel for this device gets the new token and LOGGED_IN status. Otherwise a new
    // channel is created with a fresh UUID, the device id and the token.
    if (channel != null) {
      channel.setDeviceToken(deviceToken);
      channel.setStatus(ChannelStatus.LOGGED_IN.toString());
      channelStore.updateChannelData(channel, this, this);
    } else {
      Channel newChannel = new Channel(UUID.randomUUID().toString(), androidID, deviceToken);
      channelStore.createChannelData(newChannel, this, this);
    }
  }

  private void checkPendingShareAnalytics() {
    String referrerId = getReferrerId();
    // The stored referrer id is tracked only when it is non-empty.
    if (referrerId != null && !referrerId.isEmpty()) {
      trackAnalyticsEvent(referrerId);
    }
  }

  private void trackAnalyticsEvent(String referrerId) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("Referrer id", referrerId);
    map.put("User id", user.getId());
    AnalyticsManager.track(this, "INSTALL_REFERRER", map);
    // The id is reset to an empty string after tracking, so the empty check stops the event from
    // being sent again.
    sharedPrefManager.setString(this, SignInActivity.KEY_PREF_REFERRED_ID, "");
  }

  private String getReferrerId() {
    return sharedPrefManager.getString(this, SignInActivity.KEY_PREF_REFERRED_ID);
  }
}
