/*
 * Highlights the add-to-cart control that was tapped last and passes the chosen item on to the
 * sub-category fragment. The last highlighted layout and its label sit in static fields, so every
 * binder instance shares one highlight. Each bind first restores the previous entry to its normal
 * colour and background, then marks its own binding and records it as the new last entry.
 */
package lorvilia.opencart.mobikul.handlers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spenlo.android.R;

import lorvilia.opencart.mobikul.databinding.AddToCartBinding;
import lorvilia.opencart.mobikul.fragment.SubCategoryFragment;
import lorvilia.opencart.mobikul.model.CartItemModel;

public final class AddToCartBinder {

    private final Context context;
    private final SubCategoryFragment subCategoryFragment;
    private final AddToCartBinding binding;

    public AddToCartBinder(Context mContext, SubCategoryFragment subCategoryFragment, AddToCartBinding binding) {

        this.context = mContext;
        this.subCategoryFragment = subCategoryFragment;
        this.binding = binding;
    }

    public final void bind(View view, CartItemModel model){

        Drawable add = AppCompatResources.getDrawable(context, R.drawable.add_to_cart_selector);
        Drawable pressed = AppCompatResources.getDrawable(context, R.drawable.add_to_cart_pressed);
        // reset the previously highlighted entry
        if (lastLayout != null){
            lastText.setTextColor(
                    android.support.v4.content.ContextCompat.getColor(context, R.color.accent_color));
            lastLayout.setBackground(add);
        }
        if (binding != null){
            binding.addToCartText.setTextColor(
                    android.support.v4.content.ContextCompat.getColor(context, R.color.white));

            binding.ll.setBackground(pressed);
            // Stored statically so that the next bind, from any row, can find and reset this
            // entry. When binding is null nothing is recorded, so the old entry stays the one
            // reset next time.
            lastLayout = binding.ll;
            lastText = binding.addToCartText;
        }

        subCategoryFragment.onItemSelected(model);
    }

    public static final Companion Companion = new Companion();
    private static LinearLayout lastLayout;
    private static TextView lastText;

    public static final class Companion {
        private Companion() {
        }
    }
}
