/*
 * Finds archived tracking files named WebOffice_ followed by six digits and .csv. It looks in the
 * workspace, its statistics backup folder and any statistics0 to statistics9 folders directly
 * under the workspace. TrackingDirectory.refresh adds each file found as a non-current file.
 */
package com.tormerel.functions.impl.tracking.files;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TrackingFiles
{

    private static final String STATISTICS_DIR_NAME = "statistics";
    private static final String STATISTICS_DIR_PATTERN = "statistics[0-9]";
    private static final String FILE_PATTERN = TrackingFile.FILE_PREFIX + "_[0-9]{6}.csv";

    private TrackingFiles()
    {
    }

    static List<File> listAllFiles()
    {
        List<File> files = new ArrayList<>();

        // If the backup folder falls back to the workspace, workspace files appear twice;
        // TrackingDirectory.addFiles skips the repeat.
        files.addAll(Arrays.asList(FileUtil.listFiles(getWorkingDirectory(), FILE_PATTERN)));
        files.addAll(Arrays.asList(FileUtil.listFiles(getBackupDirectory(), FILE_PATTERN)));

        // The plain statistics folder does not match the pattern, so it is not scanned a second
        // time here.
        final File[] statisticsDirs = listStatisticsDirs();
        for (File dir : statisticsDirs)
        {
            final File[] oldFiles = FileUtil.listFiles(dir, FILE_PATTERN);
            for (File file : oldFiles)
            {
                files.add(file);
            }
        }
        return files;
    }

    private static File getWorkingDirectory()
    {
        return TrackingDirectory.getWorkspaceDirectory();
    }

    /**
     * Listing files creates the statistics folder when it is missing. If mkdirs fails, a warning
     * is logged and the workspace is used instead.
     */
    public static File getBackupDirectory()
    {
        final File directory = getStatisticsDirectory();
        if (directory.exists())
        {
            return directory;
        }
        if (!directory.mkdirs())
        {
            final File workingDirectory = getWorkingDirectory();

            ThrowableUtil.logWarning(Logs.TRACKING,
                    "Failed to create the backup directory for the statistics files. Please create the following directory manually: "
                    + directory + ". Temporarily the working directory " + workingDirectory.getAbsolutePath() + " will be used instead.",
                    null);

            return workingDirectory;
        }
        return directory;
    }

    private static File getStatisticsDirectory()
    {
        return new File(getWorkingDirectory().getAbsolutePath(), STATISTICS_DIR_NAME);
    }

    private static File[] listStatisticsDirs()
    {
        final File dir = getWorkingDirectory();

        return dir.listFiles((workingDirectory, fName) -> fName.matches(STATISTICS_DIR_PATTERN));
    }

}
