/*
 * Enumerates the JSP pages the controller knows, each with a servlet path and a three-valued admin
 * flag. A request is matched to a constant either by exact servlet path in fromRequest or by a
 * Referer substring in isRefering. requireSession lists the pages that may be served without a
 * session and defaults every other constant to needing one.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

public enum EJsp
{
	SYNADMIN_CONFIG( "client_workspace/JSXAPPS/synadmin/config.jsp",
	                    Boolean.TRUE ),
	SYNADMIN_GUI( "client/admin.jsp",
	              Boolean.TRUE ),
	SYNADMIN_LOGIN( "client_workspace/JSXAPPS/synadmin/login.jsp",
	                Boolean.TRUE ),
	SYNADMIN_STATISTICS( "client_workspace/JSXAPPS/synadmin/xml/statistics_requests.jsp",
	                        true ),
	SYNADMIN_PROJECT_CONFIG( "client_workspace/JSXAPPS/synadmin/project_config.jsp",
	                            true ),

	CALL( "externalcall.jsp",
	      Boolean.FALSE ),
	CHARTING( "client/JSX/addins/charting/config.jsp",
	          Boolean.FALSE ),
	/**
	 * CONFIG and the three error pages are the constants that carry a null admin flag.
	 */
	CONFIG( "client_workspace/JSXAPPS/weboffice/config.jsp",
	        null ),
	CORE_GUI( "client_core/wo_gui.jsp",
	          Boolean.FALSE ),
	FLEXJS_GUI( "client_flexjs/wo_gui.jsp",
	            Boolean.FALSE ),
	ERROR_INIT( "client_workspace/InitError.jsp",
	            null ),
	ERROR_SESSION( "client_workspace/SessionError.jsp",
	               null ),
	FATAL( "client_workspace/FatalError.jsp",
	       null ),
	FLEXFLASH_INDEX( "client_flex/bin-release/index.jsp",
	                 Boolean.FALSE ),
	FLEXFLASH_PROXY( "client_flex/bin-release/proxy.jsp",
	                 Boolean.FALSE ),
	FLEXFLASH_NOFLASH( "client_flex/bin-release/noflash.jsp",
	                   Boolean.FALSE ),
	USER_GROUP_CHOICE( "client_workspace/UserGroupChoice.jsp",
	                   Boolean.FALSE ),
	TIBCO_GUI( "client/shell.jsp",
	           Boolean.FALSE ),
	MAPWIDGET_TESTCONTAINER( "client_mapwidget/testcontainer.jsp",
	                         Boolean.FALSE ),

	MOBILE_GUI( "client_mobile/wo_gui.jsp",
	            Boolean.FALSE ),
	MOBILE_MODECHECK( "client_mobile/wo_modecheck.jsp",
	                  Boolean.FALSE ),

	LOGIN( "client_workspace/login.jsp",
	       Boolean.FALSE ),
	LOGIN_NAMED_USER_TOKEN( "client_workspace/login_named_user_token.jsp", Boolean.FALSE ),
	LOGIN_NAMED_USER_OAUTH( "client_workspace/login_agol_oauth.jsp",
	                        Boolean.FALSE ),
	LOGIN_PASSWORD_CHANGE( "client_workspace/login_password_change.jsp",
	                       Boolean.FALSE ), // request password change
	LOGIN_PVP( "login_pvp.jsp",
	           Boolean.FALSE ),
	/**
	 * This is the one path that begins with a slash, so an exact match in fromRequest and a
	 * substring match in isRefering both have to include it.
	 */
	LOGOUT( "/client_workspace/logout.jsp",
	        Boolean.FALSE ),
	PREVIEW( "client_preview/preview.jsp",
	         Boolean.TRUE ),

	PROJECT_CHOICE( "client_workspace/ProjectChoice.jsp",
	                Boolean.FALSE ),
	PROJECT_CHOICE_MODERN( "client_workspace/ProjectChoiceModern.jsp",
	                       Boolean.FALSE ),
	PROJECT_GROUP_CHOICE( "client_workspace/ProjectGroupChoice.jsp",
	                      Boolean.FALSE ),
	TOOLBAR( "client_workspace/JSXAPPS/weboffice/components/toolbar.jsp",
	         Boolean.FALSE ),
	XML_WRAP( "client_workspace/xmlWrap.jsp",
	          Boolean.FALSE ),
	XML_WRAP_SYNADMIN( "client_workspace/xmlWrap_synadmin.jsp",
	                   Boolean.FALSE ),
	XML_WRAP_MOBILE( "client_mobile/xmlWrap.jsp",
	                 Boolean.FALSE ),
	JSON_WRAP_CORE( "client_core/jsonWrap.jsp",
	                Boolean.FALSE ),

	CUSTOM_LANDING_PAGE( "pub/custom_pages/landingpage_min.jsp",
	                     Boolean.FALSE ),

	// To test global logout
	LOGOUT_WO_TEST( "test_logout_wo.jsp",
	                Boolean.FALSE ),
	LOGOUT_PVP_TEST( "test_logout_pvp.jsp",
	                 Boolean.FALSE );

	private final String path;
	private final Boolean admin; // TRUE: admin context, FALSE: !admin context(ProjectPortal), NULL: no such switch (i.e. admin and !admin)

	EJsp( String path,
	      Boolean admin )
	{
		this.path = path;
		this.admin = admin;
	}

	public String getPath()
	{
		return path;
	}

	/**
	 * For CONFIG, ERROR_INIT, ERROR_SESSION and FATAL this returns null, so unboxing the result
	 * straight into a boolean throws NullPointerException for them.
	 */
	public Boolean isAdmin()
	{
		return admin;
	}

	public boolean requireSession()
	{
		// Any constant not named in these cases, new ones included, falls to default and needs a
		// session.
		switch ( this )
		{
			case ERROR_INIT:
			case ERROR_SESSION:
			case FATAL:
			case CALL:
			case PREVIEW:
			case MAPWIDGET_TESTCONTAINER:
			case LOGIN_PVP:
			case FLEXFLASH_NOFLASH:
			case SYNADMIN_PROJECT_CONFIG:
				return false;
			default:
				return true;
		}
	}

	public static EJsp fromRequest( IHttpRequestWrapper request )
	{
		// A null request throws here. The loop compares against every constant in declaration
		// order using exact, case-sensitive equals, so the first match is returned and an unknown
		// servlet path yields null.
		String servletPath = request.getServletPath();
		for ( EJsp ejsp : EJsp.values() )
		{
			if ( ejsp.getPath().equals( servletPath ) )
			{
				return ejsp;
			}
		}
		return null;
	}

	public boolean isRefering( IHttpRequestWrapper request )
	{
		String referer = request.getReferer();

		// A null Referer gives false. Otherwise any occurrence of the path counts, so a Referer
		// ending in "/app/client_workspace/login.jsp?lang=de" matches LOGIN despite the prefix and
		// query string.
		return referer != null && referer.contains( getPath() );
	}
}
