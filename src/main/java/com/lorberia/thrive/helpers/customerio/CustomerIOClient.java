/*
 * Retrofit interface whose single call PUTs a device record as the request body to the given
 * customer's devices path.
 */
package com.lorberia.thrive.helpers.customerio;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CustomerIOClient {
    @PUT("/api/v1/customers/{id}/devices")
    Call<ResponseBody> updateCustomerDevice(
            @Path("id") String customerId,
            @Body DeviceUpdateRequest deviceUpdateRequest
    );
}
