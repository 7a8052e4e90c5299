/*
 * Wraps a throwable as an UncheckedException and moves it through the session as the ERROR
 * attribute. logAndAddToCurrentSession logs it, records its code under the status key and stores
 * the report. getInstanceFrom takes it out and removes it, so a second call finds nothing.
 * setContext must run before getMessage, which otherwise returns null. getLocalizedMessage fills
 * the placeholders %1, %2 and so on with the exception's parameters in order.
 */
package com.tormerel.core.connectivity;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.ELogLevel;

public class ErrorReport implements SessionValue {

	private final UncheckedException exception;

	public ErrorReport(Throwable ex) {
		if(ex instanceof UncheckedException) {
			exception = (UncheckedException) ex;
		}
		else {
			exception = ThrowableUtil.wrap(null, ex);
		}
	}

	public void logAndAddToCurrentSession() {
		exception.log();
		LogKey.STATUS.put(exception.getCode().toString());
		Subsessions.setAttribute(SessionAttribute.ID.ERROR, this);
	}

	public static ErrorReport
	getInstanceFrom(Session strategy) {
		ErrorReport result = null;

		// With no session object the current subsession is used; in both branches the attribute is
		// removed after reading.
		if(strategy == null) {
			if(Subsessions.hasAttribute(SessionAttribute.ID.ERROR)) {
				result = (ErrorReport) Subsessions.getAttributeValue(SessionAttribute.ID.ERROR);
				Subsessions.removeAttribute(SessionAttribute.ID.ERROR);
			}
		}
		else {
			if(strategy.hasAttribute(SessionAttribute.ID.ERROR)) {
				result = (ErrorReport) strategy.getAttributeState(SessionAttribute.ID.ERROR);
				strategy.removeAttribute(SessionAttribute.ID.ERROR);
			}
		}

		return result;
	}


	private String message;

	public String
	getCode() {
		return (exception != null	? String.valueOf(exception.getCode())
				: null);
	}

	public String
	getMessage() {
		return message;
	}

	/**
	 * Each call overwrites the stored message, so the last locale passed wins.
	 */
	public void setContext(boolean visible, SupportedLocale locale) {
		message = getLocalizedMessage(visible, locale, exception);
	}

	public static String getLocalizedMessage(
			boolean adminVisible, SupportedLocale locale, UncheckedException exception) {
		String result = Messages.getInstance().getMessageByCode(
				locale,
				exception.getCode(),
				adminVisible
				);

		int endIndex;
		String source;
		String temp;
		String replacement;
		String parameter;
		int counter = 1;
		// Parameters are numbered from 1, so the first one replaces %1 and the second replaces %2.
		for(Object p : exception.getParameters(locale)) {
			parameter = "%" + counter++;
			replacement = p.toString();

			// A backslash would be read as an escape by replaceAll, so the text is spliced in
			// literally here instead. A backslash at any index counts, and a placeholder at
			// index 0 is replaced too.
			if(result != null && replacement.indexOf('\\') >= 0) {
				// For example, with result "Path %1 missing" and replacement "C:\dir", temp gets
				// "Path C:\dir", source becomes " missing", and with no further %1 the two are
				// joined.
				endIndex = result.indexOf(parameter);
				temp = "";
				source = result;

				while(endIndex >= 0) {
					temp += source.substring(0, endIndex) + replacement;

					// A placeholder at the very end leaves nothing more to search, so the loop
					// ends here directly.
					if(endIndex == source.length() - parameter.length()) {
						source = "";
						endIndex = -1;
					}
					else {
						source = source.substring(endIndex + parameter.length());
						endIndex = source.indexOf(parameter);
					}
				}

				result = temp + source;
			}
			else if(!Objects.isVoid(result)) {
				// The placeholder and the replacement are both taken literally.
				result = result.replace(parameter, replacement);
			}
		}

		return result;
	}

	public static String
	getAdminMessage(UncheckedException ex) {
		String result = ErrorReport.getLocalizedMessage(
				false,
				SupportedLocale.fromClientSession(),
				ex
				);

		if(result == null) {
			/* Fall back to the message of the cause */
			Throwable cause = ex.getCause();
			// Recursion follows the cause chain only while each cause is a distinct
			// UncheckedException, and stops with null at any other type.
			if(	cause != null
					&& (cause instanceof UncheckedException)
					&& cause != ex) {

				result = ErrorReport.getAdminMessage(
						(UncheckedException)cause
						);
			}
		}

		return result;
	}

	public boolean isFatal() {
		return exception.isFatal();
	}

	/**
	 * Returns null when the exception has no code, otherwise the level attached to that code.
	 */
	public ELogLevel getLevel() {
		return (exception.getCode() != null
				? exception.getCode().getLevel()
						: null
				);
	}

	@Override
	public String toString() {
		return new LogBuffer("")
		.append("error", exception)
		.append("message", message)
		.toString();
	}

}
