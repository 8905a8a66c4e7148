/*
 * Shows one sapling in a dialog, with its name, description and large image, and lets the user
 * close it or choose to meditate. The tree arrives as a Parceler-wrapped argument built by
 * newInstance and is unwrapped in onCreate. The binding is stored by the base-class hook
 * onCreateView and then read in onViewCreated. onMeditateClickListener must be assigned before the
 * user taps meditate or the dialog is dismissed, because both paths call it.
 */
package com.lorberia.thrive.screens.home.game.gamearea

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseDialogFragment
import com.lorberia.thrive.databinding.FragmentSaplingDialogBinding
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.forest.Tree
import org.parceler.Parcels

class SaplingDetailsDialogFragment :
  BaseDialogFragment<FragmentSaplingDialogBinding>() {
  /**
   * Stays null when the arguments carry no tree; onViewCreated then leaves the name, description
   * and image views unfilled.
   */
  private var sapling: Tree? = null
  private lateinit var binding: FragmentSaplingDialogBinding

  /**
   * Being lateinit, it throws if it is read before being assigned, and both the meditate tap and
   * onDismiss read it.
   */
  lateinit var onMeditateClickListener: OnMeditateClickListener

  interface OnMeditateClickListener {
    fun meditateClicked()
    fun onDismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Unwraps the Parceler wrapper stored under BUNDLE_EXTRAS_TREE by newInstance.
    sapling = Parcels.unwrap(arguments?.getParcelable(BUNDLE_EXTRAS_TREE))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.ivCross.setOnClickListener {
      // The isAdded check skips dismissing a fragment that is no longer attached; the state-loss
      // variant avoids an exception if state was already saved.
      if (isAdded) {
        dismissAllowingStateLoss()
      }
    }

    with(binding) {
      btnMeditate.setButtonLabel(getString(R.string.meditate_to_grow))
      btnMeditate.setOnClickListener {
        if (isAdded) {
          // Dismissing here also runs onDismiss, so after a meditate tap the listener receives
          // both meditateClicked and onDismiss.
          dismissAllowingStateLoss()
          onMeditateClickListener.meditateClicked()
        }
      }
    }

    sapling?.let {
      binding.tvTreeName.text = it.name
      binding.tvTreeDescription.text = it.desc
      binding.ivTree.setImageDrawable(
        Utils.getDrawable(
          context,
          it.largeSaplingURI
        )
      )
    }
  }

  /**
   * This runs on every dismissal, whether from the cross, the meditate button or a back press, so
   * the listener always hears about it.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    onMeditateClickListener.onDismiss()
  }

  override fun onCreateView(instance: Bundle?, binding: FragmentSaplingDialogBinding) {
    this.binding = binding
    // Uses a transparent window background so only the layout's own shape shows; the title feature
    // has to be requested before the dialog's content is set.
    dialog?.window?.apply {
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      requestFeature(Window.FEATURE_NO_TITLE)
    }
  }

  override fun getLayoutResId() = R.layout.fragment_sapling_dialog

  companion object {
    const val BUNDLE_EXTRAS_TREE = "tree"

    /**
     * Wraps the tree with Parceler so a plain model can travel in the arguments Bundle and survive
     * fragment recreation.
     */
    fun newInstance(tree: Tree): SaplingDetailsDialogFragment {
      return SaplingDetailsDialogFragment()
        .apply {
        with(Bundle()) {
          putParcelable(BUNDLE_EXTRAS_TREE, Parcels.wrap(tree))
          arguments = this
        }
      }
    }
  }
}
