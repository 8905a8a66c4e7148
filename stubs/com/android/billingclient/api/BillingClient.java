// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), with the
// members ContributionActivity calls. No store is reached: products are read from a data file
// (system property "billing.products", default stubs/billing/products.json) and a purchase flow
// answers USER_CANCELED, unless a test's own call to setTestPurchase made that product paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    /**
     * Only some of Play Billing's response codes; codes such as ITEM_ALREADY_OWNED and ERROR are
     * not defined here.
     */
    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
    }

    /**
     * Only INAPP; Play Billing also has SUBS for subscriptions.
     */
    public interface SkuType {
        String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without a listener and without enablePendingPurchases, unlike Play Billing, whose
         * build() throws when either is missing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Purchase states set by tests, by SKU; only setTestPurchase fills it. */
    private static final Map<String, Integer> testPurchases = new HashMap<>();

    /** Test hook: the next purchase flows for sku answer OK with a purchase in purchaseState. */
    public static void setTestPurchase(String sku, int purchaseState) {
        testPurchases.put(sku, purchaseState);
    }

    /** Test hook: back to unpaid for every product. */
    public static void clearTestPurchases() {
        testPurchases.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup always succeeds with OK here, while Play Billing can report a setup failure.
        connected = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        connected = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!connected) {
            main.post(() -> responseListener.onSkuDetailsResponse(
                    new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : readProducts()) {
            if (params.getSkusList().contains(details.getSku()) && details.type.equals(params.getSkuType()))
                found.add(details);
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected)
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        String sku = params.getSkuDetails().getSku();
        Integer state = testPurchases.get(sku);
        main.post(() -> {
            if (state == null) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            } else {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(new Purchase(sku, "test-token-" + sku, state));
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        String token = params.getPurchaseToken();
        // Answers OK for any token even when not connected, unlike Play Billing, which answers
        // SERVICE_DISCONNECTED then.
        main.post(() -> responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), token));
    }

    private static List<SkuDetails> readProducts() {
        List<SkuDetails> products = new ArrayList<>();
        File file = new File(System.getProperty("billing.products", "stubs/billing/products.json"));
        if (!file.isFile())
            return products;
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                products.add(new SkuDetails(o.getString("sku"), o.optString("type", SkuType.INAPP),
                        o.getString("price"), o.getLong("price_amount_micros")));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad products file " + file, e);
        }
        return products;
    }
}
