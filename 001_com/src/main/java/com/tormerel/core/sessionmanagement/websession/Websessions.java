package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.RegistryHolder;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.url.SessionSpoofingGuard;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Application-wide registry of web sessions, keyed by their {@link SessionState}.
 *
 */
public class Websessions {
	private static final Logger logger = Logs.CONTROLLER;

	private Websessions() {
		// utility
	}

	public static final int DEFAULT_TIMEOUT_MINUTES = 30;
	/** short session timeout in seconds */
	public static final int SHORT_TIMEOUT_SECONDS = 15;
	private static final int SECONDS_PER_MINUTE = 60;
	/**
	 * Three minutes in milliseconds: 3 * 60 * 1000 = 180000.
	 */
	public static final int INITIAL_TIMEOUT_MILLIS = 3 * SECONDS_PER_MINUTE * 1000;

	private static final Object LOCK = new Object();

	/**
	 * Lazy creation with double-checked locking; the second null check stops two threads that both
	 * saw null from each building a cache. The field is not volatile, so the pattern relies on the
	 * cache constructor publishing safely.
	 */
	private static Cache<SessionState, RegistryHolder> getCache() {
		if (cache == null) {
			synchronized (LOCK) {
				if (cache == null) {
					cache = new Cache<>("websessions", RegistryHolder.class);
				}
			}
		}
		return cache;
	}

	private static Cache<SessionState, RegistryHolder> cache;

	/**
	 * Returns a registry from a cache
	 * @param request the current request
	 * @return an optional web session
	 */
	public static Optional<SessionRegistry> findSession(final IHttpRequestWrapper request) {
		if (request == null) {
			return Optional.empty();
		}
		return findSession(request.getWebsessionId());
	}

	/**
	 * @param state represent identifier of a required session
	 * @return an optional web session
	 */
	public static Optional<SessionRegistry> findSession(final SessionState state) {
		// An absent state, or one whose isAlive() is true, yields empty without touching the
		// cache; only states that fail isAlive() are looked up.
		if (state==null||state.isAlive()) {
			return Optional.empty();
		}
		final RegistryHolder holder = getCache().get(state);
		if (holder == null) {
			Logs.CONTROLLER.debug(String.format("No web session with id %s found", state));
			return Optional.empty();
		}
		return holder.getRegistry();
	}

	/** @return minutes of current timeout */
	public static int getTimeoutMinutes() {
		return WebSessionListener.getTimeoutInSeconds() / SECONDS_PER_MINUTE;
	}

	/**
	 * Invalidates all websessions.
	 */
	public static void invalidateAll() {
		synchronized (LOCK) {
			for (final RegistryHolder holder : getCache().values()) {
				holder.reset();
			}
			getCache().clear();
		}
	}

	/**
	 * Creates a websession if not exists.
	 *
	 * @param request - the current request
	 * @return {@link SessionRegistry}
	 */
	public static SessionRegistry getOrCreateSession(final IHttpRequestWrapper request) {
		// The container timeout is copied into the listener once, from the first request. A
		// request already running on the short 15-second timeout is skipped so that value never
		// becomes the application default.
		if (WebSessionListener.isTimeoutNotSetYet()) {
			final int sessionTimeoutInSeconds = request.getSessionTimeoutInSeconds();
			if (sessionTimeoutInSeconds != SHORT_TIMEOUT_SECONDS) {
				WebSessionListener.setTimeout(sessionTimeoutInSeconds);
			}
		}
		// try to get a registry
		RegistryHolder holder = getCache().get(request.getWebsessionId());
		// Unlocked first read keeps the common hit path free of contention; the locked re-read
		// below makes sure only one holder is ever put per websession id.
		if (holder == null) {
			// no existing websession was found
			synchronized (LOCK) {
				// look again to confirm
				holder = getCache().get(request.getWebsessionId());
				if (holder == null) {
					// no wrapper was created yet
					holder = ServletWebsessions.forRequest(request);
					// set into the registry
					getCache().put(request.getWebsessionId(), holder);
				}
			}
		}
		final Optional<SessionRegistry> optional = holder.getRegistry();
		final SessionRegistry registry;
		// An existing registry is checked against the caller's IP before use, so a reused id from
		// another origin goes through the security guard; a freshly created registry needs no such
		// check.
		if (optional.isPresent()) {
			registry = optional.get();
			final SessionSpoofingGuard guard = ApplicationContext2.getInstance().getSecurity();
			if (guard != null) {
				guard.verifyOrigin(optional.get(), request.getIpAddress());
			}
		} else {
			// no registry present - create one
			registry = WebsessionFactory.create(request);
			holder.setRegistry(registry);
		}

		return registry;
	}

