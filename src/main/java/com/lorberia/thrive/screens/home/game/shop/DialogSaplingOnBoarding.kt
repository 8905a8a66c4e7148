/*
 * Shows a dialog with the sapling at the head of the user's planting queue and tells an optional
 * listener when the dialog is dismissed. The base class hands the binding to onCreateView, which
 * stores it and styles the window. onViewCreated then observes HomeViewModel's userGameProgress,
 * fetches that user's queue objects and then the shop items, and matches the queued tree's name to
 * a ShopItem to fill the image and name. The button only dismisses the dialog, which triggers
 * onDismiss and with it the listener.
 */
package com.lorberia.thrive.screens.home.game.shop

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window

import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseDialogFragment
import com.lorberia.thrive.databinding.DialogSaplingOnboardingBinding
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.forest.QueueObject
import com.lorberia.thrive.models.forest.ShopItem
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.screens.home.HomeViewModel

class DialogSaplingOnBoarding : BaseDialogFragment<DialogSaplingOnboardingBinding>() {
    private var homeViewModel: HomeViewModel? = null
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: DialogSaplingOnboardingBinding
    private var mOnDismissListener: OnDismissListener? = null

    interface OnDismissListener {
        fun onDismiss()
    }

    companion object {
        fun newInstance(): DialogSaplingOnBoarding {
            return DialogSaplingOnBoarding()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val boarding = this
        // Each new userGameProgress value starts a fresh pair of fetches, and their success
        // listeners are registered with viewLifecycleOwner.
        homeViewModel!!.userGameProgress.observe(
            viewLifecycleOwner
        ) { userGameProgress: UserGameProgress ->
            homeViewModel!!.shopService.getUserQueueObjects(userGameProgress.id)
                .addOnSuccessListener(viewLifecycleOwner) { queueObjects: List<QueueObject>? ->
                    // Falls back to the default queue entry when the user has none queued
                    val userQueueObject: QueueObject = if (queueObjects != null && !queueObjects.isEmpty()){
                        // Only the first queued object is used.
                        queueObjects[0]
                    } else {
                        homeViewModel!!.shopService.getDefaultQueueObject()
                    }
                    homeViewModel!!.shopService.getShopItems(boarding.viewLifecycleOwner)
                        .addOnSuccessListener(boarding.viewLifecycleOwner) { shopItems: List<ShopItem> ->
                            val treeName = userQueueObject.name
                            val shopItem =
                                homeViewModel!!.shopService.getTreeFromTreeName(treeName, shopItems)
                            // If no shop item carries the queued name, the dialog keeps whatever
                            // the layout shows by default.
                            if (shopItem != null) {
                                binding.tree.setImageDrawable(
                                    Utils.getDrawable(
                                        boarding.context,
                                        shopItem.smallSaplingURI
                                    )
                                )
                                binding.treeName.text = shopItem.name
                            }
                        }
                }
        }

        binding.showMe.buttonLabel = "Show me!"
        binding.showMe.setOnClickListener {
            // isAdded guards against dismissing a fragment that is already detached, and the
            // state-loss variant allows the dismissal even after state has been saved.
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs before the base class handles the dismissal.
        if (mOnDismissListener != null) {
            mOnDismissListener!!.onDismiss()
        }
        super.onDismiss(dialog)
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        mOnDismissListener = onDismissListener
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_sapling_onboarding
    }

    override fun onCreateView(instance: Bundle?, binding: DialogSaplingOnboardingBinding) {
        this.binding = binding

        if (dialog != null) {
            if (dialog!!.window != null) {
                // A transparent window background lets only the layout's own drawing show, without
                // the usual dialog frame behind it.
                dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }
}
