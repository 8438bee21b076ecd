// Stand-in for the ad SDK's AdManager (no registry serves it): it serves no ads and asks no
// server. checkAppUpdate answers no newer version unless a test has handed it an AppUpdateInfo.
package net.youmi.android;

import android.content.Context;

import net.youmi.android.dev.AppUpdateInfo;

public class AdManager {
	private static final AdManager INSTANCE = new AdManager();
	private AppUpdateInfo appUpdateInfo;

	public static AdManager getInstance(Context context) {
		return INSTANCE;
	}

	public void init(String appId, String appSecret, boolean testMode) {
	}

	/** Returns the newer version that a test handed in, or null for none. */
	public AppUpdateInfo checkAppUpdate() {
		return appUpdateInfo;
	}

	/** For tests only: the answer of the next checkAppUpdate calls. */
	public void setAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
		this.appUpdateInfo = appUpdateInfo;
	}
}
