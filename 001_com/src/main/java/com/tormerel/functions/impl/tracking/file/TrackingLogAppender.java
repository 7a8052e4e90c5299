package com.tormerel.functions.impl.tracking.file;

import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.LogLayout;
import com.tormerel.functions.impl.tracking.TrackingColumn;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.rolling.RollingFileAppender;
import org.apache.log4j.rolling.TimeBasedRollingPolicy;

/**
 * This utility configures the rolling file appender that writes the tracking files.
 * 
 */
public class TrackingLogAppender {

	private static final String ROLLING_PATTERN = "_%d{yyMMdd}.";
	private static TrackingDirectory directory = TrackingDirectory.getInstance();

	private TrackingLogAppender() {
		// prevents instantiation.
	}

	/**
	 * Creates a new instance of an appender with the necessary configuration (the tracking {@link LogLayout}, the
	 * current tracking file, immediate flushing and the time based rolling policy).
	 */
	public static RollingFileAppender create() {
		// Order matters: options are set before activateOptions, and the file is only checked
		// after activation.
		RollingFileAppender appender = new RollingFileAppender();
		applyLayout(appender);
		applyFile(appender);
		applyImmediateFlush(appender);
		applyRollingPolicy(appender);
		appender.activateOptions();
		verifyFile(appender);
		return appender;
	}

	/**
	 * Fails if the activated appender has no file, which points to missing permissions on the destination folder
	 * (write, delete).
	 */
	private static void verifyFile(RollingFileAppender appender) {
		// A blank file after activation is taken as the sign that the destination could not be
		// opened.
		if (StringUtils.isBlank(appender.getFile())) {
			throw ThrowableUtil.create(String.format(
					"Log appender for the tracking file %s cannot be activated. Please check permissions for the folder (write, delete).",
					filePath()));
		}
	}

	/**
	 * Builds the message part of a tracking row from the given values, separated by the tracking file separator. The
	 * resource is written in quotes and the status key in its formatted form.
	 */
	public static String formatRow(String action, String duration, String resource, String statusKey, String ip) {
		String separator = TrackingFile.getSeparator();
		// Field order is request, resource, duration, ip, status. This fills %m, which sits
		// between PROJECT and WEB_SESSION in the header.
		StringBuilder builder = new StringBuilder(action).append(separator);
		if (StringUtils.isNotBlank(resource)) {
			builder.append("\"").append(resource).append("\"");
		}
		builder.append(separator);
		if (StringUtils.isNotBlank(duration)) {
			builder.append(duration);
		}
		builder.append(separator);
		if (StringUtils.isNotBlank(ip)) {
			builder.append(ip);
		}
		builder.append(separator);
		if (StringUtils.isNotBlank(statusKey)) {
			// The key goes through ErrorCode and the STATUS formatter, so the default client error
			// code is written as SERVER_ERROR.
			builder.append(TrackingColumn.STATUS.format(ErrorCode.fromName(statusKey)));
		}
		return builder.toString();
	}

	private static void applyLayout(RollingFileAppender appender) {
		appender.setLayout(createLayout());
	}

	private static LogLayout createLayout() {
		return new LogLayout(TrackingLogPattern.pattern(), TrackingHeader.buildHeader());
	}

	private static void applyFile(RollingFileAppender appender) {
		appender.setFile(filePath());
	}

	private static String filePath() {
		return directory.getFile().getAbsolutePath();
	}

	private static void applyImmediateFlush(RollingFileAppender appender) {
		appender.setImmediateFlush(true);
	}

	/**
	 * Uses a {@link TimeBasedRollingPolicy} as both rolling and triggering policy. The rolled files are written into
	 * the backup directory, or into the working directory if the backup directory could not be created.
	 */
	private static void applyRollingPolicy(RollingFileAppender appender) {
		TimeBasedRollingPolicy rollingPolicy = createRollingPolicy();
		appender.setRollingPolicy(rollingPolicy);
		// The same object serves as the triggering policy, so rollover happens when the yyMMdd
		// date changes.
		appender.setTriggeringPolicy(rollingPolicy);
	}

	private static TimeBasedRollingPolicy createRollingPolicy() {
		TimeBasedRollingPolicy policy = new TimeBasedRollingPolicy();
		policy.setFileNamePattern(rollingFileName());
		policy.activateOptions();
		return policy;
	}

	private static String rollingFileName() {
		// Calls backupDir, which may create the statistics folder or fall back to the workspace.
		return FileUtil.resolveFile(TrackingFileLocator.backupDir(), fileNamePattern(), false).getAbsolutePath();
	}

	/**
	 * This method returns the name pattern of the rolled files. The token {@code %d} is given the date pattern of
	 * {@link #ROLLING_PATTERN}.
	 */
	private static String fileNamePattern() {
		// Example: "WebOffice_%d{yyMMdd}.csv", which rolls to names like WebOffice_240315.csv,
		// matching the locator pattern.
		return new StringBuilder(TrackingFile.PREFIX)
				.append(ROLLING_PATTERN)
				.append(TrackingFile.EXTENSION)
				.toString();
	}
}
