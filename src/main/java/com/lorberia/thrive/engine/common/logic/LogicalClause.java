/*
 * Evaluates a tree of clauses: each LogicalClause evaluates its children in list order against the
 * same event map and stops at the first child that decides the result.
 */
package com.lorberia.thrive.engine.common.logic;

import com.lorberia.thrive.engine.domain.model.EventRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "$and" holds when every child holds (also when there is none), "$or" when any does, and "$not"
 * when its one child does not.
 */
public class LogicalClause implements Clause {
    static final String AND = "$and";
    static final String OR = "$or";
    static final String NOT = "$not";

    private final String operator;
    final List<Clause> children = new ArrayList<>();

    LogicalClause(String operator) {
        this.operator = operator;
    }

    @Override
    public boolean evaluate(Map<String, EventRecord> eventStream) {
        if (operator.equals(NOT)) return !children.get(0).evaluate(eventStream);
        boolean or = operator.equals(OR);
        for (Clause child : children) {
            // For $or a true child returns true at once, and for $and a false one returns false;
            // any operator other than $or and $not runs as $and.
            if (child.evaluate(eventStream) == or) return or;
        }
        return !or;
    }
}
