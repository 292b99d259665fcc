// Stand-in for Firebase Performance Monitoring, which no registry here serves: the members the app calls.
package com.google.firebase.perf.config;

/** One shared instance. */
public final class RemoteConfigManager {

    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }
}
