/*
 * Pairs a calendar date with an integer image status; both may be null and both can be changed
 * through setters.
 */
package com.lorberia.thrive.models;

import java.util.Date;

public class CustomCalendarDate {
    private Date date;
    /**
     * Package-private, unlike date, so code in the same package can set it directly.
     */
    Integer imageStatus;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getImageStatus() {
        return imageStatus;
    }

    public void setImageStatus(Integer imageStatus) {
        this.imageStatus = imageStatus;
    }

    public CustomCalendarDate(Date date, Integer imageStatus ) {
        this.date = date;
        this.imageStatus = imageStatus;
    }
}
