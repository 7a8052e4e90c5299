package com.tormerel.core.util.cache;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;

import java.io.File;

/**
 * Parent of all output resources. Each resource has a file, an {@link OutputFolder} it belongs to and a timeout.
 * <p>
 * Known subtypes:
 * <ul>
 * <li>{@link TextOutputResource}: Generate text and store it in a file
 * <li>{@link PdfOutputResource}: Store a pdf in a file
 * </ul>
 */
public abstract class OutputResource implements OutputResource2 {

	/**
	 * Marker text for a stored null result.
	 */
	protected static final String NULL_VALUE = "RESULT.NULLVALUE";
	private final OutputFolder type;
	/**
	 * Passed through unchanged; PdfOutputResource stores an absolute expiry time here rather than
	 * a duration.
	 */
	private long timeoutMillis;
	private final File file;

	/**
	 * Creates a new OutputResource whose file is resolved from the folder of the given type and the given name.
	 *
	 * @param type    the {@link OutputFolder} where this OutputResult belongs to
	 * @param name    file name relative to the folder of the given type
	 * @param timeout maximum file age
	 */
	OutputResource(OutputFolder type, String name, long timeout) {
		this.type = type;
		this.timeoutMillis = timeout;
		// A null type resolves the name without a base folder.
		this.file = resolveFile(type, name);
	}

	/**
	 * Creates a new OutputResource by a given absolute file path.
	 *
	 * @param type    the {@link OutputFolder} where this Resource belongs to
	 * @param file    The absolute file
	 * @param timeout maximum file age
	 */
	OutputResource(OutputFolder type, File file, long timeout) {
		this.type = type;
		this.timeoutMillis = timeout;
		this.file = file;
	}

	/**
	 * Subtypes overwrite this method to do the actual content generation
	 */
	protected abstract void persist();

	/**
	 * @return the output resource File
	 */
	@Override
	public File getFile() {
		return this.file;
	}

	/**
	 * @return the {@link OutputFolder} this output resource belongs to
	 */
	@Override
	public OutputFolder getType() {
		return this.type;
	}

	/**
	 * @return the timeout in milliseconds of this output resource
	 */
	@Override
	public long getTimeoutMillis() {
		return this.timeoutMillis;
	}

	/**
	 * @return if the output file was deleted successfully
	 */
	public final boolean delete() {
		// Each check throws instead of returning false, so false only means File.delete itself
		// failed.
		if (this.file.isDirectory()) { throw ThrowableUtil
				.create("Delete OutputResource: File to delete is a folder (" + this.file + ")", null); }

		if (this.file.exists() == false) { throw ThrowableUtil
				.create("Delete OutputResource: no such file or directory (" + this.file + ")", null); }

		if (this.file.canWrite() == false) { throw ThrowableUtil
				.create("Delete OutputResource: File is write protected (" + this.file + ")", null); }

		return this.file.delete();
	}

	/**
	 * Returns the absolute path of the output file
	 *
	 * @return the absolute file path as String
	 */
	public String getAbsolutePath2() {
		return this.file.getAbsolutePath();
	}

	/**
	 * @param type the {@link OutputFolder} of the resolved file
	 * @param name the local name of the file
	 *
	 * @return the resolved absolute {@link File} instance
	 */
	static File resolveFile(OutputFolder type, String name) {
		// Resolution is delegated to FileUtil in both branches; only the base directory differs.
		return type == null ? FileUtil.resolveFile(null, name, false)
				: FileUtil.resolveFile(type.getDirectory(), name, false);
	}

}
