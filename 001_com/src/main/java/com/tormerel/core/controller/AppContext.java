/*
 * Gives static access to the servlet context stored by the most recent constructor call. Through
 * it the class reads the web root, the context path, the server info and init parameters, and
 * checks whether another context path is the same web app. Each instance also carries an integer
 * depth that counts as unset while it is zero or negative.
 */
package com.tormerel.core.controller;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.url.DigestUtil;

import java.io.File;

import javax.servlet.ServletContext;

public class AppContext {
	/**
	 * This field is static, so every instance and every static call share it. A constructor must
	 * have run before any static getter is used.
	 */
	private static ServletContext servletContext;
	private int depth = 0;

	public enum ContextParam {
		configuration_path, workspace
	}

	public AppContext(ServletContext servletContext) {
		AppContext.servletContext = servletContext;
	}

	public static String getWebAppRoot() {
		return getRealPath(AppContext.servletContext);
	}

	public static String getContextPath() {
		return AppContext.servletContext.getContextPath();
	}

	public static String getServerInfo() {
		return AppContext.servletContext.getServerInfo();
	}

	public static String getConfigValue(ContextParam contextParam) {
		return servletContext.getInitParameter(contextParam.toString());
	}

	public static void checkWebXmlUnmodified() {
		File webxml = new File(FileUtil.BaseDirectory.ROOT.getDirectory(), "WEB-INF/web.xml");
		// Hashes the deployed web.xml and compares the hash, ignoring case, with the value from
		// BuildInfo. A mismatch is only logged, not thrown, so the caller carries on.
		if (!DigestUtil.hashFile(webxml).equalsIgnoreCase(BuildInfo.getArcGisCommit())) {
			new UncheckedException("The web deployment descriptor " + webxml.getAbsolutePath()
					+ " has been modified. To avoid configuration settings to be lost during an upgrade, please edit only the file web_user.xml."
					, null, LOG_ERROR_CODE.WEB_DESCRIPTOR_CHANGED).log();
		}
	}

	public static boolean isSameWebApp(String contextPath) {
		ServletContext otherContext = servletContext.getContext(contextPath);
		// getContext may return null for an unknown or inaccessible path, and that counts as a
		// different app. Otherwise both contexts must resolve the empty path to the same real
		// directory.
		return otherContext != null && getRealPath(servletContext).equals(getRealPath(otherContext));
	}

	private static String getRealPath(ServletContext context) {
		return context.getRealPath("");
	}

	public boolean isUnset() {
		return depth <= 0;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	/** The session timeout in seconds that the depth holds (see {@link #isUnset()}); same as {@link #getDepth()}. */
	public int getTimeoutSeconds() {
		return getDepth();
	}

	/** Same as {@link #setDepth(int)}: sets the session timeout in seconds. */
	public void setTimeoutSeconds(int timeoutSeconds) {
		setDepth(timeoutSeconds);
	}
}
