/*
 * Checks that AdUtil.buildAds loads a new ad request each time it is called on the same AdView. It
 * also checks that the request carries AdMob network extras that rate content as G.
 */
package br.com.draranix.apputils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import android.app.Activity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {

    @Test
    public void loadsNewGRatedRequestOnEachCall() {
        final AdView banner = new AdView(Robolectric.setupActivity(Activity.class));
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId("banner");
        // A Mockito spy on a real banner lets the loadAd calls be counted and their arguments
        // captured.
        final AdView adView = spy(banner);
        AdUtil.buildAds(adView);
        AdUtil.buildAds(adView);

        final ArgumentCaptor<AdRequest> requests = ArgumentCaptor.forClass(AdRequest.class);
        verify(adView, times(2)).loadAd(requests.capture());
        final List<AdRequest> loaded = requests.getAllValues();
        // Different objects across the two calls show that the request is built per call, not
        // reused.
        assertNotSame(loaded.get(0), loaded.get(1));
        assertEquals("G", loaded.get(1).getNetworkExtrasBundle(AdMobAdapter.class)
                .getString("max_ad_content_rating"));
    }
}
