package com.tormerel.core.util.logging.appenders;

import com.tormerel.core.util.logging.LogLayout;

import java.io.IOException;

import org.apache.log4j.RollingFileAppender;

/**
 * Log appender type for GUI events.
 * <p/>
 */
public class GuiEventAppender extends RollingFileAppender {
    private static final String MAX_FILE_SIZE = "10MB";
    private static final int MAX_BACKUP_INDEX = 9;
    private static GuiEventLogConfig config;

    private GuiEventAppender(String pattern, String header) throws IOException {
        super(new LogLayout(pattern, header), config.getFile().getAbsolutePath());
        setMaxFileSize(MAX_FILE_SIZE);
        setMaxBackupIndex(MAX_BACKUP_INDEX);
        setImmediateFlush(true);
    }

    /**
     * GUI event log creation.
     *
     * @return {@code GuiEventAppender}
     * @throws IOException if the log file cannot be opened
     */
    public static GuiEventAppender create() throws IOException {
        // Locks on ThreadActivityAppender.class, so creating this appender and a thread activity
        // appender never overlap.
        synchronized (ThreadActivityAppender.class) {
            // The constructor reads the static config, so it must be set before the appender is
            // built.
            config = new GuiEventLogConfig();
            GuiEventAppender guiEventAppender = new GuiEventAppender(GuiEventLogConfig.getPattern(), GuiEventLogConfig.getHeader());
            guiEventAppender.setEncoding("UTF-8");
            guiEventAppender.activateOptions();
            return guiEventAppender;
        }
    }

    /**
     * Adds a header to the beginning of the log (if the log is empty).
     */
    @Override
    public void writeHeader() {
        // The header is written only into an empty file, so an appended log keeps a single header
        // at its top.
        if (config.getFile().length() == 0) {
            super.writeHeader();
        }
    }
}
