/*
 * Four question kinds, RATING, MULTI, INPUT and FILL_BLANK, with no data attached.
 */
package com.lorberia.thrive.models.content;

public enum QuestionType {
    RATING,
    MULTI,
    INPUT,
    FILL_BLANK
}
