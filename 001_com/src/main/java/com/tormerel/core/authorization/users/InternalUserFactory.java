/*
 * Creates or fetches stored users: the fixed internal users by their class, and login-based users
 * from user-management login data. Every user lives in a UserReference. A lookup reads the
 * reference first and, only when that yields nothing, takes the single static lock, reads again,
 * then constructs and stores the user, so two racing threads do not both create one. loginUser
 * checks the authorization and picks the user-management login, by username or by role names,
 * before handing it to loadUserFromLogin. Cache-eviction errors are logged as failover and
 * answered by retrying or by creating the user anew.
 */
package com.tormerel.core.authorization.users;

import at.co.synergis.usermgmt.itf.IUserLogin;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.data.query.condition.b.ConditionKey;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;

/**
 * Produces internal users
 */
public class InternalUserFactory
{
	/**
	 * One monitor for both creation paths, so creating a login user and creating an internal user
	 * also wait on each other; it guards the read-then-put on a reference.
	 */
	private static final Object lock = new Object();
	
	private InternalUserFactory() 
	{
		//not callable
	}

	/**
	 * Each accessor goes through getInternalUser, which returns the stored instance of that class
	 * or creates it with its no-argument constructor.
	 */
	public static RestfulApiUser getRestfulApiUser()
	{
		return getInternalUser(RestfulApiUser.class);	
	}

	public static SynAdminUser getSynAdminUser()
	{
		return getInternalUser(SynAdminUser.class);
	}
	
	public static BatchAdminUser getBatchAdminUser()
	{
		return getInternalUser(BatchAdminUser.class);		
	}
	
	public static AnonymousUser getAnonymousUser()
	{
		return getInternalUser(AnonymousUser.class);		
	}
	
	public static FtsSubindexManagerUser getFtsSubindexManagerUser()
	{		
		return getInternalUser(FtsSubindexManagerUser.class);
	}

	/**
	 * @return always returns a user
	 */
	public static User loadUserFromLogin(IUserLogin userLogin, SessionAuthorization login) 
	{
		// The authorization is logged in before the user is resolved, whether the user then comes
		// from the reference or is newly built.
		login.login();
		
		//simple approach for creating the user -> the user loaded from usermgmt is stored in a UserReference
		
		String userName = userLogin.getUserName();
		
		// A blank name from the user-management login falls back to the name the authorization was
		// made with.
		if (StringUtils.isBlank(userName))
			userName = login.getUsername();
		
		User tempUser = null;
		// The identifier depends on both the name and the authorization; the reference it names is
		// where an earlier user is found and where a new one is stored.
		final String userReferenceIdentifier = User.createUserReferenceIdentifier(userName, login);
		final UserReference userReference = User.createRef(userReferenceIdentifier);
		
		try 
		{
			 tempUser = userReference.get();
		}
		catch (UncheckedException uex)
		{
			// An eviction error only means the stored user is gone, so it is logged as a failover
			// and tempUser stays null, which leads to recreation below; any other error
			// propagates.
			if (uex.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE))
				ThrowableUtil.create(null, uex, LOG_ERROR_CODE.FAILOVER).log();
			else throw uex;				
		}

