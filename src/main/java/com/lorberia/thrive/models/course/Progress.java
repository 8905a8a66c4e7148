/*
 * Two progress markers, STARTED and COMPLETED, with no constant for not yet started.
 */
package com.lorberia.thrive.models.course;

public enum Progress {
    STARTED,
    COMPLETED;
}
