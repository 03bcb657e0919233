/*
 * Stand-in for the class the data binding compiler generates (see README): the binding class of
 * each layout of the app.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.spenlo.android.R;

import lorvilia.opencart.mobikul.databinding.*;

class DataBinderMapper {
    private interface Factory {
        ViewDataBinding create(DataBindingComponent bindingComponent, View root);
    }

    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();

    static {
        FACTORIES.put(R.layout.activity_checkout, CheckoutBinding::new);
        FACTORIES.put(R.layout.activity_create_account, RegistrationBinding::new);
        FACTORIES.put(R.layout.activity_main, HomeBinding::new);
        FACTORIES.put(R.layout.activity_my_downloads, MyDownloadsBinding::new);
        FACTORIES.put(R.layout.activity_my_orders, MyOrdersBinding::new);
        FACTORIES.put(R.layout.activity_my_wishlist, MyWishlistBinding::new);
        FACTORIES.put(R.layout.activity_news_letter_subs, ActivityNewsLetterSubsBinding::new);
        FACTORIES.put(R.layout.activity_return_order_request, ReturnOrderBinding::new);
        FACTORIES.put(R.layout.activity_seller_orders, SellerOrdersBinding::new);
        FACTORIES.put(R.layout.activity_view_my_return, ViewMyReturnBinding::new);
        FACTORIES.put(R.layout.add_to_cart, AddToCartBinding::new);
        FACTORIES.put(R.layout.bottom_navigation, BottomBarBinding::new);
        FACTORIES.put(R.layout.custom_toast, ToastBinding::new);
        FACTORIES.put(R.layout.fragment_payment_method, FragmentPaymentMethodBinding::new);
        FACTORIES.put(R.layout.fragment_shipping_method, FragmentShippingMethodBinding::new);
        FACTORIES.put(R.layout.left_nav_layout, LeftNavLayoutBinding::new);
        FACTORIES.put(R.layout.product_layout, ProductLayoutBinding::new);
        FACTORIES.put(R.layout.search_layout, SearchLayoutBinding::new);
        FACTORIES.put(R.layout.search_product, SearchProductBinding::new);
    }

    static ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        // A layout id missing from FACTORIES throws NullPointerException in this stub, while the
        // generated mapper returns null for it.
        return FACTORIES.get(layoutId).create(bindingComponent, root);
    }
}
