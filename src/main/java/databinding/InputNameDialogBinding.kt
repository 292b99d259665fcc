/*
 * Binds the name dialog's text field both ways: setting name pushes text into the field, and every
 * edit writes back to name. Because show skips text that is unchanged, the write-back from an edit
 * does not call setText again and start a loop.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.ixvibex.program.basic.R
import res.LayoutIds

/** The binding of the input_name_dialog layout. */
class InputNameDialogBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {

    private val nameInput: EditText = root.findViewById(R.id.nameInput)

    /** Two-way: follows what the user types. */
    var name: String? = null
        set(value) {
            field = value
            nameInput.show(value)
        }

    init {
        nameInput.onTextChanged { name = it }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InputNameDialogBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.INPUT_NAME_DIALOG, parent, attachToParent)

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)
    }
}
