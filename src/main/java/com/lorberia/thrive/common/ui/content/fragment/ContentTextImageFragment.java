/*
 * Shows a content screen with an optional title, an optional image, plain body text and an action
 * list, built from image-text flow data passed in the fragment arguments. getInstance wraps the
 * data with Parceler, and onCreateView unwraps it and inflates the text-image layout.
 * onViewCreated binds the views and attaches the actions adapter, then initLayouts sets the list's
 * bottom margin.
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

import org.parceler.Parcels;

public class ContentTextImageFragment  extends ContentBaseFragment {

    private static String KEY_DATA = "data";
    private Flow.ImageTextFlowData data;

    private TextView contentTV, contentTitleTV;
    private RecyclerView actionsRV;
    private ImageLoaderView contentIV;

    private ContentActionsAdapter actionsAdapter;

    /**
     * The factory is the only code here that fills the arguments; onCreateView calls getParcelable
     * on getArguments() directly and fails when the bundle is null.
     */
    public static ContentTextImageFragment getInstance(Flow.ImageTextFlowData data) {
        ContentTextImageFragment fragment = new ContentTextImageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, Parcels.wrap(data));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        data = Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        return inflater.inflate(R.layout.fragment_content_text_image, container, false);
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
        // Plain text, not HTML, so newlines show as line breaks and tags show literally.
        contentTV.setText(data.getContent());
        actionsAdapter = new ContentActionsAdapter(getContext(), data.getActions());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        actionsRV.setLayoutManager(linearLayoutManager);
        actionsRV.setAdapter(actionsAdapter);
        // Turns off the list's own nested scrolling so it does not join a scrolling parent's
        // nested scroll.
        actionsRV.setNestedScrollingEnabled(false);

        // Runs before the first layout pass, so changing the params in place is enough to apply
        // the margin.
        initLayouts();
    }

    private void initLayouts(){
        // Needs the list's parent to be a LinearLayout for the cast. The margin is
        // Utils.getSizeAsPerScreenHeight(0.03).
        LinearLayout.LayoutParams actionsRVLayoutParams = (LinearLayout.LayoutParams) actionsRV.getLayoutParams();
        actionsRVLayoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.03);
    }

    /**
     * A null title hides the view; an empty string keeps it visible but blank.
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
     * A null id hides the image; otherwise the id goes to ImageLoaderView for display.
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
