/*
 * Gives typed access to the custom toast's frame and its message text. The static map assigns the
 * two view ids slots 0 and 1. The constructor has mapBindings fill a two-slot array and casts each
 * slot to its field. inflate builds R.layout.custom_toast with no parent, so the caller decides
 * where the root goes.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds the toast layout: its frame and its message.
 */
public class ToastBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.LinearLayout customToastLayout;
    public final android.widget.TextView toastMessage;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.custom_toast_layout, 0);
        sViewsWithIds.put(R.id.toast_message, 1);
    }

    public ToastBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.customToastLayout = (android.widget.LinearLayout) bindings[0];
        this.toastMessage = (android.widget.TextView) bindings[1];
        setRootTag(root);
    }

    public static ToastBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent the root's layout params are not resolved against any container, and
        // attachToRoot has to be false.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.custom_toast, null, false);
    }
}
