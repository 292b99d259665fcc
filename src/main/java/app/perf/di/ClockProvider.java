/*
 * Adapts a PerfComponent to a javax.inject Provider of its Clock. Both get and the static
 * provideClock read the component on every call. Dagger's Preconditions.checkNotNull throws a
 * NullPointerException with a fixed message when the component returns null.
 */
package app.perf.di;

import app.clock.Clock;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClockProvider implements Provider {

    private final PerfComponent component;

    public ClockProvider(PerfComponent component) {
        this.component = component;
    }

    public static ClockProvider create(PerfComponent component) {
        return new ClockProvider(component);
    }

    public static Clock provideClock(PerfComponent component) {
        return Preconditions.checkNotNull(
            component.getClock(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public Clock get() {
        return provideClock(component);
    }
}
