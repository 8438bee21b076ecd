/*
 * Checks how the brand list reacts to a connectivity change broadcast. A connected network of
 * either kind, Wi-Fi or mobile, hides the progress view and toasts success. No connected network
 * shows the progress view, toasts failure and finishes the activity, also on a device without a
 * mobile radio. broadcast sets both network states on the shadow ConnectivityManager, then hands
 * the intent to the activity's own receiver.
 */
package com.caldanor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class NetWorkInfoTest extends AppTest {
	private AdjustmentData activity;

	@Before
	public void startBrandList() {
		activity = Robolectric.buildActivity(AdjustmentData.class).setup().get();
	}

	/** A null mobile is a device without a mobile radio. */
	private void broadcast(boolean wifi, Boolean mobile) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both network types are set on every call, so a later broadcast replaces an earlier
		// connected state, which noNetworkShowsProgressAndFinishes relies on.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifi));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				mobile == null ? null : network(ConnectivityManager.TYPE_MOBILE, mobile));
		Intent intent = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
		// Registered by onCreate; delivered as a device does, to the registering activity (under
		// Robolectric a registered receiver gets the activity's base context instead).
		assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(intent).contains(activity.networkinfo));
		// Calling onReceive with the activity as its context mirrors delivery on a device, and the
		// assertion above proves that the receiver really is registered for this action.
		activity.networkinfo.onReceive(activity, intent);
	}

	private static NetworkInfo network(int type, boolean connected) {
		// The detailed state and the state are kept in step and availability is always true, so
		// only the connected flag varies between networks.
		return ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	@Test
	public void wifiConnectedHidesProgress() {
		broadcast(true, false);
		assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
		assertEquals("网络连接成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void mobileAloneCountsAsConnected() {
		broadcast(false, true);
		assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
		assertEquals("网络连接成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noNetworkShowsProgressAndFinishes() {
		// Connecting first lets the failure show as a change: the progress view goes from hidden
		// back to visible.
		broadcast(true, false);
		broadcast(false, false);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
		assertEquals("网络连接失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noMobileRadioAndWifiDownShowsFailure() {
		// The mobile entry is null here, and that must count as not connected, giving the same
		// failure toast and finish as two disconnected networks.
		broadcast(false, null);
		assertEquals("网络连接失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
