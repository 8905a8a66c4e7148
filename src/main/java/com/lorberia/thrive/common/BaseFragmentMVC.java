/*
 * Base for fragments that inflate one shared layout and set themselves up through a fixed
 * three-step init sequence that subclasses fill in. It also offers helpers to add or replace
 * fragments, show a single non-cancelable progress dialog and hide the soft keyboard. The progress
 * dialog is the only state kept: it is created on first show and dropped on hide, so a show after
 * a hide builds a new dialog.
 */
package com.lorberia.thrive.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorberia.thrive.R;

@Deprecated
public abstract class BaseFragmentMVC extends Fragment {
    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; the container is used only for layout parameters.
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    protected abstract void initView();

    protected abstract void bindDataWithUi();

    protected abstract void initListener();

    /**
     * Views must exist before data is bound and listeners attached, so the order matters; nothing
     * here calls init, so a subclass has to call it once its view is ready.
     */
    public void init() {
        initView();
        bindDataWithUi();
        initListener();
    }

    /**
     * Adds through the manager this fragment belongs to and does nothing while detached, when that
     * manager is null; commitAllowingStateLoss avoids the exception after state is saved, at the
     * cost of the add being lost on restore.
     */
    public void addFragment(Fragment fragment, int containerViewId) {
        if (BaseFragmentMVC.this.getFragmentManager() != null) {
            BaseFragmentMVC.this.getFragmentManager().beginTransaction().add(containerViewId, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Uses the activity's support fragment manager, not this fragment's, and does nothing without
     * an activity. The back stack entry is named by the fragment's full class name, so a later pop
     * by that name returns here.
     */
    public void replaceFragment(Fragment fragment, int containerViewId, boolean addToBackStack) {
        if (getActivity() != null) {
            final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(containerViewId, fragment);

            if (addToBackStack) {
                transaction.addToBackStack(fragment.getClass().getName());
            }

            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The custom content is set after the first show because the dialog builds its default layout
     * while showing, which would replace content set earlier. A freshly built dialog is already
     * showing, so the second check only reshows a cached dialog that was hidden another way.
     */
    public void showLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity(), R.style.DialogTheme);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.dialog_progress);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public boolean isShowingProgressDialog() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    /**
     * The reference is cleared only when the dialog was showing; a dialog that exists but is
     * hidden stays cached and is reshown by showLoadingDialog.
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Returns silently when there is no activity or no focused view, since the window token comes
     * from the focused view; flag 0 requests no extra hide conditions.
     */
    public void hideSoftInputKeyboard() {
        if (getActivity() == null) {
            return;
        }

        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
