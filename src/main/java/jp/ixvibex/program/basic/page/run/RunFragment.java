/*
 * Compiles BASIC source passed in its arguments and runs it in the page, showing output and asking
 * for input through dialogs. newInstance stores the source under "src". onActivityCreated compiles
 * it once into program. The first onResume then starts the interpreter with the callbacks object.
 * print appends lines to the output view. requestInput opens an InputDialogFragment with request
 * code 1000, and its reply resumes the interpreter with the entered value. Any failure opens an
 * error dialog with request code 1001, and its reply navigates up.
 */
package jp.ixvibex.program.basic.page.run;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.basic.BasicInterpreter;

import basiccompiler.BasicCompiler;

import compiler.CompileException;
import compiler.ProgramCompiler;
import compiler.SourceException;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.program.Program;
import app.runner.ProgramConsole;
import app.runner.ProgramRunner;

import core.StringConstants;

import databinding.RunFragmentBinding;

import dialog.MessageDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RunFragment extends Fragment {

    public static final Companion Companion = new Companion();

    /**
     * program stays null until compiling succeeds. runProgram and the early return in
     * onActivityCreated both rely on that.
     */
    private Program program;

    private RunFragmentBinding binding;

    private ProgramCompiler compiler;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RunFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();

        // Runs once: a later resume, after a pause, goes on from where the program stands.
        if (started) return;
        started = true;
        runProgram();
    }

    /**
     * The flag belongs to this instance, so a new fragment instance starts false again.
     */
    private boolean started;

    private ProgramRunner interpreter;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 既にコンパイル済みであれば何もしない。
        if (program != null) return;

        Bundle b = getArguments();
        if (b == null) return;

        String source = b.getString("src");

        // A missing "src" entry fails fast here instead of reaching the compiler.
        Intrinsics.checkNotNull(source);

        // The interpreter is created only here. If onActivityCreated returned early, runProgram still never
        // touches it, because program is then null too.
        compiler = new BasicCompiler();
        interpreter = new BasicInterpreter();

        String msg;
        try {

            // If compiling throws, program stays null. The error dialog is then shown and onResume
            // runs nothing.
            program = compiler.compile(source);

        }
        catch (CompileException e) {
            msg = getString(StringConstants.error_compile_error, e.getDetail());
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
            showError(msg);
        }
        catch (SourceException e) {
            msg = getString(StringConstants.error_src_problem, e.getDetail());
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
            showError(msg);
        }
        catch (Exception e) {
            msg = getString(StringConstants.error_program_irregular);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
            showError(msg);
        }
    }

    /**
     * プログラムを実行する。
     */
    private void runProgram() {

        if (program == null) return;

        try {
            // The interpreter sends output and input requests through callbacks. Any exception it
            // throws becomes the generic irregular-program error.
            interpreter.run(program, callbacks);
        }
        catch (Exception e) {
            showError(getString(StringConstants.error_program_irregular));
        }
    }

    /**
     * エラーメッセージのダイアログを表示する。
     *
     * @param msg 表示する内容
     */
    private void showError(String msg) {
        // Request code 1001 sends the dialog's reply to the 1001 case in onActivityResult.
        MessageDialogFragment.Companion.newInstance(
            RunFragment.this,
            1001,
            getString(StringConstants.title_error),
            msg
        ).show(getParentFragmentManager(), "");
    }

    /**
     * 出力と入力要求を受け取るコールバック。
     */
    private final ProgramConsole callbacks = new ProgramConsole() {

        /**
         * {@inheritDoc}
         */
        @Override
        public void print(String value) {

            Intrinsics.checkNotNullParameter(value, "value");

            // Each print call adds its value and then a newline, so separate calls appear on
            // separate lines.
            binding.output.append(value);
            binding.output.append("\n");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void requestInput(String msg, String variableName) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            Intrinsics.checkNotNullParameter(variableName, "variableName");
            // Request code 1000 must match the input case in onActivityResult.
            InputDialogFragment.Companion.newInstance(
                RunFragment.this,
                1000,
                msg,
                variableName
            ).show(getParentFragmentManager(), "");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void finish() {
            // Shows a long toast with the interrupted message when the interpreter reports it has
            // finished.
            Toast.makeText(getContext(), StringConstants.interrupted, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 結果を受け取る。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request codes other than 1000 and 1001 are ignored.
        switch (requestCode) {

            /*
             * 入力ダイアログからの応答。
             */
            case 1000:
                // A non-OK result leaves the program waiting without resuming it.
                if (resultCode != Activity.RESULT_OK) return;

                Intrinsics.checkNotNull(data);
                String type = data.getStringExtra("name");
                Intrinsics.checkNotNull(type);
                String value = data.getStringExtra("value");
                Intrinsics.checkNotNull(value);

                // A reply can only follow a requestInput call, which comes from a running program,
                // so program is expected to be set here.
                Intrinsics.checkNotNull(program);
                try {
                    // The variable name comes back under "name" and the typed text under "value".
                    // The interpreter uses them to continue the same program.
                    interpreter.resume(program, type, value, callbacks);
                }
                catch (Exception e) {
                    showError(getString(StringConstants.error_program_irregular));
                }
                break;

            /*
             * エラーダイアログからの応答。
             */
            case 1001:
                View v2 = requireView();
                Intrinsics.checkNotNullExpressionValue(v2, "requireView(...)");
                // Closing the error dialog leaves the run screen, since a failed program cannot
                // continue.
                Navigation.findNavController(v2).navigateUp();
        }

    }

    public static final class Companion {

        private Companion() {
        }

        public final RunFragment newInstance(String source) {

            // The null check labels source as "src", the same name as its Bundle key.
            Intrinsics.checkNotNullParameter(source, "src");

            RunFragment f = new RunFragment();
            Bundle b = new Bundle();
            // The source is stored under "src", the key onActivityCreated reads.
            b.putString("src", source);
            f.setArguments(b);

            return f;
        }
    }
}
