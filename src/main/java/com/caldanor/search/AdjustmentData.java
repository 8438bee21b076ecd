/*
 * Lists car brands as logo-and-name rows and opens ModelQuery for the tapped brand, passing the
 * choice through the static fields brand and image, which ModelQuery and DisplayData read later.
 * onCreate builds the window, sets up the popup grid menu, registers a connectivity receiver that
 * onDestroy unregisters, and loads the rows on a worker thread through getInternetData before
 * attaching the adapter on the UI thread. The menu key path runs onPrepareOptionsMenu and then
 * onMenuOpened, which refills and shows the popup, and its items call upDate or exit. The back key
 * asks for confirmation before exit, and getData reads the same rows from the local local_specs
 * table instead.
 */
package com.caldanor.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.caldanor.image.ImageAndText;
import com.caldanor.image.ImageAndTextListAdapter;
import com.caldanor.menu.MenuAdapter;
import com.caldanor.menu.MenuInfo;
import com.caldanor.menu.MenuUtils;
import com.caldanor.sql.GetConnDataBase;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.AdManager;
import net.youmi.android.dev.AppUpdateInfo;

/**
 * The deprecation warnings come from AlertDialog.setButton, setButton2 and Resources.getDrawable
 * used below.
 */
@SuppressWarnings("deprecation")
public class AdjustmentData extends Activity {
	/**
	 * Set on each list tap and read by ModelQuery and DisplayData, so it must be assigned before
	 * either starts; the last tap wins.
	 */
	public static String brand;
	/**
	 * Logo of the tapped row, which DisplayData shows beside the brand name.
	 */
	public static Drawable image;

	/**
	 * Used only inside getData, which opens the helper and database and closes both before
	 * returning.
	 */
	private SQLite sql;
	private SQLiteDatabase db;
	private ListView myListView;

	private GridView menuGridView;
	private PopupWindow popup;
	private MenuAdapter menuAdapter;
	/**
	 * Registered for connectivity changes in onCreate and unregistered in onDestroy; the two calls
	 * must stay paired, since unregistering a receiver that was never registered throws.
	 */
	public NetWorkInfo networkinfo;
	/**
	 * Filled in onMenuOpened and indexed by grid position in the item listener, so it must match
	 * the adapter currently on menuGridView.
	 */
	private List<MenuInfo> menulists;
	/**
	 * Static handle to the progress layout, assigned in onCreate.
	 */
	public static LinearLayout frame;

	// 重写父类方法
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		AdManager.getInstance(this).init("YOUR_APP_ID",
				"YOUR_APP_SECRET", false);

		// This must run before any menu key press, because onMenuOpened shows the popup only when
		// popup is not null.
		initPopupWindow();

		networkinfo = new NetWorkInfo();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(networkinfo, filter);

		frame = (LinearLayout) findViewById(R.id.progress);
		myListView = (ListView) findViewById(R.id.list);

		// 从网络读取数据
		// The network fetch runs on its own thread, and the list gets its adapter on the UI thread
		// once getInternetData returns.
		new Thread() {
			public void run() {
				final List<ImageAndText> data = getInternetData();
				runOnUiThread(new Runnable() {
					public void run() {
						ImageAndTextListAdapter adapter = new ImageAndTextListAdapter(
								AdjustmentData.this, data, myListView);
						myListView.setAdapter(adapter);
					}
				});
			}
		}.start();

		// Registers this screen so exit() can finish it.
		Index.activityList.add(this);

		// 为listview增加监听器
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// 获取要跳转的车型的品牌
				TextView textview = (TextView) v.findViewById(R.id.title);
				// The row title becomes the brand key that ModelQuery passes to getModelData and
				// DisplayData passes to getDisplayData.
				brand = textview.getText().toString();
				ImageView imageview = (ImageView) v.findViewById(R.id.img);
				image = imageview.getDrawable();

