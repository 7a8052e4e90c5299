/*
 * Creates the log4j rolling file appender that writes tracking records as CSV, and formats record
 * messages. createAppender sets the layout, target file, immediate flush and a time-based rolling
 * policy. It then activates the appender and checks that a file name was kept. The layout combines
 * LogPattern's pattern with LogHeader's header line.
 */
package com.tormerel.functions.impl.tracking.files;

import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileLocation;
import com.tormerel.core.util.logging.LogLayout;
import com.tormerel.functions.impl.tracking.TrackingColumn;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.rolling.RollingFileAppender;
import org.apache.log4j.rolling.TimeBasedRollingPolicy;

public class TrackingAppender {
    private static final String datePattern = "_%d{yyMMdd}.";

    private TrackingAppender() {
    }

    public static RollingFileAppender createAppender() {
        final RollingFileAppender appender = new RollingFileAppender();

        configureLayout(appender);
        configureFile(appender);
        configureFlush(appender);
        configureRolling(appender);

        // Options only take effect on activation, so every configure step must run before this
        // call.
        appender.activateOptions();

        verifyFile(appender);

        return appender;
    }

    private static void verifyFile(final RollingFileAppender appender) {
        // A blank file name after activation counts as a failed activation and is reported as a
        // problem with folder permissions.
        if (StringUtils.isBlank(appender.getFile())) {
            throw ThrowableUtil.createException(String.format("Log appender for the tracking file %s cannot be activated. Please check permissions for the folder (write, delete).", getFilePath()));
        }
    }

    /**
     * Fields are written in the order user, command, project, text, status, which is not the
     * parameter order. A blank value leaves its column empty, so the column count stays fixed.
     * With separator ; the call formatRecord("u","p","c",null,"t") gives u;"c";p;t; with an empty
     * status column at the end.
     */
    public static String formatRecord(String user, String project, String command, String id, String text) {
        final String s = TrackingFile.getSeparator();
        StringBuilder b = new StringBuilder(user);
        b.append(s);
        if (StringUtils.isNotBlank(command)) {
            b.append("\"").append(command).append("\"");
        }
        b.append(s);
        if (StringUtils.isNotBlank(project)) {
            b.append(project);
        }
        b.append(s);
        if (StringUtils.isNotBlank(text)) {
            b.append(text);
        }
        b.append(s);
        if (StringUtils.isNotBlank(id)) {
            // A non-blank id is parsed as an error code and rendered through the status column's
            // value parser.
            TrackingColumn field = TrackingColumn.STATUS;
            b.append(field.parseValue(ErrorCode.parse(id)));
        }
        return b.toString();
    }

    private static void configureLayout(final RollingFileAppender appender) {
        final LogLayout layout = createLayout();
        appender.setLayout(layout);
    }

    private static LogLayout createLayout() {
        return new LogLayout(LogPattern.buildPattern(), LogHeader.buildHeader());
    }

    private static void configureFile(final RollingFileAppender appender) {
        appender.setFile(getFilePath());
    }

    private static String getFilePath() {
        return TrackingDirectory.getTrackingFilePath();
    }

    private static void configureFlush(final RollingFileAppender appender) {
        appender.setImmediateFlush(true);
    }

    private static void configureRolling(final RollingFileAppender appender) {
        final TimeBasedRollingPolicy policy = createRollingPolicy();

        appender.setRollingPolicy(policy);
        // One time-based policy serves as both the rolling and the triggering policy, so the file
        // rolls when the date in the name pattern changes.
        appender.setTriggeringPolicy(policy);
    }

    private static TimeBasedRollingPolicy createRollingPolicy() {
        TimeBasedRollingPolicy policy = new TimeBasedRollingPolicy();

        policy.setFileNamePattern(getFileNamePattern());

        policy.activateOptions();

        return policy;
    }

    private static String getFileNamePattern() {
        final File file = FileLocation.resolve(TrackingFiles.getBackupDirectory(), getBaseFileName(), false);

        return file.getAbsolutePath();
    }

    private static String getBaseFileName() {
        final StringBuilder builder = new StringBuilder();

        // Rolled files go to the backup directory. The _%d{yyMMdd} part stamps each with year,
        // month and day, which gives one file per day.
        builder.append("WebOffice").append(datePattern).append("csv");

        return builder.toString();
    }
}
