/*
 * Offers the pro purchase in an alert. The purchase button calls the target fragment's
 * onActivityResult with RESULT_OK and the stored request code, and the dialog starts no purchase
 * itself.
 */
package purchase

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import jp.ixvibex.program.basic.R

/**
 * Says what pro gives; its purchase button reports RESULT_OK to the target fragment with the
 * request code, and cancel reports nothing.
 */
class PurchaseDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.purchase_title)
            .setMessage(R.string.purchase_message)
            .setPositiveButton(R.string.purchase_button) { _, _ ->
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    companion object {
        // Only the target and the request code are stored; the texts come from resources, so no
        // arguments are needed.
        fun newInstance(target: Fragment, requestCode: Int) =
            PurchaseDialogFragment().apply { setTargetFragment(target, requestCode) }
    }
}
