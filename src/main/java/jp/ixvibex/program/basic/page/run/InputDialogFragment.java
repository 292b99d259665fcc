/*
 * Shows a modal prompt that asks the user for one value and reports it back to the fragment that
 * requested it. newInstance stores the target fragment with its request code, plus a message and a
 * variable name in the arguments. onCreateDialog builds an AlertDialog around a data-bound layout
 * that shows the message and an empty value. Pressing OK packs the name and the typed value into
 * an Intent. That Intent goes straight to the target's onActivityResult with RESULT_OK.
 */
package jp.ixvibex.program.basic.page.run;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import databinding.InputValueDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class InputDialogFragment extends DialogFragment {

    public static final Companion Companion = new Companion();

    private final DialogInterface.OnClickListener onOkListener;

    {
        final InputDialogFragment self = this;
        // Built in the instance initializer so the listener exists before onCreateDialog hands it to
        // the builder.
        onOkListener = (dialog, which) -> onOkClicked(self, dialog, which);
    }

    // データバインディング
    private InputValueDialogBinding binding;

    /**
     * {@inheritDoc}
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Activity activity = getActivity();
        // Without an activity there is no context for the builder, so the plain default dialog is
        // returned instead.
        if (activity == null) return super.onCreateDialog(savedInstanceState);

        // 引数がなければ既定のダイアログを返す。
        final Bundle arg = getArguments();
        if (arg == null) return super.onCreateDialog(savedInstanceState);
        final String msg = arg.getString("msg");

        /*
         * 入力ダイアログの作成。
         */
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // データバインドインスタンスを作成する。
        binding = InputValueDialogBinding.inflate(activity.getLayoutInflater());

        // ビューにデータを注入する。
        binding.setMessage(msg);
        // The value starts empty each time the dialog is built, including when it is rebuilt.
        binding.setValue("");

        builder.setView(binding.getRoot());

        // Only this built dialog gets the OK listener. It is wired after binding is set, so
        // binding is never null when onOkClicked runs.
        builder.setPositiveButton(android.R.string.ok, onOkListener);

        return builder.create();
    }

    /**
     * Runs on the OK button, with owner bound in the instance initializer. The dialog has no other
     * button, so closing it any other way reports nothing to the target.
     */
    private static void onOkClicked(final InputDialogFragment owner, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(owner, "owner");

        // 入力値をインテントに詰めて対象に結果を報告する。
        final Bundle bundle = owner.getArguments();
        // Without arguments there is no name to report, so the target is not called.
        if (bundle == null) return;
        final String name = bundle.getString("name");
        final String value = owner.binding.getValue();
        final Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("value", value);
        final Fragment target = owner.getTargetFragment();
        if (target != null) {
            // The target's onActivityResult is called directly. The request code is whatever
            // newInstance was given, for example 1000 from RunFragment.
            target.onActivityResult(owner.getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }


    public static final class Companion {

        private Companion() {
        }

        public final InputDialogFragment newInstance(
                Fragment owner, int requestCode, String msg, String name
        ) {

            // The null check reports the owner parameter under the label "target".
            Intrinsics.checkNotNullParameter(owner, "target");
            Intrinsics.checkNotNullParameter(msg, "msg");
            Intrinsics.checkNotNullParameter(name, "name");

            // 入力ダイアログのインスタンスを生成する。
            InputDialogFragment f = new InputDialogFragment();

            // 対象と要求コードを設定する。
            f.setTargetFragment(owner, requestCode);

            // ダイアログ生成で参照するパラメータを設定する。
            Bundle b = new Bundle();
            b.putString("msg", msg);
            b.putString("name", name);
            f.setArguments(b);

            return f;
        }
    }
}
