/*
 * Binds the orders screen layout to six view slots, keeping the root and the inner order layout
 * private and the rest public. One variable, a MyOrdersViewModel under id 7, can be set. The
 * constructor maps the views and invalidates, which schedules a pass that only clears the dirty
 * flags.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;
import lorvilia.opencart.mobikul.model.MyOrdersViewModel;

public class MyOrdersBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.TextView errorText;
    /**
     * The root at slot 0 and the order layout at slot 1 are found by binding tag. The constructor
     * clears those tags, and both fields stay private.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout orderLayout;
    public final android.support.v7.widget.RecyclerView orderRecyclerView;
    public final android.widget.ProgressBar progressWheel;
    public final android.view.View toolbar;
    private MyOrdersViewModel orderViewModel;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 2 to 5 are looked up by id; slots 0 and 1 are not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.progressWheel, 3);
        sViewsWithIds.put(R.id.error_tv, 4);
        sViewsWithIds.put(R.id.myorder_recylcerview, 5);
    }

    public MyOrdersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.errorText = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderLayout = (android.widget.LinearLayout) bindings[1];
        this.orderLayout.setTag(null);
        this.orderRecyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.progressWheel = (android.widget.ProgressBar) bindings[3];
        this.toolbar = (android.view.View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 serves as the full-invalidation bit. Any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // Id 7 is the only variable here, and any other id returns false. A value of the wrong
            // type fails the cast with a ClassCastException.
            if (7 == variableId) {
                setOrderViewModel((MyOrdersViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setOrderViewModel(MyOrdersViewModel orderViewModel) {
        // Stored only: no dirty bit is set and no rebind is requested.
        this.orderViewModel = orderViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed fields, so every change report is declined with false.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Zeroes the flags under the lock. No view reads a bound value, so this only clears
     * the pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
