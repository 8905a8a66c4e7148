/*
 * Shows a searchable list of strings at the bottom of the screen and reports the user's pick to a
 * host listener. getInstance puts the list in the arguments and attaches the listener. onCreate
 * copies the list into a filtered list, onCreateView hands that filtered list to a
 * RecommendationAdapter, and each keystroke in the search field refilters it in place. Choosing an
 * entry calls the listener with the fragment's tag and then dismisses the dialog. The same tag is
 * also shown as the dialog title.
 */
package com.lorberia.thrive.screens.ritualsetup.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.screens.ritualsetup.RecommendationAdapter;

import java.util.ArrayList;

public class DialogRecommendationList extends DialogFragment implements RecommendationAdapter.OnClickListener {
    /**
     * Set by getInstance and not kept in the arguments; when the system recreates the fragment,
     * the host sets it again.
     */
    OnClickListener mListener;

    private static final String KEY_RECOMMEND_LIST = "recommend_list";
    private TextView dialogTitleTV;
    private RecyclerView recommendationRV;
    private EditText searchView;
    /**
     * The full list from the arguments. It is never filtered, so clearing the search can bring
     * back every item.
     */
    private ArrayList<String> recommendationList;
    private RecommendationAdapter recommendationAdapter;
    /**
     * The items currently shown. The adapter was given this same object, so filtering changes its
     * contents and never assigns a new list.
     */
    private ArrayList<String> filteredRecommendationList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            recommendationList = args.getStringArrayList(KEY_RECOMMEND_LIST);
            // The shallow clone keeps the two lists apart, so clearing the filtered list in
            // filterRecommendation leaves the full list intact.
            filteredRecommendationList = (ArrayList<String>) recommendationList.clone();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The title feature has to be turned off before the window gets its content, so it is
            // done here and not in onStart. The layout shows its own title TextView instead.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Window window = getDialog().getWindow();
        if (window != null) {
            // change the position of the dialog
            window.setGravity(Gravity.BOTTOM);
            setCancelable(true);
            window.getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width, wrapped height and the transparent background together let the inflated
            // layout draw its own edges along the bottom of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_habit_list, container, false);
        dialogTitleTV = view.findViewById(R.id.tv_dialog_title);
        recommendationRV = view.findViewById(R.id.rv_recommendation);
        searchView = view.findViewById(R.id.et_search);
        // View type 1 is the normal list. filterRecommendation switches it to 2 while the typed
        // text is offered as a new entry.
        recommendationAdapter = new RecommendationAdapter(1, filteredRecommendationList, this);
        LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recommendationRV.setLayoutManager(rvLayoutManager);
        recommendationRV.setAdapter(recommendationAdapter);
        recommendationAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogTitleTV.setText(getDialogTitle());
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change, so the list follows the field as the user types or
                // deletes.
                filterRecommendation(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private String getDialogTitle() {
        // The same tag goes back to the listener with each pick, so a host that opens several of
        // these dialogs can tell the replies apart. The fallback title is used when Utils.isEmpty
        // reports an empty tag.
        return Utils.isEmpty(getTag()) ? "Set Tag" : getTag();
    }

    /**
     * Rebuilds the shown list from the full one. Matching uses the trimmed search text, but the
     * entry offered as new is the text exactly as typed. Example: with Read, Run and Walk, an
     * empty search shows all three with view type 1. A search that no item passes, such as Swim,
     * leaves the single entry Swim with view type 2.
     */
    private void filterRecommendation(String searchText) {
        filteredRecommendationList.clear();
        if (TextUtils.isEmpty(searchText)) {
            filteredRecommendationList.addAll((ArrayList<String>) recommendationList.clone());
        } else {
            for (String recommendation : recommendationList) {
                if (Utils.isSubstring(recommendation, searchText.trim())) {
                    filteredRecommendationList.add(recommendation);
                }
            }
        }
        // no match: offer the typed text as a new item
        if (filteredRecommendationList.isEmpty() && !TextUtils.isEmpty(searchText)) {
            recommendationAdapter.viewType = 2;
            filteredRecommendationList.add(searchText);
        } else {
            recommendationAdapter.viewType = 1;
        }
        recommendationAdapter.notifyDataSetChanged();
    }

    public static DialogRecommendationList getInstance(ArrayList<String> recommendationList,
                                                       OnClickListener listener) {
        DialogRecommendationList dialog = new DialogRecommendationList();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_RECOMMEND_LIST, recommendationList);
        dialog.setArguments(args);
        dialog.mListener = listener;
        return dialog;
    }

    @Override
    public void onItemClick(String clickedItem) {
        if (mListener != null) {
            mListener.onItemClick(clickedItem, getTag());
        }
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where a plain dismiss would throw.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onAddNewItem(String clickedItem) {
        if (mListener != null) {
            mListener.onAddNewItem(clickedItem, getTag());
        }
        super.dismissAllowingStateLoss();
    }

    public interface OnClickListener {
        void onItemClick(String clickedItem, String tag);

        void onAddNewItem(String clickedItem, String tag);
    }
}
