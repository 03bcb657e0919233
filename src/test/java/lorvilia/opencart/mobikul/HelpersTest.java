/*
 * Robolectric tests for the app's shared helpers: the SweetAlert dialog helper, the failure
 * callback that offers a retry, the HTML toast, image binding, validation rules, saved searches,
 * search highlighting, the date picker, address-model change notices and the API configuration.
 * Each test starts the local shop through TestShop and a fully set up CategoryActivity that hosts
 * dialogs and records started screens. The helper keeps one current dialog, read back through
 * getDialog, so every dialog assertion concerns whatever was shown last. shown() flattens that
 * dialog into one string so a single assertEquals covers type, texts, buttons and cancelability.
 */
package lorvilia.opencart.mobikul;

import static cn.pedant.SweetAlert.SweetAlertDialog.BUTTON_CANCEL;
import static cn.pedant.SweetAlert.SweetAlertDialog.BUTTON_CONFIRM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.Observable;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.spenlo.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import cn.pedant.SweetAlert.SweetAlertDialog;
import lorvilia.opencart.mobikul.Retrofit.ContextCallback;
import lorvilia.opencart.mobikul.adapter.SearchResultAdapter;
import lorvilia.opencart.mobikul.address.AddressFormModel;
import lorvilia.opencart.mobikul.api.AppConfig;
import lorvilia.opencart.mobikul.dialog.CustomToast;
import lorvilia.opencart.mobikul.dialog.ImageBindingAdapters;
import lorvilia.opencart.mobikul.dialog.SessionManager;
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper;
import lorvilia.opencart.mobikul.dialog.ValidationUtils;
import lorvilia.opencart.mobikul.helper.DatePickerHelper;
import lorvilia.opencart.mobikul.helper.Utils;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Dialogs are shown through this instance but read back through the companion's getDialog,
     * which holds one current dialog at a time and returns null after dismissDialog or a retry's
     * OK.
     */
    private final SweetAlertHelper alerts = SweetAlertHelper.Companion.getInstance();
    private ShopServer shop;
    private ActivityController<CategoryActivity> controller;
    private CategoryActivity activity;

    @Before
    public void setUp() {
        shop = TestShop.start();
        // setup() drives the activity through create, start and resume, so tests get a visible
        // screen that can host dialogs and record the intents it starts.
        controller = Robolectric.buildActivity(CategoryActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Returns null once the helper has forgotten its dialog, so shown() may only be called while a
     * dialog is current.
     */
    private static SweetAlertDialog dialog() {
        return SweetAlertHelper.Companion.getDialog();
    }

    /** The shown dialog: "type|title|content|confirm|cancel" ("-": hidden), "|fixed": not cancelable. */
    private static String shown() {
        StringBuilder text = new StringBuilder(dialog().getAlerType() + "|" + dialog().getTitleText() + "|" + dialog().getContentText());
        // Only visible buttons add their text; a hidden one adds "-", so an info dialog with just
        // OK reads "OK|-".
        for (int i : new int[] {BUTTON_CONFIRM, BUTTON_CANCEL}) {
            text.append("|").append(dialog().getButton(i).getVisibility() == View.VISIBLE ? dialog().getButton(i).getText() : "-");
        }
        // Asserting here makes every shown() call also prove the dialog is on screen, not merely
        // held by the helper.
        assertTrue(dialog().isShowing());
        // Cancelability is read through the Robolectric shadow of the dialog.
        return text + (shadowOf(dialog()).isCancelable() ? "" : "|fixed");
    }

    @Test
    public void dialogsShowTheirTextsAndButtons() {
        // Empty title and content fall back to default loading texts, as the expected string
        // shows.
        alerts.showLoading(activity, "", "");
        SweetAlertDialog loading = dialog();
        assertEquals("5|Loading|Please wait a moment…|-|-|fixed", shown());
        // A second showLoading builds a new dialog rather than reusing the first; the first is
        // closed afterwards, which waitFor polls for.
        alerts.showLoading(activity, "", "");
        assertNotSame(loading, dialog());
        assertEquals("5|Loading|Please wait a moment…|-|-|fixed", shown());
        TestShop.waitFor(() -> !loading.isShowing());

        alerts.showInfo(activity, "Sorry", "Gone");
        assertEquals("1|Sorry|Gone|OK|-", shown());
        alerts.showConfirm(activity, "Remove", "Sure?");
        assertEquals("3|Remove|Sure?|Yes|No", shown());
        SweetAlertDialog confirm = dialog();
        // dismissDialog forgets the dialog at once, so getDialog is null immediately, while the
        // close itself is awaited below.
        SweetAlertHelper.Companion.dismissDialog();
        assertNull(dialog());
        TestShop.waitFor(() -> !confirm.isShowing());
        // The title argument is ignored here, as the expected "Warning" title shows, and the
        // dialog cannot be cancelled.
        alerts.showNonCancelableWarning(activity, "ignored", "Sold out");
        assertEquals("3|Warning|Sold out|OK|-|fixed", shown());
        SweetAlertDialog warning = dialog();
        warning.getButton(BUTTON_CONFIRM).performClick();
        TestShop.waitFor(() -> !warning.isShowing());

        // The last argument travels to the login screen as the productId extra, checked after OK
        // is tapped.
        alerts.showLoginRequired(activity, "ignored", "Sign in", "42");
        assertEquals("3|Warning|Sign in|OK|Cancel", shown());
        dialog().getButton(BUTTON_CONFIRM).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName() + " 42", login.getComponent().getClassName() + " " + login.getStringExtra("productId"));
        // Unlike showLoginRequired, this dialog is not cancelable; its OK also opens
        // LoginActivity, with no product id.
        alerts.showWarning(activity, "ignored", "Guest");
        assertEquals("3|Warning|Guest|OK|Cancel|fixed", shown());
        dialog().getButton(BUTTON_CONFIRM).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedCallOffersRetryWhoseOkRecreatesTheScreenAlsoAfterAClosedDialogOrASpinner() {
        // The retry must appear even though a dialog was shown and closed just before it.
        alerts.showInfo(activity, "Sorry", "Gone");
        SweetAlertDialog info = dialog();
        info.getButton(BUTTON_CONFIRM).performClick();
        TestShop.waitFor(() -> !info.isShowing());
        // Calling onFailure directly with a null call and an IOException drives the failure path
        // without any request; the message fills both title and content.
        new ContextCallback<Object>(null, activity).onFailure(null, new IOException("no network"));
        SweetAlertDialog retry = dialog();
        assertEquals("3|Could not reach the shop. Try again.|Could not reach the shop. Try again.|OK|-", shown());
        // A second failure while the retry is up keeps the same dialog instead of stacking
        // another.
        new ContextCallback<Object>(null, activity).onFailure(null, new IOException("no network"));
        assertSame(retry, dialog());
        // OK clears the helper's dialog and recreates the screen, so the controller ends up
        // holding a new activity instance.
        retry.getButton(BUTTON_CONFIRM).performClick();
        assertNull(dialog());
        TestShop.waitFor(() -> controller.get() != activity);

        // Logging out against an unreachable shop reaches the same retry from a real request.
        TestShop.logIn(shop);
        MainActivity home = TestShop.home();
        shop.setUnreachable(true);
        home.binding.logoutLink.performClick();
        TestShop.retryOffered();
        assertEquals("3|Could not reach the shop. Try again.|Could not reach the shop. Try again.|OK|-", shown());
    }

    @Test
    public void customToastShowsTheHtmlMessage() {
        // A null message shows no toast at all.
        CustomToast.Companion.getInstance().show(activity, null);
        assertNull(ShadowToast.getLatestToast());
        // The message is parsed as HTML: the tags are dropped and the entity decoded, giving
        // "Saved & sent".
        CustomToast.Companion.getInstance().show(activity, "<b>Saved</b> &amp; sent");
        assertEquals("Saved & sent", TestShop.toastText());
    }

    @Test
    public void imageLoadsFromTheShopOverThePlaceholder() {
        com.bumptech.glide.Glide.with(activity);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // Glide starts its requests once the screen's lifecycle reaches it
        ImageView image = new ImageView(activity);
        // Giving the view a size lets Glide start the load, since it waits for the target's
        // dimensions.
        image.layout(0, 0, 100, 100);
        ImageBindingAdapters.loadImage(image, shop.url() + "image/sony_vaio.png");
        // Matching constant states shows the placeholder resource is set synchronously, before the
        // shop answers.
        assertSame(ContextCompat.getDrawable(activity, R.drawable.placeholder).getConstantState(), image.getDrawable().getConstantState());
        // A failed load leaves the placeholder; a decoded answer is a GlideBitmapDrawable.
        TestShop.waitFor(() -> image.getDrawable().getCurrent() instanceof GlideBitmapDrawable);

        ImageView empty = new ImageView(activity);
        empty.layout(0, 0, 100, 100);
        // An empty URL still ends in a decoded bitmap rather than leaving the placeholder.
        ImageBindingAdapters.loadImage(empty, "");
        TestShop.waitFor(() -> empty.getDrawable() != null && empty.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
    }

    @Test
    public void validationRules() {
        String results = "";
        // Only the first address passes: mixed case, dots, hyphens and underscores are accepted,
        // while no dot after the @, a one-letter or six-letter ending, or a space fails.
        for (String email : new String[] {"A.b-c_d@Mail.Example.INFO", "ada@example", "ada@example.c", "ada@example.museum", "ada b@example.com"}) {
            results += ValidationUtils.matchesEmailPattern(email) + " ";
        }
        // Both length rules are checked at their boundary: "ab" fails and "abc" passes the first;
        // "abc" fails and "abcd" passes the second.
        results += ValidationUtils.isMoreThanTwoChars("ab") + " " + ValidationUtils.isMoreThanTwoChars("abc");
        assertEquals("true false false false false false true false true", results + " " + ValidationUtils.isAtLeastFourChars("abc") + " " + ValidationUtils.isAtLeastFourChars("abcd"));
    }

    @Test
    public void md5AndSavedSearches() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utils.md5(""));
        // "apple" is added twice but saved once, so the saved searches behave as a set; Set.of
        // makes the comparison order-free.
        for (String search : new String[] {"apple", "tab", "apple"}) Utils.addToSavedSet(search, activity);
        assertEquals(Set.of("apple", "tab"), SessionManager.Companion.getSavedSet(activity));
    }

    @Test
    public void highlightTextBoldsTheFirstMatchOnly() {
        SearchResultAdapter adapter = new SearchResultAdapter(activity, new ArrayList<>(), "");
        // Matching ignores case: "SHOE" finds "Shoe" at index 4, so the span covers 4 to 8, and
        // the later "shoe" gets no span.
        Spanned text = adapter.highlightText("Red Shoes, shoes", "SHOE");
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        // Style 1 is Typeface.BOLD.
        assertEquals("1 4-8 1", bold.length + " " + text.getSpanStart(bold[0]) + "-" + text.getSpanEnd(bold[0]) + " " + bold[0].getStyle());
        // A blank query and a word that does not occur both leave the text unstyled.
        for (String none : new String[] {"  ", "boot"}) assertEquals(0, adapter.highlightText("Red Shoes", none).getSpans(0, 9, StyleSpan.class).length);
    }

    @Test
    public void datePickerGivesThePickedDateInTheFormat() {
        String[] picked = new String[1];
        // The pattern is written in upper case, yet the expected result uses day of month and
        // calendar year.
        DatePickerHelper.show(activity, "DD/MM/YYYY", date -> picked[0] = date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 30 Dec 2030: day-in-year 364, week-year 2031.
        dialog.updateDate(2030, 11, 30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // waitFor hands back the supplier's value, here the string the callback stored.
        assertEquals("30/12/2030", TestShop.waitFor(() -> picked[0]));
    }

    @Test
    public void addressSettersNotifyTheirPropertyIds() {
        AddressFormModel model = new AddressFormModel();
        List<Integer> ids = new ArrayList<>();
        // Each setter fires this callback once with its generated property id, so the list follows
        // the order of the setter calls.
        model.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int id) { ids.add(id); }
        });
        model.setAddress1("a"); model.setAddress2("b"); model.setCity("c"); model.setCompany("d"); model.setCoutryName("e"); model.setEmail("f");
        model.setFax("g"); model.setFirstName("h"); model.setLastName("i"); model.setStateName("j"); model.setTelephone("k"); model.setZip("l");
        assertEquals(Arrays.asList(1, 2, 3, 4, 6, 8, 9, 10, 13, 17, 18, 23), ids);
    }

    @Test
    public void appConfigPointsAtTheShopsApi() {
        AppConfig config = AppConfig.INSTANCE;
        // The base URL is the shop URL with its trailing slash replaced by the REST route,
        // followed by the expected admin user and password, all compared as one string.
        assertEquals(shop.url().replaceAll("/$", "?route=wkrestapi/ admin admin"), config.getBaseUrl() + " " + config.getAdminUser() + " " + config.getAdminPassword());
    }
}
