// Stand-in for Firebase Performance Monitoring, which no registry here serves: the members the app calls.
package com.google.firebase.perf.config;

/** One shared instance. */
public final class a_2 {

    private static final a_2 instance = new a_2();

    private a_2() {
    }

    public static a_2 g() {
        return instance;
    }
}
