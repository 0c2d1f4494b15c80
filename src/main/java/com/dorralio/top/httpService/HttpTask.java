package com.dorralio.top.httpService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorralio.top.R;
import com.dorralio.top.tools.HanderAction;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the server off the main thread: GET, or POST of url-encoded form. The reply, parsed into
 * type (null when no answer came), or an HTTP error status, goes to the HanderAction.
 */
public class HttpTask {
	Context context;
	HanderAction handerAction;

	public HttpTask(Context context, HanderAction handerAction) {
		this.context = context;
		this.handerAction = handerAction;
	}

	public void execute(String path, String form, Type type) {
		Handler handler = new Handler(Looper.getMainLooper());
		String url = context.getString(R.string.server) + path;
		handerAction.onStart();
		new Thread(() -> {
			Object result = null;
			int status = 0;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				if (form != null) {
					connection.setDoOutput(true);
					connection.getOutputStream().write(form.getBytes("UTF-8"));
				}
				status = connection.getResponseCode();
				result = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
			} catch (Exception e) {
			}
			Object message = result;
			int code = status;
			handler.post(() -> {
				if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
					handerAction.onError(code);
				} else {
					handerAction.onMessage(message);
				}
				handerAction.onEnd();
			});
		}).start();
	}
}
