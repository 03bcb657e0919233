/*
 * Builds the group list for one category and shows it in a RecyclerView through
 * SubcategoryExpandableAdapter. The category position travels in the fragment arguments under
 * "index". onCreateView creates the RecyclerView. Then onActivityCreated reads the index, takes
 * the hosting Subcategory activity, builds the groups and attaches the adapter, in that order
 * because buildItems needs both the index and the activity.
 */
package lorvilia.opencart.mobikul;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.spenlo.android.R;

import java.util.ArrayList;
import java.util.List;

import lorvilia.opencart.mobikul.Model.GetHomePage.Child;

public class SubcategoryFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Groups in display order, handed to the adapter; buildItems replaces the list with a new one
     * on each call.
     */
    private List<ParentListItem> items = null;
    private Subcategory activity = null;
    private int index;

    public static SubcategoryFragment newInstance(int index) {
        SubcategoryFragment subcategoryFragment = new SubcategoryFragment();
        Bundle args = new Bundle();
        args.putInt("index",index);
        subcategoryFragment.setArguments(args);
        return subcategoryFragment;
    }

    /**
     * Example: a category X with children A and B yields the groups "view all X", A and B. A gets
     * one child "view all A" with index 1 and type 0, and B gets one with index 2. The first group
     * gets no children, so its child list stays null. With no subcategories, only that group is
     * built.
     */
    private void buildItems() {
        items = new ArrayList<ParentListItem>();
        List<SubcategoryGroup> groups = new ArrayList<SubcategoryGroup>();

        // The first group opens the whole category; each subcategory becomes a group with a single "view all" child
        String title = MainActivity.homePage.getHomeData().getCategories().get(index).getName();

        SubcategoryGroup titleGroup = new SubcategoryGroup(activity.getResources().getString(R.string.view_all_) + " " + title);
        groups.add(titleGroup);
        items.add(titleGroup);

        Log.d("categoriesJSONObject", ""+ MainActivity.homePage.getHomeData().getCategories().toString());
        List<Child> subcategories = MainActivity.homePage.getHomeData().getCategories().get(index).getChildren();

        for( int position = 0; position < subcategories.size() ; position++) {
            SubcategoryGroup group = new SubcategoryGroup(subcategories.get(position).getName());
            groups.add(group);
        }


        Log.d("DEBUG","" + groups.size());
        // Starts at 1 to skip the whole-category group; i - 1 is the matching subcategory, and i
        // is stored as the item's index so the adapter can map back the same way.
        for (int i = 1; i < groups.size(); i++) {

            SubcategoryGroup group = groups.get(i);
            List<SubcategoryItem> children = new ArrayList<SubcategoryItem>();

            SubcategoryItem item = new SubcategoryItem(activity.getResources().getString(R.string.view_all_) + " " + subcategories.get(i-1).getName(), i, 0);
            children.add(item);
            group.setChildren(children);
            items.add(group);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        index = this.getArguments().getInt("index");

        // Throws ClassCastException if the host activity is not a Subcategory.
        activity = (Subcategory) getActivity();
        buildItems();

        SubcategoryExpandableAdapter adapter = new SubcategoryExpandableAdapter(activity, items, index);
        recyclerView.setAdapter(adapter);
        recyclerView.setSelected(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.subcategory_fragment_list, container, false);
        return recyclerView;
    }

}
