/*
 * Prints log entries to standard output, with the caller's class and line, instead of the ArcGIS
 * Server log. The lifecycle methods all throw the exception from ContextRuntimeException.ni() and
 * parse returns null, so only log is usable.
 */
package com.tormerel.log;

import com.esri.arcgis.server.IServerObjectHelper;
import com.tormerel.soe.config.SOEConfig;
import com.tormerel.util.StringUtil;
import com.tormerel.util.TrackingUtil;

public class StandaloneLog extends ARootLog {

	/**
	 * Level padded to 10 columns, message padded to 400, then the caller's class name, a colon and
	 * its line number padded to 4.
	 */
	String logFormat = "%-10s%-400s%s:%-4s";

	@Override
	public LogMessage parse(String pstrLogEntry) {
		return null;
	}

	@Override
	public void init(IServerObjectHelper po_serverObjectHelper) {
		throw ContextRuntimeException.ni();
	}

	@Override
	public void shutdown() {
		throw ContextRuntimeException.ni();
	}

	@Override
	public void construct(SOEConfig synergisConfig) {
		throw ContextRuntimeException.ni();
	}

	@Override
	public void activate() {
		throw ContextRuntimeException.ni();
	}

	@Override
	public void deactivate() {
		throw ContextRuntimeException.ni();
	}

	@Override
	public void log(final ELogCategory category, final ELogLevel logLevel, final int esriCode, final Throwable t, final String message, final Object... params) {

		String fullMessage;

		final ILogCode logCode = ELogCode.fromEsriCode(esriCode);

		if (t != null) {

			final ContextRuntimeException exception = ContextRuntimeException.create(t, logCode, message, params);
			fullMessage = exception.getFullMessage();
			if (logCode != null && logCode.isTracked()) {
				addTrackedError(logLevel, TrackingUtil.getJSONError(exception));
			}
		} else {
			fullMessage = StringUtil.getMessage(message, params);
		}

		// Smaller Esri levels are more severe, so an entry is printed when its level is at most
		// the category's configured level.
		boolean logged = logLevel.getEsriLevel() <= this.getLogLevel(category).getEsriLevel();

		ELogLevel eLogLevel = logLevel;

		//levels finer than INFO are mapped to INFO
		if (logLevel.getEsriLevel() > ELogLevel.INFO.getEsriLevel()) {
			eLogLevel = ELogLevel.INFO;
		}

		if (logged) {

			// The caller is found by walking the current stack past this logger's own frames.
			final StackTraceElement i_trace = getCallerTrace();

			String fileName = "unknown";
			int line = -1;

			if (i_trace != null) {
				fileName = i_trace.getClassName();
				line = i_trace.getLineNumber();
			}
			System.out.println(String.format(logFormat, logLevel, fullMessage, fileName, line));
		}

	}

	/**
	 * Starting at index 1, frames whose class name starts with this class or one of its
	 * superclasses are skipped; when a frame matches none, the climb ends with clazz null. From
	 * then on, reflection, proxy and invoke frames are skipped and the first other frame is
	 * returned.
	 */
	private StackTraceElement getCallerTrace() {

		StackTraceElement[] traces = Thread.currentThread().getStackTrace();
		Class<?> clazz = getClass();

		for (int i = 1; i < traces.length; i++) {

			StackTraceElement i_trace = traces[i];

			while (true) {

				if (clazz != null) {
					if (i_trace.getClassName().startsWith(clazz.getName()) == false) {
						clazz = clazz.getSuperclass();
						continue;
					}
				} else if (i_trace.getClassName().startsWith(ReflectLog.class.getName()) || i_trace.getClassName().startsWith("sun.reflect.") || i_trace.getClassName().startsWith("java.lang.reflect.")
						|| i_trace.getClassName().startsWith("$Proxy") || i_trace.getMethodName().equals("invoke")) {
					// Reflection and proxy frames are passed over, and the break moves on to the
					// next frame.
					;
				} else {
					return i_trace;
				}

				break;
			}
		}

		// When no frame qualifies, log prints "unknown" as the class and -1 as the line.
		return null;
	}


}
