package com.tormerel.core.util;

import com.tormerel.core.util.file.ArchiveType;
import com.tormerel.core.util.file.MimeType;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for archive operations.
 */
public class ArchiveUtil {

	private ArchiveUtil() {
		super();
	}

	/**
	 * Compresses a given {@code byte[]} as ZIP archive. The archive will contain one archive
	 * entry, which is named with a randomly generated {@link UUID}.
	 *
	 * @param archiveContent
	 *            content of the current archive (will be added as therein as new archive entry)
	 * @return compressed {@code archiveContent} as {@code byte[]}
	 * @throws NullPointerException
	 *             if {@code archiveContent} is <code>null</code> or empty.
	 */
	public static byte[] compress(byte[] archiveContent) {
		// An empty array is rejected like null, so the archive always holds exactly one entry with
		// at least one byte.
		if (ArrayUtils.isEmpty(archiveContent)) {
			throw new NullPointerException("archiveContent");
		}

		try (
				ByteArrayOutputStream writtenBytes = new ByteArrayOutputStream();
				ZipOutputStream zos = new ZipOutputStream(writtenBytes, Charset.forName("UTF-8"));) {
			// Create an archive entry inside the new archive
			String archiveEntryId = UUID.randomUUID().toString();
			// A random UUID as entry name means the entry cannot be found again by a caller-known
			// name; readers must take the only entry.
			ZipEntry archiveEntry = new ZipEntry(archiveEntryId);
			zos.putNextEntry(archiveEntry);

			// Actual copy operation
			zos.write(archiveContent, 0, archiveContent.length);

			zos.closeEntry();
			// finish() writes the central directory before the bytes are read; without it
			// toByteArray() would return an incomplete ZIP.
			zos.finish();

			// Return result
			return writtenBytes.toByteArray();
		} catch (IOException exc) {
			throw ThrowableUtil.create("Error while writing a compressed archive", exc);
		}
	}

	/**
	 * Compresses a given list of file names to a ZIP archive. The archive is returned as
	 * {@code byte[]}. Files which do not exist or are not readable are skipped.
	 *
	 * @param extractPath
	 *            path whereof all file names are located in
	 * @param filenames
	 *            file names to archive
	 * @return compressed {@code byte array} of the files
	 * @throws NullPointerException
	 *             if {@code extractPath} is blank.
	 */
	public static byte[] compressFiles(final String extractPath, String... filenames) {
		if (StringUtils.isBlank(extractPath)) {
			throw new NullPointerException("extractPath");
		}

		try (
				ByteArrayOutputStream writtenBytes = new ByteArrayOutputStream();
				ZipOutputStream zos = new ZipOutputStream(writtenBytes, Charset.forName("UTF-8"));) {
			// A null or empty name list still yields a valid, empty ZIP archive.
			if (ArrayUtils.isNotEmpty(filenames)) {
				for (String filename : filenames) {
					Path filePath = Paths.get(extractPath, filename);
					// Missing or unreadable files are skipped silently, so the archive may hold
					// fewer entries than names given.
					if (filePath.toFile().exists() && Files.isReadable(filePath)) {
						// The entry name is the file name exactly as passed, including any
						// subdirectory part relative to extractPath.
						zos.putNextEntry(new ZipEntry(filename));
						zos.write(Files.readAllBytes(filePath));
						zos.closeEntry();
					}
				}
			}
			zos.finish();

			// Return result
			return writtenBytes.toByteArray();
		} catch (IOException exc) {
			throw ThrowableUtil.create("Error while writing a compressed archive", exc);
		}
	}

	/**
	 * Extraction of the provided archive at the provided location.
	 *
	 * @param archive
	 *            the archive which shall be extracted
	 * @param extractPath
	 *            the path where the archive shall be extracted
	 * @throws NullPointerException
	 *             if {@code archive} is <code>null</code> or {@code extractPath} is blank.
	 */
	public static void extract(File archive, final String extractPath) {
		extractAndRename(archive, extractPath, null);
	}

