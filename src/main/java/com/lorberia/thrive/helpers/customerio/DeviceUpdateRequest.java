/*
 * Request body wrapping one Device under the device key.
 */
package com.lorberia.thrive.helpers.customerio;

public class DeviceUpdateRequest {
    Device device;

    public DeviceUpdateRequest(Device device) {
        this.device = device;
    }
}
