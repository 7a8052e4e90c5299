package com.tormerel.functions.impl.tracking.file;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;

import java.io.File;

import org.apache.commons.lang3.ArrayUtils;

/** This class is responsible for locating tracking files. */
class TrackingFileLocator {

	/** This is necessary to prevent instantiation. */
	private TrackingFileLocator() {
		// Empty
	}

	/**
	 * Rolled files live in this subfolder of the workspace. Example of a matched name:
	 * WebOffice_240315.csv.
	 */
	private static final String FOLDER_NAME = "statistics";
	private static final String FILE_PATTERN = TrackingFile.PREFIX +
			// The following represents any 6 digit number:
			"_[0-9]{6}." + TrackingFile.EXTENSION;

	/**
	 * Matching files from the workspace and the backup folder, combined in one array. If the
	 * backup folder fell back to the workspace, the workspace is listed only once.
	 */
	static File[] listFiles() {
		File backupDir = backupDir();
		File[] workspaceFiles = FileUtil.listMatchingFiles(workspaceDir(), FILE_PATTERN);
		if (backupDir.equals(workspaceDir())) {
			return workspaceFiles;
		}
		return ArrayUtils.addAll(
				workspaceFiles,
				FileUtil.listMatchingFiles(backupDir, FILE_PATTERN));
	}

	/**
	 * Returns the (working) directory of the tracking layer.
	 */
	private static File workspaceDir() {
		return TrackingDirectory.workspaceFile();
	}

	/**
	 * Returns the directory where the log files should be stored. This method will try creating this directory if it
	 * does not exist yet.
	 */
	public static File backupDir() {
		File directory = statisticsDir();
		// Creates the folder on first use. exists() is also true for a plain file with this name.
		return directory.exists() ? directory : createBackupDir();
	}

	/**
	 * Returns the statistics folder inside the working directory.
	 */
	private static File statisticsDir() {
		File dir = new File(workspaceDir().getAbsolutePath(), FOLDER_NAME);
		return dir;
	}

	/**
	 * This will create the backup directory. If that fails for any reason (e.g. lack of permissions) this will return
	 * <code>workspaceDir()</code>.
	 */
	private static File createBackupDir() {
		File dir = statisticsDir();
		// mkdir does not create parents, so this fails unless the workspace already exists.
		boolean successfullyCreated = dir.mkdir();
		if (!successfullyCreated) {
			File workspaceDir = workspaceDir();

			StringBuilder messageBuilder = new StringBuilder();
			messageBuilder
					.append("Failed to create the backup directory for the statistics files.")
					.append(" Please create the following directory manually: ")
					.append(dir)
					.append(". Temporarily the working directory ")
					.append(workspaceDir.getAbsolutePath())
					.append(" will be used instead.");
			ThrowableUtil.logWarning(Logs.TRACKING, messageBuilder.toString(), null);
			return workspaceDir;
		}
		return dir;
	}
}