	/**
	 * Removes websession wrapper initiated from <tt>holder</tt>.
	 *
	 * @param holder
	 */
	public static void removeSession(final SessionHolder holder) {
		if (holder == null) {
			// wrapper not yet initiated
			return;
		}
		holder.getSession() // gets a session
		.map(Session::getState) // gets the state
		.ifPresent(Websessions::invalidateState);
	}

	private static void invalidateState(final SessionState state) {
		synchronized (LOCK) {
			// remove only the concrete session
			if (state.isAlive()) {
				return;
			}
			// A registry that reports a change is kept in the cache rather than torn down by this
			// invalidation.
			if (hasChangedSession(state)) {
				// keeps this session
				return;
			}

			// Order matters: remove from the cache first, then flush, then reset, so no other
			// thread can pick up a registry that is being reset. Remove may return null if the id
			// was never cached.
			final RegistryHolder holder = getCache().remove(state);
			logRemoval(state);
			trackRemoval(holder);
			resetOrTrace(state, holder);
		}
	}

	private static void logRemoval(final SessionState state) {
		if (logger.isDebugEnabled()) {
			logger.debug(String.format("websession %s removed", state));
		}
	}

	private static void trackRemoval(final RegistryHolder holder) {
		if (holder != null) {
			try {
				// A failing flush is only logged so that the reset below still runs and the
				// removal completes.
				holder.getRegistry().ifPresent(SessionRegistry::flush);
			} catch (final Exception e) {
				ThrowableUtil.create("Failed to track the websession removal", e, LOG_ERROR_CODE.FAILOVER).log();
			}
		}
	}

	private static void resetOrTrace(final SessionState state, final RegistryHolder holder) {
		if (holder != null) {
			holder.reset();
		} else if (logger.isTraceEnabled()) {
			logger.trace(String.format("No wrapper found (session not invalidated) for %s ", state));
		}
	}

	/**
	 * @param state session state to look up
	 * @return true if the registry found for the state reports a changed session
	 */
	private static boolean hasChangedSession(final SessionState state) {
		return findSession(state).filter(SessionRegistry::hasChanged).isPresent();
	}

	/**
	 * Clears the web session of the request: ends all its subsessions (the registry is reset), so
	 * that the page opens without the state of earlier pages. Nothing happens when the request has
	 * no web session yet.
	 *
	 * @param request - the current request
	 */
	public static void clearWebsession(final IHttpRequestWrapper request) {
		findSession(request).ifPresent(SessionRegistry::reset);
	}

	/**
	 * Removes the websession from the registry.
	 *
	 * @param session - {@link HttpSession}
	 */
	@SuppressWarnings("deprecation")
	public static void invalidate(final HttpSession session) {
		if (session == null) {
			return;
		}
		// The servlet session id is converted into the same state key used by the cache.
		invalidateState(WebsessionIds.fromIdentifier(session.getId()));
	}

	@Override
	public String toString() {
		return "Web sessions";
	}

	// context -------------------------------------------------------------------------------------

	/**
	 * Websession without Subsession.
	 *
	 * @param request
	 */
	public static void attach(final IHttpRequestWrapper request) {
		withContext(request, null, false);
	}

	/**
	 * Websession without Subsession, invalid sessions are not thrown.
	 *
	 * @param request
	 */
	public static void attachLenient(final IHttpRequestWrapper request) {
		withContext(request, null, true);
	}

	/**
	 * FTS subindex manager.
	 *
	 * @param request
	 */
	public static void attachFtsSubindex(final IHttpRequestWrapper request, final String user) {
		withContext(request, SubsessionIds.createFor(WebsessionKey.FTS_SUBINDEX_MANAGER, user), true);
	}

	/**
	 * RESTful API.
	 *
	 * @param request
	 */
	public static void attachRestfulApi(final IHttpRequestWrapper request, final String user) {
		withContext(request, SubsessionIds.createFor(WebsessionKey.RESTFUL_API, user), true);
	}

	public static void attachProjectAutoStart(final IHttpRequestWrapper request, final String project) {
		withContext(request, SubsessionIds.createFor(WebsessionKey.PROJECT_AUTO_START, project), true);
	}

	/**
	 * SynService.
	 *
	 * @param request
	 */
	public static void attachSynService(final IHttpRequestWrapper request, final String user) {
		withContext(request, SubsessionIds.createFor(WebsessionKey.SYNSERVICE, user), true);
	}

	/**
	 * SynService XML.
	 *
	 * @param request
	 */
	public static void attachSynServiceXml(final IHttpRequestWrapper request, final String user) {
		withContext(request, SubsessionIds.createFor(WebsessionKey.SYNSERVICEXML, user), true);
	}

