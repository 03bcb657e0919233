/*
 * Shows a narrow dialog-style picker of sort options and sends the chosen one back to the caller
 * that started it for a result. onCreate reads whichever sort-label parcelable the launching
 * intent carries and builds one clickable row per sort entry. A row click stores that entry's
 * value and order in sortResult, and returnSortResult hands the pair back under "sortData" with
 * RESULT_OK and closes the activity. The static selection fields belong to the class, not to one
 * window, so they keep their values across later openings within the same process.
 */
package lorvilia.opencart.mobikul;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spenlo.android.R;

import lorvilia.opencart.mobikul.Model.ManufactureInfoModel.Manufacture;
import lorvilia.opencart.mobikul.Model.ProductCategory.ProductCategory;
import lorvilia.opencart.mobikul.Model.ProductSearch.ProductSearch;

public class Sorter extends Activity {
    /**
     * Starts at -1, meaning no option has been recorded yet. onCreate sets it to 0 only while it
     * is still -1, so once set it stays set for every later instance in the process.
     */
    static int selectedIndex=-1;
    /**
     * Holds the value of the first sort option at the time selectedIndex moved from -1 to 0. Like
     * selectedIndex, it is shared by all instances.
     */
    static String selectedSortValue;
    static String defaultSort="0";
    private String selectedSort;
    private ProductCategory productCategory;
    private Manufacture manufactureInfo;
    private ProductSearch productSearch;
    /**
     * Two slots, value at index 0 and order at index 1. It is filled only by a row click, just
     * before returnSortResult runs.
     */
    String[] sortResult;
    int screenWidth;

