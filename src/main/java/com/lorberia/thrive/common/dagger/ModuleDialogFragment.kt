/*
 * Injects itself on attach, through the nearest parent fragment, activity or application that
 * implements HasAndroidInjector.
 */
package com.lorberia.thrive.common.dagger

import android.content.Context
import androidx.fragment.app.DialogFragment
import dagger.android.support.AndroidSupportInjection

/**
 * A dialog injected by its host activity's injector when it is attached.
 */
abstract class ModuleDialogFragment : DialogFragment() {

    override fun onAttach(context: Context) {
        // Throws when none of them implements it, or when none binds this dialog's class.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
