/*
 * Greets the user by name and shows a three-page carousel of routine intros that advances on its
 * own and wraps around, plus a button that opens RitualFlowActivity with the user's course from
 * the activity-scoped HomeViewModel. onViewCreated builds the pager, its adapter and the repeating
 * timer, then attaches listeners. A page-change listener shifts the pager's margins and padding so
 * the neighbouring page peeks in from the correct side. The timer handler is shared between
 * setupViewPager and onDestroyView, which cancels it so no scroll is scheduled against a destroyed
 * view.
 */
package com.lorberia.thrive.screens.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseFragment;
import com.lorberia.thrive.common.ui.ViewPagerAdapter;
import com.lorberia.thrive.databinding.FragmentHomeOnboardingBinding;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity;
import com.lorberia.thrive.screens.ritualsetup.fragment.RitualOnboardingFragmentMVC;

import org.parceler.Parcels;

public class FragmentHomeOnboarding extends BaseFragment<FragmentHomeOnboardingBinding> {
  public static String TAG = "HomeOnboarding";
  private static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
  private HomeViewModel homeViewModel;
  private FragmentHomeOnboardingBinding binding;
  /**
   * Created in setupViewPager and cleared in onDestroyView; while set, it holds the self-reposting
   * auto-scroll runnable.
   */
  private Handler scrollingHandler;

  @Override protected int getLayoutResId() {
    return R.layout.fragment_home_onboarding;
  }

  @Override protected void onCreateView(@Nullable Bundle savedInstanceState,
      FragmentHomeOnboardingBinding binding) {
    this.binding = binding;
    homeViewModel = getActivityViewModel(HomeViewModel.class);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews();
    initListener();
  }

  @Override public void onDestroyView() {
    if (scrollingHandler != null) {
      // Dropping every pending callback ends the repost loop; without it the runnable would keep
      // using binding after the view is gone.
      scrollingHandler.removeCallbacksAndMessages(null);
      scrollingHandler = null;
    }
    super.onDestroyView();
  }

  protected void initListener() {
    binding.btnSetMeditationRoutine.setOnClickListener(view -> {
      launchNextActivity(RitualFlowActivity.class);
    });
    binding.vpRitual.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        LinearLayout.LayoutParams params =
            (LinearLayout.LayoutParams) binding.vpRitual.getLayoutParams();
        // On the last page there is no next page to reveal, so the wide padding moves to the start
        // side and the previous page shows instead. Every other page keeps the wide padding at the
        // end so the following page shows.
        if (position == binding.vpRitual.getAdapter().getCount() - 1) {
          params.setMarginStart(Utils.calculatePX(0));
          params.setMarginEnd(Utils.calculatePX(15));
          binding.vpRitual.setPadding(Utils.calculatePX(50), Utils.calculatePX(10),
              Utils.calculatePX(10), Utils.calculatePX(10));
        } else {
          params.setMarginStart(Utils.calculatePX(15));
          params.setMarginEnd(Utils.calculatePX(0));
          binding.vpRitual.setPadding(Utils.calculatePX(10), Utils.calculatePX(10),
              Utils.calculatePX(50), Utils.calculatePX(10));
        }
        // Margins set on the params object only take effect once the params are assigned back to
        // the view.
        binding.vpRitual.setLayoutParams(params);
      }
    });
  }

  private void setupViews() {
    binding.tvHello.setText("Hello " + homeViewModel.getUserName() + ",");
    binding.tbCounter.setupWithViewPager(binding.vpRitual, true);
    // With clipping off, pages lying in the padding and between the page margins still draw, which
    // is what lets the neighbours peek in.
    binding.vpRitual.setClipToPadding(false);
    binding.vpRitual.setPageMargin(Utils.calculatePX(16));
    binding.vpRitual.setClipChildren(false);
    setupViewPager();
  }

  private void setupViewPager() {
    ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

    // All three pages use the same tag string and differ only in their title, description and
    // illustration.
    adapter.addFragment(RitualOnboardingFragmentMVC.getInstance(getString(R.string.routine_title_1),
            getString(R.string.routine_desc_1), R.drawable.ic_illustration_consistent),
        "RitualOnboardingFragment");
    adapter.addFragment(RitualOnboardingFragmentMVC.getInstance(getString(R.string.routine_title_2),
            getString(R.string.routine_desc_2), R.drawable.ic_illustration_anchorhabit),
        "RitualOnboardingFragment");
    adapter.addFragment(
        RitualOnboardingFragmentMVC.getInstance(getString(R.string.routine_title_3),
            getString(R.string.routine_desc_3), R.drawable.ic_illsutration_meditation),
        "RitualOnboardingFragment");

    binding.vpRitual.setAdapter(adapter);

    // Auto-advance the pager every 5 seconds
    scrollingHandler = new Handler();
    scrollingHandler.postDelayed(new Runnable() {
      @Override public void run() {
        updatePageNumber();
        // Reposting from inside run keeps the loop going until onDestroyView clears the handler.
        scrollingHandler.postDelayed(this, 5000);
      }
    }, 5000);
  }

  private void updatePageNumber() {
    // Wraps to the first page after the last: with 3 pages, 0 goes to 1, 1 goes to 2, and 2 goes
    // back to 0.
    int nextPage =
        binding.vpRitual.getCurrentItem() < binding.vpRitual.getAdapter().getCount() - 1 ? binding.vpRitual.getCurrentItem() + 1 : 0;
    binding.vpRitual.setCurrentItem(nextPage, true);
  }

  private void launchNextActivity(Class clazz) {
    final Intent intent = new Intent(getContext(), clazz);
    intent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(homeViewModel.getUserCourse().getValue()));
    getActivity().startActivity(intent);
    // Must follow startActivity directly for the slide pair to replace the default transition.
    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }
}
