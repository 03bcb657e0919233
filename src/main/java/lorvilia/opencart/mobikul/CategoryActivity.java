/*
 * Lists products for either a category or a search. On creation, only when the intent carries a
 * search extra, its text goes to Utils.addToSavedSet along with this activity.
 */
package lorvilia.opencart.mobikul;

import android.os.Bundle;

import lorvilia.opencart.mobikul.helper.Utils;

/**
 * The products of a category (extras "ID" and "CATEGORY_NAME") or of a search (extra "search",
 * which is kept among the recent searches).
 */
public class CategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("search")) {
            Utils.addToSavedSet(getIntent().getStringExtra("search"), this);
        }
    }
}
