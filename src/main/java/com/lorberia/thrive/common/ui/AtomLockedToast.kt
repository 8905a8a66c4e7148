package com.lorberia.thrive.common.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.lorberia.thrive.R

/**
 * Toast with a custom layout showing a title and a message. Each text view is hidden when its text
 * is null or empty.
 */
class AtomLockedToast(context: Context?) : Toast(context) {

    private var mTitleTextView: TextView? = null
    private var mMessageTextView: TextView? = null

    init {

        // Inflated without a parent because a toast view has no container; the view is attached to
        // the toast on the next lines.
        val view = LayoutInflater.from(context).inflate(R.layout.atom_locked_toast, null)
        initialiseView(view)
        this.view = view
        // Duration is fixed to short here, unlike AtomToast, which keeps the platform default.
        this.duration = Toast.LENGTH_SHORT

    }

    private fun initialiseView(mView: View) {
        mTitleTextView = mView.findViewById<View>(R.id.tv_added_title) as TextView
        mMessageTextView = mView.findViewById<View>(R.id.tv_added_desc) as TextView
    }


    /**
     * An empty or null title hides the view. It is never shown again afterwards, so a later
     * non-empty title sets text on a view that stays hidden.
     */
    fun setTitle(title: String?) {
        if (title.isNullOrEmpty()) {
            mTitleTextView?.visibility = View.GONE
        } else {
            mTitleTextView?.text = title
        }
    }

    fun setMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            mMessageTextView?.visibility = View.GONE
        } else {
            mMessageTextView?.text = message
        }
    }

    companion object {


        /**
         * Make a standard toast with a custom view to display a text message and title.

         * @param mContext The context to use.
         *
         * @param title The title string
         *
         * @param message The message string
         *
         * @return The constructed toast.
         */
        @JvmStatic
        fun makeText(
                mContext: Context?,
                title: String?,
                message: String?
        ): AtomLockedToast {

            // Builds the toast but does not show it; callers must call show().
            val mToast = AtomLockedToast(mContext)
            mToast.setTitle(title)
            mToast.setMessage(message)
            return mToast
        }


    }
}
