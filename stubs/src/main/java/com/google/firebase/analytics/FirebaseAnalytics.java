// Stand-in for Firebase Analytics, which no registry here serves: the members the app calls.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

/** There is no analytics service here: screens are reported to nobody. */
public final class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }
}
