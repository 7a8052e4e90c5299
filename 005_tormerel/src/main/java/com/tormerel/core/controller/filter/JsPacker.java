/*
 * Concatenates a configured list of script files into one target file and serves the packed bytes
 * directly whenever the target is missing or out of step with its sources. init reads the target
 * path and a comma-separated content list, resolves them through the servlet context and packs
 * once. Each request then calls needsRecreate and either repacks and answers itself or lets the
 * chain serve the existing target. TrackedFile keeps a snapshot of existence and timestamp so
 * changes show up between requests.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.text.ErrorMessages;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

public class JsPacker extends AFilter {

	private final String targetParameter = "target";
	private final String contentParameter = "content";
	private final String separator = ",";

	private String targetPath;

	private TrackedFile targetFile;

	/**
	 * Insertion-ordered, so files are packed in the order listed; a path listed twice yields two
	 * entries, since TrackedFile does not override equality.
	 */
	private Set<TrackedFile> contentFiles;

	private ServletContext servletContext;

	@Override
	public void init(final FilterConfig filterConfig) throws ServletException {
		servletContext = filterConfig.getServletContext();
		targetPath = filterConfig.getInitParameter(targetParameter);
		targetFile = new TrackedFile(servletContext.getRealPath(targetPath));
		contentFiles = new LinkedHashSet<JsPacker.TrackedFile>();
		final String contentFilesString = filterConfig.getInitParameter(contentParameter);
		// Without a content parameter the set stays empty and the packed output is empty.
		if (contentFilesString != null) {
			for (final String filePath : contentFilesString.split(separator)) {
				contentFiles.add(new TrackedFile(servletContext.getRealPath(filePath.trim())));
			}
		}
		// The returned bytes are not kept; this call only writes the target file and refreshes
		// each TrackedFile snapshot.
		this.packFiles();
	}

	@Override
	public void doFilter(final IHttpRequestWrapper servletRequest, final HttpResponseAccess servletResponse, final FilterChain filterChain)
			throws IOException, ServletException {
		logChrono("JsPacker, (" + getRequestUrl(servletRequest) + "), doFilter entered...");

		if (needsRecreate()) {

			final byte[] payload = this.packFiles();
			// Null means packFiles could not delete the old target, so the request falls through
			// to the chain below.
			if (payload != null) {

				logChrono("JsPacker, setting up response wrapper...");
				final JsPackerResponseStream responseStream = new JsPackerResponseStream(servletResponse.getResponse(), payload);
				responseStream.getOutputStream(); // init the output stream
				responseStream.setStatus(HttpServletResponse.SC_OK);

				logChrono("JsPacker, about to finalize content...");
				responseStream.finish();

				logChrono("JsPacker , end");
				return;
			}
		} else {
			logChrono("JsPacker , needsRecreate=false, filterChain.doFilter(...) start");
		}

		filterChain.doFilter(servletRequest.getServletRequest(), servletResponse.getResponse());

		logChrono("JsPacker , end");
	}

	/**
	 * Checks every content file without stopping early, so each reason is logged. A file forces
	 * repacking if its snapshot timestamp is newer than the target, or if its existence or
	 * timestamp differs from the snapshot.
	 */
	private boolean needsRecreate() {
		boolean needsRecreate = false;
		final File target = targetFile.getFile();
		if (!target.exists()) {
			logChrono("JsPacker, file: " + target.getAbsolutePath() + " does not exist, repacking necessary");
			needsRecreate = true;
		} else {

			for (final TrackedFile file : contentFiles) {
				if (file.getLastModified() > target.lastModified()) {
					logChrono("JsPacker, file: " + file.getFile().getAbsolutePath() + " has a timestamp larger than the target file, repacking necessary");
					needsRecreate = true;
				}
				if (file.isChanged()) {
					logChrono("JsPacker, file: " + file.getFile().getAbsolutePath() + " (to be packed into " + target.getAbsolutePath()
							+ ") was changed, repacking necessary");
					needsRecreate = true;
				}
			}
		}

		return needsRecreate;
	}

	/**
	 * Writes every content file that existed at its last snapshot to both the target file and an
	 * in-memory buffer, each followed by two line separators, then syncs the file and returns the
	 * buffer; with files A and B the result is A, sep, sep, B, sep, sep. Any failure is rethrown
	 * as an unchecked exception.
	 */
	private byte[] packFiles() {
		try {
			final File target = targetFile.getFile();
			byte[] data = null;
			final byte[] separator = ErrorMessages.lineSeparator.getBytes();

			target.mkdirs();
			// When an existing target cannot be deleted, nothing is written and null is returned.
			if (!target.exists() || target.delete()) {
				final FileOutputStream fileOutputStream = new FileOutputStream(target);
				final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				FileInputStream fileInputStream;

				final FileDescriptor fileDescriptor = fileOutputStream.getFD();
				final byte[] buffer = new byte[1024];
				int length;

				for (final TrackedFile file : contentFiles) {
					logChrono("JsPacker, packing file: " + file.getFile().getAbsolutePath());
					// Existence comes from the snapshot, and the snapshot is refreshed after
					// reading, so the next needsRecreate compares against the state just packed.
					if (file.wasPresent()) {
						fileInputStream = new FileInputStream(file.getFile());
						while ((length = fileInputStream.read(buffer)) > 0) {
							fileOutputStream.write(buffer, 0, length);
							byteArrayOutputStream.write(buffer, 0, length);
						}
						fileInputStream.close();
					}
					file.refresh();

					fileOutputStream.write(separator);
					byteArrayOutputStream.write(separator);
					fileOutputStream.write(separator);
					byteArrayOutputStream.write(separator);
				}
				fileOutputStream.flush();

				// Forces the written bytes to the device before the stream is closed.
				fileDescriptor.sync();
				fileOutputStream.close();

				byteArrayOutputStream.flush();
				data = byteArrayOutputStream.toByteArray();
				byteArrayOutputStream.close();
			}

			return data;
		} catch (final Exception e) {
			throw ThrowableUtil.create("failed to create the packed js file", e);
		}
	}

	private class TrackedFile {
		private final File file;
		private boolean existedOnLoad;
		private long lastModified;

		TrackedFile(final String path) {
			file = new File(path);
			refresh();
		}

		/**
		 * True when the file appeared, disappeared or got a different timestamp since the last
		 * refresh.
		 */
		public boolean isChanged() {
			if (file.exists() != existedOnLoad) {
				return true;
			}
			if (file.lastModified() != lastModified) {
				return true;
			}

			return false;
		}

		public void refresh() {
			existedOnLoad = file.exists();
			lastModified = file.lastModified();
		}

		public File getFile() {
			return file;
		}

		public long getLastModified() {
			return lastModified;
		}

		public boolean wasPresent() {
			return existedOnLoad;
		}
	}
}
