/*
 * Four placement values: CENTER, LEFT, RIGHT and BOTTOM, with no constant for top.
 */
package com.lorberia.thrive.models.content;

public enum Direction {
    CENTER,
    LEFT,
    RIGHT,
    BOTTOM
}
