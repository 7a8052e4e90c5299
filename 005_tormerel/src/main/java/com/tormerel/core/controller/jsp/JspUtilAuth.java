package com.tormerel.core.controller.jsp;

import at.co.synergis.usermgmt.itf.IUserGroup;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authentication.secret.AdminAccount;
import com.tormerel.core.authorization.login.AuthContext;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.authorization.user.UserAuthorizationService;
import com.tormerel.core.authorization.user.UserFactory;
import com.tormerel.core.authorization.user.UserIdParser;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.appli.SECURITY_Config;
import com.tormerel.core.connectivity.params.RequestParser;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.filter.PortalSessionExpiryFilter;
import com.tormerel.core.modelandview.portal.PortalRedirect;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthLoginError;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.AclEntry;
import java.nio.file.attribute.AclEntryPermission;
import java.nio.file.attribute.AclEntryType;
import java.nio.file.attribute.AclFileAttributeView;
import java.nio.file.attribute.GroupPrincipal;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Utility methods for usage in JSPs, which are related to authentication.
 */
public final class JspUtilAuth
{

	private JspUtilAuth()
	{
		// utility class
	}

	/**
	 * @return Returns the anonymous login name. If there is no anonymous login name configured, then an empty string.
	 *         If there is some exception, then null.
	 */
	public static String getAnonymousLogin()
	{
		try
		{
			AuthorizedUser anonUser = null;
			UserManagementService umService = UserManagementService.getInstance();
			// The service may be null here, which gives the empty string. isAnonymousLogin calls
			// it directly and relies on its catch block instead.
			if ( umService != null )
			{
				anonUser = umService.getAnonymousUser();
			}

			if ( anonUser == null )
			{
				return "";
			}
			return anonUser.getIdentifier();
		}
		catch ( Exception e )
		{
			// An empty string means no anonymous user, while null means the lookup failed, so
			// callers can tell the two apart.
			JspUtil.ex( "Failed to get the anonymous login",
			            e );
			return null;
		}
	}

	/**
	 * @return Returns true, if the current user is logged in as anonymous user. Returns false otherwise. In exception
	 *         cases, then false.
	 */
	public static boolean isAnonymousLogin()
	{
		try
		{
			AuthorizedUser anonUser = UserManagementService.getInstance().getAnonymousUser();
			// Identity comparison: the session user must be the same instance as the anonymous
			// user, not merely an equal one.
			return anonUser != null && anonUser == SessionUserResolver.getCurrentUser();
		}
		catch ( Exception e )
		{
			JspUtil.ex( "Failed to get the anonymous login",
			            e );
			return false;
		}
	}

	/**
	 * @return Returns the {@link OAuthLoginError} stored in the session, or null if there is none.
	 */
	public static OAuthLoginError getOAuthLoginError()
	{
		OAuthLoginError e = null;
		if ( SubsessionManager.hasAttribute( SessionAttribute.ID.ERROR ) )
		{
			// Assumes the ERROR attribute holds an OAuthLoginError; any other type throws
			// ClassCastException.
			e = (OAuthLoginError) SubsessionManager.getAttribute( SessionAttribute.ID.ERROR );
		}
		return e;
	}

	/**
	 * @return Returns true, if the password of the administrator is unchanged from the default password, or if the
	 *         check failed.
	 */
	public static boolean isAdminPasswordDefault()
	{
		try
		{
			AdminAccount adminAccount = AdminAccount.getInstance();
			return adminAccount.isUsingDefaultPassword();
		}
		catch ( Exception e )
		{
			JspUtil.ex( "Failed to check the admin password",
			            e );
		}
		// The failure path answers true, so a check that cannot run still treats the password as
		// the default one.
		return true;
	}

	/**
	 * @return Returns true, if User Management is used. If the check fails, then true.
	 */
	public static boolean isUsingUserManagementPro()
	{
		try
		{
			return UserManagementService.isReadConnected();
		}
		catch ( Exception e )
		{
			ThrowableUtil.wrap( "Failed to check if User Management is used. Consider if this is the case.",
			                    e ).log();
			// Failure is answered as "in use", matching the wrapped log message.
			return true;
		}
	}

