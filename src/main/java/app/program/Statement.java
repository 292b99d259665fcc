/*
 * Holds one compiled line as a keyword and its tokens; for an assignment the keyword is LET and
 * the tokens keep the variable and the equals sign.
 */
package app.program;

import java.util.List;

/**
 * One line's statement: its keyword and the tokens after it.
 */
public final class Statement {

    private final String keyword;
    private final List<String> tokens;

    public Statement(String keyword, List<String> tokens) {
        this.keyword = keyword;
        this.tokens = tokens;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<String> getTokens() {
        return tokens;
    }
}
