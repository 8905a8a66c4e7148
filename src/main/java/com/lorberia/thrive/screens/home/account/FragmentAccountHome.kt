/*
 * Shows the account home screen and runs Google sign-in for a user who starts with an anonymous
 * Firebase session. Tapping the sign-in button launches the Google sign-in activity. Its result
 * becomes a Firebase credential that is first linked to the anonymous user. If that account
 * already exists, a dialog offers to switch to it instead. A successful link updates the stored
 * user's email and photo. A switch loads the existing user, writes it to shared preferences,
 * fetches or creates game progress, and finally registers the device's messaging token on a
 * channel record. Most steps finish in callbacks, so lateinit fields such as the Google account,
 * the user and the device token carry state between them.
 */
package com.lorberia.thrive.screens.home.account

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseFragment
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.databinding.FragmentAccountHomeBinding
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.Channel
import com.lorberia.thrive.models.User
import com.lorberia.thrive.models.accounts.ChannelStatus
import com.lorberia.thrive.models.course.UserCourse
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.game.UserStreak
import com.lorberia.thrive.screens.WebViewActivity
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.HomeViewModel
import com.lorberia.thrive.store.SharedPrefManager
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.user.ChannelStore
import com.lorberia.thrive.store.user.UserStore
import java.util.UUID

/**
 * The fragment is its own game-progress listener. Only onComplete and onUserGameProgressFetch do
 * any work; the reward, streak and level callbacks are empty.
 */
