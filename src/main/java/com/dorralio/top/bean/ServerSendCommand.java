package com.dorralio.top.bean;

/**
 * The server's answer to a command, such as a comment submission.
 */
public class ServerSendCommand {
	public int code;
}
