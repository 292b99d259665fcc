/*
 * Holds a compiled program as a map from line number to statement, kept sorted by line number.
 */
package app.program;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

/**
 * A compiled program: each line number with its statement.
 */
public final class Program {

    private final SortedMap<Integer, Statement> statements;

    public Program(SortedMap<Integer, Statement> statements) {
        this.statements = statements;
    }

    /** The line numbers, ascending. */
    public List<Integer> getLineNumbers() {
        // Copies the keys into a new list, so a caller can change the list without touching the
        // program.
        return new ArrayList<>(statements.keySet());
    }

    public Map<Integer, Statement> getStatements() {
        return statements;
    }
}
