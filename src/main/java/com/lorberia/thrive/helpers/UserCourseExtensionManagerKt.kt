/*
 * Declares a string tag constant named after the course extension worker.
 */
package com.lorberia.thrive.helpers

const val TAG_USER_COURSE_EXTENSION_MANAGER = "TAG_USER_COURSE_EXTENSION_MANAGER"
