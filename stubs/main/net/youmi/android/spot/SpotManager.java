// Stand-in for the ad SDK's SpotManager (no registry serves it): showSpotAds shows nothing.
package net.youmi.android.spot;

import android.content.Context;

public class SpotManager {
	private static final SpotManager INSTANCE = new SpotManager();

	public static SpotManager getInstance(Context context) {
		return INSTANCE;
	}

	public void showSpotAds(Context context) {
	}
}
