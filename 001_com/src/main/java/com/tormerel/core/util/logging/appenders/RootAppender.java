/*
 * Rolling file appender for the main application log, rolling at 10MB and keeping nine backups,
 * written in UTF-8 and flushed after each record. create builds it under a class lock and first
 * stores a fresh RootLogConfig in the static field, because the private constructor reads it for
 * the file path. writeHeader and getLogFile also read that field.
 */
package com.tormerel.core.util.logging.appenders;

import com.tormerel.core.util.logging.LogLayout;
import com.tormerel.core.util.logging.Logs;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.RollingFileAppender;

public class RootAppender extends RollingFileAppender {
    private static final String MAX_FILE_SIZE = "10MB";
    private static final int MAX_BACKUP_INDEX = 9;
    private static RootLogConfig config;

    private RootAppender(String pattern, String header) throws IOException {
        super(new LogLayout(pattern, header), config.getFile().getAbsolutePath());
        setMaxFileSize(MAX_FILE_SIZE);
        setMaxBackupIndex(MAX_BACKUP_INDEX);
        setImmediateFlush(true);
    }

    /**
     * Root log creation.
     *
     * @return RootAppender
     * @throws IOException if the log file cannot be opened
     */
    public static RootAppender create() throws IOException {
        synchronized (RootAppender.class) {
            config = new RootLogConfig();
            RootAppender rootAppender = new RootAppender(RootLogConfig.getPattern(), RootLogConfig.getHeader());
            rootAppender.setEncoding("UTF-8");
            rootAppender.activateOptions();
            return rootAppender;
        }
    }

    /**
     * Before any create call, falls back to the file of the first FileAppender found on
     * Logs.ROOT_WO.
     */
    public static File getLogFile() {
        if (null == config) {
            return fileOf(Logs.ROOT_WO);
        } else {
            return config.getFile();
        }
    }

    private static File fileOf(Logger logger) {
        Enumeration appenders = logger.getAllAppenders();
        while (appenders.hasMoreElements()) {
            Object o = appenders.nextElement();
            if (o instanceof FileAppender) {
                return new File(((FileAppender) o).getFile());
            }
        }
        // With no file appender found, an empty-path File is returned, never null.
        return new File("");
    }

    @Override
    public void closeFile() {
        super.closeFile();
    }

    /**
     * Adds a header to the beginning of the log (if the log is empty).
     */
    @Override
    public void writeHeader() {
        // The header is written only when the target file is empty, so appending to an existing
        // non-empty log adds no second header.
        if (config.getFile().length() == 0) {
            super.writeHeader();
        }
    }
}
