package com.lorberia.thrive.common.ui;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; from it Glide's annotation processor makes GlideApp, the app's entry
 * to Glide.
 */
@GlideModule
public final class ThriveGlideModule extends AppGlideModule {
}
