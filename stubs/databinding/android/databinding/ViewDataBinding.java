/*
 * Stand-in for the data binding runtime's ViewDataBinding (the runtime is not served at a version
 * this code compiles against; see README). It maps a layout's views into a binding's slots (by id
 * through sViewsWithIds, by an android:tag "binding_N", and included layouts whose root is tagged
 * "layout/<name>_0"), remembers the binding of a root view, runs executeBindings on the main looper
 * after requestRebind, lets a contained binding rebind with its container, and keeps a lifecycle
 * owner.
 */
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
    private static final Map<View, ViewDataBinding> ROOTS = new WeakHashMap<>();
    private final View mRoot;
    private final DataBindingComponent mBindingComponent;
    private final Object[] mLocalFields;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFields = new Object[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is only stored here; the runtime also observes it and rebinds once it starts.
        mLifecycleOwner = lifecycleOwner;
    }

    // A binding that only maps views (no variables, observed fields or bound expressions) needs
    // none of the next five overridden.

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void invalidateAll() {
        requestRebind();
    }

    public boolean hasPendingBindings() {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
    }

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        // The runtime skips this when hasPendingBindings is false and defers a nested call; this
        // stub always runs executeBindings.
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    /** Schedules executeBindings on the main looper; a contained binding asks its container. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The runtime first skips rebinding while the lifecycle owner is below STARTED, and on
        // newer APIs it posts a Choreographer frame callback; this stub always posts to a
        // main-looper Handler.
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
    }

    /**
     * The runtime stores the binding in the view's tag under R.id.dataBinding; this stub leaves
     * tags alone and keys a weak map by view.
     */
    protected void setRootTag(View view) {
        synchronized (ROOTS) {
            ROOTS.put(view, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        synchronized (ROOTS) {
            return ROOTS.get(view);
        }
    }

    /**
     * Makes an included binding rebind with this one, and watches it as the next free local field,
     * so that its changes reach onFieldChange.
     */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding == null) {
            return;
        }
        binding.mContainingBinding = this;
        for (int i = 0; i < mLocalFields.length; i++) {
            if (mLocalFields[i] == null) {
                final int localFieldId = i;
                mLocalFields[i] = binding;
                binding.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int fieldId) {
                        if (onFieldChange(localFieldId, sender, fieldId)) {
                            requestRebind();
                        }
                    }
                });
                return;
            }
        }
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (isRoot && tag instanceof String && ((String) tag).startsWith("layout/")) {
            // The runtime takes the slot from the number after the tag's last underscore; this
            // stub always uses slot 0.
            index = 0;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (index < 0 || includes == null || !mapInclude(bindingComponent, child, bindings, includes, index)) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Binds child with its own binding when it is the root of a layout included at index. */
    private static boolean mapInclude(DataBindingComponent bindingComponent, View child, Object[] bindings,
                                      IncludedLayouts includes, int index) {
        Object tag = child.getTag();
        String[] layouts = includes.layouts[index];
        if (layouts == null || !(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return false;
        }
        String name = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
        for (int k = 0; k < layouts.length; k++) {
            if (layouts[k].equals(name)) {
                bindings[includes.indexes[index][k]] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][k]);
                return true;
            }
        }
        return false;
    }

    /** The layouts included below each binding slot, with the slots their bindings take. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
