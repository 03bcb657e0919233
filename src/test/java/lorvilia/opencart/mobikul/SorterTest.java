package lorvilia.opencart.mobikul;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spenlo.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import lorvilia.opencart.mobikul.Model.ProductCategory.CategoryData;
import lorvilia.opencart.mobikul.Model.ProductCategory.ProductCategory;
import lorvilia.opencart.mobikul.Model.ProductCategory.Sort;

@RunWith(RobolectricTestRunner.class)
public class SorterTest {

    @Test
    public void listsOneRowPerSortAndReturnsTheTappedOne() {
        List<Sort> sorts = Arrays.asList(new Sort("Name (A - Z)", "pd.name", "ASC"), new Sort("Price (High &gt; Low)", "p.price", "DESC"));
        Intent intent = new Intent().putExtra("sortingLabels", new ProductCategory(new CategoryData(sorts)));
        Sorter sorter = Robolectric.buildActivity(Sorter.class, intent).setup().get();

        LinearLayout layout = sorter.findViewById(R.id.layout);
        assertEquals(4, layout.getChildCount());
        TextView second = (TextView) ((LinearLayout) layout.getChildAt(2)).getChildAt(0);
        assertEquals("Price (High > Low)", second.getText().toString().trim());

        layout.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(sorter).getResultCode());
        assertArrayEquals(new String[] {"p.price", "DESC"}, shadowOf(sorter).getResultIntent().getStringArrayExtra("sortData"));
    }
}
