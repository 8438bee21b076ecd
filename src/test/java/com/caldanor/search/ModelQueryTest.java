package com.caldanor.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ModelQueryTest extends AppTest {

	@Test
	public void listsModelsOfBrandAndTapOpensSpecSheet() {
		AdjustmentData.brand = "Audi";
		ModelQuery activity = Robolectric.buildActivity(ModelQuery.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(2, list.getChildCount());
		assertEquals("A4", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals("A6", ((TextView) list.getChildAt(1)).getText().toString());

		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("A6", ModelQuery.model);
		assertEquals(DisplayData.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
