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

import core.Program;
import core.StringConstants;

import databinding.FragmentRunBinding;

import dialog.MessageDialogFragment;

import i8.m_2;

import interpreter.Interpreter;
import interpreter.InterpreterCallback;

import o0.o_2;

import v0.y_2;

public final class RunFragment extends o_2 {

    public static final Companion Companion = new Companion();

    /**
     * Stays null until compilation succeeds. runProgram and the input resume both depend on it.
     */
    private Program program;

    private FragmentRunBinding binding;

    private ProgramCompiler compiler;

    /**
     * {@inheritDoc}
     */
    @Override
    public View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRunBinding.inflate(inflater, container, false);
        return binding.l();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void S0() {
        super.S0();

        // This runs on every S0 call, so a compiled program is run again each time.
        runProgram();
    }

    private Interpreter interpreter;

    /**
     * {@inheritDoc}
     */
    @Override
    public void r0(Bundle savedInstanceState) {
        super.r0(savedInstanceState);

        // 既にコンパイル済みであれば何もしない。
        if (program != null) return;

        Bundle b = s();
        // Without arguments there is no source. Nothing is compiled, and program, compiler and
        // interpreter stay null.
        if (b == null) return;

        String source = b.getString("src");

        m_2.c(source);

        // The interpreter is created only here. If r0 returned early, runProgram still never
        // touches it, because program is then null too.
        compiler = new BasicCompiler();
        interpreter = new BasicInterpreter();

        String msg;
        // A failed compile leaves program null, so nothing runs. The specific exceptions are
        // caught before Exception so each gets its own message.
        try {

            program = compiler.compile(source);

        }
        catch (CompileException e) {
            msg = X(StringConstants.error_compile_error, e.getDetail());
            m_2.e(msg, "getString(...)");
            showError(msg);
        }
        catch (SourceException e) {
            msg = X(StringConstants.error_src_problem, e.getDetail());
            m_2.e(msg, "getString(...)");
            showError(msg);
        }
        catch (Exception e) {
            msg = W(StringConstants.error_program_irregular);
            m_2.e(msg, "getString(...)");
            showError(msg);
        }
    }

    /**
     * プログラムを実行する。
     */
    private void runProgram() {

        // Also covers a failed compile: no dialog-driven retry happens here.
        if (program == null) return;

        try {
            interpreter.run(program, callbacks);
        }
        catch (Exception e) {
            // 実行中の例外は無視する。
        }
    }

    /**
     * エラーメッセージのダイアログを表示する。
     *
     * @param msg 表示する内容
     */
    private void showError(String msg) {
        // Request code 1001 sends the dialog's reply to the 1001 case in s0.
        MessageDialogFragment.Companion.newInstance(
            RunFragment.this,
            1001,
            W(StringConstants.title_error),
            msg
        ).f2(K(), "");
    }

    /**
     * 出力と入力要求を受け取るコールバック。
     */
    private final InterpreterCallback callbacks = new InterpreterCallback() {

        /**
         * {@inheritDoc}
         */
        @Override
        public void onOutput(String value) {

            m_2.f(value, "value");

            // Each output value becomes its own line.
            binding.output.append(value);
            binding.output.append("\n");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onInputRequest(String msg, String variableName) {
            m_2.f(msg, "msg");
            m_2.f(variableName, "variableName");
            // Request code 1000 must match the input case in s0.
            InputDialogFragment.Companion.newInstance(
                RunFragment.this,
                1000,
                msg,
                variableName
            ).f2(K(), "");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onStopped() {
            Toast.makeText(v(), StringConstants.interrupted, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 結果を受け取る。
     */
    @Override
    public void s0(int requestCode, int resultCode, Intent data) {

        super.s0(requestCode, resultCode, data);

        switch (requestCode) {

            /*
             * 入力ダイアログからの応答。
             */
            case 1000:
                // Without RESULT_OK, resume is not called.
                if (resultCode != Activity.RESULT_OK) return;

                m_2.c(data);
                // Holds the "name" extra, which is the variable name given to the input dialog.
                String type = data.getStringExtra("name");
                m_2.c(type);
                String value = data.getStringExtra("value");
                m_2.c(value);

                m_2.c(program);
                // Passing the same program and callbacks keeps later output and input requests
                // coming to this fragment.
                interpreter.resume(program, type, value, callbacks);
                break;

            /*
             * エラーダイアログからの応答。
             */
            case 1001:
                // Any reply from the error dialog ends up here, whatever its result code.
                View v2 = A1();
                m_2.e(v2, "requireView(...)");
                y_2.b(v2).U();
        }

    }

    public static final class Companion {

        private Companion() {
        }

        public final RunFragment newInstance(String source) {

            m_2.f(source, "src");

            RunFragment f = new RunFragment();
            Bundle b = new Bundle();
            // The source is stored under "src", the key r0 reads.
            b.putString("src", source);
            f.F1(b);

            return f;
        }
    }
}
