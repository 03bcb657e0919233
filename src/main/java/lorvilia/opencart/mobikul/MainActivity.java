/*
 * Builds the home screen from the static homePage, which must hold its home data before onCreate
 * runs. It sets up the toolbar and shows or hides the account links from the saved login flag. It
 * fills a banner pager with a matching dot row and a two-tab product pager. It also fills two
 * drawer lists, whose row clicks go to CategoryNavigator and CartRequest.
 */
package lorvilia.opencart.mobikul;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.spenlo.android.R;

import java.util.ArrayList;
import java.util.List;

import lorvilia.opencart.mobikul.Model.GetHomePage.Category;
import lorvilia.opencart.mobikul.Model.GetHomePage.GetHomePage;
import lorvilia.opencart.mobikul.Model.GetHomePage.HomeData;
import lorvilia.opencart.mobikul.Model.GetHomePage.Language;
import lorvilia.opencart.mobikul.adapter.BindingRowAdapter;
import lorvilia.opencart.mobikul.databinding.HomeBinding;
import lorvilia.opencart.mobikul.databinding.LeftNavLayoutBinding;
import lorvilia.opencart.mobikul.dialog.ImageBindingAdapters;
import lorvilia.opencart.mobikul.fragment.SubCategoryFragment;
import lorvilia.opencart.mobikul.handlers.BrandsHandler;
import lorvilia.opencart.mobikul.handlers.CartRequest;
import lorvilia.opencart.mobikul.handlers.CategoryNavigator;
import lorvilia.opencart.mobikul.helper.AppConstants;
import lorvilia.opencart.mobikul.helper.DepthPageTransformer;
import lorvilia.opencart.mobikul.helper.DotIndicatorPageListener;
import lorvilia.opencart.mobikul.model.CategoryData;
import lorvilia.opencart.mobikul.model.CategoryItem;
import lorvilia.opencart.mobikul.pager.TabPagerAdapter;
import lorvilia.opencart.mobikul.viewmodel.HomeViewModel;

/**
 * The home screen: the shop's banners, featured and latest products, and a drawer with its
 * categories and languages. SplashScreen loads homePage before it opens.
 */
public class MainActivity extends BaseActivity {
    /**
     * Static and shared by every instance, so onCreate reads it directly instead of waiting for a
     * call.
     */
    public static GetHomePage homePage;
    HomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setHomeHandler(new BrandsHandler(this));
        binding.setHomeViewModel(new HomeViewModel());
        // setToolbar must come before setSupportActionBar, which reads the toolbar back through
        // getToolbar.
        setToolbar((Toolbar) binding.toolbar);
        setSupportActionBar(getToolbar());
        // A flag that was never saved defaults to false, which gives the logged-out links.
        boolean loggedIn = getSharedPreferences(AppConstants.Companion.getCustomerPreferences(), MODE_PRIVATE)
                .getBoolean(AppConstants.Companion.getIsLoggedInKey(), false);
        // When logged out, the sign-in and account links show and logout hides; when logged in,
        // only logout shows.
        binding.signInLink.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.accountLink.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.logoutLink.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // One HomeData feeds the banners, both drawer lists and the language code below.
        HomeData homeData = homePage.getHomeData();
        showBanners(homeData);

        // Pages and titles pair by index: newInstance(false) sits under the featured title and
        // newInstance(true) under latest.
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(SubCategoryFragment.newInstance(false));
        pages.add(SubCategoryFragment.newInstance(true));
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.featured));
        titles.add(getString(R.string.latest));
        binding.productPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages, titles, this));
        binding.tabLayout.setupWithViewPager(binding.productPager);

        final List<Category> categories = homeData.getCategories();
        binding.navDrawerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The row count is taken from the list's size now. Each bind fills the name and gives the
        // row a fresh click listener.
        binding.navDrawerRecyclerView.setAdapter(new BindingRowAdapter(R.layout.left_nav_layout, categories.size(), (row, position) -> {
            final LeftNavLayoutBinding navRow = (LeftNavLayoutBinding) row;
            final Category category = categories.get(position);
            navRow.name.setText(category.getName());
            navRow.getRoot().setTag(position);
            // Every click builds a new CategoryNavigator with this row's binding. It passes the
            // clicked view, tagged with its position, and a CategoryData holding the category's
            // name and path.
            navRow.getRoot().setOnClickListener(v -> new CategoryNavigator(this, navRow)
                    .openCategory(v, new CategoryData(category.getName(), category.getPath())));
        }));

        // The current language's code is read once. It goes into every row's item, next to that
        // row's own name, code and image.
        final String languageCode = homeData.getLanguages().getCode();
        final List<Language> languages = homeData.getLanguages().getLanguages();
        binding.navDrawerRecyclerViewLanguage.setLayoutManager(new LinearLayoutManager(this));
        binding.navDrawerRecyclerViewLanguage.setAdapter(new BindingRowAdapter(R.layout.left_nav_layout, languages.size(), (row, position) -> {
            Language language = languages.get(position);
            final CategoryItem item = new CategoryItem(languageCode, language.getName(), language.getCode(), language.getImage());
            ((LeftNavLayoutBinding) row).name.setText(item.getName());
            row.getRoot().setOnClickListener(v -> new CartRequest(this).sendRequest(v, item));
        }));
    }

    /** One page and one dot per banner; the dots follow the page shown. */
    private void showBanners(HomeData homeData) {
        // With no banners there are no pages and no dots.
        final int count = homeData.getBanners().size();
        final String[] imageUrls = new String[count];
        ImageView[] dots = new ImageView[count];
        // Dot i is added to dotGroup in banner order, so it lines up with page i.
        for (int i = 0; i < count; i++) {
            imageUrls[i] = homeData.getBanners().get(i).getImage();
            dots[i] = new ImageView(this);
            binding.dotGroup.addView(dots[i]);
        }
        binding.bannerPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the banner view itself as the page key, so the test is
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are made on demand: each is a center-cropped ImageView, loaded from that
                // position's URL and added to the container.
                ImageView banner = new ImageView(MainActivity.this);
                banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageBindingAdapters.loadBannerImage(banner, imageUrls[position]);
                container.addView(banner);
                return banner;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added, so the pager can rebuild it
                // later.
                container.removeView((View) object);
            }
        });
        DotIndicatorPageListener dotListener = new DotIndicatorPageListener(imageUrls, dots);
        // The pager doesn't report its starting page to a listener added afterwards, so the first
        // dot is marked by hand.
        dotListener.onPageSelected(0);
        binding.bannerPager.addOnPageChangeListener(dotListener);
        // true draws pages from last to first, while DepthPageTransformer animates each page
        // during a swipe.
        binding.bannerPager.setPageTransformer(true, new DepthPageTransformer());
    }
}
