package com.lorberia.thrive.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.engine.data.repository.EventRepository;
import com.lorberia.thrive.engine.data.repository.RuleRepository;
import com.lorberia.thrive.engine.data.repository.UserRuleRepository;
import com.lorberia.thrive.engine.domain.model.Event;
import com.lorberia.thrive.engine.domain.model.RuleStatus;
import com.lorberia.thrive.engine.domain.model.UserRule;
import com.lorberia.thrive.engine.domain.usecase.EventService;
import com.lorberia.thrive.engine.domain.usecase.RuleService;
import com.lorberia.thrive.engine.domain.usecase.UserRuleService;
import com.lorberia.thrive.helpers.FirebaseConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RuleEngineTest {

    private final RuleEngine engine = new RuleEngine();
    private final EventService eventService = new EventService(new EventRepository());

    @Before
    public void seed() throws Exception {
        FirebaseFirestore.resetStore();
        try (InputStream in = getClass().getResourceAsStream("/engine/seed.json")) {
            FirebaseFirestore.seedJson(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
        engine.setConfigManager(new FirebaseConfigManager());
        engine.setRuleService(new RuleService(new RuleRepository()));
        engine.setUserRuleService(new UserRuleService(new UserRuleRepository()));
        engine.loadAsync();
        engine.loadAsync("u1");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, Object> doc(String collection, String id) {
        Map<String, Object> data = FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult().getData();
        shadowOf(Looper.getMainLooper()).idle();
        return data;
    }

    @Test
    public void trackedEventIsCountedAndTheFirstRuleItMeetsCreatesAUserRule() {
        Event[] event = new Event[1];
        eventService.getEventDataByUID("u1").addOnSuccessListener(it -> event[0] = it);
        shadowOf(Looper.getMainLooper()).idle();
        eventService.updateEventData(EventService.MEDITATION, event[0]).addOnSuccessListener(it -> event[0] = it);
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> record = (Map<?, ?>) ((Map<?, ?>) doc("events", "e1").get("events")).get("MEDITATION");
        assertEquals(2L, ((Number) record.get("count")).longValue());
        assertEquals(1000L, ((Number) record.get("firstOccurredAt")).longValue());

        // r0 is not met and r1 is bad JSON, so r2 is the first rule that holds
        assertEquals("r2", engine.getApplicableRuleID(event[0]));
        UserRule[] created = new UserRule[1];
        long now = System.currentTimeMillis();
        engine.createUserRule("{\"eventName\":\"MEDITATION\",\"eventCount\":2}", "r2", RuleStatus.ONGOING, "u1")
                .addOnSuccessListener(it -> created[0] = it);
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> stored = doc("userRules", created[0].getId());
        assertEquals("ONGOING", stored.get("status"));
        assertEquals("T1", stored.get("targetID"));
        assertEquals(false, stored.get("shown"));
        long expiry = ((Number) stored.get("expiryTime")).longValue();
        assertTrue(expiry > now && expiry <= now + 3600000 + 1000);
        // the claimed rule is offered no more
        assertEquals("", engine.getApplicableRuleID(event[0]));
    }

    @Test
    public void pendingUserRuleIsTheNewestLiveOneAndCancellingEndsIt() {
        // the seeded meditation rule has expired: it is marked shown and skipped
        assertNull(engine.getPendingApplicableTargetID());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, doc("userRules", "old").get("shown"));

        Event[] event = new Event[1];
        eventService.getEventDataByUID("u1").addOnSuccessListener(it -> event[0] = it);
        shadowOf(Looper.getMainLooper()).idle();
        eventService.updateEventData(EventService.MEDITATION, event[0]).addOnSuccessListener(it -> event[0] = it);
        shadowOf(Looper.getMainLooper()).idle();
        engine.createUserRule("{\"eventName\":\"MEDITATION\",\"eventCount\":2}", engine.getApplicableRuleID(event[0]), RuleStatus.ONGOING, "u1");
        shadowOf(Looper.getMainLooper()).idle();
        UserRule pending = engine.getPendingApplicableTargetID();
        assertEquals("r2", pending.getRuleId());

        engine.updateUserRuleStatus(pending.getTargetID(), RuleStatus.CANCELLED, pending.getId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CANCELLED", doc("userRules", pending.getId()).get("status"));
        assertNull(engine.getPendingApplicableTargetID());
    }
}
