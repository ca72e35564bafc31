/*
 * Gives two ways out of a failed load: one button opens the system wireless settings and keeps
 * this dialog open, and the other restarts FlydouchongwuActivity and finishes this screen.
 */
package com.valnorix.flydouchongwu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

/**
 * The network-failure dialog that firstclass and secondclass open when a page cannot be fetched.
 */
public class webclass extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webdialog);
		Button btnset = (Button) findViewById(R.id.button_dialog_set);
		Button btnrestart = (Button) findViewById(R.id.button_dialog_restart);
		//打开网络设置
		btnset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}
		});
		//重新启动主界面
		btnrestart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(webclass.this, FlydouchongwuActivity.class);
				// CLEAR_TOP finishes every activity above an existing FlydouchongwuActivity in the
				// task, so the list and article screens stacked on it are dropped.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
	}
}
