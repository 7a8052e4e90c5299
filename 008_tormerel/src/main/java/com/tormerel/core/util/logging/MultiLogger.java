/*
 * Forwards log4j calls to the array of loggers passed in, with the wrapper taking its own name
 * from the first one. The isXxxEnabled and isEnabledFor checks return true if any wrapped logger
 * is enabled. The trace, debug, info, error, fatal and log methods send the message only to the
 * first enabled logger in array order. The warn, setLevel and setPriority methods act on every
 * logger.
 */
package com.tormerel.core.util.logging;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * Logger forwarding to several loggers. Most messages go to the first logger enabled
 * for their level; warnings and level changes go to all of them.
 */
public class MultiLogger extends Logger {
	/**
	 * Array order sets priority: for single-delivery methods, an earlier enabled logger shadows
	 * all later ones.
	 */
	private Logger[] loggers;

	protected MultiLogger(String name) {
		super(name);
	}



	/**
	 * Wraps {@link Logs#getDefault()}.
	 */
	public MultiLogger() {
		// Wraps a single logger, so each enabled call reaches that one logger.
		this(Logs.getDefault());
	}



	public MultiLogger(Logger... loggers) {
		// Needs at least one logger, since the name comes from index 0; Logs.multi calls the
		// no-argument constructor for zero loggers. The array reference is stored as passed.
		this(loggers[0].getName());
		this.loggers = loggers;
	}

	@Override
	public boolean isTraceEnabled() {
		for (Logger lgr : loggers)
			if (lgr.isTraceEnabled())
				return true;
		return false;
	}

	@Override
	public void trace(Object message, Throwable t) {
		// With loggers [A off, B on, C on] for trace, only B gets the message; if none is enabled,
		// it is dropped.
		for (Logger lgr : loggers)
			if (lgr.isTraceEnabled()) {
				lgr.trace(message, t);
				return;
			}
	}

	@Override
	public void trace(Object message) {
		for (Logger lgr : loggers)
			if (lgr.isTraceEnabled()) {
				lgr.trace(message);
				return;
			}
	}

	@Override
	public boolean isDebugEnabled() {
		for (Logger lgr : loggers)
			if (lgr.isDebugEnabled())
				return true;
		return false;
	}

	@Override
	public void debug(Object message, Throwable t) {
		for (Logger lgr : loggers)
			if (lgr.isDebugEnabled()) {
				lgr.debug(message, t);
				return;
			}
	}

	@Override
	public void debug(Object message) {
		for (Logger lgr : loggers)
			if (lgr.isDebugEnabled()) {
				lgr.debug(message);
				return;
			}
	}

	@Override
	public void error(Object message, Throwable t) {
		// There is no isErrorEnabled, so the level is tested with isEnabledFor(Level.ERROR).
		for (Logger lgr : loggers)
			if (lgr.isEnabledFor(Level.ERROR)) {
				lgr.error(message, t);
				return;
			}
	}

	@Override
	public void error(Object message) {
		for (Logger lgr : loggers)
			if (lgr.isEnabledFor(Level.ERROR)) {
				lgr.error(message);
				return;
			}
	}

	@Override
	public void fatal(Object message, Throwable t) {
		for (Logger lgr : loggers)
			if (lgr.isEnabledFor(Level.FATAL)) {
				lgr.fatal(message, t);
				return;
			}
	}

	@Override
	public void fatal(Object message) {
		for (Logger lgr : loggers)
			if (lgr.isEnabledFor(Level.FATAL)) {
				lgr.fatal(message);
				return;
			}
	}

	@Override
	public void info(Object message, Throwable t) {
		for (Logger lgr : loggers)
			if (lgr.isInfoEnabled()) {
				lgr.info(message, t);
				return;
			}
	}

	@Override
	public void info(Object message) {
		for (Logger lgr : loggers)
			if (lgr.isInfoEnabled()) {
				lgr.info(message);
				return;
			}
	}

	@Override
	public boolean isEnabledFor(Priority level) {
		for (Logger lgr : loggers)
			if (lgr.isEnabledFor(level))
				return true;
		return false;
	}

	@Override
	public boolean isInfoEnabled() {
		for (Logger lgr : loggers)
			if (lgr.isInfoEnabled())
				return true;
		return false;
	}

	@Override
	public void log(Priority priority, Object message, Throwable t) {
		// A WARN priority sent through log reaches only the first enabled logger, while warn()
		// reaches all of them.
		for (Logger lgr : loggers)
			if (lgr.isEnabledFor(priority)) {
				lgr.log(priority, message, t);
				return;
			}
	}

	@Override
	public void log(Priority priority, Object message) {
		for (Logger lgr : loggers)
			if (lgr.isEnabledFor(priority)) {
				lgr.log(priority, message);
				return;
			}
	}

	@Override
	public void log(String callerFQCN, Priority level, Object message, Throwable t) {
		for (Logger lgr : loggers)
			if (lgr.isEnabledFor(level)) {
				lgr.log(callerFQCN, level, message, t);
				return;
			}
	}

	@Override
	public void setLevel(Level level) {
		// Changes each wrapped logger's level; this wrapper's own inherited level is not set.
		for (Logger lgr : loggers)
			lgr.setLevel(level);
	}

	@Deprecated
	@Override
	public void setPriority(Priority priority) {
		for (Logger lgr : loggers)
			lgr.setPriority(priority);
	}

	@Override
	public void warn(Object message, Throwable t) {
		// No enablement check here; each wrapped logger applies its own level test inside warn.
		for (Logger lgr : loggers)
			lgr.warn(message, t);
	}

	@Override
	public void warn(Object message) {
		for (Logger lgr : loggers)
			lgr.warn(message);
	}
}
