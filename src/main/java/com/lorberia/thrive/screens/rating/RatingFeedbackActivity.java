/*
 * Reads the day number and star rating from its intent and shows the rating on an editable bar. On
 * submit it sends the day, the bar's current rating and the typed text through RatingStore. The
 * activity finishes when the store calls back.
 */
package com.lorberia.thrive.screens.rating;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorberia.thrive.R;
import com.lorberia.thrive.databinding.ActivityRatingFeedbackBinding;
import com.lorberia.thrive.store.rating.RatingStore;

/**
 * Asks a user who rated the app below five stars what could be better, then sends the rating with
 * the answer and closes.
 */
public class RatingFeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRatingFeedbackBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_rating_feedback);
        // Missing extras fall back to 0 for both the day and the rating.
        int dayNumber = getIntent().getIntExtra("day_number", 0);
        binding.rbRating.setRating(getIntent().getIntExtra("rating", 0));
        binding.ivClose.setOnClickListener(v -> finish());
        binding.btnSubmit.setOnClickListener(v -> {
            // The button is disabled and the progress is shown before sending, so further taps do
            // nothing while the request runs.
            binding.btnSubmit.setEnabled(false);
            binding.pbSubmit.setVisibility(View.VISIBLE);
            // getRating returns a float; the cast drops any fraction, so 3.5 is sent as 3.
            RatingStore.getInstance().sendFeedback(dayNumber, (int) binding.rbRating.getRating(),
                    binding.etFeedback.getText().toString(), this::finish);
        });
    }
}