	/**
	 * Attaches the <tt>context</tt> (even <code>null</code> value is allowed) to the current <small>HTTP</small> session and fills the log context afterwards.
	 *
	 * @param wrapper - the instance of the current request. Cannot be <code>null</code>
	 * @param context - the context that should be attached; a new subsession is created when it is <code>null</code>.
	 * @param doNotThrowInvalid - if set to <code>true</code>, no exception is thrown for an invalid websession or subsession.
	 */
	public static void withContext(final IHttpRequestWrapper wrapper, final SessionContext context,
			final boolean doNotThrowInvalid) {
		try {
			runWithContext(wrapper, context, doNotThrowInvalid);
		} finally {
			fillLogContext(wrapper);
		}
	}

	/**
	 * @param wrapper
	 * @param context
	 * @param notThrowInvalid
	 */
	private static void runWithContext(final IHttpRequestWrapper wrapper, final SessionContext context,
			final boolean notThrowInvalid) {
		// True means a subsession was already bound for an init or admin client whose requested id
		// did not match; nothing more to do.
		if (checkRequestedId(wrapper, notThrowInvalid)) {
			return;
		}
		// A null context, or one whose isAlive() is true, always gets a fresh subsession instead
		// of a lookup.
		if (context == null || context.isAlive()) {
			Subsessions.setCurrentSession(Subsessions.create(wrapper));
		} else {
			bindContext(wrapper, context, notThrowInvalid);
		}
	}

	/** @return true if there is no need to continue */
	private static boolean checkRequestedId(final IHttpRequestWrapper wrapper, final boolean markAsNonCritical) {
		final SessionState sessionState = wrapper.getRequestedWebsessionId();
		if (sessionState != null && !sessionState.isAlive()) {
			final SessionState current = wrapper.getWebsessionId();
			// A mismatch between the requested and the current id means the requested websession
			// is gone. Strict callers get a fresh subsession bound first, so later code has a
			// current session even when the exception follows.
			if (!sessionState.equals(current)) {
				// requested websession id differs from the current one
				if (logger.isTraceEnabled()) {
					logger.trace("Web Session id requested: " + sessionState + " differs from current: " + current);
				}
				if (markAsNonCritical) {
					// the trace log is enough
				} else {
					Subsessions.setCurrentSession(Subsessions.create(wrapper));
					if (HttpClientUtil.isInit(wrapper) || HttpClientUtil.isAdmin(wrapper)) {
						return true;
					}
					throw InvalidWebsessionException.forId(sessionState);
				}
			} else {
				final int timeout = wrapper.getSessionTimeoutInSeconds();
				// A session running on the 15-second short timeout that is used again is put back
				// to the configured timeout.
				if (timeout == SHORT_TIMEOUT_SECONDS) {
					// reset the timeout
					final int timeoutInSeconds = WebSessionListener.getTimeoutInSeconds();
					logger.trace("reset websession timeout from " + SHORT_TIMEOUT_SECONDS + " seconds to " + timeoutInSeconds);
					wrapper.setSessionTimeoutInSeconds(timeoutInSeconds);
				}
			}
		} else {
			logger.trace("no web session id in the request");
		}
		return false;
	}

	/**
	 * Bind context to session.
	 *
	 * @param wrapper
	 * @param context
	 * @param markAsNonCritical
	 */
	private static void bindContext(final IHttpRequestWrapper wrapper, final SessionContext context,
			final boolean markAsNonCritical) {
		// Without a registry for the request nothing is bound and no exception is thrown.
		findSession(wrapper).ifPresent(r -> bindToSession(wrapper, r, context, markAsNonCritical));
	}

	/**
	 * Binds the session of the registry that belongs to <code>policy</code>; when it is not found or expired, a new
	 * subsession is bound and, unless <code>doThrow</code> is set, an {@link InvalidSubsessionException} is thrown.
	 *
	 * @param request
	 * @param registry
	 * @param policy
	 * @param doThrow
	 */
	protected static void bindToSession(final IHttpRequestWrapper request, final SessionRegistry registry, final SessionContext policy,
			final boolean doThrow) {
		UncheckedException object = null;
		if (registry.contains(policy)) {
			// the session exists, but ...
			final Session session = registry.get(policy);
			try {
				if (!session.isExpired()) {
					// session found, so set the key into current and return
					Subsessions.setCurrentSession(session);
					return;
				}
			} catch (final UncheckedException e) {
				if (e.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
					// nothing in registry with such a policy
					object = e;
				} else {
					// unknown exception, just re-throw
					throw e;
				}
			}
		}

		// else - session not found or expired
		Subsessions.setCurrentSession(Subsessions.create(request, policy));
		// The parameter name is inverted: callers pass doNotThrowInvalid here, so true suppresses
		// the exception. A new subsession is bound either way.
		if (!doThrow) {
			// session not used, invalid subsession
			throw InvalidSubsessionException.create(policy, object);
		}
	}

