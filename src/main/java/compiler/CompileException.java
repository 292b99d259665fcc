/*
 * Thrown by the compiler when a statement matches no known form; getDetail returns the trimmed
 * source line.
 */
package compiler;

/**
 * A statement of no known form. The detail names the line.
 */
public class CompileException extends Exception {

    private final String detail;

    public CompileException(String detail) {
        super(detail);
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
