/*
 * Binds one library list row, whose root is itself the TextView; setting title writes straight
 * into it, and OssListAdapter sets it on each bind.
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

/** The binding of the oss_list_item layout. */
class OssListItemBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {

    /**
     * A root that is not a TextView throws ClassCastException here, when the binding is built.
     */
    private val titleText = root as TextView

    var title: String? = null
        set(value) {
            field = value
            titleText.text = value
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OssListItemBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.OSS_LIST_ITEM, parent, attachToParent)
    }
}
