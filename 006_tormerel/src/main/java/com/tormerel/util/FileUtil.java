/*
 * Static helpers for paths and plain text files. Read and write failures of any kind are rethrown
 * as the context's unchecked exception, carrying the path.
 */
package com.tormerel.util;

import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Paths;

public class FileUtil {

	private FileUtil() {
	}

	private static File getFile(final String file) {
		return new File(file);
	}

	public static long getFileTimeStamp(final String file) {
		// File.lastModified returns 0 when the file does not exist or cannot be read.
		return FileUtil.getFile(file).lastModified();
	}

	public static boolean isRelative(final String file) {
		return !new File(file).isAbsolute();
	}

	public static String join(final String parent, final String child) {
		// Resolves the child against the folder of parent: /data/cfg.xml and x.txt give
		// /data/x.txt. An absolute child is returned as is.
		return FileUtil.getFolder(parent).toPath().resolve(Paths.get(child)).toString();
	}

	public static File getFolder(final String file) {
		final File f = new File(file);
		if (f.isDirectory()) {
			return f;
		}
		// Anything that is not an existing directory, including a missing path, gives its parent,
		// which is null for a bare name.
		return f.getParentFile();
	}

	public static String readFileContent(final IContext context, final String file) {
		File f = null;
		try {
			f = FileUtil.getFile(file);
			final StringBuilder stringBuilder = new StringBuilder();
			final BufferedReader br = new BufferedReader(new FileReader(f));
			String line;
			while ((line = br.readLine()) != null) {
				// readLine drops line breaks and none are added back, so the two lines a and b
				// read as ab.
				stringBuilder.append(line);
			}
			br.close();
			return stringBuilder.toString();
		} catch (final Exception e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_FILE, "failed to read file content (path: %s, file: %s)", file, String.valueOf(f));
		}
	}

	public static void writeFileContent(final IContext context, final String data, final String file) {
		File f = null;
		try {
			f = FileUtil.getFile(file);
			// FileWriter replaces any existing content of the file.
			final FileWriter fos = new FileWriter(f);
			fos.write(data);
			fos.close();
		} catch (final Exception e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_FILE, "failed to write file content (path: %s, file: %s)", file, String.valueOf(f));
		}
	}

}
