/*
 * Hands out the RemoteConfigManager through a javax.inject Provider. The component returns
 * RemoteConfigManager.getInstance(), so get yields the library's shared instance rather than one
 * held by the component. Dagger's Preconditions rejects a null with a NullPointerException.
 */
package app.perf.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigProvider implements Provider {

    private final PerfComponent component;

    public RemoteConfigProvider(PerfComponent component) {
        this.component = component;
    }

    public static RemoteConfigProvider create(PerfComponent component) {
        return new RemoteConfigProvider(component);
    }

    public static RemoteConfigManager provideRemoteConfigManager(PerfComponent component) {
        return Preconditions.checkNotNull(
            component.getRemoteConfigManager(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public RemoteConfigManager get() {
        return provideRemoteConfigManager(component);
    }
}
