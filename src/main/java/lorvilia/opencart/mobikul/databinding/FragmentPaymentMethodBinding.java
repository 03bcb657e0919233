/*
 * Exposes the payment step's container and terms text, and carries a PaymentMethodViewModel that
 * callers set and read. Views are found once at construction. The model is a plain field that
 * affects no view.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds the payment step, with its view model.
 */
public class FragmentPaymentMethodBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.LinearLayout paymentContainer;
    public final android.widget.TextView termsAndConditions;
    /**
     * Null until setViewModel is called, so getViewModel returns null before then.
     */
    private lorvilia.opencart.mobikul.handlers.PaymentMethodViewModel mViewModel;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.payment_container, 0);
        sViewsWithIds.put(R.id.terms_and_conditions, 1);
    }

    public FragmentPaymentMethodBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots, matching the two ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.paymentContainer = (android.widget.LinearLayout) bindings[0];
        this.termsAndConditions = (android.widget.TextView) bindings[1];
        setRootTag(root);
    }

    public void setViewModel(lorvilia.opencart.mobikul.handlers.PaymentMethodViewModel viewModel) {
        // Replaces any earlier model. No view is refreshed from it here.
        this.mViewModel = viewModel;
    }

    public lorvilia.opencart.mobikul.handlers.PaymentMethodViewModel getViewModel() {
        return mViewModel;
    }
}
