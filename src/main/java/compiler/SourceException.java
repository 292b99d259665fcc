/*
 * Thrown for a line with no leading number or with a repeated one; getDetail returns that trimmed
 * line.
 */
package compiler;

/**
 * A line without a line number, or one whose number is used twice. The detail names the line.
 */
public class SourceException extends Exception {

    private final String detail;

    public SourceException(String detail) {
        super(detail);
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
