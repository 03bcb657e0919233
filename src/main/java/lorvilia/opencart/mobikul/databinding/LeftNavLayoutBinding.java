/*
 * Gives a drawer row's name TextView as a field, found once at construction. The root is tagged so
 * an adapter holding only the row view, such as BindingRowAdapter, can get this binding back.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds a drawer row: its name.
 */
public class LeftNavLayoutBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.TextView name;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 0);
    }

    public LeftNavLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 1 slot for the single id, name.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, sViewsWithIds);
        this.name = (android.widget.TextView) bindings[0];
        setRootTag(root);
    }
}
