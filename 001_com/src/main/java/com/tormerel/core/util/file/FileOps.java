package com.tormerel.core.util.file;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.CopyOption;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.MimetypesFileTypeMap;

import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;

/**
 * some file and path related utilities.
 *
 */
public final class FileOps {
	private static final Logger logger = Logs.UTIL;

	/**
	 * default pattern for formatting dates.
	 */
	private static final String defaultDatePattern = "dd.MM.yyyy HH:mm:ss";

	/**
	 * The extension separator character.
	 *
	 */
	public static final char EXTENSION_SEPARATOR = '.';

	// constructor
	// -------------------------------------------------------------------
	/**
	 * New instance not allowed
	 */
	private FileOps() {
	}

	// public intface
	// -------------------------------------------------------------------
	/**
	 * clean a directory with all its subtree (files, folders) from disk.
	 * 
	 * @param directory
	 *            directory to clean up, must not be <code>null</code>.
	 * 
	 * @return <code>true</code> if operation successful, else <code>false</code>.
	 * 
	 */
	public static boolean cleanDirectory(File directory) {

		// pre-check
		if (directory == null) {
			return false;
		}

		if (!pathExists(directory.toPath())) {
			return false;
		}

		try {
			// Commons IO empties the directory but leaves the directory itself in place; a failure
			// partway can leave only some children deleted.
			FileUtils.cleanDirectory(directory);
		} catch (IOException ex) {
			ThrowableUtil.logError(logger, "unable to clean directory: " + directory, ex);
			return false;
		}

		return true;
	}

	/**
	 * delete a directory including all subtree (files, folders).
	 * 
	 * @param directory
	 *            directory to delete, must not be <code>null</code>.
	 * 
	 * @return <code>true</code> if operation successful, else <code>false</code>.
	 * 
	 */
	public static boolean deleteDirectory(File directory) {

		// pre-check
		if (directory == null) {
			return false;
		}

		if (!pathExists(directory.toPath())) {
			return false;
		}

		// empty directory
		if (!cleanDirectory(directory)) {
			return false;
		}

		// Runs only after cleanDirectory succeeded, because File.delete removes a directory only
		// when it is empty.
		return directory.delete();
	}

