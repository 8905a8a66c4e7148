/*
 * Shows a bottom-anchored, non-cancelable prompt with two actions: one opens an external view
 * intent built from a string resource plus a fixed package name, and the other just closes the
 * prompt. The window's title is removed when the dialog is built, then the window is sized,
 * positioned and animated in onStart once it exists. onCreateView inflates the layout and caches
 * the two views that onViewCreated wires to click handlers, and both handlers end by dismissing
 * the dialog.
 */
package com.lorberia.thrive.screens.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public class DialogAppRating extends DialogFragment {
  private RoundedIconButton btnRateOnPlaystore;
  private TextView tvReviewLater;

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    Window window = dialog.getWindow();
    if (window != null) {
      // Window features must be requested before content is installed, which is why this happens
      // here and not in onStart with the other window settings.
      window.requestFeature(Window.FEATURE_NO_TITLE);
    }
    return dialog;
  }

  @Override public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
      // With cancel disabled, back presses and outside taps do nothing, so the two click handlers
      // are the only way to close the prompt.
      setCancelable(false);
      window.getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
      // A transparent window background lets the inflated layout's own shape show in place of the
      // default dialog frame.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // Full width but only as tall as the content, which together with bottom gravity makes the
      // prompt sit as a sheet along the lower edge.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_app_rating, container, false);
    btnRateOnPlaystore = view.findViewById(R.id.btn_rate_on_playstore);
    tvReviewLater = view.findViewById(R.id.tv_review_later);
    return view;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The first URI is tried and the store link is the fallback if launching it throws;
    // startActivity runs in both branches, so it is reached whichever URI was set.
    btnRateOnPlaystore.setOnClickListener(clickedView -> {
      final Intent intent = new Intent(Intent.ACTION_VIEW);
      try {
        intent.setData(Uri.parse(requireContext().getString(R.string.uri_app_package) + "com.atom.habit.gratitude.meditation"));
        startActivity(intent);
      } catch (Exception e) {
        intent.setData(Uri.parse(requireContext().getString(R.string.uri_app_playstore_link) + "com.atom.habit.gratitude.meditation"));
        startActivity(intent);
      }
      // Runs after whichever launch succeeded; the state-loss variant does not throw if the host's
      // state has already been saved, as can happen once another activity starts.
      dismissAllowingStateLoss();
    });

    tvReviewLater.setOnClickListener(clickedView -> dismissAllowingStateLoss());
  }

  public static DialogAppRating getInstance() {
    // No arguments are set, so the instance carries no state beyond what its layout provides.
    return new DialogAppRating();
  }
}
