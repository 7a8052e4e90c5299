/*
 * Logs in the system administrator with the request password and keeps admin logins apart from all
 * others. The password is decrypted only for the webauthor client. checkUserMatchesSession forces
 * a new login unless the session login is already the SynAdmin user, after which the usual name
 * comparison applies.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.session.UserPredicates;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;
import com.tormerel.weboffice.commons.crypto.CryptoFaultCode;

class SynAdminLogin extends AbstractLogin
{
	protected SynAdminLogin( IHttpRequestWrapper request) { super( request);}

	@Override protected boolean isAdminLogin() { return true;}

	@Override
	protected void authenticate( IHttpRequestWrapper request, CallParameters connectionParams, SessionAuthorization login)
	{
		Password password = getPassword();
		// Without a password, the login stays as createLogin produced it.
		if ( password.isEmpty())
		{
			getLogger().record( "admin password not set");
			return;
		}

		// Only the webauthor client's password is decrypted. For every other client it is stored
		// exactly as received.
		if ( GuiClient.webauthor == connectionParams.getClient())
		{
			try
			{
				password = new Password( CryptoUtil.decrypt( password.toString(), ApplicationEnvironmentType.WEBOFFICE_ADMIN));
				getLogger().record( "admin authenticated");
			}
			catch ( CryptoFailedException exc)
			{
				final String msg = "FAILED :: get the admin password.";
				getLogger().record( msg);

				// An INVALID_INPUT fault only logs a warning and keeps the password as sent. Every
				// other crypto fault propagates.
				if ( exc.getCode() != CryptoFaultCode.INVALID_INPUT) { throw exc;}
				Logs.ENCODING.warn( msg);
			}
		} else
		{
			getLogger().record( "admin authentication");
		}

		// Unlike BatchAdminLogin, no login name is set here, so the login keeps whatever name it
		// already had.
		login.setAuthInfo( new Password( password));
		login.setWebSessionBound( false);
		login.setFlag( true);
	}

	@Override
	protected boolean checkUserMatchesSession( SessionAuthorization login)
	{
		// A session login that is not the SynAdmin user is never reused, even when the user names
		// match.
		if ( !UserPredicates.isSynAdmin().test( login))
		{
			getLogger().record( "A new login is needed for synadmin (do not use SSO)");
			return false;
		}

		return super.checkUserMatchesSession( login);
	}
}
