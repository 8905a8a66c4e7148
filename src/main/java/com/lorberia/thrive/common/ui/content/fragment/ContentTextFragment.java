/*
 * Shows a text-only content screen with an optional title, an HTML-rendered body and an action
 * list. Alignment and gravity are read from the flow data as Direction constant names. setupViews
 * applies them, attaches the actions adapter and, when the data asks for tap-to-navigate, sends
 * taps on the content area to TapGestureDetector. That listener posts the first action's
 * navigation event on the default EventBus. The listener is created in onCreateView so it exists
 * before setupViews wires it to the content layout.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.content.adapter.ContentActionsAdapter;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Direction;
import com.lorberia.thrive.models.content.Flow;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class ContentTextFragment extends ContentBaseFragment{

    private static String KEY_DATA = "CONTENT_FRAGMENT_DATA";
    private Flow.TextFlowData data;
    private LinearLayout contentLL;
    private TextView contentTV;
    private TextView contentTitleTV;
    private RecyclerView actionsRV;
    /**
     * The inner listener reads this fragment's data field, so it works only after onCreateView has
     * unwrapped the arguments.
     */
    private TapGestureDetector gestureDetector;
    private ContentActionsAdapter actionsAdapter;

    public static ContentTextFragment getInstance(Flow.TextFlowData data) {
        ContentTextFragment fragment = new ContentTextFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, Parcels.wrap(data));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        data = Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        gestureDetector = new TapGestureDetector();
        return inflater.inflate(R.layout.fragment_content_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentLL = view.findViewById(R.id.ll_content);
        contentTV = view.findViewById(R.id.tv_content);
        actionsRV = view.findViewById(R.id.rv_actions);
        contentTitleTV = (TextView) view.findViewById(R.id.tv_content_title);

        // Only a null title hides the view; an empty string keeps it visible.
        if (data.getContentTitle() != null) {
            contentTitleTV.setVisibility(View.VISIBLE);
            contentTitleTV.setText(data.getContentTitle());
        } else {
            contentTitleTV.setVisibility(View.GONE);
        }

        // Html.fromHtml would fold plain newlines into spaces, so they are turned into <br> tags
        // first; the content must be non-null.
        String text = data.getContent().replace("\n", "<br>");
        contentTV.setText(Html.fromHtml(text));
        setupViews();
        // Called after setupViews so the margin is set on the list's params before the first
        // layout pass.
        initLayouts();

    }

    private void initLayouts(){
        // The cast requires the list's parent to be a LinearLayout. The margin is the value
        // Utils.getSizeAsPerScreenHeight gives for 0.03.
        LinearLayout.LayoutParams actionsRVLayoutParams = (LinearLayout.LayoutParams) actionsRV.getLayoutParams();
        actionsRVLayoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.03);
    }

    private void setupViews() {
        // Direction.valueOf throws IllegalArgumentException for a string that names no Direction
        // constant, so the data must hold exact constant names. Only CENTER centers the text; any
        // other direction falls back to start alignment.
        if (data.getContentTextAlignment() != null) {
            Direction direction = Direction.valueOf(data.getContentTextAlignment());
            switch (direction) {
                case CENTER:
                    contentTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    break;
                default:
                    contentTV.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
        }
        // Only CENTER has an effect here: it centers the content layout and sets the body to the
        // 28sp dimension. That dimension is read in pixels, so COMPLEX_UNIT_PX applies it without
        // scaling again. Other directions keep the layout's defaults.
        if (data.getGravity() != null) {
            Direction direction = Direction.valueOf(data.getGravity());

            switch (direction) {
                case CENTER:
                    contentLL.setGravity(Gravity.CENTER);
                    contentTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_28sp));
                    break;
            }
        }

        actionsAdapter = new ContentActionsAdapter(getContext(), data.getActions());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        actionsRV.setLayoutManager(linearLayoutManager);
        actionsRV.setAdapter(actionsAdapter);
        actionsRV.setNestedScrollingEnabled(false);

        if (data.isTapToNavigate()) {
            // A GestureDetector reports one onSingleTapUp per completed tap.
            GestureDetector tapDetector = new GestureDetector(getContext(), gestureDetector);
            // Returning true claims the gesture from ACTION_DOWN onward, so the detector keeps
            // receiving the rest of the touch, including the ACTION_UP that fires onSingleTapUp.
            contentLL.setOnTouchListener((view, motionEvent) ->
                    tapDetector.onTouchEvent(motionEvent) || true
            );
        }
    }

    /**
     * To handle a simple tap event on the screen
     */
    class TapGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Only one action will be executed in this case
            Flow.Action action = data.getActions().get(0);
            // Assumes at least one action. The event carries that action's next target, its
            // completion flag and its task event type for subscribers to act on.
            EventBus.getDefault().post(new ActionEvent(action.getNext(), action.isMarkCompletion(), action.getTaskEventType()));
            // The touch listener returns true regardless, so this value does not change whether
            // the touch is consumed.
            return false;
        }
    }
}
