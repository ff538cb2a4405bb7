/*
 * Requests an ad for the given AdView, passing an AdMob adapter extras bundle that caps ad content
 * at the "G" maximum rating.
 */
package br.com.draranix.apputils.util;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdUtil {
    public static void buildAds(AdView adView) {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        adView.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build());
    }
}
