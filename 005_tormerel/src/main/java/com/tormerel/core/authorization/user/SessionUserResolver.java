/*
 * Finds the user bound to a session and stores users in the current subsession under one of two
 * attribute ids, USER or SSO_USER. resolveUser reads whichever id applies and drops a stored
 * reference whose user is no longer held. When the session's login context allows anonymous
 * access, it then supplies the anonymous user and records it for the current subsession.
 * getCurrentUser and resolveUser fall back to the calling thread's current subsession when no
 * session is passed, so they depend on SubsessionManager having one registered. registerUser picks
 * the attribute id from the user's concrete type.
 */
package com.tormerel.core.authorization.user;

import com.tormerel.core.authorization.login.AuthContext;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.reference.Reference;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionDump;
import com.tormerel.core.sessionmanagement.subsession.SessionExceptions;
import com.tormerel.core.sessionmanagement.subsession.SessionFactory;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.thread.ThreadInfo;
import com.tormerel.core.util.logging.Logs;

import java.util.Arrays;

import org.apache.commons.collections.MapUtils;

/**
 * Resolves a user from a current session.
 * 
 */
public class SessionUserResolver {

	/**
	 * Only static members; the private constructor keeps the class from being instantiated.
	 */
	private SessionUserResolver() {
		//
	}

	// ============================================================
	// ========================= GETTERS ==========================
	// ============================================================
	
	public static AuthorizedUser getCurrentUser() {
		// Passing null makes resolveUser use the calling thread's current subsession.
		return resolveUser((Session)null);
	}
	
	public static AuthorizedUser getCurrentUserOrThrow() {

		final AuthorizedUser currentUser = getCurrentUser();
		if (currentUser != null) {
			return currentUser;
		}

		// The subsession is looked up again only to name the context in the log and the exception;
		// without one, the factory's current context is used.
		final Session session = SubsessionManager.getCurrentSubsession();
		final SessionContext context = session == null ? SessionFactory.getCurrentContext() : session.getKey();
		
		Logs.AUTHORIZATION.error("There is no user set in current session ('" + context.getIdentifier() + "'). A session exception is going to be thrown now");
		throw SessionExceptions.create(context);
	}

	/**
	 * @param a_oSession Might be null
	 * @return The {@link AuthorizedUser} saved within the session -- might be null
	 */
	public static AuthorizedUser resolveUser(Session a_oSession) {
		
		final Session session = a_oSession == null ? SubsessionManager.getCurrentSubsession() : a_oSession;
		// Neither a given nor a registered subsession: there is nothing to resolve, so null is
		// returned without touching any session state.
		if (session == null) {

			if (Logs.AUTHORIZATION.isDebugEnabled()) {
				Logs.AUTHORIZATION.debug(String.format("The user cannot be resolved, because there is no session given or registered within current thread %s (id=%d):%n%s", Thread.currentThread().getName(), Thread.currentThread().getId(),
						Arrays.toString(Thread.currentThread().getStackTrace())));
			}
			return null;
		}

		// an anonymous user stored under USER wins, otherwise SSO_USER is preferred over USER
		SessionAttribute.ID resolved = null;
		Reference offline = null;
		
		// Example: USER holds the anonymous user and SSO_USER holds a named user, so USER is read;
		// if USER holds a named user and SSO_USER is set, SSO_USER is read instead.
		if (isAnonymousInSession(session)) {
			resolved = SessionAttribute.ID.USER;
			offline = session.getAttributeStatus(resolved);
		} else {

			resolved = SessionAttribute.ID.SSO_USER;
			// When neither attribute is present, offline stays null and the code goes straight to
			// the anonymous fallback.
			if (session.hasAttribute(resolved)) {
				offline = session.getAttributeStatus(resolved);
			} else if (session.hasAttribute(SessionAttribute.ID.USER)) {
				resolved = SessionAttribute.ID.USER;
				offline = session.getAttributeStatus(resolved);
			}
		}

		if (offline != null) {
			
			// check, if that user is still referenced
			final AuthorizedUser authorized = (AuthorizedUser) offline.getResource();
			// A null resource means the reference no longer points to a live user; the stale
			// attribute is then removed so later calls skip it.
			if (authorized != null) {
				return authorized;
			}

			if (Logs.AUTHORIZATION.isDebugEnabled()) {
				Logs.AUTHORIZATION.debug("Session user '" + offline.getKey() + "' not valid (referenced) more. Removing it from the session (at scope '" + resolved.getLifetimeScope().name() + "'). " + new SessionDump(session).describe());
			}

			// remove the reference within the current session
			session.removeAttribute(resolved);
		}

		if (Logs.AUTHORIZATION.isDebugEnabled()) {
			Logs.AUTHORIZATION.debug("There is no valid user saved (referenced) in current session. " + new SessionDump(session).describe());
		}

		// retrieve the authentication context
		final LoginContext dContext = AuthContext.getLoginContext(session);

		// fall back to the anonymous user if the login context allows it
		if (dContext != null && dContext.isAnonymousAllowed()) {

			final AuthorizedUser anonymous = UserManagementService.getInstance().getAnonymousUser();

			// storeSsoUser always writes to the current subsession, so the anonymous user is only
			// recorded when the resolved session is that one; for any other session it is returned
			// but not stored.
			if (session == SubsessionManager.getCurrentSubsession()) {
				storeSsoUser(anonymous);
			}

			if (Logs.AUTHORIZATION.isDebugEnabled()) {
				Logs.AUTHORIZATION.debug("Setting the anonymous user in the session " + "\n- Caller: " + ThreadInfo.getCaller() + new SessionDump(session).describe());
			}

			return anonymous;
		}

		// No valid stored user and no anonymous access: the caller receives null.
		return null;
	}

