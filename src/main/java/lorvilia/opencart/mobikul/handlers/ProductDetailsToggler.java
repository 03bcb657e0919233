package lorvilia.opencart.mobikul.handlers;

import android.content.Context;
import android.view.View;

import com.spenlo.android.R;

import java.util.List;

import lorvilia.opencart.mobikul.Model.ConfirmModel.Option;
import lorvilia.opencart.mobikul.databinding.ProductLayoutBinding;
import lorvilia.opencart.mobikul.model.ProductModel;

public final class ProductDetailsToggler {

    private final Context context;
    private final ProductLayoutBinding binding;

    public ProductDetailsToggler(Context mContext, ProductLayoutBinding productLayoutBinding) {

        this.context = mContext;
        this.binding = productLayoutBinding;
    }

    /**
     * Each click flips this layout's flag. When it is true, the model, unit price and first option
     * are filled in and the details are shown. Otherwise the details are hidden.
     */
    public final void toggleDetails(View view, ProductModel model){

        if (detailsHidden){

            binding.model.setText(context.getResources().getString(R.string.model) + ": " + model.getModel());

            String unitPrice = model.getUnitPrice();
            binding.unit.setText(context.getResources().getString(R.string.unit_price) + ": " + unitPrice);
            StringBuilder stringBuilder = new StringBuilder().append(context.getResources().getString(R.string.select_option));
            stringBuilder.append(": ");
            List<Option> list = model.getOptions();
            // A null option list throws here, before any details text is set.
            if(list == null){
                throw new NullPointerException();
            }
            // Only the first option's value is shown. For example, options [Red, Large] give
            // "<select_option>: Red".
            String optionString =  list.size() != 0 ? model.getOptions().get(0).getValue() : "";
            String option = stringBuilder.append(optionString).toString();

            List<Option> list2 = model.getOptions();
            if(list2 == null){
                throw new NullPointerException();
            }
            // An empty option list hides the option row instead of showing a bare label.
            if (list2.size() == 0){
                binding.optionLayout.setVisibility(View.GONE);
            }else {
                binding.optionLayout.setText(option);
            }
            binding.detailsLayout.setVisibility(View.VISIBLE);
            // The next click on this layout hides the details.
            detailsHidden = false;
        }else {
            binding.detailsLayout.setVisibility(View.GONE);
            detailsHidden = true;
        }
    }

    public static final Companion Companion = new Companion();
    // one per layout: true means the next click shows the details
    private boolean detailsHidden = true;

    public static final class Companion {
        private Companion() {
        }
    }
}
