package com.tormerel.core.authorization.users;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionDescription;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.thread.StackTraces;
import com.tormerel.core.util.logging.Logs;

import java.util.Arrays;

/**
 * Resolves the user running under a given session<br>
 * If there is no valid user found, but an anonymous user may be used, then the anonymous user will be set<br>
 */
public class SessionUserResolver
{
	private SessionUserResolver()
	{
		//not callable
	}

	/**
	 * Resolves the user of the given session (or of the session registered within current thread).
	 * Falls back to the anonymous user if allowed, otherwise null will be returned
	 */
	@SuppressWarnings("unchecked")
	public static User resolveUser(Session session)
	{
		Session usedSession = session != null ? session : Subsessions.getCurrentSession();
		if (usedSession == null)
		{
			Logs.AUTHORIZATION.warn(String.format("The user cannot be resolved, because there is no session given or registered within current thread %s (id=%d):%n%s", 
							Thread.currentThread().getName(),
							Thread.currentThread().getId(),
							Arrays.toString(Thread.currentThread().getStackTrace())));
			return null;
		}

		ApplicationHandle<User> userHandle = null;
		
		SessionAttribute.ID sessionAttribute;

		// A stored internal user takes precedence. Otherwise the SSO attribute is preferred over a
		// plain USER attribute.
		if (hasUserAttribute(usedSession))
		{
		   sessionAttribute = SessionAttribute.ID.USER;
		   userHandle = (ApplicationHandle<User>) usedSession.getAttributeState(sessionAttribute);
		}
		else
		{
			sessionAttribute = SessionAttribute.ID.SSO;
			if (usedSession.hasAttribute(sessionAttribute))
				userHandle = (ApplicationHandle<User>) usedSession.getAttributeState(sessionAttribute);
			else if (usedSession.hasAttribute(SessionAttribute.ID.USER))
			{
				sessionAttribute = SessionAttribute.ID.USER;
				userHandle = (ApplicationHandle<User>) usedSession.getAttributeState(sessionAttribute);
			}
		}

		if (userHandle != null)
		{
			User user = userHandle.getApplication();
			if (user != null)
				return user;

			if(Logs.AUTHORIZATION.isDebugEnabled())
				Logs.AUTHORIZATION.debug("Session user '" + userHandle.getHandle() + "' not valid (referenced) more. " + 
					"Removing it from the session (at scope '" + sessionAttribute.getLifetimeScope().name() + "'). " + new SubsessionDescription(usedSession).describe());
			
			// The handle no longer resolves to a user, so the attribute is dropped to stop later
			// lookups hitting the same stale entry.
			usedSession.removeAttribute(sessionAttribute);
		}
		
		if (Logs.AUTHORIZATION.isDebugEnabled())
			Logs.AUTHORIZATION.debug("There is no valid user saved (referenced) in current session. " + new SubsessionDescription(usedSession).describe());
		
		// With no stored user, a user is only restored when the reload guard says the
		// authorization still matches. The current UM user is then added back to the web session.
		SessionAuthorization authorization = ReloadGuard.fromSession(usedSession);
		if (authorization != null && authorization.isUserMatching())
		{
			User user = UserManager.getInstance().getCurrentUser();
			user.addToCurrentWebSession();

			if (Logs.AUTHORIZATION.isDebugEnabled())
				Logs.AUTHORIZATION.debug("Setting the anonymous user in the session \n- Caller: "
						+ StackTraces.getCallerLocation()
						+ new SubsessionDescription(usedSession).describe());

			return user;
		}

		return null;
	}

	private static boolean hasUserAttribute(Session subsession) 
	{
		if (subsession.hasAttribute(SessionAttribute.ID.USER))
		{
			@SuppressWarnings("unchecked")
			final ApplicationHandle<User> userHandle = (ApplicationHandle<User>)subsession.getAttributeState(SessionAttribute.ID.USER);
			
			if (userHandle == null)
				return false;
			else 
				return isInternalUser(userHandle.getApplication());			
		}
		else return false;
	}

	public static boolean isInternalUser(User user)
	{
		if (user == null)
				return false;
		
		// Anonymous is deliberately absent. isKnownUser adds it.
		return user instanceof BatchAdminUser  || 
			   user instanceof FtsSubindexManagerUser  ||
			   user instanceof SynAdminUser ||
			   user instanceof RestfulApiUser;
	}
	
	/**
	 * Test if the given user is a known one.
	 *  
	 * @return true if the user is anonymous or an internal user
	 */
	public static boolean isKnownUser(User user)
	{
		return isInternalUser(user) || user instanceof AnonymousUser;
	}
	
	/**
	 * Checks if a session has an internal user with admin-rights
	 */
	public static boolean isSessionInternalAdmin(Session session)
	{
		if (null == session)
			return false;
		
		if (!session.hasAttribute(SessionAttribute.ID.USER))
			return false;
		
		@SuppressWarnings("unchecked")
		final ApplicationHandle<User> userHandle = (ApplicationHandle<User>)session.getAttributeState(SessionAttribute.ID.USER);
		
		// Assumes a USER attribute always holds a non-null handle. A stale handle that no
		// longer resolves to a user yields false.
		final User user = userHandle.getApplication();
		return user != null && user.isInternalAdmin();
	}

	/**
	 * Maps fixed login names to classes. Any other name, including null, throws.
	 */
	public static Class<? extends User> getInternalUserClass(String loginName) 
	{
		if (AnonymousUser.getLoginName().equals(loginName))
			return AnonymousUser.class;
		else if (BatchAdminUser.getLoginName().equals(loginName))
			return BatchAdminUser.class;		
		else if (FtsSubindexManagerUser.getLoginName().equals(loginName))
			return FtsSubindexManagerUser.class;		
		else if (SynAdminUser.getLoginName().equals(loginName))
			return SynAdminUser.class;				
		else if (RestfulApiUser.getLoginName().equals(loginName))
			return RestfulApiUser.class;								
		else 
			throw new IllegalArgumentException("Not supported argument for an internal user: " + loginName);
	}

	public static User getCurrentUser() 
	{
		return resolveUser(null);
	}
	
	/**
	 * Always expects a user being known in current session. If this is not the case, a session exception will be thrown
	 */
	public static User getCurrentUserOrThrow() 
	{
		final User user = getCurrentUser();
		
		if (user != null)
			return user;
		else
		{
			final Session session = Subsessions.getCurrentSession();
			// With no session, an unknown context is used so the exception still carries an
			// identifier.
			final SessionContext context = session != null ? session.getContext() : SubsessionIds.unknown();
			
			Logs.AUTHORIZATION.error("There is no user set in current session ('" + context.getIdentifier() + 
					"'). A session exception is going to be thrown now");			
			
			throw InvalidSubsessionException.create(context);
		}			
	}
}
