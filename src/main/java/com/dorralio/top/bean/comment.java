/*
 * Gson fills these fields from the comments JSON by key name, so each field must match a key and
 * an absent key leaves it null. Every value, ids included, is a String.
 */
package com.dorralio.top.bean;

/**
 * A comment row as the server sends it; parent_comment_id is "0" for a top-level comment.
 */
public class comment {
	String id;
	String user_icon;
	String user_name;
	String comment_time;
	String comment;
	String parent_comment_id;
	String parent_user_name;
	String parent_comment;

	public String getId() {
		return id;
	}

	public String getUser_icon() {
		return user_icon;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getComment_time() {
		return comment_time;
	}

	public String getComment() {
		return comment;
	}

	public String getParent_comment_id() {
		return parent_comment_id;
	}

	public String getParent_user_name() {
		return parent_user_name;
	}

	public String getParent_comment() {
		return parent_comment;
	}
}
