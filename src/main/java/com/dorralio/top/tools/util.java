package com.dorralio.top.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ids of the news that were opened, so their titles stay grey.
 */
public class util {
	SharedPreferences preferences;

	public util(Context context) {
		preferences = context.getSharedPreferences("clickmessage", Context.MODE_PRIVATE);
	}

	public boolean isclickMessage(String id) {
		return preferences.getBoolean(id, false);
	}

	public void storeClickMessageid(String id) {
		preferences.edit().putBoolean(id, true).apply();
	}
}
