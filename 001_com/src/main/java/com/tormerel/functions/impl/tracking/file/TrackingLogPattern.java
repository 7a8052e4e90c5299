package com.tormerel.functions.impl.tracking.file;

import com.tormerel.core.controller.LogKey;

/**
 * Patterns used by {@link TrackingLogAppender}.
 * 
 */
class TrackingLogPattern {

	/** The next constants must not be changed unless you are aware of the consequences. */
	private static final String QUOTE_OPEN = "\"%X{";
	private static final String QUOTE_CLOSE = "}\";";

	/** Prevents instantiation. */
	private TrackingLogPattern() {
		// Empty
	}

	static String pattern() {
		// The date token writes three fields (DATE;TIME;HOUR), which line up with the first three
		// columns. Example: "15/03/24;14:05:09;14".
		return "%d{dd/MM/yy;HH:mm:ss;HH};"
				/* Note QUOTE_CLOSE include the ';' character and it must not be removed */
				+ QUOTE_OPEN + LogKey.LOGIN.getKeyName() + QUOTE_CLOSE
				+ QUOTE_OPEN + LogKey.PROJECT.getKeyName() + QUOTE_CLOSE
				+ "%m;"
				/* WEB_SESSION */
				+ "%X{" + LogKey.SESSION.getKeyName() + "};"
				+ QUOTE_OPEN + LogKey.USER_INFO.getKeyName() + QUOTE_CLOSE
				+ QUOTE_OPEN + LogKey.SERVICE.getKeyName() + QUOTE_CLOSE
				+ QUOTE_OPEN + LogKey.OBJECT.getKeyName() + QUOTE_CLOSE
				+ QUOTE_OPEN + LogKey.USER_AGENT.getKeyName() + QUOTE_CLOSE
				+ QUOTE_OPEN + LogKey.APP_REFERER.getKeyName() + QUOTE_CLOSE
				/* the last column has no trailing ';' */
				+ QUOTE_OPEN + LogKey.HTTP_REFERER.getKeyName() + "}\""
				+ "%n";
	}
}
