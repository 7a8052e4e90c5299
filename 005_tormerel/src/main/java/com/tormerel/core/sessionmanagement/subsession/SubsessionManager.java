/*
 * Tracks the subsession bound to the current request thread and lets code read and change that
 * subsession's attributes without passing it around. New subsessions are built from the request's
 * base URLs and linked to the web session found for the request. The thread-local holder is set
 * via setCurrentSubsession or setCurrentHolder when a request starts. It must be released through
 * clearRequestContext or clearCurrentHolder when the request ends, so a pooled thread does not
 * carry a stale subsession into its next request.
 */
package com.tormerel.core.sessionmanagement.subsession;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.jsp.JspUtil;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.SubsessionImpl;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute.ID;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.ContextHolder;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;

import java.util.Optional;
import java.util.function.Function;

import org.apache.log4j.Logger;

public class SubsessionManager {

	/**
	 * Sentinel value for an id that is absent or could not be resolved.
	 */
	public static final int INVALID_ID = -1;

	private SubsessionManager() {}

	private static final Logger logger = Logs.CONTROLLER;

	/**
	 * Per-thread holder of the current subsession; because it is inheritable, threads started
	 * while it is set begin with the same holder.
	 */
	private static InheritableThreadLocal<SubsessionImpl> currentHolder = new InheritableThreadLocal<SubsessionImpl>();

	

	/**
	 * Generates a new subsession id and attaches it just as attachSubsession would, so it fails in
	 * the same way when the request has no web session.
	 */
	public static Session createSubsession(IHttpRequestWrapper request) {
		SessionContext sessionId = SessionFactory.newSubsessionId();
		return attachSubsession(request, sessionId);
	}

	/**
	 * Builds a new Subsession that reuses the source's key, label and path as its context, base
	 * URL and JSP base URL.
	 */
	public static Session copySubsession(Session subsession) {
		SessionContext sessionContext = subsession.getKey();
		String baseUrl = subsession.getLabel();
		String jspBaseUrl = subsession.getPath();
		return new Subsession(sessionContext, baseUrl, jspBaseUrl);
	}

	/**
	 * Looks up the web session for the request; if none exists it throws a wrapped exception
	 * naming both ids instead of returning null.
	 */
	public static Session attachSubsession(IHttpRequestWrapper request, SessionContext sessionId) {
		WebSessionManager manager = ApplicationServer.getInjector().getInstance(WebSessionManager.class);
		Optional<SessionRegistry> webSession = manager.findWebsession(request);
		return webSession.map(subsessionFactory(request, sessionId)).orElseThrow(() -> 
			ThrowableUtil.wrap(String.format("failed to get websession to attach a new subsession to (websession id: %s, subsession id: %s", request.getWebsessionId(), sessionId), null)
		);
	}

	/**
	 * Deferred so that the Subsession is only built once a web session has been found.
	 */
	private static Function<? super SessionRegistry, ? extends Subsession> subsessionFactory(IHttpRequestWrapper request, SessionContext sessionId) {
		return websession -> {
			Subsession result = new Subsession(sessionId, request.getBaseUrl(), JspUtil.getBaseUrl(request));
			result.setWebsession(websession);
			return result;
		};
	}



	/**
	 * Does nothing when no subsession is current, unlike getAttribute, which throws.
	 */
	public static void setAttribute(ID id, AttributeStatus status) {
		Session session = getCurrentSubsession();
		if(session == null) {
			return;
		}
		session.setAttributeStatus(id, status);
	}

	/**
	 * Throws an UncheckedException when there is no current subsession or the attribute is
	 * missing.
	 */
	public static AttributeStatus getAttribute(ID id) {
		return findAttribute(id).getStatus();
	}

	public static boolean hasAttribute(ID id) {
		Session session = getCurrentSubsession();
		if(session == null) {
			return false;
		}
		return session.hasAttribute(id);
	}
	
	/**
	 * Rethrows any lookup failure with the ATTRIBUTE_NOT_IN_SESSION code, keeping the original
	 * failure as the cause.
	 */
	public static long getAttributeAge(ID id) {
		try {
			return findAttribute(id).getAge();
		} catch (Exception e) {
			throw ThrowableUtil.wrapWithCode("There is no attribute '" + id + "' stored in current session", e, LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION);
		}
	}
	
