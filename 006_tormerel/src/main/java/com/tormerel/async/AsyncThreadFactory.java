/*
 * Makes daemon threads named after their Runnable, so the workers never keep the JVM running.
 */
package com.tormerel.async;

import java.util.concurrent.ThreadFactory;

public class AsyncThreadFactory implements ThreadFactory {

	@Override
	public Thread newThread(final Runnable r) {
		final Thread thread = new Thread(r);
		thread.setName("deamon thread running: "+r.toString());
		thread.setDaemon(true);
		return thread;
	}

}
