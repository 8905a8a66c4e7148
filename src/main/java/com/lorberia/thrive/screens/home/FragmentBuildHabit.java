/*
 * Shows a single confirmation screen whose button opens RitualFlowActivity, handing over the user
 * course held by the activity-scoped HomeViewModel. The binding and view model are captured in
 * onCreateView and the click listener is attached in onViewCreated, so the view model is set
 * before any click can reach launchNextActivity.
 */
package com.lorberia.thrive.screens.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseFragment;
import com.lorberia.thrive.databinding.FragmentBuildHabitBinding;
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity;

import org.parceler.Parcels;

public class FragmentBuildHabit extends BaseFragment<FragmentBuildHabitBinding> {
  public static String TAG = "FragmentBuildHabit";
  private static String TITLE = "Build Habit Onboarding View";
  private static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
  private HomeViewModel homeViewModel;
  private FragmentBuildHabitBinding binding;

  @Override public String getTitle() {
    return TITLE;
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_build_habit;
  }

  @Override protected void onCreateView(@Nullable Bundle savedInstanceState, FragmentBuildHabitBinding binding) {
    this.binding = binding;
    homeViewModel = getActivityViewModel(HomeViewModel.class);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initListeners();
  }

  private void initListeners() {
    binding.btnConfirm.setOnClickListener(view -> {
      launchNextActivity(RitualFlowActivity.class);
    });
  }

  private void launchNextActivity(Class clazz) {
    final Intent intent = new Intent(getContext(), clazz);
    // The course is wrapped with Parceler so the started activity can read it back under
    // INTENT_USER_COURSE.
    intent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(homeViewModel.getUserCourse().getValue()));
    getActivity().startActivity(intent);
    // The slide pair takes effect only when called right after startActivity.
    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }
}
