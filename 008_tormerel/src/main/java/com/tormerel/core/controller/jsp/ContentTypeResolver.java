/*
 * Finds the content type a JSP view declares in its page directive and caches the result per file.
 * A view path is resolved against the ROOT directory of LicenseFiles, and the file's first
 * characters are read as ISO-8859-1 and matched against the directive pattern. The result is
 * stored with the file's modification time, including null when there is no declaration or the
 * read fails. Later calls reuse the entry until that time changes, and only freshly computed
 * entries are logged.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.util.files.LicenseFiles;
import com.tormerel.core.util.logging.Logs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Level;

public final class ContentTypeResolver
{

	
	/**
	 * Pairs a resolved content type, possibly null, with the modification time of the file it was
	 * read from.
	 */
	private final static class CacheEntry
	{

		private final long lastModified;
		private final String contentType;

		CacheEntry(final long lastModified, final String contentType)
		{
			this.lastModified = lastModified;
			this.contentType = contentType;
		}

		String getContentType()
		{
			return contentType;
		}

		/**
		 * Any change of the modification time, earlier or later, makes the entry stale.
		 */
		boolean isCurrentFor(final File viewFile)
		{
			return lastModified == viewFile.lastModified();
		}

	}

	// only this many leading characters of a view are scanned for the page directive
	private final static int BUFFER_SIZE = 4096;

	
	/**
	 * Captures the quoted contentType value inside a <%@ page directive, in any letter case and
	 * across line breaks, and no % may occur between page and contentType. For <%@ page
	 * language="java" contentType="text/html; charset=UTF-8" %> group 1 is text/html;
	 * charset=UTF-8.
	 */
	private final static Pattern CONTENT_TYPE_PATTERN = Pattern.compile("<%@\\s*page\\b[^%]*?\\bcontentType\\s*=\\s*\"([^\"]+)\"", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	// keyed by absolute path, invalidated when the file's modification time changes
	private final static Map<String, CacheEntry> CACHE = new ConcurrentHashMap<>();

	private ContentTypeResolver()
	{
	}

	
	
	public static String resolveContentType(final String viewPath)
	{
		if (viewPath == null)
		{
			return null;
		}
		return resolveFileContentType(LicenseFiles.Directory.ROOT.resolve(viewPath));
	}

	/**
	 * Returns null for a null file or one that is not a regular file. The cache lookup and the put
	 * are separate steps, so two threads may both parse the same file, and the later put replaces
	 * the earlier entry.
	 */
	static String resolveFileContentType(final File viewFile)
	{
		if ((viewFile == null) || (!viewFile.isFile()))
		{
			return null;
		}
		final CacheEntry cached = CACHE.get(viewFile.getAbsolutePath());
		if ((cached != null) && cached.isCurrentFor(viewFile))
		{
			return cached.getContentType();
		}
		final CacheEntry fresh = new CacheEntry(viewFile.lastModified(), extractContentType(readHeadText(viewFile)));
		CACHE.put(viewFile.getAbsolutePath(), fresh);
		logDeclaredContentType(viewFile, fresh);
		return fresh.getContentType();
	}

	static String extractContentType(final String viewContent)
	{
		if (viewContent == null)
		{
			return null;
		}
		final Matcher matcher = CONTENT_TYPE_PATTERN.matcher(viewContent);
		return matcher.find() ? matcher.group(1).trim() : null;
	}

	private static String readHeadText(final File viewFile)
	{
		final char[] buffer = new char[BUFFER_SIZE];
		try (InputStream in = Files.newInputStream(viewFile.toPath()); Reader reader = new InputStreamReader(in, StandardCharsets.ISO_8859_1))
		{
			final int read = reader.read(buffer);
			// ISO-8859-1 maps each byte to one char, so at most 4096 bytes are scanned. An empty
			// file makes read return -1 and so gives an empty string, which matches nothing.
			return read > 0 ? new String(buffer, 0, read) : "";
		}
		catch (final IOException e)
		{
			logReadFailure(viewFile, e);
			// A null result makes extractContentType return null, so the failure is cached as "no
			// declaration" until the file's modification time changes.
			return null;
		}
	}

	private static void logDeclaredContentType(final File viewFile, final CacheEntry entry)
	{
		if (entry.getContentType() == null)
		{
			if (Logs.GUI.isEnabledFor(Level.WARN))
			{
				Logs.GUI.warn("the view (viewPath: " + viewFile.getAbsolutePath()
						+ ") does not declare a \"contentType\" in its page directive, so the browser has to guess how to interpret the response. Please add the directive to the view.");
			}
		}
		else if (Logs.GUI.isDebugEnabled())
		{
			Logs.GUI.debug("content type declared by the view (viewPath: " + viewFile.getAbsolutePath() + "): " + entry.getContentType());
		}
	}

	private static void logReadFailure(final File viewFile, final IOException e)
	{
		if (Logs.GUI.isEnabledFor(Level.WARN))
		{
			Logs.GUI.warn("failed to read the \"contentType\" declared by the view (viewPath: " + viewFile.getAbsolutePath() + "); the response is sent without an explicit content type", e);
		}
	}

	static void clearCache()
	{
		CACHE.clear();
	}

}
