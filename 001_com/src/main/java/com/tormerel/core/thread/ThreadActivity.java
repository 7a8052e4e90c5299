/*
 * Brackets one task on a thread. The constructor gives the thread a new action id from a shared
 * counter and, with debug logging on, writes a start line. close writes the end line and hands the
 * saved value back to LogKey.THREAD_ACTION_ID. Both lines hold seven fields in the same order: the
 * start marker and the processed or failed status share a column, and a blank stands where the end
 * line has the elapsed time. The end line reports failure unless markProcessed was called before
 * close.
 */
package com.tormerel.core.thread;

import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.appenders.DelimitedLineBuilder;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;

/**
 * activity marker for a thread, spanning from start to end of the task
 */
public class ThreadActivity implements Closeable {

	/**
	 * Shared by all instances; ids start at 0 and each activity takes the next one.
	 */
	private static final AtomicInteger threadCounter = new AtomicInteger();

	private static final String START_MARKER     = "> start";
	private static final String PROCESSED_MARKER = "> processed";
	private static final String FAILED_MARKER    = "> failed";

	private final String $threadName;
	private final long   $start;
	private boolean      $processed;
	private String       $actionId;

	public ThreadActivity(String name) {
		$threadName = name;
		$start = System.currentTimeMillis();
		$processed = false;
		// This runs before logStart, so the start line reads the new id through
		// LogKey.THREAD_ACTION_ID.get().
		$actionId = LogKey.THREAD_ACTION_ID.replace(String.valueOf(threadCounter.getAndIncrement()));
		if (Logs.THREAD_ACTIVITY.isDebugEnabled()) {
			logStart();
		}
	}

	public void markProcessed() {
		$processed = true;
	}

	@Override
	public void close() {
		// The end line is written before the id is replaced, so it still shows this activity's id.
		if (!Logs.THREAD_ACTIVITY.isDebugEnabled()) {
			LogKey.THREAD_ACTION_ID.replace($actionId);
		} else {
			logEnd();
			LogKey.THREAD_ACTION_ID.replace($actionId);
		}
	}

	private void logStart() {
		DelimitedLineBuilder buffer = new DelimitedLineBuilder();
		appendSession(buffer);
		appendStart(buffer);
		appendThreadActionId(buffer);
		appendAction(buffer);
		appendResource(buffer);
		appendProject(buffer);
		appendBlank(buffer);
		Logs.THREAD_ACTIVITY.debug(buffer.toString());
	}

	private void logEnd() {
		DelimitedLineBuilder buffer = new DelimitedLineBuilder();
		appendSession(buffer);
		appendStatus(buffer);
		appendThreadActionId(buffer);
		appendAction(buffer);
		appendResource(buffer);
		appendProject(buffer);
		appendElapsed(buffer);
		Logs.THREAD_ACTIVITY.debug(buffer.toString());
	}

	private static void appendBlank(DelimitedLineBuilder buffer) {
		buffer.append("");
	}

	private void appendElapsed(DelimitedLineBuilder buffer) {
		long elapsed = System.currentTimeMillis() - $start;
		// A zero elapsed time leaves the column blank rather than formatting a zero duration.
		if (elapsed > 0L) {
			buffer.append(DateFormatter.formatDuration(System.currentTimeMillis() - $start));
		} else {
			buffer.append("");
		}
	}

	private static void appendProject(DelimitedLineBuilder buffer) {
		buffer.append(LogKey.PROJECT.get());
	}

	private static void appendResource(DelimitedLineBuilder buffer) {
		buffer.append(LogKey.RESOURCE.get());
	}

	private static void appendSession(DelimitedLineBuilder buffer) {
		buffer.append(LogKey.SESSION.get());
	}

	private static void appendThreadActionId(DelimitedLineBuilder buffer) {
		buffer.append(LogKey.THREAD_ACTION_ID.get());
	}

	private void appendAction(DelimitedLineBuilder buffer) {
		// Falls back to the thread name given to the constructor when no action is set.
		buffer.append(StringUtils.defaultString(LogKey.ACTION.get(), $threadName));
	}

	private static void appendStart(DelimitedLineBuilder buffer) {
		buffer.append(START_MARKER);
	}

	private void appendStatus(DelimitedLineBuilder buffer) {
		if ($processed) {
			buffer.append(PROCESSED_MARKER);
		} else {
			buffer.append(FAILED_MARKER);
		}
	}

}
