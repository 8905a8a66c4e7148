/*
 * Defines a single test that decides true or false over a map of event records keyed by string.
 */
package com.lorberia.thrive.engine.common.logic;

import com.lorberia.thrive.engine.domain.model.EventRecord;

import java.util.Map;

public interface Clause {
    boolean evaluate(Map<String, EventRecord> eventStream);
}
