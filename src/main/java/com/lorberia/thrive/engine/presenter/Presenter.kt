/*
 * Declares the presenter contract: update status, launch an activity, show a dialog, or add a tile
 * that reports a PresenterStatus through a Task.
 */
package com.lorberia.thrive.engine.presenter

import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.lorberia.thrive.engine.common.Task

interface Presenter {
    fun updateStatus()
    fun launchActivity(context : AppCompatActivity, callback : Task<PresenterStatus>)
    fun showDialog(context : AppCompatActivity)
    fun addViewTile(viewGroup : ViewGroup): Task<PresenterStatus>
}
