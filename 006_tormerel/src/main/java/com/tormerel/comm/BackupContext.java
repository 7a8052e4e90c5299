/*
 * An IContext that needs no surrounding setup: a fixed ID, a logger that prints every level to
 * standard output, and plain RuntimeExceptions. Each getLog call returns a new anonymous logger
 * that keeps no state, and every level method funnels into one log method.
 */
package com.tormerel.comm;

import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ELogLevel;
import com.tormerel.log.ILog;
import com.tormerel.log.ILogCode;
import com.tormerel.util.TrackingUtil;

public class BackupContext implements IContext {

	@Override
	public String getID() {
		return "backup_context";
	}

	@Override
	public ILog getLog() {
		return new ILog() {
			public void log(ELogCategory category, ELogLevel level, int esriCode, Throwable ex, String format, Object... args) {
				// Prints category, level and formatted message, with the first two left-aligned in
				// 8-wide columns; the numeric code and throwable arguments do not appear in the
				// output.
				System.out.println(
					String.format(
						"%-8s| %-8s| %s", 
						category.name(), level.name(), String.format(format, args)));
			}

			@Override
			public void warn(ELogCategory category, Throwable ex) {
				log(category, ELogLevel.WARNING, TrackingUtil.getEsriCode(ex), ex, ex.getMessage());
			}

			@Override
			public void verbose(ELogCategory category, String format, Object... args) {
				log(category, ELogLevel.VERBOSE, ELogCode.OK.getEsriCode(), null, format, args);
			}

			@Override
			public void severe(ELogCategory category, Throwable ex) {
				log(category, ELogLevel.SEVERE, TrackingUtil.getEsriCode(ex), ex, ex.getMessage());
			}

			@Override
			public void info(ELogCategory category, String format, Object... args) {
				log(category, ELogLevel.INFO, ELogCode.OK.getEsriCode(), null, format, args);
			}

			@Override
			public void fine(ELogCategory category, String format, Object... args) {
				log(category, ELogLevel.FINE, ELogCode.OK.getEsriCode(), null, format, args);
			}

			@Override
			public void debug(ELogCategory category, String format, Object... args) {
				log(category, ELogLevel.DEBUG, ELogCode.OK.getEsriCode(), null, format, args);
			}
		};
	}

	@Override
	public RuntimeException getUncheckedException(Throwable cause, ILogCode code, String format, Object... args) {
		// The log code is ignored; the message is formatted with String.format and the cause is
		// attached as given, null included.
		return new RuntimeException(String.format(format, args), cause);
	}
	
}
