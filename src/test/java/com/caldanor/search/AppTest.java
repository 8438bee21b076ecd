package com.caldanor.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.SpecServer;

/** Runs each test against the server stand-in, with no activity tracked yet. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startServer() throws Exception {
		// Clear any hold left by an earlier test; otherwise every request would wait 5 s.
		SpecServer.hold = null;
		// Called every time, since a test may have pointed the proxy elsewhere.
		SpecServer.start();
		// activityList is static, so activities from earlier tests would otherwise still count.
		Index.activityList.clear();
	}

	/** Waits up to 5 s for the list, fed off the main thread, to show the given number of rows. */
	static void awaitRows(ListView list, int rows) throws InterruptedException {
		for (int i = 0; i < 100 && list.getChildCount() != rows; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(rows, list.getChildCount());
	}
}
