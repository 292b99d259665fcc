/*
 * Provides a ConfigResolver through a javax.inject Provider. The component answers with
 * ConfigResolver.getInstance(), so each get returns that shared instance. Dagger's Preconditions
 * turns a null answer into a NullPointerException carrying a fixed message.
 */
package app.perf.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.google.firebase.perf.config.ConfigResolver;

public final class PerfConfigProvider implements Provider {

    private final PerfComponent component;

    public PerfConfigProvider(PerfComponent component) {
        this.component = component;
    }

    public static PerfConfigProvider create(PerfComponent component) {
        return new PerfConfigProvider(component);
    }

    public static ConfigResolver providePerfConfig(PerfComponent component) {
        return Preconditions.checkNotNull(
            component.getPerfConfig(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public ConfigResolver get() {
        return providePerfConfig(component);
    }
}
