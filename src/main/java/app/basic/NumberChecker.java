/*
 * Tells whether a string parses with Integer.parseInt: a leading sign passes, while decimals and
 * values outside the int range do not.
 */
package app.basic;

import app.runtime.RuntimeChecks;

public abstract class NumberChecker {

    public static final boolean isInteger(String value) {
        RuntimeChecks.checkParameterNotNull(value, "value");
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
