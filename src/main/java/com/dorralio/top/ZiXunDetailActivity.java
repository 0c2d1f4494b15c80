/*
 * Detail screen for one news item: the intent's title and url title fill two TextViews, and its
 * weburl loads in a WebView. Its id picks which comments are fetched. Comments load once in
 * onCreate and again each time a "change.resource.comments" broadcast arrives, and every load
 * replaces the list's adapter with a new DiscussAdapter.
 */
package com.dorralio.top;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorralio.top.adpter.DiscussAdapter;
import com.dorralio.top.bean.comment;
import com.dorralio.top.httpService.HttpTask;
import com.dorralio.top.tools.HanderAction;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A news item: header, title, the article and its comments, reloaded when a comment was sent.
 */
public class ZiXunDetailActivity extends Activity {
	/**
	 * Resource id from the intent, 0 when absent; used both in the comments query and by
	 * DiscussAdapter.
	 */
	int id;
	ListView discussList;
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadComments();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));
		((TextView) findViewById(R.id.urltitle)).setText(intent.getStringExtra("urltitle"));
		((WebView) findViewById(R.id.webview)).loadUrl(intent.getStringExtra("weburl"));
		id = intent.getIntExtra("id", 0);
		discussList = findViewById(R.id.discusslist);
		// Registered before the first load so that a broadcast sent while this screen lives is
		// caught; not exported, so other apps cannot trigger it, and onDestroy unregisters it.
		registerReceiver(receiver, new IntentFilter("change.resource.comments"), RECEIVER_NOT_EXPORTED);
		loadComments();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	void loadComments() {
		new HttpTask(this, new HanderAction() {
			@Override
			public void onMessage(Object obj) {
				if (obj != null) {
					discussList.setAdapter(new DiscussAdapter(ZiXunDetailActivity.this, (List<comment>) obj, id));
				}
			}
		}).execute("comments?id=" + id, null, new TypeToken<List<comment>>() {}.getType());
	}
}
