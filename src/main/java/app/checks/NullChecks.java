package app.checks;

public abstract class NullChecks {

    /** Returns the value, or throws a NullPointerException with the message when it is null. */
    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