	/**
	 * False for a null session or one without a USER attribute; otherwise UserIdParser decides on
	 * the stored resource.
	 */
	protected static boolean isAnonymousInSession(Session a_oSession) {

		if (a_oSession != null && a_oSession.hasAttribute(SessionAttribute.ID.USER)) {
			final Reference reference = a_oSession.getAttributeStatus(SessionAttribute.ID.USER);
			return reference != null && UserIdParser.isAnonymous((AuthorizedUser) reference.getResource());
		}

		return false;
	}

	/**
	 * Same lookup as isAnonymousInSession, but tests the USER attribute for the SynAdmin user.
	 */
	public static boolean isSynAdminInSession(Session a_oSession) {

		if (a_oSession != null && a_oSession.hasAttribute(SessionAttribute.ID.USER)) {
			final Reference reference = a_oSession.getAttributeStatus(SessionAttribute.ID.USER);
			return reference != null && UserIdParser.isSynAdmin((AuthorizedUser) reference.getResource());
		}

		return false;
	}

	// ============================================================
	// ========================= SETTERS ==========================
	// ============================================================

	public static AuthorizedUser registerUser(AuthorizedUser a_oUser) {

		if (a_oUser == null) {
			return null;
		}

		// anonymous, SynAdmin and BatchAdmin users are stored under USER, all others under SSO_USER
		if (a_oUser instanceof AnonymousUser || a_oUser instanceof SynAdminUser || a_oUser instanceof BatchAdminUser) {
			storeUser(a_oUser);
		} else {
			storeSsoUser(a_oUser);
		}

		// The same instance is returned, so callers can pass a fresh result straight through, as
		// UserAuthorizationService.authenticate does.
		return a_oUser;
	}

	/**
	 * Both store methods write the user's source identity, not the user object, into the current
	 * subsession.
	 */
	public static void storeUser(AuthorizedUser a_oUser) {
		SubsessionManager.setAttribute(SessionAttribute.ID.USER, a_oUser.getSource());
	}

	public static void storeSsoUser(AuthorizedUser a_oJAASUser) {
		SubsessionManager.setAttribute(SessionAttribute.ID.SSO_USER, a_oJAASUser.getSource());
	}

	/**
	 * @param a_oUser
	 * @return True, if the user has a non-empty properties map, false otherwise
	 */
	public static boolean hasProperties(AuthorizedUser a_oUser) {

		// A null user and a null or empty properties map both give false.
		if (a_oUser == null) {
			return false;
		}

		if (MapUtils.isEmpty(a_oUser.getProperties())) {
			return false;
		}

		return true;
	}
	
}
