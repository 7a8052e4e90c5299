/*
 * Wraps one file-system file as a stream source and keeps both a File handle and a path string. It
 * can be built from a File or from a path string. Reading goes through FileUtil, and exists checks
 * the file on disk each time it is called.
 */
package com.tormerel.core.util.cache;

import com.tormerel.core.util.file.FileUtil;

import java.io.File;
import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FileResource implements StreamSource2 {

	private final File file;
	private final String absolutePath;

	public FileResource(File file) {
		if (null == file) {
			throw new NullPointerException("file");
		}

		this.file = file;
		// The absolute path is derived from the given File, so a relative File is anchored to the
		// working directory at construction time.
		this.absolutePath = file.getAbsolutePath();
	}

	public FileResource(String absolutePath) {
		if (StringUtils.isBlank(absolutePath)) {
			throw new IllegalArgumentException("absolutePath");
		}

		this.absolutePath = absolutePath;
		// The path string is stored exactly as given, while the File is resolved from it through
		// FileUtil.resolveRelative, so the two may differ in form.
		this.file = FileUtil.resolveRelative(this.absolutePath);
	}


	@Override
	public InputStream openStream() {
		return FileUtil.openStream(this.file);
	}

	public boolean exists() {
		return file.exists();
	}

	public String getAbsolutePath3() {
		return this.absolutePath;
	}

	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE);

		toStringBuilder.append("file", file);
		toStringBuilder.append("absolutePath", absolutePath);

		return toStringBuilder.toString();
	}

}
