/*
 * Formats ids and logs failed operations at a level chosen from the severity of a fault or
 * exception, with the request printed on the following line.
 */
package com.tormerel.rest.api.flexjs.util;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.api.flexjs.dto.FaultDto;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.resource.IRestResourceRoot;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public final class LogUtil {

	private static final Logger logger = Logs.GEOSERVER;

	public static String uniqueStringId(final int id) {
		// The result is always eight characters: 42 gives "00000042", and 1234567890 keeps its
		// first eight digits, "12345678"; Math.abs(Integer.MIN_VALUE) stays negative, so that id
		// gives "-2147483".
		final String fullstr = String.valueOf(Math.abs(id));
		String str = null;
		if (fullstr.length() >= 8) {
			str = fullstr.substring(0, 8);
		} else {
			str = StringUtils.leftPad(fullstr, 8, '0');
		}
		return str;
	}

	public static void logFailed(final IRestResourceRoot request, final FaultDto fault) {
		if (fault == null) {
			// only log faults, not other success messages
			return;
		}
		final String messagepattern = "Operation FAILED :: ID: %s :: %s :: %s";
		final String errormsg = String.format(messagepattern, fault.getId(), fault.getCode(), fault.getDetails());
		// WARN maps to warn and ERROR to error; FATAL also logs at error but with a "FATAL ::"
		// prefix, and any other severity writes nothing.
		switch (fault.getSeverity()) {
			case WARN :
				logger.warn(String.format("%s%n%s", errormsg, request));
				break;
			case ERROR :
				logger.error(String.format("%s%n%s", errormsg, request));
				break;
			case FATAL :
				logger.error(String.format("FATAL :: %s%n%s", errormsg, request));
				break;
			default :
				break;
		}
	}

	public static void logFailed(final IRestResourceRoot request, final OperationFailedException ex) {
		// Unlike the fault overload, this one also returns without logging when the request is
		// null.
		if (request == null || ex == null) {
			return;
		}
		final String messagepattern = "Operation FAILED :: ID: %s :: %s";
		final String errormsg = String.format(messagepattern, ex.getId(), ex.getMessage());
		switch (ex.getSeverity()) {
			case WARN :
				logger.warn(String.format("%s%n%s", errormsg, request));
				break;
			case ERROR :
				logger.error(String.format("%s%n%s", errormsg, request));
				break;
			case FATAL :
				logger.error(String.format("FATAL :: %s%n%s", errormsg, request));
				break;
			default :
				break;
		}
	}
}
