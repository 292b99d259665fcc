// Stand-in for Google Mobile Ads, which no registry here serves: the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A plain grey banner where an ad would be; there is no ad service here to load one. */
public final class AdView extends TextView {

    /**
     * The library's AdView is a view group, not a TextView.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest request) {
    }
}
