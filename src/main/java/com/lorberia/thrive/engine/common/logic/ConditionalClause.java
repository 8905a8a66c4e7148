/*
 * Resolves one "LABEL/field" path against a map of event records and checks the result with every
 * ConditionalTest the parser attached. getValue splits the path at its last slash, looks up the
 * record by label, and converts the chosen field to BigDecimal so it is the same class as the
 * parsed numeric parameters.
 */
package com.lorberia.thrive.engine.common.logic;

import com.lorberia.thrive.engine.domain.model.EventRecord;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tests one field, "LABEL/field", of the event records; every test must hold. The value is null
 * when the event has no record or the field is unknown.
 */
public class ConditionalClause implements Clause {
    private final String field;
    final List<ConditionalTest> tests = new ArrayList<>();

    ConditionalClause(String field) {
        this.field = field;
    }

    @Override
    public boolean evaluate(Map<String, EventRecord> eventStream) {
        Comparable value = getValue(eventStream);
        // Stops at the first failing test. With no tests, the clause is true.
        for (ConditionalTest test : tests) {
            if (!test.operator.apply(value, test.parameter)) return false;
        }
        return true;
    }

    private Comparable getValue(Map<String, EventRecord> eventStream) {
        // Splitting at the last slash lets the label itself contain slashes. A path with no slash
        // finds no record and yields null.
        int slash = field.lastIndexOf('/');
        EventRecord record = slash < 0 ? null : eventStream.get(field.substring(0, slash));
        if (record == null) return null;
        switch (field.substring(slash + 1)) {
            case "count":
                return BigDecimal.valueOf(record.getCount());
            case "lastOccurredAt":
                return BigDecimal.valueOf(record.getLastOccurredAt());
            case "firstOccurredAt":
                return BigDecimal.valueOf(record.getFirstOccurredAt());
            default:
                return null;
        }
    }
}
