// Stand-in for the data binding runtime, which no registry here serves: the members the app calls.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Turns a layout id and its inflated views into that layout's binding. */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** Mappers of the libraries this one builds on, asked when this one has no binding. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
