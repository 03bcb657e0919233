/*
 * Supplies the activity classes that other screens open for a category and for a product.
 * Subcategory reaches this object by casting getApplication.
 */
package lorvilia.opencart.mobikul.analytics;

import android.app.Application;

import lorvilia.opencart.mobikul.CategoryActivity;
import lorvilia.opencart.mobikul.ViewProductSimple;

/**
 * The application: names the screens that show a category and a product.
 */
public class MobikulApplication extends Application {

    public Class<?> getCategoryActivity() {
        return CategoryActivity.class;
    }

    /** The product screen. */
    public Class<?> getProductActivity() {
        return ViewProductSimple.class;
    }
}