    /**
     * Puts the whole sortResult array into the result intent and finishes, so the caller receives
     * it in its result callback with RESULT_OK. It must be called only after both slots are
     * filled, which the row click handlers do first.
     */
    void returnSortResult(){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("sortData",sortResult);
        setResult(RESULT_OK,returnIntent);
        finish();
    }
    /**
     * Sizes the window, chooses one data source from the intent extras, then adds a row and a
     * one-pixel gray divider for each sort entry of that source.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorter);
        setTitle(R.string.sort_by);
        setTitleColor(getResources().getColor(R.color.image_border_center));

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        // The width is 70 percent of the display width, cast down to whole pixels; for example,
        // 1080 px gives 756 px. The height wraps the rows.
        getWindow().setLayout((int) (screenWidth * .7),LinearLayout.LayoutParams.WRAP_CONTENT);
        // Looks up the platform title divider by resource name so it can be tinted to match the
        // row dividers.
        int dividerId = this.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(R.color.light_gray_color1));
        LinearLayout layout=findViewById(R.id.layout);
        try {

            // The "selected" extra is stored in selectedSort, which nothing below reads.
            if(getIntent().hasExtra("selected"))
            {
                selectedSort=getIntent().getStringExtra("selected");
            }
            // Only one source is read, in this order of priority: category, then manufacturer,
            // then search. If an intent carried several of these extras, only the first one found
            // would be used.
            if(this.getIntent().hasExtra("sortingLabels")) {
                productCategory = this.getIntent().getExtras().getParcelable("sortingLabels");
            }
            else if(this.getIntent().hasExtra("ManufacetureSortingLabels")) {
                manufactureInfo = this.getIntent().getExtras().getParcelable("ManufacetureSortingLabels");
            }
            else if(this.getIntent().hasExtra("ProductSortingLabels")) {
                productSearch = this.getIntent().getExtras().getParcelable("ProductSortingLabels");
            }

            // The three branches below differ only in which getter chain yields the sort list, so
            // a change to row layout or click handling has to be made in all three.
            if (productCategory != null) {
                TextView[] tv_name1 = new TextView[productCategory.getCategoryData().getSorts().size()];
                // With an empty sort list and selectedIndex still -1, get(0) throws. The catch at
                // the end logs the exception, and the window shows no rows.
                if(selectedIndex==-1) {
                    selectedIndex = 0;
                    selectedSortValue = productCategory.getCategoryData().getSorts().get(0).getValue();
                }
                for (int i = 0; i < productCategory.getCategoryData().getSorts().size(); i++) {
                    final LinearLayout layout1 = new LinearLayout(this);
                    layout1.setOrientation(LinearLayout.HORIZONTAL);
                    tv_name1[i] = new TextView(this);
                    layout1.addView(tv_name1[i]);
                    // The row's tag is its position in the sort list, and the click handler reads
                    // it back to pick the matching entry. Tag 2, for example, picks
                    // getSorts().get(2).
                    layout1.setTag(i);
                    tv_name1[i].setSingleLine(false);
                    // The label is parsed as HTML, so markup or entities in the server text are
                    // rendered rather than shown literally. The surrounding spaces add a little
                    // horizontal gap.
                    tv_name1[i].setText(Html.fromHtml(" "+ productCategory.getCategoryData().getSorts().get(i).getText()+" "));
                    tv_name1[i].setTextSize(18);
                    tv_name1[i].setTextColor(getResources().getColor(R.color.secondary_text_color));
                    View view=new View(this);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,0.25f);
                    view.setLayoutParams(lp2);
                    tv_name1[i].setPadding(10, 10, 10, 10);
                    // A new array is made on each pass, but the handlers read the field when a row
                    // is clicked, not when it is created. With three options, every row therefore
                    // fills the array made on the last pass, and that array is the one returned.
                    sortResult = new String[2];
                    View v = new View(this);
                    v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    v.setBackgroundResource(R.color.light_gray_color1);
                    layout.addView(layout1);
                    layout.addView(v);

                    layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clicked view is layout1 itself, because the listener is set on
                            // the row. Its Integer tag is the index into the same list the row was
                            // built from.
                            int temp = (Integer) v.getTag();
                            sortResult[0] = productCategory.getCategoryData().getSorts().get(temp).getValue();
                            sortResult[1] = productCategory.getCategoryData().getSorts().get(temp).getOrder();
                            returnSortResult();
                        }
                    });

                }

            }
            else if (manufactureInfo!=null){ //for manufacturer data request
                // Same row-building steps as the category branch, but the sort list comes from the
                // manufacturer data.
                TextView[] tv_name1 = new TextView[manufactureInfo.getManufacturers().getSorts().size()];
                if(selectedIndex==-1) {
                    selectedIndex = 0;
                    selectedSortValue =  manufactureInfo.getManufacturers().getSorts().get(0).getValue();
                }
                for (int i = 0; i < manufactureInfo.getManufacturers().getSorts().size(); i++) {
                    final LinearLayout layout1 = new LinearLayout(this);
                    layout1.setOrientation(LinearLayout.HORIZONTAL);
                    tv_name1[i] = new TextView(this);
                    layout1.addView(tv_name1[i]);
                    layout1.setTag(i);
                    tv_name1[i].setSingleLine(false);
                    tv_name1[i].setText(Html.fromHtml(" "+ manufactureInfo.getManufacturers().getSorts().get(i).getText()+" "));
                    tv_name1[i].setTextSize(18);
                    tv_name1[i].setTextColor(getResources().getColor(R.color.secondary_text_color));
                    View view=new View(this);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,0.25f);
                    view.setLayoutParams(lp2);
                    tv_name1[i].setPadding(10, 10, 10, 10);
                    sortResult = new String[2];
                    View v = new View(this);
                    v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    v.setBackgroundResource(R.color.light_gray_color1);
                    layout.addView(layout1);
                    layout.addView(v);

                    layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int temp = (Integer) v.getTag();
                            sortResult[0] = manufactureInfo.getManufacturers().getSorts().get(temp).getValue();
                            sortResult[1] = manufactureInfo.getManufacturers().getSorts().get(temp).getOrder();
                            returnSortResult();
                        }
                    });

                }

            }
            else if (productSearch!=null){ //for productSearch data request
                // Same row-building steps again, this time reading the sort list directly from the
                // search result.
                TextView[] tv_name1 = new TextView[productSearch.getSorts().size()];
                if(selectedIndex==-1) {
                    selectedIndex = 0;
                    selectedSortValue = productSearch.getSorts().get(0).getValue();
                }        for (int i = 0; i < productSearch.getSorts().size(); i++) {
                    final LinearLayout layout1 = new LinearLayout(this);
                    layout1.setOrientation(LinearLayout.HORIZONTAL);
                    tv_name1[i] = new TextView(this);
                    layout1.addView(tv_name1[i]);
                    layout1.setTag(i);
                    tv_name1[i].setSingleLine(false);
                    tv_name1[i].setText(Html.fromHtml(" "+ productSearch.getSorts().get(i).getText()+" "));
                    tv_name1[i].setTextSize(18);
                    tv_name1[i].setTextColor(getResources().getColor(R.color.secondary_text_color));
                    View view=new View(this);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,0.25f);
                    view.setLayoutParams(lp2);
                    tv_name1[i].setPadding(10, 10, 10, 10);
                    sortResult = new String[2];
                    View v = new View(this);
                    v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    v.setBackgroundResource(R.color.light_gray_color1);
                    layout.addView(layout1);
                    layout.addView(v);

                    layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int temp = (Integer) v.getTag();
                            sortResult[0] = productSearch.getSorts().get(temp).getValue();
                            sortResult[1] = productSearch.getSorts().get(temp).getOrder();
                            returnSortResult();
                        }
                    });

                }

            }

        }catch (Exception e){
            // Any failure while reading extras or building rows is only logged. Rows added before
            // the failure stay on screen, and no result is set until a row is clicked.
            Log.d("Exception",e.toString());
        }

    }
}
