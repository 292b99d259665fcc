/*
 * Binds the run screen and exposes its output TextView as a field, found once when the binding is
 * built. Callers set its text themselves, since the binding holds no bound value.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.ixvibex.program.basic.R
import res.LayoutIds

/** The binding of the run_fragment layout. */
class RunFragmentBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {

    @JvmField val output: TextView = root.findViewById(R.id.output)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RunFragmentBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.RUN_FRAGMENT, parent, attachToParent)
    }
}