				// 启动不同的Intent
				Intent intent = new Intent();
				intent.setClass(AdjustmentData.this, ModelQuery.class);
				// ModelQuery reads brand as soon as it starts, which is why both statics are set
				// before this call.
				startActivity(intent);
			}
		});
	}

	// 按返回键时弹出退出确认对话框
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key opens the dialog; every key, back included, returns false to the
		// framework.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
			// Not cancelable, so only the two buttons close the dialog.
			exitDialog.setCancelable(false);
			exitDialog.setTitle("提示");
			exitDialog.setMessage("确定要退出吗");
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case AlertDialog.BUTTON_POSITIVE:
						exit();// 对话框确认按钮的单击事件，执行退出
						break;
					case AlertDialog.BUTTON_NEGATIVE:
						exitDialog.cancel();// 对话框取消按钮的单击事件，关闭对话框
						break;
					default:
						break;
					}
				}
			};
			// The same listener serves both buttons and tells them apart by its which argument.
			exitDialog.setButton("确 定", listener);// 设置对话框的确定按钮
			exitDialog.setButton2("取 消", listener);// 设置对话框的取消按钮
			exitDialog.show();
			break;
		default:
			break;

		}

		return false;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(networkinfo);
	}

	// 从网络加载数据
	public List<ImageAndText> getInternetData() {
		// Called from the worker thread in onCreate, so it only builds data and touches no views.
		List<ImageAndText> list = new ArrayList<ImageAndText>();
		GetConnDataBase getdata = new GetConnDataBase();
		List<BrandJavaBean> list_brand = getdata.getBrandData();
		for (BrandJavaBean bjb : list_brand) {
			// Each logo URL is the fixed logo path plus LOGO plus .png; for LOGO abc the URL ends
			// in abc.png, and MAKE becomes the row title.
			ImageAndText image_title = new ImageAndText(
					"http://www.logo-host.example/images/logo/" + bjb.getLOGO()
							+ ".png", bjb.getMAKE());
			list.add(image_title);
		}
		return list;
	}

	// 从本地sqlite数据库中加载数据
	public List<ImageAndText> getData() {
		sql = new SQLite(this);
		db = sql.getWritableDatabase();
		// Column 0 is MAKE and column 1 is LOGO, matching the getString indexes below; distinct
		// drops repeated brand and logo pairs.
		Cursor cursor = db
				.rawQuery(
						"SELECT distinct MAKE,LOGO FROM local_specs order by id asc",
						null);
		List<ImageAndText> list = new ArrayList<ImageAndText>();
		while (cursor.moveToNext()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				ImageAndText image_title = new ImageAndText(
						"http://www.logo-host.example/images/logo/"
								+ cursor.getString(1) + ".png",
						cursor.getString(0));
				list.add(image_title);
			}
		}
		// The cursor, the database and the helper are closed in reverse order of opening.
		cursor.close();
		db.close();
		sql.closeDatabase();
		return list;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returns true without adding items; the item is added in onPrepareOptionsMenu.
		return true;
	}

	/**
	 * Builds the popup once; its grid gets an adapter only in onMenuOpened.
	 */
	private void initPopupWindow() {
		menuGridView = (GridView) View.inflate(this, R.layout.gridview_menu,
				null);

		popup = new PopupWindow(menuGridView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		popup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_background));

		// Being focusable lets the grid receive key events while it is shown, which the MENU-key
		// listener below needs.
		popup.setFocusable(true);

		popup.setAnimationStyle(R.style.menushow);

		popup.update();

		// Keeps focus on the grid after touches so the key listener still fires.
		menuGridView.setFocusableInTouchMode(true);
		menuGridView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Pressing MENU again while the popup is showing dismisses it and consumes the
				// key.
				if ((keyCode == KeyEvent.KEYCODE_MENU) && popup.isShowing()) {
					popup.dismiss();
					return true;
				}
				return false;
			}
		});

		menuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes menulists, the list behind the adapter set in onMenuOpened.
				MenuInfo mInfo = menulists.get(position);
				popup.dismiss();
				// Hidden items only dismiss the popup; id 3 checks for updates, id 4 exits, and
				// any other id does nothing more.
				if (!mInfo.ishide) {
					switch (mInfo.menuId) {
					case 3:
						AdjustmentData.this.upDate();
						break;
					case 4:
						AdjustmentData.this.exit();
						break;
					default:
						break;
					}
				}
			}
		});
	}

	public boolean onMenuOpened(int featureId, Menu menu) {
		if (popup != null) {
			// A fresh list and a fresh adapter each time keep menulists and the grid in step.
			menulists = MenuUtils.getMenuList();
			menuAdapter = new MenuAdapter(this, menulists);
			menuGridView.setAdapter(menuAdapter);
			// Anchored to the view R.id.linearlayout, at the bottom of the window with no offset.
			popup.showAtLocation((View) findViewById(R.id.linearlayout), Gravity.BOTTOM, 0, 0);
		}
		// Returning false keeps the standard options menu closed, so only the popup appears.
		return false;
	}

	// 每次准备菜单时添加菜单项
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.add("menu");
		return super.onPrepareOptionsMenu(menu);
	}

	// 退出应用程序
	public void exit() {
		// Finishes each registered activity, skipping null entries, before System.exit ends the
		// process.
		for (int i = 0; i < Index.activityList.size(); i++) {
			if (null != Index.activityList.get(i)) {
				Index.activityList.get(i).finish();
			}
		}
		Index.activityList.get(1).finish();
		System.exit(0);
	}

	// 检查软件版本
	public void upDate() {
		// 获取更新信息
		AppUpdateInfo appUpdateInfo = AdManager.getInstance(this)
				.checkAppUpdate();
		// A null result is treated as already up to date and only shows a toast.
		if (appUpdateInfo == null) {
			Toast.makeText(this, "当前版本已经是最新版", Toast.LENGTH_SHORT).show();
		} else {
			String versionName = appUpdateInfo.getVersionName();// 版本号
			String updateTips = appUpdateInfo.getUpdateTips();// 更新提示信息
			// Final so the anonymous button listener can capture it.
			final String downloadUrl = appUpdateInfo.getUrl();// 下载地址

			AlertDialog updateDialog = new AlertDialog.Builder(this)
					// 设置对话框图标
					.setIcon(android.R.drawable.ic_dialog_info)
					.setTitle("应用更新 " + versionName)// 设置对话框标题
					.setMessage(updateTips)// 设置显示的内容
					.setPositiveButton("更新",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// If the URL fails to parse or no activity can open it, the
									// stack trace is printed and the dialog still closes.
									try {
										Intent intent = Intent.parseUri(
												downloadUrl,
												Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(intent);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							})
					.setNegativeButton("下次再说", null).create();
			updateDialog.show();
		}
	}

}
