/*
 * Helpers that the bindings pair up: onTextChanged writes edits back, and show pushes values in.
 */
package databinding

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Hands each change the user types to onChange, as a two-way binding does. */
internal fun EditText.onTextChanged(onChange: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = onChange(s.toString())
})

/** Shows the bound value, leaving the text alone when it already shows it. */
internal fun EditText.show(value: String?) {
    // A null value counts as empty here. Without this check, the write-back from an edit would
    // call setText and fire the watcher again.
    if (text.toString() != (value ?: "")) setText(value)
}
