/*
 * Shows the trees a user has just grown in a centered popup dialog, as a horizontally scrolling
 * list. getInstance stores the tree list in the arguments bundle and puts the two callbacks
 * straight into fields. onCreate unwraps the list. The base class's onCreateView hook keeps the
 * binding, fetches HomeViewModel and builds the list, onViewCreated wires the two buttons, and
 * onStart sizes and styles the window. Only the buttons or a pause ever close the dialog, because
 * it is made non-cancelable and is dismissed whenever it pauses.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseDialogFragment;
import com.lorberia.thrive.databinding.DialogRewardTreeBinding;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.Tree;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.reward.TreeRewardAdapter;

import java.util.List;

import org.parceler.Parcels;

public class DialogRewardTree extends BaseDialogFragment<DialogRewardTreeBinding> {

    /**
     * The same key is used when the list is wrapped in getInstance and when it is unwrapped in
     * onCreate.
     */
    private static String KEY_TREE_LIST = "INTENT_TREE_LIST";

    private DialogRewardTreeBinding binding;
    private HomeViewModel homeViewModel;
    /**
     * Invoked after the show button dismisses the dialog; set only by getInstance.
     */
    private OnClickListener onClickListener;
    /**
     * Invoked after the close button dismisses the dialog; set only by getInstance.
     */
    private OnCloseListener onCloseListener;
    private TreeRewardAdapter treeRewardAdapter;

    /**
     * Filled in onCreate before super.onCreate, so it is ready when initView hands it to the
     * adapter.
     */
    private List<Tree> treeList;

    /**
     * Only the tree list goes through the arguments bundle; the listeners are plain field
     * assignments on the new instance.
     */
    public static DialogRewardTree getInstance(List<Tree> treeList, OnClickListener onClickListener, OnCloseListener onCloseListener) {
        DialogRewardTree dialogRewardTree = new DialogRewardTree();
        Bundle args = new Bundle();
        args.putParcelable(KEY_TREE_LIST, Parcels.wrap(treeList));
        dialogRewardTree.setArguments(args);
        dialogRewardTree.onClickListener = onClickListener;
        dialogRewardTree.onCloseListener = onCloseListener;
        return dialogRewardTree;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Parcels.unwrap gives back the object that was wrapped, so the cast matches the
            // List<Tree> stored in getInstance.
            treeList = (List<Tree>) Parcels.unwrap(args.getParcelable(KEY_TREE_LIST));
        } else {
            // With no arguments there is nothing to show, so the dialog closes itself; the
            // state-loss variant does not throw if state was already saved.
            dismissAllowingStateLoss();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window's title feature is changed before the dialog has any content, which is when
        // Window.requestFeature must be called.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, DialogRewardTreeBinding binding) {
        this.binding = binding;
        // initView reads this view model, so it has to be assigned before initView runs.
        homeViewModel = getActivityViewModel(HomeViewModel.class);
        initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Back presses and touches outside no longer close the dialog, which leaves the buttons
        // and onPause as the ways out.
        setCancelable(false);
        if (window != null) {
            // The width is 80% of the screen; on a 1080 px wide display this gives (int) 864.0 =
            // 864 px, and the height wraps the content.
            int width = (int) ((float) getResources().getDisplayMetrics().widthPixels* 0.8);
            window.setGravity(Gravity.CENTER);
            window.getAttributes().windowAnimations = R.style.DialogFadeAnimation;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void initView() {
        treeRewardAdapter = new TreeRewardAdapter(getContext(), treeList);
        // Trees are laid out left to right in one scrolling row, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvTrees.setLayoutManager(linearLayoutManager);
        binding.rvTrees.setAdapter(treeRewardAdapter);

        // Any progress value other than -1 hides the close button, which leaves only the show
        // button. For example, 0 hides it and -1 keeps it.
        homeViewModel.getOnBoardingUserProgress().addOnSuccessListener(this, onBoardingUserProgress -> {
            if(onBoardingUserProgress != -1){
                binding.btnClose.setVisibility(View.GONE);
            }
        });
        // The title is replaced only for two or more trees; with one tree, or an empty list, the
        // layout's own title stays. Three trees give "You have grown 3 new Trees".
        if(!Utils.isEmpty(treeList) && treeList.size() > 1){
            binding.tvTitle.setText("You have grown "+treeList.size()+" new Trees");
        }
    }


    private void initListeners() {
        // The dialog is dismissed before the callback runs, and the callback is skipped if the
        // fragment is no longer attached.
        binding.btnShow.setOnClickListener(view -> {
            if (isVisible()) {
                dismissAllowingStateLoss();
            }
            if (isAdded()) {
                onClickListener.onShowForestListener();
            }
        });

        // Follows the same order as the show button: dismiss first, then notify the close listener
        // only while the fragment is attached.
        binding.btnClose.setOnClickListener(view -> {
            if (isVisible()) {
                dismissAllowingStateLoss();
            }

            if (isAdded()) {
                onCloseListener.onCancel();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing always takes the dialog down, so it is gone when the user comes back.
        if (isVisible()) {
            dismissAllowingStateLoss();
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_reward_tree;
    }


    /**
     * Implemented by the caller to react to the show button.
     */
    public interface OnClickListener {

        void onShowForestListener();
    }

    /**
     * Implemented by the caller to react to the close button.
     */
    public interface OnCloseListener {
        void onCancel();
    }
}
