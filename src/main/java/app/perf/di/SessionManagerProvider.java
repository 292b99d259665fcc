/*
 * Supplies the SessionManager through a javax.inject Provider. The component calls
 * SessionManager.getInstance() on every request, so get returns the library's shared instance.
 * Dagger's Preconditions turns a null there into a NullPointerException with a fixed message.
 */
package app.perf.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.google.firebase.perf.session.SessionManager;

public final class SessionManagerProvider implements Provider {

    private final PerfComponent component;

    public SessionManagerProvider(PerfComponent component) {
        this.component = component;
    }

    public static SessionManagerProvider create(PerfComponent component) {
        return new SessionManagerProvider(component);
    }

    public static SessionManager provideSessionManager(PerfComponent component) {
        return Preconditions.checkNotNull(
            component.getSessionManager(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public SessionManager get() {
        return provideSessionManager(component);
    }
}
