/*
 * Compiles BASIC source with BasicCompiler and runs it with BasicInterpreter against a fake
 * console that records what the program prints. Each test checks one behaviour: output order,
 * INPUT suspending the run until resume supplies a value, DATA being read from the start again on
 * each run, the token layout of compiled statements, and which exception bad source raises. The
 * output list belongs to the test instance and run only appends to it, so a test that calls run
 * more than once clears it between expectations.
 */
package app.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.program.Program;
import app.runner.ProgramConsole;
import basiccompiler.BasicCompiler;
import compiler.CompileException;
import compiler.SourceException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The manual's example programs, compiled by BasicCompiler and run by BasicInterpreter. */
public class BasicProgramTest {

    /**
     * Collects every printed value plus a "<finished>" marker, across all runs in one test until
     * cleared.
     */
    private final List<String> output = new ArrayList<>();
    private String requested;
    /**
     * The console's print and finish both append to output, so the marker shows the program ended
     * normally. requestInput only records "message -> variable" and prints nothing, which lets a
     * test see that a run stopped at INPUT.
     */
    private final ProgramConsole console = new ProgramConsole() {
        @Override
        public void print(String value) {
            output.add(value);
        }

        @Override
        public void requestInput(String message, String variable) {
            requested = message + " -> " + variable;
        }

        @Override
        public void finish() {
            output.add("<finished>");
        }
    };

    /**
     * Uses a fresh compiler and interpreter per call but returns the shared list, so earlier,
     * uncleared output is still at its front.
     */
    private List<String> run(String source) throws Exception {
        new BasicInterpreter().run(new BasicCompiler().compile(source), console);
        return output;
    }

    @Test
    public void assignmentAndPrint() throws Exception {
        // Each PRINT gives one entry, and a string keeps its trailing space ("B is ").
        assertEquals(Arrays.asList("B is ", "20", "<finished>"),
                run("10 A = 10\n20 B = A + 10\n30 PRINT \"B is \"\n40 PRINT B"));
        output.clear();
        // Operators need no spaces; * binds tighter than +.
        assertEquals(Arrays.asList("14", "<finished>"), run("10 A=2+3*4\n\n20 PRINT A"));
        output.clear();
        // Equal operators group left to right; / divides integers.
        assertEquals(Arrays.asList("5", "3", "<finished>"), run("10 A = 10 - 3 - 2\n20 B = 12 / 4\n30 PRINT A\n40 PRINT B"));
    }

    @Test
    public void inputThenIfTakesTheBranchOfTheTypedValue() throws Exception {
        String source = "10 INPUT \"Please input your age\" A\n20 IF A < 20 THEN 30 ELSE 40\n"
                + "30 PRINT \"Wow\"\n40 PRINT \"Thanks\"\n";
        // Each age compiles and runs the program anew. run stops at INPUT with nothing printed,
        // and resume then continues with the typed text as A. Output is cleared at the top of the
        // loop, so only the last pass (25) is checked: 25 < 20 is false, so ELSE 40 prints only
        // "Thanks".
        for (String age : new String[] {"15", "25"}) {
            output.clear();
            Program program = new BasicCompiler().compile(source);
            BasicInterpreter interpreter = new BasicInterpreter();
            interpreter.run(program, console);
            assertEquals("Please input your age -> A", requested);
            assertTrue(output.isEmpty());
            interpreter.resume(program, "A", age, console);
        }
        assertEquals(Arrays.asList("Thanks", "<finished>"), output);
        output.clear();
        // A string variable named with $ receives the typed text unchanged.
        Program named = new BasicCompiler().compile("10 INPUT \"Name?\" N$\n20 PRINT N$");
        BasicInterpreter interpreter = new BasicInterpreter();
        interpreter.run(named, console);
        interpreter.resume(named, "N$", "Bob", console);
        assertEquals(Arrays.asList("Bob", "<finished>"), output);
        output.clear();
        // With A set to 15, the THEN branch jumps to 30, and execution then falls through to 40,
        // so both lines print.
        assertEquals(Arrays.asList("Wow", "Thanks", "<finished>"),
                run("10 A = 15\n20 IF A < 20 THEN 30 ELSE 40\n30 PRINT \"Wow\"\n40 PRINT \"Thanks\""));
    }

    @Test
    public void gotoJumpsOverLines() throws Exception {
        assertEquals(Arrays.asList("Thanks", "<finished>"),
                run("10 A = 10\n20 GOTO 40\n30 PRINT \"GREAT\"\n40 PRINT \"Thanks\"\n"));
    }

    @Test
    public void readTakesDataValuesInLineOrderAgainOnEachRun() throws Exception {
        Program program = new BasicCompiler().compile(
                "10 READ A B\n20 PRINT A\n30 PRINT B\n35 READ C\n36 PRINT C\n40 END\n50 DATA \"AGE=\",27\n60 DATA 3");
        BasicInterpreter interpreter = new BasicInterpreter();
        // The second run on the same interpreter and program must print the same three values, so
        // the read position starts over for each run.
        interpreter.run(program, console);
        interpreter.run(program, console);
        List<String> once = Arrays.asList("AGE=", "27", "3", "<finished>");
        List<String> twice = new ArrayList<>(once);
        twice.addAll(once);
        assertEquals(twice, output);
    }

    @Test
    public void statementsBecomeTheTokenLayoutsTheInterpreterReads() throws Exception {
        // Lines are given out of order, but getLineNumbers comes back sorted. An assignment
        // without a keyword is stored as LET. Quoted tokens keep their quotes, inner spaces and
        // commas, so "x, y" stays one DATA token.
        Program program = new BasicCompiler().compile(
                "30 IF A>5 THEN 10 ELSE 20\n10 A = 2 + 3\n20 PRINT \"a  b\"\n40 INPUT \"Age?\" B\n50 DATA \"x, y\",2");
        assertEquals(Arrays.asList(10, 20, 30, 40, 50), program.getLineNumbers());
        assertEquals("LET", program.getStatements().get(10).getKeyword());
        assertEquals(Arrays.asList("A", "=", "2", "+", "3"), program.getStatements().get(10).getTokens());
        assertEquals(Arrays.asList("\"a  b\""), program.getStatements().get(20).getTokens());
        assertEquals(Arrays.asList("A", ">", "5", "THEN", "10", "ELSE", "20"), program.getStatements().get(30).getTokens());
        assertEquals(Arrays.asList("\"Age?\"", "B"), program.getStatements().get(40).getTokens());
        assertEquals(Arrays.asList("\"x, y\"", "2"), program.getStatements().get(50).getTokens());
    }

    @Test
    public void badLinesAreSourceOrCompileErrorsNamingTheLine() {
        BasicCompiler compiler = new BasicCompiler();
        // A line without a number, and a second line reusing a number, are SourceExceptions whose
        // detail is the offending line.
        assertEquals("PRINT 1", assertThrows(SourceException.class, () -> compiler.compile("PRINT 1")).getDetail());
        assertEquals("10 PRINT 2", assertThrows(SourceException.class,
                () -> compiler.compile("10 PRINT 1\n10 PRINT 2")).getDetail());
        // An unknown keyword, IF without ELSE, PRINT or GOTO without an argument, and a bare
        // number are each a CompileException naming the whole line.
        for (String line : new String[] {"10 PRNT A", "10 IF A < 1 THEN 20", "10 PRINT", "10 GOTO", "10"}) {
            assertEquals(line, assertThrows(CompileException.class, () -> compiler.compile(line)).getDetail());
        }
    }
}
