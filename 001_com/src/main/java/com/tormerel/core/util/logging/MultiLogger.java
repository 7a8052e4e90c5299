/*
 * Wraps several log4j loggers behind one Logger that is named after the first of them. Level
 * checks answer true when any wrapped logger is enabled. Trace, debug, info, error, fatal and log
 * go to the first enabled logger in array order and stop there, so such a message reaches at most
 * one logger. Warn instead goes to every logger, each of which filters by its own level, and
 * setLevel and setPriority also apply to all of them.
 */
package com.tormerel.core.util.logging;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

@SuppressWarnings("resource")
public class MultiLogger extends Logger {

	/**
	 * The wrapped loggers in priority order; the constructor stores the array it receives.
	 */
	private Logger[] loggers;

	protected MultiLogger(String name) {
		super(name);
	}

	public MultiLogger() {

		// Wraps only the default logger from Logs.
		this(Logs.getDefault());
	}

	public MultiLogger(Logger... loggers) {

		// An empty array fails here, because the name is taken from the first logger.
		this(loggers[0].getName());
		this.loggers = loggers;
	}

	@Override
	public boolean isTraceEnabled() {

		for (Logger logger : loggers) {
			if (logger.isTraceEnabled()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Example: for new MultiLogger(NET, UTIL), with NET at WARN and UTIL at TRACE, the message
	 * goes only to UTIL; with both at TRACE it goes only to NET.
	 */
	@Override
	public void trace(Object message, Throwable t) {

		for (Logger logger : loggers) {
			if (logger.isTraceEnabled()) {
				logger.trace(message, t);
				break;
			}
		}
	}

	@Override
	public void trace(Object message) {

		for (Logger logger : loggers) {
			if (logger.isTraceEnabled()) {
				logger.trace(message);
				break;
			}
		}
	}

	@Override
	public boolean isDebugEnabled() {

		for (Logger logger : loggers) {
			if (logger.isDebugEnabled()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void debug(Object message, Throwable t) {

		for (Logger logger : loggers) {
			if (logger.isDebugEnabled()) {
				logger.debug(message, t);
				break;
			}
		}
	}

	@Override
	public void debug(Object message) {

		for (Logger logger : loggers) {
			if (logger.isDebugEnabled()) {
				logger.debug(message);
				break;
			}
		}
	}

	@Override
	public void error(Object message, Throwable t) {

		for (Logger logger : loggers) {
			// ERROR and FATAL are checked with isEnabledFor, because log4j's Logger has no
			// isErrorEnabled or isFatalEnabled.
			if (logger.isEnabledFor(Level.ERROR)) {
				logger.error(message, t);
				break;
			}
		}
	}

	@Override
	public void error(Object message) {

		for (Logger logger : loggers) {
			if (logger.isEnabledFor(Level.ERROR)) {
				logger.error(message);
				break;
			}
		}
	}

	@Override
	public void fatal(Object message, Throwable t) {

		for (Logger logger : loggers) {
			if (logger.isEnabledFor(Level.FATAL)) {
				logger.fatal(message, t);
				break;
			}
		}
	}

	@Override
	public void fatal(Object message) {

		for (Logger logger : loggers) {
			if (logger.isEnabledFor(Level.FATAL)) {
				logger.fatal(message);
				break;
			}
		}
	}

	@Override
	public void info(Object message, Throwable t) {

		for (Logger logger : loggers) {
			if (logger.isInfoEnabled()) {
				logger.info(message, t);
				break;
			}
		}
	}

	@Override
	public void info(Object message) {

		for (Logger logger : loggers) {
			if (logger.isInfoEnabled()) {
				logger.info(message);
				break;
			}
		}
	}

	/**
	 * Accepts any priority; the log methods below apply the same first-enabled rule.
	 */
	@Override
	public boolean isEnabledFor(Priority level) {

		for (Logger logger : loggers) {
			if (logger.isEnabledFor(level)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isInfoEnabled() {

		for (Logger logger : loggers) {
			if (logger.isInfoEnabled()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void log(Priority priority, Object message, Throwable t) {

		for (Logger logger : loggers) {
			if (logger.isEnabledFor(priority)) {
				logger.log(priority, message, t);
				break;
			}
		}
	}

	@Override
	public void log(Priority priority, Object message) {

		for (Logger logger : loggers) {
			if (logger.isEnabledFor(priority)) {
				logger.log(priority, message);
				break;
			}
		}
	}

	@Override
	public void log(String fqcn, Priority level, Object message, Throwable t) {

		for (Logger logger : loggers) {
			if (logger.isEnabledFor(level)) {
				logger.log(fqcn, level, message, t);
				break;
			}
		}
	}

	/**
	 * Sets the same level on every wrapped logger.
	 */
	@Override
	public void setLevel(Level level) {

		for (Logger logger : loggers) {
			logger.setLevel(level);
		}
	}

	@Override
	@Deprecated
	public void setPriority(Priority priority) {

		for (Logger logger : loggers) {
			logger.setPriority(priority);
		}
	}

	/**
	 * There is no enabled check here: each wrapped logger receives the message and its own level
	 * decides whether it is written, so one warning can appear once per logger.
	 */
	@Override
	public void warn(Object message, Throwable t) {

		for (Logger logger : loggers) {
			logger.warn(message, t);
		}
	}

	@Override
	public void warn(Object message) {

		for (Logger logger : loggers) {
			logger.warn(message);
		}
	}
}
