/*
 * Common base for the reward pages. It fixes the order in which a subclass sets itself up and adds
 * helpers for fragment transactions, a blocking progress dialog and hiding the keyboard.
 * Subclasses override onCreateView with their own layout and call init() once their arguments have
 * been read.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorberia.thrive.R;

public abstract class FragmentBaseReward extends Fragment {

    /**
     * Null until showLoadingDialog first builds it, and set back to null by hideLoadingDialog
     * after a dismiss.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This default layout is used only by a subclass that does not override onCreateView;
        // every reward page in this package overrides it.
        return inflater.inflate(R.layout.fragment_base, container, false);
    }


    protected abstract void initListener();

    protected abstract void initView();

    protected abstract void bindDataWithUi();

    protected abstract void initLayouts();

    /**
     * Views are found first, then layouts are set, data is bound and listeners come last, so
     * binding can rely on the fields that initView filled in.
     */
    public void init() {
        initView();
        initLayouts();
        bindDataWithUi();
        initListener();
    }

    /**
     * Uses the manager that holds this fragment. The state-loss commit does not throw after state
     * is saved, but the change may then be lost.
     */
    public void addFragment(Fragment fragmentObj, int frameLayout) {
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction().add(frameLayout, fragmentObj).commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fBase, int frameLayout, boolean addToBackStack) {
        if(getActivity() != null){
            // Unlike addFragment, this goes through the activity's support fragment manager and
            // replaces whatever is in the container.
            FragmentTransaction fragTran = getActivity().getSupportFragmentManager().beginTransaction().replace(frameLayout, fBase);
            if (addToBackStack)
                fragTran.addToBackStack(fBase.getClass().getName());
            fragTran.commitAllowingStateLoss();
        }
    }

    public void showLoadingDialog() {
        if (mProgressDialog == null) {
            // The dialog cannot be cancelled by the user; it goes away only through
            // hideLoadingDialog.
            mProgressDialog = new ProgressDialog(getActivity(), R.style.DialogTheme);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // The custom layout is set after the first show, because showing a ProgressDialog
            // builds its default content, which would otherwise replace this one.
            mProgressDialog.setContentView(R.layout.dialog_progress);
        }
        // Later calls reuse the dialog that already exists and only show it again if it is hidden.
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    public boolean isShowingProgressDialog() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // Clearing the field means the next showLoadingDialog builds a new dialog.
            mProgressDialog = null;
        }
    }

    public void hideSoftInputKeyboard() {

        if(getActivity() == null){
            return;
        }
        // The keyboard is hidden through the window of the view that has focus; if nothing has
        // focus, nothing happens.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
