package app.gauge;

/** A type that PerfComponent holds and its providers hand out. */
public interface Gauge {
}
