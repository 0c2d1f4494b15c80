/*
 * Drives the app under Robolectric against NewsServer, started on port 8080 before each test and
 * stopped after it. Helpers wait for HttpTask's background threads by polling while idling the
 * main looper. They build rows straight from list adapters and tap views to capture the intent of
 * the next started activity. The tests walk from the news list to a detail screen and a reply
 * screen, checking texts, visibility, colours and toasts.
 */
package com.dorralio.top;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.NewsServer;

/** The app from MainActivity on, against the server stand-in on R.string.server's port. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Each test gets a new server that rereads the data file, so comments added in one test do
		// not carry into the next.
		server = NewsServer.start(8080, "stubs/news.json");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static void await(BooleanSupplier done) {
		// Up to 500 rounds of 10 ms, about five seconds; idle() runs what HttpTask posted to the
		// main looper, without which onMessage would never be called.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			LockSupport.parkNanos(10000000);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static View row(ListView list, int position) {
		// Waits until a response has set an adapter, then builds the row from it with no view to
		// reuse.
		await(() -> list.getAdapter() != null);
		return list.getAdapter().getView(position, null, list);
	}

	static String texts(View view, int... ids) {
		String texts = "";
		for (int id : ids) {
			texts += " " + ((TextView) view.findViewById(id)).getText();
		}
		return texts.trim();
	}

	static int color(View row) {
		return ((TextView) row.findViewById(R.id.mescontent)).getCurrentTextColor();
	}

	static Intent tap(Activity activity, View row, int id) {
		row.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	static ZiXunDetailActivity detail() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Intent intent = tap(main, row(main.listView, 0), R.id.zixunlayout);
		return Robolectric.buildActivity(ZiXunDetailActivity.class, intent).setup().get();
	}

	static PopwindowActivity reply(ZiXunDetailActivity detail) {
		Intent intent = tap(detail, row(detail.discussList, 1), R.id.messageLayout);
		return Robolectric.buildActivity(PopwindowActivity.class, intent).setup().get();
	}

	static void send(PopwindowActivity popwindow, String text, String toast) {
		popwindow.cardcontent.setText(text);
		popwindow.findViewById(R.id.send).performClick();
		// Passes only once the expected text is the latest toast, so repeating the previous send's
		// toast text would pass at once.
		await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void newsListShowsBothRowKinds() {
		ListView list = Robolectric.setupActivity(MainActivity.class).listView;
		View row = row(list, 0);
		assertEquals("新手机发布 科技日报 11-20", texts(row, R.id.mescontent, R.id.looknumber, R.id.looktime));
		assertEquals(View.GONE, row.findViewById(R.id.zixunimage).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.zixunimage).getVisibility());
		View three = row(list, 2);
		assertTrue(three.findViewById(R.id.image3) != null);
		assertEquals("冬日美景", texts(three, R.id.mescontent));
	}

	@Test
	public void tappedTitleStaysGreyAndOpensDetail() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		View row = row(main.listView, 2);
		int gray = main.getColor(R.color.gray2);
		Intent intent = tap(main, row, R.id.zixunlayout2);
		assertEquals(gray, color(row));
		assertEquals("旅游详情 冬日美景 3", intent.getStringExtra("title") + " " + intent.getStringExtra("urltitle") + " " + intent.getIntExtra("id", 0));
		// A new MainActivity still shows the row grey because the opened id was kept in
		// SharedPreferences.
		ListView again = Robolectric.setupActivity(MainActivity.class).listView;
		assertEquals(gray, color(row(again, 2)));
		assertEquals(main.getColor(R.color.inky), color(row(again, 0)));
	}

	@Test
	public void detailShowsArticleAndQuotedComments() {
		ZiXunDetailActivity detail = detail();
		assertEquals("科技详情 新手机发布", texts(detail.getWindow().getDecorView(), R.id.title, R.id.urltitle));
		assertEquals("http://localhost:8080/a/1", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals(View.GONE, row(detail.discussList, 0).findViewById(R.id.parentLayout).getVisibility());
		assertEquals("小红 同意 小明:好看", texts(row(detail.discussList, 1), R.id.username, R.id.content, R.id.parentName));
	}

	@Test
	public void sentReplyClosesAndReloadsComments() {
		ZiXunDetailActivity detail = detail();
		PopwindowActivity popwindow = reply(detail);
		send(popwindow, "我也觉得", "评论提交成功");
		assertTrue(popwindow.isFinishing());
		assertEquals("", popwindow.cardcontent.getText().toString());
		// The detail screen reloads only on its broadcast, so this waits for the list to grow from
		// two comments to three.
		await(() -> detail.discussList.getCount() == 3);
		assertEquals("我 我也觉得 小红:同意", texts(row(detail.discussList, 2), R.id.username, R.id.content, R.id.parentName));
	}

	@Test
	public void failedRepliesKeepTheScreen() {
		ZiXunDetailActivity detail = detail();
		PopwindowActivity popwindow = reply(detail);
		// The server answers empty text with 400, the first reply with 200 and a second reply by
		// the same user with 300; once it is stopped there is no answer at all.
		send(popwindow, "", "评论发送失败");
		send(popwindow, "第一条", "评论提交成功");
		popwindow = reply(detail);
		send(popwindow, "第二条", "您已评论过该资源~");
		server.stop(0);
		send(popwindow, "第三条", "网络异常");
		assertFalse(popwindow.isFinishing());
	}
}
