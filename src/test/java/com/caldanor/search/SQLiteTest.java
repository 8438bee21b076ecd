/*
 * Constructs SQLite on a fresh app folder and checks that it copies the raw database to
 * databases/datebase.db, then that getMAKE lists each make once.
 */
package com.caldanor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SQLiteTest extends AppTest {

	@Test
	public void copiesRawDatabaseAndListsDistinctMakes() {
		// The app's own folder, which a device makes at install.
		File app = new File("/data/data/com.caldanor.search");
		File copy = new File(app, "databases/datebase.db");
		app.mkdirs();
		// Deleting any earlier copy means the exists check proves that this construction did the
		// copy.
		copy.delete();
		Context context = RuntimeEnvironment.getApplication();
		try {
			SQLite sql = new SQLite(context);
			assertTrue(copy.exists());
			SQLiteDatabase db = sql.openDatabase(context);
			Cursor cursor = sql.getMAKE(db);
			List<String> makes = new ArrayList<String>();
			while (cursor.moveToNext()) {
				makes.add(cursor.getString(0));
			}
			cursor.close();
			db.close();
			// Sorting makes the check independent of the order getMAKE returns, and three entries
			// rather than one per row show that each make appears once.
			Collections.sort(makes);
			assertEquals(Arrays.asList("Audi", "BMW", "红旗"), makes);
		} finally {
			// Cleanup removes the copy, its folder and the app folder, so the next run starts with
			// none of them.
			copy.delete();
			copy.getParentFile().delete();
			app.delete();
		}
	}
}
