/*
 * Turns an infix token list into postfix order in one shunting-yard pass over +, -, * and /, and
 * copies every other token straight to the output. A lower precedence number binds tighter, so 2 +
 * 3 * 4 becomes 2 3 4 * + and 2 * 3 + 4 becomes 2 3 * 4 +. Parentheses get no special handling.
 */
package app.basic;

import app.runtime.RuntimeChecks;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public final class RpnConverter {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final RpnConverter INSTANCE = new RpnConverter();

    private RpnConverter() {}

    public final List toRpn(List tokens) {
        RuntimeChecks.checkParameterNotNull(tokens, "right");
        ArrayList output = new ArrayList(tokens.size());
        Stack stack = new Stack();
        for (Object obj : tokens) {
            String token = (String) obj;
            if (isOperator(token)) {
                while (stack.size() != 0) {
                    Object obj2 = stack.pop();
                    String str2 = (String) obj2;
                    RuntimeChecks.checkNotNull(str2);
                    // A stacked operator leaves when its number is not higher than the incoming
                    // one, so equal operators group left to right: a - b - c gives a b - c -.
                    if (comparePrecedence(str2, token) > 0) {
                        // A stacked operator that binds more loosely goes back on the stack and
                        // stops the unwinding.
                        stack.push(str2);
                        break;
                    } else {
                        output.add(str2);
                    }
                }
                stack.push(token);
            } else {
                output.add(token);
            }
        }
        // The operators that remain are emitted last, the most recently pushed first.
        while (stack.size() > 0) {
            Object obj3 = stack.pop();
            output.add((String) obj3);
        }
        return output;
    }

    private final int comparePrecedence(String a, String b2) {
        return precedenceOf(a) - precedenceOf(b2);
    }

    private final int precedenceOf(String op) {
        // Gives 2 for + and -, and 1 for any other token.
        return RuntimeChecks.areEqual("+", op) || RuntimeChecks.areEqual("-", op) ? 2 : 1;
    }

    private final boolean isOperator(String token) {
        return RuntimeChecks.areEqual("+", token) || RuntimeChecks.areEqual("-", token)
                || RuntimeChecks.areEqual("*", token) || RuntimeChecks.areEqual("/", token);
    }
}
