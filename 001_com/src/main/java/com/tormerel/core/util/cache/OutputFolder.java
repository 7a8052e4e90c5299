package com.tormerel.core.util.cache;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.WEBGIS_Config;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.file.FileUtil;

import java.io.File;

/**
 * Enumerates the folders where the outputs are put. Each folder has:
 *
 * <ol>
 * <li>A unique folder name which is resolved against a {@link FileUtil.BaseDirectory BaseDirectory}
 * <li>A {@link #getPrefix() prefix} which should describe the resource itself
 * <li>A {@link #getTimeoutMillis() timeout}
 * </ol>
 *
 * @see {@link OutputResource2},
 *      {@link OutputResource}
 */
public enum OutputFolder {

	/**
	 * Only the output folder lives under the root directory and expires after 180,000 ms, i.e.
	 * three minutes.
	 */
	OUTPUT("/output/", false, "synoutput_", 180000L) {
		@Override
		String getBaseDir() {
			return getOutputLocation(this);
		}
	},
	/**
	 * 300,000,000,000 ms is roughly 9.5 years, so these folders effectively never expire.
	 */
	STATE("/state/", true, "state_", 300000000000L) {
		@Override
		String getBaseDir() {
			return getSubsessionPath(this);
		}
	},
	PROFILES("/profiles/", true, "profile_", 300000000000L) {
		@Override
		String getBaseDir() {
			return getSubsessionPath(this);
		}
	},
	REPORTING("/reporting/", true, "report_", 300000000000L) {
		@Override
		String getBaseDir() {
			return getSubsessionPath(this);
		}
	},
	ARCHIVE("/archive/", true, "archive_", 300000000000L) {
		@Override
		String getBaseDir() {
			return getSubsessionPath(this);
		}
	},
	USERQUERIES("/user_queries/", true, "user_query_", 300000000000L) {
		@Override
		String getBaseDir() {
			return getSubsessionPath(this);
		}
	},
	GEOBOOKMARKS("/geo_bookmarks/", true, "geo_bookmarks_", 300000000000L) {
		@Override
		String getBaseDir() {
			return getSubsessionPath(this);
		}
	},
	SCHEMAS("/schemas/", true, "schema_", 300000000000L) {
		@Override
		String getBaseDir() {
			return getSubsessionPath(this);
		}
	},
	/**
	 * An empty prefix leaves file names in this folder unprefixed.
	 */
	MULTILANG_LEGEND("/multilang_legend/", true, "", 300000000000L) {
		@Override
		String getBaseDir() {
			return getSubsessionPath(this);
		}
	},
	FTS("/fulltextsearch/", true, "", 300000000000L) {
		@Override
		String getBaseDir() {
			return getSubsessionPath(this);
		}
	},
	UPLOAD("/upload/", true, "", 300000000000L) {
		@Override
		String getBaseDir() {
			return getSubsessionPath(this);
		}
	},;

	private final String folder;
	/** @see #getPrefix() */
	private final String prefix;
	/** @see #getTimeoutMillis() */
	private final long timeoutMillis;

	/**
	 * Directory member. Can be directly used for stuff like creating files and directories in it.
	 */
	private final File directory;

	/**
	 * Runs once per constant when the enum class loads, so every directory is created at class
	 * initialization.
	 */
	private OutputFolder(String folder, boolean subsession, String prefix, long timeout) {
		this.folder = folder;
		this.prefix = prefix;
		this.timeoutMillis = timeout;

		FileUtil.BaseDirectory baseDir;

		if (subsession) {
			// Subsession folders sit below the workspace directory, the rest below the root.
			baseDir = FileUtil.BaseDirectory.WORKSPACE;
		} else {
			baseDir = FileUtil.BaseDirectory.ROOT;
		}

		// The directory is fixed at load time, while getBaseDir resolves the current subsession on
		// each call.
		this.directory = FileUtil.resolveFile(baseDir.getDirectory(), this.folder, false);

		// Create the directory if it is not yet existent
		FileOps.ensureDirectoryExists(this.directory);
	}

	/**
	 * Base location of this folder.
	 *
	 * <p>
	 * Use {@link #getDirectory()} for getting the actual directory.
	 */
	abstract String getBaseDir();

	/**
	 * @return the Prefix which should be used for all file names in this OutputFolder.
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * @return The maximum age that resources in this folder are supposed to have.
	 */
	public long getTimeoutMillis() {
		return timeoutMillis;
	}

	/**
	 * @return The directory of this enum
	 */
	public File getDirectory() {
		return this.directory;
	}

	private static String getSubsessionPath(OutputFolder folder) {
		// Needs a current subsession; the folder name already carries leading and trailing
		// slashes.
		return Subsessions.getCurrentSession().getBasePath() + folder.folder;
	}

	private static String getOutputLocation(OutputFolder folder) {
		WEBGIS_Config config = ApplicationContext2.getInstance().getConfigParameter(WEBGIS_Config.class);
		if (config != null && !Objects.isVoid(config.getOutput_Url())) {
			if (!config.getOutput_Url().endsWith("/")) { return config.getOutput_Url() + "/"; }
			return config.getOutput_Url();
		} else {
			return getSubsessionPath(folder);
		}
	}
}
