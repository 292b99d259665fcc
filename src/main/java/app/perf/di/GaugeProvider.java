/*
 * Exposes the PerfComponent's main gauge, not its session gauge, as a javax.inject Provider. get
 * delegates to the static provideGauge, which reads the component each time and throws a
 * NullPointerException through Dagger's Preconditions when the value is null.
 */
package app.perf.di;

import app.gauge.Gauge;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GaugeProvider implements Provider {

    private final PerfComponent component;

    public GaugeProvider(PerfComponent component) {
        this.component = component;
    }

    public static GaugeProvider create(PerfComponent component) {
        return new GaugeProvider(component);
    }

    public static Gauge provideGauge(PerfComponent component) {
        return Preconditions.checkNotNull(
            component.getGauge(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public Gauge get() {
        return provideGauge(component);
    }
}
