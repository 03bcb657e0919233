/*
 * Tests the checkout steps against the ShopServer that TestShop starts before each test. Helpers
 * log a customer in and start CheckoutActivity for that customer's address. They then wait for the
 * shipping fragment in R.id.container to list the shop's methods. Clicks reach the shop
 * asynchronously, so each one is checked in the UI and in the server's state for the session
 * token. The cases cover shipping methods and delivery slots per date, and the payment step with
 * its terms. They also cover error statuses and an unreachable shop, which must leave the screens
 * usable or offer a retry. The last case is a method set on the fragment before its view exists.
 */
package lorvilia.opencart.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.spenlo.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import lorvilia.opencart.mobikul.Model.ShippingMethodModel.ShippingMethod;
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper;
import lorvilia.opencart.mobikul.fragment.PaymentMethodFragment;
import lorvilia.opencart.mobikul.fragment.ShippingMethodFragment;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = TestShop.start();
    }

    /** CheckoutActivity for the logged-in customer's address, once the shipping methods are listed. */
    private CheckoutActivity checkout() {
        CheckoutActivity activity = open();
        // Method buttons appear only after the shop's answer, so the wait ends when
        // methodsContainer gets its first child.
        TestShop.waitFor(() -> shipping(activity).getBinding().methodsContainer.getChildCount() > 0);
        return activity;
    }

    /** CheckoutActivity for the logged-in customer's address, just started. */
    private CheckoutActivity open() {
        // The address id travels as a string extra.
        int customer = TestShop.logIn(shop);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra("address_id", String.valueOf(shop.addressOf(customer)));
        return Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
    }

    private static ShippingMethodFragment shipping(CheckoutActivity activity) {
        return (ShippingMethodFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RadioGroup group(View container) {
        // The method, slot and payment containers each keep their RadioGroup as the first child.
        // Before it is added, getChildAt gives null, so callers wait on group until it exists.
        return (RadioGroup) ((android.view.ViewGroup) container).getChildAt(0);
    }

    private static void pickDate(ShippingMethodFragment fragment, LocalDate day) {
        // Clicking the date row opens a DatePickerDialog. Its month is 0-based, hence the minus
        // one: March 2 becomes updateDate(year, 2, 2).
        fragment.getBinding().dateLayout.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Pressing the positive button hands the picked date to the fragment.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Chooses the method in the shipping step, then presses Continue and returns the payment step. */
    private PaymentMethodFragment chooseShipping(CheckoutActivity activity, int index) {
        ShippingMethodFragment fragment = (ShippingMethodFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RadioButton method = (RadioButton) group(fragment.getBinding().methodsContainer).getChildAt(index);
        method.performClick();
        // Each method button's tag is its code. The wait ends once the server stores that code for
        // the token, which means the shop accepted it.
        TestShop.waitFor(() -> method.getTag().equals(shop.shippingMethod(TestShop.TOKEN)));
        return moveOn(activity, fragment);
    }

    /** Presses Continue, again until the app has the shop's acceptance of the method, and returns the payment step. */
    private static PaymentMethodFragment moveOn(CheckoutActivity activity, ShippingMethodFragment fragment) {
        // The shipping step must still be the one shown when this starts.
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        return TestShop.waitFor(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            // Continue is pressed on every poll while shipping is shown, because moveOn does
            // nothing until the shop's acceptance of the method has arrived.
            if (shown == fragment) {
                fragment.getBinding().checkoutContinue.performClick();
            }
            // The payment fragment is returned only once its view exists, since callers read views
            // from it straight away.
            return shown instanceof PaymentMethodFragment p && p.getView() != null ? p : null;
        });
    }

    @Test
    public void shippingListsQuotesSavesTheMethodAndSlotsPerDateThenContinuesToPayment() {
        CheckoutActivity activity = checkout();
        ShippingMethodFragment fragment = (ShippingMethodFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RadioGroup methods = group(fragment.getBinding().methodsContainer);
        // The shop quotes two methods: flat rate first and pickup second, each tagged with its
        // code.
        assertEquals(2, methods.getChildCount());
        assertEquals("Flat Shipping Rate", ((RadioButton) methods.getChildAt(0)).getText().toString());
        assertEquals("pickup.pickup", methods.getChildAt(1).getTag());
        assertEquals(2, fragment.getBinding().quotesContainer.getChildCount());
        // The shipping address image shows the selected drawable while this step is active.
        assertEquals(R.drawable.checkout_selected, shadowOf(activity.checkoutBinding.shippingAddressImage.getBackground()).getCreatedFromResId());
        // Continue with no method chosen: after the main looper idles, the shipping step is still
        // the one shown.
        fragment.getBinding().checkoutContinue.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        methods.getChildAt(0).performClick();
        assertEquals("flat.flat", TestShop.waitFor(() -> shop.shippingMethod(TestShop.TOKEN)));

        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        // TemporalAdjusters.next always gives a Sunday after today, never today itself.
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
        pickDate(fragment, sunday);
        TextView message = fragment.getBinding().timeslotMessage;
        TestShop.waitFor(() -> message.getVisibility() == View.VISIBLE);
        // Dates are shown as dd-MM-yyyy. A Sunday gets the no-slots message carrying that date.
        assertEquals("No delivery slots on " + sunday.format(format), message.getText().toString());

        LocalDate monday = sunday.plusDays(1);
        pickDate(fragment, monday);
        View slots = fragment.getBinding().timeslotContainer;
        RadioGroup slotGroup = TestShop.waitFor(() -> group(slots));
        // A Monday hides the message, lists three slots, and shows the chosen date in
        // deliveryDate.
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(3, slotGroup.getChildCount());
        assertEquals(monday.format(format), fragment.getBinding().deliveryDate.getText().toString());
        slotGroup.getChildAt(1).performClick();
        // The id is the day's epoch day times ten plus 2 for the second button. Epoch day 20000
        // gives 200002, stored as "date/200002".
        long id = monday.toEpochDay() * 10 + 2;
        assertEquals(monday.format(format) + "/" + id, TestShop.waitFor(() -> shop.timeslot(TestShop.TOKEN)));

        // The comment typed here must reach the shop once Continue moves on to payment.
        fragment.getBinding().comment.setText("Ring twice");
        PaymentMethodFragment payment = moveOn(activity, fragment);
        // The wait for the payment methods' RadioGroup makes sure the payment step has loaded
        // before the comment is checked.
        TestShop.waitFor(() -> group(payment.getView().findViewById(R.id.payment_container)));
        assertEquals("Ring twice", shop.comment(TestShop.TOKEN));
    }

    @Test
    public void paymentListsMethodsAfterShippingSavesTheChoiceAndShowsTheTerms() {
        CheckoutActivity activity = checkout();
        PaymentMethodFragment payment = chooseShipping(activity, 0);
        View container = payment.getView().findViewById(R.id.payment_container);
        RadioGroup methods = TestShop.waitFor(() -> group(container));
        assertEquals(2, methods.getChildCount());
        assertEquals("Cash On Delivery", ((RadioButton) methods.getChildAt(0)).getText().toString());
        // The payment image shows the selected drawable once checkout reaches this step.
        assertEquals(R.drawable.checkout_selected, shadowOf(activity.checkoutBinding.paymentMethodImage.getBackground()).getCreatedFromResId());

        // Choosing the second method stores bank_transfer, and the shop's success message appears
        // as a toast.
        methods.getChildAt(1).performClick();
        assertEquals("bank_transfer", TestShop.waitFor(() -> shop.paymentMethod(TestShop.TOKEN)));
        assertEquals("Success: You have changed payment method!", TestShop.waitFor(TestShop::toastText));

        payment.getView().findViewById(R.id.terms_and_conditions).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        WebView web = terms.findViewById(R.id.webView);
        // The terms dialog's WebView is loaded with HTML, where the ampersand is escaped, so the
        // check looks for &amp;.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Terms &amp; Conditions"));
    }

    @Test
    public void errorStatusesLeaveTheDatePickerAndLaterChoicesWorking() {
        // With every answer a 500, opening checkout must end with no SweetAlert dialog left, and
        // the date picker must still open.
        shop.setErrorStatus(500);
        ShippingMethodFragment failed = shipping(open());
        TestShop.waitFor(() -> SweetAlertHelper.Companion.getDialog() == null);
        failed.getBinding().dateLayout.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

        shop.setErrorStatus(0);
        CheckoutActivity activity = checkout();
        shop.setErrorStatus(500);
        // A method is clicked while the shop fails, and settle gives that call time to finish
        // before the error status is cleared.
        group(shipping(activity).getBinding().methodsContainer).getChildAt(0).performClick();
        TestShop.settle(500);
        shop.setErrorStatus(0);
        // After the shop recovers, choosing pickup must still reach payment. The failing payment
        // click that follows passes as long as nothing throws.
        PaymentMethodFragment payment = chooseShipping(activity, 1);
        RadioGroup methods = TestShop.waitFor(() -> group(payment.getView().findViewById(R.id.payment_container)));
        shop.setErrorStatus(500);
        methods.getChildAt(0).performClick();
        TestShop.settle(500);
    }

    @Test
    public void aShopOutOfReachGetsTheRetryOfferInBothSteps() {
        // An unreachable shop at start must offer a retry. Later the shop is cut off after a
        // method is stored, so the call made once Continue is pressed fails and offers a retry
        // too.
        shop.setUnreachable(true);
        open();
        TestShop.retryOffered();

        shop.setUnreachable(false);
        CheckoutActivity activity = checkout();
        ShippingMethodFragment fragment = shipping(activity);
        group(fragment.getBinding().methodsContainer).getChildAt(0).performClick();
        TestShop.waitFor(() -> shop.shippingMethod(TestShop.TOKEN));
        shop.setUnreachable(true);
        moveOn(activity, fragment);
        TestShop.retryOffered();
    }

    @Test
    public void aMethodSetBeforeTheViewIsReplacedByTheShopsMethods() {
        CheckoutActivity activity = checkout();
        ShippingMethodFragment fragment = new ShippingMethodFragment();
        // Gson's fromJson accepts this lenient JSON with unquoted names and single quotes. The
        // preset holds a single flat quote.
        fragment.setShippingMethod(new Gson().fromJson("{shippingMethods:{shippingMethods:[{quote:[{code:'flat.flat',title:'Flat',text:'$5'}]}]}}", ShippingMethod.class));
        fragment.setAddressId(activity.getIntent().getStringExtra("address_id"));
        // commitNow attaches the fragment at once, so its view exists before the wait.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        // More than one quote means the shop's two methods have replaced the single preset one.
        TestShop.waitFor(() -> fragment.getBinding().quotesContainer.getChildCount() > 1);
        assertEquals(2, group(fragment.getBinding().methodsContainer).getChildCount());
        assertEquals(2, fragment.getBinding().quotesContainer.getChildCount());
    }
}
