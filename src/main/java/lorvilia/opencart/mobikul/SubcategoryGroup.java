package lorvilia.opencart.mobikul;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

/**
 * Group row model for the expandable subcategory list: a title plus a list of SubcategoryItem
 * children, which stays null until setChildren is called; every group starts collapsed.
 */
public class SubcategoryGroup implements ParentListItem {

    private String title;
    private List<SubcategoryItem> children;

    public SubcategoryGroup(String title) {
        this.title = title;
    }

    @Override
    public List<SubcategoryItem> getChildItemList() {
        return this.children;
    }

    public void setChildren(List<SubcategoryItem> children) {
        this.children = children;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
