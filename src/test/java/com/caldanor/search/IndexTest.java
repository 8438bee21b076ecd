/*
 * Launches Index and checks that it starts AdjustmentData. It then opens that brand list while
 * SpecServer holds its replies, so the list is first empty and fills with the three brands in
 * server order once they are released. Both activities land in activityList in the order they
 * started.
 */
package com.caldanor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.SpecServer;

public class IndexTest extends AppTest {

	@Test
	public void launcherOpensBrandListFedByServer() throws Exception {
		Index index = Robolectric.buildActivity(Index.class).setup().get();
		Intent next = shadowOf(index).getNextStartedActivity();
		assertEquals(AdjustmentData.class.getName(), next.getComponent().getClassName());

		// The brand list opens while the server has not answered yet, and fills in once it has.
		SpecServer.hold = new CountDownLatch(1);
		AdjustmentData brands = Robolectric.buildActivity(AdjustmentData.class, next).setup().get();
		ListView list = (ListView) brands.findViewById(R.id.list);
		// No rows yet shows that the brand request runs off the main thread: setup returned while
		// the server was still holding the reply.
		assertEquals(0, list.getChildCount());
		SpecServer.hold.countDown();
		awaitRows(list, 3);
		String[] makes = { "Audi", "BMW", "红旗" };
		for (int i = 0; i < makes.length; i++) {
			assertEquals(makes[i], ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
		}
		// AppTest cleared activityList before this test, so indexes 0 and 1 are exactly the two
		// activities built here.
		assertSame(index, Index.activityList.get(0));
		assertSame(brands, Index.activityList.get(1));
	}
}
