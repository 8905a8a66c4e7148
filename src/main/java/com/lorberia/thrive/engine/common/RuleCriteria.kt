/*
 * Decides whether recorded events satisfy a rule written as a JSON string, which ClauseParser
 * parses again on every call. A missing clause or any exception during parsing or evaluation
 * yields false instead of an error.
 */
package com.lorberia.thrive.engine.common

import android.util.Log
import com.lorberia.thrive.engine.common.logic.Clause
import com.lorberia.thrive.engine.common.logic.ClauseParser
import com.lorberia.thrive.engine.domain.model.EventRecord

class RuleCriteria(private var json: String) {

    /**
     * Defaults to verbose logging.
     */
    fun isMet(events: Map<String, EventRecord>): Boolean  {
        return isMet(events, true)
    }

     fun isMet(events: Map<String, EventRecord>, verbose: Boolean): Boolean {
         return try {
            val clause: Clause? = ClauseParser.parse(json)

            // These two logs run whatever verbose is; only the result lines depend on it.
            Log.d(javaClass.simpleName, "isMet: Clause = $json")
            Log.d(javaClass.simpleName, "isMet: events = $events")

             if (clause != null) {
                 val result = clause.evaluate(events)
                 if (verbose) {
                     Log.d(javaClass.simpleName, "Criteria evaluated => $result")
                 }
                 result
             } else {
                 if (verbose) Log.d(javaClass.simpleName, "Criteria could not be evaluated: no clause found")
                 false
            }
        } catch (e : Exception) {
            Log.d(javaClass.simpleName, "Exception while evaluating interaction criteria")
            false
        }
     }


}
