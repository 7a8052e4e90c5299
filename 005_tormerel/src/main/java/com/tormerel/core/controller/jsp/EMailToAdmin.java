package com.tormerel.core.controller.jsp;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.config.appli.SYNADMIN_USER_Config;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class providing the admin email of the introduced request. Individual addresses are preferred (if
 * available), instead of the globally set admin email.
 */
public class EMailToAdmin
{
	private EMailToAdmin()
	{

	}

	/**
	 * 1.) group project(ProjectGroup)(if available and not-blank) 2.) as fallback it returns the global admin
	 * email(SYNADMIN_USER_Config).
	 */
	public static String getAddress( IHttpRequestWrapper request )
	{
		// A null request yields an empty string, not the global admin address.
		if ( request == null )
		{
			return StringUtils.EMPTY;
		}

		String result = null;
		// The project-specific address is only looked up when the web session exists and holds a
		// GROUP_PROJECT attribute.
		if ( hasGroupProjectSession( request ) )
		{
			result = getGroupProjectAddress( request );
		}

		// use the admin email if group is not accessible, it is not set or blank
		return !StringUtils.isBlank( result ) ? result : getAdminAddress();
	}

	private static String getAdminAddress()
	{
		// The config is optional; without it there is no global address and the result is empty.
		SYNADMIN_USER_Config config = ApplicationManager.getInstance().getOptionalConfig( SYNADMIN_USER_Config.class );
		if ( config == null )
		{
			return StringUtils.EMPTY;
		}
		// if the value is not set
		if ( StringUtils.isBlank( config.getAdminemail() ) )
		{
			return StringUtils.EMPTY;
		}
		return config.getAdminemail();
	}

	private static String getGroupProjectAddress( IHttpRequestWrapper request )
	{
		// Assumes the GROUP_PROJECT attribute holds an AuthorizedProject and that the session is
		// non-null, which hasGroupProjectSession checked before this is called.
		AuthorizedProject project = (AuthorizedProject) ServletRequestUtils.getWebSession( request ).getAttributeStatus( SessionAttribute.ID.GROUP_PROJECT );
		if ( project != null )
		{
			// The configured value may be null or blank; getAddress then falls back to the global
			// admin address.
			DEFAULTS_COMMON_Config config = project.getProject().getConfig( DEFAULTS_COMMON_Config.class );
			// if there is no config then a blank string
			return config != null ? config.getAdminemail() : StringUtils.EMPTY;
		}
		return StringUtils.EMPTY;
	}

	private static boolean hasGroupProjectSession( IHttpRequestWrapper request )
	{
		Session session = ServletRequestUtils.getWebSession( request );
		if ( session == null )
		{
			return false;
		}

		return session.hasAttribute( SessionAttribute.ID.GROUP_PROJECT );
	}
}
