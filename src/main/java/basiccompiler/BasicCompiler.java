/*
 * Turns BASIC source into a Program. Each non-blank line is tokenized, and its leading number
 * becomes a key in a TreeMap, so statements end up sorted by number whatever the source order. The
 * rest of the line must match the token count that its keyword allows. A missing or repeated
 * number raises SourceException and an unknown shape raises CompileException, both naming the
 * trimmed line.
 */
package basiccompiler;

import app.program.Program;
import app.program.Statement;

import compiler.CompileException;
import compiler.ProgramCompiler;
import compiler.SourceException;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Compiles the BASIC that the manual teaches. Each non-blank line is a line number, then one
 * statement; an assignment without a keyword becomes LET with every token of the line.
 */
public final class BasicCompiler implements ProgramCompiler {

    /**
     * Each of these characters becomes a token of its own, so a two-character comparison such as
     * <= comes out as two tokens.
     */
    private static final String OPERATORS = "+-*/=<>";

    @Override
    public Program compile(String source) throws CompileException, SourceException {
        TreeMap<Integer, Statement> statements = new TreeMap<>();
        for (String line : source.split("\r?\n")) {
            if (line.trim().isEmpty()) continue;
            List<String> tokens = tokenize(line);
            // Only an all-digit first token counts, so "10PRINT" stays one token and gives
            // SourceException. A digit run beyond the int range makes Integer.valueOf throw
            // NumberFormatException.
            Integer lineNumber = !tokens.isEmpty() && tokens.get(0).matches("\\d+") ? Integer.valueOf(tokens.get(0)) : null;
            if (lineNumber == null || statements.containsKey(lineNumber)) {
                throw new SourceException(line.trim());
            }
            statements.put(lineNumber, toStatement(tokens.subList(1, tokens.size()), line.trim()));
        }
        return new Program(statements);
    }

    private Statement toStatement(List<String> tokens, String line) throws CompileException {
        String keyword = tokens.isEmpty() ? "" : tokens.get(0);
        // Math.min keeps subList legal when nothing follows the line number; the empty keyword
        // then falls to default and fails.
        List<String> rest = tokens.subList(Math.min(1, tokens.size()), tokens.size());
        boolean valid;
        switch (keyword) {
            case "PRINT":
            case "GOTO":
                valid = rest.size() == 1;
                break;
            case "INPUT":
                valid = rest.size() == 2;
                break;
            case "IF":
                // IF A < B THEN 100 ELSE 200 leaves seven tokens, with THEN at 3 and ELSE at 5; A
                // <= B would make eight and fail.
                valid = rest.size() == 7 && rest.get(3).equals("THEN") && rest.get(5).equals("ELSE");
                break;
            case "END":
                valid = rest.isEmpty();
                break;
            case "READ":
                valid = !rest.isEmpty();
                break;
            case "DATA":
                valid = true;
                break;
            default:
                // X = X + 1 gives the tokens X, =, X, +, 1, and all of them are kept, so LET's
                // tokens start with the variable.
                if (tokens.size() >= 3 && tokens.get(1).equals("=")) {
                    return new Statement("LET", new ArrayList<>(tokens));
                }
                valid = false;
        }
        if (!valid) {
            throw new CompileException(line);
        }
        // Copies the sublist so the statement holds its own list, not a view of tokenize's list.
        return new Statement(keyword, new ArrayList<>(rest));
    }

    /** Splits at spaces and commas; a quoted string is one token, and each operator is its own. */
    private List<String> tokenize(String line) {
        List<String> tokens = new ArrayList<>();
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                // An unclosed quote runs to the end of the line; setting i to end - 1 lets the
                // loop's i++ land just past the closing quote.
                int end = line.indexOf('"', i + 1);
                end = end < 0 ? line.length() : end + 1;
                token.append(line, i, end);
                i = end - 1;
            } else if (Character.isWhitespace(c) || c == ',' || OPERATORS.indexOf(c) >= 0) {
                if (token.length() > 0) tokens.add(token.toString());
                token.setLength(0);
                if (OPERATORS.indexOf(c) >= 0) tokens.add(String.valueOf(c));
            } else {
                token.append(c);
            }
        }
        if (token.length() > 0) tokens.add(token.toString());
        return tokens;
    }
}
