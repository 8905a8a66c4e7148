/*
 * Shows a grid of in-app contribution products loaded through the Play Billing client, lets the
 * user pick one and pay for it, and reports each step to analytics. Control runs from onCreate
 * through setupBilling and setupProductList to handleSKUListResponse, which either fills the grid
 * through ContributionAdapter or swaps in an error layout chosen from the last response code kept
 * in billingResultCode. The chosen product is shared state held in SharedPrefManager as
 * contribution SKU details. It is cleared on every create, written by the adapter when a row is
 * tapped, and read here to label the pay button and launch the purchase. The pay button's alpha
 * doubles as state: 1.0 lets a purchase start, and 0.25 marks a pending payment. Purchase results
 * come back to onPurchasesUpdated, because this activity is the client's purchase listener.
 */
package com.lorberia.thrive.screens.contribution;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.store.SharedPrefManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContributionActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    // Analytics
    private static String ANALYTICS_SCREEN_CONTRIBUTE = "screen_contribute";
    private static String ANALYTICS_CLICK_ON_BACK_BUTTON_CONTRIBUTE_SCREEN = "clickOn_backButtonContributeScreen";
    private static String ANALYTICS_CLICK_ON_PHONE_BACK_BUTTON_CONTRIBUTE_SCREEN = "clickOn_phoneBackButtonContributeScreen";
    private static String ANALYTICS_AUTO_EVENT_TRANSACTION = "autoEvent_transaction";
    private static String ANALYTICS_CLICK_ON_SEND_CONTRIBUTION_BUTTON = "clickOn_sendContributionButton";
    private static String ANALYTICS_AUTO_EVENT_CONTRIBUTION_ERROR = "autoEvent_contribute_error";

    private static String KEY_INTENT_DAY_NUMBER = "INTENT_DAY_NUMBER";

    // Views
    private RecyclerView productList;
    private ImageView ivStatus;
    private LinearLayout llRetry;
    private TextView tvTitle;
    private TextView tvDescription;
    private LinearLayout makePayment;
    private ImageView backButton;
    private TextView makePaymentText;

    // Local Variable
    private SharedPrefManager sharedPrefManager;
    /**
     * Rebuilt by every setupBilling call, so a retry after a disconnect replaces the client rather
     * than reconnecting the old one.
     */
    private BillingClient billingClient;
    /**
     * Last response code from connection setup or from the SKU query, never from a purchase.
     * handleError, handleRetryClick and setErrorLayout all branch on it, so it must be set before
     * any of them runs.
     */
    private int billingResultCode = 0;
    private List<String> skuList;
    private ContributionAdapter contributionAdapter;
    /**
     * A single Toast instance reused by showToast, so a new message can cancel the one still on
     * screen.
     */
    private Toast toast;
    /**
     * Sent only with the screen analytics event; it is 1 when the launching intent carries no day
     * number.
     */
    private int dayNumber;

    /**
     * Clears any earlier product selection before the views exist, so the pay button cannot act on
     * a SKU chosen during a previous visit. Views are bound before billing starts because the
     * billing callbacks write to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_activity_contribution);
        sharedPrefManager = SharedPrefManager.getInstance(this);
        sharedPrefManager.setContributionSkuDetails(null);
        processInput();
        setView();
        setupBilling();
        trackContributionScreenEvent();
    }

    private void processInput() {
        Intent intent = getIntent();
        dayNumber = intent.getIntExtra(KEY_INTENT_DAY_NUMBER, 1);
    }

    /**
     * The pay button's click handler picks one of three paths. At alpha 1.0 it starts the
     * purchase. Otherwise, with no product selected, it asks the user to choose an amount. With a
     * product selected, the lowered alpha can only come from a pending payment, so it says to try
     * later.
     */
    private void setView() {
        productList = findViewById(R.id.rv_product_list);
        makePayment = findViewById(R.id.ll_make_payment);
        backButton = findViewById(R.id.iv_back_button);
        makePaymentText = findViewById(R.id.make_payment_text);
        ivStatus = findViewById(R.id.iv_status);
        tvTitle = findViewById(R.id.tv_title);
        tvDescription = findViewById(R.id.tv_description);
        llRetry = findViewById(R.id.ll_retry);

        toast = new Toast(this);
        makePayment.setOnClickListener(v -> {
            if (makePayment.getAlpha() == 1.0f)
                launchBillingFlow();
            else if (sharedPrefManager.getContributionSkuDetails() == null)
                showToast(getResources().getString(R.string.contribution_select_amount_label),
                        getResources().getString(R.string.contribution_error_select_amount_message));
            else
                showToast(getResources().getString(R.string.contribution_payment_pending_message),
                        getResources().getString(R.string.contribution_try_later_message));
            // The alpha is read again after the action; launchBillingFlow does not change it, so
            // "yes" is logged exactly when the purchase path was taken.
            trackContributionButtonEvent(makePayment.getAlpha() == 1.0f ? "yes" : "no");
        });
        backButton.setOnClickListener(v -> {
            // Any tracking exception is swallowed so that finish still runs.
            try {
                AnalyticsManager.track(this, ANALYTICS_CLICK_ON_BACK_BUTTON_CONTRIBUTE_SCREEN);
            } catch (Exception e) {
            }
            finish();
        });
        llRetry.setOnClickListener(v -> handleRetryClick());
    }

    /**
     * Only two codes can reach here, because setErrorLayout shows the retry row only for them. A
     * disconnect ends the old connection and builds a fresh client. A timeout keeps the connected
     * client and only repeats the product query.
     */
    private void handleRetryClick() {
         switch (billingResultCode) {
            case BillingResponseCode.SERVICE_DISCONNECTED:
                showToast("", getResources().getString(R.string.contribution_toast_retrying));
                billingClient.endConnection();
                setupBilling();
                break;
            case BillingResponseCode.SERVICE_TIMEOUT:
                showToast("", getResources().getString(R.string.contribution_toast_retrying));
                setupProductList();
                break;
        }
    }

    /**
     * The amount is the selected SKU's formatted price, or a fixed "not selected" label when
     * nothing has been chosen yet.
     */
    private void trackContributionButtonEvent(String isValueSelected) {
        HashMap<String, Object> eventHashMap = new HashMap<>();
        eventHashMap.put("isValueSelected", isValueSelected);
        if (sharedPrefManager.getContributionSkuDetails() == null) {
            eventHashMap.put("amount", getResources().getString(R.string.contribution_amount_not_selected));
        }
        else eventHashMap.put("amount", sharedPrefManager.getContributionSkuDetails().getPrice());
        try {
            AnalyticsManager.track(this, ANALYTICS_CLICK_ON_SEND_CONTRIBUTION_BUTTON, eventHashMap);
        } catch (Exception e) {
        }
    }

    private void trackAutoEventContributionError(String errorType) {
        HashMap<String, Object> eventHashMap = new HashMap<>();
        eventHashMap.put("errorType", errorType);
        try {
            AnalyticsManager.track(this, ANALYTICS_AUTO_EVENT_CONTRIBUTION_ERROR, eventHashMap);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the selected SKU's price with no null check. This relies on a selection existing,
     * which holds whenever the purchase flow was started from launchBillingFlow on this screen.
     */
    private void trackAutoEventTransaction(String status) {
        HashMap<String, Object> eventHashMap = new HashMap<>();
        eventHashMap.put("amount", sharedPrefManager.getContributionSkuDetails().getPrice());
        eventHashMap.put("status", status);
        try {
            AnalyticsManager.track(this, ANALYTICS_AUTO_EVENT_TRANSACTION, eventHashMap);
        } catch (Exception e) {
        }
    }

    private void trackContributionScreenEvent() {
        HashMap<String, Object> eventHashMap = new HashMap<>();
        eventHashMap.put("dayNumber", dayNumber);
        try {
            AnalyticsManager.track(this, ANALYTICS_SCREEN_CONTRIBUTE, eventHashMap);
        } catch (Exception e) {
        }
    }

    //Code for in app purchases flow
    private void setupBilling() {
        // Pending purchases are enabled so that onPurchasesUpdated can receive PENDING purchases;
        // setListener(this) routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The code is stored before branching, because handleError picks its layout from
                // the field rather than from the result.
                if (billingResult != null)
                    billingResultCode = billingResult.getResponseCode();
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    setupProductList();
                } else handleError();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * The list is rebuilt from the SKU id resource on every call, so a timeout retry queries the
     * same ids again.
     */
    private void setupProductList() {
        skuList = new ArrayList<>();
        skuList.addAll(Arrays.asList(getResources().getStringArray(R.array.sku_id_list)));
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> handleSKUListResponse(billingResult, skuDetailsList));
    }

    /**
     * There are three outcomes. OK with products fills the grid. OK with an empty list shows the
     * coming-soon layout, and the retry row stays hidden because code 0 is neither a disconnect
     * nor a timeout. Every other code goes to handleError.
     */
    private void handleSKUListResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult != null)
            billingResultCode = billingResult.getResponseCode();
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !Utils.isEmpty(skuDetailsList))
            handleSKUSuccessResponse(skuDetailsList);
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && Utils.isEmpty(skuDetailsList)) {
            setErrorLayout(R.string.contribution_product_list_coming_soon, R.string.contribution_product_list_coming_soon_description);
            trackAutoEventContributionError(BillingErrorEventCode.ITEM_NOT_LISTED.name());
        } else handleError();
    }

    /**
     * Sorts the list in place by price in micros, so a SKU at 990000 (0.99) comes before one at
     * 4990000 (4.99). The sorted list is then shown three per row.
     */
    private void handleSKUSuccessResponse(List<SkuDetails> skuDetailsList) {
        setContributionView();
        Collections.sort(skuDetailsList, (skuDetails, t1) ->
                Long.compare(skuDetails.getPriceAmountMicros(), t1.getPriceAmountMicros()));
        contributionAdapter = new ContributionAdapter(ContributionActivity.this, skuDetailsList);
        productList.setLayoutManager(new GridLayoutManager(ContributionActivity.this, 3, RecyclerView.VERTICAL, false));
        productList.setAdapter(contributionAdapter);
        contributionAdapter.notifyDataSetChanged();
        // The observer is registered only after the first notifyDataSetChanged, so it fires on
        // later changes only. In practice those are the adapter's own notifications after a row is
        // tapped. It then enables the button and appends the chosen price to its label.
        contributionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (sharedPrefManager.getContributionSkuDetails() != null) {
                    makePayment.setAlpha(1.0f);
                    makePaymentText.setText(String.format("%s%s",
                            getResources().getString(R.string.contribution_button_label),
                            sharedPrefManager.getContributionSkuDetails().getPrice()));
                }
            }
        });
    }

    /**
     * Every purchase in an OK result is first passed to handlePurchase. A PENDING purchase then
     * dims the button to block repeat payments, and any other state restores it with the price
     * label. USER_CANCELED is only logged. Codes at or above SERVICE_UNAVAILABLE also show a
     * failure toast; these include BILLING_UNAVAILABLE, ERROR and ITEM_ALREADY_OWNED. The negative
     * codes, such as SERVICE_TIMEOUT, take none of these branches.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    makePayment.setAlpha(0.25f);
                    makePaymentText.setText(getResources().getString(R.string.contribution_payment_pending_label));
                    trackAutoEventTransaction(BillingPurchaseStatus.PENDING.name());
                } else {
                    makePayment.setAlpha(1.0f);
                    makePaymentText.setText(String.format("%s%s",
                            getResources().getString(R.string.contribution_button_label),
                            sharedPrefManager.getContributionSkuDetails().getPrice()));
                    trackAutoEventTransaction(BillingPurchaseStatus.SUCCESS.name());
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            trackAutoEventTransaction(BillingPurchaseStatus.CANCEL.name());
        } else if (billingResult.getResponseCode() >= BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
            trackAutoEventTransaction(BillingPurchaseStatus.FAILED.name());
            showToast(getResources().getString(R.string.contribution_error_message),
                    getResources().getString(R.string.contribution_try_again_message));
        }
    }

    /**
     * Does nothing when no product is selected. The click handler only calls it at full alpha,
     * which the observer sets only after a selection has been made.
     */
    private void launchBillingFlow() {
        SkuDetails skuDetails;
        if ((skuDetails = sharedPrefManager.getContributionSkuDetails()) != null) {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(this, billingFlowParams);
        }
    }

    /**
     * Tracking runs after super.onBackPressed, which has already asked the activity to finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            AnalyticsManager.track(this, ANALYTICS_CLICK_ON_PHONE_BACK_BUTTON_CONTRIBUTE_SCREEN);
        } catch (Exception e) {
        }
    }

    /**
     * Only acknowledgeProduct affects the purchase; the request map built here is not passed
     * anywhere.
     */
    public void handlePurchase(Purchase purchase) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("package_name", "com.atom.habit.gratitude.meditation");
        requestParams.put("sku_id", purchase.getSku());
        requestParams.put("purchase_token", purchase.getPurchaseToken());
        acknowledgeProduct(purchase);
    }

    /**
     * Consumes the purchase rather than only acknowledging it, and in Play Billing a consumed
     * product can be bought again. The call is skipped for purchases already acknowledged. The
     * result is only shown to the user: OK gives a success message, and any other code says the
     * payment is still processing.
     */
    private void acknowledgeProduct(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingResponseCode.OK)
                    showToast(getResources().getString(R.string.contribution_thanks_message),
                            getResources().getString(R.string.contribution_success_message));
                else showToast(getResources().getString(R.string.contribution_thanks_message),
                            getResources().getString(R.string.contribution_payment_processing_message));
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * A visible previous toast is cancelled before its view is replaced. An empty title hides the
     * title row, so callers pass "" for description-only messages. The y offset of 300 lifts the
     * toast above the bottom edge.
     */
    public void showToast(String title, String description) {
        if (toast.getView() != null && toast.getView().isShown())
            toast.cancel();
        View layout = getLayoutInflater().inflate(R.layout.contribution_toast_layout, (ViewGroup) findViewById(R.id.custom_toast_container));
        TextView text = layout.findViewById(R.id.tv_title);
        if (title.isEmpty()) text.setVisibility(View.GONE);
        else {
            text.setVisibility(View.VISIBLE);
            text.setText(title);
        }
        text = layout.findViewById(R.id.tv_description);
        text.setText(description);
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * The layout and error event follow the stored code, not a parameter. Any code other than the
     * three listed only logs OTHER and leaves the current layout unchanged.
     */
    private void handleError() {
        switch (billingResultCode) {
            case BillingResponseCode.FEATURE_NOT_SUPPORTED:
                setErrorLayout(R.string.contribution_error_featured_not_supported,
                        R.string.contribution_error_featured_not_supported_description);
                trackAutoEventContributionError(BillingErrorEventCode.G_PAY_NOT_SUPPORTED.name());
                break;
            case BillingResponseCode.SERVICE_DISCONNECTED:
                setErrorLayout(R.string.contribution_error_service_disconnected,
                        R.string.contribution_error_service_disconnected_description);
                trackAutoEventContributionError(BillingErrorEventCode.SERVICE_DISCONNECTED.name());
                break;
            case BillingResponseCode.SERVICE_TIMEOUT:
                setErrorLayout(R.string.contribution_error_service_timeout,
                        R.string.contribution_error_service_timeout_description);
                trackAutoEventContributionError(BillingErrorEventCode.SERVICE_TIMEOUT.name());
                break;
            default:
                trackAutoEventContributionError(BillingErrorEventCode.OTHER.name());
        }
    }

    /**
     * Restores the normal content and hides the retry row. This undoes whatever an earlier
     * setErrorLayout showed, for example after a successful retry.
     */
    private void setContributionView() {
        tvTitle.setText(getString(R.string.we_love_you));
        tvDescription.setText(getString(R.string.contribution_description));
        ivStatus.setImageResource(R.drawable.ic_heart);
        makePayment.setVisibility(View.VISIBLE);
        llRetry.setVisibility(View.GONE);
    }

    /**
     * Hides the pay button. The retry row appears only for SERVICE_DISCONNECTED and
     * SERVICE_TIMEOUT, the two codes handleRetryClick knows how to recover from.
     */
    private void setErrorLayout(int titleId, int descriptionId) {
        tvTitle.setText(getString(titleId));
        tvDescription.setText(getString(descriptionId));
        ivStatus.setImageResource(R.drawable.ic_contribution_error);
        makePayment.setVisibility(View.GONE);
        llRetry.setVisibility(billingResultCode == BillingResponseCode.SERVICE_DISCONNECTED
                || billingResultCode == BillingResponseCode.SERVICE_TIMEOUT
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Sent by name as the errorType value of the contribution error event.
     */
    private enum BillingErrorEventCode {
        SERVICE_DISCONNECTED, SERVICE_TIMEOUT, G_PAY_NOT_SUPPORTED, ITEM_NOT_LISTED, OTHER
    }

    /**
     * Sent by name as the status value of the transaction event.
     */
    private enum BillingPurchaseStatus {
        PENDING, CANCEL, SUCCESS, FAILED
    }
}
