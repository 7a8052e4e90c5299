/*
 * Holds the location and layout strings for the GUI event log, a fixed-name CSV file in a
 * gui_events folder under the workspace directory. The pattern starts each record on a new line
 * with semicolon-separated date and time, followed by the message, and the header names the
 * matching columns.
 */
package com.tormerel.core.util.logging.appenders;

import com.tormerel.core.util.file.FileUtil;

import java.io.File;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GuiEventLogConfig {
    private final static String PATTERN = "%n%d{dd/MM/yy;HH:mm:ss};%m"; // NON NLS
    private final static String HEADER = "DATE;TIME;USER;MODULE;EVENT";
    private final File file;

    /**
     * Configuration of the GUI event log file.
     */
    GuiEventLogConfig() {
        // The path is fixed once, when the config is built; this constructor does not create the
        // directory or the file.
        file = new File(defaultDirectory(), fileName());
    }

    private static File defaultDirectory() {
        return new File(FileUtil.BaseDirectory.WORKSPACE.getDirectory(), "gui_events");
    }

    private static String fileName() {
        return "WebOffice_gui_event_log.csv"; // NON NLS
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
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("name", getFile().getPath());
        return builder.toString();
    }
}
