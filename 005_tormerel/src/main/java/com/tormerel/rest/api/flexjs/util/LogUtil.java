/*
 * Logging helpers for the REST layer: a fixed-width numeric id built from a hash seed, and two
 * logFailed overloads that write a failed operation to one shared logger. Both overloads log the
 * fault id and its message, then the root resource's string form on a new line. WARN logs at warn
 * level, ERROR at error level, and FATAL at error level with a "FATAL ::" prefix.
 */
package com.tormerel.rest.api.flexjs.util;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.api.flexjs.dto.FaultDto;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.resource.IRestResourceRoot;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Log utilities
 */
public final class LogUtil
{
	private static final Logger logger = Logs.GEOSERVER;

	private LogUtil()
	{
	}

	/**
	 * Always returns eight characters. Seed 123 gives "00000123" and 1234567890 gives "12345678".
	 * Integer.MIN_VALUE stays negative under Math.abs, so its result starts with "-2147483".
	 */
	public static String uniqueStringId(int hashCodeSeed)
	{
		final String seedStr = String.valueOf(Math.abs(hashCodeSeed));

		String strUnique = null;
		if (seedStr.length() >= 8) {
			strUnique = seedStr.substring(0, 8);
		}
		else {
			strUnique = StringUtils.leftPad(seedStr, 8, '0');
		}

		return strUnique;
	}

	/**
	 * Log failed operation as warning or error depending on fault.
	 * 
	 * @param rootResource fault resource, not <code>null</code>
	 */
	public static void logFailed(final IRestResourceRoot rootResource, final FaultDto faultDto)
	{
		// A null fault logs nothing; rootResource is not checked and is formatted as given.
		if (faultDto == null) {
			return;
		}

		final String strLog = String.format("Operation FAILED :: ID: %s :: %s :: %s", faultDto.getId(), faultDto.getCode(), faultDto.getDetails());

		// A severity other than the three cases below logs nothing.
		switch (faultDto.getSeverity()) {
		case WARN:
			logger.warn(String.format("%s%n%s", strLog, rootResource));
			break;

		case ERROR:
			logger.error(String.format("%s%n%s", strLog, rootResource));
			break;

		case FATAL:
			logger.error(String.format("FATAL :: %s%n%s", strLog, rootResource));
			break;
		}
	}

	/**
	 * Log failed operation as warning or error depending on fault.
	 *
	 * @param rootResource fault resource, not <code>null</code>
	 */
	public static void logFailed(final IRestResourceRoot rootResource, final OperationFailedException ex)
	{
		// Unlike the FaultDto overload, this one returns silently when either argument is null.
		if (rootResource == null || ex == null) {
			return;
		}

		final String strLog = String.format("Operation FAILED :: ID: %s :: %s", ex.getId(), ex.getMessage());

		switch (ex.getSeverity()) {
		case WARN:
			logger.warn(String.format("%s%n%s", strLog, rootResource));
			break;

		case ERROR:
			logger.error(String.format("%s%n%s", strLog, rootResource));
			break;

		case FATAL:
			logger.error(String.format("FATAL :: %s%n%s", strLog, rootResource));
			break;
		}
	}
}
