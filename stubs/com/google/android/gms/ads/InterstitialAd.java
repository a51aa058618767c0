/* Stand-in for an interstitial ad (no ad service here): it shows nothing, never pays or charges, and counts its shows. */
package com.google.android.gms.ads;

public class InterstitialAd {
	public int shows;

	/**
	 * In this stub, show only counts the call; the Google Mobile Ads interstitial displays a
	 * loaded full-screen ad.
	 */
	public void show() {
		shows++;
	}
}
