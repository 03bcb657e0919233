/*
 * Child row model holding the title shown, the index of its group in the group list, and a type
 * code that the adapter's click handler checks.
 */
package lorvilia.opencart.mobikul;

public class SubcategoryItem {
    private String title;
    private int index;
    private int type;

    public SubcategoryItem(String title, int index, int type) {
        this.title = title;
        this.index = index;
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public int getIndex() {
        return this.index;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
