/*
 * Robolectric tests for returns and orders: the return form and its validation, the submitted
 * return's detail screen, the order card list, the open-order handler and the product details
 * toggle. Return tests go through the local shop, which records each submitted return by number so
 * sent and shown fields can be compared. Screens needing only a context run in a bare Activity
 * from host(). returnForm, submitReturn and sendReturn build on each other: the form gets its
 * order, product name and product id as extras, submitReturn fills and taps submit, and sendReturn
 * also waits for the screen to finish, which does not happen on a 500 answer.
 */
package lorvilia.opencart.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.spenlo.android.R;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorvilia.opencart.mobikul.Activity.ReturnInfo;
import lorvilia.opencart.mobikul.Activity.ReturnOrderRequest;
import lorvilia.opencart.mobikul.Model.ConfirmModel.Option;
import lorvilia.opencart.mobikul.adapter.OrderReviewAdapter;
import lorvilia.opencart.mobikul.databinding.ProductLayoutBinding;
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper;
import lorvilia.opencart.mobikul.eventbus.provider.EventBusProvider;
import lorvilia.opencart.mobikul.handlers.ProductDetailsToggler;
import lorvilia.opencart.mobikul.handlers.ViewMyOrderHandler;
import lorvilia.opencart.mobikul.helper.AppConstants;
import lorvilia.opencart.mobikul.model.OrderItemModel;
import lorvilia.opencart.mobikul.model.ProductModel;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private ShopServer shop;
    private String productId;

    @Before
    public void setUp() {
        shop = TestShop.start();
        // Every return in these tests is for the shop's first product.
        productId = shop.productIds().get(0);
    }

    private ReturnOrderRequest returnForm() {
        // Order 42 is shown later as "#42" on the return's detail screen, and the product id is
        // sent back as product_id.
        Intent intent = new Intent().putExtra("order_id", "42").putExtra("product", shop.productName(productId))
                .putExtra("product_id", productId);
        return Robolectric.buildActivity(ReturnOrderRequest.class, intent).setup().get();
    }

    /** Fills a good form (opened if it has a comment), sends it and waits for the screen to close. */
    private void sendReturn(ReturnOrderRequest form, String comment) {
        submitReturn(form, comment);
        TestShop.waitFor(form::isFinishing);
    }

    private void submitReturn(ReturnOrderRequest form, String comment) {
        ((TextView) form.findViewById(R.id.fname)).setText("Ada");
        ((TextView) form.findViewById(R.id.lname)).setText("Lovelace");
        ((TextView) form.findViewById(R.id.email)).setText("ada@example.com");
        ((TextView) form.findViewById(R.id.comment)).setText(comment);
        if (!comment.isEmpty()) {
            form.findViewById(R.id.yes).performClick();
        }
        form.findViewById(R.id.submit).performClick();
    }

    private ViewMyReturnActivity showReturn(String returnId) {
        ViewMyReturnActivity screen = Robolectric.buildActivity(ViewMyReturnActivity.class,
                new Intent().putExtra("returnId", returnId)).setup().get();
        // Waiting on the layout's visibility gives the screen time to fetch and show the return
        // before its fields are read.
        TestShop.waitFor(() -> screen.binding.returnLayout.getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * A plain Activity with no app logic, for code that only needs a context and records the
     * screens it starts.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void returnFormStopsAtAnEmptyFirstNameThenSendsAndCloses() {
        ReturnOrderRequest form = returnForm();
        form.findViewById(R.id.submit).performClick();
        // An empty first name sets an error on the field and no loading dialog appears, so nothing
        // is sent.
        assertEquals(form.getString(R.string.fname_is_required), ((TextView) form.findViewById(R.id.fname)).getError().toString());
        assertNull("nothing is sent", SweetAlertHelper.Companion.getDialog());

        sendReturn(form, "Broken lid");
        // returnInfo(1) reads the first return the shop recorded; a comment was given, so opened
        // is sent as "1".
        Map<String, String> sent = shop.returnInfo(1);
        assertEquals("Ada", sent.get("firstname"));
        assertEquals(productId, sent.get("product_id"));
        assertEquals("1", sent.get("opened"));
        assertEquals("Broken lid", sent.get("comment"));
    }

    @Test
    public void returnAnsweredWithAnErrorStatusKeepsTheFormOpen() {
        shop.setErrorStatus(500);
        ReturnOrderRequest form = returnForm();
        submitReturn(form, "Broken lid");
        // The loading dialog going away marks the answer as handled; after the error status the
        // form must still be open.
        TestShop.waitFor(() -> SweetAlertHelper.Companion.getDialog() == null);
        assertFalse(form.isFinishing());
    }

    @Test
    public void submittedReturnShowsItsFieldsAndHidesAnEmptyComment() {
        // Return 1 is sent with a comment, return 2 without one.
        sendReturn(returnForm(), "Broken lid");
        sendReturn(returnForm(), "");

        ViewMyReturnActivity first = showReturn("1");
        assertEquals("#1", text(first.binding.returnNumber));
        assertEquals(shop.returnInfo(1).get("date_added"), text(first.binding.dateAdded));
        assertEquals("#42", text(first.binding.orderNumber));
        assertEquals(shop.productName(productId), text(first.binding.product));
        assertEquals("Yes", text(first.binding.opened));
        // The action text is empty for this newly sent return.
        assertEquals("", text(first.binding.action));
        assertEquals("Broken lid", text(first.binding.comment));

        // Return 2 has an empty comment, so its whole comment section is hidden.
        assertEquals(View.GONE, showReturn("2").binding.commentLayout.getVisibility());
    }

    /**
     * Collects every String posted on the event bus while registered; Subscribe marks onOrderId as
     * the handler.
     */
    public static class Posted extends ArrayList<String> {
        @Subscribe
        public void onOrderId(String orderId) {
            add(orderId);
        }
    }

    @Test
    public void orderCardViewPostsTheIdAndOpensReturnInfo() {
        Activity host = host();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        ArrayList<ApiModels.OrderInfo> orders = new ArrayList<>();
        orders.add(new ApiModels.OrderInfo("17", "#1017", "Ada", "Pending", "2024-05-01"));
        orders.add(new ApiModels.OrderInfo("18", "#1018", "Ada", "Shipped", "2024-05-02"));
        list.setAdapter(new OrderReviewAdapter(orders, host));
        host.setContentView(list);
        // Manual measure and layout make the list create its view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The card at position 1 shows the display number "#1018", while its click posts the plain
        // id "18".
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("#1018", text(card.findViewById(R.id.order_id)));

        Posted posted = new Posted();
        // Registering only around the click captures just what that click posts, and exactly one
        // post is expected.
        EventBusProvider.getEventBus().register(posted);
        card.findViewById(R.id.view).performClick();
        EventBusProvider.getEventBus().unregister(posted);
        assertEquals(List.of("18"), posted);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ReturnInfo.class.getName(), intent.getComponent().getClassName());
        // The extra key is read from AppConstants.OrderExtras rather than written as a literal.
        assertEquals("18", intent.getStringExtra(AppConstants.OrderExtras.getOrderIdKey()));
    }

    @Test
    public void openOrderOpensTheOrderScreenWithItsId() {
        Activity host = host();
        // openOrder is given a null view and still opens the order screen from the model's id.
        new ViewMyOrderHandler(host).openOrder(null, new OrderItemModel("17"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ViewMyOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("17", intent.getStringExtra("orderId"));
    }

    @Test
    public void detailsToggleShowsModelPriceAndFirstOptionThenHides() {
        Activity host = host();
        ProductLayoutBinding binding = DataBindingUtil.inflate(host.getLayoutInflater(), R.layout.product_layout, null, false);
        ProductDetailsToggler toggler = new ProductDetailsToggler(host, binding);
        // Of the two options, only the first, "Red", is expected on screen.
        ProductModel model = new ProductModel("M-1", "$12", List.of(new Option("Colour", "Red"), new Option("Size", "L")));
        toggler.toggleDetails(null, model);
        assertEquals(View.VISIBLE, binding.detailsLayout.getVisibility());
        assertEquals(host.getString(R.string.model) + ": M-1", text(binding.model));
        assertEquals(host.getString(R.string.unit_price) + ": $12", text(binding.unit));
        assertEquals(host.getString(R.string.select_option) + ": Red", text(binding.optionLayout));
        // Toggling again with the same model hides the details.
        toggler.toggleDetails(null, model);
        assertEquals(View.GONE, binding.detailsLayout.getVisibility());

        // After hiding, a model with no options shows the details again but hides the option row.
        toggler.toggleDetails(null, new ProductModel("M-2", "$3", List.of()));
        assertEquals(View.VISIBLE, binding.detailsLayout.getVisibility());
        assertEquals(View.GONE, binding.optionLayout.getVisibility());
        // A second toggler on its own binding opens that binding without touching the first.
        ProductLayoutBinding other = DataBindingUtil.inflate(host.getLayoutInflater(), R.layout.product_layout, null, false);
        new ProductDetailsToggler(host, other).toggleDetails(null, model);
        assertEquals(View.VISIBLE, other.detailsLayout.getVisibility());
        // The first binding is open with another model, yet this toggle still hides it, so the
        // toggle flips the layout whatever model it gets.
        toggler.toggleDetails(null, model);
        assertEquals(View.GONE, binding.detailsLayout.getVisibility());
    }
}
