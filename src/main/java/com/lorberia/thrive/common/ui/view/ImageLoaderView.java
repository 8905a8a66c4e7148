/*
 * Image view that shows an image given by name. It uses a bundled drawable when one exists under
 * that name, and otherwise loads the name's assets URL with Glide, showing a placeholder while
 * loading and an error image if the load fails.
 */
package com.lorberia.thrive.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.GlideApp;
import com.lorberia.thrive.helpers.Utils;

public class ImageLoaderView extends androidx.appcompat.widget.AppCompatImageView {

    public ImageLoaderView(Context context) {
        super(context);
    }

    public ImageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A local drawable wins over an asset of the same name. That branch sets the image at once,
     * while the Glide branch sets it later, when the load finishes.
     */
    public void setImageDrawable(String name) {

        if (Utils.isDrawableAvailable(getContext(), name)) {
            setImageDrawable(Utils.getDrawable(getContext(), name));
        } else {
            String url = Utils.getAssetsUrl(getContext(), name);

            GlideApp.with(getContext())
                    .load(url)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_error_placeholder)
                    .into(this);
        }

    }

}
