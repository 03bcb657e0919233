/*
 * Shows one list of home-page products, latest or featured by the boolean in its arguments, with
 * an add-to-cart button on each row. The products are read from MainActivity.homePage, which must
 * already hold the home data when the view is created. Each row is filled by BindingRowAdapter
 * through an AddToCartBinding. A click hands the row and a quantity of one to a new
 * AddToCartBinder. onItemSelected sends an item to the shop, toasts the answer, saves the cart
 * count and redraws the toolbar badge.
 */
package lorvilia.opencart.mobikul.fragment;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.spenlo.android.R;

import java.util.List;

import lorvilia.opencart.mobikul.BaseActivity;
import lorvilia.opencart.mobikul.CartBadge;
import lorvilia.opencart.mobikul.MainActivity;
import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel;
import lorvilia.opencart.mobikul.Model.GetHomePage.Product;
import lorvilia.opencart.mobikul.Retrofit.ApiClient;
import lorvilia.opencart.mobikul.Retrofit.ContextCallback;
import lorvilia.opencart.mobikul.adapter.BindingRowAdapter;
import lorvilia.opencart.mobikul.databinding.AddToCartBinding;
import lorvilia.opencart.mobikul.dialog.CustomToast;
import lorvilia.opencart.mobikul.handlers.AddToCartBinder;
import lorvilia.opencart.mobikul.helper.AppConstants;
import lorvilia.opencart.mobikul.model.CartItemModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A home tab: the shop's featured or latest products, each row with an add-to-cart button.
 */
public class SubCategoryFragment extends Fragment {

    /**
     * The choice lives in the arguments rather than a field, so it survives the framework
     * recreating the fragment.
     */
    public static SubCategoryFragment newInstance(boolean latest) {
        SubCategoryFragment fragment = new SubCategoryFragment();
        Bundle args = new Bundle();
        args.putBoolean("latest", latest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.subcategory_fragment_list, container, false);
        // The list is read once per view creation. The row count handed to the adapter is its size
        // at this moment.
        final List<Product> products = getArguments().getBoolean("latest")
                ? MainActivity.homePage.getHomeData().getLatestProducts()
                : MainActivity.homePage.getHomeData().getFeaturedProducts();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every bind looks the product up by position and sets name, price and a fresh click
        // listener. A recycled row would otherwise keep the values and listener of the product it
        // showed before.
        recyclerView.setAdapter(new BindingRowAdapter(R.layout.add_to_cart, products.size(), (row, position) -> {
            final AddToCartBinding productRow = (AddToCartBinding) row;
            final Product product = products.get(position);
            productRow.name.setText(product.getName());
            productRow.price.setText(product.getPrice());
            // Each click builds a new AddToCartBinder for this row and asks for quantity "1".
            productRow.ll.setOnClickListener(v -> new AddToCartBinder(getActivity(), this, productRow)
                    .bind(v, new CartItemModel(product.getProductId(), "1")));
        }));
        return recyclerView;
    }

    /**
     * Adds the product to the cart at the shop, shows the shop's answer and keeps the cart's count
     * (the total's text before its first space) under "cartItems" for the toolbar's badge.
     */
    public void onItemSelected(CartItemModel model) {
        ApiClient.INSTANCE.addToCart(getActivity(), model.getProductId(), model.getQuantity(),
                new ContextCallback<BaseModel>(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        new CustomToast().show(getActivity(), response.body().getMessage());
                        String total = response.body().getTotal();
                        // A null total leaves the saved count and the badge as they were; only the
                        // toast is shown.
                        if (total != null) {
                            // The count is the text before the first space. For a total of "3
                            // item(s) - 45.00" that gives "3".
                            String numberOfItems = total.substring(0, total.indexOf(" "));
                            BaseActivity activity = (BaseActivity) getActivity();
                            // The count goes into the same customer preferences file that holds
                            // the login keys.
                            activity.getSharedPreferences(AppConstants.Companion.getCustomerPreferences(), Context.MODE_PRIVATE).edit()
                                    .putString("cartItems", numberOfItems).apply();
                            // The activity must be a BaseActivity, and its cart menu item's icon
                            // must be a LayerDrawable, for these casts to hold.
                            CartBadge.update(activity, (LayerDrawable) activity.getCartMenuItem().getIcon(), numberOfItems);
                        }
                    }

                    // A call that fails shows nothing and leaves the count and the badge
                    // unchanged.
                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                    }
                }, getActivity()));
    }
}
