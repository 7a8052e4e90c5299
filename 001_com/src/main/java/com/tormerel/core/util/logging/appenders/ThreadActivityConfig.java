/*
 * Holds the location and layout strings for the thread activity log, a CSV file written beside the
 * tracking output. Its pattern puts semicolon-separated date and time before each message, and its
 * header names nine columns.
 */
package com.tormerel.core.util.logging.appenders;

import com.tormerel.functions.impl.tracking.file.TrackingDirectory;

import java.io.File;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ThreadActivityConfig {
    private final static String PATTERN = "%n%d{dd/MM/yy;HH:mm:ss};%m"; // NON NLS
    private final static String HEADER = "DATE;TIME;THREAD/SESSION;STATE;ACTION_ID;ACTION_NAME;RESOURCE;PROJECT;DURATION"; // NON NLS
    private final File file;

    /**
     * Configuration of the thread activity log file, placed next to the tracking file.
     */
    ThreadActivityConfig() {
        // Only the parent folder of the tracking file is used, so this file lands in the same
        // directory as that file.
        file = new File(TrackingDirectory.getInstance().getFile().getParentFile(), fileName());
    }

    public static String fileName() {
        return "WebOffice_thread_activity.csv"; // NON NLS
    }

    public File getFile() {
        return file;
    }

    public static String getPattern() {
        return PATTERN;
    }

    public static String getHeader() {
        return HEADER;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        ToStringBuilder builder =
                new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("name", fileName()); // NON NLS
        return builder.toString();
    }
}
