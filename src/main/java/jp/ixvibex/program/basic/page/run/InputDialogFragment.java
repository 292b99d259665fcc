package jp.ixvibex.program.basic.page.run;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.b_2;

import databinding.DialogInputBinding;

import o0.m_2;
import o0.o_2;

public final class InputDialogFragment extends m_2 {

    public static final Companion Companion = new Companion();

    private final DialogInterface.OnClickListener onOkListener;

    {
        final InputDialogFragment self = this;
        // Built in the instance initializer so the listener exists before X1 hands it to the
        // builder.
        onOkListener = (dialog, which) -> onOkClicked(self, dialog, which);
    }

    // データバインディング
    private DialogInputBinding binding;

    /**
     * {@inheritDoc}
     */
    @Override
    public Dialog X1(Bundle savedInstanceState) {

        final Activity activity = n();
        // Without an activity there is no inflater for the layout, so the default dialog is
        // returned.
        if (activity == null) return super.X1(savedInstanceState);

        // 引数がなければ既定のダイアログを返す。
        final Bundle arg = s();
        if (arg == null) return super.X1(savedInstanceState);
        // newInstance sets "msg" here. "name" is read only when OK is tapped.
        final String msg = arg.getString("msg");

        /*
         * 入力ダイアログの作成。
         */
        final b_2.a_2 builder = new b_2.a_2(activity);

        // データバインドインスタンスを作成する。
        binding = DialogInputBinding.inflate(activity.getLayoutInflater());

        // ビューにデータを注入する。
        binding.setMessage(msg);
        // The input starts empty every time the dialog is created.
        binding.setValue("");

        builder.l(binding.l());

        // Only the OK button is set, and only its handler sends a result back.
        builder.i(android.R.string.ok, onOkListener);

        return builder.a();
    }

    private static void onOkClicked(final InputDialogFragment owner, DialogInterface dialog, int which) {
        i8.m_2.f(owner, "owner");

        // 入力値をインテントに詰めて対象に結果を報告する。
        final Bundle bundle = owner.s();
        // Without arguments, no result is sent.
        if (bundle == null) return;
        final String name = bundle.getString("name");
        final String value = owner.binding.getValue();
        final Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("value", value);
        final o_2 target = owner.Z();
        if (target != null) {
            // The result code is always RESULT_OK. The "name" extra tells the receiver which
            // variable the value belongs to.
            target.s0(owner.b0(), Activity.RESULT_OK, intent);
        }
    }


    public static final class Companion {

        private Companion() {
        }

        public final InputDialogFragment newInstance(
                o_2 owner, int requestCode, String msg, String name
        ) {

            i8.m_2.f(owner, "target");
            i8.m_2.f(msg, "msg");
            i8.m_2.f(name, "name");

            // 入力ダイアログのインスタンスを生成する。
            InputDialogFragment f = new InputDialogFragment();

            // 対象と要求コードを設定する。
            f.L1(owner, requestCode);

            // ダイアログ生成で参照するパラメータを設定する。
            Bundle b = new Bundle();
            b.putString("msg", msg);
            b.putString("name", name);
            f.F1(b);

            return f;
        }
    }
}
