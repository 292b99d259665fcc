/*
 * Copies string resource ids, mostly error texts and the error title, into static fields that
 * callers can use in place of R.
 */
package core;

import jp.ixvibex.program.basic.R;

/** String ids under their callers' names. */
public abstract class StringConstants {
    public static final int error_compile_error = R.string.error_compile_error;
    public static final int error_src_problem = R.string.error_src_problem;
    public static final int error_program_irregular = R.string.error_program_irregular;
    public static final int title_error = R.string.title_error;
    public static final int interrupted = R.string.interrupted;
}
