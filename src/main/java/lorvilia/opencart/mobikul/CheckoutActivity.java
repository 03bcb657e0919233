/*
 * Inflates the checkout layout and, on first creation only, puts a ShippingMethodFragment carrying
 * the intent's address id into the container. checkoutBinding is a public field that other classes
 * can reach.
 */
package lorvilia.opencart.mobikul;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.spenlo.android.R;

import lorvilia.opencart.mobikul.databinding.CheckoutBinding;
import lorvilia.opencart.mobikul.fragment.ShippingMethodFragment;

/**
 * Checkout: the shipping step for the address in the extra "address_id", then the payment step
 * (ShippingMethodPresenter moves on to it); the header marks the steps done.
 */
public class CheckoutActivity extends BaseActivity {
    public CheckoutBinding checkoutBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_checkout);
        // After a recreation the fragment manager restores the shipping fragment itself, so adding
        // it here again would stack a second one.
        if (savedInstanceState == null) {
            ShippingMethodFragment shipping = new ShippingMethodFragment();
            shipping.setAddressId(getIntent().getStringExtra("address_id"));
            getSupportFragmentManager().beginTransaction().add(R.id.container, shipping).commit();
        }
    }
}
