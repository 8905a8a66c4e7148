/*
 * Displays one image-and-text content node. getInstance stores the node's ImageTextFlowData in the
 * arguments through Parceler, and onCreateView unwraps it. onViewCreated then binds the optional
 * title, optional image, HTML body and a vertical list of actions from ContentActionsAdapter.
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
import com.lorberia.thrive.store.SharedPrefManager;

import org.parceler.Parcels;

public class ContentImageTextFragment extends ContentBaseFragment {

    private static String KEY_DATA = "data";

    private RecyclerView actionsRV;
    private TextView contentTV;
    private TextView contentTitleTV;
    private ImageLoaderView contentIV;

    private ContentActionsAdapter actionsAdapter;

    private Flow.ImageTextFlowData data;

    private SharedPrefManager sharedPrefManager;

    public static ContentImageTextFragment getInstance(Flow.ImageTextFlowData data) {
        ContentImageTextFragment instance = new ContentImageTextFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, Parcels.wrap(data));
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on getInstance having put the wrapped data in the arguments; the data is ready
        // here before onViewCreated binds it.
        data = (Flow.ImageTextFlowData) Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        sharedPrefManager = SharedPrefManager.getInstance(getContext());
        return inflater.inflate(R.layout.fragment_content_image_text, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentTV = view.findViewById(R.id.tv_content);
        actionsRV = view.findViewById(R.id.rv_actions);
        contentTitleTV = view.findViewById(R.id.tv_content_title);
        contentIV = view.findViewById(R.id.iv_content);

        setContentTitle(data.getContentTitle());

        setContentImage(data.getImageId());
        // Newlines become <br> because Html.fromHtml would otherwise collapse them. The exact
        // white-background span opening tag is removed, along with every </span> in the text.
        String content = data.getContent().replace("\n", "<br>");
        content = content.replace("<span style=background-color:#FFFFFF>", "");
        content = content.replace("</span>", "");
        contentTV.setText(Html.fromHtml(content), TextView.BufferType.SPANNABLE);
        actionsAdapter = new ContentActionsAdapter(getContext(), data.getActions());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        actionsRV.setLayoutManager(linearLayoutManager);
        actionsRV.setAdapter(actionsAdapter);
        // Nested scrolling is off so the actions list scrolls with its enclosing container instead
        // of on its own.
        actionsRV.setNestedScrollingEnabled(false);

        initLayouts();
    }

    /**
     * Edits the existing params in place during view setup, so the list's parent must be a
     * LinearLayout; the margin is scaled from screen height with factor 0.03.
     */
    private void initLayouts() {
        LinearLayout.LayoutParams actionRVLP = (LinearLayout.LayoutParams) actionsRV.getLayoutParams();
        actionRVLP.bottomMargin = Utils.getSizeAsPerScreenHeight(0.03);
    }

    /**
     * A null title hides the view; otherwise newlines are turned into <br> so Html.fromHtml keeps
     * the line breaks.
     */
    private void setContentTitle(String contentTitle) {
        if(contentTitle!=null) {
            contentTitleTV.setVisibility(View.VISIBLE);
            contentTitle = contentTitle.replace("\n", "<br>");
            contentTitleTV.setText(Html.fromHtml(contentTitle));
        } else
            contentTitleTV.setVisibility(View.GONE);
    }

    /**
     * Only null hides the image; an empty id still goes to the loader, unlike the quiz screens,
     * which test with Utils.isEmpty.
     */
    private void setContentImage(String imageId) {
        if(imageId == null)
            contentIV.setVisibility(View.GONE);
        else {
            contentIV.setVisibility(View.VISIBLE);
            contentIV.setImageDrawable(imageId);
        }
    }
}
