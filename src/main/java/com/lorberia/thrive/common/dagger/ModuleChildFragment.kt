/*
 * Injects itself on attach. dagger.android walks up through parent fragments, then the activity,
 * then the application, and uses the first HasAndroidInjector it finds.
 */
package com.lorberia.thrive.common.dagger

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/**
 * A fragment injected by its host activity's injector when it is attached.
 */
abstract class ModuleChildFragment : Fragment() {

    override fun onAttach(context: Context) {
        // Runs before super, so the fields are set before any later callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
