/*
 * Shows the signed-in Firebase user's account details and lets an anonymous user sign in with
 * Google. The sign-in button launches Google's sign-in intent, and its result becomes a Firebase
 * credential that is linked to the current anonymous user. A successful link copies the Google
 * email and photo onto the stored user. A collision opens a dialog offering to switch to the
 * existing account, which signs in with the same credential and then runs a callback chain: user
 * data, shared prefs, game progress, course data, FCM token and finally the device's channel
 * record. Logout marks the channel, clears prefs while keeping dark mode, and returns to
 * SignInActivity.
 */
package com.lorberia.thrive.screens.home.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseFragment;
import com.lorberia.thrive.common.VMBaseActivity;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.databinding.FragmentAccountDetailsBinding;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.Channel;
import com.lorberia.thrive.models.User;
import com.lorberia.thrive.models.accounts.ChannelStatus;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.signin.SignInActivity;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore;
import com.lorberia.thrive.store.game.UserGameProgressStore;
import com.lorberia.thrive.store.user.ChannelStore;
import com.lorberia.thrive.store.user.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FragmentAccountDetails extends BaseFragment<FragmentAccountDetailsBinding> implements
        UserGameProgressStore.OnCompleteListener {

    /**
     * Request code handed to startActivityForResult; onActivityResult only handles results
     * carrying this value.
     */
    private static final int RC_SIGN_IN = 3242;
    private static String ANALYTICS_EVENT_SIGN_IN_COMPLETED = "SIGN_IN_COMPLETED";
    private static String ANALYTICS_EVENT_SIGN_IN_FAILED = "SIGN_IN_FAILED";
    public static String TAG = "FragmentAccountDetails";
    public static String KEY_PREF_REFERRED_ID = "referrer_id";
    private static String TITLE = "Fragment Account Details";
    /**
     * Set in onAttach and used by every toast, prefs call and Google client built later, so it is
     * valid only after attachment.
     */
    private Context mContext;
    private FirebaseAuth mAuth;
    private GoogleSignInClient gsc;
    /**
     * Written by handleSignInResult and later read by firebaseAuthWithGoogle, updateNewUserData
     * and the existing-account dialog body, so those steps must run after a successful Google
     * result.
     */
    private GoogleSignInAccount googleSignInAccount;
    private GoogleSignInOptions gso;
    private UserCourseStore userCourseStore;
    private UserGameProgressStore userGameProgressStore;
    private UserStore userStore;
    private User user;
    private UserGameProgress userGameProgress;
    private UserCourse userCourse;
    private SharedPrefManager sharedPrefManager;
    /**
     * Device key used to look up this device's channel record in the link, switch and logout
     * flows.
     */
    private String androidID;
    /**
     * Filled in the FCM callback and then read by setUserChannel, both for the channel record and
     * for the FCM_TOKEN pref.
     */
    private String deviceToken;
    private FragmentAccountDetailsBinding binding;
    private RoundedIconButton btnSwitchToPreviousAccount, btnLogout;
    private ImageButton btnExistingAccountDialogClose, btnLogoutDialogClose;
    private TextView tvExistingAccountDialogDismiss, tvExistingAccountBody;
    private Dialog dialogExistingAccount, dialogLogout;
    private ChannelStore channelStore;
    /**
     * Kept as a field so the collision branch of onSignInFailed can cancel the toast once the
     * dialog appears.
     */
    private Toast toastFetchingDetails;
    private HomeViewModel homeViewModel;

    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, FragmentAccountDetailsBinding binding) {
        this.binding = binding;
        // The view model is scoped to the activity, so the game item list reset in onUserFetched
        // is shared with the activity's other screens.
        homeViewModel = getActivityViewModel(HomeViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Back presses are routed to the on-screen back button, so both take the same path to
        // FragmentAccountHome.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                binding.ivBackButton.performClick();

            }
        };
        // Registering with the fragment as lifecycle owner ties the callback to this fragment's
        // lifecycle. The binding it clicks is assigned in onCreateView, before any back press can
        // reach it.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initVariables sets mAuth, which initTracking and setupViews read; the
        // stores must exist before any listener set up by initListeners can start a flow.
        initVariables();
        initTracking();
        initStores();
        initLayouts();
        initListeners();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the name on every resume picks up a change made in FragmentEditName when this
        // screen returns.
        setName();
    }

    private void setName(){
        // An empty stored name shows the blank-name label and offers "add"; any other name is
        // shown and offers "edit".
        if(SharedPrefManager.getInstance(mContext).getUserName().isEmpty()){
            binding.tvName.setText(getResources().getString(R.string.account_blank_name_label));
            binding.tvEditName.setText(getResources().getString(R.string.account_add));
        } else {
            binding.tvName.setText(SharedPrefManager.getInstance(mContext).getUserName());
            binding.tvEditName.setText(getResources().getString(R.string.account_edit));
        }
    }

    private void initStores() {
        userStore = UserStore.getInstance();
        channelStore = ChannelStore.getInstance();
        userCourseStore = UserCourseStore.getInstance();
        userGameProgressStore = UserGameProgressStore.getInstance();
    }

    private void initVariables() {
        mAuth = FirebaseAuth.getInstance();
        // Asking for the email and an ID token for the web client id gives the account the token
        // that firebaseAuthWithGoogle exchanges for a Firebase credential.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.default_web_client_id))
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        gsc = GoogleSignIn.getClient(mContext, gso);
        sharedPrefManager = SharedPrefManager.getInstance(mContext);
        androidID = Utils.getAndroidID(mContext);
    }

    private void initTracking() {
        Map<String, Object> properties = new HashMap<>();
        // Relies on a Firebase user, anonymous or Google, already being signed in when this screen
        // opens.
        properties.put("isLoggedIn", (mAuth.getCurrentUser().isAnonymous() ? "No" : "yes"));
        AnalyticsManager.track(getContext(), "sL_accountDetails", properties);
    }

    private void initLayouts() {
        ((ConstraintLayout.LayoutParams) binding.tvTitleName.getLayoutParams()).topMargin = Utils.getSizeAsPerScreenHeight(0.04);
        ((ConstraintLayout.LayoutParams) binding.tvTitleEmail.getLayoutParams()).topMargin = Utils.getSizeAsPerScreenHeight(0.04);
        ((ConstraintLayout.LayoutParams) binding.tvTitleProvider.getLayoutParams()).topMargin = Utils.getSizeAsPerScreenHeight(0.04);
        // The sign-in button gets a bottom margin of 3% of screen height and a width of 75% of
        // screen width, so 810 px on a 1080 px wide screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.btnSignInGoogle.getLayoutParams();
        layoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.03);
        layoutParams.width = Utils.getSizeAsPerScreenWidth(0.75);
    }

    private void initListeners() {
        binding.btnSignInGoogle.setOnClickListener(view -> {
            // Disabling first stops a second tap from launching another sign-in intent; the button
            // is enabled again on failure or when the existing-account dialog closes.
            toggleSignInButton(false);
            launchSignInIntent();
        });
        binding.tvLogout.setOnClickListener(v -> showLogoutDialog());
        binding.tvEditName.setOnClickListener(view ->
                ((HomeActivity) requireActivity()).replaceFragment(new FragmentEditName(), R.id.fl_home, false, FragmentEditName.TAG));
        binding.ivBackButton.setOnClickListener(v -> {
            ((HomeActivity) requireActivity()).replaceFragment(new FragmentAccountHome(), R.id.fl_home, false, "FragmentAccountHome");
        });
    }

    private void launchSignInActivity() {
        Intent intent = new Intent(getActivity(), SignInActivity.class);
        // CLEAR_TOP plus finish() leaves the home activity off the back stack, so back from the
        // sign-in screen cannot return to a logged-out home.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
        getActivity().finish();
    }

    private void setupViews() {
        // Anonymous users see only the sign-in prompt; Google users see their email and the logout
        // link. onSignInSuccess calls this again to flip the layout after a link or switch.
        boolean isAnonymous = mAuth.getCurrentUser().isAnonymous();
        int signInVisibility = isAnonymous ? View.VISIBLE : View.GONE;
        int loggedInVisibility = isAnonymous ? View.GONE : View.VISIBLE;
        binding.btnSignInGoogle.setVisibility(signInVisibility);
        binding.tvTitle.setVisibility(signInVisibility);
        binding.tvDescription.setVisibility(signInVisibility);
        binding.tvEmail.setVisibility(loggedInVisibility);
        binding.tvTitleEmail.setVisibility(loggedInVisibility);
        binding.tvLogout.setVisibility(loggedInVisibility);

        if (!isAnonymous) {
            binding.tvEmail.setText(mAuth.getCurrentUser().getEmail());
            binding.tvProvider.setText("Google");
        } else {
            binding.tvProvider.setText("You have not logged in yet");
        }
        // Whatever text was set above, the provider row and the sign-in container always end up
        // INVISIBLE, which keeps their space in the layout.
        binding.tvProvider.setVisibility(View.INVISIBLE);
        binding.tvTitleProvider.setVisibility(View.INVISIBLE);
        binding.llSignInContainer.setVisibility(View.INVISIBLE);
    }

    // Asks the Google Sign In SDK to give us an Intent so that the user can go ahead with his sign in.
    // startActivityForResult is used to listen to result from the intent
    private void launchSignInIntent() {
        Intent signInIntent = gsc.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    // This method is overridden to get result from previous activity i.e., the intent used to log the user in through his/her
    // Google Account.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // getSignedInAccountFromIntent turns the returned data into a task, and
            // handleSignInResult unwraps it, so a cancelled or failed chooser surfaces as an
            // ApiException there.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    // Once the log in intent returns GoogleSignInAccount object, the id_token is fetched and then it's exchanged for a
    // Firebase credential and then we authenticate with Firebase using the Firebase credential:
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            //----- This invokes saving/linking with existing Anonymous user
            googleSignInAccount = completedTask.getResult(ApiException.class);
            toggleProgressBar(false);
            firebaseAuthWithGoogle();
        } catch (ApiException e) {
            //Sign in failed
            onSignInFailed(null, e);
        }

    }

    private void firebaseAuthWithGoogle() {
        // The Google ID token is the only input; the access token is passed as null.
        AuthCredential credential = GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null);
        //----- This upgrades the Anonymous user to the Google's user
        upgradeAnonymousAccount(credential);
    }

    private void upgradeAnonymousAccount(AuthCredential credential) {
        // The toast covers the wait for the network link call and is cancelled early only on a
        // collision.
        toastFetchingDetails = Toast.makeText(mContext, R.string.toast_message_fetching_acc_details, Toast.LENGTH_SHORT);
        toastFetchingDetails.show();
        // Linking keeps the anonymous user's uid and attaches the Google credential to it. A
        // failure because the account already exists goes to onSignInFailed with the credential,
        // which treats it as "this Google account already belongs to another user" and offers the
        // switch dialog.
        mAuth.getCurrentUser().linkWithCredential(credential)
                .addOnSuccessListener(authResult -> onSignInSuccess(authResult, true))
                .addOnFailureListener(exception -> onSignInFailed(
                        exception instanceof FirebaseAuthUserCollisionException ? credential : null, exception));
    }


    private void onSignInFailed(AuthCredential credential, Exception exception) {
        if (credential != null) {
            // The dialog keeps the credential for a later switch, while the Google client below is
            // reset right away so the next tap starts a fresh Google sign-in.
            showExistingUserDialog(credential);
            if(toastFetchingDetails !=null){
                toastFetchingDetails.cancel();
            }

            // Sign out of Google so that a fresh account choice is offered next time.
            gsc.signOut();
            gsc = GoogleSignIn.getClient(mContext, gso);
            toggleSignInButton(true);
        } else {
            toggleProgressBar(false);
            toggleSignInButton(true);
            // The failure toast appears only when the exception carries a cause; every failure on
            // this path is still logged and tracked.
            if (exception.getCause() != null) {
                Toast.makeText(mContext, "Sign in FAILURE. RETRY!", Toast.LENGTH_LONG).show();
            }
            trackSignInFailure(exception);
        }
    }

    private void updateNewUserData() {
        user = userStore.getUser();
        // The photo URL is optional on a Google account, so only a non-null one overwrites the
        // stored photo; the email is always copied.
        user.setEmail(googleSignInAccount.getEmail());
        if (googleSignInAccount.getPhotoUrl() != null) {
            user.setPhotoUrl(googleSignInAccount.getPhotoUrl().toString());
        }
        // The user is set back into the store only from the save callback, while the analytics
        // identity is refreshed at once without waiting for the save.
        userStore.updateUserAttributes(user, () -> onNewUserSaved());
        refreshAnalyticAccount();
    }

    private void onNewUserSaved() {
        userStore.setUser(user);
    }

    /**
     * isNewUser is true only after linkWithCredential, which keeps the anonymous uid, so only the
     * Google fields need writing. A switch passes false and loads the existing account's data
     * instead.
     */
    private void onSignInSuccess(AuthResult authResult, boolean isNewUser) {
        toggleProgressBar(false);
        setupViews();
        trackSignInEvent(ANALYTICS_EVENT_SIGN_IN_COMPLETED, "Google");

        if (isNewUser) {
            updateNewUserData();
        } else {
            checkUserRegistered();
        }
    }

    private void toggleSignInButton(boolean state) {
        // Enabled, clickable and focusable change together so the button cannot be triggered by
        // touch or keyboard while a sign-in runs.
        binding.btnSignInGoogle.setEnabled(state);
        binding.btnSignInGoogle.setClickable(state);
        binding.btnSignInGoogle.setFocusable(state);
    }

    private void toggleProgressBar(boolean state) {
        int visibility = state ? View.VISIBLE : View.GONE;
        binding.pbSignIn.setVisibility(visibility);
    }

    private void trackSignInFailure(Exception e) {
        // Any exception from logging or analytics is swallowed, so reporting a failure cannot
        // break the failure handling itself.
        try {
            CrashLogger.INSTANCE.logAndPrintException(e);
            Map<String, Object> properties = new HashMap<>();
            properties.put("Error", e.getMessage());
            AnalyticsManager.track(mContext, ANALYTICS_EVENT_SIGN_IN_FAILED, properties);
        } catch (Exception ex) {
        }
    }

    private void loginToExistingAccount(AuthCredential credential) {
        // The device's channel is marked TRANSITIONED before the switch. Passing this same
        // listener to updateChannelData routes its completion back to onCompleteListener, which
        // performs the switch.
        channelStore.getChannelData(androidID, new ChannelStore.OnCompleteListener() {
            @Override
            public void onChannelDataFetch(Channel channel) {
                // With no channel for this device, the status update is skipped and the flow goes
                // straight to the switch.
                if (channel == null) {
                    onCompleteListener();
                    return;
                }
                channel.setStatus(ChannelStatus.TRANSITIONED.toString());
                channelStore.updateChannelData(channel, this, mContext);
            }

            @Override
            public void onCompleteListener() {
                // Once the old channel link has been updated with a transitioned status, we logout from the current anonymous
                // user and login to the user's existing account.
                mAuth.signOut();
                // This sign-in replaces the anonymous session, so success is reported with
                // isNewUser false and leads to checkUserRegistered. A failure gets a null
                // credential and cannot reopen the existing-account dialog.
                mAuth.signInWithCredential(credential)
                        .addOnSuccessListener(authResult -> onSignInSuccess(authResult, false))
                        .addOnFailureListener(exception -> onSignInFailed(null, exception));
            }
        });
    }

    // Start course section
    // We first get game progress of the user. We then store it in shared pref and then we fetch user course information. This information will
    // help us know what is the current component that user has to access.
    @Override
    public void onComplete() {
        // Follows creation of new game progress: it is cached in prefs like a fetched one before
        // the course step.
        setUserGameProgressInSharedPref();
        fetchUserCourseData();
    }

    @Override
    public void onUserGameProgressFetch(UserGameProgress userGameProgress) {
        // A null result means the account has no progress yet, so a level 1 record is created and
        // the chain continues from onComplete instead.
        this.userGameProgress = userGameProgress;
        if (userGameProgress != null) {
            setUserGameProgressInSharedPref();
            fetchUserCourseData();
        } else createUserGameProgress();
    }

    private void fetchUserCourseData() {
        // The lambda only signals completion; the fetched course is read back from the store in
        // onUserCourseDataFetched.
        userCourseStore.getUserCourseData(() -> onUserCourseDataFetched());
    }

    /**
     * These reward, level and streak callbacks are required by
     * UserGameProgressStore.OnCompleteListener; this screen does nothing with them.
     */
    @Override
    public void onRewardsUpdateComplete(Map<String, Long> rewardBonus) {

    }

    @Override
    public void onLevelUpdateComplete(int finalLevel) {

    }

    @Override
    public void onRewardsStreaksUpdateComplete(Map<String, Long> rewardBonusMap, Map<String, UserStreak> updatedUserStreakMap) {

    }

    @Override
    public void onRewardStreakUpdateComplete(Map<String, Long> rewardBonus, UserStreak updatedUserStreak) {

    }

    @Override
    public void onRewardUpdateComplete(long rewardBonus, UserReward updatedUserReward) {
    }

    private void createUserGameProgress() {
        userGameProgress = new UserGameProgress();
        // New progress starts at level 1; every other field keeps the defaults of the
        // UserGameProgress constructor.
        userGameProgress.setLevel(1);

        // This fragment is passed as the listener, so completion comes back through onComplete.
        userGameProgressStore.create(userGameProgress, this);
    }

    private void setUserGameProgressInSharedPref() {
        sharedPrefManager.setUserGameProgress(userGameProgress);
    }

    // The course data contains information around the current component that the user is on. Once we get it we move on to the FCM token.
    private void onUserCourseDataFetched() {
        userCourse = userCourseStore.getUserCourse();
        fetchFCMTokenFromFireBase();
    }

    // -------------------------- FCM Code -------------------

    // Next step is to store the token received with the user's channel.
    private void fetchFCMTokenFromFireBase() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(instanceIdResult -> {
                    // Only the success path continues the chain; if the instance id call fails,
                    // setUserChannel never runs and no FCM_TOKEN is written.
                    deviceToken = instanceIdResult.getToken();
                    setUserChannel();
                });
    }

    private void setUserChannel() {
        channelStore.getChannelData(androidID, new ChannelStore.OnCompleteListener() {
            @Override
            public void onChannelDataFetch(Channel channel) {
                // -------------------------- If Channel Found: when the user logs in ----------------
                if (channel != null
                        // The device tied to the channel matches the uid of the user that just logged in.
                        && FirebaseAuth.getInstance().getUid().equals(channel.getUid())
                ) {
                    channel.setDeviceToken(deviceToken);
                    channel.setStatus(ChannelStatus.LOGGED_IN.toString());
                    channelStore.updateChannelData(channel, this, mContext);
                }
                // -------------------------- If no matching channel was found, a new one is created ----------------
                else {
                    // A new channel gets a random UUID id and is tied to this device's key and the
                    // fresh FCM token.
                    channel = new Channel(UUID.randomUUID().toString(), androidID, deviceToken);
                    channelStore.createChannelData(channel, this, mContext);
                }
            }

            @Override
            public void onCompleteListener() {
                // Runs after either the update or the create, so the token is saved locally only
                // once the channel write has finished.
                sharedPrefManager.setString(mContext, "FCM_TOKEN", deviceToken);
            }
        });
    }
    //------------------------------------------------------------

    // If the user taps on sign method and logs in with an existing account on another device or installed/re-installed the app on
    // another device, he/she will get user information from his/her existing account. This is achieved as below
    private void checkUserRegistered() {
        // Reached only after switching to an existing account, so the user loaded here is that
        // account's stored profile.
        userStore.getUserData(() -> {
            onUserFetched();
        });
    }

    private void onUserFetched() {
        user = userStore.getUser();
        // Prefs are filled before progress is fetched and before HomeActivity.onResume is called,
        // so the home screen refresh reads the switched account's data.
        setupUserDataInSharedPref();
        refreshAnalyticAccount();
        fetchUserGameProgress();
        checkPendingShareAnalytics();
        ((HomeActivity) requireActivity()).onResume();
        // An empty list clears game items cached in the shared view model for the previous
        // anonymous user.
        homeViewModel.getUserGameItemList().setValue(new ArrayList<>());
        // Only the exact string "enabled" turns dark mode on; null or any other value turns it
        // off.
        boolean isDarkModeEnabled = user.getDarkModeStatus() != null ?
                user.getDarkModeStatus().equals("enabled") : false;
        Utils.setIsDarkModeEnabled(mContext, isDarkModeEnabled);
    }

    private void refreshAnalyticAccount() {
        // Logging out of analytics first keeps the previous user's identity from carrying over
        // before tracking restarts with the store's current user.
        AnalyticsManager.logout(getActivity());
        AnalyticsManager.initUserTracking(getActivity(), userStore.getUser());
    }

    private void setupUserDataInSharedPref() {
        String username = user.getName();
        sharedPrefManager.setUserName(mContext, username);
        sharedPrefManager.setUserId(user.getId());
        sharedPrefManager.setUserUTCOffset(mContext, user.getUtcOffset());
        binding.tvName.setText(username);
        // Dark mode goes into prefs first and is then read back, so the applied mode always
        // matches what was stored.
        if (user.getDarkModeStatus() != null) {
            SharedPrefManager.getInstance(mContext).setIsDarkModeEnabled(user.getDarkModeStatus().equals("enabled"));
        } else {
            SharedPrefManager.getInstance(mContext).setIsDarkModeEnabled(false);
        }
        boolean darkModeEnabled = SharedPrefManager.getInstance(mContext).isDarkModeEnabled();
        Utils.setIsDarkModeEnabled(mContext, darkModeEnabled);
    }

    private void fetchUserGameProgress() {
        userGameProgressStore.getUserGameProgress(this);
    }

    //-------------------------------------------------------------------------------------------------------

    private void checkPendingShareAnalytics() {
        String referrerId = getReferrerId();
        // A null or empty referrer id means nothing is pending, so no event is sent.
        if (referrerId != null && !referrerId.isEmpty()) {
            trackAnalyticsEvent(referrerId);
        }
    }

    private void trackAnalyticsEvent(String referrerId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Referrer id", referrerId);
        properties.put("User id", user.getId());
        AnalyticsManager.track(getActivity(), "INSTALL_REFERRER", properties);
        // Clearing the id to an empty string after tracking means the install referrer is reported
        // once; later calls find it empty and skip.
        sharedPrefManager.setString(mContext, KEY_PREF_REFERRED_ID, "");
    }

    private String getReferrerId() {
        return sharedPrefManager.getString(mContext, KEY_PREF_REFERRED_ID);
    }

    private void trackSignInEvent(String eventName, String provider) {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("Provider", provider);
            // As with failures, analytics exceptions are swallowed so a tracking error cannot
            // interrupt a successful sign-in.
            AnalyticsManager.track(getActivity(), eventName, properties);
        } catch (Exception ex) {
        }
    }


    private void showExistingUserDialog(AuthCredential credential) {
        //Setting existing user dialog
        dialogExistingAccount = new Dialog(requireActivity());

        dialogExistingAccount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        dialogExistingAccount.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogExistingAccount.setContentView(R.layout.dialog_account_existing_user);
        btnExistingAccountDialogClose = dialogExistingAccount.findViewById(R.id.btn_close);
        btnSwitchToPreviousAccount = dialogExistingAccount.findViewById(R.id.btn_switch_to_previous_account);
        tvExistingAccountDialogDismiss = dialogExistingAccount.findViewById(R.id.tv_dialog_dismiss);
        tvExistingAccountBody = dialogExistingAccount.findViewById(R.id.tv_existing_account_body);

        //Underlining dismiss in existing user dialog
        tvExistingAccountDialogDismiss.setPaintFlags(tvExistingAccountDialogDismiss.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The body names the Google email that collided, taken from the account kept in
        // handleSignInResult.
        tvExistingAccountBody.setText(String.format(getString(R.string.account_dialog_existing_user_body), googleSignInAccount.getEmail()));

        btnExistingAccountDialogClose.setOnClickListener(v -> closeExistingAccountDialog());
        tvExistingAccountDialogDismiss.setOnClickListener(v -> closeExistingAccountDialog());
        // The progress bar stays visible until onSignInSuccess or onSignInFailed hides it; the
        // dialog closes right away while the switch runs.
        btnSwitchToPreviousAccount.setOnClickListener(v -> {
            toggleProgressBar(true);
            loginToExistingAccount(credential);
            dialogExistingAccount.dismiss();
        });

        dialogExistingAccount.show();
    }

    private void showLogoutDialog() {
        //Setting Logout dialog
        dialogLogout = new Dialog(requireActivity());

        dialogLogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is 85% of the screen width, 918 px on a 1080 px screen, and keeps the
        // window's current height attributes.
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        dialogLogout.getWindow().setLayout(dialogWidth, dialogLogout.getWindow().getAttributes().height);
        dialogLogout.setContentView(R.layout.dialog_account_logout);
        btnLogoutDialogClose = dialogLogout.findViewById(R.id.btn_close);
        btnLogout = dialogLogout.findViewById(R.id.btn_logout);

        btnLogoutDialogClose.setOnClickListener(v -> {
            dialogLogout.dismiss();
        });

        btnLogout.setOnClickListener(v -> {
            logout();
        });

        dialogLogout.show();
    }

    // Method is invoked when the user confirms to logout from the dialog.
    private void logout() {
        // Mark this device's channel as logged out.
        channelStore.getChannelData(androidID, new ChannelStore.OnCompleteListener() {
            @Override
            public void onChannelDataFetch(Channel channel) {
                // Lookup is by this device's key, and the channel is marked LOGOUT before Firebase
                // sign-out runs in the completion callback.
                channel.setStatus(ChannelStatus.LOGOUT.toString());
                channelStore.updateChannelData(channel, this, mContext);
            }

            @Override
            public void onCompleteListener() {
                mAuth.signOut();
            }
        });
        // The channel lookup matches the signed-in uid, so Firebase signs out only once the channel
        // is marked. Prefs are cleared and the app returns to SignInActivity without waiting.
        toggleProgressBar(true);
        // Progress shows and the sign-in button is disabled for the short time before this screen
        // is replaced.
        toggleSignInButton(false);
        gsc.signOut();
        ((VMBaseActivity<?, ?>) requireActivity()).getEventManager().clearUID();
        //getting darkmode previous state
        boolean previousDarkMode = sharedPrefManager.isDarkModeEnabled();
        sharedPrefManager.clearSharedPreference();

        //setting darkmode state so it has previous state after clearing shared prefrence on logout
        Utils.setIsDarkModeEnabled(mContext, previousDarkMode);

        // The analytics identity is dropped first, so the logout event below is recorded without
        // the signed-out user's identity.
        AnalyticsManager.logout(mContext);
        Map<String, Object> properties = new HashMap<>();
        properties.put("isLoggedIn", "no");
        AnalyticsManager.track(mContext, "uA_accountDetailsScreen_logout", properties);
        launchSignInActivity();
    }

    private void closeExistingAccountDialog() {
        // Dismissing without switching resets Google the same way as the collision path and
        // enables the button again; the anonymous user stays signed in.
        gsc.signOut();
        gsc = GoogleSignIn.getClient(mContext, gso);
        toggleSignInButton(true);
        dialogExistingAccount.dismiss();
    }

    private void hideDialog() {
        // Each dialog is created only when first shown, so null checks come before the isShowing
        // checks.
        if (dialogLogout != null && dialogLogout.isShowing()) {
            dialogLogout.dismiss();
        }

        if (dialogExistingAccount != null && dialogExistingAccount.isShowing()) {
            dialogExistingAccount.dismiss();
        }
    }

    @Override
    protected int getLayoutResId() {
        // Layout resource for this screen; its views are reached through the
        // FragmentAccountDetailsBinding fields.
        return R.layout.fragment_account_details;
    }
}
