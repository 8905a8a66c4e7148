package com.lorberia.thrive.events

/**
 * Posted after a task of the user's course was updated.
 */
class UserCourseTaskUpdateEvent
