package app.perf.di;

import app.checks.NullChecks;
import javax.inject.Provider;

/**
 * No caching: every get() asks the component again.
 */
public final class PerfConfigProvider implements Provider {

    private final PerfComponent component;

    public PerfConfigProvider(PerfComponent component) {
        this.component = component;
    }

    public static PerfConfigProvider create(PerfComponent component) {
        return new PerfConfigProvider(component);
    }

    public static com.google.firebase.perf.config.a_2 providePerfConfig(PerfComponent component) {
        // A null from the component fails here with this message rather than being injected.
        return (com.google.firebase.perf.config.a_2) NullChecks.checkNotNull(
            component.getPerfConfig(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public com.google.firebase.perf.config.a_2 get() {
        return providePerfConfig(component);
    }
}