	/**
	 * delete files matching 'pattern' from directory given by 'dirPath'.
	 * Match one file or more and argument 'pattern'.
	 * 
	 * @param dirPath
	 *            directory from which to delete files matching given 'pattern', must not be <code>null</code>.
	 * @param pattern
	 *            pattern to filter files for, regex, must not be <code>blank</code>.
	 * @return number of deleted files.
	 */
	public static int deleteMatchingFiles(Path dirPath, String pattern) {

		// pre-condition
		if ((dirPath == null) || (StringUtils.isBlank(pattern))) {
			return 0;
		}

		File from = dirPath.toFile();
		// The filter sees plain names, not paths, so the regex must match the whole name, as
		// String.matches requires. Subdirectories whose names match are passed to delete as well.
		File[] list = from.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// The pattern is compiled again for every entry; an invalid regex throws
				// PatternSyntaxException from inside listFiles.
				return name.matches(pattern);
			}
		});

		// not a directory or not readable
		if (list == null) {
			return 0;
		}

		int deleteCount = 0;
		for (File file : list) {
			try {
				// A false return, such as for a locked file or a non-empty subdirectory, is
				// skipped silently and does not count.
				if (file.delete()) {
					deleteCount++;
				}
			} catch (SecurityException ex) {
				ThrowableUtil.logWarning(logger, "unable to delete file: " + file, ex);
			}
		}

		return deleteCount;
	}

	/**
	 * get a collection of files in passed directory (given by parameter 'directory').
	 * 
	 * @param directory
	 *            directory to read files (xml) from, must not be <code>null</code>.
	 * 
	 * @return collection of files, in directory. Might be an empty collection.
	 */
	public static Collection<File> listXmlFiles(File directory) {

		if (directory == null) {
			throw new NullPointerException("directory == null");
		}

		// LinkedHashSet keeps the listing order of the file system. The returned view is
		// read-only.
		Set<File> files = new LinkedHashSet<File>();
		// The dot in the pattern is unescaped, so it matches any character: "fooxml" with at least
		// one char before "xml" matches as well as "foo.xml". Matching ignores case.
		File[] children = listFilesMatching(directory, "(?i).+.(xml)");

		for (File candidate : children) {
			files.add(candidate);
		}

		return Collections.unmodifiableSet(files);
	}

	/**
	 * returns a {@link File} instance which represents given file exists in file system (also as directory). Otherwise
	 * <code>null</code> will be returned.
	 * 
	 * @param path
	 *            file representation, which has to be checked, must not be <code>null</code>.
	 * 
	 * @return {@link File} instance, if exists.
	 */
	public static File toXmlFile(Path path) {

		// pre-condition
		if (path == null) {
			throw new NullPointerException("path == null");
		}

		// The name check runs first, so a non-xml path returns null without touching the file
		// system.
		if (!isXmlFileName(path.toString())) {
			return null;
		}

		return toExistingFile(path);
	}

	/**
	 * returns a {@link File} instance which represents given file exists in file system (also as directory). Otherwise
	 * <code>null</code> will be returned.
	 * 
	 * @param dirPath
	 *            directory path which contains file <code>filename</code>, must not be <code>null</code>.
	 * 
	 * @param filename
	 *            filename, must not be <code>blank</code>.
	 * 
	 * @return {@link File} instance, if exists.
	 */
	public static File resolveXmlFile(Path dirPath, String filename) {

		// pre-condition
		if ((dirPath == null) || (StringUtils.isBlank(filename))) {
			// A blank filename also raises NullPointerException here, not
			// IllegalArgumentException.
			throw new NullPointerException("path == null || filename isBlank");
		}

		return toXmlFile(Paths.get(dirPath.toString(), filename));
	}

	/**
	 * get list of children files for passed directory. If argument is not a directory or any other problem occurs,
	 * nothing will be returned. <br>
	 * 
	 * @param directory
	 *            parent directory, must not be <code>null</code>.
	 * @return list of child files - might be an empty one.
	 */
	public static File[] listChildren(File directory) {

		// pre-condition
		if (directory == null) {
			throw new NullPointerException("directory == null.");
		}

		File[] result = directory.listFiles();
		// listFiles returns null for a non-directory or on an I/O error; callers always get an
		// array instead.
		if (result == null) {
			result = new File[] {};
		}

		return result;
	}

	/**
	 * returns a {@link File} instance which represents given file exists in file system (also as directory). Otherwise
	 * <code>null</code> will be returned.
	 * 
	 * @param file
	 *            file representation, which has to be checked, must not be <code>null</code>.
	 * 
	 * @return {@link File} instance, if exists.
	 */
	public static File toExistingFile(Path file) {

		// Throws NullPointerException for a null path, through pathExists.
		if (!pathExists(file)) {
			return null;
		}

		return file.toFile();
	}

	/**
	 * read passed file and transform it to binary data (byte-array).
	 * 
	 * @param file
	 *            file to convert to byte array, must not be <code>null</code>.
	 * 
	 * @return bytes from file, might be <code>null</code> if passed file does not exist.
	 * 
	 * @throws IOException
	 *             if file access is not possible.
	 */
	public static byte[] readBytes(Path file) throws IOException {

		// pre-checks
		if (!pathExists(file)) {
			return null;
		}

		// Reads the whole file into memory; a file larger than the maximum array size fails with
		// OutOfMemoryError.
		return Files.readAllBytes(file);
	}

	/**
	 * read passed file and transform it to binary data (byte-array).
	 * 
	 * @param file
	 *            file to convert to byte array, might be <code>null</code>.
	 * 
	 * @return bytes from file, might be <code>null</code> if passed file does not exist (or is <code>null</code>).
	 * 
	 * @throws IOException
	 *             if file access is not possible.
	 */
	public static byte[] readBytes(File file) throws IOException {

		// pre-checks
		if (file == null) {
			return null;
		}

		return readBytes(file.toPath());
	}

	/**
	 * creates a file (links see param) on disk. In case of existing file, this same file will be deleted at first and a new file (with same
	 * name) will be created.
	 * 
	 * @param filePath
	 *            directory path (Path representation) where to create the given file ('fileName'), must not be <code>null</code>.
	 * 
	 * @param fileName
	 *            filename to create, must not be <code>null</code>.
	 * 
	 * @return new created file (if successfully created).
	 * 
	 * @throws IOException
	 *             if any problem occurs that will not allow file creation.
	 */
	public static File createFile(Path filePath, String fileName) throws IOException {
		// A null filePath or fileName throws NullPointerException here.
		File file = filePath.resolve(fileName).toFile();
		if (file.exists()) {
			// Delete and create are two separate steps, so another process can create the file
			// between them. createNewFile then returns false and this method returns null.
			if (file.delete()) {
				if (file.createNewFile()) {
					logger.trace("file overwritten: " + file);
					return file;
				}
			} else {
				logger.warn("create file error - unable to overwrite existing file: " + file);
			}
		} else {
			if (file.createNewFile()) {
				logger.trace("file created: " + file);
				return file;
			}
		}

		// Null means creation failed without an exception, for example because the old file could
		// not be removed or a race lost.
		return null;
	}

	/**
	 * writes a binary data (byte-array) to disk which is returned as file with given filename in given directory.
	 * 
	 * @param directory
	 *            parent directory, resource will be written to, must not be <code>null</code>.
	 * 
	 * @param filename
	 *            filename (just file name without parent directories), must not be <code>null</code>.
	 * 
	 * @param data
	 *            binary data to persist (write to disk), must not be <code>null</code>.
	 * 
	 * @return {@link File} instance, represents resource being written to disk (persisted), might be <code>null</code> in case of a problem.
	 */
	public static File writeBytes(Path directory, String filename, byte[] data) {

		// pre-condition
		if (isExistingDirectory(directory.toFile())) {

			// FileOutputStream truncates an existing file. A filename containing separators
			// resolves into subdirectories, which must already exist.
			File file = directory.resolve(filename).toFile();
			try (FileOutputStream outputStream = new FileOutputStream(file)) {
				outputStream.write(data);
			} catch (Exception ex) {
				// NOSONAR S1166
				ThrowableUtil.logError(logger, "failed to persist resource: " + file, ex);
				// A failed write may leave a partial file on disk; null signals the failure to the
				// caller.
				file = null;
			}

			return file;
		}

		return null;
	}

	/**
	 * copies one file ('from'), defined by parameter 'from' to a new file with given destination file ('to').
	 * 
	 * @param from
	 *            source file that has to be copied, must not be <code>null</code>.
	 * @param to
	 *            destination file (incl. file name), must not be <code>null</code>.
	 * @param copyOptions
	 *            copy options (e.g. {@link StandardCopyOption} ).
	 * 
	 * @return <code>true</code> if operation was successful, otherwise <code>false</code>.
	 */
	public static boolean copyFile(File from, File to, CopyOption... copyOptions) throws IOException {

		// do not follow symbolic links
		if (Files.isSymbolicLink(from.toPath())) {
			// Only the source itself is tested; a symbolic link in a parent directory is still
			// followed.
			logger.warn("ignore symbolic link: " + from.toPath());
			return false;
		}

		// copy file
		Files.copy(from.toPath(), to.toPath(), copyOptions);

		// Both times are read from the source after the copy. If either read fails, the helper
		// returns null and the next getMillis throws NullPointerException.
		DateTime creationTime = getCreationTime(from);
		DateTime lastModifiedTime = getLastModifiedTime(from);

		// set file attributes on target file
		BasicFileAttributeView basicView = Files.getFileAttributeView(to.toPath(), BasicFileAttributeView.class);
		// setTimes takes the order (lastModified, lastAccess, create); a null access time leaves
		// that attribute unchanged.
		basicView.setTimes(FileTime.fromMillis(lastModifiedTime.getMillis()), null, FileTime.fromMillis(creationTime.getMillis()));

		// set access to file on current system
		if (!to.setReadable(true)) {
			logger.error("can not set permission 'read' for file: " + to);
			return false;
		}
		if (!to.setWritable(true)) { // NOSONAR S2583
			logger.error("can not set permission 'write' for file: " + to);
			return false;
		}

		return true;
	}

	/**
	 * copies the direct children of a directory to another location. Operation may overwrite existing files in destination.
	 * 
	 * @param fromDir
	 *            source directory, must not be <code>null</code>.
	 * @param toDir
	 *            destination directory, must not be <code>null</code>.
	 * @return <code>true</code> if operation was successful, otherwise <code>false</code>.
	 * @throws IOException
	 *             If copy process fails.
	 */
	public static boolean copyDirectoryContents(Path fromDir, Path toDir) throws IOException {

		// pre-condition
		if ((fromDir == null) || (toDir == null)) {
			return false;
		}

		// do not follow symbolic links
		if (!pathExists(fromDir)) {
			return false;
		}
		// pathExists follows links, so a link to a missing target already returned false above.
		if (Files.isSymbolicLink(fromDir)) {
			return false;
		}

		// create destination directory, if not exists
		if (!createDirectories(toDir.toFile())) {
			return false;
		}

		// copy directory content
		File[] files = listChildren(fromDir.toFile());
		for (File file : files) {
			File target = Paths.get(toDir.toString(), file.getName()).toFile();
			// COPY_ATTRIBUTES also carries the timestamps over, so copyFile's manual setTimes step
			// is not needed here.
			Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
		}

		return true;
	}

	/**
	 * get flag whether or not file or directory represented by path is existing.
	 * 
	 * @param path
	 *            directory path, must not be <code>null</code>.
	 * 
	 * @return <code>true</code> if file or directory for given path exists, otherwise <code>false</code>.
	 */
	public static boolean pathExists(Path path) {

		// pre-condition
		if (path == null) {
			throw new NullPointerException("path == null");
		}

		try {
			// directory or file
			File result = path.toFile();
			// File.exists follows symbolic links, so a dangling link reports false.
			boolean result2 = result.exists();
			return result2;
		} catch (SecurityException ex) {
			ThrowableUtil.logError(logger, "no read permission for path: " + path.toString(), ex);
			return false;
		}
	}

	/**
	 * test given directory path, whether or not it is a directory (really).
	 * 
	 * @param dirPath
	 *            path to test, must not be <code>null</code>.
	 * 
	 * @return <code>true</code> if path is a directory (and exists), otherwise <code>false</code>.
	 */
	public static boolean isDirectory2(Path dirPath) {

		// pre-condition
		if (dirPath == null) {
			throw new NullPointerException("directory == null");
		}

		try {
			// directory or file
			return isExistingDirectory(dirPath.toFile());
		} catch (SecurityException ex) {
			// NOSONAR S1166+S1148
			ThrowableUtil.logError(logger, "no permissions for operations on directory: " + dirPath, ex);
			return false;
		}
	}

	/**
	 * creates directory (all directories of a tree) for given directory('dirPath').
	 * 
	 * @param dirPath
	 *            directory path to create on file system, must not be <code>null</code>.
	 * 
	 * @return <code>true</code> if directory can be created, otherwise <code>false</code>.
	 */
	public static boolean createDirectories(File dirPath) {

		// pre-condition
		if (dirPath == null) {
			throw new NullPointerException("directory == null");
		}

		try {
			// mkdirs returns false when the directory came into being by another route, so the
			// exists check comes first. The path may also exist as a regular file, which gives
			// false.
			return isExistingDirectory(dirPath) || dirPath.mkdirs();
		} catch (SecurityException ex) {
			// NOSONAR S1166+S1148
			ThrowableUtil.logError(logger, "no permissions for operations on directory: " + dirPath, ex);
			return false;
		}
	}

	/**
	 * get creation time of a 'file' (passed by {@link File} argument).
	 * 
	 * @param file
	 *            file to get creation time for, must not be <code>null</code>.
	 * 
	 * @return {@link DateTime} or <code>null</code> if creation time could not be detected.
	 */
	public static DateTime getCreationTime(File file) {

		// pre-condition
		if (file == null) {
			throw new NullPointerException("file == null");
		}

		FileTime creationTime = null;
		try {
			BasicFileAttributes attr = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
			creationTime = attr.creationTime();
		} catch (IOException e) {
			ThrowableUtil.logWarning(logger, "creation time can not be determined for file " + file.toPath(), e);
		}

		// The creation time is platform dependent; where the file system does not track it, the
		// returned value may be the last modified time or the epoch.
		return (creationTime != null) ? new DateTime(creationTime.toMillis()) : null;
	}

	/**
	 * get last modified time of a 'file' (passed by {@link File} argument).
	 * 
	 * @param file
	 *            file to get last modified time for, must not be <code>null</code>.
	 * 
	 * @return {@link DateTime} or <code>null</code> if last modified time could not be detected.
	 */
	public static DateTime getLastModifiedTime(File file) {

		// pre-condition
		if (file == null) {
			throw new NullPointerException("file == null");
		}

		FileTime modifiedTime = null;
		try {
			BasicFileAttributes attr = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
			modifiedTime = attr.lastModifiedTime();
		} catch (IOException e) {
			// The message mentions "creation time", but the failure is in reading the last
			// modified time.
			ThrowableUtil.logWarning(logger, "creation time can not be determined for file " + file.toPath(), e);
		}

		return (modifiedTime != null) ? new DateTime(modifiedTime.toMillis()) : null;
	}

	/**
	 * format a given 'date' to file (or directory) name. Use a default pattern format.
	 * 
	 * @param date
	 *            date to format.
	 * 
	 * @return something similar e.g. dd.MM.yyyy HH:mm:ss.
	 */
	public static String formatDateTime(DateTime date) {

		// pre-condition
		if (date == null) {
			return "";
		}

		// The pattern contains ':', which Windows forbids in file names, so this output cannot be
		// used there directly as a name.
		return date.toString(DateTimeFormat.forPattern(defaultDatePattern));
	}

	/**
	 * format a given 'date' to file (or directory) name.
	 * 
	 * @param date
	 *            date to format.
	 * @param format
	 *            date format to apply.
	 * 
	 * @return something similar e.g. dd.MM.yyyy HH:mm:ss.
	 */
	public static String formatDateTime(DateTime date, String format) {

		// pre-condition
		if (date == null) {
			return "";
		}

		// use configured format. Override default if wanted/set.
		String pattern = StringUtils.isBlank(format) ? defaultDatePattern : format;
		return date.toString(DateTimeFormat.forPattern(pattern));
	}

	/**
	 * get file size of a given 'file' (returned as human-readable string (e.g. 200MB)).
	 * 
	 * @param file
	 *            file to get human-readable file size for.
	 * 
	 * @return humen-readable file size as string (e.g. 200MB).
	 */
	public static String getReadableSize(File file) {

		// pre-condition
		if (file == null) {
			throw new NullPointerException("file == null");
		}

		// byteCountToDisplaySize rounds down to whole units, e.g. 1_572_864 bytes gives "1 MB". A
		// missing file has length 0, giving "0 bytes".
		return FileUtils.byteCountToDisplaySize(file.length());
	}

	/**
	 * get byte size of a given 'file'.
	 * 
	 * @param file
	 *            file to get the file size for.
	 * 
	 * @return returns file size in bytes.
	 */
	public static long getSize(File file) {

		// pre-condition
		if (file == null) {
			throw new NullPointerException("file == null");
		}

		return file.length();
	}

	/**
	 * get name of a passed file.
	 * 
	 * @param file
	 *            file the name has been requested for, must not be <code>null</code>.
	 * 
	 * @return resolved file name.
	 */
	public static String getName(File file) {

		// pre-condition
		if (file == null) {
			throw new NullPointerException("file == null");
		}

		return file.getName();
	}

	/**
	 * transform a pathname into its filename.
	 * 
	 * @param path
	 *            path get name for.
	 * 
	 * @return extracted filename (might be an empty <code>String</code>).
	 */
	public static String getFileName2(String path) {

		// pre-condition check
		if (StringUtils.isEmpty(path)) {
			return "";
		}

		Path result = Paths.get(path).getFileName();
		return (result != null) ? result.toString() : "";
	}

	/**
	 * get mime type for passed file.
	 * 
	 * @param file
	 *            source file to get mime type for.
	 * 
	 * @return mime type.
	 */
	public static String getMimeType(File file) {

		String mimeType = "";
		if (file.exists()) {
			// The .xml check comes first, because the default MIME table does not contain an entry
			// for xml.
			if (getSuffix(file.getName()).equalsIgnoreCase("xml")) {
				mimeType = "application/xml";
			} else {
				// Unknown types fall back to "application/octet-stream". A missing file gives "".
				// A null file throws NullPointerException.
				mimeType = new MimetypesFileTypeMap().getContentType(file);
			}
		}

		return mimeType;
	}

	/**
	 * test if given string is considered as xml file name.
	 * 
	 * @param filename
	 *            filename source to apply test on.
	 * 
	 * @return <code>true</code> if passed source is an xml file, otherwise <code>false</code>.
	 */
	public static boolean isXmlFileName(String filename) {
		if (StringUtils.isEmpty(filename)) {
			return false;
		}

		// Same unescaped-dot pattern as listXmlFiles, so "abcxml" also passes. The pattern is
		// compiled on every call.
		final String xmlMatchPattern = "(?i).+.(xml)";
		Pattern pattern = Pattern.compile(xmlMatchPattern);
		Matcher matcher = pattern.matcher(filename);
		if (!matcher.matches()) {
			return false;
		}

		return true;
	}

	/**
	 * zip given directory.
	 * 
	 * @param directory
	 *            directory to zip, must not be <code>null</code>.
	 * @param targetDirectory
	 *            directory to create the zip file into, must not be <code>null</code>.
	 * @return resulting zip file.
	 */
	public static File zipDirectory(Path directory, Path targetDirectory) {

		if (!isDirectory2(directory)) {
			throw new IllegalArgumentException("argument is no valid directory!");
		}

		// result
		String zipFilePath = targetDirectory.resolve(directory.getFileName() + ".zip").toString();

		// create zip
		Path asbsolutePath = directory.toAbsolutePath();
		ArchiveOutputStream aos = null;
		try {

			// This stream is closed explicitly only on success. On an exception, closing aos in
			// finally also closes it, but only if the factory call got that far.
			OutputStream outStream = new FileOutputStream(zipFilePath);

			// Create an ArchiveStream with the 'zip' archiver
			ArchiveStreamFactory factory = new ArchiveStreamFactory();
			aos = factory.createArchiveOutputStream("zip", outStream);

			// Add the contents of the folders and files to zip file
			addToArchive(aos, asbsolutePath.toFile().list(), asbsolutePath, null);

			aos.finish();
			outStream.close();

		} catch (Exception e) {
			// A partly written zip file stays on disk after this exception.
			throw new IllegalStateException("exception create ZIP archive", e);
		} finally {
			closeQuietly(aos);
		}

		return new File(zipFilePath);
	}

	/**
	 * Create String describing duration.
	 * 
	 * @param start
	 *            start of observation range, must not be <code>null</code>.
	 * @param end
	 *            end of observation range, must not be <code>null</code>.
	 * @return time string with seconds and milliseconds part.
	 */
	public static String formatDuration(DateTime start, DateTime end) {
		Duration duration = new Duration(start, end);

		Period p = duration.toPeriod();
		// The whole seconds and the remaining millis are shown. For example, 65_250 ms gives
		// "65s 250ms". A zero duration gives " ", a single space.
		String seconds = (duration.getStandardSeconds() != 0) ? duration.getStandardSeconds() + "s" : "";
		String millis = (p.getMillis() != 0) ? p.getMillis() + "ms" : "";
		String result = String.format("%s %s", seconds, millis);

		return result;
	}

	/**
	 * Get the file extension of a file.
	 * 
	 * @param file
	 *            File to get extension from, must not be <code>null</code>.
	 * @return the file extension of the file or null if it has none
	 * @see #getFileExtension(String)
	 */
	public static String getFileExtension(File file) {

		// pre-conditions
		if ((file == null) || (file.isDirectory())) {
			return null;
		}

		// The whole path is matched, but the anchored regex only sees the last segment, after the
		// final dot.
		String str = getFileExtension(file.getPath());

		return StringUtils.isNotBlank(str) ? str.toLowerCase() : null;
	}

	/**
	 * Gets the file extension from a filename. There is no test for existence of the file or that it is not a
	 * directory. If no file extension can be found, <code>null</code> will be returned.
	 * 
	 * <pre>
	 * NoExtension1   returns <code>null</code>
	 * NoExtension2.  returns <code>null</code>
	 * Extension1.ext returns <code>ext</code>
	 * Extension2.Ext returns <code>ext</code>
	 * </pre>
	 * 
	 * @param fileName
	 *            File filename to read, must not be <code>null</code>.
	 * @return file extension (lower case) or <code>null</code>, if no extension can be found.
	 */
	public static String getFileExtension(String fileName) {

		if (StringUtils.isBlank(fileName)) {
			return null;
		}

		String extension = null;
		// The commas inside the class are literal, so "a.b,c" yields "b,c". A trailing dot or
		// non-alphanumeric tail gives null.
		Pattern pattern = Pattern.compile("(?<=\\.)[a-z,A-Z,0-9]+$");
		Matcher matcher = pattern.matcher(fileName);
		if (matcher.find()) {
			extension = matcher.group();
		}

		return StringUtils.isNotBlank(extension) ? extension.toLowerCase() : null;
	}

	/**
	 * generate a filename based on given name's. Result will be something like: "ModelName_millis_random_SectionName.fileFormat"
	 * 
	 * @param modelName
	 *            name of model part (stored into filename), might be <code>blank</code>.
	 * @param sectionName
	 *            name of section part (stored into filename), might be <code>blank</code>.
	 * @param fileFormat
	 *            file extension/format, must not be <code>blank</code>.
	 * 
	 * @return resulting filename.
	 */
	public static String generateFileName(String modelName, String sectionName, String fileFormat) {

		// pre-condition
		Validate.notBlank(fileFormat);

		modelName = StringUtils.isBlank(modelName) ? "" : sanitizeFileName(modelName) + "_";
		sectionName = StringUtils.isBlank(sectionName) ? "" : "_" + sanitizeFileName(sectionName);

		long currentTimeMillis = DateTime.now().getMillis();
		// Five random digits on top of a millisecond timestamp; names generated in the same
		// millisecond collide with a chance of 1 in 100000.
		String id = RandomStringUtils.random(5, false, true);

		// For example, ("My Model", "Sec", "xml") gives "My_Model_1700000000000_01234_Sec.xml".
		return String.format("%s%s_%s%s.%s", modelName, currentTimeMillis, id, sectionName, fileFormat);
	}

	/**
	 * generate a filename based on given name's. Result will be something like: "ModelName_yyyyMMdd_HHmmss_random_SectionName.fileFormat"
	 * 
	 * @param modelName
	 *            name of model part (stored into filename), might be <code>blank</code>.
	 * @param sectionName
	 *            name of section part (stored into filename), might be <code>blank</code>.
	 * @param fileFormat
	 *            file extension/format, must not be <code>blank</code>.
	 * 
	 * @return resulting filename.
	 */
	public static String generateTimestampedFileName(String modelName, String sectionName, String fileFormat) {

		// pre-condition
		Validate.notBlank(fileFormat);

		modelName = StringUtils.isBlank(modelName) ? "" : sanitizeFileName(modelName) + "_";
		sectionName = StringUtils.isBlank(sectionName) ? "" : "_" + sanitizeFileName(sectionName);

		String dateFormat = "yyyyMMdd_HHmmss";
		DateTime currentTime = DateTime.now();
		String formatedDate = DateUtil.format(currentTime, dateFormat);
		String id = RandomStringUtils.random(5, false, true);

		// For example, ("A", null, "csv") gives "A_20240101_120000_01234.csv". The timestamp has
		// second resolution only.
		return String.format("%s%s_%s%s.%s", modelName, formatedDate, id, sectionName, fileFormat);
	}

	/**
	 * test given directory path, whether or not it's a home relative one.
	 *
	 * @param dirPath
	 *            directory path, must not be blank.
	 *
	 * @return <code>true</code> if home relative, else false.
	 */
	public static boolean isHomeRelativePath(String dirPath) {

		if (StringUtils.isBlank(dirPath)) {
			throw new IllegalArgumentException("dirPath");
		}

		return dirPath.startsWith("~");
	}

	/**
	 * test given directory path, whether or not it starts with an backslash.
	 * 
	 * @param dirPath
	 *            directory path, must not be blank.
	 * 
	 * @return <code>true</code> if starts with a backslash.
	 */
	public static boolean isBackslashPath(String dirPath) {

		if (StringUtils.isBlank(dirPath)) {
			throw new IllegalArgumentException("dirPath");
		}

		return dirPath.startsWith("\\");
	}

	/**
	 * create a modified directory path wich is home relative.
	 * 
	 * @param dirPath
	 *            directory path, must not be blank.
	 * 
	 * @return home relative path.
	 */
	public static String expandHomeDirectory(String dirPath) {

		if (StringUtils.isBlank(dirPath)) {
			throw new IllegalArgumentException("dirPath");
		}

		// preset result
		String result = dirPath;
		if (!isHomeRelativePath(result)) {
			return result;
		}

		String userHomeDir = System.getProperty("user.home");
		if (StringUtils.isBlank(userHomeDir)) {
			throw new RuntimeException("property 'user.home' not defined on system for path: " + dirPath);
		}

		// Only a leading "~" is replaced by the home directory. "~user/x" becomes home + "user/x",
		// because no user lookup is done.
		result = userHomeDir + result.substring(result.indexOf("~") + 1);

		return result;
	}

	/**
	 * create a modified directory path: a path starting with a backslash gets an additional leading backslash.
	 * 
	 * @param dirPath
	 *            directory path, must not be blank.
	 * 
	 * @return modified path (prefixed with backslash, if it starts with one).
	 */
	public static String prefixBackslash(String dirPath) {

		if (StringUtils.isBlank(dirPath)) {
			throw new IllegalArgumentException("dirPath");
		}

		// preset result
		String result = dirPath;
		if (isBackslashPath(result)) {
			// "\\server\share" becomes "\\\\server\share"; a single backslash is added even if the
			// path already starts with two.
			result = "\\" + result;
		}

		return result;
	}

	/**
	 * get all files recursively, without taking attention on folder structure.
	 * 
	 * @param directory
	 *            pathname to list, must not be <code>null</code>.
	 * @return list of file paths relative to the given directory.
	 * 
	 * @throws IOException
	 *             if operation failed to list contents of the file tree.
	 */
	public static List<String> listFilesRecursively(String directory) throws IOException {

		// pre-condition
		if (StringUtils.isBlank(directory)) {
			throw new NullPointerException("directory");
		}

		final List<String> result = new ArrayList<>();

		Path root = Paths.get(directory);
		if (!isDirectory2(root)) {
			return result;
		}

		Files.walkFileTree(root, new SimpleFileVisitor<Object>() {
			// collect is not an override; it is reached only through visitFile. Directories still
			// reach visitFile when the depth limit stops descent, which is why the isDirectory
			// check is present.
			public FileVisitResult collect(Path path, BasicFileAttributes attr) throws IOException {
				if (!attr.isDirectory()) {
					int rootCount = root.getNameCount();
					int pathCount = path.getNameCount();
					// Result names are relative to root, e.g. root "/a" and file "/a/b/c.txt" give
					// "b/c.txt". The name count only matches if root is written the same way as
					// the walked paths.
					if (rootCount < pathCount) {
						result.add(path.subpath(rootCount, pathCount).toString());
					} else {
						result.add(path.getFileName().toString());
					}
				}
				return FileVisitResult.CONTINUE;
			}

			@Override
			public FileVisitResult visitFile(Object file, BasicFileAttributes attr) throws IOException {
				return collect(((Path) file), attr);
			}
		});

		return result;
	}

	/**
	 * get all file names in given directory (excludes subfolder names - just list file names).
	 * 
	 * @param directory
	 *            pathname to list, must not be <code>null</code>.
	 * @return list of file names (incl. any file suffix and name).
	 * 
	 * @throws IOException
	 *             if operation failed to list contents.
	 */
	public static List<String> listFileNames(String directory) throws IOException {
		if (StringUtils.isBlank(directory)) {
			throw new NullPointerException("directory");
		}

		final List<String> result = new ArrayList<>();

		Path root = Paths.get(directory);
		if (!isDirectory2(root)) {
			return result;
		}

		try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(root)) {
			for (Path path : directoryStream) {
				// isDirectory follows links, so a link to a directory is left out, while a
				// dangling link is listed.
				if (!path.toFile().isDirectory()) {
					result.add(path.getFileName().toString());
				}
			}
		}

		return result;
	}

	/**
	 * Ensure that the directory tree exists, create any missing.
	 * 
	 * @param baseDir
	 *            Base directory, to which all other directories are relative, must not be <code>null</code>.
	 * @param relativeDir
	 *            Relative directory, to create, must not be <code>null</code>.
	 * 
	 * @throws IOException
	 *             If i/o operation fails.
	 */
	public static void createDirectoryTree(Path baseDir, Path relativeDir) throws IOException {

		if (relativeDir == null) {
			return;
		}
		// Recurses from the top down, so each ancestor exists before its child is created. A null
		// relativeDir ends the recursion.
		Path parent = relativeDir.getParent();
		if (parent != null) {
			createDirectoryTree(baseDir, parent);
		}
		Path fullDir = baseDir.resolve(relativeDir);
		// Between the check and createDirectory, another creator can win the race; createDirectory
		// then throws FileAlreadyExistsException.
		if (Files.notExists(fullDir)) {
			Logs.UTIL.trace(String.format("Creating directory %s", fullDir));
			Files.createDirectory(fullDir);
		}
	}

	// private intface
	// -------------------------------------------------------------------

	/**
	 * Lists files matching a certain pattern, given as regular expression, in a given directory.
	 * 
	 * @param directory
	 *            <code>File</code> to read. Must not be null.
	 * @param fileNamePattern
	 *            Regular expression the contained file shall match. Must not be null.
	 * @return The matching files or an empty array, if no file matches. Never returns null.
	 */
	private static File[] listFilesMatching(File directory, String fileNamePattern) {

		// pre-condition
		if ((directory == null) || (fileNamePattern == null)) {
			throw new NullPointerException("directory and/or pattern is null.");
		}

		final Pattern pattern = java.util.regex.Pattern.compile(fileNamePattern);

		File[] matchingFiles = directory.listFiles(new FileFilter() {

			@Override
			public boolean accept(File file) {
				// Directories and unreadable files are filtered out. The name has to match
				// completely.
				return (file.isFile()) && (file.canRead()) && (pattern.matcher(file.getName()).matches());
			}
		});

		if (matchingFiles == null) {
			matchingFiles = new File[0];
		}

		return matchingFiles;
	}

	private static String getSuffix(String completeFileName) {

		String result = "";
		int position = completeFileName.lastIndexOf(EXTENSION_SEPARATOR);
		// position > 0 means a leading-dot name such as ".xml" has no suffix. A trailing dot gives
		// "".
		if ((position > 0) && (position < (completeFileName.length() - 1))) {
			result = completeFileName.substring(position + 1);
		}

		return result;
	}

	private static boolean isExistingDirectory(File dir) {
		return dir.exists() && dir.isDirectory();
	}

	/**
	 * Do the actual task of adding to the archive processing all files and empty folders.
	 * 
	 * @param aos
	 *            archive output stream, must not be <code>null</code>.
	 * @param children
	 *            list of file names to process, relative to the 'parent' parameter.
	 * @param parent
	 *            parent directory, which is parent of every child entry.
	 * @param entry
	 *            zip archive entry, might be <code>null</code> (relative path to source path).
	 */
	private static void addToArchive(ArchiveOutputStream aos, String[] children, Path parent, Path entry) throws IOException {
		for (String c : children) {
			File curFile = parent.resolve(c).toFile();
			String curName = curFile.getName();
			if (curFile.isDirectory()) {
				// Children of a directory entry are handled inline here; only nested directories
				// recurse. Empty directories get no entry, and list() may return null on an I/O
				// error.
				for (String child : curFile.list()) {
					// Entry names come from the File path separator, so they contain backslashes
					// on Windows.
					Path p = ((entry != null) ? entry.resolve(c) : Paths.get(c)).resolve(child);
					Path curAbsolutePath = curFile.toPath().resolve(child);
					File f = curAbsolutePath.toFile();
					if (!f.isDirectory()) { // No empty directories yet
						String tname = p.toString();
						// Despite the variable name, this is a zip entry.
						ZipArchiveEntry tarEntry = new ZipArchiveEntry(tname);
						aos.putArchiveEntry(tarEntry);
						try (FileInputStream fis = new FileInputStream(curAbsolutePath.toFile())) {
							IOUtils.copy(fis, aos);
						}
						aos.closeArchiveEntry();
					} else {
						// p is passed as the entry prefix so that files in deeper levels keep
						// their relative path inside the archive.
						addToArchive(aos, f.list(), curAbsolutePath, p);
					}
				}
			} else {
				String fname;
				if (entry != null) {
					// entry holds the relative path from the archive root when this is a recursive
					// call; at the top level it is null and the bare name is used.
					fname = entry.resolve(curName).toString();
				} else {
					fname = curName;
				}
				ZipArchiveEntry zipEntry = new ZipArchiveEntry(fname);
				aos.putArchiveEntry(zipEntry);
				try (FileInputStream fis = new FileInputStream(curFile)) {
					IOUtils.copy(fis, aos);
				}
				aos.closeArchiveEntry();
			}
		}
	}

	// some file utilities
	// -------------------------------------------------------------------

	/**
	 * add an extension to a given filename. This method is designed to ensure that one and only one extensions gets
	 * added for fileFormat parameter.
	 * 
	 * @param fileName
	 *            filename to (concat) to, must not be <code>blank</code>.
	 * @param fileFormat
	 *            file format, must not be <code>blank</code>.
	 * 
	 * @return filemane with added extension.
	 */
	public static String appendExtension(String fileName, String fileFormat) {

		// pre-condition check
		if (StringUtils.isBlank(fileName)) {
			throw new NullPointerException("fileName is blank");
		}
		if (StringUtils.isBlank(fileFormat)) {
			throw new NullPointerException("fileFormat is blank");
		}

		StringBuilder fileNameBuilder = new StringBuilder();
		// Always true after the checks above, so the generateFileName branch is never reached.
		if (StringUtils.isNotBlank(fileName)) {
			// The name is sanitized before the suffix test, and sanitizing turns an existing dot
			// into '_'. So "a.xml" with "xml" becomes "a_xml.xml".
			fileNameBuilder.append(sanitizeFileName(fileName));

			// ensure that format has a 'dot' (extension separator) as prefix
			StringBuilder fileExtBuilder = new StringBuilder();
			if (fileFormat.charAt(0) != '.') {
				fileExtBuilder.append('.');
			}
			fileExtBuilder.append(fileFormat);

			// ends with format, don't add to name
			if (!fileNameBuilder.toString().endsWith(fileExtBuilder.toString())) {
				fileNameBuilder.append(fileExtBuilder.toString());
			}

			return fileNameBuilder.toString();
		} else {
			return generateFileName(null, null, fileFormat);
		}
	}

	/**
	 * Generate a unique name. Format is &lt;uid&gt;.&lt;extension&gt;
	 * 
	 * @param extension
	 *            the file extension.
	 * @return the generated file name.
	 */
	public static String generateUniqueName(String extension) {

		// generate a unique name
		String result = StringUtil.createUID();

		// append extension, if given
		if (StringUtils.isNotBlank(extension)) {
			result += "." + extension;
		}

		return result;
	}

	/**
	 * rename a file referenced by 'path' to a given 'newName'.
	 * 
	 * @param path
	 *            path to file, to rename, must not be <code>null</code>.
	 * @param newName
	 *            file name.
	 * 
	 * @return {@link Path} to new file.
	 * 
	 * @throws IOException
	 *             if file rename operation fails.
	 */
	public static Path renameFile(Path path, String newName) throws IOException {
		// Files.move with no options fails with FileAlreadyExistsException if the target exists.
		return Files.move(path, path.resolveSibling(newName));
	}

	/**
	 * copy files, file tree from source to target directory.
	 * 
	 * @param sourceDirectory
	 *            source directory, must not be <code>null</code>.
	 * @param destinationDirectory
	 *            destination directory, must not be <code>null</code>.
	 * 
	 * @return <code>true</code> if operation has been finished successfully, otherwise <code>false</code>.
	 * 
	 * @throws UncheckedException
	 *             if any error occurs.
	 */
	public static boolean copyRecursively(String sourceDirectory, String destinationDirectory) {
		try {
			// Individual file copy failures are only logged inside copyFileTree, so true can be
			// returned after a partial copy.
			copyFileTree(new File(sourceDirectory), new File(destinationDirectory));
		} catch (Throwable t) {
			throw new UncheckedException("failed to copy recusive (from: " + sourceDirectory + ", to: " + destinationDirectory + ")", t, null);
		}

		return true;
	}

	/**
	 * get URL reference for a given file instance.
	 * 
	 * @param file
	 *            file to get URL from, must not be <code>null</code>.
	 * 
	 * @return URL reference to passed file
	 * 
	 * @throws UncheckedException
	 *             if passed file can not be converted to an URL
	 */
	public static URL toUrl(File file) {

		try {
			return file.toURI().toURL();
		} catch (Throwable t) {
			throw new UncheckedException("File not found: " + file, t, LOG_ERROR_CODE.MISSING_FILE);
		}
	}

	// config file methods
	// -------------------------------------------------------------------

	/**
	 * Store the properties in a configuration file named 'fileName'. An existing configuration file will be
	 * overwritten.
	 * 
	 * @param fileName
	 *            the configuration file name.
	 * @param properties
	 *            the properties to store.
	 */
	public static void storeProperties(String fileName, Properties properties) {
		OutputStream outputStream = null;
		File configurationFile = null;
		try {
			configurationFile = new File(FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), fileName);
			// Opens in truncate mode, so the previous content is lost even if store fails later.
			outputStream = openOutputStream(configurationFile);
			// A null comment writes only the timestamp header line.
			final String comment = null;
			properties.store(outputStream, comment);
		} catch (Throwable t) {
			throw ThrowableUtil.create("Failed to write in the configuration file " + configurationFile, t);
		} finally {
			closeQuietly(outputStream);
		}
	}

	/**
	 * Write the configuration bytes 'configs' in a configuration file named 'fileName'. Note that the configuration
	 * bytes overwrite the existing configuration file.
	 * 
	 * @param fileName
	 *            the configuration file name.
	 * @param configs
	 *            the configuration bytes.
	 */
	public static void writeConfigBytes(String fileName, byte[] configs) {
		OutputStream outputStream = null;
		try {
			File configFile = new File(FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), fileName);
			// The result of exists is ignored; createNewFile is harmless when the file is already
			// there, because the stream below truncates it anyway.
			configFile.exists();
			configFile.createNewFile();
			outputStream = openOutputStream(configFile);
			outputStream.write(configs);
		} catch (Throwable t) {
			throw ThrowableUtil.create("Failed to write in the configuration file " + fileName, t);
		} finally {
			closeQuietly(outputStream);
		}
	}

	// quite methods
	// -------------------------------------------------------------------
	/**
	 * Make sure that directory exists. When directory could not be created, exception will be thrown.
	 * 
	 * @param directory
	 *            directory, which has to exist.
	 */
	public static void ensureDirectoryExists(File directory) {
		Throwable throwable = null;
		try {
			// directoryExists comes first because mkdirs returns false for an existing directory.
			// An existing regular file at that path causes the throw.
			if (directoryExists(directory) || directory.mkdirs()) {
				return;
			}
		} catch (Throwable t) {
			throwable = t;
		}

		// Reached on either a false result or an exception; throwable stays null in the false
		// case.
		throw new UncheckedException("Can not create the directory " + directory, throwable, LOG_ERROR_CODE.CAN_NOT_WRITE_FILE);
	}

	/**
	 * Delete the resource only if the parent exists. Throw an exception otherwise.
	 * 
	 * @param resource
	 *            resource to delete
	 */
	public static void deleteResource(File resource) {
		// A null parent, as for a bare file name, throws NullPointerException here. The result of
		// delete is ignored.
		if (directoryExists(resource.getParentFile())) {
			resource.delete();
		} else {
			throw ThrowableUtil.create("not allowed to delete resource: " + resource, null);
		}
	}

	/**
	 * Delete the resource only if the parent exists. Don't throw any exception otherwise, but just log a warning.
	 * 
	 * @param resource
	 *            resource to delete
	 */
	public static void deleteResourceQuietly(File resource) {
		if (directoryExists(resource.getParentFile())) {
			resource.delete();
		} else {
			ThrowableUtil.logWarning(Logs.UTIL, "Not allowed to delete resource: " + resource, null);
		}
	}

	/**
	 * clean up contents of 'folder' (delete them). Files ending with ".config" are kept.
	 * 
	 * @param folder
	 *            folder to clean up.
	 * 
	 * @throws UncheckedException
	 *             if clean up failed.
	 */
	public static void cleanFolder(File folder) {
		if (directoryExists(folder)) {
			// File.delete does not remove non-empty subdirectories; such entries stay in place
			// without notice. The suffix test is case sensitive.
			for (File file : folder.listFiles()) {
				if (!file.getAbsolutePath().endsWith(".config")) {
					file.delete();
				}
			}
		} else {
			throw ThrowableUtil.create("not allowed to clean up folder: " + folder, null);
		}
	}

	/**
	 * Delete files in the given folder that match the pattern. The NIO API only gives the last modified and creation
	 * date properties, so this method use only the last modified, even for the maxAge parameter.
	 * 
	 * @param folder
	 *            the full path of the folder to clean
	 * @param filePatern
	 *            the pattern of file names to delete
	 * @param maxAge
	 *            the maximum age in miliseconds of files to be kept in the folder.
	 */
	public static void deleteOldFiles(File folder, String filePatern, long maxAge) {
		String filePath = null;
		long currentTimeMillis = System.currentTimeMillis();
		if (directoryExists(folder)) {
			try {
				// One failure, such as an invalid regex or a canonical path error, ends the whole
				// loop, so later files are not processed.
				for (File file : folder.listFiles()) {
					filePath = file.getCanonicalPath();
					// This is the file's age in milliseconds; files strictly older than maxAge are
					// deleted. A missing file has lastModified 0, which makes it look very old.
					long lastModifiedTime = currentTimeMillis - file.lastModified();
					if (Pattern.matches(filePatern, file.getName()) && (lastModifiedTime > maxAge)) {
						file.delete();
					}
				}
			} catch (Throwable t) {
				ThrowableUtil.logWarning(Logs.UTIL, "The file '" + filePath + "' could not be deleted.", t);
			}
		} else {
			ThrowableUtil.logWarning(Logs.UTIL, "Not allowed to remove files from folder: " + folder, null);
		}
	}

	/**
	 * sanitizes a name for a file.
	 * 
	 * @param name
	 *            name to sanitize.
	 * 
	 * @return sanitized name.
	 */
	public static String sanitizeFileName(String name) {
		if (StringUtils.isBlank((name))) {
			throw new IllegalArgumentException("name");
		}

		// The umlaut replacements come first, so they survive the final rule that maps every other
		// character, including dots and spaces, to '_'.
		return name.replaceAll("Ä", "Ae").replaceAll("Ö", "Oe").replaceAll("Ü", "Ue").replaceAll("ä", "ae").replaceAll("ö", "oe")
				.replaceAll("ü", "ue").replaceAll("ß", "ss").replaceAll("[^A-Za-z0-9\\-]", "_");
	}

	/**
	 * close a stream without any exception.
	 * 
	 * @param stream
	 *            stream to close.
	 */
	public static void closeQuietly(Closeable stream) {
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (Throwable t) {
			// no exceptions intended here
			ThrowableUtil.create(t).log();
		}
	}

	/**
	 * check the source, wether or not it can be accessed (read).
	 * 
	 * @param sourcePath
	 *            path to check, returned path will be null if it does not exist or cannot be read.
	 * @return checked path.
	 */
	public static Path getReadablePath(Path sourcePath) {

		// pre-condition
		if (sourcePath == null) {
			return null;
		}

		if ((sourcePath.toFile().exists()) && (sourcePath.toFile().canRead())) {
			return sourcePath;
		}

		return null;
	}

	/**
	 * normalize a given path, replacing backslash with slash. * <p/>
	 * Example, all paths specified below will be mapped to /this/is/an/example/path.xml:
	 * <ul>
	 * <li>/./this/is/an/example/path.xml</li>
	 * <li>\this\is\an\example\path.xml</li>
	 * <li>/this/is//an/example/path.xml</li>
	 * <li>/this/is/an/./example/path.xml</li>
	 * <li>/this/is/an/./example/path.xml</li>
	 * <li>/this/is/an/../../this/is/an/example/path.xml</li>
	 * </ul>
	 * 
	 * @param path
	 *            path to normalize, might be a client based path or a web url (http).
	 * @return normalized path, or the passed path if it is blank or a web url.
	 */
	public static String normalizePath(String path) {

		if (StringUtils.isBlank(path)) {
			return path;
		}

		if (UrlUtils.isHttpUrl(path)) {
			// don't normalize a "http"-protected path
			return path;
		}

		// On Windows, an input like "C:/a" becomes "C:/a"; on Unix, backslashes are legal name
		// characters and are not treated as separators before normalizing, so "\a\..\b" keeps its
		// "..".
		return Paths.get(path).normalize().toString().replace('\\', '/');
	}

	// helper methods
	// -------------------------------------------------------------------

	/**
	 * Copies all files within the file tree by this source file to the destination file.
	 * 
	 * @param source
	 *            source path, must not be <code>null</code>.
	 * @param destination
	 *            target path, must not be <code>null</code>.
	 * 
	 * @throws IOException
	 *             if copy process fails.
	 */
	private static void copyFileTree(File source, File destination) throws IOException {
		if (source.isDirectory()) {
			// create directory, if not exists
			if (!source.exists()) {
				source.mkdir();
			}

			// create destination directory, if not exists
			if (!destination.exists()) {
				destination.mkdirs();
			}

			// descend to next directory
			String files[] = source.list();
			for (String file : files) {
				File srcFile = new File(source, file);
				File destFile = new File(destination, file);

				copyFileTree(srcFile, destFile);
			}
		} else {
			// copy files (FILE -> FILE) - commons-io has a utils for that
			try (InputStream inputFile = new FileInputStream(source); OutputStream outputFile = new FileOutputStream(destination)) {
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at the end of the stream; 0 cannot occur for a non-empty buffer,
				// so > 0 is enough as the loop condition.
				while ((len = inputFile.read(buf)) > 0) {
					outputFile.write(buf, 0, len);
				}
			} catch (Throwable ex) {
				// NOSONAR if an error occurs, log and continue
				ThrowableUtil.logWarning(Logs.UTIL, "failed to copy file (" + source + ")", ex);
			}
		}
	}

	private static OutputStream openOutputStream(File configurationFile) {
		try {
			return new BufferedOutputStream(new FileOutputStream(configurationFile));
		} catch (Throwable t) {
			throw ThrowableUtil.create("Can not write the file " + configurationFile, t, LOG_ERROR_CODE.CAN_NOT_WRITE_FILE);
		}
	}

	private static boolean directoryExists(File directory) {
		// Unlike createDirectories, this helper throws NullPointerException on a null argument.
		return directory.exists() && (directory.isDirectory());
	}
}
