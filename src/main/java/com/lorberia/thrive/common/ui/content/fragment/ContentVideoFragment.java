/*
 * Polls the VideoView from the main thread. onResume starts playback and posts progressUpdate,
 * which turns the position into a percentage for the bar and reposts itself every
 * PROGRESS_INTERVAL_MS; onPause and onComplete remove it. Completion, reported by the VideoView's
 * completion listener, fills the bar and unlocks the continue button, which posts the action's
 * ActionEvent on the default EventBus. The flow data arrives through arguments wrapped with
 * Parceler and is unwrapped in onCreateView, before the views read it.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberia.thrive.R;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.listeners.VideoProgressListener;
import com.lorberia.thrive.models.content.Flow;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * A video step: plays the video, shows how far it has got, and enables the continue button once
 * it has played to the end.
 */
public class ContentVideoFragment extends ContentBaseFragment implements VideoProgressListener {

    private static final String KEY_DATA = "data";
    private static final long PROGRESS_INTERVAL_MS = 500;

    private Flow.VideoFlowData data;
    private VideoView videoView;
    private ProgressBar progressBar;
    private TextView continueButton;
    /**
     * Bound to the main looper, so progressUpdate touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            // getDuration is not positive until the video is prepared, and until then the bar is
            // left as it is.
            int duration = videoView.getDuration();
            if (duration > 0)
                onCurrentProgress((int) (100L * videoView.getCurrentPosition() / duration));
            // Reposts itself unconditionally, so it runs until a removeCallbacks stops it.
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public static ContentVideoFragment getInstance(Flow.VideoFlowData data) {
        ContentVideoFragment instance = new ContentVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, Parcels.wrap(data));
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        data = Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        return inflater.inflate(R.layout.fragment_content_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleTV = view.findViewById(R.id.tv_content_title);
        if (TextUtils.isEmpty(data.getTitle()))
            titleTV.setVisibility(View.GONE);
        else
            titleTV.setText(data.getTitle());
        progressBar = view.findViewById(R.id.pb_video);
        // The bar counts in percent.
        progressBar.setMax(100);
        continueButton = view.findViewById(R.id.btn_continue);
        if (data.getAction() != null && !TextUtils.isEmpty(data.getAction().getLabel()))
            continueButton.setText(data.getAction().getLabel());
        // Locked until onComplete.
        continueButton.setEnabled(false);
        continueButton.setBackgroundResource(R.color.flow_button_disabled);
        continueButton.setOnClickListener(v -> {
            Flow.Action action = data.getAction();
            // Without an action the button stays enabled but does nothing.
            if (action == null)
                return;
            EventBus.getDefault().post(new ActionEvent(action.getNext(), action.isMarkCompletion(), action.getTaskEventType()));
        });

        videoView = view.findViewById(R.id.video_view);
        videoView.setOnCompletionListener(mediaPlayer -> onComplete());
        // Preparation runs in the background; the start call in onResume plays the video once it
        // is ready.
        videoView.setVideoURI(Uri.parse(data.getVideoUri()));
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.start();
        handler.post(progressUpdate);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Callbacks are removed before pausing, so no poll runs while the fragment is off screen.
        handler.removeCallbacks(progressUpdate);
        videoView.pause();
    }

    @Override
    public void onCurrentProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onComplete() {
        // Stops polling first so a late poll cannot lower the bar below the 100 set next.
        handler.removeCallbacks(progressUpdate);
        onCurrentProgress(100);
        continueButton.setEnabled(true);
        continueButton.setBackgroundResource(R.color.flow_button);
    }
}
