/*
 * Stand-in for the ad service's request (play-services-ads is not served here and the ad service
 * is not rebuilt): an empty request and its builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * This builder has no setters, unlike the library's.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
