package com.caldanor.search;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.SpecServer;

/** Runs each test against the server stand-in, with no activity tracked yet. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startServer() throws Exception {
		SpecServer.start();
		Index.activityList.clear();
	}
}
