/*
 * Formats the events recorded while binding an unbound string into one multi-line message and
 * writes it to the context's log under the binder category. A non-null bind result logs the
 * message at debug level; a null result logs it at info. Events are read when log() runs, so later
 * events are left out.
 */
package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Type_Comm;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogLevel;
import com.tormerel.util.StringUtil;

import java.util.List;

class BindEventsLogger<C extends Type_Comm> {

	private final String unbound;
	private final BindResult<C> bindResult;
	private final IContext context;

	BindEventsLogger(String unbound, BindResult<C> bindResult, IContext context) {
		this.unbound = unbound;
		this.bindResult = bindResult;
		this.context = context;
	}

	void log() {
		final StringBuilder sb = buildBindEventsString(unbound, bindResult);
		final ELogLevel logLevel = toLogLevel(bindResult);
		if (logLevel == ELogLevel.DEBUG) {
			context.getLog().debug(ELogCategory.BINDER, sb.toString());
		} else {
			context.getLog().info(ELogCategory.BINDER, sb.toString());
		}
	}

	private ELogLevel toLogLevel(BindResult<C> bindResult) {
		if (bindResult.getResult() != null) {
			// success, so only log the results at a debug level
			return ELogLevel.DEBUG;
		}
		// no success, so show full details of the bindString process
		return ELogLevel.INFO;
	}

	private StringBuilder buildBindEventsString(String unboundData, BindResult<C> bindResult) {
		// The unbound text is embedded verbatim, so a null value appears as "null" in the header.
		final StringBuilder sb = new StringBuilder("JSON Binding Events (unbound: " + unboundData + "):\n");
		final List<BindEvent> bindEvents = bindResult.getBindEventHandler().getBindEvents();
		for (BindEvent bindEvent : bindEvents) {
			// One line per event, with level and log code padded to fixed widths so the columns
			// line up.
			sb.append(StringUtil.getMessage("%9s | %12s | %s\n", bindEvent.getLevel(), bindEvent.getLogCode(), bindEvent.getMessage()));
		}
		return sb;
	}

}
