package com.caldanor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IndexTest extends AppTest {

	@Test
	public void launcherOpensBrandListFedByServer() {
		Index index = Robolectric.buildActivity(Index.class).setup().get();
		Intent next = shadowOf(index).getNextStartedActivity();
		assertEquals(AdjustmentData.class.getName(), next.getComponent().getClassName());

		AdjustmentData brands = Robolectric.buildActivity(AdjustmentData.class, next).setup().get();
		ListView list = (ListView) brands.findViewById(R.id.list);
		assertEquals(3, list.getChildCount());
		String[] makes = { "Audi", "BMW", "红旗" };
		for (int i = 0; i < makes.length; i++) {
			assertEquals(makes[i], ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
		}
		assertSame(index, Index.activityList.get(0));
		assertSame(brands, Index.activityList.get(1));
	}
}
