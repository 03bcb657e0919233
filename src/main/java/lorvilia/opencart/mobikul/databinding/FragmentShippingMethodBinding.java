/*
 * Maps the shipping step's ten views once at construction, from the method and quote containers to
 * the comment box and the Continue button. setPresenter stores a ShippingMethodPresenter and wires
 * Continue to call its moveOn with the comment text. Until setPresenter runs, Continue has no
 * listener and does nothing.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds the shipping step, with its presenter, which Continue asks to move on.
 */
public class FragmentShippingMethodBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.LinearLayout methodsContainer;
    public final android.widget.LinearLayout quotesContainer;
    public final android.widget.TextView errorTv;
    public final android.widget.TextView deliveryDateText;
    public final android.widget.LinearLayout dateLayout;
    public final android.widget.TextView deliveryDate;
    public final android.widget.TextView timeslotMessage;
    public final android.widget.LinearLayout timeslotContainer;
    public final android.widget.EditText comment;
    public final android.widget.Button checkoutContinue;
    /**
     * Null until setPresenter runs. The click lambda reads this field when tapped, not the
     * argument that was passed in.
     */
    private lorvilia.opencart.mobikul.handlers.ShippingMethodPresenter mPresenter;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.methods_container, 0);
        sViewsWithIds.put(R.id.quotes_container, 1);
        sViewsWithIds.put(R.id.error_tv, 2);
        sViewsWithIds.put(R.id.delivery_date_text, 3);
        sViewsWithIds.put(R.id.date_layout, 4);
        sViewsWithIds.put(R.id.delivery_date, 5);
        sViewsWithIds.put(R.id.timeslot_message, 6);
        sViewsWithIds.put(R.id.timeslot_container, 7);
        sViewsWithIds.put(R.id.comment, 8);
        sViewsWithIds.put(R.id.checkout_continue, 9);
    }

    public FragmentShippingMethodBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 is the slot count for the ten ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, null, sViewsWithIds);
        this.methodsContainer = (android.widget.LinearLayout) bindings[0];
        this.quotesContainer = (android.widget.LinearLayout) bindings[1];
        this.errorTv = (android.widget.TextView) bindings[2];
        this.deliveryDateText = (android.widget.TextView) bindings[3];
        this.dateLayout = (android.widget.LinearLayout) bindings[4];
        this.deliveryDate = (android.widget.TextView) bindings[5];
        this.timeslotMessage = (android.widget.TextView) bindings[6];
        this.timeslotContainer = (android.widget.LinearLayout) bindings[7];
        this.comment = (android.widget.EditText) bindings[8];
        this.checkoutContinue = (android.widget.Button) bindings[9];
        setRootTag(root);
    }

    public void setPresenter(lorvilia.opencart.mobikul.handlers.ShippingMethodPresenter presenter) {
        this.mPresenter = presenter;
        // The comment is read when Continue is tapped, not when the presenter is set. Typing "Ring
        // twice" then tapping sends "Ring twice", and an empty box sends an empty string. Calling
        // setPresenter again replaces both the field and the listener.
        checkoutContinue.setOnClickListener(v -> mPresenter.moveOn(comment.getText().toString()));
    }

    public lorvilia.opencart.mobikul.handlers.ShippingMethodPresenter getPresenter() {
        return mPresenter;
    }
}
