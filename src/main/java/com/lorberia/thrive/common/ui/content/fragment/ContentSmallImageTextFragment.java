/*
 * Shows a content screen with an optional title, an optional image, plain body text and a vertical
 * list of actions, all built from image-text flow data passed in the fragment arguments.
 * getInstance wraps the data with Parceler, and onCreateView unwraps it and inflates the
 * small-image layout. onViewCreated binds each view, attaches the actions adapter and then adjusts
 * the action list's bottom margin.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.lorberia.thrive.common.ui.view.ImageLoaderView;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Flow;
import com.lorberia.thrive.store.SharedPrefManager;

import org.parceler.Parcels;

public class ContentSmallImageTextFragment extends ContentBaseFragment {

    private static String KEY_DATA = "data";
    private Flow.ImageTextFlowData data;

    private TextView contentTV, contentTitleTV;
    private RecyclerView actionsRV;
    private ImageLoaderView contentIV;
    private SharedPrefManager sharedPrefManager;

    private ContentActionsAdapter actionsAdapter;

    /**
     * Use this factory rather than the constructor. Without the arguments bundle, getArguments()
     * in onCreateView returns null and unwrapping fails.
     */
    public static ContentSmallImageTextFragment getInstance(Flow.ImageTextFlowData data) {
        ContentSmallImageTextFragment fragment = new ContentSmallImageTextFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, Parcels.wrap(data));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        data = Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        return inflater.inflate(R.layout.fragment_content_small_image_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentTV = (TextView) view.findViewById(R.id.tv_content);
        actionsRV = (RecyclerView) view.findViewById(R.id.rv_actions);
        contentTitleTV = (TextView) view.findViewById(R.id.tv_content_title);
        contentIV = (ImageLoaderView) view.findViewById(R.id.iv_content);

        setContentTitle(data.getContentTitle());
        setContentImage(data.getImageId());
        // Set as plain text, so newlines show as line breaks and any markup shows literally.
        contentTV.setText(data.getContent());
        actionsAdapter = new ContentActionsAdapter(getContext(), data.getActions());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        actionsRV.setLayoutManager(linearLayoutManager);
        actionsRV.setAdapter(actionsAdapter);
        // Turns off the list's own nested scrolling so it does not join a scrolling parent's
        // nested scroll.
        actionsRV.setNestedScrollingEnabled(false);

        // Runs in onViewCreated, before the first layout pass, so editing the existing params
        // object takes effect without a new layout request.
        initLayouts();
    }

    private void initLayouts(){
        // The cast needs the list's parent in this layout to be a LinearLayout. The margin becomes
        // whatever Utils.getSizeAsPerScreenHeight returns for 0.03.
        LinearLayout.LayoutParams actionsRVLayoutParams = (LinearLayout.LayoutParams) actionsRV.getLayoutParams();
        actionsRVLayoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.03);
    }

    /**
     * Only null hides the title; an empty string still leaves an empty, visible view.
     */
    private void setContentTitle(String title) {
        if (title != null) {
            contentTitleTV.setVisibility(View.VISIBLE);
            contentTitleTV.setText(title);
        } else {
            contentTitleTV.setVisibility(View.GONE);
        }
    }

    /**
     * A null id hides the image; any other id is handed to ImageLoaderView to display.
     */
    private void setContentImage(@Nullable String imageId) {
        if (imageId == null) {
            contentIV.setVisibility(View.GONE);
        } else {
            contentIV.setVisibility(View.VISIBLE);
            contentIV.setImageDrawable(imageId);
        }
    }
}
