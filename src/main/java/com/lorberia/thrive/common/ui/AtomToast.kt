/*
 * Builds toasts with a custom inflated layout that shows a title and a message, and offers a
 * styled Snackbar helper. makeText constructs the toast, whose init inflates the view and caches
 * its two text views; setTitle and setMessage then fill or hide them. The caller still has to call
 * show().
 */
package com.lorberia.thrive.common.ui

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.facebook.FacebookSdk
import com.google.android.material.snackbar.Snackbar
import com.lorberia.thrive.R

class AtomToast(context: Context) : Toast(context) {

    private var mTitleTextView: TextView? = null
    private var mMessageTextView: TextView? = null

    init {

        // A null root means the layout params declared on the layout's root are ignored.
        val view = LayoutInflater.from(context).inflate(R.layout.view_atom_toast, null)
        initialiseView(view)
        this.view = view

    }

    private fun initialiseView(mView: View) {

        // Both casts throw if the layout lacks either id, so the toast fails in its constructor
        // rather than later.
        mTitleTextView = mView.findViewById<View>(R.id.tv_added_title) as TextView
        mMessageTextView = mView.findViewById<View>(R.id.tv_added_desc) as TextView

    }


    fun setTitle(title: String?) {
        // A null or empty title hides the view, and nothing makes it visible again, so a later
        // non-empty title on the same toast stays hidden.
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
        fun makeText(
            mContext: Context,
            title: String,
            message: String?
        ): AtomToast {

            val mToast = AtomToast(mContext)
            mToast.setTitle(title)
            mToast.setMessage(message)
            return mToast
        }

        fun showSnackbar(view: View, title: String) {


            val snackbar = Snackbar.make(view, title, Snackbar.LENGTH_LONG)

            val snackBarView = snackbar.view

            val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            // getDimension already returns pixels, so the size is applied as PX to avoid scaling
            // it a second time.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                view.resources.getDimension(R.dimen.text_size_14sp)
            )
            textView.setTextColor(
                ContextCompat.getColor(FacebookSdk.getApplicationContext(),
                    R.color.creamy_white
                )
            )
            snackbar.show()
        }

    }
}
