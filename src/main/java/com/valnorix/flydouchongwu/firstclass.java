/*
 * Shows a paged list of items read from a category web page, with a spinner to switch category.
 * onCreate reads the category titles and URLs from the intent. Each time the list reaches its
 * footer, onScroll starts a worker thread that calls huoqu to fetch three more items, with their
 * pictures, into list. The worker then posts a message to handler, which on the UI thread
 * refreshes the adapter, removes the footer when the page has no more items, or opens webclass
 * when the page could not be fetched. The fields start, end, next, page and href are shared by
 * these threads and the spinner listener, and tapping a row opens secondclass with its title and
 * link.
 */
package com.valnorix.flydouchongwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Implements OnScrollListener so that loading starts when the footer comes into view.
 */
public class firstclass extends Activity implements AbsListView.OnScrollListener {

	
	/**
	 * Parallel arrays from the intent: the spinner shows gettitle, and the selected position picks
	 * the base URL in gethref.
	 */
	private static String[] gettitle;
	private static String[]gethref;
	/**
	 * Runs on the UI thread: what 1 means a load finished, and what 2 means the current page has
	 * no more items. Both read webconnect as the last huoqu call left it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if(!webconnect)
				{
					Intent intent = new Intent(firstclass.this,
							webclass.class);
					startActivity(intent);
				}
				else
				{
				// shownCount starts at 3, so the first load makes it 6 and the toast says page 1;
				// each later load adds one to the page.
				adapter.shownCount +=3;
				int p=adapter.shownCount/3;
				Toast.makeText(getApplicationContext(), "第"+(p-1)+"页", Toast.LENGTH_SHORT).show();
				adapter.notifyDataSetChanged();
				}
				break;
			case 2:
				if(!webconnect)
				{
					Intent intent = new Intent(firstclass.this,
							webclass.class);
					startActivity(intent);
				}
				else
				{
				Toast.makeText(getApplicationContext(), "已是最后一页", Toast.LENGTH_SHORT).show();
				// The footer is removed, so the loading row no longer shows under the list.
				listcontent.removeFooterView(loadmoreview);
				}
				break;
			}
		}
	};
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0, 1 and 2 are matched in onOptionsItemSelected.
		menu.add(Menu.NONE, 0, 0, "帮助").setIcon(R.drawable.help);
		menu.add(Menu.NONE, 1, 0, "关于").setIcon(R.drawable.about);
		menu.add(Menu.NONE, 2, 0, "返回").setIcon(R.drawable.back);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Toast.makeText(firstclass.this, "点击图片，查看对应页面,点击分享图片，可以把喜欢的内容用微博或短信等方式分享给好友！", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(firstclass.this, "该应用在完善中，希望大家提出宝贵建议！QQ：12345678", Toast.LENGTH_SHORT).show();
			break;	
			
		case 2:
			
			// Id 2 closes this activity and returns to the one that started it.
			finish();
			break;	
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A custom title must be requested before setContentView, and its layout can only be set
		// afterwards with setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstxml);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebtn);
		// The intent must carry title, href and the arrays posttitle and posthref. href starts as
		// the given URL, though the spinner's first selection replaces it.
		Bundle bun = getIntent().getExtras();
		strtitle = bun.getString("title");
		strhref = bun.getString("href");
		gettitle=bun.getStringArray("posttitle");
		gethref=bun.getStringArray("posthref");
		href=strhref;
		listcontent = (ListView) findViewById(R.id.listcontent);
		 spselect=(Spinner)findViewById(R.id.spselect);
		 btnfanhui=(Button)findViewById(R.id.btnfanhui);
		 txtlb=(TextView)findViewById(R.id.txtlb);
		 txtlb.setText(strtitle);
		list = new ArrayList<HashMap<String, Object>>();
		adapter = new SimpleAdapter(this);
		
		// gettitle and gethref are indexed together, so one spinner position picks both.
		adaptersp=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,gettitle);
		adaptersp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spselect.setAdapter(adaptersp);
		spselect.setOnItemSelectedListener
		(
			     new AdapterView.OnItemSelectedListener()
			     {
			      // While loadStage is still 1, a selection only sets href, and onScroll makes the first
			      // load.
			      public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
			      {
			    	  strhref=gethref[position];
			    	  strtitle=gettitle[position];
			    	  txtlb.setText(strtitle);
			    	   href=strhref;
			    	   // once the first page was loaded, switching category reloads the list
			    	   if(loadStage==2)
					   {
			    		   // a new list: a load still running fills the one it began with
			    		   list = new ArrayList<HashMap<String, Object>>();
			    		   // These match the initial values, so the reload reads items 0-3 and the
			    		   // next scroll continues at 3-6.
			    		   start = 0;
						   end = 3;
						   next = 0;
						   adapter.shownCount = 3;
						   adapter.notifyDataSetChanged();
						   // Holds the thread set by the last onScroll or selection. It exists
						   // here because loadStage only becomes 2 inside such a thread.
						   final Thread running = mThread;
							mThread = new Thread() {
								public void run() {
									// a load still running ends first, and may move page on
									try {
										running.join();
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									// Set after the join so that a page step made by the old load
									// is discarded; the next index page read is then index_1.html.
									page = 1;
									huoqu(href, start, end);
									Message m = new Message();
									m.what = 1;
									handler.sendMessage(m);
								}
							};
							mThread.start();
					   }
			      }
			      public void onNothingSelected(AdapterView<?> parent)
			      {
			      Toast.makeText(firstclass.this,"没选中",10).show();
			      } 
			     }
			    );
		loadmoreview = this.getLayoutInflater().inflate(
				R.layout.addlb, null);
		
		// Added before setAdapter, as older platform versions require. false keeps the footer from
		// being selected.
		listcontent.addFooterView(loadmoreview, null, false);
		listcontent.setAdapter(adapter);
		listcontent.setOnScrollListener(this);
		btnfanhui.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
		
	}
	/**
	 * start and end bound the item window passed to huoqu, with end exclusive; one page gives at
	 * most 15 items, read three at a time.
	 */
	int start = 0;
	int end = 3;
	/**
	 * Counts items stepped over since the last category reset, not since the last page; onScroll
	 * uses it to decide when to move to a new index page.
	 */
	int next = 0;
	int loadStage = 1;
	/**
	 * Number of the next index_N.html page; it is 1 at start and after a category change.
	 */
	int page = 1;
	Document doc = null;
	Elements elems;
	Elements elemimg;
	/**
	 * Number of items on the page last fetched by huoqu; onScroll compares it with end to decide
	 * whether the page has more.
	 */
	int count;
	Bitmap bitmap = null;
	HashMap<String, Object> map = null;
	String strmain;
	String strcontent;
	String strhref;
	String strtitle; 
	String strgethref;
	String strimg;
	/**
	 * Set by huoqu: false when the page fetch failed, which makes the handler open webclass.
	 */
	boolean webconnect;
	/**
	 * URL of the page being read: the category URL, or strhref plus index_N.html after paging.
	 */
	String href;
	ArrayAdapter<String> adaptersp;
	/**
	 * Appends the items at indexes start through end-1, as far as the page has them, of the page's
	 * first "picTxt" list to list as it is when called.
	 * It sets webconnect to whether this page was fetched.
	 */
	public void huoqu(String str,int start,int end) {
		List<HashMap<String, Object>> rows = list;
		doc = null;
		try {
			// A failed or timed-out request (9 seconds) leaves doc null, and the else branch then
			// sets webconnect to false.
			doc = Jsoup.connect(str).userAgent("Mozilla").timeout(9000).get();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (doc != null) {

			// Only the li items of the first picTxt element are read. With no picTxt element the
			// result is empty and count becomes 0.
			elems = doc
					.getElementsByClass("picTxt").eq(0)
					.select("li");
			count = elems.size();
			// For example, start 3 and end 6 on a page with 5 items reads indexes 3 and 4.
			for (int i = start; i < end && i < count; i++) {
				// Each li must have an sTit element with at least two links; the second link gives
				// the title and the link.
				strmain = elems.get(i).getElementsByClass("sTit").get(0)
						.getElementsByTag("a").get(1).text();
				strgethref = elems.get(i).getElementsByClass("sTit").get(0)
						.getElementsByTag("a").get(1).attr("href");
				elemimg = elems.get(i).getElementsByTag("img");
				if (elemimg.size() > 0) {
					// attr on Elements returns the src of the first img that has one.
					strimg = elemimg.attr("src");
				} else {
					strimg = "http://www.app-site.example/daiti.jpg";
				}
				// The text of the first "gray" element gives the row's description.
				strcontent = elems.get(i).getElementsByClass("gray").get(0)
						.text();
				// Each picture is fetched with its own client, which is shut down once the item is
				// built.
				HttpGet httpRequest = new HttpGet(strimg);
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = null;
				try {
					response = httpclient.execute(httpRequest);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// If the picture cannot be fetched or decoded, the map holds a null bitmap and the
				// row shows no image.
				bitmap = null;
				if (response != null) {
					HttpEntity entity = response.getEntity();
					BufferedHttpEntity bufHttpEntity = null;
					try {
						// The body is buffered in full before decoding.
						bufHttpEntity = new BufferedHttpEntity(entity);
					} catch (IOException e) {
						e.printStackTrace();
					}
					InputStream instream = null;
					try {
						instream = bufHttpEntity == null ? null : bufHttpEntity.getContent();

					} catch (IOException e) {
						e.printStackTrace();
					}
					// decodeStream returns null for a null stream or for data it cannot decode.
					bitmap = BitmapFactory.decodeStream(instream);
				}
				httpclient.getConnectionManager().shutdown();
				// Each row is a map with the keys img, title, content and href, which getView and
				// its listeners read.
				map = new HashMap<String, Object>();
				map.put("img", bitmap);
				map.put("title", strmain);
				map.put("content", strcontent);
				map.put("href", strgethref);
				rows.add(map);
			}
			// Set to true even when no item fell inside start to end.
			webconnect = true;
		} else {
			webconnect = false;
		}
	}
	List<HashMap<String, Object>> list;
	ListView listcontent;
	View loadmoreview;
	SimpleAdapter adapter;
	
	/**
	 * Adapts list to firstfill rows; its count is the snapshot rowCount, not list.size().
	 */
	public class SimpleAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * Used only for the page number in the handler's toast; it does not limit the rows shown.
		 */
		int shownCount = 3;

		public SimpleAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		// huoqu appends to list on a worker thread: the ListView sees those rows only when the
		// handler notifies it on the UI thread, or its next layout throws IllegalStateException.
		int rowCount = 0;

		@Override
		public void notifyDataSetChanged() {
			rowCount = list.size();
			super.notifyDataSetChanged();
		}

		public int getCount() {

			return rowCount;
		}

		/**
		 * The listeners in this class read list by position directly instead of through getItem.
		 */
		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row keeps its ViewHolder as its tag, so the findViewById lookups run once
			// per row view.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.firstfill, null);
				holder.txtmain = (TextView) convertView.findViewById(R.id.txtmain);
				holder.txtcontent = (TextView) convertView
						.findViewById(R.id.txtcontent);
				holder.imgshare = (ImageView) convertView.findViewById(R.id.imgshare);
				holder.imgmain = (ImageView) convertView.findViewById(R.id.imgmain);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.txtmain.setText((String) list.get(position).get("title"));
			holder.txtcontent.setText((String) list.get(position).get("content"));
			holder.imgmain.setImageBitmap((Bitmap) list.get(position).get("img"));
			// Captured so the share listener reads the row it was bound to.
			final int i = position;
			holder.imgshare.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// ACTION_SEND through a chooser lets the user pick any app that accepts plain
					// text.
					Intent it = new Intent(Intent.ACTION_SEND);
					it.setType("text/plain");
					it.putExtra(Intent.EXTRA_SUBJECT, "宠物百科—示例工作室—QQ：87654321");
					it.putExtra(Intent.EXTRA_TEXT, "宠物百科—  名称："
							+ list.get(i).get("title") + "  内容："
							+ list.get(i).get("content") + "  地址："
							+ list.get(i).get("href")+"    淘宝返现网：http://www.app-site.example");
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					firstclass.this.startActivity(Intent.createChooser(it, "分享"));
				}
			});
			// The list's single item listener is set again on each getView. Its position counts
			// only rows, since the footer comes after them.
			listcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					String st = (String) list.get(position).get("title");
					String sh = (String) list.get(position).get("href");
					Intent intent = new Intent(firstclass.this,
							secondclass.class);
					intent.putExtra("title", st);
					intent.putExtra("href", sh);
					startActivityForResult(intent, 0);
				}
			});
			return convertView;
		}
	}

	/**
	 * The last load thread. onScroll starts a new one only once this one has finished, and the
	 * spinner listener joins it.
	 */
	private Thread mThread;
	Button btnfanhui;
	TextView txtlb;
	Spinner spselect;
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// True when the last view, here the footer, is in sight. With an empty list this already
		// holds at the first layout, which starts the first load.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			
			if (mThread == null || !mThread.isAlive()) {
				// loads three more items; after 15 items it moves on to the next index page
				mThread = new Thread() {
					public void run() {
						// The first load reads items 0-3 of href, then loadStage becomes 2 so later calls
						// page forward and spinner changes reload.
						if(loadStage==1)
						{
							huoqu(href, start, end);
							Message m = new Message();
							m.what = 1;
							handler.sendMessage(m);
							loadStage=2;
						}
						else
						{
						// Moves the window on by three. next moves with it, but a new index page
						// resets only start and end.
						start += 3;
						end += 3;
						next += 3;
						// No item past index 15 is read from one page.
						if (end <= 15) {
							// count comes from the previous fetch. For example, with count 10 and
							// end 12 this sends 2 instead of fetching.
							if (count < end) {
								Message m = new Message();
								m.what = 2;
								handler.sendMessage(m);
							} else {
								huoqu(href, start, end);
								Message m = new Message();
								m.what = 1;
								handler.sendMessage(m);
							}
						} else {
							// From the initial 0, the step after items 12-15 gives end 18 and next
							// 15, so index_1.html is read for items 0-3 and page becomes 2.
							if (next % 15 == 0) {
								start = 0;
								end = 3;
								// Built from strhref, the category URL, not from the current href,
								// so the index parts do not pile up.
								href = strhref + "index_" + page + ".html";
								huoqu(href, start, end);
								page += 1;
								Message m = new Message();
								m.what = 1;
								handler.sendMessage(m);
							} else {
								if (count < end) {
									Message m = new Message();
									m.what = 2;
									handler.sendMessage(m);
								} else {
									huoqu(href, start, end);
									Message m = new Message();
									m.what = 1;
									handler.sendMessage(m);
								}
							}
						}
						}
					}
				};
				mThread.start();
			}
		}

	}

	/**
	 * Holds the four views of one firstfill row and is stored as that row's tag.
	 */
	public final class ViewHolder {
		public TextView txtmain;
		public TextView txtcontent;
		public ImageView imgshare;
		public ImageView imgmain;
	}
	/**
	 * Required by OnScrollListener; loading depends only on onScroll.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		
	}
}
