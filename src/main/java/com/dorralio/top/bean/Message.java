/*
 * Gson fills these fields from the server's JSON by field name, so a renamed field stops getting
 * its value; the class only reads them back.
 */
package com.dorralio.top.bean;

/**
 * A news item as the server sends it.
 */
public class Message {
	int id;
	String title;
	String source;
	String url;
	String type;
	String date;
	String[] image;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSource() {
		return source;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}

	public String getDate() {
		return date;
	}

	public String[] getImage() {
		return image;
	}
}
