/*
 * Gives typed access to the one TextView of a search result row. The static map gives the view
 * with R.id.search slot 0. The constructor has mapBindings fill a one-slot array from the row's
 * view tree, then casts that slot to the field. inflate lets DataBindingUtil build
 * R.layout.search_product and return this binding.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds a search result row.
 */
public class SearchProductBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.TextView search;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search, 0);
    }

    public SearchProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 1 sizes the array and must exceed every slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, sViewsWithIds);
        this.search = (android.widget.TextView) bindings[0];
        setRootTag(root);
    }

    public static SearchProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.search_product, root, attachToRoot);
    }
}
