/*
 * Checks that Sorter, whichever of three extra names carries its sort list, shows one row per sort
 * and returns the tapped sort as its result. The same two Sort entries are wrapped in each of
 * three models. The Intent is written to a Parcel and read back, so each model's own parceling
 * runs. Robolectric then builds and sets up Sorter from that copy.
 */
package lorvilia.opencart.mobikul;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spenlo.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import lorvilia.opencart.mobikul.Model.ManufactureInfoModel.Manufacture;
import lorvilia.opencart.mobikul.Model.ManufactureInfoModel.Manufacturers;
import lorvilia.opencart.mobikul.Model.ProductCategory.CategoryData;
import lorvilia.opencart.mobikul.Model.ProductCategory.ProductCategory;
import lorvilia.opencart.mobikul.Model.ProductCategory.Sort;
import lorvilia.opencart.mobikul.Model.ProductSearch.ProductSearch;

@RunWith(RobolectricTestRunner.class)
public class SorterTest {

    @Test
    public void eachExtraListsOneRowPerSortAndReturnsTheTappedOne() {
        // The second label holds the entity &gt;, and its row is expected to read "Price (High >
        // Low)", so Sorter must decode it.
        List<Sort> sorts = Arrays.asList(new Sort("Name (A - Z)", "pd.name", "ASC"), new Sort("Price (High &gt; Low)", "p.price", "DESC"));
        String[] names = {"sortingLabels", "ManufacetureSortingLabels", "ProductSortingLabels"};
        Parcelable[] extras = {new ProductCategory(new CategoryData(sorts)), new Manufacture(new Manufacturers(sorts)), new ProductSearch(sorts)};
        for (int i = 0; i < names.length; i++) {
            // Sent as Android sends it to another activity: through a Parcel.
            Parcel parcel = Parcel.obtain();
            new Intent().putExtra(names[i], extras[i]).writeToParcel(parcel, 0);
            // Rewinds the parcel to its start; without this, createFromParcel would begin reading
            // after the written data.
            parcel.setDataPosition(0);
            Sorter sorter = Robolectric.buildActivity(Sorter.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();

            LinearLayout layout = sorter.findViewById(R.id.layout);
            // Two sorts give four children here, and the second sort's row is the child at index
            // 2.
            assertEquals(names[i], 4, layout.getChildCount());
            TextView second = (TextView) ((LinearLayout) layout.getChildAt(2)).getChildAt(0);
            assertEquals("Price (High > Low)", second.getText().toString().trim());

            layout.getChildAt(2).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(sorter).getResultCode());
            // The result carries sortData as {value, order} of the tapped sort, here "p.price" and
            // "DESC".
            assertArrayEquals(new String[] {"p.price", "DESC"}, shadowOf(sorter).getResultIntent().getStringArrayExtra("sortData"));
        }
    }
}
