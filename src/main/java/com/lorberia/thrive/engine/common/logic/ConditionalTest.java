/*
 * Pairs a conditional operator with a comparison parameter. Only null or a Comparable is accepted
 * as the parameter; anything else throws IllegalArgumentException at construction.
 */
package com.lorberia.thrive.engine.common.logic;

public class ConditionalTest {
    public ConditionalOperator operator;
    public Comparable parameter;

    public ConditionalTest(ConditionalOperator operator, Object parameter) {
        this.operator = operator;

        if (parameter == null || parameter instanceof Comparable) {
            this.parameter = (Comparable) parameter;
        } else {
            throw new IllegalArgumentException(String.format("Encountered non-Comparable parameter: %s", parameter.getClass().getSimpleName()));
        }
    }
}
