/*
 * Starts the shop fresh, stores a session, and waits for the app's asynchronous answers. start
 * must run before logIn or any activity, because both rely on the wk_token it stores in the
 * "customerData" preferences. waitFor is the loop under settle, nextStarted and retryOffered; each
 * keeps running the main looper until the app has reacted or ten seconds pass.
 */
package lorvilia.opencart.mobikul;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spenlo.android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.function.Supplier;

import cn.pedant.SweetAlert.SweetAlertDialog;
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper;
import shopserver.ShopServer;

/** Starts the shop stand-in for a test and waits for the app's answers from it. */
final class TestShop {
    /**
     * Used both as the app's stored wk_token and as the shop's session key in login and cart
     * lookups.
     */
    static final String TOKEN = "test-session";

    /** The shop, back at its initial data, with the app's session id set to TOKEN. */
    static ShopServer start() {
        ShopServer shop = ShopServer.start();
        // Cleared so that a dialog left by an earlier test is not taken for this test's dialog.
        SweetAlertHelper.Companion.setDialog(null);
        preferences().edit().putString("wk_token", TOKEN).commit();
        return shop;
    }

    static android.content.SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("customerData", Context.MODE_PRIVATE);
    }

    /** Registers a customer at the shop and logs the app's session in as it. */
    static int logIn(ShopServer shop) {
        // A random UUID gives each call its own email address.
        int id = shop.addCustomer("Ada", "Lovelace", "ada-" + UUID.randomUUID() + "@example.com", "secret");
        shop.login(TOKEN, id);
        preferences().edit().putBoolean("isLoggedIn", true).putString("customer_id", String.valueOf(id)).commit();
        return id;
    }

    /** Runs the main looper until the supplier gives a non-null, non-false value, and returns it. */
    static <T> T waitFor(Supplier<T> supplier) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks queued on the main looper, such as answers posted back from request
            // threads; without it the supplier would never see a change.
            shadowOf(Looper.getMainLooper()).idle();
            T value = supplier.get();
            // A Boolean supplier works as a condition: false keeps waiting, and true is returned.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app got no answer in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time, for an answer that shows nothing. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The supplier stays false until the deadline, which keeps the looper running; millis over
        // waitFor's ten-second limit ends in its AssertionError.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The next screen the activity starts, once it starts one. */
    static Intent nextStarted(Activity activity) {
        // getNextStartedActivity gives null until a start is recorded, and it removes the intent
        // it returns.
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** Runs SplashScreen until it opens the home screen, and sets that screen up. */
    static MainActivity home() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent main = nextStarted(splash);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Waits until the app offers its retry, the shared dialog titled R.string.retry, and returns it. */
    static SweetAlertDialog retryOffered() {
        return waitFor(() -> {
            SweetAlertDialog dialog = SweetAlertHelper.Companion.getDialog();
            // Matching the title skips other dialogs held in the same slot.
            return dialog != null && dialog.isShowing() && dialog.getTitleText().equals(RuntimeEnvironment.getApplication().getString(R.string.retry)) ? dialog : null;
        });
    }

    /** The text of the latest toast, whether plain or the app's own (CustomToast) layout. */
    static String toastText() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A custom layout must have its text as the first child of its root ViewGroup.
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString();
    }
}
