/*
 * Builds multi-line debug text for a request wrapper. describeAll joins web session information,
 * the subsession description and the request description with headers. The
 * describeWith/WithoutHeaders methods give only the request part. That part lists the URL, every
 * parameter with values masked for PARAM constants that ask for it, the character encoding, and
 * optionally every header. A null wrapper gives an empty string everywhere.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.subsession.SubsessionDescription;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * Describes an {@link IHttpRequestWrapper} for debugging.
 */
public class RequestDebugInfo {

	private final IHttpRequestWrapper wrapper;

	public RequestDebugInfo(IHttpRequestWrapper wrapper) {
		this.wrapper = wrapper;
	}

	/**
	 * Returns a user-friendly description of the web session, the subsession and the request.
	 * <p>
	 * <b>NOTE</b> If the wrapper is null, an empty string is returned.
	 */
	public String describeAll() {
		if (wrapper == null) {
			return "";
		}
		// on failure, the part described so far is added to the error message
		StringBuilder description = new StringBuilder();
		try {
			// Computed before anything is appended, so a failure here leaves the partial
			// description empty.
			String websessionInfo = Websessions.toString(wrapper.getServletRequest());
			return description//
					.append("=== Web (HTTP, servlet) Session ===").append(FileUtil.LINE_SEPARATOR)//
					.append(websessionInfo).append(FileUtil.LINE_SEPARATOR)//
					.append("=== Acme (WebOffice) Session ===").append(FileUtil.LINE_SEPARATOR)//
					.append(new SubsessionDescription(HttpClientUtil.getSubsession(wrapper)).describe()).append(FileUtil.LINE_SEPARATOR)//
					.append("=== Request ===").append(FileUtil.LINE_SEPARATOR)//
					.append(describeWithHeaders()).toString();

		} catch (Exception e) {
			// The text gathered so far is appended right after the message, with no separator.
			UncheckedException ex = ThrowableUtil.create("Failed to get information about the request and the session" + description.toString(), e);
			ex.log();
			// Returns the exception text instead of throwing, so a failure to describe never
			// interrupts the caller.
			return ex.toString();
		}
	}

	public String describeWithHeaders() {
		return describeRequest(true);
	}

	public String describeWithoutHeaders() {
		return describeRequest(false);
	}

	private String describeRequest(boolean withHeaders) {
		if (wrapper == null) {
			return "";
		}
		HttpServletRequest req = wrapper.getServletRequest();

		final StringBuilder b = new StringBuilder();

		b.append("URL = ");
		b.append(req.getRequestURL());

		final Enumeration<?> paramNames = req.getParameterNames();
		if (paramNames != null) {
			LogBuffer paramLogBuffer = new LogBuffer("POST/GET Parameters");
			while (paramNames.hasMoreElements()) {
				final String paramName = (String) paramNames.nextElement();
				String[] values = req.getParameterValues(paramName);
				// Gives null for names that are not PARAM constants; those values are logged as
				// they are.
				PARAM param = PARAM.from(paramName, true);
				if (param != null && param.shouldBeMasked()) {
					// All values are replaced by a single "***", which also hides how many values
					// there were.
					values = new String[] { "***" };
				}
				paramLogBuffer.append(paramName, values);
			}
			b.append(FileUtil.LINE_SEPARATOR);
			b.append(paramLogBuffer.toString());

			String charEncoding = req.getCharacterEncoding();
			// Shown here only when the encoding is set and is not UTF-8. With headers, the block
			// below prints any non-empty encoding again as "encoding = ".
			if (charEncoding != null && !TextEncoding.UTF_8.getCharsetName().equals(charEncoding)) {
				b.append(FileUtil.LINE_SEPARATOR);
				b.append("character encoding = " + req.getCharacterEncoding());
			}
		}

		if (withHeaders) {

			final Enumeration<?> headerNames = req.getHeaderNames();
			if (headerNames != null) {
				while (headerNames.hasMoreElements()) {
					final String headerName = (String) headerNames.nextElement();
					b.append(FileUtil.LINE_SEPARATOR);
					b.append(headerName);
					b.append(" = ");
					// For a header sent more than once, the servlet API's getHeader gives only the
					// first value.
					b.append(req.getHeader(headerName));
				}
			}

			String charEncoding = req.getCharacterEncoding();
			if (!Objects.isVoid(charEncoding)) {
				b.append(FileUtil.LINE_SEPARATOR);
				b.append("encoding = ");
				b.append(charEncoding);
			}
		}

		return b.toString();
	}

}
