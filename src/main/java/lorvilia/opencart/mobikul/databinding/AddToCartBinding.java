/*
 * Looks up a product row's name, price, container and button label once at construction and keeps
 * them as typed fields, so callers need no findViewById. Each cast must match the view type that
 * the layout declares for that id.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds a product row: name, price and the add-to-cart button with its text.
 */
public class AddToCartBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.TextView name;
    public final android.widget.TextView price;
    public final android.widget.LinearLayout ll;
    public final android.widget.TextView addToCartText;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 0);
        sViewsWithIds.put(R.id.price, 1);
        sViewsWithIds.put(R.id.ll, 2);
        sViewsWithIds.put(R.id.add_to_cart_text, 3);
    }

    public AddToCartBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is the array size and must cover every index in sViewsWithIds. The null means no
        // included layouts are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.name = (android.widget.TextView) bindings[0];
        this.price = (android.widget.TextView) bindings[1];
        this.ll = (android.widget.LinearLayout) bindings[2];
        this.addToCartText = (android.widget.TextView) bindings[3];
        setRootTag(root);
    }
}
