/*
 * Defines a single-method callback that receives a question, a nullable Choice and a boolean flag.
 */
package `in`.solralio.cashify.calculator.listener

import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.Question

interface OnQuestionnaireComplete {
    /**
     * Implementations must accept null for results, since the parameter type allows it.
     */
    fun onComplete(question: Question, results: Choice?, isNext: Boolean)
}
