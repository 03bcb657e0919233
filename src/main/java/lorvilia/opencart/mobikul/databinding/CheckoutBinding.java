/*
 * Maps the checkout step header's eight views to fields in one pass at construction. Billing,
 * shipping and payment each get an ImageView and a TextView. billingAddressLine comes after
 * billing and billingShippingLine after shipping, so the indices run in step order.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds the checkout screen's step header: each step's image, label and the lines between.
 */
public class CheckoutBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Its id is billing_address_image1, hence the 1 in the field name. The other images have no
     * number.
     */
    public final android.widget.ImageView billingAddressImage1;
    /**
     * Fields ending in DescTextView come from ids ending in _desc, so search the layout by id, not
     * by field name.
     */
    public final android.widget.TextView billingDescTextView;
    public final android.view.View billingAddressLine;
    public final android.widget.ImageView shippingAddressImage;
    public final android.widget.TextView shippingDescTextView;
    public final android.view.View billingShippingLine;
    public final android.widget.ImageView paymentMethodImage;
    public final android.widget.TextView paymentDescTextView;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.billing_address_image1, 0);
        sViewsWithIds.put(R.id.billing_desc, 1);
        sViewsWithIds.put(R.id.billing_address_line, 2);
        sViewsWithIds.put(R.id.shipping_address_image, 3);
        sViewsWithIds.put(R.id.shipping_desc, 4);
        sViewsWithIds.put(R.id.billing_shipping_line, 5);
        sViewsWithIds.put(R.id.payment_method_image, 6);
        sViewsWithIds.put(R.id.payment_desc, 7);
    }

    public CheckoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 is the slot count, one per id above. Adding a view means raising this count and adding
        // both a put and a cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.billingAddressImage1 = (android.widget.ImageView) bindings[0];
        this.billingDescTextView = (android.widget.TextView) bindings[1];
        this.billingAddressLine = (android.view.View) bindings[2];
        this.shippingAddressImage = (android.widget.ImageView) bindings[3];
        this.shippingDescTextView = (android.widget.TextView) bindings[4];
        this.billingShippingLine = (android.view.View) bindings[5];
        this.paymentMethodImage = (android.widget.ImageView) bindings[6];
        this.paymentDescTextView = (android.widget.TextView) bindings[7];
        setRootTag(root);
    }
}
