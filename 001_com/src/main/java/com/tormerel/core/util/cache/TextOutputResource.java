package com.tormerel.core.util.cache;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.file.FileUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * File-based resource whose content is written as text in the encoding chosen by the subclass.
 */
public abstract class TextOutputResource extends OutputResource {

	public final static char NEWLINE = '\n';

	TextOutputResource(OutputFolder type, String name, long timeoutMillis) {
		super(type, name, timeoutMillis);
	}

	/**
	 * This method generates the content of this resource.
	 *
	 * @param writer the writer which the subclass should use to dump its content into the resource
	 */
	protected abstract void writeContent(Writer writer) throws IOException;

	/**
	 * This method needs to return a usable encoding for this outputs content.
	 *
	 * @return the {@link TextEncoding} in which this content is encoded.
	 */
	protected abstract TextEncoding getEncoding();

	@Override
	protected final void persist() {
		// The writers close in reverse order, so the buffered content is flushed before the file
		// is closed.
		try (FileOutputStream outputStream = new FileOutputStream(getAbsolutePath2());
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream,
						getEncoding().getCharsetName());
				BufferedWriter writer = new BufferedWriter(outputStreamWriter);) {
			writeContent(writer);
		} catch (Exception ex) {
			throw ThrowableUtil.create("failed to persist the resource: " + getAbsolutePath2(), ex);
		}
	}

	/**
	 * Checks if the given file exists.
	 *
	 * @param filePath the file path to check
	 *
	 * @return true if the file exists
	 */
	final static boolean fileExists(String filePath) {
		return new File(filePath).exists();
	}

	final static void deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			// Whether the delete succeeded is not reported.
			file.delete();
		}
	}

	/**
	 * Reads a text file into a string and returns the string
	 *
	 * @param filePath the file path, i.e. /home/user/myfile.txt
	 *
	 * @return the string which has been read from the file
	 */
	final static String readFile(String filePath) {
		try (FileInputStream inputStream = new FileInputStream(filePath);
				InputStreamReader fileReader = new InputStreamReader(inputStream, TextEncoding.SYSTEM_DEFAULT.getCharsetName());
				BufferedReader bufferedReader = new BufferedReader(fileReader);) {
			final StringBuffer stringBuffer = new StringBuffer();
			String line;

			while ((line = bufferedReader.readLine()) != null) {
				// Every line, including the last one, gets a line separator, so "a" with no
				// newline reads back as "a" plus separator.
				stringBuffer.append(line).append(FileUtil.LINE_SEPARATOR);
			}

			return stringBuffer.toString();
		} catch (Exception ex) {
			throw ThrowableUtil.create("failed to unpersist from path: " + filePath, ex);
		}
	}

}
