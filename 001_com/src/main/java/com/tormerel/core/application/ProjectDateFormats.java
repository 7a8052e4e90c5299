package com.tormerel.core.application;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.Timeformat_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.logging.Logs;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/** Date and time formats configured in a project. Each formatter method returns a new {@link SimpleDateFormat} instance. */
public class ProjectDateFormats {

	private ProjectDateFormats() {
		// do not instantiate me, thank you!
	}

	private static String getValidDateFormat(Project currentRequester) {
		// Throws NullPointerException if the project has no DEFAULTS_COMMON_Config; a null format
		// passes this check and fails later.
		String dateformat = currentRequester.getConfig(DEFAULTS_COMMON_Config.class).getDateformat();
		// An empty but non-null format is rejected before building a formatter.
		if (Objects.isVoid(dateformat)) {
			throw ThrowableUtil.create("The configured project date format is empty but not null. This is an invalid value.");
		}
		// lower case everything, then every 'm' becomes 'M'
		return dateformat.toLowerCase().replaceAll("m", "M");
	}

	/** 
	 * Get the configured date format as it is stored in the project.
	 * @param currentRequester The project of the current requester.
	 * @return The configured date format.
	 */
	public static String getDateFormat(Project currentRequester) {
		return currentRequester.getConfig(DEFAULTS_COMMON_Config.class).getDateformat();
	}

	/** 
	 * Produce and get a new instance of a date format with a well-formatted format string.
	 * @param currentRequester The project of the current requester.
	 * @return The {@link SimpleDateFormat} date-only formatting and parsing instance which is transformed from the configured date format.
	 * @throws UncheckedException Is thrown if the configured date format is invalid.
	 */
	public static SimpleDateFormat getDateFormatter(Project currentRequester) {
		try {
			// Lowercasing then mapping every m to M turns "DD.mm.YYYY" into "dd.MM.yyyy"; minutes
			// can never appear in the date part.
			return DateUtil.createFormat(getValidDateFormat(currentRequester));
		} catch (UncheckedException ex) {
			// Rewraps with the configured, unconverted format so the message shows what the user
			// entered.
			throw ThrowableUtil.create("The configured project date format '" + getDateFormat(currentRequester) + "' is invalid.", ex);
		}
	}

	/** Pattern of the given time format.
	@param configuredTimeformat configured time format
	@return time format pattern for {@link SimpleDateFormat}*/
	private static String describeTimeFormat(Timeformat_List configuredTimeformat) {
		switch (configuredTimeformat) {
		case HH___MM___SS:
			return "HH:mm:ss";
		case H___MM___SS:
			return "H:mm:ss";
		case HH___MM___SS___AM___PM:
			return "hh:mm:ss a";
		case H___MM___SS___AM___PM:
			return "h:mm:ss a";
		default:
			// Every constant without a mapping here fails, including in getTimeFormatNames, which
			// maps all constants.
			throw ThrowableUtil.logDebug(Logs.UTIL, "The configured project time format '" + configuredTimeformat + "' is invalid.", null);
		}
	}

	/** All patterns of the supported time formats.
	@return {@link Set} of all patterns of the supported time formats
	@see Timeformat_List#values()*/
	public static Set<String> getTimeFormatNames() {
		// A Set, so duplicate patterns collapse.
		return Arrays.stream(Timeformat_List.values()).map(ProjectDateFormats::describeTimeFormat).collect(Collectors.toSet());
	}
		
	/** Get the pattern of the configured time format.
	@param currentRequester The project of the current requester.
	@return The configured time format pattern.*/
	public static String getTimeFormat(Project currentRequester) {
		return describeTimeFormat(currentRequester.getConfig(DEFAULTS_COMMON_Config.class).getTimeformat());
	}

	/** Get the stored string value of the configured time format. */
	public static String getTimeFormatValue(Project currentRequester) {
		return currentRequester.getConfig(DEFAULTS_COMMON_Config.class).getTimeformat().value();
	}

	/** Produce and get a new instance of a time format with a well-formatted format string.
	@param currentRequester The project of the current requester.
	@return The {@link SimpleDateFormat} time-only formatting and parsing instance of the configured time format.*/
	public static SimpleDateFormat getTimeFormatter(Project currentRequester) {
		return DateUtil.createFormat(getTimeFormat(currentRequester));
	}

	/** Produce and get a new instance of a date and time formatter from the configured date format and the configured time format.
	@param currentRequester The project of the current requester.
	@return The {@link SimpleDateFormat} date and time formatting and parsing instance.
	@throws UncheckedException Is thrown if the configured date format or time format is invalid.*/
	public static SimpleDateFormat getDateTimeFormatter(Project currentRequester) {
		// Date and time are joined by one space, e.g. "dd.MM.yyyy HH:mm:ss".
		return DateUtil.createFormat(getValidDateFormat(currentRequester)+" "+getTimeFormat(currentRequester));
	}

	/**
	@return flag {@code true} if the time should not be displayed on audit fields
*/
	public static boolean isHideTimeOnAuditFields(Project currentRequester) {
		return currentRequester.getConfig(DEFAULTS_COMMON_Config.class).isHide_Time_On_Audit_Fields();
	}

}
