package com.tormerel.commons.util;

import com.tormerel.commons.FileType;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.nio.file.CopyOption;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.MimetypesFileTypeMap;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File system helper tool.
 * <p>
 * The helper supports {@code read, write & delete} operations.
 * </p>
 */
public final class FileSystemUtil {

	static Logger log = LoggerFactory.getLogger(FileSystemUtil.class);

	/**
	 * Maps a separator ("/" or "\\") to a full-match pattern for a path that uses it: an optional
	 * drive prefix such as "C:\" or "C:/", then segments of letters, digits, '_' and '.'. Spaces,
	 * '-' and other characters make a value fail.
	 */
	protected static final Map<String, Pattern> SEPARATOR_PATTERNS_BY_SEPARATOR;

	// initialize pattern map for supported directory separators
	static {
		// linux: /xyz, windows: C:\xyz, ...
		var patternBaseFormat = "^([a-zA-Z]{1}:\\%s)?[a-zA-Z0-9_.]*(\\%s[a-zA-Z0-9_.]*)*$";
		SEPARATOR_PATTERNS_BY_SEPARATOR = new HashMap<>();
		SEPARATOR_PATTERNS_BY_SEPARATOR.put("/",
				Pattern.compile(String.format(patternBaseFormat, "/", "/")));
		SEPARATOR_PATTERNS_BY_SEPARATOR.put("\\",
				Pattern.compile(String.format(patternBaseFormat, "\\", "\\")));

	}

	private FileSystemUtil() {
		// static tools class, no constructor
	}

	/**
	 * Deletes all files and subdirectories under {@code directory}.
	 * <p>
	 * @param directory The directory to clean.
	 * @return {@code true} if the directory was cleaned
	 */
	public static boolean cleanDir(File directory) {
		// checkPath requires read access, so an unreadable directory returns false without being
		// cleaned. cleanDirectory failure is logged and turned into false.
		if ((directory == null) || (!checkPath(directory.toPath()))) {
			return false;
		}
		try {
			FileUtils.cleanDirectory(directory);
			return true;
		} catch (IOException ioe) {
			log.warn("unable to clean directory: " + directory, ioe);
			return false;
		}
	}

	/**
	 * Deletes given {@code directory} recursive.
	 *
	 * @param directory The directory to delete.
	 */
	public static boolean deleteDir(File directory) {
		if ((directory == null) || (!checkPath(directory.toPath()))) {
			return false;
		}
		// The directory must be emptied first because File.delete removes only empty directories.
		// A failed clean leaves it in place and returns false.
		if (!FileSystemUtil.cleanDir(directory)) {
			return false;
		} else {
			return directory.delete();
		}
	}

