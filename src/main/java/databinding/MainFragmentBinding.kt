/*
 * Binds the main screen: the toolbar and ad view are exposed as plain Java fields, and the
 * editor's text is bound both ways to content. Typing updates content, and setting content
 * replaces the editor text only when it differs.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.gms.ads.AdView
import jp.ixvibex.program.basic.R
import res.LayoutIds

/** The binding of the main_fragment layout. */
class MainFragmentBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {

    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val adView: AdView = root.findViewById(R.id.adView)
    private val editor: EditText = root.findViewById(R.id.editor)

    /** Two-way: follows what the user types. */
    var content: String? = null
        set(value) {
            field = value
            editor.show(value)
        }

    init {
        // afterTextChanged fires on every edit, so content always holds the editor's full current
        // text.
        editor.onTextChanged { content = it }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MainFragmentBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.MAIN_FRAGMENT, parent, attachToParent)
    }
}
