/*
 * Shows a return form for one ordered product. onCreate copies the order and product values from
 * the launching intent into the bound views. A click on submit passes the activity and its binding
 * to ReturnOrderSubmitter.
 */
package lorvilia.opencart.mobikul.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.spenlo.android.R;

import lorvilia.opencart.mobikul.BaseActivity;
import lorvilia.opencart.mobikul.databinding.ReturnOrderBinding;
import lorvilia.opencart.mobikul.handlers.ReturnOrderSubmitter;

/**
 * The return form for an order's product, filled from the extras "order_id", "date_ordered",
 * "product", "model", "quantity" and "product_id"; ReturnOrderSubmitter checks and sends it.
 */
public class ReturnOrderRequest extends BaseActivity {
    ReturnOrderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_return_order_request);
        Intent intent = getIntent();
        binding.orderId.setText(intent.getStringExtra("order_id"));
        binding.dateAdded.setText(intent.getStringExtra("date_ordered"));
        binding.productName.setText(intent.getStringExtra("product"));
        binding.productCode.setText(intent.getStringExtra("model"));
        binding.productQty.setText(intent.getStringExtra("quantity"));
        // The product id goes into the view's tag, not its text, so it travels with the form
        // without being shown.
        binding.productId.setTag(intent.getStringExtra("product_id"));
        // Each click builds a new submitter, which reads the binding as it stands at that moment.
        binding.submit.setOnClickListener(v -> new ReturnOrderSubmitter(this, binding).submit());
    }
}
