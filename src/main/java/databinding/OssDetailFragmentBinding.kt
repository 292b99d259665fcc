/*
 * Binds the library detail screen: title and body are one-way properties that write their text
 * into two TextViews as soon as they are set. The views are looked up once, when the binding is
 * built, and inflate goes through DataBindingUtil with the layout id.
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

/** The binding of the oss_detail_fragment layout. */
class OssDetailFragmentBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {

    private val titleText: TextView = root.findViewById(R.id.titleText)
    private val bodyText: TextView = root.findViewById(R.id.bodyText)

    var title: String? = null
        set(value) {
            field = value
            titleText.text = value
        }

    /**
     * A null body clears the text view.
     */
    var body: String? = null
        set(value) {
            field = value
            bodyText.text = value
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OssDetailFragmentBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.OSS_DETAIL_FRAGMENT, parent, attachToParent)
    }
}
