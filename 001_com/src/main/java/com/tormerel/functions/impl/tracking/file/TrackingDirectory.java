package com.tormerel.functions.impl.tracking.file;

import com.tormerel.core.util.file.FileUtil;
import com.tormerel.functions.impl.tracking.TrackingSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This singleton has the function of managing a set of {@link TrackingFile}s.
 * <ul>
 * <li>
 * {@link #refresh()} will ensure all CSV files located in the disc are known within the application. <b>IMPORTANT:</b> This
 * must be called before using the tracking files</li>
 * <li>{@link #getSource()} returns a {@link TrackingSource} to be used by other components to get data from.</li>
 * </ul>
 * 
 */
public class TrackingDirectory {

	private final File file;
	/**
	 * Created lazily in getInstance; getInstance is synchronized but refresh and the file list are
	 * not.
	 */
	private static TrackingDirectory instance;

	private List<TrackingFile> files = new ArrayList<>();

	private final TrackingSource source;

	private TrackingDirectory() {
		// FileTrackingSource only stores the reference, so passing this before the fields are set
		// is harmless here.
		source = new FileTrackingSource(this);
		file = FileUtil.resolveFile(workspaceFile(), fileName(), false);
	}

	/**
	 * Returns the singleton instance, creating it on first use.
	 */
	public static synchronized TrackingDirectory getInstance() {
		if (instance == null) {
			instance = new TrackingDirectory();
		}
		return instance;
	}

	/**
	 * Returns the (working) directory of the tracking layer.
	 */
	public static File workspaceFile() {
		return FileUtil.BaseDirectory.WORKSPACE.getDirectory();
	}

	private static String fileName() {
		return TrackingFile.PREFIX + "." + TrackingFile.EXTENSION;
	}

	public File getFile() {
		return file;
	}

	public TrackingSource getSource() {
		return source;
	}

	/**
	 * Refreshes this directory. If it's the first time this method is called, this loads the files into the memory
	 * together with the current {@link #file}.
	 */
	public void refresh() {
		File[] listedFiles = TrackingFileLocator.listFiles();
		// The first call loads every listed file plus the current file. Later calls only drop
		// vanished files and add new ones.
		if (files.isEmpty()) {
			addFiles(listedFiles);
		} else {
			refreshFiles(listedFiles);
		}
		// Keeps the files in ascending date order; the current file, dated today, sorts last.
		Collections.sort(files);
	}

	private void addFiles(File[] listedFiles) {
		for (File f : listedFiles) {
			files.add(createFile(f));
		}
		addCurrentFile();
	}

	private void addCurrentFile() {
		files.add(createFile(getFile()));
	}

	private static TrackingFile createFile(File f) {
		return new TrackingFile(f);
	}

	private void refreshFiles(File[] listedFiles) {
		removeMissingFiles();
		addNewFiles(listedFiles);
	}

	private void removeMissingFiles() {
		Iterator<TrackingFile> iterator = files.iterator();
		while (iterator.hasNext()) {
			TrackingFile savedFile = iterator.next();
			if (!savedFile.getFile().exists() && !savedFile.getFile().equals(getFile())) {
				iterator.remove();
			}
		}
	}

	private void addNewFiles(File[] listedFiles) {
		for (File f : listedFiles) {
			boolean isNewFile = true;
			for (TrackingFile savedFile : files) {
				// Compares by File equality, so the same file under a different path form is added
				// again.
				if (savedFile.getFile().equals(f)) {
					isNewFile = false;
					break;
				}
			}
			if (isNewFile) {
				files.add(createFile(f));
			}
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<TrackingFile> getFiles() {
		return files;
	}

	@Override
	public String toString() {
		return "TrackingDirectory [" + (file != null ? "currentFile=" + file + ", " : "")
				+ (files != null ? "files=" + files.size() : "") + "]";
	}
}
