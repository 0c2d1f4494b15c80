package com.dorralio.top.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows a server time ("yyyy-MM-dd HH:mm:ss") as its age, or as "MM-dd" once a day old.
 */
public class TimeUtil {
	public String format(String date) {
		try {
			Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
			long minutes = (System.currentTimeMillis() - time.getTime()) / 60000;
			if (minutes < 1) {
				return "刚刚";
			} else if (minutes < 60) {
				return minutes + "分钟前";
			} else if (minutes < 24 * 60) {
				return minutes / 60 + "小时前";
			}
			return new SimpleDateFormat("MM-dd").format(time);
		} catch (ParseException e) {
			return date;
		}
	}
}
