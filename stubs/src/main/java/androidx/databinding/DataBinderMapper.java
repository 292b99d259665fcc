// Stand-in for the data binding runtime, which no registry here serves: the members the app calls.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Turns a layout id and its inflated views into that layout's binding. */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** The layout id of a root view's tag, such as "layout/main_fragment_0"; 0 for an unknown tag. */
    public abstract int getLayoutId(String tag);

    /** The name of a binding variable's id; null for an unknown id. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the libraries this one builds on, asked when this one has no binding. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
