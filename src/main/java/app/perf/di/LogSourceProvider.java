/*
 * Serves the PerfComponent's LogSource through a javax.inject Provider. create is a static factory
 * that does the same as the constructor. Every get call reads the component again, and Dagger's
 * Preconditions rejects a null result as a NullPointerException.
 */
package app.perf.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.logging.LogSource;

public final class LogSourceProvider implements Provider {

    private final PerfComponent component;

    public LogSourceProvider(PerfComponent component) {
        this.component = component;
    }

    public static LogSourceProvider create(PerfComponent component) {
        return new LogSourceProvider(component);
    }

    public static LogSource provideLogSource(PerfComponent component) {
        return Preconditions.checkNotNull(
            component.getLogSource(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public LogSource get() {
        return provideLogSource(component);
    }
}
