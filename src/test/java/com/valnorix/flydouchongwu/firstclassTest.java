/*
 * Robolectric tests of the list screen against a local HTTP server on port 80, started once from
 * stubs/site. Each test opens firstclass through the main screen's button and then drives its
 * loads by hand. load joins the current mThread and idles the main looper so the handler adds
 * rows, and it returns whether that started another thread; scroll and tap act as a user would.
 * hold and release make the server block one folder's answer, so a test can act while a load is in
 * flight. The After method releases any hold and joins the last screen's thread, which current
 * keeps for that.
 */
package com.valnorix.flydouchongwu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class firstclassTest {

	/**
	 * Static so the server outlives each per-test instance; port 80 can be bound only once.
	 */
	static HttpServer site;
	/**
	 * The latest screen opened, kept so endLoad can join its thread; secondclassTest reads it too.
	 */
	static firstclass current;

	/** The stand-in site, started once for all tests. */
	@BeforeClass
	public static void serveSite() throws IOException {
		// secondclassTest also calls this, and a second start would try to bind port 80 again.
		if (site == null) {
			site = SiteServer.start(new File("stubs/site"));
		}
	}

	/** Opens firstclass, in touch mode as on a phone, with the Intent that the main screen's button puts. */
	static firstclass open(int button) {
		// Set before any activity is built, so their windows start in touch mode.
		new Instrumentation().setInTouchMode(true);
		FlydouchongwuActivity main = Robolectric.buildActivity(FlydouchongwuActivity.class).setup().get();
		main.findViewById(button).performClick();
		// The main screen starts firstclass for a result; the Intent it recorded, with the
		// category's extras, builds the screen under test.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		// setup runs onCreate, which already starts the first load thread.
		current = Robolectric.buildActivity(firstclass.class, intent).setup().get();
		return current;
	}

	/** Lets the last list's load end, so that it reaches no later test. */
	@After
	public void endLoad() throws InterruptedException {
		// release must come first: a thread blocked in the held handler would never end, and the
		// join would wait forever.
		release();
		((Thread) ReflectionHelpers.getField(current, "mThread")).join();
	}

	/** Waits for the running load and hands its result to the screen; returns whether another load started. */
	static boolean load(firstclass activity) throws InterruptedException {
		// Read by reflection; each new load stores a new thread here, which is how a started load
		// is detected.
		Thread thread = ReflectionHelpers.getField(activity, "mThread");
		thread.join();
		// Idling delivers the message the thread sent, so the rows are added, and the handler may
		// start the next load while the footer is still in sight.
		shadowOf(Looper.getMainLooper()).idle();
		// A different Thread object means the handler started a new load.
		return thread != ReflectionHelpers.getField(activity, "mThread");
	}

	/** Scrolls to the end of the list; returns whether that started a load. */
	static boolean scroll(firstclass activity) {
		ListView list = activity.findViewById(R.id.listcontent);
		Thread thread = ReflectionHelpers.getField(activity, "mThread");
		// Selecting the last position brings the footer into view; idling lets the screen react on
		// the main thread.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		return thread != ReflectionHelpers.getField(activity, "mThread");
	}

	/** Chooses a spinner entry as a pick in its list does (Robolectric's setSelection(int) calls the listener once more). */
	static void select(firstclass activity, int position) {
		((Spinner) activity.findViewById(R.id.spselect)).setSelection(position, false);
		// Idling delivers the selection callback and anything it posts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * hold registers this path as its own context, and the server prefers it over the root context
	 * because the longest matching prefix wins.
	 */
	static final String FOLDER = "/baike/ggsy/zbyg/";
	/**
	 * asked reaches zero when the held request arrives, so a test knows the load is in flight.
	 */
	static CountDownLatch asked;
	/**
	 * Keeps the held handler waiting until release counts it down.
	 */
	static CountDownLatch held;

	/** Makes the site hold back its answer for 准备养狗's first page until release: a load of it runs on meanwhile. */
	static void hold() {
		asked = new CountDownLatch(1);
		held = new CountDownLatch(1);
		site.createContext(FOLDER, exchange -> {
			asked.countDown();
			try {
				held.await();
			} catch (InterruptedException e) {
				// An interrupted wait becomes an IOException, which HttpHandler.handle may throw.
				throw new IOException(e);
			}
			// After the hold, the request is answered from the same files as the root context.
			SiteServer.files(new File("stubs/site")).handle(exchange);
		});
	}

	static void release() {
		// held is null when no hold is active, so every test's After may call this.
		if (held != null) {
			held.countDown();
			// Without this context, later requests for the folder go back to the root handler and
			// are not held.
			site.removeContext(FOLDER);
			held = null;
		}
	}

	/** Taps the list's child at this index as a finger does. */
	static void tap(ListView list, int index) {
		View child = list.getChildAt(index);
		// Vertical middle of the child in list coordinates; x is 10 pixels from the left edge.
		float y = (child.getTop() + child.getBottom()) / 2f;
		// Down at time 0 and up at 10 ms, which is far too short for a long press.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
		// The list turns a tap into an item click through delayed posts, so the clock is advanced
		// by a second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static String startedClass(Activity activity) {
		// Consumes the next recorded startActivity; if none was started this is null and the call
		// throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void opensWithTitleBarLabelSpinnerAndFooter() {
		firstclass activity = open(R.id.btnggsy);
		assertEquals("准备养狗", ((TextView) activity.findViewById(R.id.txtlb)).getText().toString());
		Spinner spinner = activity.findViewById(R.id.spselect);
		// Nine entries, with the second entry's label checked.
		assertEquals(9, spinner.getCount());
		assertEquals("幼犬", spinner.getItemAtPosition(1));
		// The single footer is the loading row, which stays while more pages remain.
		assertEquals(1, ((ListView) activity.findViewById(R.id.listcontent)).getFooterViewsCount());
		activity.findViewById(R.id.btnfanhui).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loadsThreeRowsAtATimeThenNextIndexPageThenLastPage() throws Exception {
		firstclass activity = open(R.id.btnggsy);
		// The first three rows leave the footer visible, so the handler starts another load at
		// once.
		assertTrue(load(activity));
		assertEquals("第1页", ShadowToast.getTextOfLatestToast());
		assertEquals("准备养狗1", activity.list.get(0).get("title"));
		assertEquals("养狗前要准备的第1件事", activity.list.get(0).get("content"));
		// 60 is the width of the first row's picture as the site serves it.
		assertEquals(60, ((Bitmap) activity.list.get(0).get("img")).getWidth());
		assertNotNull(activity.list.get(1).get("img"));
		assertFalse(load(activity)); // the first three rows leave the footer in sight: three more load
		// Rows grow by three per scroll, to 6, 9, 12 and 15, and the toast shows rows/3 as the
		// page number; for example, 15 rows toast page 5.
		for (int rows = 6; rows <= 15; rows += 3) {
			assertEquals(rows, activity.list.size());
			assertEquals("第" + rows / 3 + "页", ShadowToast.getTextOfLatestToast());
			assertTrue(scroll(activity));
			load(activity);
		}
		// index_1.html holds two items, and the second one's picture cannot be fetched
		assertEquals(17, activity.list.size());
		assertEquals("准备养狗15", activity.list.get(14).get("title"));
		assertEquals("准备养狗16", activity.list.get(15).get("title"));
		assertNull(activity.list.get(16).get("img"));
		// One more scroll finds no further page: the row count stays at 17 and the footer is
		// removed.
		assertTrue(scroll(activity));
		load(activity);
		assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
		assertEquals(17, activity.list.size());
		assertEquals(0, ((ListView) activity.findViewById(R.id.listcontent)).getFooterViewsCount());
		// after another entry, this one pages from its first index page again
		select(activity, 1);
		load(activity);
		load(activity);
		select(activity, 0);
		ShadowToast.reset();
		// Up to eight rounds, each loading or, when no load is pending, scrolling to start one,
		// until 17 rows are back; the cap keeps a paging fault from looping forever.
		for (int loads = 0; loads < 8 && activity.list.size() < 17; loads++) {
			if (!load(activity)) {
				scroll(activity);
			}
		}
		assertEquals("准备养狗16", activity.list.get(15).get("title"));
		// showedToast checks every toast since the reset, not only the latest.
		assertTrue(ShadowToast.showedToast("第6页")); // and counts its loads from 1
	}

	@Test
	public void rowsOfALoadShowOnlyWhenTheHandlerHasThem() throws Exception {
		firstclass activity = open(R.id.btnggsy);
		load(activity);
		assertFalse(load(activity));
		// The row is added without notifying the adapter.
		activity.list.add(activity.list.get(0)); // as a load thread does before its message arrives
		ListView list = activity.findViewById(R.id.listcontent);
		// 7 is the six loaded rows plus the footer: a row added behind the adapter's back must not
		// count until the handler delivers it.
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1); // a layout without measure
		assertEquals(7, list.getCount());
	}

	@Test
	public void spinnerChoiceReloadsTheListFromThatPage() throws Exception {
		firstclass activity = open(R.id.btnggsy);
		((Thread) ReflectionHelpers.getField(activity, "mThread")).join();
		hold();
		shadowOf(Looper.getMainLooper()).idle(); // three rows show, and the next three load
		// Blocks until that next load's request has reached the server and is held there.
		asked.await();
		select(activity, 1); // while that load runs
		// Releasing lets the outdated load finish; the list must then hold only the new entry's
		// three rows.
		release();
		load(activity); // that load ends, then this entry's
		assertEquals("幼犬", ((TextView) activity.findViewById(R.id.txtlb)).getText().toString());
		assertEquals(3, activity.list.size());
		assertEquals("幼犬1", activity.list.get(0).get("title"));
	}

	@Test
	public void unreachablePageOpensWebclass() throws Exception {
		firstclass activity = open(R.id.btnggmr);
		load(activity);
		assertEquals(webclass.class.getName(), startedClass(activity));
		// A failed first page leaves no rows.
		assertEquals(0, activity.list.size());
		activity = open(R.id.btnggsy); // a later page that fails too, after one was read
		load(activity);
		load(activity);
		// Entry 2's page cannot be fetched, so this load fails after earlier pages were read.
		select(activity, 2);
		load(activity);
		assertEquals(webclass.class.getName(), startedClass(activity));
	}

	@Test
	public void shareIconSendsTheRow() throws Exception {
		firstclass activity = open(R.id.btnggsy);
		load(activity);
		ListView list = activity.findViewById(R.id.listcontent);
		// Child 1 is the second row, so the shared text must carry that row's title, content and
		// href.
		list.getChildAt(1).findViewById(R.id.imgshare).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("准备养狗2") && text.contains("养狗前要准备的第2件事")
				&& text.contains("http://pet.pclady.com.cn/baike/wz/2.html"));
	}

	@Test
	public void rowTapOpensTheArticleAndFooterTapNothing() throws Exception {
		firstclass activity = open(R.id.btnggsy);
		((Thread) ReflectionHelpers.getField(activity, "mThread")).join();
		hold();
		shadowOf(Looper.getMainLooper()).idle(); // three rows and the footer show while the next three load
		ListView list = activity.findViewById(R.id.listcontent);
		// Child 2 is the third row, and child 3 is the loading footer.
		tap(list, 2);
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(secondclass.class.getName(), intent.getComponent().getClassName());
		assertEquals("准备养狗3", intent.getStringExtra("title"));
		assertEquals("http://pet.pclady.com.cn/baike/wz/3.html", intent.getStringExtra("href"));
		tap(list, 3); // the loading footer
		// null means the footer tap started no activity for a result.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void optionsMenuShowsHelpAboutAndGoesBack() {
		firstclass activity = open(R.id.btnggsy);
		// Ids 0 and 1 show the help and about toasts; id 2 finishes the screen.
		shadowOf(activity).clickMenuItem(0);
		assertEquals("点击图片，查看对应页面,点击分享图片，可以把喜欢的内容用微博或短信等方式分享给好友！", ShadowToast.getTextOfLatestToast());
		shadowOf(activity).clickMenuItem(1);
		assertEquals("该应用在完善中，希望大家提出宝贵建议！QQ：12345678", ShadowToast.getTextOfLatestToast());
		shadowOf(activity).clickMenuItem(2);
		assertTrue(activity.isFinishing());
	}
}
