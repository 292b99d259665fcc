/*
 * Holds the clock, log source and two gauges given at construction and passes them, along with
 * three Firebase Performance objects, to the provider classes in this package through
 * package-private getters. The four constructor values are fixed per instance. The config
 * resolver, remote config manager and session manager are fetched through their getInstance
 * methods on each call instead of being stored here.
 */
package app.perf.di;

import app.clock.Clock;
import app.gauge.Gauge;
import app.logging.LogSource;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public class PerfComponent {

    private final Clock clock;
    private final LogSource logSource;
    private final Gauge gauge;
    private final Gauge sessionGauge;

    public PerfComponent(Clock clock, LogSource logSource, Gauge gauge, Gauge sessionGauge) {
        this.clock = clock;
        this.logSource = logSource;
        this.gauge = gauge;
        this.sessionGauge = sessionGauge;
    }

    ConfigResolver getPerfConfig() {
        return ConfigResolver.getInstance();
    }

    Clock getClock() {
        return clock;
    }

    LogSource getLogSource() {
        return logSource;
    }

    Gauge getGauge() {
        return gauge;
    }

    RemoteConfigManager getRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    Gauge getSessionGauge() {
        return sessionGauge;
    }
}
