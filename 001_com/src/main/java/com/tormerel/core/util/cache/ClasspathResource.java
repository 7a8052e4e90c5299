package com.tormerel.core.util.cache;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.util.file.FileUtil;

import java.io.File;
import java.io.InputStream;

/**
 * Stream source for a resource given relative to the classpath root.
 */
public class ClasspathResource implements StreamSource2 {

	private final String path;

	/**
	 * The path of the resource relative to the classpath root
	 * (e.g. <code>schemas/appserver.xsd</code>).
	 * @param classpathResourcePath path of the resource relative to the classpath root
	 */
	public ClasspathResource(final String classpathResourcePath) {
		this.path = classpathResourcePath;
	}



	@Override
	public InputStream openStream() {
		// Development builds read from the classes directory on disk, so edited files are picked
		// up without repackaging.
		if (BuildInfo.isDevelopmentBuild()) {
			// read from the file system instead of the class loader:
			File target = FileUtil.resolveFile(FileUtil.BaseDirectory.CLASSES.getDirectory(), this.path, true);
			return FileUtil.openStream(target);
		} else {
			// getResourceAsStream returns null when the resource is absent.
			return FileUtil.class.getClassLoader().getResourceAsStream(this.path);
		}
	}

	@Override
	public String toString() {
		return "SystemFileResource pointing to: " + this.path;
	}

}
