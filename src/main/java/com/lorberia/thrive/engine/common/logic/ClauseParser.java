/*
 * Turns a JSON rule string into a tree of LogicalClause and ConditionalClause nodes by recursive
 * descent. parse builds a JSONObject, and parseObject collects each object's keys under an AND
 * node. parseKey then decides, per key, whether to recurse into nested objects or to build a field
 * test. parseValue normalises leaf values before they are stored as test parameters.
 */
package com.lorberia.thrive.engine.common.logic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * Parses a rule expression (JSON) into a Clause over the user's event records.
 * <p>
 * Each key of an object is one clause, and all of them must hold (the root object is an implicit
 * "$and"). "$and" and "$or" take an array of such objects, "$not" takes one object. Any other key
 * addresses a field of an event record as "LABEL/field", field being count, lastOccurredAt or
 * firstOccurredAt, and maps to an object of operator tests that must all hold, or to a plain value
 * that must equal it:
 * <pre>
 * {"$or": [{"MEDITATION/count": {"$gte": 3}},
 *          {"ARTICLE/count": {"$gte": 2}, "ARTICLE/lastOccurredAt": {"$after": -86400}}]}
 * </pre>
 * Numbers are read as BigDecimal, so 3 and 3.0 compare equal. Bad JSON throws JSONException.
 */
public class ClauseParser {

    public static Clause parse(String json) throws JSONException {
        return parseObject(new JSONObject(json));
    }

    /**
     * An empty object gives an AND node with no children.
     */
    private static Clause parseObject(JSONObject object) throws JSONException {
        LogicalClause clause = new LogicalClause(LogicalClause.AND);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            clause.children.add(parseKey(key, object.get(key)));
        }
        return clause;
    }

    private static Clause parseKey(String key, Object value) throws JSONException {
        if (key.equals(LogicalClause.AND) || key.equals(LogicalClause.OR)) {
            LogicalClause clause = new LogicalClause(key);
            // A value that is not an array fails with ClassCastException rather than
            // JSONException. An array entry that is not an object makes getJSONObject throw
            // JSONException.
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                clause.children.add(parseObject(array.getJSONObject(i)));
            }
            return clause;
        }
        if (key.equals(LogicalClause.NOT)) {
            LogicalClause clause = new LogicalClause(key);
            // $not takes exactly one object, and that object's keys are gathered under a single
            // AND child.
            clause.children.add(parseObject((JSONObject) value));
            return clause;
        }
        ConditionalClause clause = new ConditionalClause(key);
        if (value instanceof JSONObject) {
            JSONObject tests = (JSONObject) value;
            Iterator<String> operators = tests.keys();
            while (operators.hasNext()) {
                String operator = operators.next();
                // An unrecognised operator name becomes ConditionalOperator.unknown, whose apply
                // is false. The whole clause then evaluates false instead of failing to parse.
                clause.tests.add(new ConditionalTest(ConditionalOperator.parse(operator), parseValue(tests.get(operator))));
            }
        } else {
            // A plain value is shorthand for $eq, so "MEDITATION/count": 3 behaves like {"$eq":
            // 3}.
            clause.tests.add(new ConditionalTest(ConditionalOperator.$eq, parseValue(value)));
        }
        return clause;
    }

    private static Object parseValue(Object value) {
        // Going through toString keeps the number's text, so Integer 3 and Double 3.0 both become
        // BigDecimal. ConditionalClause also produces BigDecimal, so compare's same-class check
        // passes.
        if (value instanceof Number) return new BigDecimal(value.toString());
        // JSONObject.NULL becomes Java null. That makes every ordering test and $eq false, makes
        // $ne true, and makes $exists false.
        if (value == JSONObject.NULL) return null;
        return value;
    }
}
