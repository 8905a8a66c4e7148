/*
 * Covers three billing outcomes: no purchase, a purchased item and a pending one, each set through
 * BillingClient's test purchase before the screen opens. Each test opens the screen for day 3,
 * selects the first product through openAndSelectFirst and taps the pay row. It then idles the
 * main looper so billing callbacks run before checking the toast, the pay label and the pay row's
 * alpha. Preferences are reset before each test and test purchases are cleared after it, so no
 * state carries across tests.
 */
package com.lorberia.thrive.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lorberia.thrive.R;
import com.lorberia.thrive.screens.contribution.ContributionActivity;
import com.lorberia.thrive.screens.home.HomeActivityTest;
import com.lorberia.thrive.store.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContributionActivityTest {

    @Before
    public void freshPreferences() throws Exception {
        HomeActivityTest.freshPreferences();
    }

    @After
    public void unpaid() {
        BillingClient.clearTestPurchases();
    }

    /** Opens the screen, lists the products and selects the cheapest, which the grid shows first. */
    private ContributionActivity openAndSelectFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContributionActivity.class)
                .putExtra("INTENT_DAY_NUMBER", 3);
        ContributionActivity activity = Robolectric.buildActivity(ContributionActivity.class, intent).setup().get();
        // Idling runs the queued product query, so the list is filled before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView products = activity.findViewById(R.id.rv_product_list);
        // Measuring and laying out make the grid create item views, so getChildAt(0) has a view to
        // read.
        products.measure(0, 0);
        products.layout(0, 0, 1080, 1200);
        assertEquals(3, products.getAdapter().getItemCount());
        TextView first = products.getChildAt(0).findViewById(R.id.tv_amount);
        // The price text is matched exactly, currency sign and two decimals included.
        assertEquals("₹50.00", first.getText().toString());
        first.performClick();
        // Full alpha marks the pay row active once a product is selected; the pending test expects
        // 0.25 instead.
        assertEquals(1.0f, activity.findViewById(R.id.ll_make_payment).getAlpha(), 0f);
        // Selecting also stores the chosen product, whose sku contribution_small is the one the
        // purchase tests set.
        assertEquals("contribution_small",
                SharedPrefManager.getInstance(activity).getContributionSkuDetails().getSku());
        return activity;
    }

    /**
     * Text of the pay label, compared before and after the purchase flow.
     */
    private String label(ContributionActivity activity) {
        return ((TextView) activity.findViewById(R.id.make_payment_text)).getText().toString();
    }

    @Test
    public void unpaidPurchaseFlowLeavesTheScreenAsItWasWithNoThanks() {
        ContributionActivity activity = openAndSelectFirst();
        String before = label(activity);
        activity.findViewById(R.id.ll_make_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No purchase leaves no toast and the label unchanged, still ending with the selected
        // price.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(before, label(activity));
        assertTrue(before.endsWith("₹50.00"));
    }

    @Test
    public void paidPurchaseIsConsumedAndThanked() {
        // The purchase state is set before opening, so the billing flow started by the tap returns
        // it.
        BillingClient.setTestPurchase("contribution_small", Purchase.PurchaseState.PURCHASED);
        ContributionActivity activity = openAndSelectFirst();
        activity.findViewById(R.id.ll_make_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The thanks toast uses a custom view, so its title and description are read from its
        // child views.
        Toast toast = ShadowToast.getLatestToast();
        String thanks = activity.getString(R.string.contribution_thanks_message);
        assertEquals(thanks, ((TextView) toast.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.contribution_success_message),
                ((TextView) toast.getView().findViewById(R.id.tv_description)).getText().toString());
        // After success the pay row stays at full alpha, unlike the pending case.
        assertEquals(1.0f, activity.findViewById(R.id.ll_make_payment).getAlpha(), 0f);
    }

    @Test
    public void pendingPurchaseDimsThePayButton() {
        BillingClient.setTestPurchase("contribution_small", Purchase.PurchaseState.PENDING);
        ContributionActivity activity = openAndSelectFirst();
        activity.findViewById(R.id.ll_make_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Pending dims the pay row to 0.25 and swaps the label for the pending text.
        assertEquals(0.25f, activity.findViewById(R.id.ll_make_payment).getAlpha(), 0f);
        assertEquals(activity.getString(R.string.contribution_payment_pending_label), label(activity));
    }
}