	/**
	 * Extraction of the provided archive at the provided location and renames extracted files if
	 * necessary.
	 *
	 * @param archive
	 *            the archive which shall be extracted
	 * @param extractPath
	 *            the path where the archive shall be extracted
	 * @param entryFileRenames
	 *            extracted files at root level will be renamed, if the name of the file is
	 *            contained in this map's keys.
	 * @throws NullPointerException
	 *             if {@code archive} is <code>null</code> or {@code extractPath} is blank.
	 */
	public static void extractAndRename(File archive, final String extractPath,
			final Map<String, String> entryFileRenames) {
		// Optional.of throws NullPointerException for a null archive, which is how the documented
		// null check is done.
		File archiveToExtract = Optional.of(archive).get();
		if (StringUtils.isBlank(extractPath)) {
			throw new NullPointerException("extractPath");
		}

		try {
			uncompress(archiveToExtract.toString(), extractPath);

			// Renaming only looks at names directly under extractPath, so nested files with a
			// matching name stay untouched.
			if (MapUtils.isNotEmpty(entryFileRenames)) {
				try (TimedAction action = new TimedAction("ArchiveUtil :: renaming files @ root level...", Logs.UTIL)) {
					List<String> filenames = FileOps.listFileNames(extractPath);
					for (String filename : filenames) {
						if (entryFileRenames.containsKey(filename)) {
							action.record("renaming '" + filename + "' to '" + entryFileRenames.get(filename) + "'");
							Path path = Paths.get(extractPath, filename);
							FileOps.renameFile(path, entryFileRenames.get(filename));
						}
					}
				}
			}
		} catch (IOException exc) {
			throw ThrowableUtil.create("Error while reading from the compressed archive '" + archiveToExtract + "': ",
					exc);
		}
	}

	/**
	 * Retrieve the filenames of all files contained in the given archive and extracts the given
	 * archive.
	 *
	 * @param archive
	 *            the archive whose filesnames shall be retrieved
	 * @throws NullPointerException
	 *             if {@code archive} is <code>null</code>.
	 */
	public static List<String> extractAndListFiles(File archive) {
		File archiveToExtract = Optional.of(archive).get();

		try {
			// Create an extraction location
			String extractPath = Files.createTempDirectory("upload_").toString();

			// Extraction happens before listing, so the returned names refer to files that now
			// exist on disk.
			uncompress(archiveToExtract.toString(), extractPath);

			// Retrieve the filenames
			return FileOps.listFilesRecursively(extractPath);
		} catch (IOException exc) {
			throw ThrowableUtil.create("Error while reading from the compressed archive '" + archiveToExtract + "': ",
					exc);
		}
	}

	/**
	 * Retrieve the filenames of all files at top level contained in the given archive and extracts
	 * the given archive.
	 *
	 * @param archive
	 *            the archive whose filesnames shall be retrieved
	 * @throws NullPointerException
	 *             if {@code archive} is <code>null</code>.
	 */
	public static List<String> extractAndListEntries(File archive) {
		File archiveToExtract = Optional.of(archive).get();

		try {
			// Create an extraction location
			String extractPath = Files.createTempDirectory("upload_").toString();

			uncompress(archiveToExtract.toString(), extractPath);

			// Retrieve the filenames
			return FileOps.listFileNames(extractPath);
		} catch (IOException exc) {
			throw ThrowableUtil.create("Error while reading from the compressed archive '" + archiveToExtract + "': ",
					exc);
		}
	}

