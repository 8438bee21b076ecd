/*
 * Drives the brand list against SpecServer: its rows and logo loading, a tap that opens the model
 * list, the popup menu with its update and exit items, and the back key's exit dialog. Each test
 * builds Index first, so activityList holds both activities. The exit tests then check that every
 * tracked activity is finishing by the time System.exit(0) is reached.
 */
package com.caldanor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.security.Permission;

import net.youmi.android.AdManager;
import net.youmi.android.dev.AppUpdateInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AdjustmentDataTest extends AppTest {
	private Index index;
	private AdjustmentData activity;

	@Before
	public void startApp() throws Exception {
		// Index is built first so that it sits ahead of the brand list in activityList, which lets
		// the exit tests see it finished too.
		index = Robolectric.buildActivity(Index.class).setup().get();
		activity = Robolectric.buildActivity(AdjustmentData.class).setup().get();
		// The brand rows arrive from a background request, so setup waits until all three brands
		// are laid out.
		awaitRows((ListView) activity.findViewById(R.id.list), 3);
	}

	@After
	public void noUpdate() {
		// The update answer lives on the single shared AdManager instance, so it is reset to keep
		// one test's newer version from reaching the next test.
		AdManager.getInstance(activity).setAppUpdateInfo(null);
	}

	@Test
	public void logoReplacesDefaultImageAndTapOpensModels() throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Row 1 is BMW, the second brand in server order.
		ImageView img = (ImageView) list.getChildAt(1).findViewById(R.id.img);
		// default_image is 16 px wide, the server's logos 48 px.
		for (int i = 0; i < 100 && img.getDrawable().getIntrinsicWidth() != 48; i++) {
			Thread.sleep(50);
			// Idling the main looper runs the Runnable that loadLogo posted with runOnUiThread;
			// without it the 48 px logo would never replace the default image.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(48, img.getDrawable().getIntrinsicWidth());

		// The tap is expected to store the brand name and the drawable it shows in
		// AdjustmentData's static fields, then start ModelQuery.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("BMW", AdjustmentData.brand);
		assertSame(img.getDrawable(), AdjustmentData.image);
		assertEquals(ModelQuery.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private GridView openMenu() {
		activity.openOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return (GridView) popup.getContentView();
	}

	/**
	 * Position 0 is the update item and 1 the exit item, in MenuUtils order; idling after the
	 * click runs whatever the click posted to the main thread.
	 */
	private void clickMenuItem(int position) {
		GridView grid = openMenu();
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuShowsItsItemsAndMenuKeyClosesIt() {
		GridView grid = openMenu();
		// Two cells match the two items MenuUtils builds, with the update check first.
		assertEquals(2, grid.getAdapter().getCount());
		TextView text = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_text);
		assertEquals("检查更新", text.getText().toString());
		// A menu key press sent to the grid itself is expected to dismiss the popup.
		grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void updateItemToastsWhenNoNewerVersion() {
		clickMenuItem(0);
		// With no AppUpdateInfo handed in, checkAppUpdate returns null, and the item is expected
		// to toast the up-to-date text rather than open a dialog.
		assertEquals("当前版本已经是最新版", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateItemOffersNewerVersion() {
		// Handing in version 2.0 makes checkAppUpdate report a newer release, so the item should
		// open a dialog titled with that version whose confirm button views the download address.
		AdManager.getInstance(activity).setAppUpdateInfo(
				new AppUpdateInfo("2.0", "新版本", "http://www.logo-host.example/search.apk"));
		clickMenuItem(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("应用更新 2.0", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://www.logo-host.example/search.apk", intent.getDataString());
	}

	@Test
	public void backShowsExitDialogThatCancelCloses() {
		// Both halves of the key press are sent, and the dialog must show without the activity
		// finishing on either one.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// The negative button only dismisses the dialog; the activity stays open.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitDialogConfirmFinishesEveryActivityThenExits() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertExits(() -> {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		});
	}

	@Test
	public void exitItemFinishesEveryActivityThenExits() {
		assertExits(() -> clickMenuItem(1));
	}

	/** Runs the action with System.exit refused, and sees exit() reached after the finishes. */
	private void assertExits(Runnable action) {
		// Every other permission check passes so the test keeps running; only exit is turned into
		// an exception that carries its status and unwinds out of the click.
		SecurityManager refuseExit = new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(refuseExit);
		try {
			action.run();
			// Reaching this line means the action returned normally, so exit was never attempted.
			fail("System.exit was not called");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Dropping the manager in finally restores normal exits even when an assertion above
			// fails.
			System.setSecurityManager(null);
		}
		// Both tracked activities must already be finishing, which shows that exit() worked
		// through activityList before it called System.exit.
		assertTrue(index.isFinishing());
		assertTrue(activity.isFinishing());
	}
}
