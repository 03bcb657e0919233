/*
 * Maps the search dialog's input, close button, progress bar, recent-search container and list,
 * result list and empty message once at construction. The static inflate builds the layout and
 * returns it typed as this binding.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds the search dialog.
 */
public class SearchLayoutBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.EditText searchEdt;
    public final android.widget.TextView closeButton;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.LinearLayout recentSearchContainer;
    /**
     * recentSearch and searchList are separate RecyclerViews, so each needs its own adapter and
     * layout manager.
     */
    public final android.support.v7.widget.RecyclerView recentSearch;
    public final android.support.v7.widget.RecyclerView searchList;
    public final android.widget.TextView emptySearch;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_edt, 0);
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.recent_search_container, 3);
        sViewsWithIds.put(R.id.recent_search, 4);
        sViewsWithIds.put(R.id.search_list, 5);
        sViewsWithIds.put(R.id.empty_search, 6);
    }

    public SearchLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots for the seven ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.searchEdt = (android.widget.EditText) bindings[0];
        this.closeButton = (android.widget.TextView) bindings[1];
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.recentSearchContainer = (android.widget.LinearLayout) bindings[3];
        this.recentSearch = (android.support.v7.widget.RecyclerView) bindings[4];
        this.searchList = (android.support.v7.widget.RecyclerView) bindings[5];
        this.emptySearch = (android.widget.TextView) bindings[6];
        setRootTag(root);
    }

    /**
     * With a null parent and attach set to false, the layout is added nowhere and its root's
     * layout_ attributes are ignored. The caller must attach the returned binding's root, for
     * example to a dialog.
     */
    public static SearchLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.search_layout, null, false);
    }
}
