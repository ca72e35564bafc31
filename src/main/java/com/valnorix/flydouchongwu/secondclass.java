/*
 * Shows one article: onCreate reads the extras and starts a worker thread that calls huoqu to fill
 * list and bitmap and set webconnect, then sends an empty message to handler. On the main thread,
 * handleMessage hides the wait image and either opens webclass or binds the image and the
 * paragraph rows. The worker writes those three fields before it sends the message, and the
 * handler reads them only after the message arrives.
 */
package com.valnorix.flydouchongwu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The article screen: firstclass starts it with a row's "title" and "href". The page is read on a
 * worker thread; its paragraphs and first image are those inside the element of class "content".
 */
public class secondclass extends Activity {

	/**
	 * Built while the activity is constructed on the main thread, so it binds to that looper and
	 * may touch views; the message's what value is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			imgwait.setVisibility(View.GONE);
			// webconnect is false only when Jsoup got no document; a failed image download alone
			// still counts as connected.
			if (!webconnect) {
				Intent intent = new Intent(secondclass.this, webclass.class);
				startActivity(intent);
			} else {
				// bitmap stays null when the page had no image or its download failed, and then
				// the image view is left empty.
				imgfill.setImageBitmap(bitmap);
				// Each paragraph string becomes one secondfill row shown in its txtfill view; a
				// page with no matching paragraphs gives an empty list.
				listfill.setAdapter(new ArrayAdapter<String>(secondclass.this,
						R.layout.secondfill, R.id.txtfill, list));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because a window feature cannot be requested once
		// content is added; the custom title layout can only be set after the content.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondxml);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.top);
		// getExtras is null for an Intent without extras, so this screen needs the title and href
		// extras that firstclass puts.
		Bundle bun = getIntent().getExtras();
		href = bun.getString("href");
		txttop = (TextView) findViewById(R.id.txttop);
		txttop.setText(bun.getString("title"));
		txtback = (TextView) findViewById(R.id.txtback);
		imgwait = (ImageView) findViewById(R.id.image_second_wait);
		imgfill = (ImageView) findViewById(R.id.imgfill);
		listfill = (ListView) findViewById(R.id.listfill);
		txtback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// The message is sent even when fetching failed, so the wait image is always hidden.
		mThread = new Thread() {
			public void run() {
				huoqu(href);
				handler.sendEmptyMessage(1);
			}
		};
		mThread.start();
	}

	String href;
	boolean webconnect;
	Bitmap bitmap = null;
	List<String> list = new ArrayList<String>();
	TextView txttop;
	TextView txtback;
	ImageView imgwait;
	ImageView imgfill;
	ListView listfill;
	private Thread mThread;

	/**
	 * Reads the article at str into list and bitmap, and sets webconnect to whether it was fetched.
	 */
	public void huoqu(String str) {
		Document doc = null;
		try {
			// A failure or the 9000 ms timeout throws IOException, which leaves doc null.
			doc = Jsoup.connect(str).userAgent("Mozilla").timeout(9000).get();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (doc != null) {
			// Matches every p below any element of class content, in document order.
			for (Element p : doc.select(".content p")) {
				list.add(p.text());
			}
			Elements elemimg = doc.select(".content img");
			if (elemimg.size() > 0) {
				DefaultHttpClient httpclient = new DefaultHttpClient();
				try {
					// Elements.attr takes the src of the first matched image that has one, so at
					// most one image is fetched.
					HttpResponse response = httpclient.execute(new HttpGet(elemimg.attr("src")));
					// BufferedHttpEntity reads the whole body first; decodeStream gives null for
					// data it cannot decode, which leaves bitmap null.
					bitmap = BitmapFactory.decodeStream(new BufferedHttpEntity(response.getEntity()).getContent());
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Runs after both outcomes and releases the client's connections.
				httpclient.getConnectionManager().shutdown();
			}
			// Set whenever the page parsed, even if it had no paragraph or image.
			webconnect = true;
		} else {
			webconnect = false;
		}
	}
}
