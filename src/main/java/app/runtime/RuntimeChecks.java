/*
 * Static wrappers that pass each check straight to Kotlin's Intrinsics, so Java callers get the
 * same exceptions Kotlin code throws for a null parameter or expression.
 */
package app.runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks that the interpreter's code calls, handed on to Kotlin's.
 */
public abstract class RuntimeChecks {

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Null-safe equality: two nulls count as equal.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
