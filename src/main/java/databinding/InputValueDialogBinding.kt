/*
 * Binds the value dialog: message goes one way into its label, while value is bound both ways with
 * the text field. Each edit writes back into value through onTextChanged. show then finds the same
 * text and leaves the field alone, which stops the watcher from firing again.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.ixvibex.program.basic.R
import res.LayoutIds

/** The binding of the input_value_dialog layout. */
class InputValueDialogBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {

    private val messageText: TextView = root.findViewById(R.id.messageText)
    private val valueInput: EditText = root.findViewById(R.id.valueInput)

    var message: String? = null
        set(value) {
            field = value
            messageText.text = value
        }

    /** Two-way: follows what the user types. */
    var value: String? = null
        set(value) {
            field = value
            valueInput.show(value)
        }

    init {
        // Registered in init, so text typed before value is ever set still reaches it.
        valueInput.onTextChanged { value = it }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InputValueDialogBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.INPUT_VALUE_DIALOG, parent, attachToParent)

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)
    }
}
