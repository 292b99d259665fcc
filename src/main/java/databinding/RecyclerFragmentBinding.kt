/*
 * Binds the list screen layout and exposes its toolbar, list, floating button and empty-text view
 * as public fields for Java and Kotlin callers. It holds no bound values: each view is found once
 * by id when the binding is built, and callers set adapters, listeners and text on the views
 * themselves.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import jp.ixvibex.program.basic.R
import res.LayoutIds

/** The binding of the recycler_fragment layout. */
class RecyclerFragmentBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {

    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val fab: FloatingActionButton = root.findViewById(R.id.fab)
    @JvmField val emptyText: TextView = root.findViewById(R.id.emptyText)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecyclerFragmentBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.RECYCLER_FRAGMENT, parent, attachToParent)
    }
}
