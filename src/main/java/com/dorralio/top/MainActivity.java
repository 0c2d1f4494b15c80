/*
 * Opens on the news list: a ListView made in code fills the screen, and an HttpTask fetches the
 * server's "news" path, parsed as a List<Message>.
 */
package com.dorralio.top;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.dorralio.top.adpter.ZiXunAdapter;
import com.dorralio.top.bean.Message;
import com.dorralio.top.httpService.HttpTask;
import com.dorralio.top.tools.HanderAction;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The launcher: the news list.
 */
public class MainActivity extends Activity {
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);
		new HttpTask(this, new HanderAction() {
			@Override
			public void onMessage(Object obj) {
				// HttpTask passes null when the request or the JSON parse failed, so the list then
				// keeps no adapter and shows nothing.
				if (obj != null) {
					listView.setAdapter(new ZiXunAdapter(MainActivity.this, (List<Message>) obj, "", 0));
				}
			}
		}).execute("news", null, new TypeToken<List<Message>>() {}.getType());
	}
}
