/*
 * Plain JUnit tests of ClauseParser, which turns a JSON clause into an object whose evaluate
 * checks it against named event records. A field is addressed as "EVENT/field", and clauses are
 * combined under $and, $or, $not or by listing several keys. Fields are compared with operators
 * such as $eq, $gte and $exists, or with time windows given in seconds relative to now. A single
 * MEDITATION record is shared by all checks.
 */
package com.lorberia.thrive.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lorberia.thrive.engine.common.logic.ClauseParser;
import com.lorberia.thrive.engine.domain.model.EventRecord;

import org.json.JSONException;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class ClauseParserTest {

    private final Map<String, EventRecord> events = new HashMap<>();

    public ClauseParserTest() {
        // Count 3, last occurrence 3,600,000 ms (one hour) ago and first 172,800,000 ms (two days)
        // ago, fixed for the whole test.
        long now = System.currentTimeMillis();
        // 3 meditations, the last one an hour ago, the first two days ago
        events.put("MEDITATION", new EventRecord(3, now - 3_600_000L, now - 172_800_000L));
    }

    private void check(boolean expected, String json) throws JSONException {
        // The JSON doubles as the failure message, so a failing assertion names its clause.
        assertEquals(json, expected, ClauseParser.parse(json).evaluate(events));
    }

    @Test
    public void operatorsCompareTheAddressedField() throws JSONException {
        check(true, "{\"MEDITATION/count\": 3}");
        // Numbers compare by value, so 3.0 equals the integer count 3.
        check(true, "{\"MEDITATION/count\": {\"$eq\": 3.0}}");
        check(false, "{\"MEDITATION/count\": {\"$eq\": 4}}");
        check(true, "{\"MEDITATION/count\": {\"$ne\": 4}}");
        check(false, "{\"MEDITATION/count\": {\"$ne\": 3}}");
        check(true, "{\"MEDITATION/count\": {\"$lt\": 4}}");
        check(false, "{\"MEDITATION/count\": {\"$lt\": 3}}");
        check(true, "{\"MEDITATION/count\": {\"$lte\": 3}}");
        check(false, "{\"MEDITATION/count\": {\"$lte\": 2}}");
        check(true, "{\"MEDITATION/count\": {\"$gt\": 2}}");
        check(false, "{\"MEDITATION/count\": {\"$gt\": 3}}");
        check(true, "{\"MEDITATION/count\": {\"$gte\": 3, \"$lt\": 10}}");
        check(false, "{\"MEDITATION/count\": {\"$gte\": 3, \"$lt\": 3}}");
        check(true, "{\"MEDITATION/count\": {\"$exists\": true}}");
        // Times read as seconds from now: the last meditation is at -3600, which lies after -7200
        // and before -1800, but not before -7200.
        check(true, "{\"MEDITATION/lastOccurredAt\": {\"$after\": -7200, \"$before\": -1800}}");
        check(false, "{\"MEDITATION/lastOccurredAt\": {\"$before\": -7200}}");
        check(true, "{\"MEDITATION/firstOccurredAt\": {\"$before\": -86400}}");
        // A string "3" does not match the number 3, and an unknown operator makes the clause false
        // rather than throwing.
        check(false, "{\"MEDITATION/count\": {\"$gte\": \"3\"}}");
        check(false, "{\"MEDITATION/count\": {\"$like\": 3}}");
    }

    @Test
    public void missingEventsAndFieldsHaveNoValue() throws JSONException {
        // With no ARTICLE record every comparison is false, except $ne and $exists false, which
        // hold.
        check(false, "{\"ARTICLE/count\": {\"$gte\": 0}}");
        check(true, "{\"ARTICLE/count\": {\"$exists\": false}}");
        check(false, "{\"ARTICLE/count\": {\"$exists\": true}}");
        check(true, "{\"ARTICLE/count\": {\"$ne\": 1}}");
        check(false, "{\"MEDITATION/duration\": {\"$exists\": true}}");
        // A key with no field part never matches.
        check(false, "{\"MEDITATION\": 3}");
    }

    @Test
    public void logicalClausesCombineTheirChildren() throws JSONException {
        // An empty clause holds, and several keys in one object must all hold.
        check(true, "{}");
        check(true, "{\"MEDITATION/count\": {\"$gte\": 3}, \"ARTICLE/count\": {\"$exists\": false}}");
        check(false, "{\"MEDITATION/count\": {\"$gte\": 3}, \"ARTICLE/count\": {\"$gte\": 1}}");
        check(true, "{\"$and\": [{\"MEDITATION/count\": {\"$gte\": 3}}, {\"MEDITATION/count\": {\"$lt\": 5}}]}");
        check(false, "{\"$and\": [{\"MEDITATION/count\": {\"$gte\": 3}}, {\"ARTICLE/count\": {\"$gte\": 1}}]}");
        check(true, "{\"$or\": [{\"ARTICLE/count\": {\"$gte\": 1}}, {\"MEDITATION/count\": {\"$gte\": 3}}]}");
        check(false, "{\"$or\": [{\"ARTICLE/count\": {\"$gte\": 1}}, {\"MEDITATION/count\": {\"$gte\": 4}}]}");
        check(true, "{\"$not\": {\"ARTICLE/count\": {\"$gte\": 1}}}");
        check(false, "{\"$not\": {\"MEDITATION/count\": {\"$gte\": 1}}}");
        check(true, "{\"$or\": [{\"$not\": {\"MEDITATION/count\": 3}}, {\"$and\": [{\"MEDITATION/count\": 3}]}]}");
    }

    @Test
    public void badJsonThrows() {
        // Empty input, cut-off JSON, a top-level array and an $or given an object instead of an
        // array must each throw one of the two exceptions, from either parse or evaluate.
        for (String json : new String[]{"", "{\"MEDITATION/count\": ", "[1]", "{\"$or\": {\"MEDITATION/count\": 3}}"}) {
            try {
                ClauseParser.parse(json).evaluate(events);
                fail(json);
            } catch (JSONException | ClassCastException expected) {
            }
        }
    }
}
