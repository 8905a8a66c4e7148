/*
 * Shows a content screen made of a plain subtitle, an HTML title, an optional image, an HTML
 * description and an action list, from text-image-text flow data in the fragment arguments.
 * getInstance wraps the data with Parceler, and onCreateView unwraps it and inflates the matching
 * layout. onViewCreated fills each view through small setters that hide a view when its value is
 * null, then attaches the actions adapter and sets the list's bottom margin.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.os.Bundle;
import android.text.Html;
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

public class ContentTextImageTextFragment extends ContentBaseFragment {

    private static String KEY_DATA = "data";
    private Flow.TextImageTextFlowData data;

    private TextView contentTitleTV, contentSubTitleTV, contentDescTV;
    private RecyclerView actionsRV;
    private ImageLoaderView contentIV;

    private ContentActionsAdapter actionsAdapter;

    /**
     * onCreateView reads the arguments without a null check, so the fragment must be built through
     * this factory.
     */
    public static ContentTextImageTextFragment getInstance(Flow.TextImageTextFlowData data) {
        ContentTextImageTextFragment fragment = new ContentTextImageTextFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, Parcels.wrap(data));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        data = Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        return inflater.inflate(R.layout.fragment_content_text_image_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentSubTitleTV = (TextView) view.findViewById(R.id.tv_content_sub_title);
        contentTitleTV = (TextView) view.findViewById(R.id.tv_content_title);
        contentIV = (ImageLoaderView) view.findViewById(R.id.iv_content);
        contentDescTV = (TextView) view.findViewById(R.id.tv_content_desc);
        actionsRV = (RecyclerView) view.findViewById(R.id.rv_actions);

        setContentSubTitle(data.getContentSubTitle());
        setContentTitle(data.getContentTitle());
        setContentImage(data.getImageId());
        // The description must be non-null; its newlines become <br> so Html.fromHtml keeps them
        // as line breaks instead of spaces.
        String text = data.getContent().replace("\n", "<br>");
        contentDescTV.setText(Html.fromHtml(text));
        actionsAdapter = new ContentActionsAdapter(getContext(), data.getActions());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        actionsRV.setLayoutManager(linearLayoutManager);
        actionsRV.setAdapter(actionsAdapter);
        // Turns off the list's own nested scrolling so it does not join a scrolling parent's
        // nested scroll.
        actionsRV.setNestedScrollingEnabled(false);

        // Runs before the first layout pass, so the in-place margin change is picked up without a
        // new layout request.
        initLayouts();
    }

    private void initLayouts(){
        LinearLayout.LayoutParams actionsRVLayoutParams = (LinearLayout.LayoutParams) actionsRV.getLayoutParams();
        // The cast needs the list's parent to be a LinearLayout. The margin is what
        // Utils.getSizeAsPerScreenHeight returns for 0.03.
        actionsRVLayoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.03);
    }

    /**
     * The subtitle is set as plain text, unlike the title below, and only null hides it.
     */
    private void setContentSubTitle(String title) {
        if (title != null) {
            contentSubTitleTV.setVisibility(View.VISIBLE);
            contentSubTitleTV.setText(title);
        } else {
            contentSubTitleTV.setVisibility(View.GONE);
        }
    }

    private void setContentTitle(String title) {
        if (title != null) {
            contentTitleTV.setVisibility(View.VISIBLE);
            // The title alone is rendered as HTML, so newlines become <br>, for example "A\nB"
            // shows as two lines.
            String titleStr = title.replace("\n", "<br>");
            contentTitleTV.setText(Html.fromHtml(titleStr));
        } else {
            contentTitleTV.setVisibility(View.GONE);
        }
    }

    /**
     * A null id hides the image; any other id is passed to ImageLoaderView.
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
