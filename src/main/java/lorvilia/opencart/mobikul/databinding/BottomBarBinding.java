/*
 * Wraps only the bar's root. No views are mapped, and the root is tagged so
 * DataBindingUtil.getBinding can return this binding.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the home screen's bottom bar, included in its layout.
 */
public class BottomBarBinding extends ViewDataBinding {

    public BottomBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
