package com.lorberia.thrive.common

import android.view.View

/**
 * Implemented by the host activity; fragments reach it through their attach context to drive the
 * shared toolbar and loading state.
 */
interface ActivityListener {
    /**
     * Controls action bar visibility and title
     * @param visibility View.GONE for hide;
     *                   View.VISIBLE for show;
     */
    fun handleActionBar(title: String? = null, visibility: Int = View.GONE)

    /**
     * Shows or hides loading
     * @param isShow true for show;
     *               false for hide;
     */
    fun showLoading(isShow: Boolean)
}
