// Stand-in for Firebase Performance Monitoring, which no registry here serves: the members the app calls.
package com.google.firebase.perf.session;

/** One shared instance. */
public final class SessionManager {

    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }
}
