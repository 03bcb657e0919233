/*
 * Opens the order detail screen for a tapped order, passing its order id and a seller flag.
 */
package lorvilia.opencart.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import lorvilia.opencart.mobikul.ViewMyOrderActivity;
import lorvilia.opencart.mobikul.model.OrderItemModel;

public final class ViewMyOrderHandler {

    private Context context;

    public ViewMyOrderHandler(Context mContext) {
        this.context = mContext;
    }

    public final void openOrder(View view, OrderItemModel adapterModel) {
        Intent intent = new Intent(this.context, ViewMyOrderActivity.class);
        intent.putExtra("orderId", adapterModel.getOrderId());
        // The seller flag is always false from this handler.
        intent.putExtra("isSeller", false);
        this.context.startActivity(intent);
    }

}
