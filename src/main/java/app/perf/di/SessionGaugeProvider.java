/*
 * Serves the second Gauge a PerfComponent holds, the session gauge, as a javax.inject Provider,
 * separate from GaugeProvider's gauge. Each get reads the field through provideSessionGauge, and a
 * null field makes Dagger's Preconditions throw a NullPointerException.
 */
package app.perf.di;

import app.gauge.Gauge;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionGaugeProvider implements Provider {

    private final PerfComponent component;

    public SessionGaugeProvider(PerfComponent component) {
        this.component = component;
    }

    public static SessionGaugeProvider create(PerfComponent component) {
        return new SessionGaugeProvider(component);
    }

    public static Gauge provideSessionGauge(PerfComponent component) {
        return Preconditions.checkNotNull(
            component.getSessionGauge(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public Gauge get() {
        return provideSessionGauge(component);
    }
}
