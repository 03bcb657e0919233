/*
 * Maps the return form's thirteen views once at construction: customer, order and product fields,
 * a yes radio button, the comment and submit. Every input is an EditText except productId.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds the return form.
 */
public class ReturnOrderBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.EditText fname;
    public final android.widget.EditText lname;
    public final android.widget.EditText email;
    public final android.widget.EditText telephone;
    public final android.widget.EditText orderId;
    /**
     * An EditText, so the date comes back as whatever text is in the field, not as a parsed date.
     */
    public final android.widget.EditText dateAdded;
    public final android.widget.EditText productName;
    public final android.widget.EditText productCode;
    public final android.widget.EditText productQty;
    /**
     * A TextView, unlike its neighbours, so its text is set in code rather than typed by the user.
     */
    public final android.widget.TextView productId;
    /**
     * Only yes is mapped, so code reads the answer from its isChecked, which is false whenever yes
     * is unchecked.
     */
    public final android.widget.RadioButton yes;
    public final android.widget.EditText comment;
    public final android.widget.Button submit;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fname, 0);
        sViewsWithIds.put(R.id.lname, 1);
        sViewsWithIds.put(R.id.email, 2);
        sViewsWithIds.put(R.id.telephone, 3);
        sViewsWithIds.put(R.id.order_id, 4);
        sViewsWithIds.put(R.id.date_added, 5);
        sViewsWithIds.put(R.id.product_name, 6);
        sViewsWithIds.put(R.id.product_code, 7);
        sViewsWithIds.put(R.id.product_qty, 8);
        sViewsWithIds.put(R.id.product_id, 9);
        sViewsWithIds.put(R.id.yes, 10);
        sViewsWithIds.put(R.id.comment, 11);
        sViewsWithIds.put(R.id.submit, 12);
    }

    public ReturnOrderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots cover indices 0 to 12, one per id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, null, sViewsWithIds);
        this.fname = (android.widget.EditText) bindings[0];
        this.lname = (android.widget.EditText) bindings[1];
        this.email = (android.widget.EditText) bindings[2];
        this.telephone = (android.widget.EditText) bindings[3];
        this.orderId = (android.widget.EditText) bindings[4];
        this.dateAdded = (android.widget.EditText) bindings[5];
        this.productName = (android.widget.EditText) bindings[6];
        this.productCode = (android.widget.EditText) bindings[7];
        this.productQty = (android.widget.EditText) bindings[8];
        this.productId = (android.widget.TextView) bindings[9];
        this.yes = (android.widget.RadioButton) bindings[10];
        this.comment = (android.widget.EditText) bindings[11];
        this.submit = (android.widget.Button) bindings[12];
        setRootTag(root);
    }
}
