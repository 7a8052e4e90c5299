/*
 * Binds the session named by a JSP request to the current thread context. applySession reads the
 * synergis_session parameter and asks isSessionRequired whether the page needs a session.
 * applySessionContext then binds the session as required or optional and completes the thread
 * context afterwards. Session failures propagate, except on the logout page.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SubsessionFactory;
import com.tormerel.core.sessionmanagement.subsession.exceptions.SessionException;
import com.tormerel.core.sessionmanagement.threadcontext.ThreadContextBinder;
import com.tormerel.core.sessionmanagement.threadcontext.ThreadContextSupport;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpResponseWrapper;
import com.tormerel.core.util.logging.Logs;

public interface SessionHandler
{

	
	/**
	 * The cast to EJsp means an implementation that is not an EJsp fails with ClassCastException
	 * here.
	 */
	default void applySession(final IHttpRequestWrapper requestWrapper, final IHttpResponseWrapper response)
	{
		final String synergisSession = requestWrapper.getParameterValue(PARAM.synergis_session);
		final Session session = SubsessionFactory.fromParameter(synergisSession);
		// this handler is implemented by the EJsp constants
		final boolean useSubsession = isSessionRequired((EJsp) this, session);
		applySessionContext(requestWrapper, session, useSubsession);
	}

	/**
	 * Returns false for a null page or one that does not require a session. A missing session
	 * throws only in snapshot builds; in other builds the page still counts as requiring a
	 * session, and binding decides what happens.
	 */
	default boolean isSessionRequired(final EJsp ejsp, final Session session)
	{
		if ((ejsp == null) || !ejsp.requireSession())
		{
			return false;
		}
		if (session.isMissing() && (BuildInfo.isSnapshot()))
		{
			throw UncheckedException.ni("Missing Parameter " + PARAM.synergis_session.toString() + " in the JSP " + ejsp.getPath());
		}

		return true;
	}

	default void applySessionContext(final IHttpRequestWrapper requestWrapper, final Session session, final boolean useSubsession)
	{
		try
		{
			try
			{
				WebSessionManager sessionManager = ApplicationContext.getContext().getInstance(WebSessionManager.class);
				ThreadContextBinder contextSetter = sessionManager.getSessionContext();
				if (useSubsession)
				{
					contextSetter.bindRequired(requestWrapper, session);
				}
				else
				{
					contextSetter.bindOptional(requestWrapper, session);
				}
			}
			finally
			{
				// Runs whether binding succeeded or threw, so the thread context is completed
				// before any SessionException is rethrown or ignored.
				ThreadContextSupport.complete(requestWrapper);
			}
		}
		catch (final SessionException e)
		{
			// a session failure during logout is expected and ignored
			if (!EJsp.LOGOUT.getPath().endsWith(requestWrapper.getServletPath()))
			{
				throw e;
			}
			if (Logs.CLIENT.isDebugEnabled())
			{
				Logs.CLIENT.debug("ignoring SessionException while setting ThreadContext during logout", e);
			}
		}
	}


}
