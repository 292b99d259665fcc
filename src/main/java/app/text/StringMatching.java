package app.text;

import kotlin.text.StringsKt;

/**
 * Kotlin's startsWith and endsWith as compiled Kotlin calls them: mask bit 2 set means ignoreCase
 * was left at its default, false. The marker is unused.
 */
public abstract class StringMatching {

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, ignoreCase && (mask & 2) == 0);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.endsWith(text, suffix, ignoreCase && (mask & 2) == 0);
    }
}
