/*
 * Runs the app and prints, rather than checks, what the home screen holds. TestShop starts the
 * shop and the session, and TestShop.home runs SplashScreen into a set-up MainActivity. The code
 * then reads that activity's binding, each tab's fragment, the static MainActivity.homePage and
 * the drawer's language list.
 */
package lorvilia.opencart.mobikul;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.spenlo.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lorvilia.opencart.mobikul.Model.GetHomePage.Category;
import lorvilia.opencart.mobikul.Model.GetHomePage.Child;

/**
 * Starts the app (README: mvn -B test -Dtest=StartApp): the shop stand-in up, SplashScreen
 * launched, and what the home screen then shows printed. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Must run before home(), so that the shop and the stored session exist when SplashScreen
        // starts.
        System.out.println("Shop stand-in at " + TestShop.start().url());
        MainActivity home = TestShop.home();
        System.out.println("Home screen of " + home.getString(R.string.app_name));
        for (TextView link : new TextView[] {home.binding.signInLink, home.binding.accountLink, home.binding.logoutLink}) {
            // Only visible links print, so the output shows which of the three the session state
            // left on.
            if (link.getVisibility() == View.VISIBLE) {
                System.out.println("  link: " + link.getText());
            }
        }
        System.out.println("  banners: " + home.binding.bannerPager.getAdapter().getCount() + ", dots: " + home.binding.dotGroup.getChildCount());
        for (int tab = 0; tab < home.binding.tabLayout.getTabCount(); tab++) {
            System.out.println("  tab " + home.binding.tabLayout.getTabAt(tab).getText() + ":");
            // Takes the fragment at the tab's index, which is only right while getFragments lists
            // the pages in tab order.
            Fragment page = home.getSupportFragmentManager().getFragments().get(tab);
            RecyclerView rows = (RecyclerView) page.getView();
            // getChildCount counts the rows laid out as views, not the adapter's items, so only
            // rows on screen are printed.
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                System.out.println("    " + ((TextView) row.findViewById(R.id.name)).getText() + "  "
                        + ((TextView) row.findViewById(R.id.price)).getText() + "  [" + ((TextView) row.findViewById(R.id.add_to_cart_text)).getText() + "]");
            }
        }
        System.out.println("  drawer categories:");
        for (Category category : MainActivity.homePage.getHomeData().getCategories()) {
            StringBuilder children = new StringBuilder();
            for (Child child : category.getChildren()) {
                // Puts ", " only before names after the first, so children A and B print as "A,
                // B".
                children.append(children.length() == 0 ? "" : ", ").append(child.getName());
            }
            System.out.println("    " + category.getName() + " (" + children + ")");
        }
        RecyclerView languages = home.binding.navDrawerRecyclerViewLanguage;
        System.out.print("  drawer languages:");
        for (int i = 0; i < languages.getChildCount(); i++) {
            System.out.print(" " + ((TextView) languages.getChildAt(i).findViewById(R.id.name)).getText());
        }
        System.out.println();
    }
}
