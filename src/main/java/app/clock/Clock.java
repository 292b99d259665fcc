package app.clock;

/** A type that PerfComponent holds and its providers hand out. */
public interface Clock {
}
