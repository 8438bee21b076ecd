/*
 * Opens the spec sheet for the brand and model held in AdjustmentData.brand and ModelQuery.model.
 * It checks the values formatted from the server's row and the sheet's place in activityList, and
 * that the sheet closes when the server has no row for the model.
 */
package com.caldanor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DisplayDataTest extends AppTest {

	private static String text(DisplayData activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsFormattedSpecsOfModel() {
		// Both static fields must be set before the build, because the sheet shows them as soon as
		// setup returns.
		AdjustmentData.brand = "Audi";
		ModelQuery.model = "A4";
		ActivityController<DisplayData> controller = Robolectric.buildActivity(DisplayData.class).setup();
		DisplayData activity = controller.get();

		assertEquals("Audi", text(activity, R.id.brand_name));
		assertEquals("A4", text(activity, R.id.model_name));
		assertEquals("2008 - 2015", text(activity, R.id.year));
		// Each row: nominal plus MAX, nominal, nominal minus MIN; toe in mm (value / 0.16).
		int[] ids = { R.id.toe_max_f, R.id.toe_f, R.id.toe_min_f, R.id.camber_max_f, R.id.camber_f,
				R.id.camber_min_f, R.id.caster_max_f, R.id.caster_f, R.id.caster_min_f, R.id.toe_max_r,
				R.id.toe_r, R.id.toe_min_r, R.id.camber_max_r, R.id.camber_r, R.id.camber_min_r, R.id.thr };
		String[] shown = { "3.00", "2.00", "1.50", "0.25°", "-0.50°", "-0.75°", "4.80°", "4.30°", "3.70°",
				"3.00", "1.00", "0.50", "-0.80°", "-1.20°", "-1.50°", "----" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(activity, ids[i]));
		}
		// AppTest clears activityList before each test, so the sheet is its only and first entry
		// here.
		assertSame(activity, Index.activityList.get(0));

		// Going back drops it from the list that exit() finishes.
		controller.pause().stop().destroy();
		assertFalse(Index.activityList.contains(activity));
	}

	@Test
	public void closesWhenServerHasNoRowForModel() {
		AdjustmentData.brand = "Audi";
		// The server has no Audi A9 row, so its reply is an empty array, and the sheet is expected
		// to finish at once rather than show blank values.
		ModelQuery.model = "A9";
		DisplayData activity = Robolectric.buildActivity(DisplayData.class).setup().get();
		assertTrue(activity.isFinishing());
	}
}
