package lorvilia.opencart.mobikul.handlers;

import android.content.Context;

import e.b_2;
import e.d_2;
import e.l;
import lorvilia.opencart.mobikul.LoginActivity;
import lorvilia.opencart.mobikul.Model.AddToWishlist.AddtoWishlist;
import lorvilia.opencart.mobikul.dialog.CustomToast;

public final class WishlistRequest {

    private final Context context;

    /**
     * Shows the returned message as a toast, then clears the wishlist flag. The context field is
     * read only when a response arrives, after the constructor has set it.
     */
    private final d_2<AddtoWishlist> callback = new d_2<AddtoWishlist>() {
        @Override
        public void a(b_2<AddtoWishlist> call, l<AddtoWishlist> response) {

            CustomToast toast = new CustomToast();
            toast.show(context, response.c().getMessage());
            LoginActivity.Companion.setWishlistFlag(false);
        }

        @Override
        public void a(b_2<AddtoWishlist> call, Throwable t) {
        }
    };

    public WishlistRequest(Context mcontext) {
        this.context = mcontext;
    }
}
