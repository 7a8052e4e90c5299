/*
 * Binds the subsession of the request being served to the current thread and routes attribute
 * access to it. setCurrentSession stores a holder in an inheritable thread-local, and
 * getCurrentSession and the attribute helpers resolve the session through that holder. The set,
 * has and remove helpers quietly do nothing, or return false, when no session is bound, while
 * value and creation-time reads throw. clearRequestContext ends a request: it logs the outcome and
 * then drops the thread binding and the log keys on every exit path.
 */
package com.tormerel.core.sessionmanagement.subsession;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.jsp.JspUtil;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.GarbageCollector;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;

import java.util.Optional;

import org.apache.log4j.Logger;

/**
 * Access to the subsession bound to the current thread and to its attributes.
 *
 * @see com.tormerel.core.sessionmanagement.websession.Websessions
 */
public class Subsessions {

	public static final int NO_ID = -1;

	private static final Logger LOG = Logs.CONTROLLER;

	/**
	 * Child threads copy the parent's holder when they are created; later set or remove calls in
	 * the parent do not reach them.
	 */
	private static InheritableThreadLocal<SessionHolder> current = new InheritableThreadLocal<>();

	private Subsessions() {}

	public static Session create(IHttpRequestWrapper request) {
		return create(request, SubsessionIds.create());
	}

	/**
	 * Creates a {@link SubsessionImpl} with the given subsession id and attaches it to the websession of the request. If no websession could be
	 * retrieved from the request, an exception is thrown.
	 */
	public static Session create(IHttpRequestWrapper request, SessionContext subsessionId) {
		// A subsession is only built attached to a websession, so a request without one fails
		// here. The new session gets both the request's base URL and the one JspUtil returns for
		// the request.
		return Websessions.findSession(request)
			.map(websession -> new SubsessionImpl(websession, subsessionId, request.getBaseUrl(), JspUtil.getBaseUrl(request)))
			.orElseThrow(() -> ThrowableUtil.create(String.format("failed to get websession to attach a new subsession to (websession id: %s, subsession id: %s", 
				request.getWebsessionId(), subsessionId), null));
	}

	/**
	 * With no bound session the value is dropped silently, so callers cannot tell whether it was
	 * stored.
	 */
	public static void setAttribute(SessionAttribute.ID id, SessionValue value) {
		Session session = getCurrentSession();
		if (session == null) {
			return;
		}
		session.setAttribute(id, value);
	}

	/**
	 * Throws through getAttribute when no session is bound or the id holds nothing, unlike
	 * hasAttribute, which returns false.
	 */
	public static SessionValue getAttributeValue(SessionAttribute.ID id) {
		return getAttribute(id).getValue();
	}

	public static boolean hasAttribute(SessionAttribute.ID id) {
		Session session = getCurrentSession();
		if (session == null) {
			return false;
		}
		return session.hasAttribute(id);
	}

	/**
	 * Any failure, including the ones getAttribute raises, is rewrapped with the
	 * ATTRIBUTE_NOT_IN_SESSION code.
	 */
	public static long getAttributeCreationTime(SessionAttribute.ID id) {
		try {
			return getAttribute(id).getCreationTime();
		}
		catch (Exception e) {
			throw ThrowableUtil.create("There is no attribute '" + id + "' stored in current session", e,
					LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION);
		}
	}

	/**
	 * Both failure paths use ATTRIBUTE_NOT_IN_SESSION; the second puts the session state into the
	 * message.
	 */
	private static SessionAttribute getAttribute(SessionAttribute.ID id) {
		Session session = getCurrentSession();
		if (session == null) {
			throw new UncheckedException("There is no current session set. Failed to get the attribute '" + id + "'", null,
					LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION);
		}
		SessionAttribute attribute = session.getAttribute(id);
		if (attribute == null) {
			throw ThrowableUtil.create("There is no attribute '" + id + "' stored in current session '" + session.getState() + "'", null,
					LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION);
		}
		return attribute;
	}

	public static void removeAttribute(SessionAttribute.ID id) {
		Session s = getCurrentSession();
		if (s != null) {
			s.removeAttribute(id);
		}
	}

	/**
	 * A bound holder whose Optional session is empty counts the same as no holder and yields null.
	 */
	public static Session getCurrentSession() {
		if (current != null) {
			final SessionHolder sub = current.get();
			if (sub != null) {
				return sub.getSession().orElse(null);
			}
		}
		return null;
	}

	public static boolean isSessionSet() {
		if (current == null) {
			return false;
		}
		final SessionHolder subsession = current.get();
		if (subsession != null) {
			return subsession.getSession().isPresent();
		}
		return false;
	}

	/**
	 * Replaces any holder already bound on this thread.
	 */
	public static void setCurrentSession(Session subsession) {
		current.set(SubsessionFactory.fromSubsession(subsession));
	}

	/**
	 * startTime must be in milliseconds from System.currentTimeMillis, since the logged duration
	 * is the difference to the current time.
	 */
	public static void clearRequestContext(IHttpRequestWrapper httpRequestProxy, long startTime) {
		try {
			HttpRequestWrapper.removeFromContext();
			SessionHolder s = current.get();
			// Returning here still runs the finally block, so the garbage collector call, the
			// thread-local removal and the log key reset happen in this case too.
			if (s == null) {
				return;
			}
			long duration = System.currentTimeMillis() - startTime;
			Session subsession = getCurrentSession();
			// With no live session, the project parameter still goes into the log keys, and an
			// enabled websession has its servlet session switched to the quick-expire timeout.
			if (subsession == null || subsession.isExpired()) {
				String projectName = httpRequestProxy.getParameterValue(PARAM.project);
				if (!Objects.isVoid(projectName)) {
					LogKey.PROJECT.put(projectName);
				}
				Optional<SessionRegistry> websession = Websessions.findSession(httpRequestProxy);
				if (websession.isPresent() && websession.get().isEnabled()) {
					httpRequestProxy.getOrCreateServletSessionWrapper().changeTimeoutToQuickExpireTheSession();
				}
			}
			else {
				// Only the init action logs client details. The duration is replaced by the
				// session's max inactive time, and the client app referer is removed from the
				// external call parameters before it is logged.
				if (EServerAction.GET_INIT.name().equals(LogKey.ACTION.get())) {
					duration = subsession.getMaxInactive(); // the session's max inactive time is logged as the duration
					LogKey.USER_AGENT.put(subsession.getClient().getUserAgent());
					CallParameters callParameters = ExternalCallSession.getCurrent();
					if (callParameters != null) {
						Object callerApp = callParameters.remove(PARAM.client_app_referer);
						if (callerApp != null) {
							LogKey.APP_REFERER.put(String.valueOf(callerApp));
						}
					}

					LogKey.HTTP_REFERER.put(httpRequestProxy.getReferer());
				}
			}
			// Both steps are skipped if anything above throws, because the catch only writes a
			// debug log.
			Logs.trackActionSavedInCurrentThread(duration);
			StatusTracker.remove();
		}
		catch (Exception e) {
			ThrowableUtil.logDebug(LOG, "Failed to clear the request context", e);
		}
		finally {
			// Runs on every exit path. Removing the binding means a thread that later serves
			// another request starts without this subsession.
			GarbageCollector.getInstance().collect();
			current.remove();
			LogKey.clearAll();
		}
	}

	/**
	 * Drops only the thread binding, without the logging and cleanup that clearRequestContext
	 * performs.
	 */
	public static void clearCurrent() {
		current.remove();
	}
}
