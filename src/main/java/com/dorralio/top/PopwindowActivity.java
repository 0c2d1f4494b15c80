/*
 * Reply screen: a click on send builds a url-encoded form from the intent's resource id, its
 * parent comment id and the typed text. It POSTs the form through HttpTask to the "comment" path
 * and hands the reply, parsed as ServerSendCommand, to CommitCard along with the text box.
 */
package com.dorralio.top;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorralio.top.bean.ServerSendCommand;
import com.dorralio.top.httpService.CommitCard;
import com.dorralio.top.httpService.HttpTask;

import java.net.URLEncoder;

/**
 * The reply box: sends its text as a reply to comment parent_comment_id of resource id.
 */
public class PopwindowActivity extends Activity {
	EditText cardcontent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popwindow);
		cardcontent = findViewById(R.id.cardcontent);
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the typed text goes through URLEncoder, so an "&" or "=" in it cannot split
				// the form; a missing id extra is sent as 0.
				String form = "id=" + getIntent().getIntExtra("id", 0) + "&parent_comment_id="
						+ getIntent().getStringExtra("parent_comment_id") + "&comment=" + URLEncoder.encode(cardcontent.getText().toString());
				new HttpTask(PopwindowActivity.this, new CommitCard(PopwindowActivity.this, cardcontent))
						.execute("comment", form, ServerSendCommand.class);
			}
		});
	}
}
