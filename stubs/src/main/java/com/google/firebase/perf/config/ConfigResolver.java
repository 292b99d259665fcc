// Stand-in for Firebase Performance Monitoring, which no registry here serves: the members the app calls.
package com.google.firebase.perf.config;

/** One shared instance. */
public final class ConfigResolver {

    private static final ConfigResolver instance = new ConfigResolver();

    private ConfigResolver() {
    }

    public static ConfigResolver getInstance() {
        return instance;
    }
}
