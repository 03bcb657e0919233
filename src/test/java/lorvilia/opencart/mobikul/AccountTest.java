/*
 * Tests the registration and newsletter screens against the ShopServer that TestShop starts before
 * each test. The tests fill forms and press buttons, then wait through TestShop.waitFor for the
 * shop's asynchronous answers to show up. They check three places: the UI, the saved preferences
 * and the server's own state. The cases cover form validation, and a sign-up that logs the
 * customer in. They also cover a repeated e-mail refused even when its letter case differs, and
 * saving and reloading the newsletter choice. The last cases are retry offers from an unreachable
 * or failing shop, and the dialog shown without a network.
 */
package lorvilia.opencart.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.RadioButton;

import com.spenlo.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import lorvilia.opencart.mobikul.databinding.RegistrationBinding;
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = TestShop.start();
    }

    /**
     * Fills every field with valid values and checks male and the agreement box. Each test then
     * changes only what it checks.
     */
    private static void fill(RegistrationBinding form, String firstName, String email) {
        form.firstName.setText(firstName);
        form.lastName.setText("Lovelace");
        form.email.setText(email);
        form.telephone.setText("0301234567");
        form.streetAddress.setText("Unter den Linden 1");
        form.city.setText("Berlin");
        form.postcode.setText("10117");
        form.password.setText("secret");
        form.confirmPassword.setText("secret");
        form.maleRadioButton.setChecked(true);
        form.agreeCheckBox.setChecked(true);
    }

    @Test
    public void registrationChecksTheFormThenLogsInOrShowsTheShopsRefusal() {
        CreateAccountActivity screen = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        // A first name of one space must count as empty: that field gets the required-name error,
        // while the valid e-mail gets none.
        fill(screen.binding, " ", "ada@example.com");
        // Female is checked now, and the next fill checks male. The gender map asserted later
        // shows the last choice is the one saved.
        screen.binding.femaleRadioButton.setChecked(true);
        screen.binding.submit.performClick();
        assertEquals(screen.getString(R.string.fname_is_required), screen.binding.firstName.getError().toString());
        assertNull(screen.binding.email.getError());

        fill(screen.binding, "Ada", "ada@example.com");
        screen.binding.submit.performClick();
        // A successful sign-up starts MainActivity and finishes the form. The login flag and the
        // customer id the shop gave this token then appear in the saved preferences.
        assertEquals(MainActivity.class.getName(), TestShop.nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(TestShop.preferences().getBoolean("isLoggedIn", false));
        assertEquals(shop.customerOf(TestShop.TOKEN).toString(), TestShop.preferences().getString("customer_id", null));
        assertEquals(Map.of("female", 0, "male", 1), shop.gender(shop.customerOf(TestShop.TOKEN)));

        CreateAccountActivity again = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        // The same e-mail in upper case: the shop's duplicate warning arrives as a toast, and the
        // screen stays open.
        fill(again.binding, "Ada", "ADA@example.com");
        again.binding.submit.performClick();
        // The shop answers asynchronously, so the toast text is checked through waitFor rather
        // than once.
        TestShop.waitFor(() -> "Warning: E-Mail Address is already registered!".equals(TestShop.toastText()));
        assertFalse(again.isFinishing());
    }

    /**
     * Returns only once the content layout is shown, so the radio buttons hold the choice loaded
     * from the shop.
     */
    private static NewsLetterSubsActivity newsletter() {
        NewsLetterSubsActivity screen = Robolectric.buildActivity(NewsLetterSubsActivity.class).setup().get();
        TestShop.waitFor(() -> screen.binding.contentLayout.isShown());
        return screen;
    }

    @Test
    public void newsletterShowsAndChangesTheCustomersChoiceAndKeepsAnUntouchedOne() {
        int customer = TestShop.logIn(shop);
        NewsLetterSubsActivity screen = newsletter();
        RadioButton yes = screen.findViewById(R.id.yes);
        // A newly logged-in customer loads with No checked.
        assertFalse(yes.isChecked());
        assertTrue(((RadioButton) screen.findViewById(R.id.no)).isChecked());
        yes.setChecked(true);
        screen.binding.submitButton.performClick();
        // The progress dialog shown while saving is also the latest alert dialog. The wait passes
        // over it until the answer dialog takes its place.
        AlertDialog answer = TestShop.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog ? null : ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Success: Your newsletter subscription has been successfully updated!", shadowOf(answer).getMessage().toString());
        // The server now holds 1 as this customer's newsletter value.
        assertEquals(1, shop.newsletter(customer));

        // Reopening shows Yes, and submitting it unchanged must keep the stored 1. The wait is for
        // a new answer dialog that is neither the first one nor a progress dialog.
        NewsLetterSubsActivity again = newsletter();
        assertTrue(((RadioButton) again.findViewById(R.id.yes)).isChecked());
        again.binding.submitButton.performClick();
        TestShop.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != answer && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals(1, shop.newsletter(customer));
    }

    @Test
    public void registrationAndNewsletterSaveOfferARetryWhenTheShopCantBeReachedOrFails() {
        CreateAccountActivity screen = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        fill(screen.binding, "Ada", "ada@example.com");
        // First an unreachable shop, then a reachable one answering with status 500; both must end
        // in a retry offer.
        shop.setUnreachable(true);
        screen.binding.submit.performClick();
        TestShop.retryOffered();
        shop.setUnreachable(false);
        shop.setErrorStatus(500);
        // Drops the dialog left from the first attempt before the second attempt is made.
        SweetAlertHelper.Companion.setDialog(null);
        screen.binding.submit.performClick();
        TestShop.retryOffered();

        // Status 0 stops the forced errors, so login and the newsletter load succeed before the
        // failing save.
        shop.setErrorStatus(0);
        TestShop.logIn(shop);
        NewsLetterSubsActivity newsletter = newsletter();
        shop.setErrorStatus(500);
        SweetAlertHelper.Companion.setDialog(null);
        newsletter.binding.submitButton.performClick();
        TestShop.retryOffered();
    }

    @Test
    public void newsletterWithoutNetworkShowsTheDialog() {
        // With no active network the screen shows the offline dialog when it is created and never
        // builds its binding, so binding stays null.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NewsLetterSubsActivity screen = Robolectric.buildActivity(NewsLetterSubsActivity.class).setup().get();
        assertEquals(screen.getString(R.string.intenet_unavailable), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(screen.binding);
    }
}
