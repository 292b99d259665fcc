// Stand-in for the data binding runtime, which no registry here serves: the members the app calls.
package androidx.databinding;

import android.view.View;

/** A binding of one inflated layout; the app's binding classes extend it. */
public abstract class ViewDataBinding {

    private final View root;

    /**
     * Drops the component, which the library keeps.
     */
    protected ViewDataBinding(DataBindingComponent component, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
