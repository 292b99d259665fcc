/*
 * Interprets a small BASIC-like program. Statements are looked up by line number and run in the
 * order of the program's line-number list, and programCounter holds a list index. Values are
 * strings, and arithmetic and comparisons parse them as ints. INPUT pauses the run by returning
 * after console.requestInput; the caller must later call resume, which stores the answer and
 * continues from the next line. The counter, step count, DATA position and variables are instance
 * fields shared by run and resume, and run resets all of them except the variables.
 */
package app.basic;

import app.program.Program;
import app.program.Statement;
import app.runner.ProgramConsole;
import app.runner.ProgramRunner;
import app.runtime.RuntimeChecks;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public final class BasicInterpreter implements ProgramRunner {

    /**
     * Variable values keyed by name with one trailing $ removed, so A and A$ share an entry;
     * lookupVariable reads an unset name as an empty string.
     */
    private final Map variables = new LinkedHashMap();
    /**
     * Counts statements executed since run. resume does not reset it, so the cap of 1000 in
     * runFrom covers a whole run, resumed parts included.
     */
    private int stepCount;
    /**
     * An index into getLineNumbers(), not a line number; IF and GOTO set it through findLineIndex.
     */
    private int programCounter;
    /**
     * How many DATA values READ has consumed, counted across all DATA statements in line order.
     */
    private int readPosition;

    @Override
    public void run(Program program, ProgramConsole console) {
        RuntimeChecks.checkParameterNotNull(program, "program");
        RuntimeChecks.checkParameterNotNull(console, "console");
        programCounter = 0;
        stepCount = 0;
        readPosition = 0;
        runFrom(program, console);
    }

    private final void runFrom(Program program, ProgramConsole console) {
        // Stops when the index passes the last line or after 1000 statements, so an endless GOTO
        // loop ends here and still reaches console.finish.
        while (programCounter < program.getLineNumbers().size() && stepCount < 1000) {
            stepCount++;
            // The list holds line numbers, and the statement map is keyed by those numbers, not by
            // index.
            int lineNumber = ((Number) program.getLineNumbers().get(programCounter)).intValue();
            Object obj = program.getStatements().get(lineNumber);
            RuntimeChecks.checkNotNull(obj);
            Statement statement = (Statement) obj;
            String keyword = statement.getKeyword();
            switch (keyword) {
                case "PRINT":
                    // Only the first token is printed, resolved as a quoted literal, an integer or
                    // a variable.
                    String operand = (String) statement.getTokens().get(0);
                    console.print(resolveOperand(operand));
                    programCounter++;
                    break;
                case "IF":
                    boolean condTrue = evaluateCondition(statement);
                    // Tokens 0 to 2 hold the left operand, the operator and the right operand.
                    // Index 4 names the line taken when the condition is true and index 6 the line
                    // taken otherwise; indices 3 and 5 are not read.
                    String targetLabel = condTrue ? (String) statement.getTokens().get(4) : (String) statement.getTokens().get(6);
                    int target = findLineIndex(program, targetLabel);
                    // The counter is set rather than incremented, so the target line runs next.
                    programCounter = target;
                    break;
                case "GOTO":
                    programCounter = executeGoto(statement, program);
                    break;
                case "LET":
                    executeLet(statement);
                    programCounter++;
                    break;
                case "INPUT":
                    String prompt = (String) statement.getTokens().get(0);
                    String targetVariable = (String) statement.getTokens().get(1);
                    // Returns without advancing or finishing; the counter stays on this INPUT line
                    // until resume adds one.
                    console.requestInput(resolveOperand(prompt), targetVariable);
                    return;
                case "READ":
                    // Each token names a variable that takes the next DATA value. That value goes
                    // through resolveOperand, so a quoted entry loses its quotes and a bare word
                    // is read as a variable name.
                    for (Object name : statement.getTokens()) {
                        storeVariable((String) name, resolveOperand(readData(program)));
                    }
                    programCounter++;
                    break;
                case "END":
                    console.finish();
                    return;
                default:
                    // Any other keyword, DATA included, is passed over.
                    programCounter++;
                    break;
            }
        }
        console.finish();
    }

    @Override
    public void resume(Program program, String variable, String value, ProgramConsole console) {
        RuntimeChecks.checkParameterNotNull(program, "program");
        RuntimeChecks.checkParameterNotNull(variable, "name");
        RuntimeChecks.checkParameterNotNull(value, "value");
        RuntimeChecks.checkParameterNotNull(console, "console");
        // The answer is stored as given, not resolved, so typing X stores the text X.
        storeVariable(variable, value);
        // The counter still points at the INPUT line that paused the run, so moving one step past
        // it resumes with the following line.
        programCounter = programCounter + 1;
        runFrom(program, console);
    }

    /** Stores value under name without one trailing $, as LET stores and lookups read. */
    private final void storeVariable(String name, String value) {
        variables.put(name.endsWith("$") ? name.substring(0, name.length() - 1) : name, value);
    }

    private final void executeLet(Statement statement) {
        // Token 0 is the target name and the tokens from index 2 on form the expression; token 1
        // is not read.
        String varName = (String) statement.getTokens().get(0);
        if (varName.endsWith("$")) {
            String substring = varName.substring(0, varName.length() - 1);
            RuntimeChecks.checkExpressionNotNull(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            varName = substring;
        }
        String expression = evaluateExpression(statement.getTokens().subList(2, statement.getTokens().size()));
        variables.put(varName, expression);
    }

    private final int executeGoto(Statement statement, Program program) {
        String targetLabel = (String) statement.getTokens().get(0);
        return findLineIndex(program, targetLabel);
    }

    /**
     * Converts the tokens to postfix with RpnConverter and evaluates them on a stack. Operands are
     * pushed as written and resolved only when an operator pops them, and each result is pushed
     * back as a decimal string. For 2 + 3 * 4 the postfix is 2 3 4 * +: * pops 4 and 3 and pushes
     * 12, then + pops 12 and 2, and the method returns 14.
     */
    private final String evaluateExpression(List tokens) {
        List rpn = RpnConverter.INSTANCE.toRpn(tokens);
        Stack stack = new Stack();
        for (Object obj : rpn) {
            String token = (String) obj;
            if (isOperator(token)) {
                // The right operand is popped first because postfix places it last, which matters
                // for - and /: 7 2 - gives 5.
                Object obj2 = stack.pop();
                RuntimeChecks.checkExpressionNotNull(obj2, "pop(...)");
                String rightRaw = (String) obj2;
                String right = resolveOperand(rightRaw);
                Object obj3 = stack.pop();
                RuntimeChecks.checkExpressionNotNull(obj3, "pop(...)");
                String leftRaw = (String) obj3;
                String left = resolveOperand(leftRaw);
                int result;
                if (RuntimeChecks.areEqual("+", token)) {
                    // Both operands must parse as ints after resolving, or a RuntimeException is
                    // thrown. Int overflow wraps silently under Java arithmetic.
                    if (NumberChecker.isInteger(right) && NumberChecker.isInteger(left)) {
                        result = Integer.parseInt(left) + Integer.parseInt(right);
                    } else {
                        throw new RuntimeException();
                    }
                } else if (RuntimeChecks.areEqual("-", token)) {
                    if (NumberChecker.isInteger(right) && NumberChecker.isInteger(left)) {
                        result = Integer.parseInt(left) - Integer.parseInt(right);
                    } else {
                        throw new RuntimeException();
                    }
                } else if (RuntimeChecks.areEqual("*", token)) {
                    if (NumberChecker.isInteger(right) && NumberChecker.isInteger(left)) {
                        result = Integer.parseInt(left) * Integer.parseInt(right);
                    } else {
                        throw new RuntimeException();
                    }
                } else if (RuntimeChecks.areEqual("/", token)) {
                    // Integer division; a zero divisor throws.
                    if (NumberChecker.isInteger(right) && NumberChecker.isInteger(left)) {
                        result = Integer.parseInt(left) / Integer.parseInt(right);
                    } else {
                        throw new RuntimeException();
                    }
                } else {
                    continue;
                }
                token = String.valueOf(result);
            }
            stack.push(token);
        }
        // With an empty token list there is nothing to pop, and Stack.pop then throws
        // EmptyStackException.
        Object obj4 = stack.pop();
        RuntimeChecks.checkExpressionNotNull(obj4, "pop(...)");
        return (String) obj4;
    }

    /** The next DATA value in line order; none left throws. */
    private final String readData(Program program) {
        // The position advances before the search, so a failed read still uses up a slot. For
        // example, with DATA lines of 2 and 3 values and position 3, the first line reduces the
        // index to 1 and the second line returns its second value.
        int index = readPosition++;
        for (Object lineNumber : program.getLineNumbers()) {
            Statement data = (Statement) program.getStatements().get(lineNumber);
            if (RuntimeChecks.areEqual("DATA", data.getKeyword())) {
                if (index < data.getTokens().size()) {
                    return (String) data.getTokens().get(index);
                }
                index -= data.getTokens().size();
            }
        }
        throw new RuntimeException();
    }

    /**
     * Token 1 is the operator. = compares the resolved strings exactly, so 05 and 5 differ. < and
     * > need both sides to parse as ints and give false rather than throwing when either does not;
     * any other operator gives false.
     */
    private final boolean evaluateCondition(Statement statement) {
        String leftRaw = (String) statement.getTokens().get(0);
        String left = resolveOperand(leftRaw);
        String rightRaw = (String) statement.getTokens().get(2);
        String right = resolveOperand(rightRaw);
        String operator = (String) statement.getTokens().get(1);
        if (RuntimeChecks.areEqual("=", operator)) {
            return RuntimeChecks.areEqual(left, right);
        }
        if (RuntimeChecks.areEqual("<", operator)) {
            return NumberChecker.isInteger(left) && NumberChecker.isInteger(right) && Integer.parseInt(left) < Integer.parseInt(right);
        }
        return RuntimeChecks.areEqual(">", operator) && NumberChecker.isInteger(left) && NumberChecker.isInteger(right) && Integer.parseInt(left) > Integer.parseInt(right);
    }

    private final boolean isOperator(String token) {
        return RuntimeChecks.areEqual("+", token) || RuntimeChecks.areEqual("-", token)
                || RuntimeChecks.areEqual("*", token) || RuntimeChecks.areEqual("/", token);
    }

    private final int findLineIndex(Program program, String targetLabel) {
        try {
            int targetNum = Integer.parseInt(targetLabel);
            // Returns the index into getLineNumbers; a number that is not listed, like a
            // non-numeric label, throws.
            int index = program.getLineNumbers().lastIndexOf(targetNum);
            if (index < 0) throw new RuntimeException();
            return index;
        } catch (NumberFormatException e) {
            throw new RuntimeException();
        }
    }

    private final String resolveOperand(String operand) {
        // A token starting with a double quote is a literal, so its first and last characters are
        // dropped; a lone quote character makes substring throw.
        if (operand.startsWith("\"")) {
            String substring = operand.substring(1, operand.length() - 1);
            RuntimeChecks.checkExpressionNotNull(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            return substring;
        }
        // Integers come back as written, so 007 stays 007.
        if (NumberChecker.isInteger(operand)) {
            return operand;
        }
        String name = operand;
        // One trailing $ is dropped, matching storeVariable and executeLet.
        if (name.endsWith("$")) {
            String substring2 = name.substring(0, name.length() - 1);
            RuntimeChecks.checkExpressionNotNull(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
            name = substring2;
        }
        return lookupVariable(name);
    }

    /** Returns the variable's value, or an empty string when it is not set. */
    private final String lookupVariable(String name) {
        if (name.endsWith("$")) {
            String tmp = name.subSequence(0, name.length() - 1).toString();
            String found = (String) variables.get(tmp);
            return found != null ? found : "";
        } else {
            String tmp = name;
            String found = (String) variables.get(tmp);
            return found != null ? found : "";
        }
    }
}
