/*
 * Checks CourseManager.isInValidCourse on a three-day course whose third day is today, changing
 * only the list of completed days between calls.
 */
package com.lorberia.thrive.ritual;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.Timestamp;
import com.lorberia.thrive.domain.usecase.CourseManager;
import com.lorberia.thrive.models.course.UserCourse;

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
    public void aCourseIsOverOnceEveryDayIsDoneUnlessTodayIsAmongThem() {
        // Started two days ago: today is day 3 of a 3-day course.
        UserCourse course = new UserCourse();
        course.setDuration(3);
        // Two days back in milliseconds puts the start date 48 hours before now.
        course.setStartDate(new Timestamp(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))));
        course.setDayCompletionList(Collections.emptyList());
        assertFalse(CourseManager.isInValidCourse(course));
        course.setDayCompletionList(Arrays.asList(1, 2));
        assertFalse(CourseManager.isInValidCourse(course));
        course.setDayCompletionList(Arrays.asList(1, 2, 3));
        assertFalse(CourseManager.isInValidCourse(course));
        // The list 1, 2, 4 names day 4, past the three-day duration, and it is the only case here
        // for which the check returns true.
        course.setDayCompletionList(Arrays.asList(1, 2, 4));
        assertTrue(CourseManager.isInValidCourse(course));
    }
}
