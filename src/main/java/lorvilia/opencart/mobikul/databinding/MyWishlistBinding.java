/*
 * Binds the wishlist screen layout to eleven view slots and exposes all of them as public fields.
 * It holds no variables and observes no fields. Construction maps the views, clears the tags on
 * the two tag-found views and calls invalidateAll, which sets bit 0x1 and requests a rebind. The
 * bindings pass only zeroes mDirtyFlags, after which hasPendingBindings reports false until the
 * next invalidateAll.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

public class MyWishlistBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.support.design.widget.AppBarLayout appBarLayout;
    public final android.widget.LinearLayout emptyLayout;
    public final android.widget.TextView emptyText;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.LinearLayout wishlistContainer;
    public final android.widget.LinearLayout wishlistLayout;
    public final android.widget.TextView wishlistHeading;
    public final android.widget.ProgressBar wishlistProgress;
    public final android.widget.ScrollView scrollView;
    public final android.view.View toolbar;
    public final android.support.v7.widget.RecyclerView wishlistRecyclerView;
    /**
     * Starts at -1, so the binding counts as pending before the constructor's invalidateAll
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Ids for slots 2 to 10. Slot 0 (the root) and slot 1 (the app bar) are found by binding
        // tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
        sViewsWithIds.put(R.id.emptyText, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.mywishlistContainer, 6);
        sViewsWithIds.put(R.id.mywishlistheading, 7);
        sViewsWithIds.put(R.id.wishlist_recyclerview, 8);
        sViewsWithIds.put(R.id.mywishlistLayout, 9);
        sViewsWithIds.put(R.id.mywishlistprogress, 10);
    }

    public MyWishlistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is the highest slot used, 10, plus one. A smaller count would make the casts below
        // index past the end of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        // Tag-found views have their binding tags cleared once they are captured.
        this.appBarLayout.setTag(null);
        this.emptyLayout = (android.widget.LinearLayout) bindings[3];
        this.emptyText = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wishlistContainer = (android.widget.LinearLayout) bindings[6];
        this.wishlistLayout = (android.widget.LinearLayout) bindings[9];
        this.wishlistHeading = (android.widget.TextView) bindings[7];
        this.wishlistProgress = (android.widget.ProgressBar) bindings[10];
        this.scrollView = (android.widget.ScrollView) bindings[5];
        this.toolbar = (android.view.View) bindings[2];
        this.wishlistRecyclerView = (android.support.v7.widget.RecyclerView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole binding dirty; there is nothing finer to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and keeps nothing, since this binding has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: with zero observed fields, nothing can report a change here, so the result
        // is always false.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Zeroes the flags under the lock. Nothing is bound to a view, so a pass only clears
     * pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
