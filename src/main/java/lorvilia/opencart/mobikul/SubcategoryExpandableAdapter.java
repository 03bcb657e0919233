/*
 * Shows one category's subcategories as an expandable list and turns taps into category screen
 * launches. Group rows come from SubcategoryGroup and child rows from SubcategoryItem. Both map
 * back to category categoryIndex of MainActivity.homePage by list position, so the group list must
 * follow that category's children in order, with the whole-category group in front. Tapping the
 * first group, a group with one child, or a child starts a category activity. Tapping a group with
 * more children highlights it and toggles its expansion.
 */
package lorvilia.opencart.mobikul;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.spenlo.android.R;

import java.util.List;

import lorvilia.opencart.mobikul.analytics.MobikulApplication;

/**
 * Expandable list of one category's subcategories. Position 0 is the whole-category group. Group p
 * of the group list stands for child p - 1 of category categoryIndex in MainActivity.homePage.
 */
public class SubcategoryExpandableAdapter extends ExpandableRecyclerAdapter<SubcategoryExpandableAdapter.GroupViewHolder, SubcategoryExpandableAdapter.ItemViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Label of the group that was last highlighted by a tap; the next highlight resets it to a
     * transparent background and the secondary text color, so the highlight moves from one label
     * to the next.
     */
    public TextView selectedView;
    /**
     * Position of the category in MainActivity.homePage's category list; every click handler
     * indexes into that list with it.
     */
    private int categoryIndex;

    private MobikulApplication app = null;

    public SubcategoryExpandableAdapter(Context context, List<ParentListItem> groups, int categoryIndex) {
        super(groups);
        this.context = context;
        // The context must be a Subcategory activity, or this cast throws ClassCastException; the
        // application object it returns supplies the activity class that child taps open.
        app = ((Subcategory) context).getMobikulApplication();
        this.inflater = LayoutInflater.from(context);
        this.categoryIndex = categoryIndex;
    }

    @Override
    public void onBindChildViewHolder(ItemViewHolder holder, int position, Object childListItem) {
        // The item index is its group's place in the group list, so index - 1 picks the
        // subcategory: an item with index 1 belongs to the first subcategory.
        final int index = ((SubcategoryItem) childListItem).getIndex();
        final int type = ((SubcategoryItem) childListItem).getType();
        holder.label.setText(Html.fromHtml(((SubcategoryItem) childListItem).getTitle()));

        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, app.getCategoryActivity());

                // type 0: the "view all" entry of a subcategory
                if (type == 0) {
                    intent.putExtra("ID", MainActivity.homePage.getHomeData().getCategories().get(categoryIndex).getChildren().get(index - 1).getPath());
                    intent.putExtra("CATEGORY_NAME", MainActivity.homePage.getHomeData().getCategories().get(categoryIndex).getChildren().get(index-1).getName());
                }

                // Any type other than 0 starts the screen without ID or CATEGORY_NAME extras.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindParentViewHolder(final GroupViewHolder holder, final int position, ParentListItem parentListItem) {
        final SubcategoryGroup group = (SubcategoryGroup) parentListItem;
        holder.label.setText(Html.fromHtml(group.getTitle()));

        // The first group opens the whole category and has no arrow
        if( position ==  0 || group.getChildItemList() != null && group.getChildItemList().size() == 1) {
            // A group with exactly one child opens directly on tap instead of expanding, which is
            // why it also has no arrow.
            holder.label.setCompoundDrawables(null,null,null,null);
        } else {
            // The arrow follows the holder's current state, down when expanded and up when
            // collapsed, as in GroupViewHolder.onClick. A reused holder therefore shows the arrow
            // for the group it is now bound to.
            holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, holder.isExpanded() ? R.drawable.down_green_arrow : R.drawable.up_green_arrow, 0);
        }

        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CategoryActivity.class);
                String categoryName = null;

                // Bound position 0 is always the first group, because no row can come before it,
                // so this case needs no lookup in the group list.
                if(position == 0) {
                    intent.putExtra("ID", MainActivity.homePage.getHomeData().getCategories().get(categoryIndex).getPath());
                    categoryName = MainActivity.homePage.getHomeData().getCategories().get(categoryIndex).getName();
                    intent.putExtra("CATEGORY_NAME", categoryName);

                    context.startActivity(intent);
                    return;
                }
                // Maps group p of the group list (not the bound position, which also counts shown
                // child rows) to subcategory p - 1. For example, group 2 opens the second
                // subcategory.
                int parent = getParentItemList().indexOf(group);
                // Groups built by SubcategoryFragment each hold one "view all" child, so they take
                // this branch and open the subcategory straight away.
                if(group.getChildItemList() != null && group.getChildItemList().size() == 1) {
                    intent.putExtra("ID", MainActivity.homePage.getHomeData().getCategories().get(categoryIndex).getChildren().get(parent - 1).getPath());
                    categoryName = MainActivity.homePage.getHomeData().getCategories().get(categoryIndex).getChildren().get(parent-1).getName();

                    intent.putExtra("CATEGORY_NAME", categoryName);

                    context.startActivity(intent);
                } else {
                    if (selectedView != null)  {
                        selectedView.setBackgroundResource(android.R.color.transparent);
                        selectedView.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                    }

                    holder.label.setBackgroundResource(R.color.view_switcher_color);
                    holder.label.setTextColor(ContextCompat.getColor(context, android.R.color.white));

                    selectedView = holder.label;

                    // Hands the tap on to the holder, which flips the arrow and expands or
                    // collapses the group.
                    holder.onClick(v);
                }
            }
        });

    }

    @Override
    public GroupViewHolder onCreateParentViewHolder(ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_subcategory_fragment_elv_group, parent, false);
        return new GroupViewHolder(v);
    }

    @Override
    public ItemViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_subcategory_fragment_elv_child, parent, false);
        return new ItemViewHolder(v);
    }

    public class ItemViewHolder extends ChildViewHolder {

        public TextView label;

        public ItemViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.lblListItem);
        }

    }

    public class GroupViewHolder extends ParentViewHolder {

        public TextView label;

        public GroupViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.lblListHeader);
            // Starts with the up (collapsed) arrow; onBindParentViewHolder replaces or removes it
            // for each group.
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_green_arrow, 0);
        }

        @Override
        public void onClick(View v) {

            // The state is checked before toggling, so the arrow shown after the call matches the
            // new state: expanding sets the down arrow and collapsing sets the up arrow.
            if (isExpanded()) {
                label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_green_arrow, 0);
                collapseView();
            } else {
                label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_green_arrow, 0);
                expandView();
            }
        }

    }
}
