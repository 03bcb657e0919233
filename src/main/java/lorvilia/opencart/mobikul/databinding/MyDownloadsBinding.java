/*
 * Binds the downloads screen layout to nine view slots and exposes them as public fields. It holds
 * no variables and observes no fields. The constructor resolves the views and calls invalidateAll,
 * which sets a dirty bit and schedules a pass. executeBindings only clears the bits, so
 * hasPendingBindings turns false once that pass has run.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

public class MyDownloadsBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.support.design.widget.AppBarLayout appBarLayout;
    public final android.widget.TextView errorText;
    public final android.widget.RelativeLayout listContainer;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ProgressBar downloadableProductRequestBar;
    public final android.widget.LinearLayout downloadsContainer;
    public final android.widget.ListView downloadsList;
    public final android.widget.ProgressBar downloadsProgress;
    public final android.view.View toolbar;
    private long mDirtyFlags = -1L;

    static {
        // There are no included layouts, so mapBindings receives null here.
        sIncludes = null;
        // Slots 2 to 8 come from these ids. Slots 0 and 1, the root and the app bar, are absent
        // because they are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.mydownloadsContainer, 3);
        sViewsWithIds.put(R.id.listContainer, 4);
        sViewsWithIds.put(R.id.error_tv, 5);
        sViewsWithIds.put(R.id.myDownloadableProductRequestBar, 6);
        sViewsWithIds.put(R.id.mydownloadsLayout, 7);
        sViewsWithIds.put(R.id.mydownloadsprogress, 8);
    }

    public MyDownloadsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        // Clears the binding tag on each tag-found view once it is captured.
        this.appBarLayout.setTag(null);
        this.errorText = (android.widget.TextView) bindings[5];
        this.listContainer = (android.widget.RelativeLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.downloadableProductRequestBar = (android.widget.ProgressBar) bindings[6];
        this.downloadsContainer = (android.widget.LinearLayout) bindings[3];
        this.downloadsList = (android.widget.ListView) bindings[7];
        this.downloadsProgress = (android.widget.ProgressBar) bindings[8];
        this.toolbar = (android.view.View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is no variable to track. Any nonzero value reads
                // as pending.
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
        // Stores nothing and answers true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view receives a bound value.
            mDirtyFlags = 0;
        }
    }
}
