/*
 * Builds the launcher screen. It has three icon-only tabs of category buttons, an animated GIF, a
 * one-time network warning and an exit prompt. Each of the fourteen buttons starts firstclass with
 * one category's pair of parallel static arrays (subtopic titles and page addresses) plus a title
 * and href for the page to show first. The static tables are read-only shared data, and onCreate
 * must bind every button before any click can reach them. Menu item 2 and the back key both open
 * the same confirm dialog, whose positive button ends the whole process.
 */
package com.valnorix.flydouchongwu;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.Toast;

import com.ant.liao.GifView;

public class FlydouchongwuActivity extends TabActivity{

	//狗饲养
	private static String[] ggsytitle=new String[]{"准备养狗","幼犬","成犬","老年犬","狗交配","狗感冒","细小病毒","狗瘟","狗皮肤病"};
	/**
	 * Parallel to ggsytitle: the title at index i labels the address at index i, so both arrays
	 * must keep the same length and order (nine each here). Every title/href pair below follows
	 * the same rule, and the receiving activity gets both arrays together.
	 */
	private static String[] ggsyhref=new String[]{"http://pet.pclady.com.cn/baike/ggsy/zbyg/","http://pet.pclady.com.cn/baike/ggsy/yq/","http://pet.pclady.com.cn/baike/ggsy/cq/","http://pet.pclady.com.cn/baike/ggsy/lnq/","http://pet.pclady.com.cn/baike/ggsy/gjp/","http://pet.pclady.com.cn/baike/ggsy/ggm/","http://pet.pclady.com.cn/baike/ggsy/xxbd/","http://pet.pclady.com.cn/baike/ggsy/gw/","http://pet.pclady.com.cn/baike/ggsy/gpfb/"};
	//狗美容
	private static String[] ggmrtitle=new String[]{"狗洗澡","狗护毛","狗修毛","狗泪痕"};
	private static String[] ggmrhref=new String[]{"http://pet.pclady.com.cn/baike/ggmr/gxz/","http://pet.pclady.com.cn/baike/ggmr/ghm/","http://pet.pclady.com.cn/baike/ggmr/gxm/","http://pet.pclady.com.cn/baike/ggmr/glh/"};
	//狗用品
	private static String[] ggyptitle=new String[]{"狗粮","狗厕所","狗狗衣服","狗咬胶"};
	private static String[] ggyphref=new String[]{"http://pet.pclady.com.cn/baike/ggyp/gl/","http://pet.pclady.com.cn/baike/ggyp/gcs/","http://pet.pclady.com.cn/baike/ggyp/ggyf/","http://pet.pclady.com.cn/baike/ggyp/gyj/"};
	//狗训练
	private static String[] ggxltitle=new String[]{"给狗狗起名字","训练狗大小便","训练狗护主","训练狗不咬人","训练狗不叫"};
	private static String[] ggxlhref=new String[]{"http://pet.pclady.com.cn/baike/ggxl/gggqmz/","http://pet.pclady.com.cn/baike/ggxl/xlgdxb/","http://pet.pclady.com.cn/baike/ggxl/xlghz/","http://pet.pclady.com.cn/baike/ggxl/xlgbyr/","http://pet.pclady.com.cn/baike/ggxl/xlgbj/"};
	//狗选购
	private static String[] ggxgtitle=new String[]{"宠物狗","买狗","宠物狗种类","宠物狗价格"};
	private static String[] ggxghref=new String[]{"http://pet.pclady.com.cn/baike/ggxg/cwg/","http://pet.pclady.com.cn/baike/ggxg/mg/","http://pet.pclady.com.cn/baike/ggxg/cwgzl/","http://pet.pclady.com.cn/baike/ggxg/cwgjg/"};
	
