package app.logging;

/** A type that PerfComponent holds and its providers hand out. */
public interface LogSource {
}
