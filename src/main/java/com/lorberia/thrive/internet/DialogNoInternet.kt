/*
 * Shows a blocking alert whose only way out is the try-again button. The button closes the dialog
 * and then runs the supplied callback.
 */
package com.lorberia.thrive.internet

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lorberia.thrive.R

/**
 * Tells the user the content could not be loaded for want of a connection, with a button to try
 * again; the caller's onTryAgain does the retry.
 */
class DialogNoInternet(private val onTryAgain: (() -> Unit)? = null) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Turned off so that back presses and outside taps cannot close the dialog. When
        // onTryAgain is null, the button just closes the dialog.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.no_internet_title)
            .setMessage(R.string.no_internet_message)
            .setPositiveButton(R.string.no_internet_try_again) { _, _ -> onTryAgain?.invoke() }
            .create()
    }
}