	//猫饲养
	private static String[] mmsytitle=new String[]{"准备养猫","幼猫","成猫","老年猫","猫繁殖","猫瘟","猫癣"};
	/**
	 * Seven titles matched by seven addresses; adding a topic means appending to both arrays at
	 * the same position.
	 */
	private static String[] mmsyhref=new String[]{"http://pet.pclady.com.cn/baike/mmsy/zbym/","http://pet.pclady.com.cn/baike/mmsy/ym/","http://pet.pclady.com.cn/baike/mmsy/cm/","http://pet.pclady.com.cn/baike/mmsy/lnm/","http://pet.pclady.com.cn/baike/mmsy/mfz/","http://pet.pclady.com.cn/baike/mmsy/mw/","http://pet.pclady.com.cn/baike/mmsy/mx/"};
	//猫美容
	private static String[] mmmrtitle=new String[]{"猫洗澡","猫护毛","猫修毛","猫泪痕"};
	private static String[] mmmrhref=new String[]{"http://pet.pclady.com.cn/baike/mmmr/mxz/","http://pet.pclady.com.cn/baike/mmmr/mhm/","http://pet.pclady.com.cn/baike/mmmr/mxm/","http://pet.pclady.com.cn/baike/mmmr/mlh/"};
	//猫用品
	private static String[] mmyptitle=new String[]{"猫粮","猫厕所","猫爬架"};
	private static String[] mmyphref=new String[]{"http://pet.pclady.com.cn/baike/mmyp/ml/","http://pet.pclady.com.cn/baike/mmyp/mcs/","http://pet.pclady.com.cn/baike/mmyp/mpj/"};
	//猫训练
	private static String[] mmxltitle=new String[]{"给猫猫起名字","训练猫大小便","训练猫上马桶","训练猫不上床","训练猫不乱抓"};
	private static String[] mmxlhref=new String[]{"http://pet.pclady.com.cn/baike/mmxl/gmmqmz/","http://pet.pclady.com.cn/baike/mmxl/xlmdxb/","http://pet.pclady.com.cn/baike/mmxl/xlmsmt/","http://pet.pclady.com.cn/baike/mmxl/xlmbsc/","http://pet.pclady.com.cn/baike/mmxl/xlmblz/"};
	//猫选购
	private static String[] mmxgtitle=new String[]{"宠物猫","买猫","宠物猫种类","宠物猫价格"};
	private static String[] mmxghref=new String[]{"http://pet.pclady.com.cn/baike/mmxg/cwm/","http://pet.pclady.com.cn/baike/mmxg/mm/","http://pet.pclady.com.cn/baike/mmxg/cwmzl/","http://pet.pclady.com.cn/baike/mmxg/cwmjg/"};
	
	//水族
	private static String[] sztitle=new String[]{"水族箱","观赏鱼","热带鱼","观赏虾"};
	private static String[] szhref=new String[]{"http://pet.pclady.com.cn/baike/sz/szx/","http://pet.pclady.com.cn/baike/sz/gsy/","http://pet.pclady.com.cn/baike/sz/rdy/","http://pet.pclady.com.cn/baike/sz/xia/"};
	//另类宠物
	private static String[] llcwtitle=new String[]{"宠物蛇","鸟类","貂"};
	/**
	 * The shortest tables, with three entries each; mmyp and mmyphref are also three long.
	 */
	private static String[] llcwhref=new String[]{"http://pet.pclady.com.cn/baike/llcw/cws/","http://pet.pclady.com.cn/baike/llcw/nl/","http://pet.pclady.com.cn/baike/llcw/diao/"};
	
