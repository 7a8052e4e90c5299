/*
 * Chooses the login strategy for a request. Admin requests get one of the two admin strategies,
 * and all other requests get the strategy for the configured authentication provider.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.users.BatchAdminUser;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

public class LoginFactory {
	private LoginFactory() {}

	public static AbstractLogin createLogin(IHttpRequestWrapper request) {
		if ( isAdminRequest( request)) {
			return createAdminLogin( request);
		} else {
			return LoginTypeFactory.createForType( request, getAuthenticationType());
		}
	}

	private static boolean isAdminRequest(IHttpRequestWrapper request) { return HttpClientUtil.isAdmin( request);}

	private static AuthenticationType getAuthenticationType()
	{
		// Without a UserManager instance the type is UNKNOWN, which LoginTypeFactory maps to
		// UserParamStrategy.
		if ( null == UserManager.getInstance()){return AuthenticationType.UNKNOWN;}
		return UserManager.getInstance().getAuthorizationProvider();
	}

	private static AbstractLogin createAdminLogin(IHttpRequestWrapper request) {

		// The batch admin name is compared with the user parameter, so a null or different user
		// parameter selects SynAdminLogin.
		if ( BatchAdminUser.getLoginName().equals( request.getParameterValue( PARAM.user))) {
			return new BatchAdminLogin( request);
		} else {
			return new SynAdminLogin( request);
		}
	}
}
