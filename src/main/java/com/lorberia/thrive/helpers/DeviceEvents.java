/*
 * Six event constants: screen on and off, interval, boot-up, shutdown, and intervene.
 */
package com.lorberia.thrive.helpers;

public enum DeviceEvents {
    SCREEN_ON,
    SCREEN_OFF,
    INTERVAL,
    BOOTUP,
    SHUTDOWN,
    INTERVENE;

}
