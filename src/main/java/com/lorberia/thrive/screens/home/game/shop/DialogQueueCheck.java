/*
 * A plain DialogFragment that inflates its own layout and reports the state of the nursery queue.
 * The state string comes from the arguments: "full" shows the full-nursery message and image, and
 * any other value shows the empty one. init runs while the view is created and sets the
 * transparent background, finds the views, fills them in and wires Back to dismiss. The width is
 * reset to 80% of the screen on each onResume.
 */
package com.lorberia.thrive.screens.home.game.shop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public class DialogQueueCheck extends DialogFragment {

    private static String KEY_INTENT_QUEUE_STATE = "intent.queue.state";

    private View mView;
    private ImageView responseImage;
    private TextView responseTitle, responseText;
    private RoundedIconButton backBtn;
    private String queueState;

    /**
     * The state is passed as an argument so onCreate can read it back; create instances through
     * this method.
     */
    public static DialogQueueCheck getInstance(String stateOfQueue) {
        DialogQueueCheck dialogQueueCheck = new DialogQueueCheck();

        Bundle args = new Bundle();
        args.putString(KEY_INTENT_QUEUE_STATE, stateOfQueue);
        dialogQueueCheck.setArguments(args);

        return dialogQueueCheck;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        queueState = getArguments().getString(KEY_INTENT_QUEUE_STATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();         // dimension metrics of the screen
        int width = (int) (displayMetrics.widthPixels * 0.8);              // 80% of the screen width
        // The existing height is kept, so only the width is forced to 80% of the screen.
        getDialog().getWindow().setLayout(width, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_queue_check, container, false);

        init();
        return mView;
    }

    private void initDialog() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        responseTitle = mView.findViewById(R.id.tv_queue_check_title);
        responseText = mView.findViewById(R.id.tv_queue_check_res);
        responseImage = mView.findViewById(R.id.iv_queue_check_image);
        backBtn = mView.findViewById(R.id.btn_back);

        // Matches "full" exactly and is case-sensitive, so "Full" or any other text shows the
        // empty-nursery message.
        if (queueState.compareTo("full") == 0) {

            responseTitle.setText("Nursery is Full");
            responseText.setText("Oops, you need more space to plant more trees. Remove some, to plant more");
            responseImage.setImageResource(R.drawable.land_full);
        } else {
            responseTitle.setText("Nursery is Empty");
            responseText.setText("Oh oh, seems like you're leaving without adding trees. Now that can't be right can it ?");
            responseImage.setImageResource(R.drawable.land_empty);
        }
    }

    private void initListeners() {
        backBtn.setOnClickListener(v -> dismiss());
    }

    /**
     * initView must run before initListeners, because it is where backBtn is found.
     */
    private void init() {
        initDialog();
        initView();
        initListeners();
    }
}
