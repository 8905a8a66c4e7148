/*
 * Shows one onboarding page with a title, a description and an image, all passed in through the
 * fragment's arguments. getInstance packs the three values into a Bundle under fixed keys.
 * onCreateView inflates the layout, and initView reads the values back under the same keys. The
 * image is sized to a square based on the screen height.
 */
package com.lorberia.thrive.screens.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseFragmentMVC;
import com.lorberia.thrive.helpers.Utils;

@Deprecated
public class FragmentMVCAppOnboarding extends BaseFragmentMVC {

    /**
     * Bundle keys written by getInstance and read by initView; renaming one side alone leaves that
     * view without its value.
     */
    private static final String KEY_IMAGE = "image";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";

    private View mView;

    public static FragmentMVCAppOnboarding getInstance(String title, String description, int drawableId) {
        FragmentMVCAppOnboarding fragmentAppOnboarding = new FragmentMVCAppOnboarding();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DESCRIPTION, description);
        bundle.putInt(KEY_IMAGE, drawableId);
        fragmentAppOnboarding.setArguments(bundle);
        return fragmentAppOnboarding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is assigned before init() because initView looks up every child view through it.
        mView = inflater.inflate(R.layout.fragment_app_onboarding, container, false);
        init();
        return mView;
    }

    @Override
    protected void bindDataWithUi() {
    }

    @Override
    protected void initView() {
        // A fragment created without arguments, such as through the plain constructor, keeps its
        // layout exactly as inflated.
        if (getArguments() == null) {
            return;
        }
        TextView tvTitle = mView.findViewById(R.id.tv_title);
        tvTitle.setText(getArguments().getString(KEY_TITLE));
        TextView tvDescription = mView.findViewById(R.id.tv_description);
        tvDescription.setText(getArguments().getString(KEY_DESCRIPTION));
        ImageView ivImage = mView.findViewById(R.id.iv_image);
        // Width and height both use screen height divided by 3, so the image is square: a screen
        // height of 2400 gives 800 by 800. FIT_XY then stretches the drawable to fill that square
        // whatever its own aspect ratio.
        ivImage.getLayoutParams().height = Utils.getScreenHeight() / 3;
        ivImage.getLayoutParams().width = Utils.getScreenHeight() / 3;
        ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ivImage.setImageResource(getArguments().getInt(KEY_IMAGE));
    }

    @Override
    protected void initListener() {
    }
}
