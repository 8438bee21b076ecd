/*
 * Opens the model list for the brand in AdjustmentData.brand while server replies are held. It
 * checks that the list starts empty and then shows Audi's models, that a tap stores the model and
 * opens DisplayData, and that destroying the list removes it from activityList.
 */
package com.caldanor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.SpecServer;

public class ModelQueryTest extends AppTest {

	@Test
	public void listsModelsOfBrandAndTapOpensSpecSheet() throws Exception {
		AdjustmentData.brand = "Audi";
		SpecServer.hold = new CountDownLatch(1);
		ActivityController<ModelQuery> controller = Robolectric.buildActivity(ModelQuery.class).setup();
		ModelQuery activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Opened before the server answers, then filled.
		assertEquals(0, list.getChildCount());
		SpecServer.hold.countDown();
		awaitRows(list, 2);
		// Each row is cast straight to TextView, so the root of item_model is itself the title
		// view.
		assertEquals("A4", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals("A6", ((TextView) list.getChildAt(1)).getText().toString());

		// Row 1 is A6, the second Audi model in id order, and the tap is expected to publish it in
		// ModelQuery.model.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("A6", ModelQuery.model);
		assertEquals(DisplayData.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Going back drops it from the list that exit() finishes.
		controller.pause().stop().destroy();
		assertFalse(Index.activityList.contains(activity));
	}
}
