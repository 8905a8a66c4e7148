/*
 * Defines each rule operator as an enum constant with its own apply. The ordering operators all go
 * through compare and treat a null result as false. parse maps an operator key from the rule JSON
 * to a constant. $before and $after turn a relative offset into an absolute millisecond value,
 * then reuse $lt or $gt.
 */
package com.lorberia.thrive.engine.common.logic;

import java.math.BigDecimal;

/**
 * Tests a field's value (first, null when absent) against a rule's parameter (second). Values of
 * different types never compare: ordering tests on them are false and "$ne" is true. "$before" and
 * "$after" take a number of seconds relative to now (negative is past) and compare a time in
 * milliseconds with it. An unknown operator is always false.
 */
public enum ConditionalOperator {
    $exists {
        @Override
        public boolean apply(Comparable first, Comparable second) {
            // Only a Boolean parameter counts. {"$exists": false} holds when the value is null,
            // and a parameter such as 1 makes the test false whatever the value.
            return second instanceof Boolean && (first != null) == (Boolean) second;
        }
    },
    $eq {
        @Override
        public boolean apply(Comparable first, Comparable second) {
            Integer result = compare(first, second);
            return result != null && result == 0;
        }
    },
    $ne {
        @Override
        public boolean apply(Comparable first, Comparable second) {
            // Negates $eq, so it is also true when either side is null.
            return !$eq.apply(first, second);
        }
    },
    $lt {
        @Override
        public boolean apply(Comparable first, Comparable second) {
            Integer result = compare(first, second);
            return result != null && result < 0;
        }
    },
    $lte {
        @Override
        public boolean apply(Comparable first, Comparable second) {
            Integer result = compare(first, second);
            return result != null && result <= 0;
        }
    },
    $gt {
        @Override
        public boolean apply(Comparable first, Comparable second) {
            Integer result = compare(first, second);
            return result != null && result > 0;
        }
    },
    $gte {
        @Override
        public boolean apply(Comparable first, Comparable second) {
            Integer result = compare(first, second);
            return result != null && result >= 0;
        }
    },
    $before {
        @Override
        public boolean apply(Comparable first, Comparable second) {
            // Example: a parameter of -86400 with the clock at 1,000,000,000 ms gives a bound of
            // 913,600,000 ms, and the test holds only when the field's time is earlier than that.
            return $lt.apply(first, fromNow(second));
        }
    },
    $after {
        @Override
        public boolean apply(Comparable first, Comparable second) {
            return $gt.apply(first, fromNow(second));
        }
    },
    unknown {
        @Override
        public boolean apply(Comparable first, Comparable second) {
            return false;
        }
    };

    public abstract boolean apply(Comparable first, Comparable second);

    public static ConditionalOperator parse(String name) {
        for (ConditionalOperator operator : values()) {
            // Matching is by exact, case-sensitive name including the dollar sign, so "gte" or
            // "$GTE" returns unknown.
            if (operator.name().equals(name)) return operator;
        }
        return unknown;
    }

    @SuppressWarnings("unchecked")
    private static Integer compare(Comparable first, Comparable second) {
        // Requiring the same class keeps compareTo from throwing ClassCastException. For example,
        // a BigDecimal compared with a String returns null here.
        if (first == null || second == null || first.getClass() != second.getClass()) return null;
        return first.compareTo(second);
    }

    private static BigDecimal fromNow(Comparable seconds) {
        if (!(seconds instanceof BigDecimal)) return null;
        // Multiplies the seconds by 1000 and adds the current time in milliseconds. A non-numeric
        // parameter gives null, which makes $before and $after false.
        return BigDecimal.valueOf(System.currentTimeMillis()).add(((BigDecimal) seconds).multiply(BigDecimal.valueOf(1000)));
    }
}
