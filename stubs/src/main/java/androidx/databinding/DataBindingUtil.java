// Stand-in for the data binding runtime, which no registry here serves: the members the app calls.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/** Inflates a layout and binds it through the app's mapper and the mappers it depends on. */
public final class DataBindingUtil {

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // When attaching, only the parent's last child is bound here; the library binds all the
        // new children together when the layout adds several.
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        Deque<DataBinderMapper> mappers = new ArrayDeque<>();
        mappers.add(new jp.ixvibex.program.basic.DataBinderMapperImpl());
        while (!mappers.isEmpty()) {
            DataBinderMapper mapper = mappers.poll();
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
            mappers.addAll(mapper.collectDependencies());
        }
        return null;
    }
}
