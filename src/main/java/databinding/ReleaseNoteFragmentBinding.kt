/*
 * Binds the release-note screen and exposes only its menu bar, found by id when the binding is
 * built, as a Java field. There are no bound values, so callers work with the Toolbar directly.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.ixvibex.program.basic.R
import res.LayoutIds

/** The binding of the release_note_fragment layout. */
class ReleaseNoteFragmentBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {

    @JvmField val menuBar: Toolbar = root.findViewById(R.id.menuBar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReleaseNoteFragmentBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.RELEASE_NOTE_FRAGMENT, parent, attachToParent)
    }
}