	/**
	 * Extracts a ZIP or 7z archive into destDirname; the archive kind is first guessed from the
	 * file extension, then confirmed from the content.
	 */
	private static void uncompress(String zipFilename, String destDirname) throws IOException {
		if (StringUtils.isBlank(zipFilename)) {
			throw new NullPointerException("zipFilename");
		}
		if (StringUtils.isBlank(destDirname)) {
			throw new NullPointerException("destDirname");
		}

		try (TimedAction action = new TimedAction(
				String.format("ArchiveUtil :: uncompressing content of archive '%s'...", zipFilename), Logs.UTIL)) {
			// Create the destination path
			Path destPath = Paths.get(destDirname);
			FileOps.createDirectories(destPath.toFile());

			// Identify the MimeType
			MimeType mime = detectArchiveType(zipFilename);
			// logAndThrow always throws, so mime and type are never null past these checks.
			if (mime == null) {
				logAndThrow(action, String.format("unsupported archive file extension: %s", zipFilename));
			}

			// Identify archive type
			Path archivePath = resolveArchivePath(zipFilename);
			// The whole archive is read into memory only to detect its type; the file is then
			// opened again for extraction.
			ArchiveType type = mime.detect(Files.readAllBytes(archivePath));
			if (type == null) {
				logAndThrow(action, String.format("no compression found for archive file: %s", zipFilename));
			}

			action.record("archive file extraction directory: " + destPath);
			action.record("archive file compression: " + type);

			// Create dir hierarchy if necessary and copy the files to
			// temporary location
			switch (type) {
			case ZIP:
				// Open archive file for processing
				try (ZipFile archiveFile = new ZipFile(archivePath.toFile());) {
					Enumeration<ZipArchiveEntry> archiveEntries = archiveFile.getEntries();

					// Iterate through all uncompressable files for given
					// archive
					while (archiveEntries.hasMoreElements()) {
						ZipArchiveEntry archiveEntry = archiveEntries.nextElement();

						if (archiveEntry.isDirectory()) {
							Path dirPath = destPath.resolve(archiveEntry.getName());
							// Each entry path is checked before anything is created or written, so
							// a name like "../x" aborts the whole extraction.
							ensureInsideDestination(action, destPath, dirPath);
							File dirFile = dirPath.toFile();
							FileOps.createDirectories(dirFile);
						} else {
							Path archiveEntryPath = Paths.get(archiveEntry.getName());
							ensureInsideDestination(action, destPath, destPath.resolve(archiveEntryPath));
							Path archiveEntryParent = archiveEntryPath.getParent();
							// Entries at archive root have no parent, and createDirectoryTree is
							// only called when there is one.
							if (archiveEntryParent != null) {
								FileOps.createDirectoryTree(destPath, archiveEntryParent);
							}

							Path targetFile = destPath.resolve(archiveEntryPath);
							try (FileOutputStream outputStream = new FileOutputStream(targetFile.toFile())) {
								try (InputStream zipStream = archiveFile.getInputStream(archiveEntry)) {
									action.record(String.format("extracting ZIP file content '%s' to %s",
											archiveEntry.getName(), targetFile));
									IOUtils.copy(zipStream, outputStream);
								}
							}
						}
					}
				}
				break;
			case SEVENZ:
				// Open archive file for processing
				try (SevenZFile archiveFile = new SevenZFile(archivePath.toFile())) {
					SevenZArchiveEntry archiveEntry = null;

					while ((archiveEntry = archiveFile.getNextEntry()) != null) {
						Path archiveEntryPath = Paths.get(archiveEntry.getName());
						ensureInsideDestination(action, destPath, destPath.resolve(archiveEntryPath));
						if (archiveEntry.isDirectory()) {
							FileOps.createDirectories(destPath.resolve(archiveEntryPath).toFile());
							continue;
						}
						// Unlike the ZIP branch, the parent is passed even when null; this relies
						// on createDirectoryTree accepting that.
						FileOps.createDirectoryTree(destPath, archiveEntryPath.getParent());

						Path targetFile = destPath.resolve(archiveEntryPath);
						try (FileOutputStream outputStream = new FileOutputStream(targetFile.toFile())) {
							action.record(String.format("extracting 7z file content '%s' to %s", archiveEntry.getName(),
									targetFile));

							byte[] buffer = new byte[8192];
							int read;
							// SevenZFile.read reads from the current entry only, so this loop
							// stops at the end of that entry, not the archive.
							while ((read = archiveFile.read(buffer, 0, buffer.length)) != -1) {
								outputStream.write(buffer, 0, read);
							}
						}
					}
				}
				break;
			default:
				logAndThrow(action, String.format("unsupported archive file compression: %s", zipFilename));
				break;
			}
		}
	}

	/**
	 * Rejects archive entries (e.g. "../x" or absolute names) which would be written outside of
	 * the extraction directory.
	 */
	private static void ensureInsideDestination(TimedAction action, Path destPath, Path target) {
		// Both sides are made absolute and normalized so that "a/../../x" is caught;
		// Path.startsWith compares whole name elements, so "/tmp/d2" does not count as inside
		// "/tmp/d".
		if (!target.toAbsolutePath().normalize().startsWith(destPath.toAbsolutePath().normalize())) {
			logAndThrow(action, String.format("archive entry outside of extraction directory: %s", target));
		}
	}

	/**
	 * Backslash paths are copied to a temporary directory first; other paths are used directly.
	 */
	private static Path resolveArchivePath(String s) {
		Path result = null;

		try {
			if (FileOps.isBackslashPath(s)) {
				// The file: URL is built from the path by File itself; a URL-syntax error is
				// wrapped into a RuntimeException below.
				URL url = new File(s).toURI().toURL();
				URI uri = url.toURI();
				File f = new File(uri);
				Path dir = Files.createTempDirectory("fromshare_");
				result = dir.resolve(f.toPath().getFileName());
				FileOps.copyFile(f, result.toFile(), StandardCopyOption.REPLACE_EXISTING);
			} else {
				result = Paths.get(s);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

		return result;
	}

	private static MimeType detectArchiveType(String filename) {
		MimeType result = null;

		// ZIP is tested first; a name matching neither extension yields null, which the caller
		// reports as unsupported.
		if (MimeType.ZIP.matchesExtension(filename)) {
			result = MimeType.ZIP;
		} else if (MimeType.LPK.matchesExtension(filename)) {
			result = MimeType.LPK;
		}

		return result;
	}

	private static void logAndThrow(TimedAction action, String message) {
		action.record(message);
		throw new RuntimeException(message);
	}

}
