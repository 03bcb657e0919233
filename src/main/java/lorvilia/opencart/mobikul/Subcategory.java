/*
 * Fills the whole content view with a SubcategoryFragment for the intent's mDrawerIdentifier,
 * using 0 when the extra is absent.
 */
package lorvilia.opencart.mobikul;

import android.os.Bundle;

import lorvilia.opencart.mobikul.analytics.MobikulApplication;

/**
 * Shows the subcategories of the drawer's category number "mDrawerIdentifier".
 */
public class Subcategory extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    SubcategoryFragment.newInstance(getIntent().getIntExtra("mDrawerIdentifier", 0))).commit();
        }
    }

    public MobikulApplication getMobikulApplication() {
        return (MobikulApplication) getApplication();
    }
}
