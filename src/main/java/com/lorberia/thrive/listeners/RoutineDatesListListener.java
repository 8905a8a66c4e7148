/*
 * Tap callback passing the tapped calendar date and its list position.
 */
package com.lorberia.thrive.listeners;

import com.lorberia.thrive.models.CustomCalendarDate;

public interface RoutineDatesListListener {
    void onItemClick(CustomCalendarDate item, int pos);
}
