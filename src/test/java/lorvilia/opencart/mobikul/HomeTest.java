/*
 * Robolectric tests of the home screen against the local shop: drawer categories and banners,
 * moving into subcategories and category pages, the search dialog and its recent searches,
 * language switching, logout and add-to-cart from the featured list. TestShop.home() returns a
 * started MainActivity, and the static MainActivity.homePage holds the shop's home data, which the
 * tests use as expected values. Activity shadows record started intents instead of launching them,
 * so follow-up screens are built explicitly with Robolectric.buildActivity from those intents.
 */
package lorvilia.opencart.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.spenlo.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import lorvilia.opencart.mobikul.Model.GetHomePage.Category;
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper;
import lorvilia.opencart.mobikul.handlers.CartRequest;
import lorvilia.opencart.mobikul.model.CategoryItem;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = TestShop.start();
    }

    @Test
    public void startShowsTheShopsCategoriesAndBanners() {
        MainActivity home = TestShop.home();

        RecyclerView drawer = home.binding.navDrawerRecyclerView;
        // Drawer rows come one per category in homePage, in the same order.
        assertEquals(MainActivity.homePage.getHomeData().getCategories().size(), drawer.getAdapter().getItemCount());
        assertEquals(MainActivity.homePage.getHomeData().getCategories().get(0).getName(),
                ((TextView) drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        // Three banners give three dots; moving the pager to page 1 swaps the second dot's
        // background to the selected icon.
        assertEquals(3, home.binding.bannerPager.getAdapter().getCount());
        assertEquals(3, home.binding.dotGroup.getChildCount());
        ImageView second = (ImageView) home.binding.dotGroup.getChildAt(1);
        home.binding.bannerPager.setCurrentItem(1);
        // getCreatedFromResId reveals which resource the background drawable was loaded from.
        assertEquals(R.drawable.selected_dot_icon, shadowOf(second.getBackground()).getCreatedFromResId());

        // Each click records one started intent, taken in order by getNextStartedActivity.
        home.binding.signInLink.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.binding.accountLink.performClick();
        assertEquals(CreateAccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerCategoryOpensItsSubcategoriesAndTheirCategoryPages() {
        MainActivity home = TestShop.home();
        // Tapping drawer row 1 passes that position as mDrawerIdentifier, which selects category 1
        // from homePage.
        home.binding.navDrawerRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Subcategory.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("mDrawerIdentifier", -1));

        Subcategory subcategory = Robolectric.buildActivity(Subcategory.class, intent).setup().get();
        Category category = MainActivity.homePage.getHomeData().getCategories().get(1);
        // The subcategory screen's list is the first child of the content frame.
        RecyclerView groups = (RecyclerView) ((android.view.ViewGroup) subcategory.findViewById(android.R.id.content)).getChildAt(0);
        // One extra row leads the children: row 0 opens the parent category itself, as the next
        // click shows.
        assertEquals(1 + category.getChildren().size(), groups.getAdapter().getItemCount());
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent all = shadowOf(subcategory).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(category.getPath(), all.getStringExtra("ID"));
        assertEquals(category.getName(), all.getStringExtra("CATEGORY_NAME"));

        // Row 2 is the second child, index 1, because row 0 is the parent entry.
        groups.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent child = shadowOf(subcategory).getNextStartedActivity();
        assertEquals(category.getChildren().get(1).getPath(), child.getStringExtra("ID"));
        assertEquals(category.getChildren().get(1).getName(), child.getStringExtra("CATEGORY_NAME"));
    }

    @Test
    public void groupBoundBelowAnExpandedOneOpensItsOwnSubcategory() {
        MainActivity home = TestShop.home();
        // Drawer row 3 opens the subcategory screen for category 3, whose children the expected ID
        // is taken from.
        home.binding.navDrawerRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        Subcategory subcategory = Robolectric.buildActivity(Subcategory.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A hand-built list: an "all" row, group "two" with two children, and group "one" with one
        // child, for drawer identifier 3.
        SubcategoryGroup two = new SubcategoryGroup("two"), one = new SubcategoryGroup("one");
        two.setChildren(List.of(new SubcategoryItem("a", 1, 0), new SubcategoryItem("b", 1, 0)));
        one.setChildren(List.of(new SubcategoryItem("c", 2, 0)));
        SubcategoryExpandableAdapter adapter = new SubcategoryExpandableAdapter(subcategory, List.of(new SubcategoryGroup("all"), two, one), 3);
        RecyclerView groups = new RecyclerView(subcategory);
        groups.setLayoutManager(new LinearLayoutManager(subcategory));
        groups.setAdapter(adapter);
        // Expanding "two" at position 1 inserts its children at 2 and 3, pushing "one" from
        // position 2 to 4.
        adapter.expandParent(1);
        // Binding position 4 after the expansion must resolve to group "one", not to a child row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(groups, adapter.getItemViewType(4));
        adapter.bindViewHolder(row, 4);
        row.itemView.performClick();
        // Group "one" sits at group index 2; minus the leading "all" row that gives child 1 of
        // category 3.
        assertEquals(MainActivity.homePage.getHomeData().getCategories().get(3).getChildren().get(1).getPath(),
                shadowOf(subcategory).getNextStartedActivity().getStringExtra("ID"));
    }

    @Test
    public void searchListsMatchesOpensThemAndKeepsTheSearch() {
        MainActivity home = TestShop.home();
        shadowOf(home).clickMenuItem(R.id.search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A positive height means the window was given an explicit pixel height, not a wrap or
        // match value.
        assertTrue(dialog.getWindow().getAttributes().height > 0);
        EditText field = dialog.findViewById(R.id.search_edt);
        // The first query is answered with status 500 and must produce no results.
        shop.setErrorStatus(500);
        field.setText("appl");
        // nothing shows the ignored answer: give it time to arrive
        TestShop.settle(1500);
        // Clearing the error status lets the next query, "app", return results.
        shop.setErrorStatus(0);
        field.setText("app");
        RecyclerView results = dialog.findViewById(R.id.search_list);
        TestShop.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        // Manual measure and layout make the list create view holders; without them
        // findViewHolderForAdapterPosition returns null.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 1000);
        TextView first = (TextView) results.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(first.getText().toString().toLowerCase().contains("app"));
        Spanned text = (Spanned) first.getText();
        // The bold span starts where "app" first occurs in the lowercased title, the same
        // case-insensitive first match as highlightText.
        int start = first.getText().toString().toLowerCase().indexOf("app");
        assertEquals(start, text.getSpanStart(text.getSpans(0, text.length(), StyleSpan.class)[0]));
        // Exactly two of the shop's products match "app".
        assertEquals(2, results.getAdapter().getItemCount());
        first.performClick();
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewProductSimple.class.getName(), product.getComponent().getClassName());
        assertTrue(shop.productName(product.getStringExtra("idOfProduct")).toLowerCase().contains("app"));

        // Pressing search on the keyboard opens CategoryActivity with the typed query as the
        // search extra.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals("app", search.getStringExtra("search"));
        // The search screen is built so its handling of the query runs before the dialog is
        // reopened.
        Robolectric.buildActivity(CategoryActivity.class, search).setup();
        shadowOf(home).clickMenuItem(R.id.search);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, again.findViewById(R.id.recent_search_container).getVisibility());
        RecyclerView recent = again.findViewById(R.id.recent_search);
        recent.measure(0, 0);
        recent.layout(0, 0, 1000, 1000);
        // The recent list is checked after reopening, so "app" must have been kept between
        // dialogs.
        assertEquals("app", ((TextView) recent.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void languageRowSendsTheChoiceAndRestarts() {
        MainActivity home = TestShop.home();
        // Tapping the second language row sends that language's code to the shop for this token,
        // then restarts from SplashScreen and finishes home.
        home.binding.navDrawerRecyclerViewLanguage.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent restart = TestShop.nextStarted(home);
        assertEquals(SplashScreen.class.getName(), restart.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals(MainActivity.homePage.getHomeData().getLanguages().getLanguages().get(1).getCode(), shop.language(TestShop.TOKEN));
    }

    @Test
    public void languageChoiceTheShopRefusesOrNeverAnswersClosesTheSpinner() {
        MainActivity home = TestShop.home();
        // A code the shop does not know comes back as an error message, shown as a toast, and the
        // spinner must still close.
        new CartRequest(home).sendRequest(null, new CategoryItem("en", "Klingon", "tlh", null));
        // The dialog is read right after each request so each wait targets that request's spinner,
        // not a later one.
        SweetAlertDialog loading = SweetAlertHelper.Companion.getDialog();
        TestShop.waitFor(() -> "Unknown language tlh".equals(TestShop.toastText()) && !loading.isShowing());
        // A 500 answer must close the spinner as well.
        shop.setErrorStatus(500);
        home.binding.navDrawerRecyclerViewLanguage.findViewHolderForAdapterPosition(1).itemView.performClick();
        SweetAlertDialog loading2 = SweetAlertHelper.Companion.getDialog();
        TestShop.waitFor(() -> !loading2.isShowing());
        // An unreachable shop closes the spinner and offers a retry; home stays open because no
        // restart happens.
        shop.setUnreachable(true);
        home.binding.navDrawerRecyclerViewLanguage.findViewHolderForAdapterPosition(1).itemView.performClick();
        SweetAlertDialog loading3 = SweetAlertHelper.Companion.getDialog();
        TestShop.waitFor(() -> !loading3.isShowing());
        TestShop.retryOffered();
        assertFalse(home.isFinishing());
    }

    @Test
    public void logoutLogsOutAtTheShopAndRestartsAsGuest() {
        // Logging in before home is built makes it show the logout link.
        TestShop.logIn(shop);
        MainActivity home = TestShop.home();
        assertEquals(View.VISIBLE, home.binding.logoutLink.getVisibility());
        home.binding.logoutLink.performClick();
        Intent restart = TestShop.nextStarted(home);
        assertEquals(SplashScreen.class.getName(), restart.getComponent().getClassName());
        // The shop no longer links the token to a customer, and the saved login flag is cleared.
        assertNull(shop.customerOf(TestShop.TOKEN));
        assertFalse(TestShop.preferences().getBoolean("isLoggedIn", false));
        // A newly built home shows the guest sign-in link again.
        assertEquals(View.VISIBLE, TestShop.home().binding.signInLink.getVisibility());
    }

    @Test
    public void addToCartHighlightsOnlyTheTappedRowAndFillsTheCart() {
        MainActivity home = TestShop.home();
        // The first fragment's view is the featured-products list.
        RecyclerView rows = (RecyclerView) home.getSupportFragmentManager().getFragments().get(0).getView();
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        first.findViewById(R.id.ll).performClick();
        // The second tap waits until the first product is in the cart, so the two adds reach the
        // shop one after the other.
        TestShop.waitFor(() -> shop.cart(TestShop.TOKEN).size() == 1);
        second.findViewById(R.id.ll).performClick();

        // The last tapped row shows white text while the earlier one is back to the accent colour.
        int white = ContextCompat.getColor(home, R.color.white);
        assertEquals(white, ((TextView) second.findViewById(R.id.add_to_cart_text)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(home, R.color.accent_color), ((TextView) first.findViewById(R.id.add_to_cart_text)).getCurrentTextColor());
        String productId = MainActivity.homePage.getHomeData().getFeaturedProducts().get(1).getProductId();
        // The second featured product is added with quantity 1, and the toast names it.
        TestShop.waitFor(() -> shop.cart(TestShop.TOKEN).get(productId) != null);
        assertEquals(Integer.valueOf(1), shop.cart(TestShop.TOKEN).get(productId));
        TestShop.waitFor(() -> TestShop.toastText() != null && TestShop.toastText().contains(shop.productName(productId)));
        // The badge layer of the cart icon counts both added products.
        assertEquals("2", ((CartBadge) ((LayerDrawable) home.getCartMenuItem().getIcon()).findDrawableByLayerId(R.id.ic_badge)).getCount());
    }
}