		if (tempUser == null)
		{
			// Double-checked: another thread may have stored the user between the first read and
			// taking the lock, so the reference is read again inside it.
			synchronized (lock) 
			{
				try
				{
					tempUser = userReference.get();
				}
				catch (UncheckedException uex)
				{
					// Inside the lock an eviction is expected after the failover above and is not
					// logged again.
					if (!uex.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE))
						throw uex;
				}
				
				if (tempUser == null)
				{
					tempUser = new User(userReferenceIdentifier, userName, userLogin);
					// The authorization detail becomes the user info only when the new user has
					// none of its own.
					if (StringUtils.isBlank(tempUser.getInfo()) && !StringUtils.isBlank(login.getDetail()))
						tempUser.setUserinfo(login.getDetail());

					userReference.put(tempUser);					
					
					if (Logs.AUTHORIZATION.isDebugEnabled())
						Logs.AUTHORIZATION.debug("User management user " + tempUser.getIdentifier() + " created");
				}
			}
		}

		return tempUser;
	}

	/**
	 * Login user with correct rights using UM
	 * 
	 * @param onlyRoles only consider user role names (no UM user check)
	 * @return logged in user 
	 * @param authorization login handler
	 */
	public static User loginUser(boolean onlyRoles, SessionAuthorization authorization)
	{
		// Both preconditions throw before any lookup: a user manager must exist and the
		// authorization flag must already be set by the caller.
		if (UserManager.getInstance() == null)
			throw ThrowableUtil.create("Cannot get or create an user without user management");

		if (!authorization.isFlag())
			throw ThrowableUtil.create("Login (user) is not authenticated");

		IUserLogin userLogin;

		// With onlyRoles false the user must exist in user management under the authenticated
		// name; otherwise the rights come from the authorization's entry names.
		if (!onlyRoles) 
		{
			userLogin = UserManager.getInstance().getLoginByUsername(authorization.getUsername());

			if (userLogin == null)
			{
				throw new UncheckedException("The user '" + authorization + "' is authenticated using the '" + UserManager.getInstance().getAuthorizationProvider().toString() + 
						"' method but has no rights configured in User Management", null,  CLIENT_ERROR_CODE.UM_USER_DOES_NOT_EXIST);				
			}
		} 
		else 
		{	
			if (authorization.getEntryNames().isEmpty())
			{
				String allRoleNames = authorization.getEntryNamesJoined();
				
				// For example, no entry names and an empty joined string give "N/A" in the message
				// and in the error's argument.
				if (StringUtils.isBlank(allRoleNames))
					allRoleNames = "N/A";

				throw new UncheckedException(String.format("The user %s is authenticated using the %s method but none of his roles (%s) is named after an User Management group", 
						authorization, 
						UserManager.getInstance().getAuthorizationProvider().toString(),
						allRoleNames),
						null, 
						CLIENT_ERROR_CODE.UM_GROUP_DOES_NOT_EXIST,
						allRoleNames); 
			}				
			
			logRoleRestrictions(authorization);

			userLogin = UserManager.getInstance().getUserRightsLogin(authorization.getEntryNames(), authorization.getUsername());
		}

		if (Logs.AUTHORIZATION.isDebugEnabled())
			Logs.AUTHORIZATION.debug(String.format("Authenticated User '%s' successfully authorized", authorization.getUsername()));

		return loadUserFromLogin(userLogin, authorization);
	}

	/**
	 * Retries creation once when the first attempt fails with an eviction or out-of-date error,
	 * after logging it as failover. A second unchecked failure is not caught and propagates;
	 * reflective failures in either attempt are wrapped with the class name.
	 */
	static <U extends User> U getInternalUser(Class<U> clazz)
	{
		U internalUser;

		try 
		{
			internalUser = createInternalUser(clazz);			
		}
		catch (NoSuchMethodException	| InvocationTargetException 
				| IllegalAccessException | InstantiationException e)
		{
			throw ThrowableUtil.create("Cannot create internal user of class type " + clazz.getCanonicalName(), e);
		}
		catch (UncheckedException uex)
		{
			if (uex.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE) || uex.isCode(LOG_ERROR_CODE.OUT_OF_DATE))
			{
				ThrowableUtil.create(null, uex, LOG_ERROR_CODE.FAILOVER).log();
				
				try 
				{
					internalUser = createInternalUser(clazz);
				} 
				catch (NoSuchMethodException | InvocationTargetException
							| IllegalAccessException | InstantiationException e) 
				{
					throw ThrowableUtil.create("Cannot create internal user of class type " + clazz.getCanonicalName(), e);				}
			}
			else throw uex;				
		}

		return internalUser;
	}

	@SuppressWarnings("unchecked")
	public static <U extends User> U createInternalUser(Class<U> clazz) 
		throws InstantiationException, IllegalAccessException, InvocationTargetException, 
		NoSuchMethodException
	{
		// getDeclaredMethod finds only a createRef declared on that exact class, not an inherited
		// one, and invoking it with a null target requires it to be static.
		final Method m = clazz.getDeclaredMethod("createRef");
		UserReference	userReference = (UserReference)m.invoke(null);

		U tempUser = (U)userReference.get();
		if (tempUser == null)
		{
			synchronized (lock) 
			{
				// A fresh reference is obtained inside the lock and read again before creating.
				UserReference	userReference2 = (UserReference)m.invoke(null);
				
				tempUser = (U)userReference2.get();

				if (tempUser == null)
				{
					// newInstance needs an accessible no-argument constructor; its reflective
					// exceptions reach getInternalUser, which wraps them.
					tempUser = clazz.newInstance();

					userReference2.put(tempUser);
					
					if (Logs.AUTHORIZATION.isDebugEnabled())
						Logs.AUTHORIZATION.debug("Internal user " + tempUser.getIdentifier() + " created");
				}
			}
		}

		return tempUser;
	}

	private static void logRoleRestrictions(SessionAuthorization authorization) 
	{
		// Returns early so the role string and the condition values are not built when debug
		// logging is off.
		if (!Logs.AUTHORIZATION.isDebugEnabled())
			return;
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("Rolebased authorization follows with roles '" + authorization.getEntryNamesJoined() + "'").append("\n");
		
		if (!authorization.getConditions().isEmpty()) 
		{
			sb.append("the followings restrictions were specified:").append("\n");
			
			for (ConditionKey key : authorization.getConditions()) 
			{
				// Each condition key is right-aligned in 30 characters and followed by its values,
				// one per line.
				sb.append(String.format("%30s: %s", key.toString(), 
						authorization.getValues(key))).append("\n");
			}
		}
		else sb.append("(no restrictions were defined with the roles specified)");
		
		Logs.AUTHORIZATION.debug(sb.toString());
	}
	
}