	/**
	 * If something prevents the User Management to successfully initialized, then the error will be returned as string.
	 * <p/>
	 *
	 * @return Returns the exception message, if the {@link UserManagementService} class could not be initialized. If no
	 *         exception was caught on initialization, then an <b>empty</b> {@link String} will be returned.
	 */
	public static String getUserManagementInitException()
	{
		// The message is escaped for EcmaScript so it can be placed inside a script string literal
		// in the page.
		return toEscapedMessage( UserManagementService.getLastInitException() );
	}

	/**
	 * @param e An exception.
	 * @return Returns the admin message of the given exception, escaped for EcmaScript. If the given exception is null,
	 *         then an empty string will be returned.
	 */
	private static String toEscapedMessage( UncheckedException e )
	{
		if ( e == null )
		{
			return "";
		}
		return StringEscapeUtils.escapeEcmaScript( e.getAdminMessage() );
	}

	/**
	 * @param projectKey The key of the project.
	 * @return Returns true, if User Management 'Light' is used for the given project. If the check fails, then true.
	 */
	public static boolean isUsingUserManagementLight( final String projectKey )
	{
		try
		{
			return UserManagementService.isProjectLocked( projectKey );
		}
		catch ( Exception e )
		{
			ThrowableUtil.wrap( "Failed to check if User Management 'Light' is in use. Consider that it is the case.",
			                    e ).log();
			// As with the Pro check, a failure is answered as "in use".
			return true;
		}
	}

	/**
	 * @return Returns true, if and only if User Management or Jndi LDAP is used as login procedure overall
	 * projects.
	 */
	public static boolean isUmLogin()
	{
		try
		{
			// Without a read connection the password policy is not consulted at all.
			if ( !UserManagementService.isReadConnected() )
			{
				return false;
			}
			switch ( UserManagementService.getInstance().getPasswordPolicy() )
			{
				case UM:
				case JNDI_LDAP:
					return true;
				default:
					return false;
			}
		}
		catch ( Exception e )
		{
			ThrowableUtil.wrap( "Failed to check the User Management authentication type.",
			                    e ).log();
			return false;
		}
	}

	/**
	 * @return Returns true, if the login of users is tracked. False, if not or if the check fails.
	 */
	public static boolean isTrackingUser()
	{
		try
		{
			// Tracking is only asked for when the Pro check answers true, which includes the true
			// it returns on failure.
			return isUsingUserManagementPro() && ApplicationServer.getInstance().isUserTracking();
		}
		catch ( Exception e )
		{
			ThrowableUtil.wrap( "Failed to check if users are tracked. Considere that it is not the case.",
			                    e ).log();
			return false;
		}
	}

	/**
	 * @param request is the current http request.
	 * @return Returns the {@link IUserGroup}s of the given request context.
	 */
	public static List<IUserGroup> getUserGroups( HttpServletRequest request )
	{
		try
		{
			if ( UserManagementService.isRoleAggregation() )
			{
				// With role aggregation the user's directory groups are returned instead of the
				// user groups. The project key comes from the cached request parse.
				return getUser( request ).getDirectoryGroups( RequestParser.parseCached( HttpRequestWrapper.fromRequest( request ) ).getProjectKey() );
			}
			return getUser( request ).getUserGroups( RequestParser.parseCached( HttpRequestWrapper.fromRequest( request ) ).getProjectKey() );
		}
		catch ( Exception e )
		{
			// Here the result of JspUtil.ex is thrown, whereas the boolean helpers only call it
			// and return a fallback value.
			throw JspUtil.ex( "Failed to get the names of the user groups from the request",
			                  e,
			                  request );
		}
	}

	/**
	 * @return <code>true</code>, if the description of a role should be displayed.
	 */
	public static boolean isDisplayingRoleDescription()
	{
		return UserManagementService.isDisplayRoleDescription();
	}

	/**
	 * @param request is the current http request.
	 * @param projectKey The key of the project to use the user groups from.
	 * @return Returns the {@link IUserGroup}s of the given request and project domain.
	 */
	public static List<IUserGroup> getUserGroups( HttpServletRequest request,
	                                              String projectKey )
	{
		try
		{
			if ( UserManagementService.isRoleAggregation() )
			{
				return getUser( request ).getDirectoryGroups( projectKey );
			}

			return getUser( request ).getUserGroups( projectKey );
		}
		catch ( Exception e )
		{
			throw JspUtil.ex( String.format( "Failed to get the names of the user groups of project %s for user set in the request.",
			                                 projectKey ),
			                  e,
			                  request );
		}
	}

