/*
 * Binds the home screen layout. The constructor resolves 37 view slots from the inflated tree,
 * exposes them as public fields and links the included bottom bar as a child binding. The state is
 * mDirtyFlags, guarded by this object's lock. Setters and change callbacks set bits in it,
 * requestRebind schedules a pass, and executeBindings snapshots and clears the bits before acting
 * on them. The only view work is attaching the sign-in, logout and account click listeners on a
 * full invalidation. Those listeners lead through _internalCallbackOnClick into whichever
 * BrandsHandler is held at click time. Invalidation, pending checks, the bindings pass and the
 * lifecycle owner are all passed on to the bottom bar binding.
 */
package lorvilia.opencart.mobikul.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

public class HomeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Describes the single include: inside the view at slot 1, the layout tagged bottom_navigation
     * becomes a child binding stored at slot 7.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array for views found by id. Slots 0 to 5 and 7 are
     * absent because they are reached through their binding tags or the include.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.support.design.widget.AppBarLayout appBarLayout;
    public final android.support.v4.view.ViewPager bannerPager;
    public final android.widget.TextView browseByBrandsText;
    public final android.support.v7.widget.CardView browseByBrandsLayout;
    public final android.widget.TextView accountLink;
    public final android.widget.LinearLayout carouselScroller;
    public final android.widget.FrameLayout container;
    public final android.widget.FrameLayout contentFrame;
    public final android.widget.LinearLayout dotGroup;
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    public final android.widget.TextView signInLink;
    public final android.widget.TextView featuredProduct;
    public final android.widget.LinearLayout featuredProductLayout;
    public final android.support.v7.widget.RecyclerView footerMenu;
    public final android.widget.LinearLayout header;
    public final android.widget.TextView latestProduct;
    public final android.widget.LinearLayout latestProductLayout;
    public final android.widget.TextView logoutLink;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ProgressBar mainProgressBar;
    public final android.support.v7.widget.RecyclerView navDrawerRecyclerView;
    public final android.support.v7.widget.RecyclerView navDrawerRecyclerViewCurrency;
    public final android.support.v7.widget.RecyclerView navDrawerRecyclerViewLanguage;
    /**
     * Child binding for the included bottom bar. Its invalidation, pending state, bindings pass
     * and lifecycle owner all follow this binding's.
     */
    public final BottomBarBinding bottomNavigation;
    public final android.support.design.widget.NavigationView navigationView;
    public final android.widget.TextView newsLetter;
    public final android.widget.EditText newsLetterField;
    public final android.widget.LinearLayout pagerLayout;
    public final lorvilia.opencart.mobikul.NonSwipeableViewPager productPager;
    public final android.support.v7.widget.RecyclerView recentViewed;
    public final android.widget.LinearLayout recentViewedContainer;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    public final android.support.v4.widget.NestedScrollView scrollView;
    public final android.support.v7.widget.RecyclerView subCategoryRecyclerView;
    public final android.widget.Button subscribeButton;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.view.View toolbar;
    /**
     * Read on each click by _internalCallbackOnClick, so replacing it redirects the three links
     * without reattaching listeners. While it is null, clicks on those links do nothing.
     */
    private lorvilia.opencart.mobikul.handlers.BrandsHandler mHomeHandler;
    /**
     * Bit set: 0x1 bottom bar changed, 0x2 view model changed, 0x4 handler set, 0x8 full
     * invalidation. It starts at -1, with every bit set, and invalidateAll in the constructor
     * replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mLogoutClick;
    private lorvilia.opencart.mobikul.viewmodel.HomeViewModel mHomeViewModel;
    private final android.view.View.OnClickListener mAccountClick;
    private final android.view.View.OnClickListener mSignInClick;

    static {
        // 37 matches the slot count passed to mapBindings. The include is registered under slot 1,
        // the parent view that holds it.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(1,
                new String[] {"bottom_navigation"},
                new int[] {7},
                new int[] {R.layout.bottom_navigation});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs an id with the slot the constructor casts. For example, R.id.refresh goes
        // to 10 and is read back as swipeRefresh, so the two must stay in step.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.refresh, 10);
        sViewsWithIds.put(R.id.content_frame, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.pagerLayout, 13);
        sViewsWithIds.put(R.id.banner_pager, 14);
        sViewsWithIds.put(R.id.dot_group, 15);
        sViewsWithIds.put(R.id.subCategoryRecyclerView, 16);
        sViewsWithIds.put(R.id.tablayout, 17);
        sViewsWithIds.put(R.id.product_pager, 18);
        sViewsWithIds.put(R.id.featured_product, 19);
        sViewsWithIds.put(R.id.featured_Product_Layout, 20);
        sViewsWithIds.put(R.id.latest_product, 21);
        sViewsWithIds.put(R.id.latest_Product_Layout, 22);
        sViewsWithIds.put(R.id.news_letter, 23);
        sViewsWithIds.put(R.id.news_letter_field, 24);
        sViewsWithIds.put(R.id.subscribe, 25);
        sViewsWithIds.put(R.id.recent_viewed_container, 26);
        sViewsWithIds.put(R.id.recent_viewed, 27);
        sViewsWithIds.put(R.id.browseByBrands_layout, 28);
        sViewsWithIds.put(R.id.browseByBrands, 29);
        sViewsWithIds.put(R.id.carouselScroller, 30);
        sViewsWithIds.put(R.id.main_progress_bar, 31);
        sViewsWithIds.put(R.id.navigation_view, 32);
        sViewsWithIds.put(R.id.nav_drawer_recycler_view, 33);
        sViewsWithIds.put(R.id.nav_drawer_recycler_view_language, 34);
        sViewsWithIds.put(R.id.nav_drawer_recycler_view_currency, 35);
        sViewsWithIds.put(R.id.footer_menu, 36);
    }

    public HomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields. It matches the two cases in onFieldChange:
        // 0 for the bottom bar and 1 for the view model.
        super(bindingComponent, root, 2);
        // Walks the tree once and fills a 37-entry array with the tag-found views, the included
        // binding at 7, and the id-mapped views at their slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[2];
        // Views found by binding tag have the tag cleared once they are captured. Id-mapped views
        // are left as they are.
        this.appBarLayout.setTag(null);
        this.bannerPager = (android.support.v4.view.ViewPager) bindings[14];
        this.browseByBrandsText = (android.widget.TextView) bindings[29];
        this.browseByBrandsLayout = (android.support.v7.widget.CardView) bindings[28];
        this.accountLink = (android.widget.TextView) bindings[5];
        this.accountLink.setTag(null);
        this.carouselScroller = (android.widget.LinearLayout) bindings[30];
        this.container = (android.widget.FrameLayout) bindings[9];
        this.contentFrame = (android.widget.FrameLayout) bindings[11];
        this.dotGroup = (android.widget.LinearLayout) bindings[15];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.signInLink = (android.widget.TextView) bindings[3];
        this.signInLink.setTag(null);
        this.featuredProduct = (android.widget.TextView) bindings[19];
        this.featuredProductLayout = (android.widget.LinearLayout) bindings[20];
        this.footerMenu = (android.support.v7.widget.RecyclerView) bindings[36];
        this.header = (android.widget.LinearLayout) bindings[8];
        this.latestProduct = (android.widget.TextView) bindings[21];
        this.latestProductLayout = (android.widget.LinearLayout) bindings[22];
        this.logoutLink = (android.widget.TextView) bindings[4];
        this.logoutLink.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.mainProgressBar = (android.widget.ProgressBar) bindings[31];
        this.navDrawerRecyclerView = (android.support.v7.widget.RecyclerView) bindings[33];
        this.navDrawerRecyclerViewCurrency = (android.support.v7.widget.RecyclerView) bindings[35];
        this.navDrawerRecyclerViewLanguage = (android.support.v7.widget.RecyclerView) bindings[34];
        // Slot 7 holds a binding, not a view. setContainedBinding links it as a child, so rebind
        // requests from it are routed through this binding.
        this.bottomNavigation = (BottomBarBinding) bindings[7];
        setContainedBinding(this.bottomNavigation);
        this.navigationView = (android.support.design.widget.NavigationView) bindings[32];
        this.newsLetter = (android.widget.TextView) bindings[23];
        this.newsLetterField = (android.widget.EditText) bindings[24];
        this.pagerLayout = (android.widget.LinearLayout) bindings[13];
        this.productPager = (lorvilia.opencart.mobikul.NonSwipeableViewPager) bindings[18];
        this.recentViewed = (android.support.v7.widget.RecyclerView) bindings[27];
        this.recentViewedContainer = (android.widget.LinearLayout) bindings[26];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[10];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[12];
        this.subCategoryRecyclerView = (android.support.v7.widget.RecyclerView) bindings[16];
        this.subscribeButton = (android.widget.Button) bindings[25];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[17];
        this.toolbar = (android.view.View) bindings[6];
        // Marks the root view so this binding can be found from it.
        setRootTag(root);
        // listeners
        mLogoutClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        mAccountClick = new android.databinding.generated.callback.OnClickListener(this, 3);
        mSignInClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must follow the listener setup, because the pass it schedules attaches those listeners
        // through bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so earlier bits are dropped and 0x8 alone drives the
                // full pass.
                mDirtyFlags = 0x8L;
        }
        // Passed on so the bottom bar also rebinds fully in the same cycle.
        bottomNavigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bottom bar counts as pending here too.
        if (bottomNavigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids other than 7 and 12 return false, so the caller can tell the variable does not
        // belong to this binding.
        boolean variableSet = true;
            if (7 == variableId) {
                setHomeViewModel((lorvilia.opencart.mobikul.viewmodel.HomeViewModel) variable);
            }
            else if (12 == variableId) {
                setHomeHandler((lorvilia.opencart.mobikul.handlers.BrandsHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setHomeViewModel(lorvilia.opencart.mobikul.viewmodel.HomeViewModel homeViewModel) {
        this.mHomeViewModel = homeViewModel;
    }
    public lorvilia.opencart.mobikul.viewmodel.HomeViewModel getHomeViewModel() {
        return mHomeViewModel;
    }

    public void setHomeHandler(lorvilia.opencart.mobikul.handlers.BrandsHandler homeHandler) {
        this.mHomeHandler = homeHandler;
        synchronized(this) {
            // Sets bit 0x4 and requests a rebind. executeBindings does not test this bit, because
            // the listeners read mHomeHandler at click time.
            mDirtyFlags |= 0x4L;
        }
        // Announces property id 12, the same id setVariable routes to this setter.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public lorvilia.opencart.mobikul.handlers.BrandsHandler getHomeHandler() {
        return mHomeHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the bottom bar and 1 the view model, the two counted in the
        // constructor's super call. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomNavigation((BottomBarBinding) object, fieldId);
            case 1 :
                return onChangeHomeViewModel((lorvilia.opencart.mobikul.viewmodel.HomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeViewModel(lorvilia.opencart.mobikul.viewmodel.HomeViewModel homeViewModel, int fieldId) {
        // Only field id 0, a whole-object change, marks the view model dirty with 0x2. Other field
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomNavigation(BottomBarBinding bottomNavigation, int fieldId) {
        // Same rule for the bottom bar, which marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, then acts outside it. A change that arrives
        // mid-pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listeners. For example, after setHomeHandler the
        // flags are 0x4, this test fails, and the listeners already attached stay in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.accountLink.setOnClickListener(mAccountClick);
            this.signInLink.setOnClickListener(mSignInClick);
            this.logoutLink.setOnClickListener(mLogoutClick);
        }
        // Runs the bottom bar's pending bindings after this binding's own work.
        executeBindingsOn(bottomNavigation);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes the same lifecycle.
        bottomNavigation.setLifecycleOwner(lifecycleOwner);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // Source 1 is sign-in, 2 is logout and 3 is account. All three call the same onLinkClick
        // and differ only in the view passed.
        switch(sourceId) {
            case 1: {
                // Reads the field once into a local, so the null check and the call see the same
                // handler even if setHomeHandler runs between them.
                lorvilia.opencart.mobikul.handlers.BrandsHandler homeHandler = mHomeHandler;
                if (homeHandler != null) {
                    homeHandler.onLinkClick(view);
                }
                break;
            }
            case 2: {
                lorvilia.opencart.mobikul.handlers.BrandsHandler homeHandler = mHomeHandler;
                if (homeHandler != null) {
                    homeHandler.onLinkClick(view);
                }
                break;
            }
            case 3: {
                lorvilia.opencart.mobikul.handlers.BrandsHandler homeHandler = mHomeHandler;
                if (homeHandler != null) {
                    homeHandler.onLinkClick(view);
                }
                break;
            }
        }
    }
}