	//宠物鼠
	private static String[] cwstitle=new String[]{"笼子","宠物鼠品种","宠物鼠吃什么","宠物鼠用品"};
	private static String[] cwshref=new String[]{"http://pet.pclady.com.cn/baike/cws/lz/","http://pet.pclady.com.cn/baike/cws/cwspz/","http://pet.pclady.com.cn/baike/cws/cwscsm/","http://pet.pclady.com.cn/baike/cws/cwsyp/"};
	//宠物兔
	private static String[] cwttitle=new String[]{"训练兔子大小便","宠物兔品种","宠物兔吃什么","宠物兔用品"};
	private static String[] cwthref=new String[]{"http://pet.pclady.com.cn/baike/cwt/xltzdxb/","http://pet.pclady.com.cn/baike/cwt/cwtpz/","http://pet.pclady.com.cn/baike/cwt/cwtcsm/","http://pet.pclady.com.cn/baike/cwt/cwtyp/"};
	
	
	/**
	 * Button fields stay null until onCreate looks them up in the main layout. Each one then gets
	 * exactly one listener that opens firstclass with its category's tables.
	 */
	Button btnggsy;//狗饲养
	Button btnggmr;//狗美容
	Button btnggyp;//狗用品
	Button btnggxl;//狗训练
	Button btnggxg;//狗选购
	
	Button btnmmsy;//猫饲养
	Button btnmmmr;//猫美容
	Button btnmmyp;//猫用品
	Button btnmmxl;//猫训练
	Button btnmmxg;//猫选购
	
	Button btnsz;//水族
	Button btnllcw;//另类宠物
	
	Button btncws;//宠物鼠
	Button btncwt;//宠物兔
/*
 * 菜单：帮助、关于、退出
 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Ids 0, 1 and 2 are the values tested by the switch in onOptionsItemSelected, so changing
		// an id here means changing its case there. All three share order 0, so they keep
		// insertion order.
		menu.add(Menu.NONE,0,0,"帮助").setIcon(R.drawable.help);
		menu.add(Menu.NONE,1,0,"关于").setIcon(R.drawable.about);
		menu.add(Menu.NONE,2,0,"退出").setIcon(R.drawable.close);
		
		// Activity's default implementation returns true, which is what lets the menu be
		// displayed.
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Dispatches on the ids assigned in onCreateOptionsMenu; any other id reaches default and
		// does nothing here.
		switch (item.getItemId()) {
		case 0:
			Toast.makeText(this, "点击具体类别，查看详细信息！", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(this, "该应用在完善中，希望大家提出宝贵建议！QQ：10001000", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			// setMessage, setPositiveButton and setNegativeButton each return the builder, which
			// is why they chain; the dialog is only built and shown by the create and show calls
			// below.
			AlertDialog.Builder exitdialog=new AlertDialog.Builder(this);
			exitdialog.setMessage("是否退出").
			// 确认部分
			setPositiveButton("退出", new DialogInterface.OnClickListener() {
				
				// killProcess on the app's own pid ends the process at once, so no further
				// lifecycle callbacks of this activity or firstclass run after a confirmed exit.
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 执行选择确认后操作
					
					android.os.Process.killProcess(android.os.Process.myPid());				}
			})
			.
			// 取消部分
			setNegativeButton("取消", new DialogInterface.OnClickListener() {
				// The handler is empty because the dialog dismisses itself on a button tap, so
				// cancelling needs no code.
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 执行选择取消后操作
					
				}
			});
			AlertDialog ad=exitdialog.create();
			ad.show();
			break;
		default:
			break;
				}
		
		// Handled items still fall through to the superclass, whose default result is false.
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Animated image shown on the first screen; it is looked up and configured in onCreate after
	 * the content view exists.
	 */
	GifView gifpig;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		// requestWindowFeature has to run before setContentView, otherwise the framework throws.
		// The custom title layout itself is only installed after the content view is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main);  
      
        // Fills the custom title bar requested above with the up layout; this call needs
        // setContentView to have run first.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.up);   
        //创建选项卡
        TabHost tabHost = getTabHost(); 
        //加入选项卡            
        tabHost.addTab(tabHost.newTabSpec("tab_test1")                        
                .setIndicator("", getResources().getDrawable(R.drawable.gou))               
                .setContent(R.id.rlgou));     
        // The tabs have empty labels and show only a drawable. Each tab's content is a child view
        // of main found by id (rlgou, rlmao, rltu), so those ids must exist in that layout.
        tabHost.addTab(tabHost.newTabSpec("tab_test2")                        
                .setIndicator("", getResources().getDrawable(R.drawable.mao))              
                .setContent(R.id.rlmao)); 
        tabHost.addTab(tabHost.newTabSpec("tab_test3")                        
                .setIndicator("", getResources().getDrawable(R.drawable.tu))              
                .setContent(R.id.rltu));
        //默认选择第一项
        tabHost.setCurrentTab(0);      
       
