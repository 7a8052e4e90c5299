/*
 * Resolves the main log file and supplies its layout. Each record starts a new line with #, an
 * ISO8601 timestamp, the level, the thread, the PROJECT and SESSION mapped diagnostic context
 * values, elapsed milliseconds and the nested diagnostic context, then the message on its own
 * line. The header labels the columns above a dashed rule.
 */
package com.tormerel.core.util.logging.appenders;

import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.NetworkInfo;
import com.tormerel.core.util.file.FileUtil;

import java.io.File;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RootLogConfig {
    private final static String PATTERN = "%n#%d{ISO8601} %-5p [%-32t] %-32X{" + LogKey.PROJECT.getKeyName() + "} %-32X{"
            + LogKey.SESSION.getKeyName() + "} %-8r %-16x %n%m%n";
    private final static String HEADER = "TIMESTAMP                | LEVEL | PROJECT                        | SESSION ID                     | ELAPSED | ERROR ID"
            + FileUtil.LINE_SEPARATOR
            + "-----------------------------------------------------------------------------------------------------------------------"
            + FileUtil.LINE_SEPARATOR;
    private final File file;

    /**
     * Configuration of the root log file.
     */
    RootLogConfig() {
        file = FileUtil.resolveFile(defaultFile(), getFileName(), false);
    }

    private static File defaultFile() {
        // When license files exist, the log goes into a workspace subfolder named after this host;
        // otherwise it goes directly into the workspace directory.
        if (LicenseFile.hasLicenseFiles()) {
            return FileUtil.resolveFile(FileUtil.BaseDirectory.WORKSPACE.getDirectory(), NetworkInfo.getHostNameOrAddress(), false);
        }
        return FileUtil.BaseDirectory.WORKSPACE.getDirectory();
    }

    public static String getFileName() {
        return "WebOffice.log";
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
        // Shows only the fixed file name, not the resolved path that GuiEventLogConfig shows.
        builder.append("name", getFileName());
        return builder.toString();
    }
}
