// Stand-in for the ad SDK's AppUpdateInfo (no registry serves it): a newer version's name, its
// tips and the address to fetch it from.
package net.youmi.android.dev;

public class AppUpdateInfo {
	private final String versionName;
	private final String updateTips;
	private final String url;

	public AppUpdateInfo(String versionName, String updateTips, String url) {
		this.versionName = versionName;
		this.updateTips = updateTips;
		this.url = url;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getUpdateTips() {
		return updateTips;
	}

	public String getUrl() {
		return url;
	}
}
