package com.dorralio.top.tools;

/**
 * Receives the stages of an HttpTask on the main thread.
 */
public interface HanderAction {
	default void onStart() {
	}

	void onMessage(Object obj);

	default void onError(int status) {
	}

	default void onEnd() {
	}
}