	/**
	 * Gets files from given {@code directory} and using given {@code pattern}.
	 *
	 * @param directory the directory
	 * @param pattern   the pattern
	 * @return the files of the given directory, as an array. Or an empty array, if only non matching patterns are in the given directory.
	 */
	public static File[] getFilesFromDir(File directory, String pattern) {
		if ((directory == null) || (pattern == null)) {
			throw new NullPointerException(
					"directory and/or pattern is null.");
		}
		Pattern p = Pattern.compile(pattern);

		File[] result = directory.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return pathname.isFile() && pathname.canRead()
						&& p.matcher(pathname.getName()).matches();
			}
		});
		if (result == null) {
			result = new File[0];
		}
		return result;
	}

	/**
	 * Gets all files matching the given {@code pattern} from the given {@code directory} recursively.
	 *
	 * @param directory the directory
	 * @param pattern   the pattern the file names have to match
	 * @return the files from directory recursive
	 */
	public static File[] getFilesFromDirRecursive(File directory, String pattern) {
		// The LinkedHashSet keeps order: the current directory's files first, then each
		// subdirectory in sorted name order, depth first. A null directory throws from
		// getFilesFromDir before any listing.
		Collection<File> files = new LinkedHashSet<>();
		files.addAll(Arrays.asList(getFilesFromDir(directory, pattern)));
		Collection<String> subDirs = getSortedSubDirs(directory.toPath());
		for (String subDir : subDirs) {
			files.addAll(Arrays.asList(getFilesFromDirRecursive(
					directory.toPath().resolve(subDir).toFile(), pattern)));
		}
		File[] fArray = new File[files.size()];
		return files.toArray(fArray);
	}

	/**
	 * Gets all files from the given {@code directory} recursively.
	 *
	 * @param directory the directory
	 * @return the files, as an array.
	 */
	public static File[] getFilesFromDirRecursive(File directory) {
		Collection<File> files = new LinkedHashSet<>();
		// The pattern-less getFilesFromDir includes subdirectories as well as files, so
		// directories also appear in the result, each once, next to their contents.
		files.addAll(Arrays.asList(getFilesFromDir(directory)));
		Collection<String> subDirs = getSortedSubDirs(directory.toPath());
		for (String subDir : subDirs) {
			files.addAll(Arrays.asList(getFilesFromDirRecursive(directory.toPath().resolve(subDir).toFile())));
		}
		File[] fArray = new File[files.size()];
		return files.toArray(fArray);
	}

	/**
	 * Retrieves all XML files from given {@code directory} and returns each as {@link File}.
	 *
	 * @param directory {@link File} directory
	 * @return all XML files from {@code directory}
	 */
	public static Collection<File> getXmlFilesFromDir(File directory) {
		Validate.notNull(directory);

		Set<File> xmlFiles = new LinkedHashSet<>();
		// Uses the same loose ".+.(xml)" pattern as isValidXmlName, applied to bare file names.
		File[] files = getFilesFromDir(directory, "(?i).+.(xml)");
		for (File file : files) {
			xmlFiles.add(file);
		}
		return Collections.unmodifiableSet(xmlFiles);
	}

	/**
	 * Reads a {@code XML} file from given {@link Path}.
	 *
	 * @param path {@link Path} of {@code XML} file
	 * @return the {@code XML} {@link File}.
	 */
	public static File getXmlFile(Path path) {
		Validate.notNull(path);
		if (!isValidXmlName(path.toString())) {
			return null;
		}
		return FileSystemUtil.getFile(path);
	}

	/**
	 * Reads a {@code XML} file from given {@link Path} directory and {@code filename}.
	 *
	 * @param path     {@link Path} of {@code XML} file
	 * @param filename name of the {@code XML} file
	 * @return the {@code XML} {@link File}.
	 */
	public static File getXmlFile(Path path, String filename) {
		Validate.notNull(path);
		Validate.notBlank(filename);
		return getXmlFile(Paths.get(path.toString(), filename));
	}

	/**
	 * Reads names of subdirectories from given {@link Path}.
	 * <p>
	 * Note: Only the names of direct subdirectories will be returned.
	 * </p>
	 *
	 * @param path {@link Path} of subdirectories
	 * @return a {@link Collection} of names of alphabetical sorted names of all subdirectories
	 */
	public static Collection<String> getSortedSubDirs(Path path) {
		Validate.notNull(path);

		Collection<String> availableSubDirs = new LinkedHashSet<>();
		// list returns null for a missing or unreadable path. ArrayUtils.isEmpty covers that, so
		// callers get an empty collection.
		String[] directories = path.toFile().list(new FilenameFilter() {
			@Override
			public boolean accept(File current, String name) {
				File f = new File(current, name);
				return f.isDirectory();
			}
		});
		if (ArrayUtils.isEmpty(directories)) {
			return availableSubDirs;
		}
		Arrays.sort(directories);
		availableSubDirs.addAll(Arrays.asList(directories));
		return availableSubDirs;
	}

	public static Collection<String> getSortedSubDirsWithoutPrefixByName(Path path) {
		return getSortedSubDirsWithPrefixByName(null, path);
	}

	/**
	 * Reads names of subdirectories from given {@link Path}.
	 * <p>
	 * Note: Only the names of direct subdirectories will be returned.
	 * </p>
	 *
	 * @param prefix prefix of the sub directory, if null then no prefix is needed
	 * @param path   {@link Path} of subdirectories
	 * @return a {@link Collection} of names of alphabetical sorted names of sub directories with given {@code prefix}
	 */
	public static Collection<String> getSortedSubDirsWithPrefixByName(final String prefix, Path path) {
		Validate.notNull(path);

		Collection<String> availableSubDirs = new LinkedHashSet<>();
		String[] directories = path.toFile().list(new FilenameFilter() {
			@Override
			public boolean accept(File current, String name) {
				File f = new File(current, name);
				if (!f.isDirectory()) {
					return false;
				}
				if (StringUtils.isBlank(prefix)) {
					Pattern p = Pattern.compile("^[0-9]+$");
					Matcher m = p.matcher(f.getName());
					return m.find();
				}
				Pattern p = Pattern.compile(String.format("^%s_[0-9]+$", prefix));
				Matcher m = p.matcher(f.getName());
				return m.find();
			}
		});
		if (ArrayUtils.isEmpty(directories)) {
			return availableSubDirs;
		}
		Arrays.sort(directories);
		availableSubDirs.addAll(Arrays.asList(directories));
		return availableSubDirs;
	}

	/**
	 * Counts the number of all files in the given directory including subdirs.
	 *
	 * @param directory path of the directory to count number of files.
	 * @return number of files
	 */
	public static int countFilesInDirectory(File directory) {
		int count = 0;

		// listFiles returns null for a non-directory or an unreadable directory, which throws a
		// NullPointerException here, including inside recursion.
		for (File file : directory.listFiles()) {
			if (file.isFile()) {
				count++;
			}
			if (file.isDirectory()) {
				count += countFilesInDirectory(file);
			}
		}

		return count;
	}

	/**
	 * Gets a list of files from the given {@code directory}.
	 *
	 * @param directory the directory
	 * @return the files of the given directory, as an array.
	 */
	public static File[] getFilesFromDir(File directory) {
		Validate.notNull(directory);
		File[] result = directory.listFiles();
		if (result == null) {
			result = new File[0];
		}
		return result;
	}

	public static File getFile(Path path) {
		if (!checkPath(path)) {
			return null;
		}
		return path.toFile();
	}

	/**
	 * Creates a (new) file in given {@code directory} as {@link Path}.
	 * <p>
	 * Note: If the {@code directory} does not yet exist, this is automatically created.
	 * </p>
	 *
	 * @param directory absolute path of the directory where to create the file
	 * @param filename  name of the file to create
	 * @return file at given {@code directory}
	 */
	public static File createFile(Path directory, String filename) {
		Validate.notNull(directory);
		if (!checkOrCreateDirectory(directory.toFile())) {
			throw new RuntimeException("can not create directory: " + directory);
		}

		// An unreadable existing file is treated as absent. createNewFile then returns false and a
		// RuntimeException is thrown. A readable one is deleted and recreated, so its content is
		// always discarded.
		File resultFile = directory.resolve(filename).toFile();
		try {
			if (!resultFile.canRead()) {
				if (resultFile.createNewFile()) {
					log.trace("file created: " + resultFile);
					return resultFile;
				}
			} else {
				if (!resultFile.delete()) {
					throw new RuntimeException("delete file error: " + resultFile);
				} else if (resultFile.createNewFile()) {
					log.trace("file overwritten: " + resultFile);
					return resultFile;
				}
			}
			throw new RuntimeException("create file error: " + resultFile);
		} catch (IOException e) {
			throw new RuntimeException("file IO error: " + resultFile, e);
		}
	}

	/**
	 * The name is a random UUID, with ".ext" appended only when an extension is given, e.g. "pdf"
	 * gives "<uuid>.pdf".
	 */
	public static String createRandomFilename(String fileExtension) {
		String newFilename = UUID.randomUUID().toString();
		if (StringUtils.isNotBlank(fileExtension)) {
			newFilename = newFilename + "." + fileExtension;
		}
		return newFilename;
	}

	/**
	 * Copies given {@code files} to {@code directory}.
	 *
	 * @param files     array of {@link File}
	 * @param directory ready to write target directory
	 * @return return {@code true} only if all given {@code files} are copied successfully.
	 * @throws IOException thrown in case of any IO exception
	 */
	public static boolean copyFiles(File[] files, Path directory, CopyOption[] options) throws IOException {
		if (ArrayUtils.isEmpty(files)) {
			return true;
		}
		if (!checkDirectory(directory)) {
			return false;
		}

		boolean ok = true;
		boolean opOk = true;
		for (File f : files) {
			// The loop continues after a failed copy so the other files are still tried. An
			// IOException stops it at once. Each target is named by the source's file name, so
			// duplicate names overwrite each other only if options permit it.
			opOk = copyFile(f, directory.resolve(f.getName()).toFile(), options);
			if (!opOk) {
				ok = false;
			}
		}
		return ok;
	}

	/**
	 * Copies given {@code source} file to {@code target}.
	 *
	 * @param source  source file
	 * @param target  target file
	 * @param options options
	 * @return return {@code true} if source is successfully copied to target.
	 * @throws IOException thrown in case of any IO exception
	 */
	public static boolean copyFile(File source, File target, CopyOption[] options) throws IOException {
		// symbolic link?
		if (Files.isSymbolicLink(source.toPath())) {
			log.warn("ignore symbolic link: " + source.toPath());
			return false;
		}
		// Symbolic links are refused before copying. After the copy, the source's modified and
		// creation times are written onto the target with access time left unchanged (null). If
		// either time could not be read, getMillis throws a NullPointerException.
		Files.copy(source.toPath(), target.toPath(), options);
		DateTime creationTimeSource = FileSystemUtil.getCreationTime(source);
		DateTime lastModifiedTimeSource = FileSystemUtil.getLastModifiedTime(source);
		Files.getFileAttributeView(target.toPath(), BasicFileAttributeView.class).setTimes(
				FileTime.fromMillis(lastModifiedTimeSource.getMillis()), null,
				FileTime.fromMillis(creationTimeSource.getMillis()));

		// make the target readable and writable for its owner
		if (!target.setReadable(true)) {
			log.error("can not set permission 'read' for file: " + target);
			return false;
		}
		if (!target.setWritable(true)) {
			log.error("can not set permission 'write' for file: " + target);
			return false;
		}
		return true;
	}

	/**
	 * Copies all files from given directory {@code from} to given {@code to} directory.
	 *
	 * @param from source directory
	 * @param to   target directory
	 * @return return {@code true} only if all given {@code files} are copied successfully.
	 * @throws IOException thrown in case of any IO exception
	 */
	public static boolean copyAllFiles(Path from, Path to) throws IOException {
		if ((from == null) || (to == null)) {
			return false;
		}
		if (!checkPath(from)) {
			return false;
		}
		// symbolic link?
		if (Files.isSymbolicLink(from)) {
			return false;
		}
		if (!checkOrCreateDirectory(to.toFile())) {
			return false;
		}
		// Only the direct entries of from are copied, not recursively. A subdirectory is passed to
		// Files.copy, which creates an empty directory at the target, or fails when one already
		// exists there and is not empty.
		for (File file : getFilesFromDir(from.toFile())) {
			Files.copy(file.toPath(), Paths.get(to.toString(), file.getName()),
					StandardCopyOption.REPLACE_EXISTING,
					StandardCopyOption.COPY_ATTRIBUTES);
		}
		return true;
	}

	/**
	 * Is possible to read {@code path}?
	 *
	 * @param path {@link Path} to check
	 * @return {@code true} {@code directory} is possible to read
	 */
	public static boolean checkPath(Path path) {
		Validate.notNull(path);
		try {
			// Returns false, not an exception, for a missing path, because canRead is false when
			// nothing exists.
			return path.toFile().canRead();
		} catch (SecurityException se) {
			log.error("no read permission for path: " + path.toString(), se);
			return false;
		}
	}

	/**
	 * Checks if provided {@code directory} exists and is a directory.
	 *
	 * @param directory {@link Path} to check
	 * @return {@code true} if {@code directory} exists and is a directory
	 */
	public static boolean checkDirectory(Path directory) {
		Validate.notNull(directory);
		try {
			return canAccessDirectory(directory.toFile());
		} catch (SecurityException se) {
			log.error("no permissions for operations on directory: " + directory,
					se);
			return false;
		}
	}

	/**
	 * Checks if provided {@code directory} exists and is a directory.
	 * Creates the {@code directory} if it is not existing.
	 *
	 * @param directory to check
	 * @return {@code true} if {@code directory} exists as directory or was created
	 */
	public static boolean checkOrCreateDirectory(File directory) {
		Validate.notNull(directory);
		try {
			// Succeeds when the directory already exists or mkdirs creates it. A regular file at
			// that path gives false.
			return canAccessDirectory(directory) || directory.mkdirs();
		} catch (SecurityException se) {
			log.error("no permissions for operations on directory: " + directory, se);
			return false;
		}
	}

	/**
	 * Returns the creation date time of given {@code file}.
	 *
	 * @param file {@link java.io.File} to get date and time of
	 * @return date and time or {@code null} which could not be determined
	 */
	public static DateTime getCreationTime(File file) {
		Validate.notNull(file);
		var attributes = (BasicFileAttributes) null;
		var creationTime = (FileTime) null;
		try {
			// creation time
			attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
			creationTime = attributes.creationTime();
		} catch (IOException e) {
			log.debug("creation time can not be determined for file " + file.toPath());
		}
		// Where the file system stores no creation time, the value it returns instead is used, so
		// a non-null result is not proof of a real creation time.
		return creationTime != null ? new DateTime(creationTime.toMillis()) : null;
	}

	/**
	 * Returns the last modified date time of given {@code file}.
	 *
	 * @param file {@link java.io.File} to get date and time of
	 * @return date and time or {@code null} which could not be determined
	 */
	public static DateTime getLastModifiedTime(File file) {
		Validate.notNull(file);
		var attributes = (BasicFileAttributes) null;
		var date = (FileTime) null;
		try {
			// last modified time
			attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
			date = attributes.lastModifiedTime();
		} catch (IOException e) {
			log.debug("creation time can not be determined for file " + file.toPath());
		}
		return date != null ? new DateTime(date.toMillis()) : null;
	}

	/**
	 * Returns {@code size} of the file in a human-readable format, e.g. 666 KB.
	 * <p>
	 * This method is only a wrapper of the apache FileUtils method.
	 * </p>
	 *
	 * @param file {@link java.io.File} to retrieve size
	 * @return string specifying size of the {@code file} in a human readable format like byte, KB, MB, etc.
	 */
	public static String getHumanReadableSize(File file) {
		Validate.notNull(file);
		return FileUtils.byteCountToDisplaySize(file.length());
	}

	/**
	 * Returns {@code size} of the file in a human-readable format.
	 * <p>
	 * This method is only a wrapper of the apache FileUtils method.
	 * </p>
	 * @param numberOfBytes representation of byte
	 * @return string specifying size of the {@code file} in a human readable format like byte, KB, MB, etc.
	 */
	public static String getHumanReadableSize(long numberOfBytes) {
		return FileUtils.byteCountToDisplaySize(numberOfBytes);
	}

	/**
	 * Returns the {@code size} of {@code file}.
	 *
	 * @param file file object
	 * @return size of file
	 */
	public static long getSize(File file) {
		Validate.notNull(file);
		return file.length();
	}

	/**
	 * Returns the name of {@code file}.
	 *
	 * @param file file object
	 * @return name of the given {@code file}
	 */
	public static String getName(File file) {
		Validate.notNull(file);
		return file.getName();
	}

	/**
	 * Returns the name of the file by given {@code path}.
	 * <code>
	 * Examples:
	 *
	 * some_file.txt == getFileNameFromPath("/opt/mypath./myfile/some_file.txt");
	 * some          == getFileNameFromPath("some");
	 *
	 * null == getFileNameFromPath(null);
	 * null == getFileNameFromPath("  ");
	 * </code>
	 *
	 * @param path to analyze
	 * @return the name of the file (the part behind separator), or {@code null} if path is not valid.
	 */
	public static String getFileNameFromPath(String path) {
		if (StringUtils.isBlank(path)) {
			return null;
		}
		try {
			Path p = Paths.get(path.trim());
			// getFileName is null for a root such as "/". Invalid syntax for the current OS, e.g.
			// "a\0b", also gives null.
			return p == null ? null : (p.getFileName() == null ? null : p.getFileName().toString());
		} catch (InvalidPathException e) {
			return null;
		}
	}

	/**
	 * Extracts the file name from a given file name
	 *
	 * @param fileName the input file name (with path)
	 * @return the file name without the path
	 */
	public static String normalizeFileName(String fileName) {
		if (StringUtils.isEmpty(fileName)) {
			return "";
		}

		// Unlike getFileNameFromPath, this does not trim and does not catch InvalidPathException.
		// A root gives "".
		var filenamePath = Paths.get(fileName).getFileName();
		return filenamePath != null ? filenamePath.toString() : "";
	}

	/**
	 * Returns mimetype of given {@code file}.
	 * <p>
	 * The method propagates {@code application/xml} for all files with extension {@code xml}.
	 * </p>
	 * <p>
	 * The mimetype checking is realized by the file extension, the file content is not validated.
	 * </p>
	 *
	 * @param file {@link java.io.File} to retrieve mimetype
	 * @return {@code mimetype} generic string of the {@code file}.
	 */
	public static String getMimeType(File file) {
		String mimetype = "";
		if (file.canRead()) {
			// The xml case is decided by extension before MimetypesFileTypeMap is asked. A file
			// that cannot be read yields "", never null from this branch.
			if (getSuffix(file.getName()).equalsIgnoreCase("xml")) {
				mimetype = "application/xml";
			} else {
				MimetypesFileTypeMap mtMap = new MimetypesFileTypeMap();
				mimetype = mtMap.getContentType(file);
			}
		}
		return mimetype;
	}

	/**
	 * Checks for given {code filename}
	 * <ul>
	 * <li>length of {@code filename} (has to be of minimum length of 1).</li>
	 * <li>if it has valid {@code fileType} extension</li>
	 * </ul>.
	 *
	 * @param fileType {@link FileType} valid to check
	 * @param filename filename to check
	 * @return {@code true} {@code filename} is valid or {@code false}
	 */
	public static boolean hasValidFileExtension(FileType fileType,
			String filename) {
		Validate.notNull(fileType);
		if (StringUtils.isEmpty(filename)) {
			return false;
		}
		// The dot before the extension is unescaped regex and matches any character. For example,
		// with "xml", "fooxml" also matches. The extension is inserted as regex, not quoted.
		Pattern fileExtPattern = Pattern.compile(String.format("(?i).+.(%s)", fileType.getFileExtension()));
		if (!fileExtPattern.matcher(filename).matches()) {
			return false;
		}
		return true;
	}

	/**
	 * Checks for given {@code filename} {@code zip} file extension.
	 *
	 * @param filename filename to check
	 * @return {@code true} {@code filaname} has valid {@code zip} filename
	 */
	public static boolean isValidZipName(String filename) {
		if (StringUtils.isEmpty(filename)) {
			return false;
		}
		// Same unescaped-dot matching as the xml check: "myzip" matches as well as "a.zip",
		// case-insensitively.
		Pattern fileExtPattern = Pattern.compile("(?i).+.(zip)");
		if (!fileExtPattern.matcher(filename).matches()) {
			return false;
		}
		return true;
	}

	/**
	 * Checks for given {@code filename} {@code xml} file extension.
	 *
	 * @param filename filename to check
	 * @return {@code true} {@code filename} has valid XML {@code filename}
	 */
	public static boolean isValidXmlName(String filename) {
		if (StringUtils.isEmpty(filename)) {
			return false;
		}
		// "(?i)" makes "A.XML" valid. The unescaped dot also accepts "axml". At least two
		// characters are required.
		Pattern fileExtPattern = Pattern.compile("(?i).+.(xml)");
		if (!fileExtPattern.matcher(filename).matches()) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the given {@code file} if it could be read as JPG image.
	 *
	 * @param file to check
	 * @return {@link File} object
	 * @throws IOException thrown if {@code file} is unknown JPG format.
	 */
	public static File getJpgImage(File file) throws IOException {
		Validate.notNull(file);
		// Readers are looked up by format name for both JPG and JPEG, so either registered name is
		// accepted.
		if (isJpgImage(file, FileType.JPG)) {
			return file;
		} else if (isJpgImage(file, FileType.JPEG)) {
			return file;
		} else {
			throw new IOException("can not read file as JPG image");
		}
	}

	/**
	 * Succeeds when any reader registered for this format can decode image 0 from the stream.
	 * Decode errors from one reader move on to the next.
	 */
	private static boolean isJpgImage(File file, FileType fileType) throws IOException {
		boolean canRead = false;
		// createImageInputStream may return null when no stream provider fits. setInput(null) on
		// the reader then does not carry the stream.
		try (ImageInputStream iis = ImageIO.createImageInputStream(file)) {
			Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(fileType.getFileExtension());
			while (readers.hasNext()) {
				try {
					ImageReader reader = readers.next();
					reader.setInput(iis);
					reader.read(0);
					canRead = true;
					break;
				} catch (IOException e) {
					// try the next reader
				}
			}
		}
		return canRead;
	}

	/**
	 * Returns human readable HREF.
	 *
	 * @param file {@link File}
	 * @return HREF in a human readable format
	 */
	public static String getHref(File file) {
		Validate.notNull(file);
		try {
			// The URI of a File is always an absolute "file:" URI, so toURL is not expected to
			// fail here; the AssertionError marks that case.
			return file.toURI().toURL().toString();
		} catch (MalformedURLException e) {
			throw new AssertionError("HREF not valid");
		}
	}

	/**
	 * Writes (all data from given {@code inputStream}) to file at {@code path} with given {@link StandardCopyOption} {@code operation}.
	 *
	 * @param inputStream {@link InputStream}
	 * @param path        {@link Path} with filename resolved
	 * @throws IOException thrown in case of any IO exception e.g. target directory does not exist
	 */
	public static void saveFile(InputStream inputStream, Path path, StandardCopyOption operation)
			throws IOException {
		Validate.notNull(inputStream);
		Validate.notNull(path);
		// throws exception if directory of path does no exist!
		Files.copy(inputStream, path, operation);
	}

	/**
	 * Writes (all data from given {@code inputStream}) to file at {@code path} without explicit {@link StandardCopyOption} {@code operation}.
	 *
	 * @param inputStream {@link InputStream}
	 * @param path        {@link Path} with filename resolved
	 * @throws IOException thrown in case of any IO exception e.g. target directory does not exist
	 */
	public static void saveFile(InputStream inputStream, Path path) throws IOException {
		Validate.notNull(inputStream);
		Validate.notNull(path);
		// throws exception if directory of path does no exist!
		Files.copy(inputStream, path);
	}

	/**
	 * Checks if given {@code dirPath} includes {@code user home directory} to resolve managing directory to be a user home directory.
	 * <pre>
	 * Example of user home directory definition:
	 * {@code
	 * ~/
	 * ~/files/path
	 * }
	 * </pre>
	 *
	 * @param dirPath directory path
	 * @return {@code true} if given {@code dirPath} has a user home directory configuration (hook to user home directory)
	 */
	public static boolean isUserHomeDirConfigured(String dirPath) {
		Validate.notBlank(dirPath);
		return dirPath.startsWith("~");
	}

	/**
	 * Checks if given {@code dirPath} includes {@code Unc share directory} to resolve managing directory to be a Unc share directory.
	 * <pre>
	 * Example of Unc share directory definition:
	 * {@code
	 * \\server
	 * \\files\path
	 * }
	 * </pre>
	 *
	 * @param dirPath directory path
	 * @return {@code true} if given {@code dirPath} has a Unc share directory configuration
	 */
	public static boolean isUncShareDirConfigured(String dirPath) {
		Validate.notBlank(dirPath);
		return dirPath.startsWith("\\");
	}

	/**
	 * Returns the {@code user home directory} on current operation system for given {@code directory}.
	 *
	 * @param dirPath directory path
	 * @return (resolved) {@code user home directory} of the given {@code dirPath} incl. resolved sub-path with user home directory
	 */
	public static String resolveUserHomeDir(String dirPath) {
		Validate.notBlank(dirPath);

		String value = dirPath;
		if (FileSystemUtil.isUserHomeDirConfigured(value)) {
			// use property user.home
			String userHome = System.getProperty("user.home");
			if (StringUtils.isBlank(userHome)) {
				throw new RuntimeException("property 'user.home' not defined on system for path: " + dirPath);
			}
			// Only the first "~" is replaced, e.g. "~/files" with user.home "/home/u" gives
			// "/home/u/files". Since isUserHomeDirConfigured requires a leading "~", it is always
			// at index 0.
			value = userHome + value.substring((value.indexOf("~") + 1));
		}
		return value;
	}

	/**
	 * Returns the {@code Unc share directory} on current operation system for given {@code directory}.
	 *
	 * @param dirPath directory path
	 * @return (resolved) {@code Unc share Directory} of the given {@code dirPath} incl. resolved sub-path with Unc share directory
	 *
	 */
	public static String resolveUncShareDir(String dirPath) {
		Validate.notBlank(dirPath);
		String value = dirPath;
		if (FileSystemUtil.isUncShareDirConfigured(value)) {
			// A value already starting with two backslashes, e.g. "\\server", is kept. A single leading
			// backslash, e.g. "\x", becomes "\\x".
			if (!value.startsWith("\\\\")) {
				value = "\\" + value;
			}
		}
		return value;
	}

	/**
	 * Returns the resolved valid path as String relative to current operation system for a given directory path.
	 * <p>
	 * Support is given for:
	 * <ul>
	 * <li>User home path {@code ~\}</li>
	 * <li>Unc share directory {@code \\}</li>
	 * </ul>
	 * </p>
	 * <pre>
	 * Example of user home directory definition:
	 * {@code
	 * ~/
	 * ~/files/path
	 * }
	 * </pre>
	 * <p>
	 * Other paths are returned unchanged.
	 * </p>
	 *
	 * @param path Path to resolve to valid operation system path.
	 * @return the resolved path
	 */
	public static String resolvePath(String path) {
		Validate.notBlank(path);
		String resolvedPath = null;
		// The home check runs first, so a path starting with "~" is never treated as a UNC path.
		if (FileSystemUtil.isUserHomeDirConfigured(path)) {
			resolvedPath = FileSystemUtil.resolveUserHomeDir(path);
		} else if (FileSystemUtil.isUncShareDirConfigured(path)) {
			resolvedPath = FileSystemUtil.resolveUncShareDir(path);
		} else {
			resolvedPath = path;
		}
		return resolvedPath;
	}

	/**
	 * Checks if given {@code path} is an relative path on the current operation system.
	 *
	 * @param path directory
	 * @return {@code true} if {@code path} is relative
	 */
	public static boolean isRelativePath(String path) {
		Validate.notBlank(path);
		// Absoluteness follows the running OS. "C:\x" counts as relative on Linux, and "/x" counts
		// as relative on Windows.
		return (!Paths.get(path).isAbsolute());
	}

	/**
	 * Checks if given string represents a file system path containing any kind of directory separator (linux, windows etc.).
	 * @param value     string to check
	 * @param separator directory separator character
	 * @return {@code true} if {@code value} has any kind of directory separator
	 */
	public static boolean isFilePathWithSeperator(String value, String separator) {
		if (StringUtils.isBlank(value) || StringUtils.isBlank(separator))
			return false;

		var trimmedSeparator = separator.trim();

		// Only "/" and "\\" are recognised. Any other separator returns false. The contains check
		// requires at least one separator, since the pattern alone would also match a bare name
		// like "abc".
		if (SEPARATOR_PATTERNS_BY_SEPARATOR.containsKey(trimmedSeparator)) {
			return value.contains(trimmedSeparator) && SEPARATOR_PATTERNS_BY_SEPARATOR.get(trimmedSeparator)
					.matcher(value).matches();
		}

		return false;
	}

	/**
	 * Compresses given {@code source} directory in the ZIP file into {@code target} directory.
	 *
	 * @param source directory to compress
	 * @param target directory of zip file
	 * @return logical zip {@link File}
	 */
	public static File zip(Path source, Path target) {
		return zip(source, target, null);
	}

	/**
	 * Compresses given {@code source} directory in the ZIP file with {@code zipFileName} into {@code target} directory.
	 *
	 * @param source      directory to compress
	 * @param target      directory of zip file
	 * @param archiveName file name of zip file resolved in {@code target} (blank or {@code null} using name of source directory)
	 * @return logical zip {@link File}
	 */
	public static File zip(Path source, Path target, String archiveName) {
		if (!FileSystemUtil.checkDirectory(source)) {
			throw new IllegalArgumentException(
					"argument is no valid directory!");
		}
		// Without an archive name, the source directory's own name is used, e.g. source
		// "/data/export" gives "export.zip" in target. A root path has no file name, so
		// getFileName would be null here.
		var zipFileName = StringUtils.isBlank(archiveName) ? source.getFileName().toString() : archiveName;
		String archive = target.resolve(zipFileName + ".zip").toString();
		Path srcPath = source.toAbsolutePath();
		// finish writes the zip central directory. Closing only the file stream without it would
		// leave an incomplete archive. The archive stream itself is never closed; the file stream
		// is closed by try-with-resources.
		try (var zipOutput = new FileOutputStream(archive)) {
			var logicalZip = new ArchiveStreamFactory().createArchiveOutputStream(ArchiveStreamFactory.ZIP, zipOutput);
			recursiveArchive(logicalZip, srcPath.toFile().list(), srcPath,
					null);
			logicalZip.finish();
			return new File(archive);
		} catch (Exception e) {
			throw new IllegalStateException("exception create ZIP archive", e);
		}
	}

	/**
	 * Extracts ZIP from {@code zipFilename} to {@code destDirname}.
	 *
	 * @param zipFilename {@link String}
	 * @param destDirname {@link String}
	 */
	public static void unzip(String zipFilename, String destDirname) throws IOException {
		Validate.notBlank(zipFilename);
		Validate.notBlank(destDirname);

		final Path destDir = Paths.get(destDirname);
		// If the destination cannot be created or is not a directory, nothing is extracted and no
		// exception is thrown.
		if (FileSystemUtil.checkOrCreateDirectory(destDir.toFile())) {
			try (FileSystem zipFileSystem = createZipFileSystem(Paths.get(zipFilename), false)) {
				final Path root = zipFileSystem.getPath("/");

				// walk the zip file tree with given fileVisitor and extract all single entries to destination
				Files.walkFileTree(root, new SimpleFileVisitor<Path>() {
					@Override
					public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
						final Path destFile = resolveZipEntry(destDir, file);
						log.trace(String.format("Extracting file %s to %s", file, destFile));
						Files.copy(file, destFile, StandardCopyOption.REPLACE_EXISTING);
						return FileVisitResult.CONTINUE;
					}

					@Override
					public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs)
							throws IOException {
						// The root "/" resolves to destDir itself, which checkOrCreateDirectory
						// has already made, so the notExists guard skips it.
						final Path dirToCreate = resolveZipEntry(destDir, dir);
						if (Files.notExists(dirToCreate)) {
							log.trace(String.format("Creating directory %s", dirToCreate));
							Files.createDirectory(dirToCreate);
						}
						return FileVisitResult.CONTINUE;
					}
				});
			}
		}
	}

	/**
	 * Returns the filename of given {@code file} with removed file extension.
	 * @param file file to get the name of
	 * @return filename input without extension
	 */
	public static String getFilenameWithoutExtension(File file) {
		Validate.notNull(file);
		return FilenameUtils.removeExtension(file.getName());
	}

	/**
	 * Returns the {@code filenameWithExtension} without file extension.
	 * @param filenameWithExtension filename including its extension
	 * @return filename input without extension
	 */
	public static String getFilenameWithoutExtension(String filenameWithExtension) {
		Validate.notBlank(filenameWithExtension);
		return FilenameUtils.removeExtension(filenameWithExtension);
	}

	/**
	 * Resolves an archive entry under destDir and rejects any entry whose normalized absolute path
	 * leaves destDir, e.g. an entry "/../x" against "/tmp/out" normalizes to "/tmp/x" and throws.
	 * The check compares normalized paths, but the returned path is the un-normalized join, which
	 * resolves to the same location.
	 */
	private static Path resolveZipEntry(Path destDir, Path entry) throws IOException {
		final Path resolved = Paths.get(destDir.toString(), entry.toString());
		final Path base = destDir.toAbsolutePath().normalize();
		// Path.startsWith compares whole name elements, so "/tmp/outside" does not count as
		// starting with "/tmp/out".
		if (!resolved.toAbsolutePath().normalize().startsWith(base)) {
			throw new IOException("zip entry is outside of the destination directory: " + entry);
		}
		return resolved;
	}

	/**
	 * Opens the archive at source as a zip file system through the "jar:" URI scheme. With create
	 * set, the provider makes a new empty archive when none exists; otherwise the archive must
	 * already exist. The caller owns the returned file system and must close it.
	 */
	private static FileSystem createZipFileSystem(Path source, boolean create) throws IOException {
		Validate.notNull(source);
		// convert the filename to a URI
		final URI uri = URI.create("jar:" + source.toUri());
		final Map<String, String> env = new HashMap<>();
		// check if file should be created
		if (create) {
			env.put("create", "true");
		}
		return FileSystems.newFileSystem(uri, env);
	}

	// utility methods
	private static void recursiveArchive(ArchiveOutputStream logicalZip, String[] list, Path srcPathAbs,
			Path subPath) throws IOException {
		// A null list, from an unreadable directory, makes this loop throw a NullPointerException,
		// which zip wraps in an IllegalStateException.
		for (String listItem : list) {
			File listFile = srcPathAbs.resolve(listItem).toFile();
			if (listFile.isDirectory()) {
				String[] files = listFile.list();
				for (String subListItem : files) {
					Path subPathRel = subPath != null ? subPath.resolve(listItem).resolve(subListItem)
							: Paths.get(listItem).resolve(subListItem);
					Path path = srcPathAbs.resolve(listItem).resolve(subListItem);

					if (!path.toFile().isDirectory()) {
						logicalZip.putArchiveEntry(new ZipArchiveEntry(subPathRel.toString()));
						try (FileInputStream fos = new FileInputStream(path.toFile())) {
							IOUtils.copy(fos, logicalZip);
						}
						logicalZip.closeArchiveEntry();
					} else {
						// Recursion passes the nested directory as the new absolute base and the
						// relative path collected so far as subPath, so names keep growing, e.g.
						// "a/b" then "a/b/c.txt".
						recursiveArchive(logicalZip, path.toFile().list(), path, subPathRel);
					}
				}
			} else {
				// Top-level files get a bare name. Nested files get subPath joined with the name.
				String path = subPath != null ? subPath.resolve(listFile.getName()).toString() : listFile.getName();
				logicalZip.putArchiveEntry(new ZipArchiveEntry(path));
				try (FileInputStream fos = new FileInputStream(listFile)) {
					IOUtils.copy(fos, logicalZip);
				}
				logicalZip.closeArchiveEntry();
			}

		}
	}

	/**
	 * Returns the text after the last dot, or "" when there is no dot, the dot is first (".xml"),
	 * or the dot is last ("a."). For example, "a.b.XML" gives "XML".
	 */
	private static String getSuffix(String filename) {
		String suffix = "";
		int pos = filename.lastIndexOf('.');
		if (pos > 0 && pos < filename.length() - 1) {
			suffix = filename.substring(pos + 1);
		}
		return suffix;
	}

	private static boolean canAccessDirectory(File directory) {
		return directory.exists() && directory.isDirectory();
	}
}
