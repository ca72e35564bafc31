/*
 * Robolectric tests of the main screen. Each test builds FlydouchongwuActivity through its whole
 * lifecycle with start. The tests check the custom title, the tab host and its first tab's icon,
 * and the toast that shows when no network is active. They also check the options menu, the exit
 * dialog opened by the back key, and that each of the fourteen category buttons starts firstclass
 * at its own first page.
 */
package com.valnorix.flydouchongwu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlydouchongwuActivityTest {

	private FlydouchongwuActivity start() {
		// setup runs create, start, postCreate, resume and visible, so the views are laid out
		// before any check.
		return Robolectric.buildActivity(FlydouchongwuActivity.class).setup().get();
	}

	@Test
	public void startShowsTitleBarTabsAndPig() {
		FlydouchongwuActivity activity = start();
		// The custom title is inflated into the platform's title_container, which is found by its
		// framework id name; the title text is that container's first child.
		ViewGroup title = activity.getWindow().findViewById(
				Resources.getSystem().getIdentifier("title_container", "id", "android"));
		assertEquals("宠物百科", ((TextView) title.getChildAt(0)).getText().toString());
		TabHost tabHost = activity.getTabHost();
		// Tab 0 must be current and show rlgou; switching to tab 2 must show rltu.
		assertEquals(0, tabHost.getCurrentTab());
		assertSame(activity.findViewById(R.id.rlgou), tabHost.getCurrentView());
		assertNotNull(shadowOf(shadowOf(tabHost).getSpecByTag("tab_test1")).getIndicatorIcon());
		tabHost.setCurrentTab(2);
		assertSame(activity.findViewById(R.id.rltu), tabHost.getCurrentView());
		View pig = activity.findViewById(R.id.imgpig);
		assertEquals(50, pig.getWidth());
		assertEquals(50, pig.getHeight());
		// Robolectric's default active network counts as connected, so the start must show no
		// toast.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startWithoutNetworkWarnsAndStillOpens() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the activity see no connection: it warns with a toast but
		// still builds its buttons.
		shadowOf(manager).setActiveNetworkInfo(null);
		FlydouchongwuActivity activity = start();
		assertEquals("网络未打开，如果进行下面操作程序将会自动终止！", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertNotNull(activity.findViewById(R.id.btnggsy));
	}

	@Test
	public void optionsMenuShowsHelpAboutAndExitDialog() {
		FlydouchongwuActivity activity = start();
		// Menu items are clicked by id 0, 1 and 2; the third opens the exit dialog instead of
		// finishing the activity.
		shadowOf(activity).clickMenuItem(0);
		assertEquals("点击具体类别，查看详细信息！", ShadowToast.getTextOfLatestToast());
		shadowOf(activity).clickMenuItem(1);
		assertEquals("该应用在完善中，希望大家提出宝贵建议！QQ：10001000", ShadowToast.getTextOfLatestToast());
		shadowOf(activity).clickMenuItem(2);
		cancelExitDialog(activity);
	}

	@Test
	public void backKeyOpensExitDialog() {
		FlydouchongwuActivity activity = start();
		// The return is true only when the back key down was consumed, which happens here by
		// showing the exit dialog.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		cancelExitDialog(activity);
	}

	/**
	 * Shared check: the exit dialog shows with its message and positive label, and its negative
	 * button closes it without finishing the activity.
	 */
	private void cancelExitDialog(FlydouchongwuActivity activity) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("是否退出", shadowOf(dialog).getMessage().toString());
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog is dismissed through a message posted after the button click, so the looper
		// is idled before isShowing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void eachCategoryButtonOpensItsList() {
		FlydouchongwuActivity activity = start();
		int[] buttons = { R.id.btnggsy, R.id.btnggmr, R.id.btnggyp, R.id.btnggxl, R.id.btnggxg, R.id.btnmmsy,
				R.id.btnmmmr, R.id.btnmmyp, R.id.btnmmxl, R.id.btnmmxg, R.id.btnsz, R.id.btnllcw, R.id.btncws,
				R.id.btncwt };
		Set<String> hrefs = new HashSet<String>();
		for (int id : buttons) {
			activity.findViewById(id).performClick();
			// The recorded start is consumed, so each pass sees only the Intent from its own
			// click; a button that used plain startActivity would make this null.
			Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
			assertEquals(firstclass.class.getName(), intent.getComponent().getClassName());
			String[] titles = intent.getStringArrayExtra("posttitle");
			String[] posthref = intent.getStringArrayExtra("posthref");
			assertEquals(titles.length, posthref.length);
			// The href that is opened first must be the first of the posted hrefs.
			assertEquals(posthref[0], intent.getStringExtra("href"));
			assertNotNull(intent.getStringExtra("title"));
			hrefs.add(posthref[0]);
		}
		// Fourteen distinct first hrefs from fourteen buttons means no two categories share a
		// first page.
		assertEquals(14, hrefs.size());
	}
}
