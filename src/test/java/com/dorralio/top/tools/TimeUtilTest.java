/*
 * Checks each branch of TimeUtil.format with times set relative to now: 30 s gives 刚刚, 330 s five
 * minutes and 3 h 1 min three hours. An older fixed date shows as MM-dd, and unparseable text
 * comes back unchanged.
 */
package com.dorralio.top.tools;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class TimeUtilTest {
	static String ago(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000));
	}

	@Test
	public void formatsEachAgeBand() {
		TimeUtil timeUtil = new TimeUtil();
		assertEquals("刚刚", timeUtil.format(ago(30)));
		assertEquals("5分钟前", timeUtil.format(ago(330)));
		assertEquals("3小时前", timeUtil.format(ago(3 * 3600 + 60)));
		assertEquals("12-01", timeUtil.format("2025-12-01 08:00:00"));
		assertEquals("昨天", timeUtil.format("昨天"));
	}
}
