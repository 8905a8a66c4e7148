/*
 * Five-button rating control that stores a score from 1 to 5, or 0 before any choice, and reports
 * it to one listener. Every button uses this view as its click handler; each click first resets
 * all icons to their blank drawables, then marks only the tapped button and sets the score before
 * notifying.
 */
package com.lorberia.thrive.common.ui.view.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lorberia.thrive.R;

public class FeedbackFormRatingView extends LinearLayout implements View.OnClickListener {

  public interface OnClickListener {

    void onClick(int item);
  }

  /**
   * 0 means nothing is chosen yet; after a tap on one of the five buttons it holds 1 to 5.
   */
  private int rating = 0;

  private ImageButton rating1;
  private ImageButton rating2;
  private ImageButton rating3;
  private ImageButton rating4;
  private ImageButton rating5;
  private OnClickListener listener;

  public FeedbackFormRatingView(Context context) {
    super(context);
    init(context);
  }

  public FeedbackFormRatingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public FeedbackFormRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_feedback_form_rating, this);

    // The inflated layout must contain all five ids, otherwise findViewById returns null and the
    // next calls throw.
    rating1 = findViewById(R.id.rating_1);
    rating2 = findViewById(R.id.rating_2);
    rating3 = findViewById(R.id.rating_3);
    rating4 = findViewById(R.id.rating_4);
    rating5 = findViewById(R.id.rating_5);

    rating1.setOnClickListener(this);
    rating2.setOnClickListener(this);
    rating3.setOnClickListener(this);
    rating4.setOnClickListener(this);
    rating5.setOnClickListener(this);

  }

  public int getRating() {
    return rating;
  }

  /**
   * For example, tapping rating_4 after rating_2 blanks all five buttons, puts ic_circle_m on the
   * fourth, sets rating to 4 and passes 4 to the listener.
   */
  @Override
  public void onClick(View v) {
    clearSelections();

    switch (v.getId()) {
      case R.id.rating_1:
        rating = 1;
        rating1.setImageResource(R.drawable.ic_circle_l);
        break;

      case R.id.rating_2:
        rating = 2;
        rating2.setImageResource(R.drawable.ic_circle_m);
        break;

      case R.id.rating_3:
        rating = 3;
        rating3.setImageResource(R.drawable.ic_circle_s);
        break;

      case R.id.rating_4:
        rating = 4;
        rating4.setImageResource(R.drawable.ic_circle_m);
        break;

      case R.id.rating_5:
        rating = 5;
        rating5.setImageResource(R.drawable.ic_circle_l);
        break;

      // Any other id leaves all buttons blank and reports 0.
      default:
        rating = 0;
    }

    if (listener != null) {
      listener.onClick(getRating());
    }
  }

  /**
   * Blank sizes run l, m, s, m, l, matching the filled icons, so each button keeps its size.
   */
  private void clearSelections() {
    rating1.setImageResource(R.drawable.ic_radio_blank_l);
    rating2.setImageResource(R.drawable.ic_radio_blank_m);
    rating3.setImageResource(R.drawable.ic_radio_blank_s);
    rating4.setImageResource(R.drawable.ic_radio_blank_m);
    rating5.setImageResource(R.drawable.ic_radio_blank_l);
  }

  /**
   * Takes this class's own OnClickListener, so it overloads rather than replaces
   * View.setOnClickListener; only one listener is kept, and null stops notifications.
   */
  public void setOnClickListener(OnClickListener listener) {
    this.listener = listener;
  }
}
