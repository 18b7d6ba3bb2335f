/*
 * Stand-in for the ad service's banner view (play-services-ads is not served here and the ad
 * service is not rebuilt): a plain view whose loadAd does nothing more.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, unlike the library's view, which fetches and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
