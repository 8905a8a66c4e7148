/*
 * Built through getInstance with the caller's bundle. Its view is a single share button. A click
 * builds a plain text ACTION_SEND intent from share_progress filled with the day number, opens the
 * system chooser and dismisses the sheet.
 */
package com.lorberia.thrive.screens.share

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorberia.thrive.R

/**
 * Lets the user share how far into the course they are ("dayNumber" argument) through the apps
 * that take text.
 */
class ShareBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The bundle is set as fragment arguments, so it survives the fragment being recreated.
         */
        fun getInstance(bundle: Bundle) = ShareBottomSheetFragment().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.share)
            setOnClickListener { share() }
        }

    private fun share() {
        // A missing bundle or key gives day 0.
        val dayNumber = arguments?.getInt("dayNumber") ?: 0
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_progress, dayNumber))
        // createChooser shows the app picker every time rather than using a default app.
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
        dismiss()
    }
}
