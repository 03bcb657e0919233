/*
 * Holds the newsletter layout's toolbar, content layout, progress bar and submit button, each
 * found once in the constructor. mapBindings walks the root's view tree and places each view whose
 * id is in sViewsWithIds into the slot mapped to that id.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds the newsletter screen.
 */
public class ActivityNewsLetterSubsBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.view.View toolbarLayout;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.Button submitButton;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 0);
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.submit, 3);
    }

    public ActivityNewsLetterSubsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means this binding observes no fields, so nothing here updates itself later.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.toolbarLayout = (android.view.View) bindings[0];
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.submitButton = (android.widget.Button) bindings[3];
        // Tagging the root lets DataBindingUtil.getBinding return this binding when given the
        // view.
        setRootTag(root);
    }
}