	/**
	 * @return Returns the name of the current user. If there is no user set, then an empty string.
	 */
	public static String getUser()
	{
		AuthorizedUser user = SessionUserResolver.getCurrentUser();
		if ( user == null )
		{
			return "";
		}

		// Returns the user's domain value.
		return user.getDomain();
	}

	/**
	 * @param request is the current http request.
	 * @return Returns the user of the session of the given request, or else the user given by the request
	 *         parameter.
	 */
	public static AuthorizedUser getUser( HttpServletRequest request )
	{
		try
		{
			IHttpRequestWrapper r = HttpRequestWrapper.fromRequest( request );
			AuthorizedUser user = SessionUserResolver.resolveUser( ServletRequestUtils.getWebSession( r ) );
			if ( user != null )
			{
				return user;
			}
			// Fallback when the session has no user: the user is built from the PARAM.user request
			// parameter. Any failure along the way is rethrown through JspUtil.ex.
			return UserFactory.create( UserIdParser.parse( r.getParameter( PARAM.user ).getValue() ) );
		}
		catch ( Exception e )
		{
			throw JspUtil.ex( "Failed to get the user",
			                  e,
			                  request );
		}
	}

	/**
	 * Authenticates the user of the request, if not done yet, and checks if the portal session has expired. If so,
	 * the current session is replaced and the URL to restart the login at login_pvp.jsp is returned, otherwise
	 * null.
	 */
	public static String loginPvp( IHttpRequestWrapper httpRequest )
	{
		// Stays null unless the portal session is found to be expired.
		String forwardUrl = null;
		try
		{
			LoginContext ctx = ServletRequestUtils.initWebSession( httpRequest,
			                                                       RequestParser.parseCached( httpRequest ) );

			if ( !ctx.isAuthenticated() )
			{
				UserAuthorizationService.authenticate( null,
				                                       ctx );
			}
			// The session and user are read only after initialisation and authentication, so the
			// check sees the login just performed.
			Session session = ServletRequestUtils.getWebSession( httpRequest );
			AuthorizedUser authorizedUser = SessionUserResolver.resolveUser( session );

			boolean hasExpiredPortalSession = PortalSessionExpiryFilter.isPortalSessionExpired( authorizedUser,
			                                                                                   httpRequest,
			                                                                                   session );

			if ( hasExpiredPortalSession )
			{
				// identity has been changed at the portal:
				// - destroy current gui session
				// - start re-authentication
				httpRequest.getServletRequest().getSession().invalidate();
				httpRequest.getServletRequest().getSession( true );

				StringBuilder loginPvpUrl = new StringBuilder();
				loginPvpUrl.append( EJsp.LOGIN_PVP.getPath() );

				String amp = "&";
				loginPvpUrl.append( '?' );
				// copy request parameters
				for ( Iterator<HttpParam> it = httpRequest.getSafeParameters(); it.hasNext(); )
				{
					HttpParam param = it.next();
					String name = param.getName();
					// A multi-valued parameter repeats its name once per value, for example
					// a=1&a=2.
					if ( param.hasManyValues() )
					{
						for ( String value : param.getDecodedValues() )
						{
							loginPvpUrl.append( amp ).append( name )
							        .append( '=' ).append( value );
							amp = "&";
						}
					}
					else
					{
						loginPvpUrl.append( amp ).append( name )
						        .append( '=' ).append( param.getValue() );
						amp = "&";
					}
				}

				// With no parameters the URL would end in "?", which is removed, for example
				// "login_pvp.jsp?" becomes "login_pvp.jsp".
				forwardUrl = StringUtils.removeEnd( loginPvpUrl.toString(),
				                                    "?" );
			}
		}
		catch ( Exception e )
		{
			throw JspUtil.ex( "Failed get the PVP identity",
			                  e );
		}

		return forwardUrl;
	}

