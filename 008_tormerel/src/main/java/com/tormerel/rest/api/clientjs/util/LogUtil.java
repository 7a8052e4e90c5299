/*
 * Logs a fault at the level that matches its severity, and turns hash codes into eight-character
 * ids. The failure line carries the fault id when it has one, plus the code and details, and can
 * be followed by the text of the failed resource.
 */
package com.tormerel.rest.api.clientjs.util;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.api.clientjs.dto.FaultDto;
import com.tormerel.rest.api.clientjs.resource.IRestResourceRoot;
import com.tormerel.rest.api.clientjs.resource.RestResourceFaultDto;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public final class LogUtil {

	private static final Logger LOGGER = Logs.GEOSERVER;

	private LogUtil() {
		// hide it
	}

	/**
	 * Pads to eight characters or cuts to the first eight. For example, 42 gives "00000042" and
	 * 1234567890 gives "12345678". Math.abs(Integer.MIN_VALUE) stays negative, so that input gives
	 * "-2147483".
	 */
	public static String uniqueStringId(final int hash) {
		String id = String.valueOf(Math.abs(hash));
		String uniqueId = null;
		if (id.length() >= 8) {
			uniqueId = id.substring(0, 8);
		} else {
			uniqueId = StringUtils.leftPad(id, 8, '0');
		}
		return uniqueId;
	}

	/**
	 * A null fault logs nothing. DEBUG and WARN check the level before building the message, but
	 * ERROR is always logged.
	 */
	public static void logFailed(final IRestResourceRoot failedOperationDto, final FaultDto faultDto) {
		if (faultDto == null) {
			return;
		}

		switch (faultDto.getSeverity()) {
		case DEBUG:
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(formatFailureWithRoot(failedOperationDto, faultDto));
			}
			break;
		case WARN:
			if (LOGGER.isEnabledFor(Level.WARN)) {
				LOGGER.warn(formatFailureWithRoot(failedOperationDto, faultDto));
			}
			break;
		case ERROR:
			LOGGER.error(formatFailureWithRoot(failedOperationDto, faultDto));
			break;
		}
	}

	/*
	 * format methods
	 */
	private static String formatFailure(FaultDto faultDto) {
		if (faultDto.getId() == null) {
			return String.format("Operation FAILED :: %s :: %s", faultDto.getCode(), faultDto.getDetails());
		}
		return String.format("Operation FAILED :: ID: %s :: %s :: %s", faultDto.getId(), faultDto.getCode(), faultDto.getDetails());
	}

	static String formatFailureWithRoot(IRestResourceRoot failedOperationDto, FaultDto faultDto) {
		// handle null value for failed operationDto
		String root = "";
		if (failedOperationDto != null) {
			// Identity comparison: when the root is a fault wrapper around this exact fault
			// object, its text would repeat the fault, so only the failure line is returned.
			if (failedOperationDto instanceof RestResourceFaultDto && ((RestResourceFaultDto) failedOperationDto).getFault() == faultDto) {
				return formatFailure(faultDto);
			}
			root = failedOperationDto.toString();
		} else {
			return formatFailure(faultDto);
		}
		// The failure line comes first, then the platform line separator, then the root's
		// toString.
		return String.format("%s%n%s", formatFailure(faultDto), root);
	}

}
