/*
 * Lets the user add or change their display name and save it to the user store and to shared
 * preferences. onCreate sizes the views, starts an asynchronous user fetch, prefills the field
 * from the stored name and wires the listeners. The text watcher decides through saveEnabled
 * whether the save button acts. Saving puts the trimmed name on the fetched User and passes it to
 * UserStore.updateUserAttributes; that call's callback writes preferences and leaves through the
 * back arrow. The system back gesture, the back arrow and a successful save all end by showing
 * FragmentAccountDetails, and the bottom bar stays hidden until this fragment is destroyed.
 */
package com.lorberia.thrive.screens.home.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.VMBaseFragment;
import com.lorberia.thrive.databinding.FragmentEditNameBinding;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.User;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.user.UserStore;

public class FragmentEditName extends VMBaseFragment<HomeViewModel, FragmentEditNameBinding> {
    public static String TAG = "FragmentEditName";
    private FragmentEditNameBinding binding;
    private HomeViewModel homeViewModel;
    /**
     * Tracks whether the save button is active. The button itself stays clickable while dimmed, so
     * the save click listener has to read this flag.
     */
    boolean saveEnabled;
    private SharedPrefManager sharedPrefManager;
    private UserStore userStore;
    private User user;

    public FragmentEditName() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_name;
    }

    @Override
    protected Class<HomeViewModel> getViewModel() {
        return HomeViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, HomeViewModel viewModel, FragmentEditNameBinding binding) {
        // The binding is kept in a field because the back-press callback, the listeners and the
        // store callbacks all reach it later, outside onCreate.
        this.binding = binding;
        this.homeViewModel = viewModel;
        ((HomeActivity)this.requireActivity()).toggleBottomNavBar(false, null);
        this.initLayouts();
        // initVariable must run before setView, because setView reads sharedPrefManager and would
        // hit a null field otherwise.
        this.initVariable();
        this.setView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback is enabled from the start, so every back press is sent to the back arrow's
        // handler instead of the default back handling. Registering with this fragment as
        // lifecycle owner removes the callback when the fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FragmentEditName.this.binding.ivBackButton.performClick();
            }
        };
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HomeActivity)this.requireActivity()).showBottomNavBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)this.requireActivity()).toggleBottomNavBar(false, null);
        this.showSoftInput();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.hideSoftInput();
    }

    /**
     * The user record arrives asynchronously. Until onUserFetched runs, user is null, so a save
     * tapped before the fetch completes does nothing.
     */
    private final void initVariable() {
        this.sharedPrefManager = SharedPrefManager.getInstance(this.getActivity().getApplicationContext());
        this.userStore = UserStore.getInstance();
        this.userStore.getUserData(() -> {
            this.onUserFetched();
        });
    }

    private final void initLayouts() {
        // These casts assume the title's parent is a LinearLayout and the button's parent a
        // ConstraintLayout; moving either view to another parent type would make them throw.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.binding.tvEditNameTitle.getLayoutParams();
        params.topMargin = Utils.getSizeAsPerScreenHeight(0.155D);
        ConstraintLayout.LayoutParams btnParams = (ConstraintLayout.LayoutParams)this.binding.btnEditNameSave.getLayoutParams();
        btnParams.width = Utils.getSizeAsPerScreenWidth(0.56D);
        btnParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.03D);
    }

    private final void setView() {
        // The button starts disabled and dimmed. The watcher is attached only after the field is
        // prefilled, so the prefill never enables saving.
        this.saveEnabled = false;
        this.toggleSaveButton(false);
        this.binding.ivBackButton.setOnClickListener((v) -> {
            this.hideSoftInput();
            FragmentAccountDetails accountDetailsFragment = new FragmentAccountDetails();
            ((HomeActivity)this.requireActivity()).replaceFragment(accountDetailsFragment, R.id.fl_home, false, FragmentAccountDetails.TAG);
        });
        // getUserName is treated as non-null, both here and in the watcher, because isEmpty and
        // equals are called on it directly.
        if (this.sharedPrefManager.getUserName().isEmpty()) {
            this.binding.tvEditNameTitle.setText(this.getResources().getString(R.string.title_activity_add_name));
        } else {
            this.binding.tvEditNameTitle.setText(this.getResources().getString(R.string.title_activity_edit_name));
            this.binding.etName.setText(this.sharedPrefManager.getUserName());
        }

        // Puts the cursor after the prefilled name.
        this.binding.etName.setSelection(this.binding.etName.getText().length());
        this.binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is compared, but the trimmed text is what gets saved. Example: with
                // "Ann" stored, typing "Ann " enables save and "Ann" is saved. Blank or
                // spaces-only text disables save.
                if (!FragmentEditName.this.sharedPrefManager.getUserName().equals(s.toString()) && !s.toString().trim().isEmpty()) {
                    FragmentEditName.this.toggleSaveButton(true);
                } else {
                    FragmentEditName.this.toggleSaveButton(false);
                }

            }
        });
        this.showSoftInput();
        this.binding.btnEditNameSave.setOnClickListener((v) -> {
            // Nothing changed: just go back to the account details
            if (!this.saveEnabled && !this.binding.etName.getText().toString().trim().isEmpty()) {
                this.hideSoftInput();
                FragmentAccountDetails accountDetailsFragment = new FragmentAccountDetails();
                ((HomeActivity)this.requireActivity()).replaceFragment(accountDetailsFragment, R.id.fl_home, false, FragmentAccountDetails.TAG);
            }

            // The trimmed name is what gets saved, and the same name is written to preferences in
            // onNameSaved.
            if (!Utils.isEmpty(this.binding.etName.getText().toString().trim()) && this.saveEnabled && this.user != null) {
                // The progress bar stays visible until onNameSaved hides it after the store
                // reports the update.
                this.binding.pbEditName.setVisibility(View.VISIBLE);
                this.user.setName(this.binding.etName.getText().toString().trim());
                this.userStore.updateUserAttributes(this.user, () -> {
                    this.onNameSaved();
                });
            }
        });
    }

    private final void toggleSaveButton(boolean enable) {
        // Only focus and alpha change here, not clickability. An alpha of 0.4 gives the disabled
        // look.
        this.saveEnabled = enable;
        float alpha = enable ? 1.0F : 0.4F;
        this.binding.btnEditNameSave.setFocusable(enable);
        this.binding.btnEditNameSave.setAlpha(alpha);
    }

    private final void onUserFetched() {
        this.user = this.userStore.getUser();
    }

    private final void onNameSaved() {
        this.userStore.setUser(this.user);
        // Preferences take the saved name even when the fragment has already gone.
        this.sharedPrefManager.setUserName(this.getContext(), this.user.getName());
        // The callback can arrive after the fragment is detached. This check stops before the view
        // and navigation steps, which need an activity.
        if (this.getActivity() == null) {
            return;
        }
        AnalyticsManager.initUserTracking(this.getActivity().getApplicationContext(), this.user);
        this.binding.pbEditName.setVisibility(View.GONE);
        AnalyticsManager.initUserTracking(this.requireContext(), this.user);
        // Reuses the back arrow's handler, so a successful save hides the keyboard and returns
        // exactly as a back press does.
        this.binding.ivBackButton.performClick();
    }

    private final void showSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Because this toggles the keyboard rather than forcing it open, calling it twice (from
        // setView and from onResume) can close it again.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private final void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs getView() to be non-null, because the token comes from this fragment's root view.
        inputMethodManager.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
    }
}
