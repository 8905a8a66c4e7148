/*
 * Fragment whose only behaviour is a button that opens the Intercom messenger. VMBaseFragment gets
 * the layout id and the view model class from the overrides below, and it hands the built view
 * model and binding to onCreate.
 */
package com.lorberia.thrive.screens.home.habitcoach

import android.os.Bundle
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseFragment
import com.lorberia.thrive.databinding.FragmentHabitCoachConnectBinding
import com.lorberia.thrive.screens.home.HomeViewModel
import io.intercom.android.sdk.Intercom

/**
 * The habit coach tab: invites the user to chat with a coach in the Intercom messenger.
 */
class FragmentHabitCoachConnect : VMBaseFragment<HomeViewModel, FragmentHabitCoachConnectBinding>() {

    companion object {
        /**
         * Simple class name, usable as a fragment tag.
         */
        val TAG: String = FragmentHabitCoachConnect::class.java.simpleName
    }

    override fun getLayoutResId() = R.layout.fragment_habit_coach_connect

    override fun getViewModel() = HomeViewModel::class.java

    override fun onCreate(instance: Bundle?, viewModel: HomeViewModel, binding: FragmentHabitCoachConnectBinding) {
        // Intercom.client() is called only at click time, so the SDK has to be set up by then.
        binding.btnConnect.setOnClickListener { Intercom.client().displayMessenger() }
    }
}
