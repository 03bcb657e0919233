package lorvilia.opencart.mobikul.handlers;

import android.content.Context;

import lorvilia.opencart.mobikul.LoginActivity;
import lorvilia.opencart.mobikul.Model.AddToWishlist.AddtoWishlist;
import lorvilia.opencart.mobikul.Retrofit.ApiClient;
import lorvilia.opencart.mobikul.Retrofit.ContextCallback;
import lorvilia.opencart.mobikul.dialog.CustomToast;
import lorvilia.opencart.mobikul.helper.MessageHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WishlistRequest {

    private final Context context;

    /**
     * Shows the returned message as a toast, then clears the wishlist flag. The context field is
     * read only when a response arrives, after the constructor has set it.
     */
    private final Callback<AddtoWishlist> callback = new Callback<AddtoWishlist>() {
        @Override
        public void onResponse(Call<AddtoWishlist> call, Response<AddtoWishlist> response) {
            // An error status brings no body: the retry is offered, as when the shop can't be reached.
            if (response.body() == null) {
                MessageHelper.Companion.showMessage(response.message(), context);
                return;
            }
            CustomToast toast = new CustomToast();
            toast.show(context, response.body().getMessage());
            LoginActivity.Companion.setWishlistFlag(false);
        }

        @Override
        public void onFailure(Call<AddtoWishlist> call, Throwable t) {
        }
    };

    public WishlistRequest(Context mcontext) {
        this.context = mcontext;
    }

    /**
     * Asks the shop to add the product to the customer's wishlist; the answer reaches the callback.
     */
    public void addToWishlist(String productId) {
        ApiClient.INSTANCE.addToWishlist(context, productId, new ContextCallback<AddtoWishlist>(callback, context));
    }
}
