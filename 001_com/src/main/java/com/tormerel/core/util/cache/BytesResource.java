package com.tormerel.core.util.cache;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A file of given bytes, written to an output folder or to a folder of the application.
 */
public class BytesResource extends OutputResource {

	private final byte[] content;

	/**
	 * A file in an output folder.
	 *
	 * @param timeoutMillis when the file may be deleted, in milliseconds since 1970
	 */
	public BytesResource(final byte[] content, final OutputFolder type, final String fileName, final long timeoutMillis) {
		super(type, fileName, timeoutMillis);
		this.content = content;
	}

	/** A file in a folder of the application; it is not registered, so no cleanup deletes it. */
	public BytesResource(final byte[] content, final String folder, final String fileName) {
		// The name is resolved against the given folder; the long lifetime serves only as the
		// timeout.
		super(null, FileUtil.resolveFile(new File(folder), fileName, false), OutputManager.LONG_LIFETIME_MILLIS);
		this.content = content;
	}

	/** Writes the bytes, creating the folder if needed. */
	@Override
	public void persist() {
		final File file = getFile();
		try {
			final File folder = file.getParentFile();
			// Files.write creates no missing folders, so they are made first.
			if (folder != null && !folder.exists()) {
				Files.createDirectories(folder.toPath());
			}
			// A null content writes an empty file instead of failing; an existing file is
			// overwritten.
			Files.write(file.toPath(), content == null ? new byte[0] : content);
		} catch (final IOException e) {
			// The IOException is rethrown unchecked, so persist declares none.
			throw ThrowableUtil.create("failed to persist the resource: " + getAbsolutePath2(), e);
		}
	}
}
