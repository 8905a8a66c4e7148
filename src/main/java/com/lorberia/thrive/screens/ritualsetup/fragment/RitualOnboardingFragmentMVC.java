/*
 * A deprecated onboarding page that shows a title, a description and an image taken from its
 * arguments. It sets up no listeners and binds no data.
 */
package com.lorberia.thrive.screens.ritualsetup.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseFragmentMVC;

@Deprecated
public class RitualOnboardingFragmentMVC extends BaseFragmentMVC {
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_IMAGE = "image";
    private View mView;

    /**
     * image is a drawable resource id and is passed straight to setImageResource.
     */
    public static RitualOnboardingFragmentMVC getInstance(String title, String desc, int image) {
        RitualOnboardingFragmentMVC fragment = new RitualOnboardingFragmentMVC();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESCRIPTION, desc);
        args.putInt(KEY_IMAGE, image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in mView because initView finds its child views through this field and
        // does not receive the view as a parameter.
        mView = inflater.inflate(R.layout.fragment_vp_routine_onboarding, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        // Without arguments the layout stays exactly as inflated.
        if (getArguments() == null) return;
        TextView titleTV = mView.findViewById(R.id.tv_title);
        TextView descTV = mView.findViewById(R.id.tv_desc);
        ImageView imageIV = mView.findViewById(R.id.tv_image);
        // FIT_XY stretches the image to fill the view in both directions, ignoring its aspect
        // ratio.
        imageIV.setScaleType(ImageView.ScaleType.FIT_XY);
        titleTV.setText(getArguments().getString(KEY_TITLE));
        descTV.setText(getArguments().getString(KEY_DESCRIPTION));
        imageIV.setImageResource(getArguments().getInt(KEY_IMAGE));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }
}