	// log stuff ------------------------------------------------------------------------------

	/**
	 * Fills the log context with current http request information.
	 *
	 * @param request
	 */
	private static void fillLogContext(final IHttpRequestWrapper request) {
		LogKey.IP.put(request.getIpAddress());

		final SessionState websessionId = request.getWebsessionId();
		if (websessionId != null) {
			LogKey.SESSION.put(websessionId.getIdentifier());
		}
		String prj = request.getParameterValue(PARAM.project);
		// Project falls back from the request parameter, to the current project session, to the
		// external call's project id.
		if (StringUtils.isBlank(prj) && Subsessions.hasAttribute(SessionAttribute.ID.PROJECT)) {
			prj = ProjectSession.getCurrent().getProject().getName();
		}

		if (Objects.isVoid(prj) && Subsessions.hasAttribute(SessionAttribute.ID.EXT_CALL)) {
			prj = ExternalCallSession.getCurrent().getProjectId();
		}

		if (!Objects.isVoid(prj)) {
			LogKey.PROJECT.put(prj);
		}

		if (ReloadGuard.current() != null) {
			LogKey.LOGIN.put(ReloadGuard.current().toString().toLowerCase());
		}
		if (SessionUserResolver.getCurrentUser() != null) {
			LogKey.USER_INFO.put(SessionUserResolver.getCurrentUser().getInfo());
		}
	}

	// API --------------------------------------------------------------------------------------------------------------

	/**
	 * @param request
	 * @return - summary of websessions related to given {@link HttpServletRequest}
	 */
	public static String toString(final HttpServletRequest request) {
		return findSession(HttpRequestWrapper.fromRequest(request))
				.map(r -> new WebsessionFormatter(r).describe())
				.orElse("");
	}

	/**
	 * @return all sessions of all http sessions
	 */
	public static List<Session> getAllSessions() {
		synchronized (LOCK) {
			final List<Session> sessions = new ArrayList<>();
			for (final RegistryHolder holder : getCache().values()) {
				holder.getRegistry().ifPresent(r -> sessions.addAll(r.getSessions()));
			}
			return sessions;
		}
	}

	/**
	 * @return the web sessions of all http sessions
	 */
	public static List<SessionRegistry> getAllWebsessions() {
		synchronized (LOCK) {
			final List<SessionRegistry> websessions = new ArrayList<>();
			for (final RegistryHolder holder : getCache().values()) {
				holder.getRegistry().ifPresent(websessions::add);
			}
			return websessions;
		}
	}

	/**
	 * Expires the web session of the state at once: it is removed from the registry and all its
	 * subsessions end; a later request of its http session starts a new web session.
	 *
	 * @param state identifier of the web session
	 * @return true if there was such a web session
	 */
	public static boolean expire(final SessionState state) {
		if (state == null || state.isAlive()) {
			return false;
		}
		synchronized (LOCK) {
			final RegistryHolder holder = getCache().remove(state);
			if (holder == null || !holder.getRegistry().isPresent()) {
				return false;
			}
			logRemoval(state);
			trackRemoval(holder);
			resetOrTrace(state, holder);
			return true;
		}
	}

	/**
	 * Renews both SynerGIS and servlet session of the currently active session.
	 */
	public static void renewWebsession() {
		// Held for the whole renewal so no lookup sees the registry between the old and the new
		// key.
		synchronized (LOCK) {
			final Session currentSession = Subsessions.getCurrentSession();
			if (currentSession == null) {
				return;
			}
			if (SubsessionIds.belongsTo(currentSession.getContext(), WebsessionKey.SYNSERVICE )) {
				// don't touch the synservice session
				return;
			}
			final IHttpRequestWrapper wrapper = HttpRequestWrapper.getInstanceFromCurrentThread();
			// A session created by this request needs no renewal.
			if (wrapper.hasNewSession()) {
				return;
			}
			final SessionRegistry registry = Websessions.getOrCreateSession(wrapper);
			// 1. reset to end all active subsessions
			registry.reset();

			// 2. replace the servlet session
			SessionState previousId = wrapper.getWebsessionId();
			wrapper.invalidateWebSessionAndCreateNewOne();
			SessionState nextId = wrapper.getWebsessionId();
			registry.setState(nextId);

			// 3. create a new holder for the request
			RegistryHolder holder = ServletWebsessions.forRequest(wrapper);
			holder.setRegistry(registry);
			// 4. the new holder is registered under the new state
			getCache().put(nextId, holder);

			// 5. remove the old key
			getCache().remove(previousId);

			// restore the current session
			registry.add(currentSession);
			Subsessions.setCurrentSession(currentSession);
		}
	}
}
