/*
 * Asks the user for a name in a dialog and hands the answer back to the fragment that opened it.
 * newInstance records the caller as the target fragment, together with a request code.
 * onCreateDialog inflates the binding, starts the name as an empty string and wires OK and Cancel
 * to one shared listener. onButtonClick then calls the target's onActivityResult with RESULT_OK
 * and the name under Intent.EXTRA_TEXT, or with RESULT_CANCELED and no data, and then dismisses
 * the dialog. The binding field is written in onCreateDialog and read on a click, so a click
 * relies on the dialog having been created first.
 */
package jp.ixvibex.program.basic.page.filelist;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import databinding.InputNameDialogBinding;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InputNameDialogFragment extends DialogFragment {
    /**
     * Null until onCreateDialog assigns it.
     */
    private InputNameDialogBinding binding;
    public static final InputNameDialogFactory companion = new InputNameDialogFactory(null);
    /**
     * One listener serves both buttons; the which argument tells them apart.
     */
    private final DialogInterface.OnClickListener onClickListener =
            (dialog, which) -> onButtonClick(this, dialog, which);

    public static final class InputNameDialogFactory {
        public InputNameDialogFactory(DefaultConstructorMarker marker) {
            this();
        }

        private InputNameDialogFactory() {
        }

        public final InputNameDialogFragment newInstance(Fragment target, int requestCode) {
            Intrinsics.checkNotNullParameter(target, "target");
            InputNameDialogFragment dlg = new InputNameDialogFragment();
            // The request code is passed back unchanged to onActivityResult, so a target that
            // opens several dialogs can tell the results apart.
            dlg.setTargetFragment(target, requestCode);
            return dlg;
        }
    }

    // Reports the entered name (or a cancel) to the target fragment, then closes the dialog
    private static final void onButtonClick(InputNameDialogFragment inputNameDialogFragment, DialogInterface dialog, int which) {
        Fragment tf = inputNameDialogFragment.getTargetFragment();
        // With no target, no result is delivered and the explicit dismiss below is skipped.
        if (tf == null) {
            return;
        }
        // Any button other than the negative one counts as confirmation; only OK and Cancel are
        // set up.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            tf.onActivityResult(inputNameDialogFragment.getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        } else {
            Intent intent = new Intent();
            InputNameDialogBinding fileNameDialogBinding = inputNameDialogFragment.binding;
            if (fileNameDialogBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fileNameDialogBinding = null;
            }
            // Sends the name the binding holds at click time. If nothing updated it, that is the
            // empty string set in onCreateDialog, not null.
            intent.putExtra(Intent.EXTRA_TEXT, fileNameDialogBinding.getName());
            tf.onActivityResult(inputNameDialogFragment.getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
        inputNameDialogFragment.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity fragmentActivity = getActivity();
        // Throws if the fragment is not attached to an activity when the dialog is built.
        Intrinsics.checkNotNull(fragmentActivity);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        InputNameDialogBinding inflatedBinding = InputNameDialogBinding.inflate(activity.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        this.binding = inflatedBinding;
        ViewDataBinding rootBinding = null;
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        // The empty string makes sure OK with no input reports "" rather than null.
        inflatedBinding.setName("");
        ViewDataBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            rootBinding = currentBinding;
        }
        // The inflated layout's root view becomes the dialog content.
        AlertDialog.Builder builderL = builder.setView(rootBinding.getRoot());
        // AlertDialog.Builder setters return the same builder, so builder.create() below includes
        // these buttons.
        builderL.setPositiveButton(android.R.string.ok, this.onClickListener);
        builderL.setNegativeButton(android.R.string.cancel, this.onClickListener);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }
}
