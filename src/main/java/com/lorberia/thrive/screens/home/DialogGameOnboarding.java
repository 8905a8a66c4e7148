/*
 * Runs a tap-through sequence of onboarding steps loaded by id from the activity-scoped
 * HomeViewModel's config service. The id travels in the fragment arguments from getInstance to
 * onCreate. onViewCreated starts the asynchronous load and registers listeners, and when data
 * arrives the step at currentStepNumber is animated into the title. Each tap on the root either
 * finishes the running title animation, advances one step, or dismisses on the last step. Every
 * step shown reports progress back to the view model, and an optional listener set from outside is
 * told when the dialog is dismissed.
 */
package com.lorberia.thrive.screens.home;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseDialogFragment;
import com.lorberia.thrive.databinding.DialogOnboardingBinding;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.onboarding.OnBoardingData;
import com.lorberia.thrive.models.onboarding.Step;

import java.util.List;

public class DialogGameOnboarding extends BaseDialogFragment<DialogOnboardingBinding> {
  private HomeViewModel homeViewModel;
  private static final String ONBOARDING_ID = "ONBOARDING_ID";
  private static final String TITLE = "OnBoarding Dialog View";
  private DialogOnboardingBinding binding;
  private Context mContext;
  private OnDismissListener mOnDismissListener;
  private int onboardingId;
  private List<Step> onBoardingSteps;
  /**
   * Index into onBoardingSteps of the step on screen; it starts at 1, so the first step displayed
   * is the one at index 1.
   */
  private int currentStepNumber = 1;

  public static DialogGameOnboarding getInstance(int onboardingId) {
    DialogGameOnboarding dialogFragment = new DialogGameOnboarding();
    Bundle bundle = new Bundle();
    bundle.putInt(ONBOARDING_ID, onboardingId);
    dialogFragment.setArguments(bundle);
    return dialogFragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(false);
    Bundle bundle = getArguments();
    // An absent ONBOARDING_ID key reads as 0.
    onboardingId = bundle.getInt(ONBOARDING_ID, 0);
  }

  @Override protected void onCreateView(@Nullable Bundle savedInsanceState,
      DialogOnboardingBinding binding) {
    homeViewModel = getActivityViewModel(HomeViewModel.class);
    this.binding = binding;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    initData();
    initListeners();
  }

  @Override public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.mContext = context;
  }

  @Override public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    if (!Utils.isNull(window)) {
      // No dimming and no background, with the window filling the screen, so the content behind
      // stays visible under the onboarding layout.
      window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      window.setBackgroundDrawable(null);
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  @Override public void onDismiss(@NonNull DialogInterface dialog) {
    // The outside callback fires before the base dismissal handling runs.
    if (mOnDismissListener != null) mOnDismissListener.onDismiss();
    super.onDismiss(dialog);
  }

  private void initData() {
    homeViewModel.onBoardingConfigService.getById(onboardingId)
        .addOnSuccessListener(getViewLifecycleOwner(), new Observer<OnBoardingData>() {
          @Override public void onChanged(OnBoardingData onBoardingData) {
            // Until this assignment onBoardingSteps is null, and taps on the root are ignored by
            // showNextInstruction.
            onBoardingSteps = onBoardingData.getSteps();
            showInstruction();
          }
        });
  }

  @Override protected int getLayoutResId() {
    return R.layout.dialog_onboarding;
  }

  @Override public String getTitle() {
    return TITLE;
  }

  private void initListeners() {
    binding.onboardingRoot.setOnClickListener(view -> showNextInstruction());
    binding.tvOnboardingTitle.setOnAnimationChangeListener(running -> {
      // Reacts to any animation state change, not only its end, but only while the step at index 1
      // is on screen.
      if (currentStepNumber == 1) {
        binding.tvOnboardingSubtitle.setVisibility(View.VISIBLE);
      }
    });
  }

  private void showNextInstruction() {
    if (onBoardingSteps == null) return;
    // A tap during the title animation only finishes it, and the next tap moves on. With 4 steps,
    // indices 1, 2 and 3 are shown in turn, and the tap after index 3 (size - 1) dismisses.
    if (binding.tvOnboardingTitle.isAnimationRunning()) {
      binding.tvOnboardingTitle.stopAnimation();
    } else if (currentStepNumber < onBoardingSteps.size() - 1 && !binding.tvOnboardingTitle.isAnimationRunning()) {
      currentStepNumber++;
      showInstruction();
    } else if (currentStepNumber >= onBoardingSteps.size() - 1) {
      dismissAllowingStateLoss();
    }
  }

  private void showInstruction() {
    Step step = onBoardingSteps.get(currentStepNumber);
    String stepTitle = step.getTitle();
    String stepSubTitle = step.getSubTitle();
    // Posting defers the animation until the title view has been through its pending layout pass.
    binding.tvOnboardingTitle.post(() -> {binding.tvOnboardingTitle.animateText(stepTitle);});
    binding.tvOnboardingSubtitle.setText(stepSubTitle);
    // Progress is reported every time a step is displayed, including the first one after loading.
    updateProgress();
  }

  /**
   * Showing index 1 reports 2, and showing the last index of a 4-step list reports 4.
   */
  public void updateProgress() {
    //Steps are 0 indexed, stepNumber needs to be updated to next step
    homeViewModel.updateOnBoardingUserProgress(currentStepNumber + 1);
  }

  public void setOnDismissListener(OnDismissListener onDismissListener) {
    mOnDismissListener = onDismissListener;
  }

  /**
   * Lets the host react when the dialog closes, whichever tap closed it.
   */
  public interface OnDismissListener {
    void onDismiss();
  }
}