class FragmentAccountHome : VMBaseFragment<HomeViewModel, FragmentAccountHomeBinding>(),
    UserGameProgressStore.OnCompleteListener {
    companion object {
        const val TAG = "FragmentAccountHome"
        /**
         * Ties the Google sign-in activity result back to onActivityResult; results with any other
         * request code are ignored there.
         */
        private const val RC_SIGN_IN = 3242
        private const val TITLE = "Account Home Fragment"
        /**
         * Extra key under which startWebViewActivity passes the page address to WebViewActivity.
         */
        private const val KEY_INTENT_URL = "KEY_INTENT_URL"
        private const val ANALYTICS_EVENT_SIGN_IN_COMPLETED = "SIGN_IN_COMPLETED"
        private const val ANALYTICS_EVENT_SIGN_IN_FAILED = "SIGN_IN_FAILED"
        private const val ANALYTICS_DARK_MODE = "uA_myAccount_darkModeToggle"
        /**
         * ENABLED and DISABLED are the values written to the user's darkModeStatus and sent to
         * analytics. Elsewhere the dark-mode flag is derived by comparing darkModeStatus with
         * ENABLED, so any other value counts as disabled.
         */
        private const val ENABLED = "enabled"
        private const val DISABLED = "disabled"
    }

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var user: User
    private lateinit var binding: FragmentAccountHomeBinding
    private lateinit var userStore: UserStore
    /**
     * Built anew by each showExistingUserDialog call and null until the first link collision.
     */
    private var dialogExistingAccount: Dialog? = null
    private lateinit var gso: GoogleSignInOptions
    private lateinit var gsc: GoogleSignInClient
    /**
     * Created in upgradeAnonymousAccount and cancelled in onSignInFailed's collision branch, which
     * relies on it already being initialized.
     */
    private lateinit var toastFetchingDetails: Toast
    /**
     * Assigned in onAttach; initVariables, analytics calls and toasts all read it, so they can
     * only run after attach.
     */
    private lateinit var mContext: Context
    private lateinit var mAuth: FirebaseAuth
    /**
     * Set in handleSignInResult, then read by firebaseAuthWithGoogle, updateNewUserData and the
     * existing-account dialog; reading it before a successful sign-in result throws, since it is
     * lateinit.
     */
    private lateinit var googleSignInAccount: GoogleSignInAccount

    private var tvExistingAccountDialogDismiss: TextView? = null
    private var btnExistingAccountDialogClose: ImageButton? = null
    private var tvExistingAccountBody: TextView? = null
    private var btnSwitchToPreviousAccount: RoundedIconButton? = null
    private lateinit var sharedPrefManager: SharedPrefManager
    /**
     * Device key used to look up the channel record in both loginToExistingAccount and
     * setUserChannel.
     */
    private lateinit var androidID: String
    private lateinit var channelStore: ChannelStore
    /**
     * Written by fetchFCMTokenFromFireBase just before setUserChannel, whose callbacks read it.
     */
    private lateinit var deviceToken: String
    private var userCourse: UserCourse? = null
    /**
     * Holds either the fetched progress or a freshly created one; setUserGameProgressInSharedPref
     * saves whatever it holds.
     */
    private var userGameProgress: UserGameProgress? = null
    private lateinit var userGameProgressStore: UserGameProgressStore
    private lateinit var userCourseStore: UserCourseStore

    /**
     * The init steps in onViewCreated read binding, so this assignment has to happen first.
     */
    override fun onCreate(instance: Bundle?, viewModel: HomeViewModel, binding: FragmentAccountHomeBinding) {
        homeViewModel = viewModel
        this.binding = binding
    }

    override fun getTitle(): String {
        return FragmentAccountHome::class.java.simpleName
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_account_home
    }

    override fun getViewModel(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * Order matters: initVariables sets mAuth and mContext-dependent fields that initTracking
     * reads, initStores must precede initListeners, which reads userStore, and setupViews needs
     * mAuth.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVariables()
        initTracking("sL_myAccountScreen")
        initStores()
        initLayouts()
        initListeners()
        setupViews()
    }


    /**
     * Rebuilds the auth instance, Google client, preferences and device ID each time the fragment
     * comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        initVariables()
    }

    private fun initTracking(eventName: String) {
        val properties = HashMap<String, Any>()
        // "No" only when a current user exists and is anonymous; a non-anonymous user and the case
        // with no user at all both give "yes".
        properties["isLoggedIn"] = if (mAuth.currentUser != null && mAuth.currentUser!!.isAnonymous) "No" else "yes"
        AnalyticsManager.track(mContext, eventName, properties)
    }

    private fun initVariables() {
        mAuth = FirebaseAuth.getInstance()
        // Requesting the ID token with the web client ID makes the signed-in account carry an
        // idToken, which firebaseAuthWithGoogle turns into a Firebase credential.
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(getString(R.string.default_web_client_id))
            .build()
        gsc = GoogleSignIn.getClient(mContext, gso)
        sharedPrefManager = SharedPrefManager.getInstance(activity)
        androidID = Utils.getAndroidID(activity)
    }

    private fun initStores() {
        userStore = UserStore.getInstance()
        channelStore = ChannelStore.getInstance()
        userCourseStore = UserCourseStore.getInstance()
        userGameProgressStore = UserGameProgressStore.getInstance()
    }

    /**
     * Sizes are fractions of the screen: image height 0.20 and menu top margin 0.04 of height,
     * button bottom margin 0.03 of height and width 0.75 of width. Each cast assumes the view's
     * parent is a LinearLayout.
     */
    private fun initLayouts() {
        (activity as HomeActivity).initLayouts()
        (binding.ivAccountMindfulness.layoutParams as LinearLayout.LayoutParams).height =
            Utils.getSizeAsPerScreenHeight(0.20)
        (binding.llMenuContainer.layoutParams as LinearLayout.LayoutParams).topMargin =
            Utils.getSizeAsPerScreenHeight(0.04)
        (binding.btnSignInGoogle.layoutParams as LinearLayout.LayoutParams).apply {
            bottomMargin = Utils.getSizeAsPerScreenHeight(0.03)
            width = Utils.getSizeAsPerScreenWidth(0.75)
        }
    }

    private fun initListeners() {
        // user is assigned only when the store already holds one; otherwise it stays uninitialized
        // until a sign-in path sets it.
        if (userStore.user != null) {
            user = userStore.user
        }
        binding.btnSignInGoogle.setOnClickListener {
            AnalyticsManager.track(mContext, "uc_signIn")
            // Disabling the button first stops a second tap from starting another sign-in; only
            // onSignInFailed and closeExistingAccountDialog enable it again.
            toggleSignInButton(false)
            launchSignInIntent()
        }

        binding.ivAccountDetailsBtn.setOnClickListener {
            initTracking("uC_myAccountScreen_accountDetails")
            (activity as HomeActivity).replaceFragment(
                FragmentAccountDetails(),
                R.id.fl_home,
                false,
                FragmentAccountDetails.TAG
            )
        }

        binding.ivAccountTncBtn.setOnClickListener {
            startWebViewActivity("https://www.company.example/terms-of-service/")
            AnalyticsManager.track(mContext, "uC_myAccountScreen_termsOfService")
        }

        binding.ivAccountPpBtn.setOnClickListener {
            startWebViewActivity("https://www.company.example/privacy-policy/")
            AnalyticsManager.track(mContext, "uC_myAccountScreen_privacyPolicy")
        }
    }

    private fun startWebViewActivity(url: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(KEY_INTENT_URL, url)
        startActivity(intent)
    }

    /**
     * Sign-in prompt views are shown only while the Firebase user is anonymous, so after a link or
     * switch this call hides them. The !! requires some current user to exist.
     */
    private fun setupViews() {
        val isAnonymous = mAuth.currentUser!!.isAnonymous
        val visibility = if (isAnonymous) View.VISIBLE else View.GONE
        binding.btnSignInGoogle.visibility = visibility
        binding.tvTitle.visibility = visibility
        binding.tvDescription.visibility = visibility
        with(binding) {
            // The listener is removed before isChecked is restored, so loading the saved state
            // does not fire toggleDarkMode and save or track it again.
            darkModeSwitch.setOnCheckedChangeListener(null)
            darkModeSwitch.isChecked = Utils.isDarkModeEnabled(mContext)
            darkModeSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
                toggleDarkMode(isChecked)
            }
            llSignInContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * Saves the flag locally first. If a user is loaded, the user's status is updated remotely,
     * and the same object is put back into the store once the save completes. For isChecked true,
     * "enabled" goes to the darkModeStatus user attribute and to the event's "Dark Mode" property.
     */
    private fun toggleDarkMode(isChecked: Boolean) {
        val properties = HashMap<String, Any>()
        val trackProperties = HashMap<String, Any>()
        properties["darkModeStatus"] = if (isChecked) ENABLED else DISABLED
        Utils.setIsDarkModeEnabled(mContext, isChecked)
        if (userStore.user != null) {
            user = userStore.user
            user.darkModeStatus = if (!isChecked) DISABLED else ENABLED
            userStore.updateUserAttributes(
                user
            ) {
                onNewUserSaved()
            }
        }
        // darkModeStatus is always set a few lines above, so the empty fallback is not reached.
        trackProperties["Dark Mode"] = properties["darkModeStatus"] ?: ""
        AnalyticsManager.trackUserAttributes(mContext, properties)
        AnalyticsManager.track(context, ANALYTICS_DARK_MODE, trackProperties)
    }

    private fun launchSignInIntent() {
        val signInIntent = gsc.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * if the given google sign in task is successful then we authenticate with firebase,
     * else we handle it as a sign in failure.
     *
     * @param completedTask - is either a success task or a task that caused an error.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult with ApiException rethrows a failed Google sign-in as that type, and the
            // catch below turns it into a plain sign-in failure.
            googleSignInAccount = completedTask.getResult(ApiException::class.java)!!
            toggleProgressBar(false)
            firebaseAuthWithGoogle()
        } catch (e: ApiException) {
            onSignInFailed(null, e)
        }
    }

    /**
     * we try to authenticate the user using the default firebase authentication callback
     * property which takes in the credentials provided by google. we cope with both scenarios
     * one when the user is a fresh user else when the user is existing .
     */
    private fun firebaseAuthWithGoogle() {
        // Only the Google ID token is passed; the access token argument is null.
        val credential: AuthCredential = GoogleAuthProvider.getCredential(googleSignInAccount.idToken, null)
        upgradeAnonymousAccount(credential)
    }

    /**
     * @param authCredential
     * assume that the user is fresh, and we try linking it's data in under it's account.
     * and complete the authentication.
     */
    private fun upgradeAnonymousAccount(authCredential: AuthCredential) {
        toastFetchingDetails = Toast.makeText(
            mContext,
            R.string.toast_message_fetching_acc_details,
            Toast.LENGTH_SHORT
        )
        toastFetchingDetails.show()
        val currentUser = mAuth.currentUser
        // Linking keeps the anonymous uid and its data under the Google account. When linking fails
        // because the account already exists, the credential is passed on, so onSignInFailed treats
        // it as an existing account rather than a plain error.
        currentUser!!.linkWithCredential(authCredential)
            .addOnSuccessListener { onSignInSuccess(it, true) }
            .addOnFailureListener {
                onSignInFailed(if (it is FirebaseAuthUserCollisionException) authCredential else null, it)
            }
    }

    /**
     * if the results of the server occur to be a failure then we show a toast
     * and dismiss all corresponding dialogs and clear their references.
     *
     * @param authCredential - google auth credential used to create the google sign-in intents on
     *                       multiple occasions.
     * This parameter is kept as null when the reason for sign-in failure is not been able to
     * verify the user accessing the sign in intent is already a user of this app.
     */
    private fun onSignInFailed(authCredential: AuthCredential?, it: Exception) {
        // On a collision, the Google client is signed out and rebuilt so the next sign-in starts
        // from the account chooser. The dialog then decides whether to switch. Every other failure
        // re-enables the button and is logged and tracked.
        if (authCredential != null) {
            showExistingUserDialog(authCredential)
            toastFetchingDetails.cancel()
            gsc.signOut()
            gsc = GoogleSignIn.getClient(mContext, gso)
            toggleSignInButton(true)
        } else {
            toggleProgressBar(false)
            toggleSignInButton(true)
            // The toast appears only when the exception has a cause, but trackSignInFailure runs
            // on every non-collision failure.
            if (it.cause != null) Toast.makeText(mContext, "Sign in FAILURE. RETRY!", Toast.LENGTH_LONG).show()
            trackSignInFailure(it)
        }
    }


    /**
     * If the store has no user yet, it is fetched first and the update runs in that callback. The
     * Google email always overwrites the stored one. The photo is copied only when non-null, so an
     * existing photo is not cleared. Analytics and views are refreshed right away, without waiting
     * for the save.
     */
    private fun updateNewUserData() {
        val updateUserAttr = {
            user.email = googleSignInAccount.email
            if (googleSignInAccount.photoUrl != null) {
                user.photoUrl = googleSignInAccount.photoUrl.toString()
            }
            userStore.updateUserAttributes(
                user
            ) {
                onNewUserSaved()
            }
            refreshAnalyticAccount()
            setupViews()
        }
        if (userStore.user == null) {
            userStore.getUserData {
                user = userStore.user
                updateUserAttr()
            }
        } else {
            user = userStore.user
            updateUserAttr()
        }
    }

    /**
     * Puts the fragment's edited user object back into the store once a save completes.
     */
    private fun onNewUserSaved() {
        userStore.user = user
    }

    // here we record a sign in success event to analytics.
    // if the anonymous account was just linked, we update the user's data, else
    // we load the existing user account.
    private fun onSignInSuccess(it: AuthResult?, isNewUser: Boolean) {
        toggleProgressBar(false)
        setupViews()
        trackSignInEvent(ANALYTICS_EVENT_SIGN_IN_COMPLETED, "Google")
        AnalyticsManager.track(mContext, "uA_signIn")
        if (isNewUser) {
            updateNewUserData()
        } else {
            checkUserRegistered()
        }
    }

    /**
     * this method enables or disables the sign in button.
     *
     * @param isEnable is a boolean which switches the state from enabled to disabled.
     */
    private fun toggleSignInButton(isEnable: Boolean) {
        binding.btnSignInGoogle.isEnabled = isEnable
        binding.btnSignInGoogle.isClickable = isEnable
        binding.btnSignInGoogle.isFocusable = isEnable
    }

    /**
     * toggle any progress bar corresponding to sign in atm.
     *
     * @param isShow - toggle the progress bar visibility.
     */
    private fun toggleProgressBar(isShow: Boolean) {
        val visibility = if (isShow) View.VISIBLE else View.GONE
        binding.pbSignIn.visibility = visibility
    }

    // here we log the exception to the crash logger and record a sign in
    // failure event to analytics.
    private fun trackSignInFailure(it: Exception) {
        // Any exception thrown while logging or tracking is swallowed, so a failed report cannot
        // break the sign-in error flow.
        try {
            CrashLogger.logAndPrintException(it)
            val properties: HashMap<String, String?> = HashMap()
            properties["Error"] = it.message
            AnalyticsManager.track(mContext, ANALYTICS_EVENT_SIGN_IN_FAILED, properties)
        } catch (e: Exception) {
        }
    }


    // here we fetch user data from the backend server and then set up the
    // local user data and essential analytic tracking.
    private fun checkUserRegistered() {
        // The callback fires once the store has loaded the user, and onUserFetched then reads it
        // from userStore.user.
        userStore.getUserData {
            onUserFetched()
        }
    }

    /**
     * stores the fetched user locally, refreshes analytics and fetches the user game progress.
     */
    private fun onUserFetched() {
        user = userStore.user
        setupUserDataInSharedPref()
        refreshAnalyticAccount()
        fetchUserGameProgress()
        checkPendingShareAnalytics()
        (mContext as HomeActivity).onResume()
        homeViewModel.userGameItemList.value = ArrayList()
        // The switched-to account's stored preference replaces the device's current dark-mode
        // setting.
        Utils.setIsDarkModeEnabled(mContext, user.darkModeStatus == ENABLED)
        setupViews()
    }

    private fun refreshAnalyticAccount() {
        // Logging out of the analytics identity before initializing tracking with the store's user
        // keeps later events off the previous anonymous identity.
        AnalyticsManager.logout(mContext)
        AnalyticsManager.initUserTracking(mContext, userStore.user)
    }


    private fun setupUserDataInSharedPref() {
        sharedPrefManager.setUserName(mContext, user.name)
        sharedPrefManager.setUserId(user.id)
        sharedPrefManager.setUserUTCOffset(mContext, user.utcOffset)
        sharedPrefManager.setIsDarkModeEnabled(user.darkModeStatus == ENABLED)
    }

    ///fetches UserGameProgress

    private fun fetchUserGameProgress() {
        // This fragment is passed as the listener, so the store answers through its
        // UserGameProgressStore.OnCompleteListener methods.
        userGameProgressStore.getUserGameProgress(this)
    }


    /**
     * A referrer ID stored in preferences is tracked once and then overwritten with an empty
     * string, so the isNullOrEmpty check skips it on later sign-ins.
     */
    private fun checkPendingShareAnalytics() {
        val referrerId: String? = getReferrerId()
        if (!referrerId.isNullOrEmpty()) {
            trackAnalyticsEvent(referrerId)
        }
    }

    private fun trackAnalyticsEvent(reffererId: String) {
        val properties = HashMap<String, Any?>()
        properties["Referrer id"] = reffererId
        properties["User id"] = user.id
        AnalyticsManager.track(mContext, "INSTALL_REFERRER", properties)
        sharedPrefManager.setString(mContext, FragmentAccountDetails.KEY_PREF_REFERRED_ID, "")
    }

    private fun getReferrerId(): String? {
        return sharedPrefManager.getString(mContext, FragmentAccountDetails.KEY_PREF_REFERRED_ID)
    }

    private fun trackSignInEvent(eventId: String, providers: String) {
        // Analytics errors are swallowed here so they cannot interrupt the success path.
        try {
            val properties = HashMap<String, Any>()
            properties["Provider"] = providers
            AnalyticsManager.track(mContext, eventId, properties)
        } catch (e: Exception) {
        }
    }


    // if linking fails because the account already exists, we display a dialog
    // about the same.
    private fun showExistingUserDialog(credential: AuthCredential) {
        // The dialog is rebuilt on each collision. Views are looked up by ID and may be null,
        // hence the safe calls. The body fills the format string with the Google account's email.
        dialogExistingAccount = Dialog(requireActivity())
        dialogExistingAccount!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogExistingAccount!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogExistingAccount!!.setContentView(R.layout.dialog_account_existing_user)
        btnExistingAccountDialogClose = dialogExistingAccount!!.findViewById(R.id.btn_close)
        btnSwitchToPreviousAccount =
            dialogExistingAccount!!.findViewById(R.id.btn_switch_to_previous_account)
        tvExistingAccountDialogDismiss = dialogExistingAccount!!.findViewById(R.id.tv_dialog_dismiss)
        tvExistingAccountBody = dialogExistingAccount!!.findViewById(R.id.tv_existing_account_body)
        tvExistingAccountDialogDismiss?.let {
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        tvExistingAccountBody?.text = String.format(
            getString(R.string.account_dialog_existing_user_body),
            googleSignInAccount.email
        )
        btnExistingAccountDialogClose?.setOnClickListener { v: View? -> closeExistingAccountDialog() }
        tvExistingAccountDialogDismiss?.setOnClickListener { v: View? -> closeExistingAccountDialog() }
        // Switching shows the progress bar, starts the sign-in to the existing account and
        // dismisses the dialog at once, without waiting for the sign-in result.
        btnSwitchToPreviousAccount?.setOnClickListener { v: View? ->
            toggleProgressBar(true)
            loginToExistingAccount(credential)
            dialogExistingAccount?.dismiss()
        }
        dialogExistingAccount!!.show()
    }

    /**
     * Closing mirrors the collision branch of onSignInFailed: the Google session is dropped and
     * the button re-enabled, leaving the user anonymous.
     */
    private fun closeExistingAccountDialog() {
        gsc.signOut()
        gsc = GoogleSignIn.getClient(mContext, gso)
        toggleSignInButton(true)
        dialogExistingAccount?.dismiss()
    }

    private fun hideDialog() {
        if (dialogExistingAccount != null && dialogExistingAccount!!.isShowing) {
            dialogExistingAccount!!.dismiss()
        }
    }


    /**
     * The device's channel is looked up by androidID. The same listener handles both the fetch and
     * the later update, so an update's completion ends in onCompleteListener and the sign-in.
     */
    private fun loginToExistingAccount(credential: AuthCredential) {
        channelStore.getChannelData(
            androidID,
            object : ChannelStore.OnCompleteListener {
                // This runs after the device channel, if any, is marked TRANSITIONED. The anonymous session
                // is signed out before signing in with the Google credential, so the existing
                // account replaces it instead of being linked to it.
                override fun onCompleteListener() {
                    mAuth.signOut()
                    mAuth.signInWithCredential(credential)
                        .addOnSuccessListener { onSignInSuccess(it, false) }
                        .addOnFailureListener { onSignInFailed(null, it) }
                }

                // With no channel for this device, sign-in proceeds directly. Otherwise the
                // channel is marked TRANSITIONED and saved first.
                override fun onChannelDataFetch(channel: Channel?) {
                    if (channel == null) {
                        onCompleteListener()
                        return
                    }
                    channel.status = ChannelStatus.TRANSITIONED.toString()
                    channelStore.updateChannelData(channel, this, mContext)
                }
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Performs the same two steps as a successful fetch in onUserGameProgressFetch: save progress,
     * then register the messaging token.
     */
    override fun onComplete() {
        setUserGameProgressInSharedPref()
        fetchFCMTokenFromFireBase()
    }

    /**
     * The reward, streak and level callbacks are part of the listener interface but do nothing
     * here.
     */
    override fun onRewardsUpdateComplete(rewardTypeQuantitiesMap: Map<String, Long>) {

    }

    override fun onRewardsStreaksUpdateComplete(
        rewardTypeQuantitiesMap: Map<String, Long>,
        streakMap: Map<String, UserStreak>
    ) {

    }

    override fun onRewardUpdateComplete(updatedRewardQty: Long, userReward: UserReward?) {

    }

    override fun onRewardStreakUpdateComplete(
        rewardTypeQuantitiesMap: Map<String, Long>,
        userStreak: UserStreak?
    ) {

    }

    override fun onLevelUpdateComplete(levelNumber: Int) {

    }

    /**
     * A null result means the user has no progress yet. It is created at level 1, and the save and
     * token steps are left to the listener callbacks.
     */
    override fun onUserGameProgressFetch(userGameProgress: UserGameProgress?) {
        this.userGameProgress = userGameProgress
        if (userGameProgress != null) {
            setUserGameProgressInSharedPref()
            fetchFCMTokenFromFireBase()
        } else createUserGameProgress()
    }

    /**
     * New progress starts at level 1 and is kept in userGameProgress before the store creates it,
     * so a later save writes this object.
     */
    private fun createUserGameProgress() {
        userGameProgress = UserGameProgress()
        userGameProgress!!.level = 1
        userGameProgressStore.create(userGameProgress, this)
    }

    private fun setUserGameProgressInSharedPref() {
        sharedPrefManager.setUserGameProgress(userGameProgress)
    }



    /**
     * Only the success case is handled: the token is stored in deviceToken, then the channel is
     * set up. If fetching fails, no channel work happens.
     */
    private fun fetchFCMTokenFromFireBase() {
        val FCMManager = FirebaseInstanceId.getInstance()
        FCMManager.instanceId
            .addOnSuccessListener { instanceIdResult ->
                deviceToken = instanceIdResult.token
                setUserChannel()
            }
    }


    /// check if User channel status then set value

    private fun setUserChannel() {
        channelStore.getChannelData(androidID, object : ChannelStore.OnCompleteListener {
            override fun onCompleteListener() {
                sharedPrefManager.setString(mContext, "FCM_TOKEN", deviceToken)
            }

            override fun onChannelDataFetch(channel: Channel?) {
                if (channel != null && FirebaseAuth.getInstance().uid == channel.uid) {
                    channel.deviceToken = deviceToken
                    channel.status = ChannelStatus.LOGGED_IN.toString()
                    channelStore.updateChannelData(channel, this, mContext)
                } else {
                    channelStore.createChannelData(
                        Channel(
                            UUID.randomUUID().toString(),
                            androidID,
                            deviceToken
                        ), this, mContext
                    )
                }
            }
        })
    }

}
