/*
 * Lists the model names for the brand stored in AdjustmentData.brand and opens DisplayData for the
 * tapped one. The names come from getInternetData on a worker thread and reach the list through a
 * TextListAdapter set on the UI thread. A tap stores the row title in the static model, which
 * DisplayData reads, so it is set before that screen starts. The screen stays in
 * Index.activityList from onCreate to onDestroy so that AdjustmentData.exit() can finish it;
 * getData reads the same names from the local local_specs table instead.
 */
package com.caldanor.search;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldanor.image.Text;
import com.caldanor.image.TextListAdapter;
import com.caldanor.sql.GetConnDataBase;

import java.util.ArrayList;
import java.util.List;

public class ModelQuery extends Activity {
	/**
	 * Last tapped model name; DisplayData passes it with AdjustmentData.brand to its queries.
	 */
	public static String model;

	private SQLite sql;
	private SQLiteDatabase db;
	private ListView myListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.model);

		myListView = (ListView) findViewById(R.id.list);

		// 从网络读取数据
		// The network fetch runs on its own thread, and the list gets its adapter on the UI thread
		// once getInternetData returns.
		new Thread() {
			public void run() {
				final List<Text> data = getInternetData();
				runOnUiThread(new Runnable() {
					public void run() {
						TextListAdapter adapter = new TextListAdapter(ModelQuery.this, data,
								myListView);
						myListView.setAdapter(adapter);
					}
				});
			}
		}.start();

		Index.activityList.add(this);
		// 列表项被单击
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// 获取要跳转的车型的model
				TextView textview = (TextView) v.findViewById(R.id.title);
				model = textview.getText().toString();
				// 启动不同的Intent
				Intent intent = new Intent();
				intent.setClass(ModelQuery.this, DisplayData.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Index.activityList.remove(this);
	}

	/**
	 * Runs on the worker thread started in onCreate; each model from getModelData becomes one Text
	 * row, in the order returned.
	 */
	public List<Text> getInternetData() {
		List<Text> list = new ArrayList<Text>();
		GetConnDataBase getdata = new GetConnDataBase();
		List<ModelJavaBean> list_model = getdata
				.getModelData(AdjustmentData.brand);
		for (ModelJavaBean mjb : list_model) {
			Text title = new Text(mjb.getMODEL_DES());
			list.add(title);
		}
		return list;
	}

	public List<Text> getData() {
		sql = new SQLite(this);
		db = sql.getWritableDatabase();
		// Only column 0, MODEL_DES, is read, and rows come in ascending id order.
		Cursor cursor = db.rawQuery("SELECT MODEL_DES FROM local_specs WHERE MAKE=? order by id asc",
				new String[] { String.valueOf(AdjustmentData.brand) });
		List<Text> list = new ArrayList<Text>();
		while (cursor.moveToNext()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				Text title = new Text(cursor.getString(0));
				list.add(title);
			}
		}
		cursor.close();
		db.close();
		sql.closeDatabase();
		return list;
	}

}
