/*
 * Gives typed access to the fifteen views of the return detail screen: the toolbar, a progress
 * bar, the return's own layout with its text fields, and the comment block. The static map assigns
 * each view id a slot from 0 to 14. The constructor has mapBindings fill an array of that size
 * from the root's view tree and casts each slot to the matching field. Each cast must match the
 * real view type in the layout, or construction fails with a ClassCastException.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds the return screen.
 */
public class ViewMyReturnBinding extends ViewDataBinding {
    /**
     * Maps a view id to the slot mapBindings stores that view in. It is shared by every instance
     * and filled once when the class loads.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Typed as a plain View, so whatever view carries R.id.toolbar passes the cast.
     */
    public final android.view.View toolbarLayout;
    public final android.widget.ProgressBar progress;
    public final android.widget.LinearLayout returnLayout;
    public final android.widget.TextView returnNumber;
    public final android.widget.TextView dateAdded;
    public final android.widget.TextView orderNumber;
    public final android.widget.TextView orderDate;
    public final android.widget.TextView product;
    public final android.widget.TextView model;
    public final android.widget.TextView quantity;
    public final android.widget.TextView reason;
    public final android.widget.TextView opened;
    public final android.widget.TextView action;
    public final android.widget.LinearLayout commentLayout;
    public final android.widget.TextView comment;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots must be unique and stay below the size passed to mapBindings, 15. If two ids
        // shared a slot, one view would be lost and another slot, with its field, would stay null.
        sViewsWithIds.put(R.id.toolbar, 0);
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.return_layout, 2);
        sViewsWithIds.put(R.id.return_number, 3);
        sViewsWithIds.put(R.id.date_added, 4);
        sViewsWithIds.put(R.id.order_number, 5);
        sViewsWithIds.put(R.id.order_date, 6);
        sViewsWithIds.put(R.id.product, 7);
        sViewsWithIds.put(R.id.model, 8);
        sViewsWithIds.put(R.id.quantity, 9);
        sViewsWithIds.put(R.id.reason, 10);
        sViewsWithIds.put(R.id.opened, 11);
        sViewsWithIds.put(R.id.action, 12);
        sViewsWithIds.put(R.id.comment_layout, 13);
        sViewsWithIds.put(R.id.comment, 14);
    }

    public ViewMyReturnBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observable fields the binding listens to; there are
        // none here.
        super(bindingComponent, root, 0);
        // 15 sizes the bindings array. Adding a view means adding its id with the next slot above
        // and raising this count to match.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, null, sViewsWithIds);
        this.toolbarLayout = (android.view.View) bindings[0];
        this.progress = (android.widget.ProgressBar) bindings[1];
        this.returnLayout = (android.widget.LinearLayout) bindings[2];
        this.returnNumber = (android.widget.TextView) bindings[3];
        this.dateAdded = (android.widget.TextView) bindings[4];
        this.orderNumber = (android.widget.TextView) bindings[5];
        this.orderDate = (android.widget.TextView) bindings[6];
        this.product = (android.widget.TextView) bindings[7];
        this.model = (android.widget.TextView) bindings[8];
        this.quantity = (android.widget.TextView) bindings[9];
        this.reason = (android.widget.TextView) bindings[10];
        this.opened = (android.widget.TextView) bindings[11];
        this.action = (android.widget.TextView) bindings[12];
        this.commentLayout = (android.widget.LinearLayout) bindings[13];
        this.comment = (android.widget.TextView) bindings[14];
        // Tags the root with this binding so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
    }
}
