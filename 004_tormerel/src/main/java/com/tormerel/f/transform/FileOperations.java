/*
 * Provides file-system helpers that report problems through an ISoeContext: copying single files
 * or whole trees, creating directories, emptying and counting directory contents, writing byte
 * content to a file, zipping files from one directory, and turning names into ASCII-only
 * identifiers. Most methods turn failures into the context's unchecked exception, while copyFile
 * and zipFiles rethrow an IOException unchanged through sneakyThrow. The methods keep no shared
 * state; the only static field is the reused compiled pattern. deleteAllFiles and
 * countFilesRecursively recurse into subdirectories and return counts rather than throwing.
 */
package com.tormerel.f.transform;

import com.tormerel.comm.util.Objects;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.SoeSonarSootherUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileOperations {

	/**
	 * Matches any single character outside ASCII letters and digits; both name helpers replace
	 * each match with an underscore, so "a-b c" becomes "a_b_c".
	 */
	private static final Pattern NON_ALPHANUMERIC = Pattern.compile("[^A-Za-z0-9]");

	public static void copyFile(File sourceFile, File destFile, ISoeContext context) {
		try {
			if ((sourceFile == null) || (destFile == null)) {
				return;
			}
			// A source that is a symbolic link is refused before copying, since Files.copy follows
			// links by default and would otherwise copy the link target's content.
			if (Files.isSymbolicLink(sourceFile.toPath())) {
				throw context.getUncheckedException(null, ELogCode.ERROR_FILE, "source is a symbolic link: " //$NON-NLS-1$
						+ sourceFile);
			}
			// REPLACE_EXISTING overwrites an existing destination instead of failing with
			// FileAlreadyExistsException.
			Files.copy(sourceFile.toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			if (!destFile.setReadable(true)) {
				throw context.getUncheckedException(null, ELogCode.ERROR_FILE,
						"can not set permission 'read' for file: " + destFile); //$NON-NLS-1$
			}
			if (!destFile.setWritable(true)) {
				throw context.getUncheckedException(null, ELogCode.ERROR_FILE,
						"can not set permission 'write' for file: " + destFile); //$NON-NLS-1$
			}
			return;
		} catch (IOException e) {
			// The IOException reaches the caller as-is, not wrapped, even though the method
			// declares no checked exception.
			throw FileOperations.<RuntimeException>sneakyThrow(e);
		}
	}

	public static boolean createDirectory(File dirFolder, ISoeContext context) {
		if (dirFolder == null) {
			return false;
		}
		try {
			// Returns true when the directory already exists or mkdirs creates it together with
			// its parents; returns false when a plain file is in the way or creation fails.
			if (FileOperations.isExistingDirectory(dirFolder) || dirFolder.mkdirs()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			SoeSonarSootherUtil.forgetException(e);
			throw context.getUncheckedException(null, ELogCode.ERROR_FILE,
					"can not create the directory " + dirFolder); //$NON-NLS-1$
		}
	}

	private static boolean isExistingDirectory(File dir) {
		if (dir == null) {
			return false;
		}
		if (dir.exists() && dir.isDirectory()) {
			return true;
		}
		return false;
	}

	public static void copyTree(File source, File target, ISoeContext context) {
		if (target == null) {
			return;
		}
		// A directory is mirrored by recursing into each child name under target; a plain file is
		// streamed through a 1024-byte buffer in the else branch.
		if (source.isDirectory()) {
			if (!source.exists()) {
				source.mkdir();
			}
			if (!target.exists()) {
				target.mkdirs();
			}
			String[] files = source.list();
			for (String file : files) {
				File srcFile = new File(source, file);
				File destFile = new File(target, file);
				FileOperations.copyTree(srcFile, destFile, context);
			}
		} else {
			// Only raw bytes are copied, not permissions or timestamps, and an existing target is
			// overwritten.
			try (InputStream inputStream = new FileInputStream(source);
					OutputStream outputStream = new FileOutputStream(target);) {
				byte[] buffer = new byte[1024];
				int length;
				while ((length = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, length);
				}
			} catch (Exception e) {
				throw context.getUncheckedException(e, ELogCode.ERROR_FILE,
						"failed to copy file (" + source + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	public static void deleteFile(File file, ISoeContext context) {
		// The only failure reported is a missing parent directory; the boolean returned by delete
		// is not examined.
		if (!FileOperations.isExistingDirectory(file.getParentFile())) {
			throw context.getUncheckedException(null, ELogCode.ERROR_FILE,
					"failed to delete file (" + file.getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		file.delete();
	}

	/**
	 * Returns null both when path is not an existing directory and when writing fails; write
	 * errors are logged as severe instead of being thrown.
	 */
	public static File persistResource(Path path, String filename, byte[] content, ISoeContext context) {
		File targetFile = null;
		File targetDir = path.toFile();
		if (targetDir.exists() && targetDir.isDirectory()) {
			targetFile = path.resolve(filename).toFile();
			try (FileOutputStream toStream = new FileOutputStream(targetFile);) {
				toStream.write(content);
			} catch (Exception e) {
				context.getLog().severe(ELogCategory.UTIL, context.getUncheckedException(e,
						ELogCode.ERROR_FILE, "failed to persist resource (%s)", targetFile));
				targetFile = null;
			}
		}
		return targetFile;
	}

	/**
	 * Empties path recursively without deleting path itself and returns how many entries were
	 * removed.
	 */
	public static int deleteAllFiles(Path path) {
		if (path == null) {
			return 0;
		}
		int numFiles = 0;
		if (!path.toFile().isDirectory()) {
			return 0;
		}
		File[] entries = path.toFile().listFiles();
		if (entries == null) {
			return 0;
		}
		for (File entry : entries) {
			// A subdirectory's contents are removed first, then the directory is deleted and
			// counted if now empty; the later delete call for the same entry returns false, so it
			// is not counted twice. A folder holding one file gives 1 from recursion plus 1 for
			// the folder, 2 in all.
			if (entry.isDirectory()) {
				numFiles = numFiles + FileOperations.deleteAllFiles(entry.toPath());
				File[] isEmpty = entry.listFiles();
				if ((isEmpty != null) && (isEmpty.length == 0)) { // is the folder empty? then remove
					try {
						entry.delete();
						numFiles++;
					} catch (SecurityException e) {
						SoeSonarSootherUtil.forgetException(e);
					}
				}
			}
			try {
				if (entry.delete()) {
					numFiles++;
				}
			} catch (SecurityException e) {
				SoeSonarSootherUtil.forgetException(e);
			}
		}
		return numFiles;
	}

	public static int countFilesRecursively(Path path) {
		if (path == null) {
			return 0;
		}
		if (!path.toFile().isDirectory()) {
			return 0;
		}
		File[] entries = path.toFile().listFiles();
		if (entries == null) {
			return 0;
		}
		// Each level counts files and subdirectories alike; a folder holding one file and one
		// subfolder with two files yields 2 + 2 = 4.
		int numFiles = entries.length;
		for (File entry : entries) {
			if (entry.isDirectory()) {
				numFiles = numFiles + FileOperations.countFilesRecursively(entry.toPath());
			}
		}
		return numFiles;
	}

	public static boolean isReadWritable(Path path) {
		if (path == null) {
			return false;
		}
		try {
			// Both read and write access are required; a SecurityException from a security manager
			// yields false.
			if (path.toFile().canRead() && path.toFile().canWrite()) {
				return true;
			} else {
				return false;
			}
		} catch (SecurityException e) {
			SoeSonarSootherUtil.forgetException(e);
			return false;
		}
	}

	public static void zipFiles(Path directory, Path targetfile, String... files) {
		try {
			if ((directory == null) || (targetfile == null)) {
				throw new IllegalArgumentException("invalid arguments for creating zip archive.");
			}
			File file = targetfile.toFile();
			// FileOutputStream truncates an existing target, so the archive replaces any previous
			// content.
			if (!file.exists()) {
				file.createNewFile();
			}
			try (FileOutputStream fileOutputStream = new FileOutputStream(file);) {
				try (ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream, StandardCharsets.UTF_8);) {
					// all given entries are archived
					for (int i = 0; i < files.length; i++) {
						String filePath = files[i];
						// Null or blank names are skipped; each name is resolved against directory
						// for reading and used unchanged as the entry name.
						if ((filePath == null) || filePath.trim().isEmpty()) {
							continue; // skip invalid path
						}
						final File fileToZip = new File(String.valueOf(directory), filePath);
						// A missing or unreadable file aborts with IllegalArgumentException after
						// earlier entries have already been written to targetfile.
						if (!fileToZip.exists() || !fileToZip.canRead()) {
							throw new IllegalArgumentException(
									String.format("file to zip is not readable or does not exist: %s", //$NON-NLS-1$
											fileToZip.getPath()));
						}
						zipOutputStream.putNextEntry(new ZipEntry(filePath));
						// The whole file is loaded into memory before being written to the entry.
						zipOutputStream.write(Files.readAllBytes(fileToZip.toPath()));
						zipOutputStream.closeEntry();
					}
					zipOutputStream.finish();
				}
			}
		} catch (IOException e) {
			throw FileOperations.<RuntimeException>sneakyThrow(e);
		}
	}

	public static String toAsciiName(String name) {
		if (Objects.isVoid(name)) {
			throw new IllegalArgumentException("name");
		}
		// Umlauts and sharp s are expanded to two-letter ASCII first, so "Größe" becomes "Groesse"
		// rather than "Gr__e"; any remaining non-alphanumeric character then becomes an
		// underscore.
		String readable = name.replace("\u00c4", "Ae") //$NON-NLS-1$//$NON-NLS-2$
				.replace("\u00d6", "Oe") //$NON-NLS-1$//$NON-NLS-2$
				.replace("\u00dc", "Ue") //$NON-NLS-1$//$NON-NLS-2$
				.replace("\u00e4", "ae") //$NON-NLS-1$//$NON-NLS-2$
				.replace("\u00f6", "oe") //$NON-NLS-1$//$NON-NLS-2$
				.replace("\u00fc", "ue") //$NON-NLS-1$//$NON-NLS-2$
				.replace("\u00df", "ss");
		return FileOperations.NON_ALPHANUMERIC.matcher(readable).replaceAll("_");
	}

	public static String replaceNonAlphanumeric(String value) {
		// Unlike toAsciiName there is no void check and no umlaut expansion, so "ä" becomes "_".
		return FileOperations.NON_ALPHANUMERIC.matcher(value).replaceAll("_");
	}

	// lets checked I/O exceptions propagate without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original checked exception is thrown
		// unchanged; callers write throw sneakyThrow(e) only to satisfy the compiler, as this
		// method never returns.
		throw (T) thrown;
	}
}
