package com.tormerel.core.util.logging.appenders;

import com.tormerel.core.util.logging.LogLayout;

import java.io.IOException;

import org.apache.log4j.RollingFileAppender;

/**
 * Log appender type for thread activities.
 * <p/>
 */
public class ThreadActivityAppender extends RollingFileAppender {
    private static final String MAX_FILE_SIZE = "10MB";
    private static final int MAX_BACKUP_INDEX = 9;
    private static ThreadActivityConfig config;

    private ThreadActivityAppender(String pattern, String header) throws IOException {
        super(new LogLayout(pattern, header), config.getFile().getAbsolutePath());
        setMaxFileSize(MAX_FILE_SIZE);
        setMaxBackupIndex(MAX_BACKUP_INDEX);
        setImmediateFlush(true);
    }

    /**
     * Thread activity log file creation.
     *
     * @return {@code ThreadActivityAppender}
     * @throws IOException if the log file cannot be opened
     */
    public static ThreadActivityAppender create() throws IOException {
        synchronized (ThreadActivityAppender.class) {
            // The config is assigned before construction because the constructor reads the file
            // from it.
            config = new ThreadActivityConfig();
            ThreadActivityAppender threadActivityAppender = new ThreadActivityAppender(ThreadActivityConfig.getPattern(),
                    ThreadActivityConfig.getHeader());
            threadActivityAppender.setEncoding("UTF-8");
            threadActivityAppender.activateOptions();
            return threadActivityAppender;
        }
    }

    /**
     * Adds a header to the beginning of the log (if the log is empty).
     */
    @Override
    public void writeHeader() {
        // A non-empty file keeps its existing header; only a new or emptied file gets one.
        if (config.getFile().length() == 0) {
            super.writeHeader();
        }
    }
}
