/*
 * Logs in the batch administrator with the password from the request, decrypting it with the admin
 * crypto environment when that succeeds. The login name is always the fixed batch admin name,
 * whatever else the request carries.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.users.BatchAdminUser;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;
import com.tormerel.weboffice.commons.crypto.CryptoFaultCode;

public class BatchAdminLogin extends AbstractLogin
{
	protected BatchAdminLogin( IHttpRequestWrapper request) { super( request);}

	@Override protected boolean isAdminLogin() { return false;}

	@Override
	protected void authenticate( IHttpRequestWrapper request, CallParameters connectionParams, SessionAuthorization login)
	{
		Password requestedPassword = getPassword();

		// An empty password leaves the login untouched, so the caller keeps whatever state
		// createLogin produced.
		if ( requestedPassword.isEmpty())
		{
			getLogger().record( "batchadmin password not set");
			return;
		}

		try
		{
			requestedPassword = new Password( CryptoUtil.decrypt( requestedPassword.toString(), ApplicationEnvironmentType.WEBOFFICE_ADMIN));
			getLogger().record( "batchadmin authenticated");
		}
		catch ( CryptoFailedException exc)
		{
			final String msg = "FAILED :: get the batchadmin password.";
			getLogger().record( msg);
			// Input rejected as INVALID_INPUT only logs a warning and keeps the password as it was
			// sent. Every other crypto fault propagates.
			if ( exc.getCode() != CryptoFaultCode.INVALID_INPUT) { throw exc;}
			Logs.ENCODING.warn( msg);
		}

		login.setLoginName( BatchAdminUser.getLoginName());
		login.setAuthInfo( new Password( requestedPassword));
		login.setWebSessionBound( false);
		login.setFlag( true);
	}
}
