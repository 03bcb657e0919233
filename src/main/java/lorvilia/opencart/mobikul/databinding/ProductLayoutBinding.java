/*
 * Maps a product details block's model, unit, option and container views once at construction, as
 * typed fields for callers to fill.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds a product's details block: model, unit price and first option.
 */
public class ProductLayoutBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.TextView model;
    public final android.widget.TextView unit;
    /**
     * Cast to TextView to match the option_layout id, so callers set its text; it can't take child
     * views.
     */
    public final android.widget.TextView optionLayout;
    public final android.widget.LinearLayout detailsLayout;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.model, 0);
        sViewsWithIds.put(R.id.unit, 1);
        sViewsWithIds.put(R.id.option_layout, 2);
        sViewsWithIds.put(R.id.details_layout, 3);
    }

    public ProductLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots, one for each id put above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.model = (android.widget.TextView) bindings[0];
        this.unit = (android.widget.TextView) bindings[1];
        this.optionLayout = (android.widget.TextView) bindings[2];
        this.detailsLayout = (android.widget.LinearLayout) bindings[3];
        setRootTag(root);
    }
}