	private static SessionAttribute findAttribute(ID id) {
		Session session = getCurrentSubsession();
		if(session == null) {
			throw new UncheckedException("There is no current session set. Failed to get the attribute '" + id + "'", null, LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION);
		}
		SessionAttribute attribute = session.getAttribute(id);
		if(attribute == null) {
			throw ThrowableUtil.wrapWithCode("There is no attribute '" + id + "' stored in current session '" + session.getSessionId() + "'", null, LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION);
		}
		return attribute;
		
	}

	public static void removeAttribute(ID id) {
		Session session = getCurrentSubsession();
		if(session != null) {
			session.removeAttribute(id);
		}
	}

	/**
	 * Returns null both when the thread has no holder and when the holder is empty.
	 */
	public static Session getCurrentSubsession() {
		if(currentHolder != null) {
			SubsessionImpl holder = currentHolder.get();
			if(holder != null) {
				Optional<Session> current = holder.getSession();
				return current.orElse(null);
			}
		}
		return null;
	}

	public static boolean hasCurrentSubsession() {
		if(currentHolder == null) {
			return false;
		}
		SubsessionImpl holder = currentHolder.get();
		if(holder != null) {
			return holder.getSession().isPresent();
		}
		return false;
	}

	/**
	 * Stores a wrapper around the session, so a later getCurrentSubsession returns the session
	 * through that wrapper's getSession.
	 */
	public static void setCurrentSubsession(Session session) {
		currentHolder.set(SubsessionWrapper.of(session));
	}
	
	public static void setCurrentHolder(SubsessionImpl subsessionHolder) {
		currentHolder.set(subsessionHolder);
	}
	
	/**
	 * Ends request handling on this thread: it logs how long the action took, invalidates the
	 * servlet session of an inactive web session, and always resets the per-thread state.
	 */
	public static void clearRequestContext(final IHttpRequestWrapper request, final long start) {
		try {
			HttpRequestWrapper.removeFromContext();
			// Returning early here still runs the finally block, so the per-thread state is
			// cleared even when no holder was set.
			if(currentHolder.get() == null) {
				return;
			}
			long last = System.currentTimeMillis() - start;
			
			Session subsession = getCurrentSubsession();
			// With no live subsession, the servlet session is invalidated only when a web session
			// exists and reports that none of its subsessions is active.
			if(subsession == null || subsession.isExpired()) {
				String project = request.getParameterValue(PARAM.project);
				if(!Objects.isVoid(project)) {
					LogContext.put(LockType.PROJECT, project);
				}
				WebSessionManager manager = ApplicationServer.getInjector().getInstance(WebSessionManager.class);
				Optional<SessionRegistry> websession = manager.findWebsession(request);
				if(websession.isPresent() && !websession.get().isActive()) {
					request.getOrCreateServletSessionWrapper().invalidate();
				}
			} else {
				// For the init action, the user agent and both referrers are added to the log
				// context before the action is tracked.
				if(EServerAction.GET_INIT == EServerAction.fromLabel(LockType.ACTION.name())) {
					last = subsession.getCreated();
					LogContext.put(LockType.USER_AGENT, subsession.getRequestContext().getUserAgent());
					ConnectionHolder.current().ifPresent(holder -> {
						Object referrer = holder.getParameter(PARAM.client_app_referer);
						if(referrer != null) {
							LogContext.put(LockType.APP_REFERER, String.valueOf(referrer));
						}
					});
					LogContext.put(LockType.HTTP_REFERER, request.getReferer());
				}
			}
			
			Logs.trackActionSavedInCurrentThread(last);
			RequestContext.remove();
		} catch (Exception e) {
			ThrowableUtil.logThrowable(logger, "Failed to clear the request context", e);
		} finally {
			ContextHolder.getInstance().reset();
			currentHolder.remove();
			LogContext.clear();
		}
	}
	
	public static void clearCurrentHolder() {
		currentHolder.remove();
	}
}
