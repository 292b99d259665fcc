/*
 * Checks the provider classes over PerfComponent. Each provider's get returns exactly what the
 * component holds, or the Firebase Performance singleton for config, remote config and sessions. A
 * second test shows that get asks the component again on every call rather than keeping the first
 * value. It also shows that a null from the component becomes a NullPointerException.
 */
package app.perf.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.clock.Clock;
import app.gauge.Gauge;
import app.logging.LogSource;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import org.junit.Test;

public class PerfComponentTest {

    /**
     * Empty anonymous implementations give distinct identities, which is all assertSame needs.
     */
    private final Clock clock = new Clock() {};
    private final LogSource logSource = new LogSource() {};
    private final Gauge gauge = new Gauge() {};
    private final Gauge sessionGauge = new Gauge() {};

    @Test
    public void eachProviderHandsOutWhatTheComponentHolds() {
        PerfComponent component = new PerfComponent(clock, logSource, gauge, sessionGauge);
        assertSame(clock, ClockProvider.create(component).get());
        assertSame(logSource, LogSourceProvider.create(component).get());
        assertSame(gauge, GaugeProvider.create(component).get());
        assertSame(sessionGauge, SessionGaugeProvider.create(component).get());
        assertSame(ConfigResolver.getInstance(), PerfConfigProvider.create(component).get());
        assertSame(RemoteConfigManager.getInstance(), RemoteConfigProvider.create(component).get());
        assertSame(SessionManager.getInstance(), SessionManagerProvider.create(component).get());
    }

    @Test
    public void eachGetAsksTheComponentAgain() {
        Clock[] held = {clock};
        // The constructor gets nulls. getClock is overridden to read the array cell, so the test
        // can change what the component returns between get calls.
        PerfComponent component = new PerfComponent(null, null, null, null) {
            @Override
            Clock getClock() {
                return held[0];
            }
        };
        ClockProvider provider = ClockProvider.create(component);
        assertSame(clock, provider.get());
        held[0] = new Clock() {};
        assertSame(held[0], provider.get());
        held[0] = null;
        // A null from the component fails with this exact message instead of being handed out.
        assertEquals("Cannot return null from a non-@Nullable @Provides method",
                assertThrows(NullPointerException.class, provider::get).getMessage());
        // The gauge given to the constructor is null and getGauge is not overridden, so the static
        // provideGauge fails the same way.
        assertThrows(NullPointerException.class, () -> GaugeProvider.provideGauge(component));
    }
}
