/*
 * Inspects the calling thread's stack to answer three questions: whether a class has a frame on
 * it, how many source files its application frames span, and which file and line called the
 * caller. filterStackTrace trims stacks for countSourceFiles. getCallerLocation reads the raw
 * stack, and on any failure it logs the error and returns an empty string.
 */
package com.tormerel.core.thread;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.controller.filter.GzipFilter;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

public class StackTraces {

	private static final String BASE_PACKAGE = "com.tormerel";

	private static final String GZIP_PACKAGE = GzipFilter.class.getPackage().getName();

	public static boolean isOnStack(Class c) {
		String className = c.getName();
		StackTraceElement[] a = Thread.currentThread().getStackTrace();
		for (StackTraceElement e : a) {
			if (e.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	public static int countSourceFiles() {
		String current = null;
		int counter = 0;
		StackTraceElement[] a = filterStackTrace(Thread.currentThread().getStackTrace());
		for (StackTraceElement e : a) {
			String fn = e.getFileName();
			// Counts runs of frames, not distinct files: files A, A, B, A give 3. Frames without a
			// file name neither count nor end a run.
			if ((null != fn) && (!fn.equals(current))) {
				current = fn;
				counter++;
			}
		}
		return counter;
	}

	public static String getCallerLocation() {
		StackTraceElement[] a = Thread.currentThread().getStackTrace();
		StackTraceElement e = null;
		try {
			if (BuildInfo.isDevelopmentBuild()) {
				// Both branches treat index 2 as the direct caller. Here the loops skip this
				// file's frames, then the caller's whole run of frames, and take the next frame.
				// Each loop stops at the last frame, which keeps i in range.
				int i = 1;
				String current = a[i++].getFileName();
				do {
					i++;
				} while ((i < a.length - 1) && (current.equals(a[i].getFileName())));
				String caller = a[i].getFileName();
				do {
					i++;
				} while ((i < a.length - 1) && (caller.equals(a[i].getFileName())));
				e = a[i];
			} else {
				// Takes the first frame below the direct caller whose class differs; if none
				// differs, the direct caller is used.
				e = a[2];
				String current = e.getClassName();
				for (int i = 3; i < a.length; i++) {
					if (!current.equals(a[i].getClassName())) {
						e = a[i];
						break;
					}
				}
			}
			String fn = e.getFileName();
			if (null == fn) {
				fn = new StringBuilder().append("<").append(e.getClassName()).append(">").toString();
			}
			return new StringBuffer()
					.append(fn)
					.append(":")
					.append(e.getLineNumber())
					.toString();
		} catch (Throwable t) {
			ThrowableUtil.create("Failed to parse the stacktrace"
					+ (BuildInfo.isDevelopmentBuild() ? " (dev)" : ""), t, LOG_ERROR_CODE.FAILOVER).log();
		}
		return "";
	}

	public static StackTraceElement[] filterStackTrace(StackTraceElement[] a) {
		int l = -1;
		String tn = new StringBuilder()
				.append(StackTraces.class.getSimpleName())
				.append(".java")
				.toString();
		// Skips leading frames from StackTraces.java. If that runs to the last frame, the cut
		// starts at 0 instead.
		do {
			l++;
		} while ((l < a.length - 1) && (tn.equals(a[l].getFileName())));
		if (l == a.length - 1) {
			l = 0;
		}
		int u = -1;
		for (int i = 0; i < a.length; i++) {
			String cn = a[i].getClassName();
			// u ends at the last frame of a com.tormerel class outside the GzipFilter package. A
			// frame in that package counts only while no frame has been taken yet. The result is
			// a[l..u], or a itself when nothing matches.
			if ((cn.indexOf(BASE_PACKAGE) > -1) && ((cn.indexOf(GZIP_PACKAGE) <= -1) || (u <= -1))) {
				u = i;
			}
		}
		if (u > -1) {
			StackTraceElement[] n = new StackTraceElement[u + 1 - l];
			for (int i = l; i <= u; i++) {
				n[(i - l)] = a[i];
			}
			return n;
		}
		return a;
	}

	public static void waitForThread(Thread thread, long delay) {
		Thread cur = Thread.currentThread();
		// Joining itself would only wait out the delay, so the calling thread returns at once. A
		// delay of 0 waits without limit.
		if (cur == thread) {
			return;
		}

		long t = System.currentTimeMillis();
		try {
			if (Logs.THREAD.isTraceEnabled()) {
				Logs.THREAD.trace(cur.toString() + " waiting " + delay + " ms for " + thread.toString());
			}
			thread.join(delay);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			if (Logs.THREAD.isTraceEnabled()) {
				Logs.THREAD.trace(cur.toString() + " waited " + (System.currentTimeMillis() - t) + " ms for " + thread.toString());
			}
		}
	}
}
