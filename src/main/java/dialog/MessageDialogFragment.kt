/*
 * Shows a title and a message from its arguments with one OK button, and reports OK by calling the
 * target fragment's onActivityResult directly. newInstance stores the texts in the argument
 * bundle, so they survive the fragment being recreated, and the target link carries the request
 * code.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * A title, a message and OK; OK reports RESULT_OK to the target fragment with its request code.
 */
class MessageDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireActivity())
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(args.getString(KEY_MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            }
            .create()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"

        fun newInstance(target: Fragment, requestCode: Int, title: String, message: String) =
            MessageDialogFragment().apply {
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                }
            }
    }
}
