/*
 * Binds the file list row layout, whose root view is itself the TextView. Setting name writes
 * straight to that view, and inflate goes through DataBindingUtil with the layout id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import res.LayoutIds

/** The binding of the file_list_item layout. */
class FileListItemBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {

    /**
     * The cast throws ClassCastException if the row layout's root is not a TextView.
     */
    private val nameText = root as TextView

    var name: String? = null
        set(value) {
            field = value
            nameText.text = value
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FileListItemBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.FILE_LIST_ITEM, parent, attachToParent)
    }
}
