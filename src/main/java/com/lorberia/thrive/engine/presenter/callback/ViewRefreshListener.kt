/*
 * Declares a callback that receives a question together with its chosen option when a view should
 * refresh.
 */
package com.lorberia.thrive.engine.presenter.callback

import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.Question

interface ViewRefreshListener {
    fun onRefreshView(question: Question, selectedOption: Choice)
}