        // The network check is only a warning. With no network the toast appears, but onCreate
        // carries on and every button stays active.
        ConnectivityManager connectivityManager;        

        //得到当前系统网络连接管理器
        connectivityManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. The || short-circuits on
        // null, so isAvailable is never called on a null reference.
        NetworkInfo info=connectivityManager.getActiveNetworkInfo();
        //判断当前是否有可用网络，没有则提示
       if(info==null||!info.isAvailable()){
    	   Toast.makeText(this, "网络未打开，如果进行下面操作程序将会自动终止！", Toast.LENGTH_SHORT).show();
       }
       // The cast assumes the view with id imgpig is a GifView, and the lookup needs
       // setContentView to have run first.
       gifpig=(GifView)findViewById(R.id.imgpig);
       gifpig.setGifImage(R.drawable.pig);
   	   // Fixes the drawn size of the GIF at 50 by 50.
   	   gifpig.setShowDimension(50, 50);
   	   
   	   //点击按钮
   	  btnggsy=(Button)findViewById(R.id.btnggsy);
   	 // A missing id yields null here, and the matching setOnClickListener call below would then
   	 // throw a NullPointerException.
   	 btnggmr=(Button)findViewById(R.id.btnggmr);
   	 btnggyp=(Button)findViewById(R.id.btnggyp);
   	 btnggxl=(Button)findViewById(R.id.btnggxl);
   	 btnggxg=(Button)findViewById(R.id.btnggxg);
   	 
   	 btnmmsy=(Button)findViewById(R.id.btnmmsy);
   	 btnmmmr=(Button)findViewById(R.id.btnmmmr);
   	 btnmmyp=(Button)findViewById(R.id.btnmmyp);
   	 btnmmxl=(Button)findViewById(R.id.btnmmxl);
   	 btnmmxg=(Button)findViewById(R.id.btnmmxg);
   	 
   	 btnsz=(Button)findViewById(R.id.btnsz);
   	 btnllcw=(Button)findViewById(R.id.btnllcw);
   	 
   	 btncws=(Button)findViewById(R.id.btncws);
   	 btncwt=(Button)findViewById(R.id.btncwt);
   	 // All fourteen listeners follow one pattern. "posttitle" and "posthref" carry a category's
   	 // whole parallel arrays, while "href" is always element 0 of the posthref array. Example:
   	 // here the nine-entry ggsy tables go along with ggsyhref[0] as the starting page.
   	 btnggsy.setOnClickListener(new View.OnClickListener(){

	
		@Override
		public void onClick(View v) {
			
			Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
			intent.putExtra("posttitle", ggsytitle);//传值
			intent.putExtra("posthref",ggsyhref);
			intent.putExtra("title", "准备养狗");
			intent.putExtra("href", "http://pet.pclady.com.cn/baike/ggsy/zbyg/");
			
			 // All fourteen buttons use request code 0, so a returned result cannot show which
			 // category was opened.
			 startActivityForResult(intent,0);
			
			
		}
    	   
   	 });
   	 
   //狗美容
   	 
