/*
 * Declares Bundle argument keys in its companion; the completion dialog reads all four.
 */
package com.lorberia.thrive.engine.presenter

abstract class BasePresenter: Presenter {
    companion object{
        const val KEY_FEEDBACK_DETAIL = "feedback_detail"
        const val KEY_TEMPLATE = "template"
        const val KEY_UID = "uid"
        const val KEY_FROM = "from"
    }

}
