/*
 * Moshi-mapped device record whose last-use time defaults to the current epoch milliseconds and
 * whose platform defaults to android.
 */
package com.lorberia.thrive.helpers.customerio;

import com.squareup.moshi.Json;

public class Device {
    String id;
    @Json(name = "last_used")
    Long lastUsed;
    String platform = "android";

    public Device(String id, Long lastUsed) {
        this.id = id;
        this.lastUsed = lastUsed;
    }

    public Device(String id) {
        this(id, System.currentTimeMillis());
    }
}
