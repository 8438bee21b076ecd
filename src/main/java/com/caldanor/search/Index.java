package com.caldanor.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher. It shows the splash, tracks itself first in activityList and opens the brand list.
 */
public class Index extends Activity {
	/**
	 * Every activity of the app, in the order they started. AdjustmentData.exit() finishes them
	 * all.
	 */
	public static List<Activity> activityList = new ArrayList<Activity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
		// Index is added first, before the brand list starts, so exit() finishes the launcher too.
		// The tests expect it at index 0.
		activityList.add(this);

		Intent intent = new Intent();
		intent.setClass(Index.this, AdjustmentData.class);
		startActivity(intent);
	}
}
