/*
 * Serves one URL as a single data row with two readable columns. The identifier column yields the
 * normalized URL. The authorization column yields the URL's authentication packed into a
 * "::"-separated string, and every other column yields null. That string starts with the auth
 * type's scheme and ends with the header value for a GET on the raw URL; DIGEST puts the user name
 * and an encrypted password between them.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.authorization.credentials.BasicAuthHeaderBuilder;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import org.apache.commons.lang3.StringUtils;

public class AuthValueResolver implements DataRow
{
	private final Url connection;
	
	AuthValueResolver(Url connection)
	{
		this.connection = connection;
	}
	
	@Override
	public String getIdentifier()
	{
		return connection.getNormalizedUrl();
	}
	
	@Override
	public Object getValue(DataColumn column)
	{
		// Compare column
		if(column.equals(AuthenticationEntry.IDENTIFIER_KEY))
		{
			return connection.getNormalizedUrl();
		}
		// Compare column
		else if(column.equals(AuthenticationEntry.AUTHORIZATION_KEY))
		{
			// Obtain authentication
			Authentication auth = connection.getAuthentication();
			// Ensure the auth found
			if(auth == null)
			{
				// A URL without authentication has no authorization value, so the row reports null
				// rather than an empty string.
				return null;
			}
			// Setup the id
			String id = auth.getAuthType().getScheme();
			// The header value is computed before the switch, so it is requested for every auth
			// type, including types that end in the default branch.
			String value = auth.getAuthorizationValue(
					connection.getUrl(), RequestMethod.GET);
			// Switching authentications
			switch(auth.getAuthType())
			{
				case BASIC:
			    	return String.format("%s::%s", id, value);
				case DIGEST:
					// Validate the credentials
					if(auth.getCredentials() == null)
					{
						Logs.NET.warn("No credentials found for DIGEST " +
								"authentication :: resource: " + connection.getUrl());
						return null;
					}
					// Declare the user name
					String username = ((BasicAuthHeaderBuilder) auth.getCredentials()).getUsername();
					// Declare the password
					String password = "";
					// Encrypt the password
					if(StringUtils.isNotBlank(((BasicAuthHeaderBuilder) auth.getCredentials()).getPassword().toString()))
					{
						// Encrypt the password
						password = CryptoUtil.encrypt(((BasicAuthHeaderBuilder) auth.getCredentials()).getPassword().toString(), 
								ApplicationEnvironmentType.WEBOFFICE_USER);
					}
					// A blank password leaves its slot empty, e.g. user u, blank password and
					// value v give scheme::u::::v.
					return String.format("%s::%s::%s::%s", id, username, password, value);
				default:
					Logs.NET.warn("Invalid authentication type received: " + auth.getAuthType());
					return null;
			}
		}
		// Return NULL
		return null;
	}
}