	/**
	 * Determines the portal redirect URL for the given exception.
	 *
	 * @param e The exception which provides the error code used to verify, if a redirect to the portal URL should
	 *            happen.
	 * @return An {@link Optional} containing the portal redirect URL, if the authentication error indicates that
	 *         there were missing credentials associated to the current user.
	 */
	public static Optional<String> getPortalRedirectUrl( IHttpRequestWrapper request,
	                                                     UncheckedException e )
	{
		try
		{
			ErrorCode code = e.getCode();
			// Only this error code leads to a redirect. A null exception fails here and is
			// rethrown through JspUtil.ex.
			if ( CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL.equals( code ) )
			{
				return Optional.of( PortalRedirect.buildPortalUrl( request ) );
			}

			return Optional.empty();
		}
		catch ( Exception e2 )
		{
			throw JspUtil.ex( "Failed get the the portal redirect url",
			                  e2 );
		}
	}

	/**
	 * @return Returns the portal URL to send users back to after logout. If no URL was found, then this method will
	 *         return an empty optional.
	 */
	public static Optional<String> getPortalLogoutRedirectUrl()
	{
		// Empty when no portal URL is known.
		return Optional.ofNullable( PortalRedirect.getPortalUrl() );
	}

	/**
	 * @return If login via HttpRequest is needed then the function returns true, if not it returns false.
	 */
	public static boolean isUseXmlHttpLogin()
	{
		try
		{
			SECURITY_Config config = ApplicationManager.getInstance().getRequiredConfig( SECURITY_Config.class );
			// Any failure, including a missing config, answers false.
			return config != null && config.isLogin_By_Xmlhttprequest();
		}
		catch ( Exception e )
		{
			JspUtil.ex( "Failed to get the login_by_xmlhttprequest property",
			            e );
			return false;
		}
	}

	/**
	 * @param filePath A valid path of a native file.
	 * @return <code>true</code> if and only if the current user has read permission on the given file.
	 */
	public static boolean currentUserHasReadPermission( String filePath )
	{
		// Order matters. A user DENY returns at once. A group DENY is checked after the user ALLOW
		// and overrides it. Without any matching DENY, a user or group ALLOW grants access.
		boolean granted = false;
		try
		{
			// Files.getFileAttributeView returns null when the file system has no ACL view; getAcl
			// then fails and the error is rethrown as a wrapped exception.
			@SuppressWarnings("resource")
			List<AclEntry> acl = Files.getFileAttributeView( Paths.get( filePath ),
			                                                 AclFileAttributeView.class ).getAcl();

			// The ACL is read before the login check, so a missing file throws even when there is
			// no current login.
			LoginContext login = AuthContext.getCurrent();
			if ( login == null )
			{
				return false;
			}

			if ( matchesUserAcl( acl,
			                     AclEntryType.DENY,
			                     login ) )
			{
				return false;
			}

			if ( matchesUserAcl( acl,
			                     AclEntryType.ALLOW,
			                     login ) )
			{
				granted = true;
			}

			if ( matchesGroupAcl( acl,
			                      AclEntryType.DENY,
			                      login ) )
			{
				return false;
			}

			if ( matchesGroupAcl( acl,
			                      AclEntryType.ALLOW,
			                      login ) )
			{
				granted = true;
			}
			return granted;
		}
		catch ( Exception e )
		{
			throw ThrowableUtil.wrap( "Failed to evaluate file permissions for file: " + filePath,
			                          e );
		}
	}

	/**
	 * Only entries whose permissions include READ_DATA count, so a DENY of other permissions does
	 * not block reading. Group principals are excluded here.
	 */
	private static boolean matchesUserAcl( List<AclEntry> acl,
	                                       AclEntryType type,
	                                       LoginContext loginContext )
	{
		return acl
				.stream()
				.filter( ace -> ace.type() == type )
				.filter( ace -> !( ace.principal() instanceof GroupPrincipal ) )
				.filter( ace -> loginContext.matchesUser( ace.principal().getName() ) )
				.anyMatch( ace -> ace.permissions().contains( AclEntryPermission.READ_DATA ) );
	}

	/**
	 * Unlike matchesUserAcl, every entry of the type is offered to matchesGroup, including user
	 * principals.
	 */
	private static boolean matchesGroupAcl( List<AclEntry> acl,
	                                        AclEntryType type,
	                                        LoginContext loginContext )
	{
		return acl
				.stream()
				.filter( ace -> ace.type() == type )
				.filter( ace -> loginContext.matchesGroup( ace.principal().getName() ) )
				.anyMatch( ace -> ace.permissions().contains( AclEntryPermission.READ_DATA ) );
	}

}
