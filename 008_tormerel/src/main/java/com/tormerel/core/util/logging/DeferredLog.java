package com.tormerel.core.util.logging;

import java.io.Closeable;
import java.util.function.UnaryOperator;

import com.tormerel.core.util.file.FileUtil;
import org.apache.log4j.Logger;

/**
 * Deferred logging: text is buffered and written on close, f.e.
 * <pre>    try (DeferredLog log = new DeferredLog(Logs.UTIL, LOG.isDebugEnabled())){
 *      // logging calls
 *    }</pre>
 */
public class DeferredLog implements Closeable {
	private final StringBuilder buffer;
	private final Logger logger;
	private boolean closed = false;
	private final boolean enabled;

	/**
	 * @param requested whether buffering is wanted; only takes effect if the logger has debug or trace enabled
	 */
	public DeferredLog(final Logger logger, final boolean requested) {
		this.logger = logger;
		// Fixed at construction, so a later change of the logger's level neither starts nor stops
		// buffering; when false the buffer stays null and every method returns early.
		enabled = requested && (logger.isTraceEnabled() || logger.isDebugEnabled());

		if (enabled) {
			buffer = new StringBuilder();
		} else {
			buffer = null;
		}
	}



	/**
	 * Applies the operator to the buffer, if enabled.
	 *
	 * @param operator transformation to buffer
	 */
	public void transform(final UnaryOperator<StringBuilder> operator) {
		if (!enabled) {
			return;
		}
		operator.apply(buffer);
	}

	/**
	 * An extension of {@link #transform(UnaryOperator)}, ending the appended text with a line separator.
	 */
	public void appendLine(final UnaryOperator<StringBuilder> operator) {
		if (!enabled) {
			return;
		}
		// The separator is appended after the caller's operator has run, so each call ends exactly
		// one line.
		operator.andThen(b -> b.append(FileUtil.LINE_SEPARATOR)).apply(buffer);
	}

	@Override
	public void close() {
		if (closed || !enabled) {
			return;
		}
		// Set before writing, so a second close() never emits the buffer again.
		closed = true;

		// Debug wins when both levels are on; if neither is on any more by close time, the
		// buffered text is discarded.
		if (this.logger.isDebugEnabled()) {
			this.logger.debug(buffer.toString());
		} else if (this.logger.isTraceEnabled()) {
			this.logger.trace(buffer.toString());
		}
	}
}
