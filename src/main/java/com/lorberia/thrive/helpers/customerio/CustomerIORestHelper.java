/*
 * Lazily builds a Retrofit instance once and caches it. Its OkHttp client runs an interceptor that
 * stamps Basic credentials on every request. getClient then returns CustomerIOClient proxies made
 * from that instance.
 */
package com.lorberia.thrive.helpers.customerio;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds one shared Retrofit instance that sends Basic-authenticated requests to the Customer.io
 * track host, whose base URL is the setting thrive.customerio.url (by default this machine).
 */
public class CustomerIORestHelper {

    /**
     * Set on the first getClient call and reused afterward, so the base URL and credentials are
     * fixed at that moment.
     */
    private static Retrofit retrofit;

    private static final String SITE_ID = "YOUR_SITE_ID";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * Synchronized so threads racing on the first call cannot build two instances. Each call
     * creates a new proxy, but all proxies share the cached Retrofit and its OkHttp client.
     */
    public static synchronized CustomerIOClient getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(
                    new BasicAuthInterceptor(
                            SITE_ID,
                            SECRET_KEY
                    )
            ).build();

            // The base URL system property is read only on this first build; changing it later has
            // no effect.
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(System.getProperty("thrive.customerio.url", "http://127.0.0.1:8089"))
                    .addConverterFactory(MoshiConverterFactory.create())
                    .build();
        }

        return retrofit.create(CustomerIOClient.class);
    }

    private static class BasicAuthInterceptor implements Interceptor {

        private String credentials;

        public BasicAuthInterceptor(String user, String password) {
            // The header value is encoded once here and reused for every request.
            this.credentials = Credentials.basic(user, password);
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // OkHttp's addHeader appends rather than replaces an existing Authorization header.
            Request authenticatedRequest = request.newBuilder()
                    .addHeader("Authorization", credentials).build();
            return chain.proceed(authenticatedRequest);
        }
    }
}