   	btnggmr.setOnClickListener(new View.OnClickListener(){
   		   
   
   		@Override
   		public void onClick(View v) {
   			
   			
   			Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
   			// Grooming tables: four titles and four addresses, starting page ggmrhref[0].
   			intent.putExtra("posttitle", ggmrtitle);
   			intent.putExtra("posthref",ggmrhref);
   			intent.putExtra("title", "狗洗澡");
   			intent.putExtra("href", "http://pet.pclady.com.cn/baike/ggmr/gxz/");
   			 startActivityForResult(intent,0);
   			
   		}
       	   
      	 });
   	//狗用品
   	btnggyp.setOnClickListener(new View.OnClickListener(){
		   

		@Override
		public void onClick(View v) {
			
			
			Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
			// Four entries each; the href below is ggyphref[0].
			intent.putExtra("posttitle", ggyptitle);
			intent.putExtra("posthref",ggyphref);
			intent.putExtra("title", "狗粮");
			intent.putExtra("href", "http://pet.pclady.com.cn/baike/ggyp/gl/");
				
			 startActivityForResult(intent,0);
			
		}
   	   
 });
   	 //狗训练
   	 
   	btnggxl.setOnClickListener(new View.OnClickListener(){
	   

		@Override
		public void onClick(View v) {
			
			
			Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
			// Five-entry training tables; the href is ggxlhref[0].
			intent.putExtra("posttitle",ggxltitle);
			intent.putExtra("posthref",ggxlhref);
			intent.putExtra("title", "给狗狗取名字");
			intent.putExtra("href", "http://pet.pclady.com.cn/baike/ggxl/gggqmz/");
			 startActivityForResult(intent,0);
			
		}
	   
});
   		//狗选购
   		btnggxg.setOnClickListener(new View.OnClickListener(){
		   
 
			@Override
			public void onClick(View v) {
				
				
				Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
				// Four entries; the starting page is ggxghref[0].
				intent.putExtra("posttitle",ggxgtitle);
				intent.putExtra("posthref",ggxghref);
				intent.putExtra("title", "宠物狗");
				intent.putExtra("href", "http://pet.pclady.com.cn/baike/ggxg/cwg/");
				 startActivityForResult(intent,0);
				
			}
		   
   });
   		//猫饲养
   		btnmmsy.setOnClickListener(new View.OnClickListener(){
 		   

 			@Override
 			public void onClick(View v) {
 				
 				
 				Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
 				// Seven-entry cat care tables, matching the dog care pattern; the starting page is
 				// mmsyhref[0].
 				intent.putExtra("posttitle",mmsytitle);
 				intent.putExtra("posthref",mmsyhref);
 				intent.putExtra("title", "准备养猫");
 				intent.putExtra("href", "http://pet.pclady.com.cn/baike/mmsy/zbym/");
 				 startActivityForResult(intent,0);
 				
 			}
 		   
    });
   		// Cat grooming: four entries, starting at mmmrhref[0].
   		btnmmmr.setOnClickListener(new View.OnClickListener(){
 		   

 			@Override
 			public void onClick(View v) {
 				
 				
 				Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
 				intent.putExtra("posttitle",mmmrtitle);
 				intent.putExtra("posthref",mmmrhref);
 				intent.putExtra("title", "猫洗澡");
 				intent.putExtra("href", "http://pet.pclady.com.cn/baike/mmmr/mxz/");
 				 startActivityForResult(intent,0);
 				
 			}
 		   
    });
   		btnmmyp.setOnClickListener(new View.OnClickListener(){
 		   

 			@Override
 			public void onClick(View v) {
 				
 				Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
 				// Only three entries in each array; the starting page is mmyphref[0].
 				intent.putExtra("posttitle",mmyptitle);
 				intent.putExtra("posthref",mmyphref);
 				intent.putExtra("title", "猫粮");
 				intent.putExtra("href", "http://pet.pclady.com.cn/baike/mmyp/ml/");
 				 startActivityForResult(intent,0);
 				
 			}
 		   
    });
   		btnmmxl.setOnClickListener(new View.OnClickListener(){
 		   

 			@Override
 			public void onClick(View v) {
 				
 				Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
 				// Five training topics for cats; the href is mmxlhref[0].
 				intent.putExtra("posttitle",mmxltitle);
 				intent.putExtra("posthref",mmxlhref);
 				intent.putExtra("title", "给猫猫取名字");
 				intent.putExtra("href", "http://pet.pclady.com.cn/baike/mmxl/gmmqmz/");
 				 startActivityForResult(intent,0);
 				
 			}
 		   
    });
   		btnmmxg.setOnClickListener(new View.OnClickListener(){
 		   

 			@Override
 			public void onClick(View v) {
 				
 				Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
 				// Four entries; the starting page is mmxghref[0].
 				intent.putExtra("posttitle",mmxgtitle);
 				intent.putExtra("posthref",mmxghref);
 				intent.putExtra("title", "宠物猫");
 				intent.putExtra("href", "http://pet.pclady.com.cn/baike/mmxg/cwm/");
 				 startActivityForResult(intent,0);
 				
 			}
 		   
    });
   		// The second tab's aquarium button sends four-entry tables and starts at szhref[0].
   		btnsz.setOnClickListener(new View.OnClickListener(){
 		   

 			@Override
 			public void onClick(View v) {
 				
 				Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
 				intent.putExtra("posttitle",sztitle);
 				intent.putExtra("posthref",szhref);
 				intent.putExtra("title", "水族箱");
 				intent.putExtra("href", "http://pet.pclady.com.cn/baike/sz/szx/");
 				 startActivityForResult(intent,0);
 				
 			}
 		   
    });
   		// Three entries; the starting page is llcwhref[0].
   		btnllcw.setOnClickListener(new View.OnClickListener(){
 		   

 			@Override
 			public void onClick(View v) {
 				
 				Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
 				intent.putExtra("posttitle",llcwtitle);
 				intent.putExtra("posthref",llcwhref);
 				intent.putExtra("title", "宠物蛇");
 				intent.putExtra("href", "http://pet.pclady.com.cn/baike/llcw/cws/");
 				 startActivityForResult(intent,0);
 				
 			}
 		   
    });
   		// Third tab: four entries, starting at cwshref[0].
   		btncws.setOnClickListener(new View.OnClickListener(){
 		   

 			@Override
 			public void onClick(View v) {
 				
 				Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
 				intent.putExtra("posttitle",cwstitle);
 				intent.putExtra("posthref",cwshref);
 				intent.putExtra("title", "笼子");
 				intent.putExtra("href", "http://pet.pclady.com.cn/baike/cws/lz/");
 				 startActivityForResult(intent,0);
 				
 			}
 		   
    });
   		// Last button bound in onCreate; four entries, starting at cwthref[0].
   		btncwt.setOnClickListener(new View.OnClickListener(){
 		   

 			@Override
 			public void onClick(View v) {
 				
 				Intent intent=new Intent(FlydouchongwuActivity.this,firstclass.class);
 				intent.putExtra("posttitle",cwttitle);
 				intent.putExtra("posthref",cwthref);
 				intent.putExtra("title", "训练兔子大小便");
 				intent.putExtra("href", "http://pet.pclady.com.cn/baike/cwt/xltzdxb/");
 				 startActivityForResult(intent,0);
 				
 			}
 		   
    });
  	
   		
   		}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted, and it shows the same confirm dialog as menu item 2,
		// so back never just finishes this activity.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{AlertDialog.Builder exitdialog=new AlertDialog.Builder(this);
		exitdialog.setMessage("是否退出").
		// 确认部分
		setPositiveButton("退出", new DialogInterface.OnClickListener() {
			
			// Same whole-process exit as the menu's dialog. Any change to the exit behaviour has
			// to be made in both places.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 执行选择确认后操作
				
				android.os.Process.killProcess(android.os.Process.myPid());				}
		})
		.
		// 取消部分
		setNegativeButton("取消", new DialogInterface.OnClickListener() {
			// Empty, because tapping the button already dismisses the dialog and the app stays
			// open.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 执行选择取消后操作
				
			}
		});
		AlertDialog ad=exitdialog.create();
		ad.show();
		// 已处理返回键，等待用户在对话框中确认
		return true;
			
		}
		
		// Keys other than back get the default Activity handling.
		return super.onKeyDown(keyCode, event);
	}
}
