/*
 * Drives the wishlist screens against a live shop. Each test gets a newly registered, logged-in
 * customer, whose wishlist starts empty. add sends WishlistRequest from a product screen and waits
 * until the shop has each id. open builds MyWishlistActivity and waits until its list and cart
 * menu are ready, and row finds a listed item by its tag. The tests then compare what the screens
 * show with what the shop holds.
 */
package lorvilia.opencart.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.spenlo.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import lorvilia.opencart.mobikul.dialog.SweetAlertHelper;
import lorvilia.opencart.mobikul.handlers.WishlistRequest;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WishlistTest {
    private ShopServer shop;
    /**
     * Id of this test's customer, used to read the shop's wishlist back.
     */
    private int customer;

    @Before
    public void setUp() {
        shop = TestShop.start();
        customer = TestShop.logIn(shop);
    }

    /** Adds the products through the app's own request, made from the product screen. */
    private void add(String... productIds) {
        ViewProductSimple product = Robolectric.buildActivity(ViewProductSimple.class).setup().get();
        for (String id : productIds) {
            new WishlistRequest(product).addToWishlist(id);
            // Waiting for each id means the shop gets them one at a time in the given order, and
            // the row positions checked later follow that order.
            TestShop.waitFor(() -> shop.wishlist(customer).contains(id));
        }
    }

    private static MyWishlistActivity open(Intent intent) {
        MyWishlistActivity screen = Robolectric.buildActivity(MyWishlistActivity.class, intent).setup().get();
        // A shown container means the list arrived; a non-null cart menu item means the options
        // menu exists, which the badge check needs.
        TestShop.waitFor(() -> screen.getWishlistBinding().wishlistContainer.isShown() && screen.getCartMenuItem() != null);
        return screen;
    }

    private static View row(MyWishlistActivity screen, int position) {
        // Rows carry the tag "my_wishlist_item" plus their position, so row 1 is
        // "my_wishlist_item1".
        return screen.getWishlistBinding().wishlistLayout.findViewWithTag("my_wishlist_item" + position);
    }

    @Test
    public void addToWishlistReachesTheShopShowsItsMessageAndClearsTheFlag() {
        String id = "40";
        LoginActivity.Companion.setWishlistFlag(true);
        add(id);
        // For id 40, the expected toast is built from the shop's own name for product 40.
        assertEquals("Success: You have added " + shop.productName(id) + " to your wish list!", TestShop.waitFor(TestShop::toastText));
        assertFalse(LoginActivity.Companion.getWishlistFlag());
        assertEquals(shop.productName(id), ((TextView) row(open(null), 0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void wishlistListsOpensAddsToCartAndUpdatesQuantities() {
        List<String> ids = List.of("40", "30");
        add(ids.get(0), ids.get(1));
        MyWishlistActivity screen = open(null);
        assertEquals(2, screen.getWishlistBinding().wishlistRecyclerView.getAdapter().getItemCount());

        row(screen, 0).findViewById(R.id.name).performClick();
        assertEquals(ids.get(0), shadowOf(screen).getNextStartedActivity().getStringExtra("idOfProduct"));
        // Unlike row 0 below, row 1's add-to-cart does not add the product; it starts
        // ViewProductSimple for that product.
        row(screen, 1).findViewById(R.id.add_to_cart).performClick();
        Intent withOptions = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewProductSimple.class.getName(), withOptions.getComponent().getClassName());
        assertEquals(ids.get(1), withOptions.getStringExtra("idOfProduct"));

        row(screen, 0).findViewById(R.id.add_to_cart).performClick();
        // cartItems turns "1" once the app has handled the cart answer, after which the shop and
        // the badge both show one item.
        TestShop.waitFor(() -> "1".equals(TestShop.preferences().getString("cartItems", null)));
        assertEquals(Integer.valueOf(1), shop.cart(TestShop.TOKEN).get(ids.get(0)));
        assertEquals("1", ((CartBadge) ((android.graphics.drawable.LayerDrawable) screen.getCartMenuItem().getIcon()).findDrawableByLayerId(R.id.ic_badge)).getCount());

        ((EditText) row(screen, 1).findViewById(R.id.qty)).setText("3");
        // Clicking the layout's child at index 1 after the edit sends the quantity, and the shop
        // then holds 3 for product 30.
        screen.getWishlistBinding().wishlistLayout.getChildAt(1).performClick();
        TestShop.waitFor(() -> "Success: Your wish list has been updated!".equals(TestShop.toastText()));
        assertEquals(3, shop.wishlistQuantity(customer, ids.get(1)));
    }

    @Test
    public void removeAsksThenListsTheWishlistWithoutIt() {
        List<String> ids = List.of("40", "30");
        add(ids.get(0), ids.get(1));
        MyWishlistActivity screen = open(null);
        row(screen, 0).findViewById(R.id.remove).performClick();
        // Confirming makes the screen finish and start itself again; reopened is that start, which
        // is built below to list what remains.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent reopened = TestShop.nextStarted(screen);
        assertTrue(screen.isFinishing());
        assertEquals(List.of(ids.get(1)), shop.wishlist(customer));
        MyWishlistActivity again = open(reopened);
        assertEquals(1, again.getWishlistBinding().wishlistRecyclerView.getAdapter().getItemCount());
        assertEquals(shop.productName(ids.get(1)), ((TextView) row(again, 0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aFailingShopOffersARetryForTheListAndForAnAddition() {
        // From here on, every shop answer has status 500.
        shop.setErrorStatus(500);
        Robolectric.buildActivity(MyWishlistActivity.class).setup();
        TestShop.retryOffered();
        // Cleared so that the second wait cannot return the first retry dialog.
        SweetAlertHelper.Companion.setDialog(null);
        new WishlistRequest(Robolectric.buildActivity(ViewProductSimple.class).setup().get()).addToWishlist("40");
        TestShop.retryOffered();
    }

    @Test
    public void emptyWishlistShowsTheShopsMessageAndAGuestIsWarned() {
        MyWishlistActivity empty = Robolectric.buildActivity(MyWishlistActivity.class).setup().get();
        // The fresh customer's wishlist is empty, so the shop's empty message appears.
        TestShop.waitFor(() -> empty.getWishlistBinding().emptyText.isShown());
        assertEquals("Your wish list is empty.", empty.getWishlistBinding().emptyText.getText().toString());

        TestShop.preferences().edit().putBoolean("isLoggedIn", false).commit();
        MyWishlistActivity guest = Robolectric.buildActivity(MyWishlistActivity.class).setup().get();
        // Read without waiting: the guest warning is already showing once setup returns.
        Dialog warning = SweetAlertHelper.Companion.getDialog();
        assertTrue(warning.isShowing());
        assertEquals(guest.getString(R.string.guest_wishlist_msg), ((TextView) warning.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
    }
}
