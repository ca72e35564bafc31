/*
 * Robolectric tests of the article screen. They use the same local site as firstclassTest and
 * share its server and its current screen. One test reaches secondclass by clicking a loaded row
 * and checks the title, image and paragraphs. The other starts the screen with an href the site
 * cannot answer and expects webclass.
 */
package com.valnorix.flydouchongwu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class secondclassTest {

	@BeforeClass
	public static void serveSite() throws IOException {
		// Delegates so that port 80 is bound only once across both test classes.
		firstclassTest.serveSite();
	}

	@After
	public void endLoad() throws InterruptedException {
		// current stays null until some test opens a list screen; joining a thread that has
		// already ended returns at once.
		if (firstclassTest.current != null) {
			new firstclassTest().endLoad();
		}
	}

	static secondclass open(Intent intent) throws InterruptedException {
		secondclass activity = Robolectric.buildActivity(secondclass.class, intent).setup().get();
		((Thread) ReflectionHelpers.getField(activity, "mThread")).join();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void showsTheArticleOfTheTappedRow() throws Exception {
		firstclass list = firstclassTest.open(R.id.btnggsy);
		firstclassTest.load(list);
		ListView rows = list.findViewById(R.id.listcontent);
		// performItemClick calls the item listener directly, without the touch timing that tap
		// needs.
		rows.performItemClick(rows.getChildAt(1), 1, 0);
		secondclass activity = open(shadowOf(list).getNextStartedActivityForResult().intent);
		assertEquals("准备养狗2", ((TextView) activity.findViewById(R.id.txttop)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.image_second_wait).getVisibility());
		assertNotNull(((ImageView) activity.findViewById(R.id.imgfill)).getDrawable());
		ListView fill = activity.findViewById(R.id.listfill);
		// Two rows, one per paragraph under that article's content element.
		assertEquals(2, fill.getCount());
		assertEquals("幼犬每天喂三到四次。", ((TextView) fill.getChildAt(0).findViewById(R.id.txtfill)).getText().toString());
		// getItemAtPosition gives the paragraph String itself from the adapter's list.
		assertEquals("换粮要慢慢来，七天换完。", fill.getItemAtPosition(1));
		activity.findViewById(R.id.txtback).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unreachableArticleOpensWebclass() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), secondclass.class);
		intent.putExtra("title", "准备养狗2");
		// The site has no file for this article and answers 404, so Jsoup throws and webconnect
		// stays false.
		intent.putExtra("href", "http://pet.pclady.com.cn/baike/wz/9.html");
		secondclass activity = open(intent);
		assertEquals(webclass.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
