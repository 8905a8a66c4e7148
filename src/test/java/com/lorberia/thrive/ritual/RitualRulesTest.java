package com.lorberia.thrive.ritual;

import static com.lorberia.thrive.ritual.RitualScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.Timestamp;
import com.lorberia.thrive.domain.usecase.CourseManager;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.ritual.RitualSetting;
import com.lorberia.thrive.store.ritual.ReminderStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RitualRulesTest {

    @Test
    public void creatingAReminderAlwaysAddsOneWhileUpdatingRewritesTheSameOne() throws Exception {
        seedDemoUser(0);
        RitualSetting setting = document("userReminders", "rem-demo").toObject(RitualSetting.class);
        setting.setLocation("Garden");
        ReminderStore.getInstance().updateReminder(setting, null);
        idle();
        assertEquals(1, where("userReminders", "userCourseId", "uc-demo").size());
        assertEquals("Garden", document("userReminders", "rem-demo").get("location"));

        ReminderStore.getInstance().createReminder(setting, null);
        idle();
        assertNotEquals("rem-demo", setting.getId());
        assertEquals(2, where("userReminders", "userCourseId", "uc-demo").size());
    }

    @Test
    public void aCourseIsOverOnceEveryDayIsDoneUnlessTodayIsAmongThem() {
        // Started two days ago: today is day 3 of a 3-day course.
        UserCourse course = new UserCourse();
        course.setDuration(3);
        course.setStartDate(new Timestamp(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))));
        course.setDayCompletionList(Collections.emptyList());
        assertFalse(CourseManager.isInValidCourse(course));
        course.setDayCompletionList(Arrays.asList(1, 2));
        assertFalse(CourseManager.isInValidCourse(course));
        course.setDayCompletionList(Arrays.asList(1, 2, 3));
        assertFalse(CourseManager.isInValidCourse(course));
        course.setDayCompletionList(Arrays.asList(1, 2, 4));
        assertTrue(CourseManager.isInValidCourse(course));
    }
}
